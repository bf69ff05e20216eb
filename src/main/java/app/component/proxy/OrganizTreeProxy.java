/*
 * Reaches an organization-tree component through the service bus by a name held in a static field
 * that setServiceName can replace. Every bus call builds a list of TypedValue arguments in
 * declaration order and calls ServiceInvoker.INSTANCE.invoke. It throws a logged Exception unless
 * the code is 200, and the getters then cast the result value to int or BaseFragment. The alias
 * methods add no logic and only forward to the two fragment getters.
 */
package app.component.proxy;

import android.content.Context;
import android.util.Log;

import com.talberel.dssdecouplelibrary.ActionCallback;
import com.talberel.servicebus.BusResponse;
import com.talberel.servicebus.invoke.ServiceInvoker;
import com.talberel.servicebus.TypedValue;
import com.talberel.uicommonlib.base.BaseFragment;

public class OrganizTreeProxy {

    /**
     * Read at call time by every method, so a value set through setServiceName applies to all
     * calls made after it.
     */
    private static String serviceName="com.talberel.organiztreecomponent.servicebus.OrganizTreeComponentServiceProxy";

    /**
     * 获取最大选择数（角标）
     */
    public static int getMaxTreeCheckCounts() throws java.lang.Exception {
        java.util.List<com.talberel.servicebus.TypedValue> params = new java.util.ArrayList<>();
        BusResponse mResponse = ServiceInvoker.INSTANCE.invoke(serviceName,"getMaxTreeCheckCounts", params);
        if(mResponse.getCode()!=200){
            String msg=String.format("errorCode = %d, expandCode = %d, detail = %s",mResponse.getCode(),mResponse.getSubCode(),mResponse.getMessage());
            Log.e("OrganizTreeComponentServiceProxySub", msg);
            throw new java.lang.Exception(msg);
        }
        // The value is cast to Integer and then unboxed to int, so a null value raises
        // NullPointerException and a non-Integer raises ClassCastException.
        return (java.lang.Integer)mResponse.getResult().getValue();
    }

    /**
     * 获取多选树
     */
    public static BaseFragment getOrganizTreeFrame(String param0, ActionCallback param1) throws java.lang.Exception {
        java.util.List<com.talberel.servicebus.TypedValue> params = new java.util.ArrayList<>();
        params.add(new TypedValue(param0));
        params.add(new TypedValue(param1));
        // The bus method name carries a Fragment suffix that this Java method's name lacks.
        BusResponse mResponse = ServiceInvoker.INSTANCE.invoke(serviceName,"getOrganizTreeFrameFragment", params);
        if(mResponse.getCode()!=200){
            String msg=String.format("errorCode = %d, expandCode = %d, detail = %s",mResponse.getCode(),mResponse.getSubCode(),mResponse.getMessage());
            Log.e("OrganizTreeComponentServiceProxySub", msg);
            throw new java.lang.Exception(msg);
        }
        return (BaseFragment)mResponse.getResult().getValue();
    }

    /**
     * 获取通过消息类型过滤后的多选树
     */
    public static BaseFragment getOrganizTreeFrameWithMessageType(String param0, String param1, ActionCallback param2) throws java.lang.Exception {
        java.util.List<com.talberel.servicebus.TypedValue> params = new java.util.ArrayList<>();
        params.add(new TypedValue(param0));
        params.add(new TypedValue(param1));
        params.add(new TypedValue(param2));
        // Same call shape as getOrganizTreeFrame with an extra String inserted as the second
        // argument, so the callback moves to third position.
        BusResponse mResponse = ServiceInvoker.INSTANCE.invoke(serviceName,"getOrganizTreeFrameFragmentWithMessageType", params);
        if(mResponse.getCode()!=200){
            String msg=String.format("errorCode = %d, expandCode = %d, detail = %s",mResponse.getCode(),mResponse.getSubCode(),mResponse.getMessage());
            Log.e("OrganizTreeComponentServiceProxySub", msg);
            throw new java.lang.Exception(msg);
        }
        return (BaseFragment)mResponse.getResult().getValue();
    }

    // Names the callers use for the two tree fragments above.
    public static BaseFragment createFragment(String param0, ActionCallback param1) throws java.lang.Exception {
        return getOrganizTreeFrame(param0, param1);
    }

    /**
     * Each alias keeps the checked Exception of the method it forwards to, so callers still see a
     * non-200 response as Exception.
     */
    public static BaseFragment getTreeFragment(String param0, ActionCallback param1) throws java.lang.Exception {
        return getOrganizTreeFrame(param0, param1);
    }

    public static BaseFragment createOrganizTreeFragment(String param0, ActionCallback param1) throws java.lang.Exception {
        return getOrganizTreeFrame(param0, param1);
    }

    /**
     * Unlike the three aliases above it, this one forwards to the filtered variant, passing its
     * three arguments in unchanged order.
     */
    public static BaseFragment createTreeFragment(String param0, String param1, ActionCallback param2) throws java.lang.Exception {
        return getOrganizTreeFrameWithMessageType(param0, param1, param2);
    }

    /**
     * 设置ServiceProxy别名（示例：Test）
     */
    public static void setServiceName(String serviceName) {
        // Replaces the shared static name for the whole class, not just for one caller; it stays
        // in effect until this method is called again.
        OrganizTreeProxy.serviceName=serviceName;
    }

    /**
     * 启动组织树主界面
     */
    public static void startOrganizTreeActivity(Context param0, String param1) throws java.lang.Exception {
        java.util.List<com.talberel.servicebus.TypedValue> params = new java.util.ArrayList<>();
        params.add(new TypedValue(param0));
        params.add(new TypedValue(param1));
        // Void methods check the code but ignore any result value the response carries.
        BusResponse mResponse = ServiceInvoker.INSTANCE.invoke(serviceName,"startOrganizTreeActivity", params);
        if(mResponse.getCode()!=200){
            String msg=String.format("errorCode = %d, expandCode = %d, detail = %s",mResponse.getCode(),mResponse.getSubCode(),mResponse.getMessage());
            Log.e("OrganizTreeComponentServiceProxySub", msg);
            throw new java.lang.Exception(msg);
        }
    }

    /**
     * 启动组织树搜索界面
     */
    public static void startOrganizTreeSearchActivity(Context param0, String param1) throws java.lang.Exception {
        java.util.List<com.talberel.servicebus.TypedValue> params = new java.util.ArrayList<>();
        params.add(new TypedValue(param0));
        params.add(new TypedValue(param1));
        // Same argument shape as startOrganizTreeActivity; only the bus method name differs.
        BusResponse mResponse = ServiceInvoker.INSTANCE.invoke(serviceName,"startOrganizTreeSearchActivity", params);
        if(mResponse.getCode()!=200){
            String msg=String.format("errorCode = %d, expandCode = %d, detail = %s",mResponse.getCode(),mResponse.getSubCode(),mResponse.getMessage());
            Log.e("OrganizTreeComponentServiceProxySub", msg);
            throw new java.lang.Exception(msg);
        }
    }

}
