/*
 * Static helpers for parsing and formatting times with SimpleDateFormat patterns, a process-wide
 * double-click throttle, and string checks and cleanup.
 */
package com.mm.android.commonlib.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

public class DateUtils {
    public static long parseTime(String time, String pos) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pos);
        Date date;
        // Stays 0 when parsing fails, so a result of 0 also marks an unparseable time.
        long result = 0;
        try {
            date = simpleDateFormat.parse(time);
            result = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    private static final long SPACE_TIME = 800;
    private static long lastClickTime = 0;

    // Returns true if called again within SPACE_TIME ms of the last accepted call
    public static boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        long distance = now - lastClickTime;
        // Rejected calls leave lastClickTime unchanged: calls at 1000, 1500 and 1900 ms give
        // false, true, false, because 1900 is 900 ms after the last accepted call. A zero or
        // negative gap counts as accepted.
        if (0 < distance && distance < SPACE_TIME) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isValidString(String text) {
        return text != null && !TextUtils.isEmpty(text) && !"null".equals(text);
    }
    
    public static String sanitizeFileName(String fileName) {
        // The backslash is removed in the second step, because the character class does not
        // contain it.
        return Pattern.compile("[\\:*?\"<>|/]").matcher(fileName).replaceAll("").replace("\\" , "");
    }

    public static String stripInvalidChars(String deviceName) {
        if (TextUtils.isEmpty(deviceName)) {
            return deviceName;
        }
        for (int i = 0; i < deviceName.length(); i++) {
            String temp = deviceName.substring(i, i + 1);
            // Keeps only ASCII letters, digits, '-', '_' and '@'. Each pass deletes every copy of
            // the first bad character and then recurses, so "a b#c" becomes "ab#c" and then "abc".
            if (!temp.matches("^[a-zA-Z0-9\\-\\_\\@]+"))
                return stripInvalidChars(deviceName.replace(temp, ""));
        }
        return deviceName;
    }

    public static String formatTime(long mms, String pos) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pos);
        return simpleDateFormat.format(new Date(mms));
    }
}
