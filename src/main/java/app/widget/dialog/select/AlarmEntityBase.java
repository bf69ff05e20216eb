/*
 * Shows a titled multi-choice dialog built from a caller's list of holders, naming each row by
 * getName and pre-ticking it by isSelected. Each tick or untick is written back into the matching
 * holder at once, so the list itself is the result and no button carries data. The listener is
 * only told that the dialog closed. Showing needs the full constructor, because a fragment made by
 * the empty one closes itself in onCreate.
 */
package app.widget.dialog.select;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import java.util.List;

import app.common.data.entity.AlarmEntityBase.AlarmEntityHolder;

/**
 * Multi-select dialog over a list of entries: each tick is written straight into its entry, and
 * the listener hears when the dialog closes.
 */
public class AlarmEntityBase<T extends AlarmEntityHolder> extends DialogFragment {

    public interface OnDismissListener {
        void onDismiss();
    }

    private Context context;
    private String title;
    private List<T> entries;
    private OnDismissListener listener;

    /** For the system, which recreates a shown dialog; without the caller's entries and listener it closes at once. */
    public AlarmEntityBase() {
    }

    /**
     * The style argument is not stored or read anywhere here.
     */
    public AlarmEntityBase(Context context, String title, List<T> entries, OnDismissListener listener, int style) {
        this.context = context;
        this.title = title;
        this.entries = entries;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With showsDialog off the fragment builds no dialog, so onCreateDialog never reaches
        // entries.size() on a null list.
        if (entries == null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] names = new String[entries.size()];
        boolean[] checked = new boolean[entries.size()];
        for (int i = 0; i < entries.size(); i++) {
            names[i] = entries.get(i).getName();
            checked[i] = entries.get(i).isSelected();
        }
        // Without a context from the caller, the host activity is used.
        return new AlertDialog.Builder(context == null ? getActivity() : context)
                .setTitle(title)
                .setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        // Writes into the holder right away, so pressing back or tapping outside
                        // keeps the change just like OK does. For example, ticking row 2 calls
                        // entries.get(2).setSelected(true) at once.
                        entries.get(which).setSelected(isChecked);
                    }
                })
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every close, whatever closed the dialog, and only after the superclass has
        // finished its own dismissal.
        if (listener != null) {
            listener.onDismiss();
        }
    }
}
