// Stand-in for com.bigkoo.pickerview.view.OptionsPickerView (Android-PickerView, not served on Maven Central): called members only.
// A single-column list dialog; choosing a row reports its index as options1.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final boolean cancelable;
    private List<?> items = new ArrayList<>();
    private AlertDialog dialog;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, boolean cancelable) {
        this.context = context;
        this.listener = listener;
        this.cancelable = cancelable;
    }

    public void setPicker(List<?> options1Items) {
        items = options1Items;
    }

    public void show() {
        CharSequence[] names = new CharSequence[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(items.get(i));
        }
        // Tapping a row reports it at once with a null view; Android-PickerView reports on its
        // confirm button and passes the clicked view.
        dialog = new AlertDialog.Builder(context)
                .setItems(names, (d, which) -> listener.onOptionsSelect(which, 0, 0, null))
                .setCancelable(cancelable)
                .create();
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
