/*
 * Launches the playback and live-view screens and builds their fragments, through one eagerly
 * created instance. Each start method builds an explicit Intent for a target activity, attaches
 * arguments as extras under fixed string keys, and starts it from the given Context. The fragment
 * getters pass a Bundle to each fragment's static factory. Every public method except getInstance
 * carries @ServiceMethodAnno and has a matching reg_/invoke_ pair in PlayModuleProxy$$SrvInject,
 * which casts bus arguments to these exact parameter types, so a signature change must be mirrored
 * there.
 */
package com.android.dahua.dhplaymodule.servicebus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.android.business.entity.ChannelInfo;
import com.android.business.entity.RecordInfo;
import com.android.dahua.dhplaymodule.R;
import com.android.dahua.dhplaymodule.common.PadPlayBackActivity;
import com.android.dahua.dhplaymodule.common.PadPlayOnlineActivity;
import com.android.dahua.dhplaymodule.playback.PadPlaybackFragment;
import com.android.dahua.dhplaymodule.playback.PlayBackActivity;
import com.android.dahua.dhplaymodule.playback.PlayBackLocalActivity;
import com.android.dahua.dhplaymodule.playback.PlaybackFragment;
import com.android.dahua.dhplaymodule.playonline.PadPlayOnlineFragment;
import com.android.dahua.dhplaymodule.playonline.PlayOnlineActivity;
import com.android.dahua.dhplaymodule.playonline.PlayOnlineFragment;
import com.velvara.srvanno.ServiceMethodAnno;
import com.talberel.uicommonlib.base.BaseFragment;

import java.io.Serializable;
import java.util.List;

public class PlayModuleProxy {

    /**
     * Created when the class initializes, so getInstance never returns null and needs no locking.
     */
    private static final PlayModuleProxy instance =  new PlayModuleProxy();

    /**
     * The private constructor keeps instance the only object of this class.
     */
    private  PlayModuleProxy() {
    }

    public static PlayModuleProxy getInstance() {
        return instance;
    }

    /**
     * 预览页面-新建Fragment
     * @param bundle
     * @return
     */
    @ServiceMethodAnno
    public BaseFragment getPlayOnlineFragment(Bundle bundle){
         // Passes the Bundle unchanged to the fragment factory and returns whatever it builds,
         // typed as BaseFragment.
         return PlayOnlineFragment.newInstance(bundle);
    }

    /**
     * 回放页面-新建Fragment
     * @param bundle
     * @return
     */
    @ServiceMethodAnno
    public BaseFragment getPlayBackFragment(Bundle bundle){
        return PlaybackFragment.newInstance(bundle);
    }

    /**
     * PAD视频预览Fragment
     * @param bundle
     * @return
     */
    @ServiceMethodAnno
    public BaseFragment getPadPreviewFragment(Bundle bundle){
        return PadPlayOnlineFragment.newInstance(bundle);
    }

    /**
     * PAD视频回放Fragment
     * @param bundle
     * @return
     */
    @ServiceMethodAnno
    public BaseFragment getPadPlayBackFragment(Bundle bundle){
        // The Pad playback fragment is built through newInstance2, unlike the other three getters,
        // which call newInstance.
        return PadPlaybackFragment.newInstance2(bundle);
    }



    /*=====================直接跳转到播放器=========================*/
    /**
     * 跳转预览页面
     * @param context
     */
    @ServiceMethodAnno
    public void startPlayOnlineActivityAlone(Context context){
        // Explicit Intent with no extras, so the activity opens with its own defaults.
        Intent intent = new Intent(context, PlayOnlineActivity.class);
        // Android can reject startActivity from a non-Activity Context unless
        // FLAG_ACTIVITY_NEW_TASK is set, and no flags are added anywhere in this class, so the
        // Context passed in matters.
        context.startActivity(intent);
    }

    /**
     * 跳转预览页面，指定预览界面类型
     * @param context
     * @param playModeType
     */
    @ServiceMethodAnno
    public void startPlayOnlineActivityAloneWithType(Context context, int playModeType){
        Intent intent = new Intent(context, PlayOnlineActivity.class);
        // The int is stored under KEY_PLAY_TYPE_MODE, the same key startPlayOnlineActivityWithType
        // uses.
        intent.putExtra("KEY_PLAY_TYPE_MODE", playModeType);
        context.startActivity(intent);
    }

    /**
     * 跳转回放页面
     * @param context
     */
    @ServiceMethodAnno
    public void startPlayBackActivityAlone(Context context){
        Intent intent = new Intent(context, PlayBackActivity.class);
        context.startActivity(intent);
    }

