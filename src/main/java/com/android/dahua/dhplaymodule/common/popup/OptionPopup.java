/*
 * Builds a vertical column of text rows from the labels, one per index, and lets subclasses react
 * through onOption. A click stores the index as selected, dismisses, then calls onOption, so
 * getSelectedIndex already returns the new index inside that callback. Every change to selection
 * or enablement repaints all rows through refresh.
 */
package com.android.dahua.dhplaymodule.common.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.android.commonlib.base.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * A side popup of the play screens with one row per option; the chosen row is reported by index.
 */
public abstract class OptionPopup extends BasePopupWindow {
    private final List<TextView> rows = new ArrayList<>();
    private int selectedIndex = -1;

    protected OptionPopup(Context context, String... labels) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xCC000000);
        // 12 density-independent pixels in screen pixels; rows get twice that on the left and
        // right.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < labels.length; i++) {
            // Copied into a final local so each click listener keeps its own row index.
            final int index = i;
            TextView row = new TextView(context);
            row.setText(labels[i]);
            row.setGravity(Gravity.CENTER);
            row.setPadding(pad * 2, pad, pad * 2, pad);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedIndex(index);
                    dismiss();
                    onOption(index);
                }
            });
            rows.add(row);
            content.addView(row);
        }
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Run once so the rows start white before any selection.
        refresh();
    }

    /** The user chose the option at this index. */
    protected abstract void onOption(int index);

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        refresh();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Indexes outside the rows are ignored. Android does not deliver clicks to a disabled view, so
     * a greyed row cannot be chosen.
     */
    public void setOptionEnabled(int index, boolean enabled) {
        if (index >= 0 && index < rows.size()) {
            rows.get(index).setEnabled(enabled);
            refresh();
        }
    }

    /** The row of an option, as shown. */
    public TextView getOptionView(int index) {
        // Throws IndexOutOfBoundsException for an index outside the rows.
        return rows.get(index);
    }

    public int getOptionCount() {
        return rows.size();
    }

    private void refresh() {
        for (int i = 0; i < rows.size(); i++) {
            TextView row = rows.get(i);
            // Disabled wins over selected: a selected row that is disabled is drawn grey, not
            // blue.
            row.setTextColor(!row.isEnabled() ? Color.GRAY : i == selectedIndex ? Color.rgb(0x2D, 0x7F, 0xF9) : Color.WHITE);
        }
    }
}
