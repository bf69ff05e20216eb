/*
 * Holds shared alarm state in one instance created on the first getInstance call: a current alarm,
 * pending and dealt alarm lists, and string-keyed switch and composite flag maps. Switch lookups
 * default to on when nothing is stored for a name. clearAll empties the lists and the current
 * alarm but leaves both flag maps as they are. The current alarm set here is the one
 * AlarmDealWithDialog reads in onCreate.
 */
package app.alarm.dealwith;

import android.support.v4.util.ArrayMap;

import com.android.business.entity.AlarmMessageInfo;

import java.util.ArrayList;
import java.util.List;

public class AlarmDataManager {
    private static AlarmDataManager instance;
    private ArrayMap<String, Boolean> compositeFlags;
    private List<AlarmMessageInfo> alarmMessages = new ArrayList<>();
    private AlarmMessageInfo currentAlarm;

    public static AlarmDataManager getInstance() {
        if (instance == null) {
            instance = new AlarmDataManager();
        }
        return instance;
    }
    // switch
    private ArrayMap<String, Boolean> switchStates;
    private List<AlarmMessageInfo> pendingAlarms = new ArrayList<>();
    private List<AlarmMessageInfo> dealtAlarms = new ArrayList<>();

    public void clearAll() {
        alarmMessages.clear();
        currentAlarm = null;
        pendingAlarms.clear();
        dealtAlarms.clear();
    }

    /**
     * Returns true when the map was never created or has no entry for name, so an unknown switch
     * counts as on.
     */
    public boolean isSwitchOn(String name) {
        if (switchStates == null) {
            return true;
        }
        Boolean state = switchStates.get(name);
        if (state != null) {
            return state.booleanValue();
        }
        return true;
    }

    public List<AlarmMessageInfo> getPendingAlarms() {
        return pendingAlarms;
    }

    public AlarmMessageInfo getCurrentAlarm() {
        return currentAlarm;
    }

    public void putSwitchState(String alarmType, boolean state) {
        if (switchStates == null) {
            switchStates = new ArrayMap<>();
        }
        switchStates.put(alarmType, state);
    }

    public void putCompositeFlag(String composite, boolean cameraAlarm, boolean alarmOutState) {
        if (compositeFlags == null) {
            compositeFlags = new ArrayMap<>();
        }
        // The key joins composite with the boolean's text, e.g. "door" and true give the key
        // "doortrue".
        compositeFlags.put(composite + cameraAlarm, alarmOutState);
    }

    public void setPendingAlarms(List<AlarmMessageInfo> pendingAlarms) {
        // Keeps the caller's list itself, so later changes the caller makes show through
        // getPendingAlarms.
        this.pendingAlarms = pendingAlarms;
    }

    public void setCurrentAlarm(AlarmMessageInfo currentAlarm) {
        this.currentAlarm = currentAlarm;
    }

    public void setDealtAlarms(List<AlarmMessageInfo> alarmList) {
        // Copies the entries into the existing list rather than keeping alarmList.
        dealtAlarms.clear();
        dealtAlarms.addAll(alarmList);
    }
}
