/*
 * A two-item list dialog; a tap reports the chosen mode to the listener and the dialog closes.
 */
package com.android.dahua.dhplaymodule.common.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.android.dahua.dhplaymodule.R;

/**
 * Portrait choice of the talk target: the device (1) or the channel (2).
 */
public class TalkModeDialog extends DialogFragment {
    public interface TalkModeListener {
        void onTalkModeSelected(int mode);
    }

    /**
     * Kept only in this field; with no listener set, picks are dropped.
     */
    private TalkModeListener listener;

    public void setListener(TalkModeListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The item order sets the mode numbers, so reordering these strings changes what each pick
        // reports.
        String[] items = {getString(R.string.play_online_talk_device), getString(R.string.play_online_talk_channel)};
        return new AlertDialog.Builder(getActivity())
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            // The list position plus one: a tap on the device item (0) reports 1,
                            // and a tap on the channel item (1) reports 2.
                            listener.onTalkModeSelected(which + 1);
                        }
                    }
                })
                .create();
    }
}