    @ServiceMethodAnno
    public void startPlayOnlineActivityAloneWindowChange(Context context, boolean
            selectChannelEnable, boolean windowChangeEnable, int windowCount){
        // Sets three extras together. For example, (ctx, true, false, 4) stores
        // KEY_PLAY_SELECT_CHANNEL_ENABLE=true, KEY_PLAY_WINDOW_CHANGE_ENABLE=false and
        // KEY_PLAY_WINDOW_COUNT=4, with no channel list.
        Intent intent = new Intent(context, PlayOnlineActivity.class);
        intent.putExtra("KEY_PLAY_SELECT_CHANNEL_ENABLE", selectChannelEnable);
        intent.putExtra("KEY_PLAY_WINDOW_CHANGE_ENABLE", windowChangeEnable);
        intent.putExtra("KEY_PLAY_WINDOW_COUNT", windowCount);
        context.startActivity(intent);
    }
    /*=====================直接跳转到播放器END=========================*/


    /*=====================跳转到播放器=========================*/
    /**
     * 跳转预览页面,播放传进的通道
     * @param context
     * @param channelInfoList
     */
    @ServiceMethodAnno
    public void startPlayOnlineActivity(Context context, List<ChannelInfo> channelInfoList){
        Intent intent = new Intent(context, PlayOnlineActivity.class);
        // A null list leaves the extra absent instead of storing null.
        if (channelInfoList != null) {
            // The Serializable cast selects the Serializable overload of putExtra; a List
            // implementation that is not Serializable throws ClassCastException here.
            intent.putExtra("Key_device_info_list", (Serializable) channelInfoList);
        }
        context.startActivity(intent);
    }
    @ServiceMethodAnno
    public void startPlayOnlineActivityWindowChange(Context context, List<ChannelInfo> channelInfoList, boolean
            selectChannelEnable, boolean windowChangeEnable, int windowCount){
        // Combines the null-guarded channel list of startPlayOnlineActivity with the three window
        // extras of startPlayOnlineActivityAloneWindowChange, under the same keys.
        Intent intent = new Intent(context, PlayOnlineActivity.class);
        if (channelInfoList != null) {
            intent.putExtra("Key_device_info_list", (Serializable) channelInfoList);
        }
        intent.putExtra("KEY_PLAY_SELECT_CHANNEL_ENABLE", selectChannelEnable);
        intent.putExtra("KEY_PLAY_WINDOW_CHANGE_ENABLE", windowChangeEnable);
        intent.putExtra("KEY_PLAY_WINDOW_COUNT", windowCount);
        context.startActivity(intent);
    }

    /**
     * 跳转预览页面,播放传进的通道,并传入预览界面类型
     * @param context
     * @param channelInfoList
     * @param playModeType
     */
    @ServiceMethodAnno
    public void startPlayOnlineActivityWithType(Context context, List<ChannelInfo> channelInfoList, int playModeType){
        Intent intent = new Intent(context, PlayOnlineActivity.class);
        if (channelInfoList != null) {
            intent.putExtra("Key_device_info_list", (Serializable) channelInfoList);
        }
        // The play type is stored even when the list is null.
        intent.putExtra("KEY_PLAY_TYPE_MODE", playModeType);
        context.startActivity(intent);
    }

    /**
     * 从视频分享跳转预览页面,播放传进的通道
     * @param context
     * @param channelInfoList
     */
    @ServiceMethodAnno
    public void startPlayOnlineActivityFromVideoShare(Context context, List<ChannelInfo> channelInfoList){
        Intent intent = new Intent(context, PlayOnlineActivity.class);
        if (channelInfoList != null) {
            intent.putExtra("Key_device_info_list", (Serializable) channelInfoList);
        }
        // Always true on this path; startPlayBackActivityByChannelWithTime stores the same key
        // from its boolean argument instead.
        intent.putExtra("Key_is_from_video_share", true);
        context.startActivity(intent);
    }

    /**
     * 跳转回放页面, 播放传进的通道
     * @param context
     * @param channelInfoList
     */
    @ServiceMethodAnno
    public void startPlayBackActivityByChannel(Context context, List<ChannelInfo> channelInfoList){
        Intent intent = new Intent(context, PlayBackActivity.class);
        if(channelInfoList != null) {
            intent.putExtra("Key_device_info_list", (Serializable) channelInfoList);
        }
        context.startActivity(intent);
    }
    @ServiceMethodAnno
    public void startPlayBackActivityByChannelWithTime(Context context, List<ChannelInfo> channelInfoList, long startTime, long endTime, boolean isFromVideoShare){
        Intent intent = new Intent(context, PlayBackActivity.class);
        if(channelInfoList != null) {
            intent.putExtra("Key_device_info_list", (Serializable) channelInfoList);
        }
        // The two times are stored as longs under separate keys without comparison, so an end time
        // before the start time passes through unchanged.
        intent.putExtra("Key_device_record_start_time", startTime);
        intent.putExtra("Key_device_record_end_time", endTime);
        intent.putExtra("Key_is_from_video_share", isFromVideoShare);
        context.startActivity(intent);
    }

