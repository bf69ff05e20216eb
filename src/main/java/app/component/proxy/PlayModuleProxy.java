/*
 * Starts the live view and playback screens of a play module, and fetches its playback key, by
 * calling it through the service bus under a replaceable static name. Each method wraps its
 * arguments as TypedValues in declaration order, calls invoke and throws a logged Exception for
 * any response code other than 200. getPlaybackModuleKey has no throws clause and routes that
 * failure through sneakyThrow, while the other bus methods declare Exception. The alias methods
 * forward to startPlayOnlineActivity and startPlayBackActivityByRecord.
 */
package app.component.proxy;

import android.content.Context;
import android.util.Log;

import com.android.business.entity.ChannelInfo;
import com.android.business.entity.RecordInfo;
import com.talberel.servicebus.BusResponse;
import com.talberel.servicebus.invoke.ServiceInvoker;
import com.talberel.servicebus.TypedValue;

import java.util.List;

public class PlayModuleProxy {


    private static String serviceName="com.android.dahua.dhplaymodule.servicebus.PlayModuleProxy";

    /**
     * 获取播放回放模块的key
     */
    public static java.lang.String getPlaybackModuleKey(Context result) {
        // Everything thrown inside, including the Exception built below for a non-200 code, is
        // caught here and rethrown unchanged by sneakyThrow. Callers therefore get the original
        // exception type without having to declare or catch it.
        try {
            java.util.List<com.talberel.servicebus.TypedValue> params = new java.util.ArrayList<>();
            params.add(new TypedValue(result));
            BusResponse mResponse = ServiceInvoker.INSTANCE.invoke(serviceName,"getPlaybackModuleKey", params);
            if(mResponse.getCode()!=200){
                String msg=String.format("errorCode = %d, expandCode = %d, detail = %s",mResponse.getCode(),mResponse.getSubCode(),mResponse.getMessage());
                Log.e("PlayModuleProxySub", msg);
                throw new java.lang.Exception(msg);
            }
            // A null value passes the String cast and is returned as null.
            return (java.lang.String)mResponse.getResult().getValue();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Names the callers use for live preview and record playback.
    public static void startPreview(Context param0, List<ChannelInfo> param1) throws java.lang.Exception {
        // Both this and startLivePreview send the same bus request as startPlayOnlineActivity with
        // the same channel list.
        startPlayOnlineActivity(param0, param1);
    }

    public static void startLivePreview(Context param0, List<ChannelInfo> param1) throws java.lang.Exception {
        startPlayOnlineActivity(param0, param1);
    }

    /**
     * Takes RecordInfo items, so it maps to the record-based variant, not
     * startPlayBackActivityByChannel.
     */
    public static void startPlayback(Context param0, List<RecordInfo> param1) throws java.lang.Exception {
        startPlayBackActivityByRecord(param0, param1);
    }

    /**
     * 设置ServiceProxy别名（示例：Test）
     */
    public static void setServiceName(String serviceName) {
        // Every later call in this class, including the aliases, uses the new name.
        PlayModuleProxy.serviceName=serviceName;
    }

    /**
     * 启动本地回放activity
     */
    public static void startLocalPlayBackActivity(Context context, String deviceId) throws java.lang.Exception {
        java.util.List<com.talberel.servicebus.TypedValue> params = new java.util.ArrayList<>();
        params.add(new TypedValue(context));
        params.add(new TypedValue(deviceId));
        // The device id travels as a plain String second argument after the Context.
        BusResponse mResponse = ServiceInvoker.INSTANCE.invoke(serviceName,"startLocalPlayBackActivity", params);
        if(mResponse.getCode()!=200){
            String msg=String.format("errorCode = %d, expandCode = %d, detail = %s",mResponse.getCode(),mResponse.getSubCode(),mResponse.getMessage());
            Log.e("PlayModuleProxySub", msg);
            throw new java.lang.Exception(msg);
        }
    }

    /**
     * 单独打开回放界面
     */
    public static void startPlayBackActivityAlone(Context result) throws java.lang.Exception {
        java.util.List<com.talberel.servicebus.TypedValue> params = new java.util.ArrayList<>();
        params.add(new TypedValue(result));
        // Only a Context is sent, with no channel or record list, unlike the ByChannel and
        // ByRecord variants.
        BusResponse mResponse = ServiceInvoker.INSTANCE.invoke(serviceName,"startPlayBackActivityAlone", params);
        if(mResponse.getCode()!=200){
            String msg=String.format("errorCode = %d, expandCode = %d, detail = %s",mResponse.getCode(),mResponse.getSubCode(),mResponse.getMessage());
            Log.e("PlayModuleProxySub", msg);
            throw new java.lang.Exception(msg);
        }
    }

    /**
     * 启动回放activity
     */
    public static void startPlayBackActivityByChannel(Context param0, List<ChannelInfo> param1) throws java.lang.Exception {
        java.util.List<com.talberel.servicebus.TypedValue> params = new java.util.ArrayList<>();
        params.add(new TypedValue(param0));
        params.add(new TypedValue(param1));
        // ChannelInfo and RecordInfo lists go to separate bus methods; the list element type
        // decides which of the two is called.
        BusResponse mResponse = ServiceInvoker.INSTANCE.invoke(serviceName,"startPlayBackActivityByChannel", params);
        if(mResponse.getCode()!=200){
            String msg=String.format("errorCode = %d, expandCode = %d, detail = %s",mResponse.getCode(),mResponse.getSubCode(),mResponse.getMessage());
            Log.e("PlayModuleProxySub", msg);
            throw new java.lang.Exception(msg);
        }
    }

    /**
     * 启动回放activity
     */
    public static void startPlayBackActivityByRecord(Context param0, List<RecordInfo> param1) throws java.lang.Exception {
        java.util.List<com.talberel.servicebus.TypedValue> params = new java.util.ArrayList<>();
        params.add(new TypedValue(param0));
        params.add(new TypedValue(param1));
        BusResponse mResponse = ServiceInvoker.INSTANCE.invoke(serviceName,"startPlayBackActivityByRecord", params);
        if(mResponse.getCode()!=200){
            String msg=String.format("errorCode = %d, expandCode = %d, detail = %s",mResponse.getCode(),mResponse.getSubCode(),mResponse.getMessage());
            Log.e("PlayModuleProxySub", msg);
            throw new java.lang.Exception(msg);
        }
    }

    /**
     * 启动实况activity
     */
    public static void startPlayOnlineActivity(Context param0, List<ChannelInfo> param1) throws java.lang.Exception {
        java.util.List<com.talberel.servicebus.TypedValue> params = new java.util.ArrayList<>();
        params.add(new TypedValue(param0));
        params.add(new TypedValue(param1));
        // Target of both preview aliases, so a change to its arguments or bus name affects them
        // too.
        BusResponse mResponse = ServiceInvoker.INSTANCE.invoke(serviceName,"startPlayOnlineActivity", params);
        if(mResponse.getCode()!=200){
            String msg=String.format("errorCode = %d, expandCode = %d, detail = %s",mResponse.getCode(),mResponse.getSubCode(),mResponse.getMessage());
            Log.e("PlayModuleProxySub", msg);
            throw new java.lang.Exception(msg);
        }
    }

    /**
     * 单独打开实况界面
     */
    public static void startPlayOnlineActivityAlone(Context result) throws java.lang.Exception {
        java.util.List<com.talberel.servicebus.TypedValue> params = new java.util.ArrayList<>();
        params.add(new TypedValue(result));
        // Context-only counterpart of startPlayOnlineActivity, mirroring
        // startPlayBackActivityAlone.
        BusResponse mResponse = ServiceInvoker.INSTANCE.invoke(serviceName,"startPlayOnlineActivityAlone", params);
        if(mResponse.getCode()!=200){
            String msg=String.format("errorCode = %d, expandCode = %d, detail = %s",mResponse.getCode(),mResponse.getSubCode(),mResponse.getMessage());
            Log.e("PlayModuleProxySub", msg);
            throw new java.lang.Exception(msg);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is.
        // Declaring a RuntimeException return type lets callers write throw sneakyThrow(...),
        // which the compiler treats as ending the path. At those call sites T is inferred as an
        // unchecked type.
        throw (T) throwable;
    }

}
