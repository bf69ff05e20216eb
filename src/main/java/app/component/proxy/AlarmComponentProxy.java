/*
 * Forwards alarm-related calls by name to another component over the service bus. Each forwarding
 * method packs its arguments in order into a list of TypedValue and asks ServiceInvoker to call a
 * method of the same name on the class named by proxyClass. Any response code other than 200 is a
 * failure: the code, sub code and message are logged and then thrown as an Exception. Only
 * getAlarmRuleFragment reads a result back. proxyClass is shared static state that setProxyClass
 * can replace, and every call reads it at the moment it runs.
 */
package app.component.proxy;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.android.business.entity.AlarmMessageInfo;
import com.talberel.servicebus.BusResponse;
import com.talberel.servicebus.invoke.ServiceInvoker;
import com.talberel.servicebus.TypedValue;
import com.talberel.uicommonlib.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 报警组件对外提供的方法代理类
 */

public class AlarmComponentProxy {

    /**
     * Fully qualified name of the class the bus calls into; it is read on each call, so a change
     * through setProxyClass affects every later call.
     */
    private static String proxyClass = "com.talberel.videoalarmcomponent.servicebus.VideoAlarmComponentProxy";

    /**
     * Description: 获取报警规则界面
     */
    public static BaseFragment getAlarmRuleFragment() throws Exception {
        // The target takes no arguments here, so an empty list is still passed to the invoker.
        List<TypedValue> arglist = new ArrayList<>();
        // The method is found by this string, so it must match the target's method name exactly.
        BusResponse response = ServiceInvoker.INSTANCE.invoke(proxyClass, "getAlarmRuleFragment", arglist);
        // Only exactly 200 counts as success; any other code, including other 2xx values, takes
        // the failure path.
        if (response.getCode() != 200) {
            String errorInfo = String.format("errorCode = %d, expandCode = %d, detail = %s",
                    response.getCode(), response.getSubCode(), response.getMessage());
            Log.e("VideoAlarmComponentProxySub", errorInfo);
            throw new Exception(errorInfo);
        }
        // The result value is cast directly, so anything other than a BaseFragment makes this
        // throw ClassCastException instead of the bus Exception.
        return (BaseFragment) response.getResult().getValue();
    }

    /**
     * Description: 加载布防方案
     */
    public static void loadSchemeList(Context context) throws Exception {
        List<TypedValue> arglist = new ArrayList<>();
        // Arguments are matched by position, so the order in which they are added must follow the
        // target's parameter order.
        arglist.add(new TypedValue(context));
        BusResponse response = ServiceInvoker.INSTANCE.invoke(proxyClass, "loadSchemeList", arglist);
        if (response.getCode() != 200) {
            String errorInfo = String.format("errorCode = %d, expandCode = %d, detail = %s",
                    response.getCode(), response.getSubCode(), response.getMessage());
            Log.e("VideoAlarmComponentProxySub", errorInfo);
            throw new Exception(errorInfo);
        }
    }

    /**
     * Description: 设置CMS在线或非在线
     */
    public static void setCMSOnline(boolean isOnline) throws Exception {
        List<TypedValue> arglist = new ArrayList<>();
        arglist.add(new TypedValue(isOnline));
        BusResponse response = ServiceInvoker.INSTANCE.invoke(proxyClass, "setCMSOnline", arglist);
        if (response.getCode() != 200) {
            String errorInfo = String.format("errorCode = %d, expandCode = %d, detail = %s",
                    response.getCode(), response.getSubCode(), response.getMessage());
            Log.e("VideoAlarmComponentProxySub", errorInfo);
            throw new Exception(errorInfo);
        }
    }

    /**
     * Description: 开始一个待处理界面
     */
    public static void startAlarmPendingActivityForResult(Context context, String deviceId, int requestCode) throws Exception {
        List<TypedValue> arglist = new ArrayList<>();
        arglist.add(new TypedValue(context));
        arglist.add(new TypedValue(deviceId));
        // The int request code is wrapped like the other arguments; the order is context,
        // deviceId, then requestCode.
        arglist.add(new TypedValue(requestCode));
        BusResponse response = ServiceInvoker.INSTANCE.invoke(proxyClass, "startAlarmPendingActivityForResult", arglist);
        if (response.getCode() != 200) {
            String errorInfo = String.format("errorCode = %d, expandCode = %d, detail = %s",
                    response.getCode(), response.getSubCode(), response.getMessage());
            Log.e("VideoAlarmComponentProxySub", errorInfo);
            throw new Exception(errorInfo);
        }
    }

    /**
     * Declares no checked exception: both the Exception built on a non-200 code and anything
     * thrown by invoke are caught below and rethrown unchanged, so callers still receive the
     * original Throwable.
     */
    public static void startAlarmDetailActivityForResultByFragment(Fragment fragment, String deviceId, String alarmId, int requestCode) {
        try {
            List<TypedValue> arglist = new ArrayList<>();
            arglist.add(new TypedValue(fragment));
            arglist.add(new TypedValue(deviceId));
            arglist.add(new TypedValue(alarmId));
            arglist.add(new TypedValue(requestCode));
            BusResponse response = ServiceInvoker.INSTANCE.invoke(proxyClass, "startAlarmDetailActivityForResultByFragment", arglist);
            if (response.getCode() != 200) {
                String errorInfo = String.format("errorCode = %d, expandCode = %d, detail = %s",
                        response.getCode(), response.getSubCode(), response.getMessage());
                Log.e("VideoAlarmComponentProxySub", errorInfo);
                throw new Exception(errorInfo);
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally; the throw keyword here only lets the compiler
            // see that the method ends at this point.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Replaces the target class name for all calls made after this one; nothing resets it
     * afterwards.
     */
    public static void setProxyClass(String proxyClass) {
        AlarmComponentProxy.proxyClass = proxyClass;
    }

    /**
     * Description: 打开布防方案
     */
    public static void startAlarmSchemeActivity(Context context) throws Exception{
        List<TypedValue> arglist = new ArrayList<>();
        arglist.add(new TypedValue(context));
        BusResponse response = ServiceInvoker.INSTANCE.invoke(proxyClass, "startAlarmSchemeActivity", arglist);
        if (response.getCode() != 200) {
            String errorInfo = String.format("errorCode = %d, expandCode = %d, detail = %s",
                    response.getCode(), response.getSubCode(), response.getMessage());
            Log.e("VideoAlarmComponentProxySub", errorInfo);
            throw new Exception(errorInfo);
        }
    }

    /**
     * Description: 打开报警详情界面
     */
    public static void startVideoAlarmDetailActivity(Fragment fragment, AlarmMessageInfo alarmMessageInfo, int requestCode) throws Exception{
        List<TypedValue> arglist = new ArrayList<>();
        arglist.add(new TypedValue(fragment));
        arglist.add(new TypedValue(alarmMessageInfo));
        arglist.add(new TypedValue(requestCode));
        BusResponse response = ServiceInvoker.INSTANCE.invoke(proxyClass, "startVideoAlarmDetailActivity", arglist);
        if (response.getCode() != 200) {
            String errorInfo = String.format("errorCode = %d, expandCode = %d, detail = %s",
                    response.getCode(), response.getSubCode(), response.getMessage());
            Log.e("VideoAlarmComponentProxySub", errorInfo);
            throw new Exception(errorInfo);
        }
    }

    // 不声明受检异常，原样重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the same Throwable object is thrown as is; T is
        // inferred as RuntimeException at the call site, which lets checked exceptions pass
        // undeclared.
        throw (T) thrown;
    }
}
