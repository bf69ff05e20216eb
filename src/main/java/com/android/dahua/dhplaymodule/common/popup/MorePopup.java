/*
 * Builds the preset list in its vertical form: white background, full width and a height that
 * wraps the rows.
 */
package com.android.dahua.dhplaymodule.common.popup;

import android.content.Context;

/**
 * The presets of the selected PTZ channel in portrait, dropped under the tool bar.
 */
public class MorePopup extends PresetPopup {
    private MorePopup(Context context) {
        super(context, true);
    }

    public static MorePopup create(Context context) {
        return new MorePopup(context);
    }
}
