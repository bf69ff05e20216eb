/*
 * Builds its AlertDialog in onCreateDialog from the values the chained setters store, so the
 * setters take effect only if called before the dialog is created. The buttons get null listeners
 * at build time and are rewired once the dialog is shown, because listeners set through the
 * builder dismiss the dialog on every press. The rewired positive button checks the text and
 * leaves dismissal to the callback. getEditText returns null until onCreateDialog has run.
 */
package common.ui.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.EditText;

import com.mm.dss.R;

/**
 * Dialog that asks for a folder name. The positive button hands the typed text to its callback;
 * with empty text not allowed, it does nothing until a name is typed.
 */
public class FolderInputDialog extends DialogFragment {

    public interface ConfirmCallback {
        void onConfirm(String text);
    }

    public interface CancelCallback {
        void onCancel();
    }

    private EditText editText;
    /**
     * Defaults to true, so blank names are passed on unless setAllowEmpty(false) is called.
     */
    private boolean allowEmpty = true;
    private boolean canceledOnTouchOutside = true;
    private int positiveText = android.R.string.ok;
    private int negativeText = android.R.string.cancel;
    private ConfirmCallback confirmCallback;
    private CancelCallback cancelCallback;

    public FolderInputDialog setAllowEmpty(boolean allowEmpty) {
        this.allowEmpty = allowEmpty;
        return this;
    }

    public FolderInputDialog setCanceledOnTouchOutside(boolean cancel) {
        this.canceledOnTouchOutside = cancel;
        return this;
    }

    public FolderInputDialog setPositiveButton(int textRes, ConfirmCallback callback) {
        this.positiveText = textRes;
        this.confirmCallback = callback;
        return this;
    }

    public FolderInputDialog setNegativeButton(int textRes, CancelCallback callback) {
        this.negativeText = textRes;
        this.cancelCallback = callback;
        return this;
    }

    public EditText getEditText() {
        return editText;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        editText = new EditText(getActivity());
        editText.setSingleLine(true);
        editText.setHint(R.string.favorites_folder_name_hint);
        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.favorite_folder_new)
                .setView(editText)
                .setPositiveButton(positiveText, null)
                .setNegativeButton(negativeText, null)
                .create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                // getButton gives the buttons only after the dialog is shown, which is why the
                // listeners are attached here.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
                    String text = editText.getText().toString();
                    // Whitespace-only text counts as empty, so "  " is refused when empty names
                    // are not allowed; accepted text is passed on untrimmed.
                    if (!allowEmpty && TextUtils.isEmpty(text.trim())) {
                        return;
                    }
                    // When a callback is set, the dialog stays open and the callback decides
                    // whether to dismiss it; without one, the press only dismisses.
                    if (confirmCallback != null) {
                        confirmCallback.onConfirm(text);
                    } else {
                        dismiss();
                    }
                });
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> {
                    // Same rule as the positive button: a callback keeps the dialog open, and no
                    // callback means a plain dismiss.
                    if (cancelCallback != null) {
                        cancelCallback.onCancel();
                    } else {
                        dismiss();
                    }
                });
            }
        });
        return dialog;
    }
}
