/*
 * Controls a gesture lock component through the service bus. It opens setup and verification
 * screens from an Activity or Fragment, reads and writes the gesture password, checks whether the
 * lock is on, and closes it. Every call wraps its arguments as TypedValues in declaration order,
 * uses a static service name that setServiceName can replace, and throws a logged Exception for
 * any response code other than 200. closeGestureLock, getGesturePswd, setGesturePswd and
 * startGestureSettingActivityForResult declare no exception and pass that failure through
 * sneakyThrow; the rest declare Exception.
 */
package app.component.proxy;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.talberel.servicebus.BusResponse;
import com.talberel.servicebus.invoke.ServiceInvoker;
import com.talberel.servicebus.TypedValue;

public class VerifyComponentProxy {


    /**
     * Read on each call, so every method follows a change made through setServiceName.
     */
    private static String serviceName="com.android.dahua.verifycomponent.servicebus.VerifyComponentProxy";

    /**
     * 关闭手势锁
     */
    public static void closeGestureLock() {
        // The list stays empty since the call takes no arguments. Any failure, checked or not,
        // reaches the caller unchanged through sneakyThrow, although no throws clause is declared.
        try {
            java.util.List<com.talberel.servicebus.TypedValue> params = new java.util.ArrayList<>();
            BusResponse mResponse = ServiceInvoker.INSTANCE.invoke(serviceName,"closeGestureLock", params);
            // Only code 200 counts as success. For example, code 401 with sub code 7 is logged as
            // "errorCode = 401, expandCode = 7, detail = ..." and thrown.
            if(mResponse.getCode()!=200){
                String msg=String.format("errorCode = %d, expandCode = %d, detail = %s",mResponse.getCode(),mResponse.getSubCode(),mResponse.getMessage());
                Log.e("VerifyComponentProxySub", msg);
                throw new java.lang.Exception(msg);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 获取手势密码
     */
    public static java.lang.String getGesturePswd() {
        try {
            java.util.List<com.talberel.servicebus.TypedValue> params = new java.util.ArrayList<>();
            BusResponse mResponse = ServiceInvoker.INSTANCE.invoke(serviceName,"getGesturePswd", params);
            if(mResponse.getCode()!=200){
                String msg=String.format("errorCode = %d, expandCode = %d, detail = %s",mResponse.getCode(),mResponse.getSubCode(),mResponse.getMessage());
                Log.e("VerifyComponentProxySub", msg);
                throw new java.lang.Exception(msg);
            }
            // A null value passes the String cast and is returned as null. A non-String value
            // raises ClassCastException, which is rethrown like any other failure.
            return (java.lang.String)mResponse.getResult().getValue();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 设置ServiceProxy别名（示例：Test）
     */
    public static void setServiceName(String serviceName) {
        // The change applies to the whole class and lasts until this method is called again.
        VerifyComponentProxy.serviceName=serviceName;
    }

    /**
     * 手势锁是否开启
     */
    public static boolean isGestureLockOpen() throws java.lang.Exception {
        java.util.List<com.talberel.servicebus.TypedValue> params = new java.util.ArrayList<>();
        // Takes no arguments, so an empty list is sent.
        BusResponse mResponse = ServiceInvoker.INSTANCE.invoke(serviceName,"isGestureLockOpen", params);
        if(mResponse.getCode()!=200){
            String msg=String.format("errorCode = %d, expandCode = %d, detail = %s",mResponse.getCode(),mResponse.getSubCode(),mResponse.getMessage());
            Log.e("VerifyComponentProxySub", msg);
            throw new java.lang.Exception(msg);
        }
        // Unboxing the Boolean means a null value raises NullPointerException instead of returning
        // false.
        return (java.lang.Boolean)mResponse.getResult().getValue();
    }

    /**
     * 设置手势密码
     */
    public static void setGesturePswd(String result) {
        try {
            java.util.List<com.talberel.servicebus.TypedValue> params = new java.util.ArrayList<>();
            // The password String is sent as the only argument; nothing from the response is
            // returned on success.
            params.add(new TypedValue(result));
            BusResponse mResponse = ServiceInvoker.INSTANCE.invoke(serviceName,"setGesturePswd", params);
            if(mResponse.getCode()!=200){
                String msg=String.format("errorCode = %d, expandCode = %d, detail = %s",mResponse.getCode(),mResponse.getSubCode(),mResponse.getMessage());
                Log.e("VerifyComponentProxySub", msg);
                throw new java.lang.Exception(msg);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 打开手势设置界面
     */
    public static void startGestureSettingActivityForResult(Activity param0, boolean param1, int param2) {
        try {
            java.util.List<com.talberel.servicebus.TypedValue> params = new java.util.ArrayList<>();
            params.add(new TypedValue(param0));
            // This Activity variant rethrows through sneakyThrow, while the Fragment variants
            // below declare Exception, so callers handle failures differently depending on the
            // host type.
            params.add(new TypedValue(param1));
            params.add(new TypedValue(param2));
            BusResponse mResponse = ServiceInvoker.INSTANCE.invoke(serviceName,"startGestureSettingActivityForResult", params);
            if(mResponse.getCode()!=200){
                String msg=String.format("errorCode = %d, expandCode = %d, detail = %s",mResponse.getCode(),mResponse.getSubCode(),mResponse.getMessage());
                Log.e("VerifyComponentProxySub", msg);
                throw new java.lang.Exception(msg);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 打开手势设置界面
     */
    public static void startGestureSettingActivityForResultByFragment(Fragment param0, boolean param1, int param2) throws java.lang.Exception {
        java.util.List<com.talberel.servicebus.TypedValue> params = new java.util.ArrayList<>();
        params.add(new TypedValue(param0));
        params.add(new TypedValue(param1));
        params.add(new TypedValue(param2));
        // Same three-argument shape as the Activity variant, with a Fragment as the first value
        // and a distinct bus method name.
        BusResponse mResponse = ServiceInvoker.INSTANCE.invoke(serviceName,"startGestureSettingActivityForResultByFragment", params);
        if(mResponse.getCode()!=200){
            String msg=String.format("errorCode = %d, expandCode = %d, detail = %s",mResponse.getCode(),mResponse.getSubCode(),mResponse.getMessage());
            Log.e("VerifyComponentProxySub", msg);
            throw new java.lang.Exception(msg);
        }
    }

    /**
     * 打开手势设置界面 横屏
     */
    public static void startGestureSettingActivityForResultLandByFragment(Fragment param0, boolean param1, int param2) throws java.lang.Exception {
        java.util.List<com.talberel.servicebus.TypedValue> params = new java.util.ArrayList<>();
        params.add(new TypedValue(param0));
        params.add(new TypedValue(param1));
        params.add(new TypedValue(param2));
        // Only the bus method name, with its Land part, differs from
        // startGestureSettingActivityForResultByFragment.
        BusResponse mResponse = ServiceInvoker.INSTANCE.invoke(serviceName,"startGestureSettingActivityForResultLandByFragment", params);
        if(mResponse.getCode()!=200){
            String msg=String.format("errorCode = %d, expandCode = %d, detail = %s",mResponse.getCode(),mResponse.getSubCode(),mResponse.getMessage());
            Log.e("VerifyComponentProxySub", msg);
            throw new java.lang.Exception(msg);
        }
    }

    /**
     * 打开手势验证界面
     */
    public static void startVerifyActivityForResult(Activity param0, int param1, int param2) throws java.lang.Exception {
        java.util.List<com.talberel.servicebus.TypedValue> params = new java.util.ArrayList<>();
        params.add(new TypedValue(param0));
        params.add(new TypedValue(param1));
        params.add(new TypedValue(param2));
        // Both trailing values here are int, unlike the setting variants whose second value is a
        // boolean.
        BusResponse mResponse = ServiceInvoker.INSTANCE.invoke(serviceName,"startVerifyActivityForResult", params);
        if(mResponse.getCode()!=200){
            String msg=String.format("errorCode = %d, expandCode = %d, detail = %s",mResponse.getCode(),mResponse.getSubCode(),mResponse.getMessage());
            Log.e("VerifyComponentProxySub", msg);
            throw new java.lang.Exception(msg);
        }
    }

    /**
     * 打开手势验证界面
     */
    public static void startVerifyActivityForResultByFragment(Fragment param0, int param1, int param2) throws java.lang.Exception {
        java.util.List<com.talberel.servicebus.TypedValue> params = new java.util.ArrayList<>();
        params.add(new TypedValue(param0));
        params.add(new TypedValue(param1));
        params.add(new TypedValue(param2));
        // Fragment counterpart of startVerifyActivityForResult; argument order and types match
        // apart from the first.
        BusResponse mResponse = ServiceInvoker.INSTANCE.invoke(serviceName,"startVerifyActivityForResultByFragment", params);
        if(mResponse.getCode()!=200){
            String msg=String.format("errorCode = %d, expandCode = %d, detail = %s",mResponse.getCode(),mResponse.getSubCode(),mResponse.getMessage());
            Log.e("VerifyComponentProxySub", msg);
            throw new java.lang.Exception(msg);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // T is inferred as an unchecked type at each throw sneakyThrow(...) call, and the erased
        // cast never fails. A checked Exception built above therefore leaves these methods
        // unchanged. The RuntimeException return type only lets callers put throw in front of the
        // call.
        throw (T) throwable;
    }

}
