/*
 * Returns a new AlarmStoreImpl on every call, typed as the AlarmStore interface.
 */
package com.velvara.business.store;

/**
 * Builds the alarm-type store that AlarmManager2 works on.
 */
public class AlarmStoreFactory {

    public AlarmStore create() {
        return new AlarmStoreImpl();
    }
}
