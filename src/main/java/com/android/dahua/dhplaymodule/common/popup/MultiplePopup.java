/*
 * Adds nothing to ChannelSelectPopup but a listener subtype, so taps still call all three
 * callbacks with the tapped position. The constructor stays private behind create.
 */
package com.android.dahua.dhplaymodule.common.popup;

import android.content.Context;

import java.util.List;

/**
 * The playback speed list under the portrait tool bar.
 */
public class MultiplePopup extends ChannelSelectPopup {
    public abstract static class MultipleSelectListener extends ChannelSelectListener {
    }

    private MultiplePopup(Context context, List<String> items, MultipleSelectListener listener) {
        super(context, items, listener);
    }

    public static MultiplePopup create(Context context, List<String> items, MultipleSelectListener listener) {
        return new MultiplePopup(context, items, listener);
    }
}
