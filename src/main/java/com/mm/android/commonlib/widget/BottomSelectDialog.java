/*
 * Shows a bottom-anchored dialog fragment with a btn_delete button and a btn_cancel button, where
 * the btn_delete label can be replaced by text passed at creation. onCreateDialog builds a window
 * that cannot be cancelled and slides in from the bottom, keeping that Dialog so isDialogShowing
 * can report on it. onCreateView inflates the two buttons and sends both clicks to onClick.
 * onClick calls the registered DeleteListener and then dismisses for btn_delete, or just dismisses
 * for btn_cancel.
 */
package com.mm.android.commonlib.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.mm.android.commonlib.R;
import com.mm.android.commonlib.base.CommonDialogFragment;

@SuppressLint("ValidFragment")
public class BottomSelectDialog extends CommonDialogFragment implements View.OnClickListener {
    /**
     * Assigned in onCreateDialog and null until then, so isDialogShowing returns false before the
     * framework creates the dialog.
     */
    private Dialog dialog;
    private DeleteListener listener;

    /**
     * Replacement label for btn_delete; null or empty keeps the label from the layout.
     */
    private String text;

    public static BottomSelectDialog newInstance() {
        BottomSelectDialog dialog = new BottomSelectDialog();
        return dialog;
    }

    public static BottomSelectDialog newInstanceWithText(String string) {
        BottomSelectDialog dialog = new BottomSelectDialog(string);
        return dialog;
    }

    public boolean isDialogShowing(){
        if(dialog != null && dialog.isShowing()){
            return true;
        }else{
            return false;
        }
    }

    public void setDeleteListener(DeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_delete) {
            listener.onDelete();
            dismiss();
        } else if (v.getId() == R.id.btn_cancel) {
            dismiss();
        }
    }

    public interface DeleteListener {
        void onDelete();
    }

    public BottomSelectDialog() {

    }

    /**
     * The label arrives through a constructor argument rather than fragment arguments; the
     * ValidFragment suppression on the class silences the lint rule about non-default fragment
     * constructors.
     */
    public BottomSelectDialog(String string) {
        text = string;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);
        // The back key does not close it; together with setCanceledOnTouchOutside(false) in
        // onViewCreated, it closes through the buttons or an explicit dismiss.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getAttributes().windowAnimations = R.style.dialog_anim_translate;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_select_dialog_layout, container, false);
        // Widens the content to at least the screenWidth value inherited from CommonDialogFragment
        // so the sheet spans the bottom edge.
        view.setMinimumWidth(screenWidth);
        TextView delTv = (TextView) view.findViewById(R.id.btn_delete);
        if (!TextUtils.isEmpty(text)) {
            delTv.setText(text);
        }

        TextView cancelTv = (TextView) view.findViewById(R.id.btn_cancel);
        delTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once the view exists, when getDialog() returns the dialog built above, so touches
        // outside the window do not close it.
        getDialog().setCanceledOnTouchOutside(false);
    }
}
