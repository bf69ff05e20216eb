/*
 * Forwards one switch setting to another module over the service bus; a response code other than
 * 200 is logged and thrown as an Exception.
 */
package app.component.proxy;

import android.util.Log;

import com.talberel.servicebus.BusResponse;
import com.talberel.servicebus.invoke.ServiceInvoker;
import com.talberel.servicebus.TypedValue;

import java.util.ArrayList;
import java.util.List;

/**
 * 代理服务的壳代码。
 */
public class VideoTalkModuleServiceProxy {
    private static String proxyClass = "com.talberel.videotalkmodule.servicebus.VideoTalkModuleServiceProxy";

    /**
     * Description: 设置对讲离线订阅消息的开关
     */
    public static void setVideoTalkOfflineSubscribeStatus(boolean on) throws Exception {
        List<TypedValue> argList = new ArrayList<TypedValue>();
        argList.add(new TypedValue(on));
        // The target method is looked up by this exact name on the class named in proxyClass.
        BusResponse response = ServiceInvoker.INSTANCE.invoke(proxyClass, "setVideoTalkOfflineSubscribeStatus", argList);
        if (response.getCode() != 200) {
            String errorInfo = String.format("errorCode = %d, expandCode = %d, detail = %s", response.getCode(), response.getSubCode(), response.getMessage());
            Log.e("VideoTalkModuleServiceProxySub", errorInfo);
            throw new Exception(errorInfo);
        }
    }
}
