/*
 * Forwards door-related calls to an access-control service over the service bus. Each static
 * method packs its arguments into an ordered TypedValue list and invokes the named bus method on
 * serviceName. Any response code other than 200 counts as failure: the method logs a formatted
 * message and throws a checked Exception carrying it. On success the void methods return nothing,
 * and getGlobalDoorChannels returns the response value.
 */
package app.component.proxy;

import android.support.v4.app.FragmentManager;
import android.util.Log;

import com.talberel.servicebus.BusResponse;
import com.talberel.servicebus.TypedValue;
import com.talberel.servicebus.invoke.ServiceInvoker;

import java.util.ArrayList;
import java.util.List;

public class AccessComponentProxy {

    private static String serviceName = "com.mm.dss.accesscontrol.servicebus.AccessComponentServiceProxy";

    public static void startDoorDialog(FragmentManager fm, String lockInfo, String deviceId) throws
            Exception {
        // The list goes to the invoker in the order built here, so fm, lockInfo and deviceId must
        // stay in this order when parameters are added or changed.
        List<TypedValue> params = new ArrayList<>();
        params.add(new TypedValue(fm));
        params.add(new TypedValue(lockInfo));
        params.add(new TypedValue(deviceId));
        BusResponse busResponse = ServiceInvoker.invoke(serviceName, "startDoorDialog", params);
        if (busResponse.getCode() != 200) {
            // For example, code 500, sub-code 7 and message "busy" give "errorCode = 500,
            // expandCode = 7, detail = busy", which is both logged and used as the exception
            // message.
            String error = String.format("errorCode = %d, expandCode = %d, detail = %s", busResponse.getCode(), busResponse.getSubCode(), busResponse.getMessage());
            Log.e("AccessComponentServiceProxySub", error);
            throw new Exception(error);
        }
    }

    public static List<String> getGlobalDoorChannels() throws Exception {
        List<TypedValue> params = new ArrayList<>();
        BusResponse busResponse = ServiceInvoker.invoke(serviceName, "getGlobalDoorChannels", params);
        if (busResponse.getCode() != 200) {
            String error = String.format("errorCode = %d, expandCode = %d, detail = %s", busResponse.getCode(), busResponse.getSubCode(), busResponse.getMessage());
            Log.e("AccessComponentServiceProxySub", error);
            throw new Exception(error);
        }
        // The cast is unchecked, so a list holding non-String elements fails only when an element
        // is read as a String.
        return (List<String>) busResponse.getResult().getValue();
    }

    public static void startDoorStatusDialog(FragmentManager fm) throws Exception {
        List<TypedValue> params = new ArrayList<>();
        params.add(new TypedValue(fm));
        BusResponse busResponse = ServiceInvoker.invoke(serviceName, "startDoorStatusDialog", params);
        if (busResponse.getCode() != 200) {
            String error = String.format("errorCode = %d, expandCode = %d, detail = %s", busResponse.getCode(), busResponse.getSubCode(), busResponse.getMessage());
            Log.e("AccessComponentServiceProxySub", error);
            throw new Exception(error);
        }
    }

}
