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
    private CharSequence message;
    private int positiveText;
    private int negativeText;
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;

    public ConfirmDialog setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public ConfirmDialog setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public ConfirmDialog setPositiveButton(int textRes, View.OnClickListener listener) {
        this.positiveText = textRes;
        this.positiveListener = listener;
        return this;
    }

    public ConfirmDialog setNegativeButton(int textRes, View.OnClickListener listener) {
        this.negativeText = textRes;
        this.negativeListener = listener;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title).setMessage(message);
        if (positiveText != 0) {
            builder.setPositiveButton(positiveText, click(positiveListener));
        }
        if (negativeText != 0) {
            builder.setNegativeButton(negativeText, click(negativeListener));
        }
        return builder.create();
    }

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
