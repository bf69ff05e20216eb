/*
 * Opens a device-tree screen through the service bus by sending the given Context as the only
 * parameter to startDeviceActivity. A response code other than 200 is logged and thrown as a
 * checked Exception carrying the code, sub-code and message.
 */
package app.component.proxy;

import android.content.Context;
import android.util.Log;

import com.talberel.servicebus.BusResponse;
import com.talberel.servicebus.TypedValue;
import com.talberel.servicebus.invoke.ServiceInvoker;

import java.util.ArrayList;
import java.util.List;

public class DeviceTreeComponentProxy {

    private static String serviceName = "com.mm.dss.devicetree.servicebus.DeviceTreeComponentServiceProxy";

    public static void startDeviceActivity(Context context) throws Exception {
        List<TypedValue> params = new ArrayList<>();
        params.add(new TypedValue(context));
        BusResponse busResponse = ServiceInvoker.invoke(serviceName, "startDeviceActivity", params);
        if (busResponse.getCode() != 200) {
            String error = String.format("errorCode = %d, expandCode = %d, detail = %s", busResponse.getCode(), busResponse.getSubCode(), busResponse.getMessage());
            Log.e("DeviceTreeComponentServiceProxySub", error);
            throw new Exception(error);
        }
    }


}
