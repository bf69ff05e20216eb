/*
 * Calls a map service over the service bus: one method fetches a Stack for a Context, and the
 * other sends a request with no parameters and no result. Both treat any code other than 200 as
 * failure, logging the formatted error and throwing a checked Exception. setServiceName swaps the
 * static target for all later calls.
 */
package app.component.proxy;

import android.content.Context;
import android.util.Log;

import com.talberel.servicebus.BusResponse;
import com.talberel.servicebus.TypedValue;
import com.talberel.servicebus.invoke.ServiceInvoker;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class MapModuleProxy2 {
    private static String serviceName = "com.android.dahua.map.servicebus.MapModuleProxy";

    public static Stack getMapStackEntity(Context context) throws Exception {
        List<TypedValue> params = new ArrayList<>();
        params.add(new TypedValue(context));
        BusResponse busResponse = ServiceInvoker.invoke(serviceName, "getMapStackEntity", params);
        if (busResponse.getCode() != 200) {
            String error = String.format("errorCode = %d, expandCode = %d, detail = %s", busResponse.getCode(), busResponse.getSubCode(), busResponse.getMessage());
            Log.e("MapModuleProxySub", error);
            throw new Exception(error);
        }
        // The raw Stack cast checks only the container type, and its elements reach callers
        // untyped.
        return (Stack) busResponse.getResult().getValue();
    }

    public static void getMapTypeAsync() throws Exception {
        List<TypedValue> params = new ArrayList<>();
        // The method returns as soon as the bus reports 200; nothing else from the response is
        // read.
        BusResponse busResponse = ServiceInvoker.invoke(serviceName, "getMapTypeAsync", params);
        if (busResponse.getCode() != 200) {
            String error = String.format("errorCode = %d, expandCode = %d, detail = %s", busResponse.getCode(), busResponse.getSubCode(), busResponse.getMessage());
            Log.e("MapModuleProxySub", error);
            throw new Exception(error);
        }
    }

    public static void setServiceName(String serviceName) {
        MapModuleProxy2.serviceName = serviceName;
    }
}
