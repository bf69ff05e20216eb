/*
 * Parses a pushed alarm's message text with two regular expressions. When both a longitude and a
 * latidude value are found, it broadcasts them with the alarm's device id. Messages that are empty
 * or lack either value are dropped silently.
 */
package com.android.business.message;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.business.common.BroadCase;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.entity.GPSAlarmInfo;
import com.android.business.exception.BusinessException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns a pushed GPS alarm (its message holds "longitude(x)latidude(y)...") into a position
 * update of the device, broadcast as CHANNEL_ACTION_GPS_UPDATE with the GPSAlarmInfo under "GPSInfo".
 */
public class GPSAlarmManager {

    /**
     * Captures only digits, dots and minus signs, so "longitude(120.5)latidude(30.25)" yields
     * 120.5 and 30.25; only the first match of each pattern is used.
     */
    private static final Pattern LONGITUDE = Pattern.compile("longitude\\(([-0-9.]+)\\)");
    private static final Pattern LATITUDE = Pattern.compile("latidude\\(([-0-9.]+)\\)");

    public static GPSAlarmManager getInstance() {
        return Instance.instance;
    }

    static class Instance {
        static GPSAlarmManager instance = new GPSAlarmManager();
    }

    public void dispatchGPSAlarm(Context context, AlarmMessageInfo alarm) {
        if (alarm == null || TextUtils.isEmpty(alarm.getMessage())) {
            return;
        }
        Matcher lng = LONGITUDE.matcher(alarm.getMessage());
        Matcher lat = LATITUDE.matcher(alarm.getMessage());
        if (!lng.find() || !lat.find()) {
            return;
        }
        GPSAlarmInfo info = new GPSAlarmInfo();
        info.setDeviceId(alarm.getDeviceId());
        info.setLongitude(Double.parseDouble(lng.group(1)));
        info.setLatidude(Double.parseDouble(lat.group(1)));
        Bundle data = new Bundle();
        data.putSerializable("GPSInfo", info);
        try {
            BroadCase.send("CHANNEL_ACTION_GPS_UPDATE", data, context);
        } catch (BusinessException e) {
            // A failed broadcast is only printed; the parsed position is not kept.
            e.printStackTrace();
        }
    }
}
