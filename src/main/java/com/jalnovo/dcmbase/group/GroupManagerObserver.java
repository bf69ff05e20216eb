/*
 * Each notice passes a Param whose enumState carries the state code.
 */
package com.jalnovo.dcmbase.group;

/**
 * Told when the whole group tree changes: enumState 0 finish, 1 clear, 109 reload.
 */
public interface GroupManagerObserver {

    public static class Param {
        public int enumState;
    }

    void NotifyGroupManagerState(Param param);
}
