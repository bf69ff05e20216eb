/*
 * Immutable event with one flag, isRefresh, fixed at construction.
 */
package com.mm.dss.map.event;

/** Asks for the channels of the shown map area again (after the map stopped moving). */
public class MapQueryEvent {
    private final boolean isRefresh;

    public MapQueryEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }
}
