/*
 * Looks up the map position for a channel identifier through the service bus and returns it as an
 * EMapChannelPoint. When the response code is not 200, it logs the error and throws a checked
 * Exception.
 */
package app.component.proxy;

import android.util.Log;

import com.android.business.entity.emap.EMapChannelPoint;
import com.talberel.servicebus.BusResponse;
import com.talberel.servicebus.TypedValue;
import com.talberel.servicebus.invoke.ServiceInvoker;

import java.util.ArrayList;
import java.util.List;

public class EMapComponentProxy {

    private static String serviceName = "groupModule.EMapModuleService";

    public static EMapChannelPoint getPositionByChannelId(String deviceId) throws Exception {
        List<TypedValue> params = new ArrayList<>();
        params.add(new TypedValue(deviceId));
        // This call uses invokeOrThrow rather than invoke, but the code check below still runs on
        // whatever response comes back.
        BusResponse busResponse = ServiceInvoker.invokeOrThrow(serviceName, "getPositionByChannelId", params);
        if (busResponse.getCode() != 200) {
            String error = String.format("errorCode = %d, expandCode = %d, detail = %s", busResponse.getCode(), busResponse.getSubCode(), busResponse.getMessage());
            Log.e("EMapModuleServiceSub", error);
            throw new Exception(error);
        }
        return (EMapChannelPoint) busResponse.getResult().getValue();
    }

}
