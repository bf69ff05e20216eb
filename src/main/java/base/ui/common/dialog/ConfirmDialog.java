/*
 * Chained setters store the title, message, button texts and listeners, and onCreateDialog builds
 * a support AlertDialog from them. A non-zero string resource id wins over the matching text,
 * whichever setter ran last. A button is added only when it ends up with a text. Its click runs
 * the View.OnClickListener with a null view.
 */
package base.ui.common.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * A title, a message and up to two buttons; each button runs its listener (if any) and closes
 * the dialog. The setters chain.
 */
public class ConfirmDialog extends DialogFragment {
    private CharSequence title;
    /**
     * 0 means no resource; setTitle(CharSequence) never clears it, so once set it keeps winning.
     */
    private int titleRes;
    private CharSequence message;
    private CharSequence positiveText;
    private CharSequence negativeText;
    private int positiveButtonRes;
    private int negativeButtonRes;
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;

    public ConfirmDialog setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    /** Title from a string resource; the listener argument is not used. */
    public ConfirmDialog setTitle(int titleRes, View.OnClickListener unused) {
        this.title = null;
        this.titleRes = titleRes;
        return this;
    }

    public ConfirmDialog setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public ConfirmDialog setPositiveButton(CharSequence text, View.OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public ConfirmDialog setNegativeButton(CharSequence text, View.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    public ConfirmDialog setPositiveButton(int textRes, View.OnClickListener listener) {
        // The text is set to null and the id kept, so the button still shows the resource's text;
        // an earlier CharSequence text for this button is dropped.
        this.positiveButtonRes = textRes;
        return setPositiveButton((CharSequence) null, listener);
    }

    public ConfirmDialog setNegativeButton(int textRes, View.OnClickListener listener) {
        this.negativeButtonRes = textRes;
        return setNegativeButton((CharSequence) null, listener);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // getString needs the fragment attached, which holds inside onCreateDialog.
        builder.setTitle(titleRes != 0 ? getString(titleRes) : title).setMessage(message);
        CharSequence positive = positiveButtonRes != 0 ? getString(positiveButtonRes) : positiveText;
        CharSequence negative = negativeButtonRes != 0 ? getString(negativeButtonRes) : negativeText;
        // With neither a text nor a resource id, the button is left out; a dialog with no buttons
        // can only be closed by back or an outside touch.
        if (positive != null) {
            builder.setPositiveButton(positive, click(positiveListener));
        }
        if (negative != null) {
            builder.setNegativeButton(negative, click(negativeListener));
        }
        return builder.create();
    }

    /**
     * Adapts a View listener to the dialog's listener. AlertDialog closes itself after a button
     * click, so the listener needs no dismiss call.
     */
    private DialogInterface.OnClickListener click(final View.OnClickListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onClick(null);
                }
            }
        };
    }
}
