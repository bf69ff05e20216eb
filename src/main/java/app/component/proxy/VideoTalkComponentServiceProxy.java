/*
 * Forwards talk-component calls to another component through the service bus, one bus call per
 * method. Arguments are wrapped in order and sent under the same method name. Any code other than
 * 200 is logged under the tag VideoTalkComponentServiceProxySub and thrown, and nothing is
 * returned.
 */
package app.component.proxy;

import android.support.v4.app.FragmentManager;
import android.util.Log;

import com.talberel.servicebus.BusResponse;
import com.talberel.servicebus.invoke.ServiceInvoker;
import com.talberel.servicebus.TypedValue;

import java.util.ArrayList;
import java.util.List;

public class VideoTalkComponentServiceProxy {
    /**
     * Target class name used by both calls; there is no setter in this class.
     */
    private static String proxyClass = "com.talberel.videotalkcomponent.servicebus.VideoTalkComponentServiceProxy";

    /**
     * Description: 设置放后台，或切换到前台
     */
    public static void setBackground(boolean toBackground) throws Exception{

        List<TypedValue> argList = new ArrayList<>();
        argList.add(new TypedValue(toBackground));
        // The boolean is the only argument; the response carries no value that is read.
        BusResponse response = ServiceInvoker.INSTANCE.invoke(proxyClass, "setBackground", argList);
        if(response.getCode() != 200){
            String errorInfo = String.format("errorCode = %d, expandCode = %d, detail = %s", response.getCode(), response.getSubCode(), response.getMessage());
            Log.e("VideoTalkComponentServiceProxySub", errorInfo);
            throw new Exception(errorInfo);
        }
    }

    /**
     * Description: 打开对讲窗口
     */
    public static void startVideoTalkDialog(FragmentManager parentFrgManager, String onlineDeviceCodes, String offlineDeviceCodes, String manualCallXmlDirCode) throws Exception{
        List<TypedValue> argList = new ArrayList<>();
        // Position matters: fragment manager, online codes, offline codes, then the manual-call
        // code, all passed through as given.
        argList.add(new TypedValue(parentFrgManager));
        argList.add(new TypedValue(onlineDeviceCodes));
        argList.add(new TypedValue(offlineDeviceCodes));
        argList.add(new TypedValue(manualCallXmlDirCode));
        BusResponse response = ServiceInvoker.INSTANCE.invoke(proxyClass, "startVideoTalkDialog", argList);
        if(response.getCode() != 200){
            String errorInfo = String.format("errorCode = %d, expandCode = %d, detail = %s", response.getCode(), response.getSubCode(), response.getMessage());
            Log.e("VideoTalkComponentServiceProxySub", errorInfo);
            throw new Exception(errorInfo);
        }
    }
}
