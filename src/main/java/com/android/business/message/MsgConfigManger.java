/*
 * Keeps one white list of alarm types as a SparseIntArray that is swapped whole on each update.
 */
package com.android.business.message;

import android.util.SparseIntArray;

/**
 * Alarm message settings kept for the session: the white-listed alarm types, whose pushed alarms
 * are shown without looking up an alarm scheme.
 */
public class MsgConfigManger {

    private SparseIntArray whiteAlarmTypes = new SparseIntArray();

    public static MsgConfigManger getInstance() {
        return Instance.instance;
    }

    static class Instance {
        static MsgConfigManger instance = new MsgConfigManger();
    }

    /**
     * Replaces the white list; a listed type maps to 1, any other type reads as 0.
     */
    public synchronized void setWhiteAlarmTypes(int[] types) {
        // A fresh array is built and then swapped in, so a caller still holding the previous array
        // keeps its old contents. Null input gives an empty list, and duplicate types collapse to
        // one entry.
        SparseIntArray array = new SparseIntArray();
        if (types != null) {
            for (int type : types) {
                array.put(type, 1);
            }
        }
        whiteAlarmTypes = array;
    }

    /**
     * Returns the held array itself, not a copy.
     */
    public synchronized SparseIntArray getWhiteAlarmTypes() {
        return whiteAlarmTypes;
    }
}
