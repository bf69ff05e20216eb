/*
 * Declares a single-method listener that receives one alarm message per call.
 */
package app.alarm.callback;

import com.android.business.entity.AlarmMessageInfo;

/**
 * DESC：报警消息回调
 */
public interface AlarmMessageCallback {
    void onMessage(AlarmMessageInfo alarmMessage);
}
