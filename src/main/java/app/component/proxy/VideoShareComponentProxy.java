/*
 * Forwards video-share calls to another component over the service bus. Each call lists its
 * arguments in parameter order and invokes a target method of the same name. A code other than 200
 * is logged and thrown as an Exception. startVideoShare is a second entry point that makes exactly
 * the same bus call as the chooser method. checkVideoShareInstallState sends no arguments and
 * discards any result.
 */
package app.component.proxy;

import android.content.Context;
import android.util.Log;

import com.android.business.entity.ChannelInfo;
import com.talberel.servicebus.BusResponse;
import com.talberel.servicebus.invoke.ServiceInvoker;
import com.talberel.servicebus.TypedValue;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频共享组件对外提供的方法代理类
 */

public class VideoShareComponentProxy {

    /**
     * Target class name for every call here; this class has no setter, so it stays fixed.
     */
    private static String proxyClass = "com.android.dahua.videosharecomponent.servicebus.VideoShareComponentProxy";

    /**
     * @Description: 启动视频共享
     */
    public static void startShareActivity(Context startContext) throws Exception {
        List<TypedValue> arglist = new ArrayList<TypedValue>();
        arglist.add(new TypedValue(startContext));
        BusResponse response = ServiceInvoker.INSTANCE.invoke(proxyClass, "startShareActivity", arglist);
        if (response.getCode() != 200) {
            String errorInfo = String.format("errorCode = %d, expandCode = %d, detail = %s",
                    response.getCode(), response.getSubCode(), response.getMessage());
            Log.e("VideoShareComponentProxySub", errorInfo);
            throw new Exception(errorInfo);
        }
    }

    /**
     * @Description: 选择共享视频
     */
    public static void startVideoShareChooseSharedActivity(Context startContext, ChannelInfo channelInfo,
                                                           long startBackTime, long startBackEndTime) throws Exception {
        List<TypedValue> arglist = new ArrayList<>();
        arglist.add(new TypedValue(startContext));
        arglist.add(new TypedValue(channelInfo));
        // The two times travel as longs in this order, start then end, after the channel info.
        arglist.add(new TypedValue(startBackTime));
        arglist.add(new TypedValue(startBackEndTime));
        BusResponse response = ServiceInvoker.INSTANCE.invoke(proxyClass, "startVideoShareChooseSharedActivity", arglist);
        if (response.getCode() != 200) {
            String errorInfo = String.format("errorCode = %d, expandCode = %d, detail = %s",
                    response.getCode(), response.getSubCode(), response.getMessage());
            Log.e("VideoShareComponentProxySub", errorInfo);
            throw new Exception(errorInfo);
        }
    }

    // Name a caller uses for choosing the shared video.
    public static void startVideoShare(Context startContext, ChannelInfo channelInfo,
                                       long startBackTime, long startBackEndTime) throws Exception {
        // Delegates unchanged, so the bus still receives the method name
        // startVideoShareChooseSharedActivity, and failures surface the same way.
        startVideoShareChooseSharedActivity(startContext, channelInfo, startBackTime, startBackEndTime);
    }

    /**
     * @Description: 检测插件安装状态
     */
    public static void checkVideoShareInstallState() throws Exception {
        List<TypedValue> arglist = new ArrayList<>();
        // Any result in the response is ignored; the caller learns only whether the call succeeded
        // or threw.
        BusResponse response = ServiceInvoker.INSTANCE.invoke(proxyClass, "checkVideoShareInstallState", arglist);
        if (response.getCode() != 200) {
            String errorInfo = String.format("errorCode = %d, expandCode = %d, detail = %s",
                    response.getCode(), response.getSubCode(), response.getMessage());
            Log.e("VideoShareComponentProxySub", errorInfo);
            throw new Exception(errorInfo);
        }
    }
}
