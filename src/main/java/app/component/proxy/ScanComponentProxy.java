/*
 * Calls a QR code scanning component over the service bus under a static, replaceable name. It
 * hands over a host fragment with tab styling to be added, fetches the list of QR tabs, and starts
 * the scan screen. Each method wraps its arguments as TypedValues in declaration order and throws
 * a logged Exception for any response code other than 200.
 */
package app.component.proxy;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.talberel.dssdecouplelibrary.tab.FragmentTab;
import com.talberel.servicebus.BusResponse;
import com.talberel.servicebus.invoke.ServiceInvoker;
import com.talberel.servicebus.TypedValue;

import java.util.ArrayList;

public class ScanComponentProxy {


    private static String serviceName="com.talberel.scancode.servicebus.ScanComponentServiceProxy";

    /**
     * 添加二维码模块的fragment到平台的FragmentTab
     */
    public static void addQRModuleFragment(Fragment param0, String param1, ColorStateList param2, int param3) throws java.lang.Exception {
        java.util.List<com.talberel.servicebus.TypedValue> params = new java.util.ArrayList<>();
        params.add(new TypedValue(param0));
        params.add(new TypedValue(param1));
        params.add(new TypedValue(param2));
        params.add(new TypedValue(param3));
        // The bus method name starts with a capital A, unlike this Java method. The four values go
        // in the order Fragment, String, ColorStateList, int.
        BusResponse mResponse = ServiceInvoker.INSTANCE.invoke(serviceName,"AddQRModuleFragment", params);
        if(mResponse.getCode()!=200){
            String msg=String.format("errorCode = %d, expandCode = %d, detail = %s",mResponse.getCode(),mResponse.getSubCode(),mResponse.getMessage());
            Log.e("ScanComponentServiceProxySub", msg);
            throw new java.lang.Exception(msg);
        }
    }

    /**
     * 获取二维码Tab列表
     */
    public static ArrayList<FragmentTab> getQRTabList() throws java.lang.Exception {
        java.util.List<com.talberel.servicebus.TypedValue> params = new java.util.ArrayList<>();
        BusResponse mResponse = ServiceInvoker.INSTANCE.invoke(serviceName,"getQRTabList", params);
        if(mResponse.getCode()!=200){
            String msg=String.format("errorCode = %d, expandCode = %d, detail = %s",mResponse.getCode(),mResponse.getSubCode(),mResponse.getMessage());
            Log.e("ScanComponentServiceProxySub", msg);
            throw new java.lang.Exception(msg);
        }
        // The cast to ArrayList<FragmentTab> is unchecked: only the outer ArrayList type is
        // verified here. A list holding other elements therefore fails later, when an element is
        // read as FragmentTab.
        return (java.util.ArrayList<com.talberel.dssdecouplelibrary.tab.FragmentTab>)mResponse.getResult().getValue();
    }

    /**
     * 设置ServiceProxy别名（示例：Test）
     */
    public static void setServiceName(String serviceName) {
        // Shared by all three bus methods for every later call.
        ScanComponentProxy.serviceName=serviceName;
    }

    /**
     * 启动扫码主界面
     */
    public static void startScanMainActivity(Context result) throws java.lang.Exception {
        java.util.List<com.talberel.servicebus.TypedValue> params = new java.util.ArrayList<>();
        params.add(new TypedValue(result));
        // Only the Context goes over the bus; nothing from the response is returned on success.
        BusResponse mResponse = ServiceInvoker.INSTANCE.invoke(serviceName,"startScanMainActivity", params);
        if(mResponse.getCode()!=200){
            String msg=String.format("errorCode = %d, expandCode = %d, detail = %s",mResponse.getCode(),mResponse.getSubCode(),mResponse.getMessage());
            Log.e("ScanComponentServiceProxySub", msg);
            throw new java.lang.Exception(msg);
        }
    }

}
