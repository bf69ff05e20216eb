/*
 * Reaches a local-file service on the service bus to fetch local files and to open the local file
 * list or a photo browser. Each method wraps its arguments, in declaration order, as TypedValues
 * and invokes the matching bus method on the static serviceName. On any code other than 200, it
 * logs the formatted error and throws a checked Exception. None of the methods returns a value;
 * getLocalFiles passes a FileDataCallback to the service instead of returning data.
 */
package app.component.proxy;

import android.content.Context;
import android.util.Log;

import com.talberel.dssdecouplelibrary.FileDataCallback;
import com.talberel.servicebus.BusResponse;
import com.talberel.servicebus.TypedValue;
import com.talberel.servicebus.invoke.ServiceInvoker;

import java.util.ArrayList;
import java.util.List;

public class LocalFileComponentProxy {

    private static String serviceName ="com.android.dahua.localfilemodule.servicebus.LocalFileComponentServiceProxy";

    /**
     * The field is static, so the new name is used by every later call from any caller.
     */
    public static void setServiceName(String serviceName) {
        LocalFileComponentProxy.serviceName = serviceName;
    }

    public static void getLocalFiles(FileDataCallback callback,Context context) throws Exception {
        List<TypedValue> params = new ArrayList<>();
        // The callback object itself is sent as the first parameter, ahead of the context.
        params.add(new TypedValue(callback));
        params.add(new TypedValue(context));
        BusResponse busResponse = ServiceInvoker.invoke(serviceName, "getLocalFiles", params);
        if (busResponse.getCode() != 200) {
            String error = String.format("errorCode = %d, expandCode = %d, detail = %s", busResponse.getCode(), busResponse.getSubCode(), busResponse.getMessage());
            Log.e("LocalFileComponentServiceProxySub", error);
            throw new Exception(error);
        }
    }

    public static void startLocalFileActivity(Context context) throws Exception {
        List<TypedValue> params = new ArrayList<>();
        params.add(new TypedValue(context));
        BusResponse busResponse = ServiceInvoker.invoke(serviceName, "startLocalFileActivity", params);
        if (busResponse.getCode() != 200) {
            String error = String.format("errorCode = %d, expandCode = %d, detail = %s", busResponse.getCode(), busResponse.getSubCode(), busResponse.getMessage());
            Log.e("LocalFileComponentServiceProxySub", error);
            throw new Exception(error);
        }

    }
    public static void startPhotoBrowserActivity(Context context,String photoPath) throws Exception {
        List<TypedValue> params = new ArrayList<>();
        params.add(new TypedValue(context));
        params.add(new TypedValue(photoPath));
        BusResponse busResponse = ServiceInvoker.invoke(serviceName, "startPhotoBrowserActivity", params);
        if (busResponse.getCode() != 200) {
            String error = String.format("errorCode = %d, expandCode = %d, detail = %s", busResponse.getCode(), busResponse.getSubCode(), busResponse.getMessage());
            Log.e("LocalFileComponentServiceProxySub", error);
            throw new Exception(error);
        }
    }

}
