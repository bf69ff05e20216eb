/*
 * Opens the user manual and version screens of a settings component through the service bus. The
 * name is kept in a static field that setServiceName replaces for all later calls. Both methods
 * send only the Context, ignore any result value, and turn a response code other than 200 into a
 * logged Exception.
 */
package app.component.proxy;

import android.content.Context;
import android.util.Log;

import com.talberel.servicebus.BusResponse;
import com.talberel.servicebus.invoke.ServiceInvoker;
import com.talberel.servicebus.TypedValue;

public class SettingComponentProxy {


    private static String serviceName="com.talberel.settingcomponet.servicebus.SettingComponentServiceProxy";

    /**
     * 设置ServiceProxy别名（示例：Test）
     */
    public static void setServiceName(String serviceName) {
        SettingComponentProxy.serviceName=serviceName;
    }

    /**
     * 启动用户手册界面
     */
    public static void startUserManualActivity(Context result) throws java.lang.Exception {
        java.util.List<com.talberel.servicebus.TypedValue> params = new java.util.ArrayList<>();
        params.add(new TypedValue(result));
        BusResponse mResponse = ServiceInvoker.INSTANCE.invoke(serviceName,"startUserManualActivity", params);
        // The log tag differs from the class name, so log filters must use the tag string as
        // written.
        if(mResponse.getCode()!=200){
            String msg=String.format("errorCode = %d, expandCode = %d, detail = %s",mResponse.getCode(),mResponse.getSubCode(),mResponse.getMessage());
            Log.e("SettingComponentServiceProxySub", msg);
            throw new java.lang.Exception(msg);
        }
    }

    /**
     * 启动版本界面
     */
    public static void startVersionActivity(Context result) throws java.lang.Exception {
        java.util.List<com.talberel.servicebus.TypedValue> params = new java.util.ArrayList<>();
        params.add(new TypedValue(result));
        // Identical to startUserManualActivity apart from the bus method name.
        BusResponse mResponse = ServiceInvoker.INSTANCE.invoke(serviceName,"startVersionActivity", params);
        if(mResponse.getCode()!=200){
            String msg=String.format("errorCode = %d, expandCode = %d, detail = %s",mResponse.getCode(),mResponse.getSubCode(),mResponse.getMessage());
            Log.e("SettingComponentServiceProxySub", msg);
            throw new java.lang.Exception(msg);
        }
    }

}
