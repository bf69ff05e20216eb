/*
 * Immutable event with a single flag: true asks the GIS map's loader to refresh.
 */
package com.android.dahua.map.model;

/** EventBus event: the GIS map asks its loader to refresh (enabled) after the map moved. */
public class FlagState {
    private final boolean enabled;

    public FlagState(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
