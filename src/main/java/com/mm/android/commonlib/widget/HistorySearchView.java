/*
 * Keeps search history in one list and rebuilds the whole view from it whenever it changes. init
 * replaces the list and wiring, while addHistory and a clear tap change the list, and every change
 * ends in refresh. refresh drops all child views and adds one tappable row per entry plus a clear
 * row. A tapped row writes its text into the search box given to init and passes it to the
 * listener together with an array copy of the whole history. The listener and box stay null until
 * init and are skipped while null.
 */
package com.mm.android.commonlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * List of earlier searches, newest first, with a "Clear history" row. Tapping an entry puts it in
 * the search box and searches it again.
 */
public class HistorySearchView extends LinearLayout {
    public interface HistoryListener {
        void onSearch(String query, String[] historys);

        void onClearHistory();
    }

    /**
     * Index 0 is the newest entry, and refresh shows rows in this order.
     */
    final List<String> history = new ArrayList<>();
    private HistoryListener listener;
    private TextView input;
    private int maxCount;
    /**
     * Read by refresh for each row, so a change shows only after the next refresh, which the
     * subclass setter triggers.
     */
    boolean clickDecorated = true;

    public HistorySearchView(Context context) {
        this(context, null);
    }

    public HistorySearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void init(HistoryListener listener, String[] items, TextView input, short maxCount) {
        this.listener = listener;
        this.input = input;
        // Zero or a negative count turns trimming off. init itself never trims, so a longer items
        // array stays whole until the next addHistory.
        this.maxCount = maxCount;
        history.clear();
        if (items != null) history.addAll(Arrays.asList(items));
        refresh();
    }

    /** Puts the keyword first (once) and drops the oldest entries beyond the maximum. */
    public void addHistory(String keyword) {
        // Removing first keeps each keyword once: adding "b" to [a, b, c] gives [b, a, c]. With
        // maxCount 3, adding "d" to [a, b, c] gives [d, a, b].
        history.remove(keyword);
        history.add(0, keyword);
        while (maxCount > 0 && history.size() > maxCount) history.remove(history.size() - 1);
        refresh();
    }

    public String[] getHistoryStrings() {
        return history.toArray(new String[0]);
    }

    void onEntryClicked(String text) {
        if (input != null) input.setText(text);
        if (listener != null) listener.onSearch(text, getHistoryStrings());
    }

    void onClearClicked() {
        history.clear();
        refresh();
        // The list is emptied and redrawn before the listener hears of it, so the view is already
        // empty when the callback runs.
        if (listener != null) listener.onClearHistory();
    }

    void refresh() {
        removeAllViews();
        float d = getResources().getDisplayMetrics().density;
        for (final String entry : history) {
            TextView row = new TextView(getContext());
            row.setText(entry);
            if (clickDecorated) row.setBackgroundResource(android.R.drawable.list_selector_background);
            row.setPadding((int) (12 * d), (int) (10 * d), (int) (12 * d), (int) (10 * d));
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onEntryClicked(entry);
                }
            });
            addView(row);
        }
        if (!history.isEmpty()) {
            TextView clear = new TextView(getContext());
            clear.setText("Clear history");
            clear.setPadding((int) (12 * d), (int) (10 * d), (int) (12 * d), (int) (10 * d));
            clear.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClearClicked();
                }
            });
            addView(clear);
        }
    }
}
