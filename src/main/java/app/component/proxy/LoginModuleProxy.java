/*
 * Starts a guide screen in a login module over the service bus, sending only the Context.
 * serviceName is static and can be replaced through setServiceName. Any response code other than
 * 200 is logged with its code, sub-code and message, then thrown as a checked Exception.
 */
package app.component.proxy;

import android.content.Context;
import android.util.Log;

import com.talberel.servicebus.BusResponse;
import com.talberel.servicebus.TypedValue;
import com.talberel.servicebus.invoke.ServiceInvoker;

import java.util.ArrayList;
import java.util.List;

public class LoginModuleProxy {

    private static String serviceName = "com.mm.dss.login.servicebus.LoginModuleProxy";

    public static void setServiceName(String serviceName) {
        LoginModuleProxy.serviceName = serviceName;
    }

    public static void startGuideActivity(Context context) throws Exception {

        List<TypedValue> params = new ArrayList<>();
        params.add(new TypedValue(context));
        BusResponse busResponse = ServiceInvoker.invoke(serviceName, "startGuideActivity", params);
        if (busResponse.getCode() != 200) {
            String error = String.format("errorCode = %d, expandCode = %d, detail = %s", busResponse.getCode(), busResponse.getSubCode(), busResponse.getMessage());
            Log.e("LoginModuleProxySub", error);
            throw new Exception(error);
        }
    }

}
