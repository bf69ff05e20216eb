/*
 * Three option rows whose 0-based index is reported as item 1 to 3. Callers can grey out the share
 * and fisheye rows, while the favourite row stays enabled.
 */
package com.android.dahua.dhplaymodule.common.popup;

import android.content.Context;

import com.android.dahua.dhplaymodule.R;

/**
 * More actions of the landscape live view: favourites (1), video share (2), fisheye (3).
 */
public class HorMorePopup extends OptionPopup {
    public interface OnItemClickListener {
        void onItemClick(int item);
    }

    private final OnItemClickListener listener;

    private HorMorePopup(Context context, OnItemClickListener listener) {
        super(context, context.getString(R.string.play_online_more_favorite), context.getString(R.string.play_online_more_share),
                context.getString(R.string.play_online_more_fisheye));
        this.listener = listener;
    }

    public static HorMorePopup create(Context context, OnItemClickListener listener) {
        return new HorMorePopup(context, listener);
    }

    /**
     * Parameter order differs from row order: row 1 is share and row 2 is fisheye, so
     * fisheyeEnabled goes to index 2.
     */
    public void setItemsEnabled(boolean fisheyeEnabled, boolean shareEnabled) {
        setOptionEnabled(1, shareEnabled);
        setOptionEnabled(2, fisheyeEnabled);
    }

    @Override
    protected void onOption(int index) {
        if (listener != null) {
            // Row index 1 (share) is reported as 2.
            listener.onItemClick(index + 1);
        }
    }
}