    @ServiceMethodAnno
    public void startPadPlayBackActivityByChannel(Context context, List<ChannelInfo> channelInfoList){
        // Same extras as startPlayBackActivityByChannel, but the target is PadPlayBackActivity.
        Intent intent = new Intent(context, PadPlayBackActivity.class);
        if(channelInfoList != null) {
            intent.putExtra("Key_device_info_list", (Serializable) channelInfoList);
        }
        context.startActivity(intent);
    }

    @ServiceMethodAnno
    public void startPadPlayBackActivityByRecord(Context context, List<RecordInfo> recordInfoList){
        Intent intent = new Intent(context, PadPlayBackActivity.class);
        if(recordInfoList != null) {
            // Record lists go under Key_device_record_list, a different key from the one used for
            // channel lists.
            intent.putExtra("Key_device_record_list",(Serializable) recordInfoList);
        }
        context.startActivity(intent);
    }

    /**
     * 跳转回放页面,播放传进的录像
     * @param context
     * @param recordInfoList
     */
    @ServiceMethodAnno
    public void startPlayBackActivityByRecord(Context context, List<RecordInfo> recordInfoList){
        Intent intent = new Intent(context, PlayBackActivity.class);
        if (recordInfoList != null) {
            intent.putExtra("Key_device_record_list",(Serializable) recordInfoList);
        }
        context.startActivity(intent);
    }
    /**
     * 跳转到本地回放
     * @param context
     * @param path
     */
    @ServiceMethodAnno
    public void startLocalPlayBackActivity(Context context, String path){
        Intent intent = new Intent();
        // setClass gives the same explicit component that the two-argument Intent constructor sets
        // in the other methods.
        intent.setClass(context, PlayBackLocalActivity.class);
        // The path is stored even when it is null.
        intent.putExtra("Key_Local_Video_Path", path);
        context.startActivity(intent);
    }

    /**
     * 跳转到本地回放并等待结果；未传 fragment 时由 context 所在的 Activity 发起
     * @param context
     * @param fragment
     * @param path
     * @param code
     */
    @ServiceMethodAnno
    public void startLocalPlayBackActivityForResult(Context context, Fragment fragment, String path, int code){
        // Builds the same Intent as startLocalPlayBackActivity; only the start call differs.
        Intent intent = new Intent(context, PlayBackLocalActivity.class);
        intent.putExtra("Key_Local_Video_Path", path);
        // With a fragment, the result returns to that fragment's onActivityResult under the given
        // code. Without one, context is cast to Activity, which throws ClassCastException for any
        // other Context type.
        if(fragment != null) {
            fragment.startActivityForResult(intent, code);
        }else{
            ((Activity)context).startActivityForResult(intent, code);
        }
    }


    /*=====================跳转到播放器END=========================*/



    /*=====================资源标识Key=========================*/

    /**
     * 资源标识Key
     * @param context
     * @return
     */
    @ServiceMethodAnno
    public String getPlaybackModuleKey(Context context){
        // Reads the string resource through the caller's Context, so the value follows that
        // Context's configuration, such as locale.
        return context.getResources().getString(R.string.play_back_module_key);
    }


    /*=====================资源标识KeyEND=========================*/



    /*=====================PAD-直接跳转到播放界面=========================*/
    /**
     * PAD预览直接进入预览界面
     * @param context
     */
    @ServiceMethodAnno
    public void startPadPlayOnlineActivityAlone(Context context){
        // Opens the Pad live view with no extras.
        Intent intent = new Intent(context, PadPlayOnlineActivity.class);
        context.startActivity(intent);
    }

    /**
     * PAD回放直接进入回放界面
     * @param context
     */
    @ServiceMethodAnno
    public void startPadPlayBackActivityAlone(Context context){
        Intent intent = new Intent(context, PadPlayBackActivity.class);
        context.startActivity(intent);
    }
    /**
     * PAD预览直接进入预览界面,播放传进的通道
     * @param context
     * @param channelInfoList
     */
    @ServiceMethodAnno
    public void startPadPlayOnlineActivity(Context context, List<ChannelInfo> channelInfoList){
        Intent intent = new Intent(context, PadPlayOnlineActivity.class);
        // The list is stored under the same key as in the phone variants.
        intent.putExtra("Key_device_info_list", (Serializable) channelInfoList);
        context.startActivity(intent);
    }

    /**
     * PAD回放直接进入回放界面,播放传进的通道
     * @param context
     * @param channelInfoList
     */
    @ServiceMethodAnno
    public void startPadPlayBackActivity(Context context, List<ChannelInfo> channelInfoList){
        Intent intent = new Intent(context, PadPlayBackActivity.class);
        // Stores the channel list under Key_device_info_list for PadPlayBackActivity.
        intent.putExtra("Key_device_info_list", (Serializable) channelInfoList);
        context.startActivity(intent);
    }

    /*=====================PAD-直接跳转到播放界面END=========================*/


}
