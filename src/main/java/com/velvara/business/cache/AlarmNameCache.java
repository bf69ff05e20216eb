/*
 * Keeps a process-wide map from alarm type id to display name. The store fills it as groups load,
 * and one static lock guards every read and write.
 */
package com.velvara.business.cache;

import android.content.Context;

import com.android.business.entity.AlarmTypeInfo;
import com.velvara.business.R;

import java.util.HashMap;
import java.util.List;

/**
 * description:Cache alarm names
 */
public class AlarmNameCache {

    static byte[] lock = new byte[0];
    static HashMap<Integer, String> names = new HashMap<>();

    public static void addAlarmNames(List<AlarmTypeInfo> tracks) {
        synchronized (lock) {
            if (tracks == null || tracks.isEmpty()) {
                return;
            }
            for (AlarmTypeInfo alarmTrack : tracks) {
                // A repeated id overwrites the earlier name, so the last list added wins.
                names.put(alarmTrack.getAlarmTypeId(), alarmTrack.getAlarmName());
            }
        }
    }

    /**
     * <p>根据告警类型id获取告警名称</p>
     *
     * @param context context
     * @param alarmType 告警类型
     * @return 告警名称
     */
    public static String getAlarmName(Context context, int alarmType) {
        synchronized (lock) {
            // An unknown id falls back to the localized other_alarm_info string rather than
            // returning null.
            if (!names.containsKey(alarmType)) {
                return context.getResources().getString(R.string.other_alarm_info);
            }
            return names.get(alarmType);
        }
    }

    /**
     * Same as getAlarmName: the alarm type's name, or the "other alarm" text.
     */
    public static String getTypeName(Context context, int alarmType) {
        return getAlarmName(context, alarmType);
    }
}
