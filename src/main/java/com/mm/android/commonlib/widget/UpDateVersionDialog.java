/*
 * Shows an update offer built from an ApkUpdateDialogEntity and a force flag, both kept in the
 * fragment arguments so they survive recreation. onCreateView fills the texts from the entity and
 * wires clicks that dismiss first and then call the listener. When the update is forced, it hides
 * the checkbox and the later button and blocks cancelling. Create it through instance(), since
 * onCreateView reads the arguments without a null check. The listener lives only in a field, so it
 * must be set again after recreation.
 */
package com.mm.android.commonlib.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.mm.android.commonlib.R;
import com.mm.android.commonlib.base.CommonDialogFragment;
import com.mm.android.commonlib.base.entity.ApkUpdateDialogEntity;

/**
 * Offers a new app version: title, release notes, a "later" and an "update" button, and, when the
 * entity asks for it, a "don't remind me" box. A forced update cannot be put off: "later" is hidden
 * and the dialog cannot be cancelled.
 */
public class UpDateVersionDialog extends CommonDialogFragment {
    private static final String KEY_ENTITY = "apk_update_entity";
    private static final String KEY_FORCE_UPDATE = "apk_update_force";

    public interface UpDateVersionDialogListener {
        void cancel();

        void certain(boolean isForceUpdate);

        void checkBox(CompoundButton buttonView, boolean isChecked);
    }

    private UpDateVersionDialogListener listener;
    private boolean isForceUpdate;

    public static UpDateVersionDialog instance(ApkUpdateDialogEntity entity) {
        UpDateVersionDialog dialog = new UpDateVersionDialog();
        Bundle args = new Bundle();
        args.putSerializable(KEY_ENTITY, entity);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Writes the flag to the arguments as well, so it outlives recreation; without arguments only
     * the field changes.
     */
    public void setIsForceUpdate(boolean isForceUpdate) {
        this.isForceUpdate = isForceUpdate;
        if (getArguments() != null) {
            getArguments().putBoolean(KEY_FORCE_UPDATE, isForceUpdate);
        }
    }

    public void setUpDateVersionListener(UpDateVersionDialogListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_update_version, container, false);
        ApkUpdateDialogEntity entity = (ApkUpdateDialogEntity) getArguments().getSerializable(KEY_ENTITY);
        // The stored argument wins, and the field is only the fallback when no argument was
        // written.
        isForceUpdate = getArguments().getBoolean(KEY_FORCE_UPDATE, isForceUpdate);
        ((TextView) view.findViewById(R.id.tv_update_title)).setText(entity.getTitle());
        ((TextView) view.findViewById(R.id.tv_update_content)).setText(entity.getContent());
        TextView cancel = (TextView) view.findViewById(R.id.tv_update_cancel);
        TextView certain = (TextView) view.findViewById(R.id.tv_update_certain);
        cancel.setText(entity.getCancel());
        certain.setText(entity.getCertain());
        CheckBox nextShow = (CheckBox) view.findViewById(R.id.cb_update_next_show);
        // A forced update never shows the don't-remind box, even when the entity asks for it.
        nextShow.setVisibility(entity.isNextShow() && !isForceUpdate ? View.VISIBLE : View.GONE);
        nextShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (listener != null) {
                    listener.checkBox(buttonView, isChecked);
                }
            }
        });
        cancel.setVisibility(isForceUpdate ? View.GONE : View.VISIBLE);
        // Not cancelable means back presses and outside taps don't dismiss it, so a forced update
        // leaves only the update button.
        setCancelable(!isForceUpdate);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissAllowingStateLoss does not throw when the click comes after the host
                // saved its state.
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.cancel();
                }
            }
        });
        certain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (listener != null) {
                    // The force flag goes with the callback so the caller knows whether the update
                    // was forced.
                    listener.certain(isForceUpdate);
                }
            }
        });
        return view;
    }
}
