/*
 * Converts the play component's PTZ directions into channel PTZ operations, and switches an
 * activity window between full-screen and non-full-screen display.
 */
package com.android.dahua.dhplaymodule.utils;

import android.app.Activity;
import android.view.WindowManager;

import com.android.business.entity.ChannelInfo;
import com.android.dahua.dhplaycomponent.common.PtzDirection;

/**
 * 描述: 云台操作帮助类
 */
public class ControlUtils {

    /**
     * 转化云台方向为云台操作方法
     * @param ptzDirection  云台方向
     * @return  云台操作方法
     */
    public static ChannelInfo.PtzOperation toPtzOperation(PtzDirection ptzDirection){
        // Starts as stop, and each following line replaces the value only on an exact match. Any
        // direction not listed, including null, therefore maps to stop; for example, leftUp passes
        // through every line and ends as leftUp.
        ChannelInfo.PtzOperation ptzOperation = ChannelInfo.PtzOperation.stop;
        ptzOperation = (ptzDirection == PtzDirection.up ? ChannelInfo.PtzOperation.up : ptzOperation);
        ptzOperation = (ptzDirection == PtzDirection.down ? ChannelInfo.PtzOperation.down : ptzOperation);
        ptzOperation = (ptzDirection == PtzDirection.left ? ChannelInfo.PtzOperation.left : ptzOperation);
        ptzOperation = (ptzDirection == PtzDirection.right ? ChannelInfo.PtzOperation.right : ptzOperation);
        ptzOperation = (ptzDirection == PtzDirection.leftUp ? ChannelInfo.PtzOperation.leftUp : ptzOperation);
        ptzOperation = (ptzDirection == PtzDirection.leftDown ? ChannelInfo.PtzOperation.leftDown : ptzOperation);
        ptzOperation = (ptzDirection == PtzDirection.rightUp ? ChannelInfo.PtzOperation.rightUp : ptzOperation);
        ptzOperation = (ptzDirection == PtzDirection.rightDown ? ChannelInfo.PtzOperation.rightDown : ptzOperation);
        return ptzOperation;
    }

    /**
     * 退出全屏样式
     */
    static public void exitFullScreen(Activity activity) {
        // Adding one flag and clearing its opposite together leaves the window in the requested
        // state, whatever was set before.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 设置全屏
     */
    static public void enterFullScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    }
}
