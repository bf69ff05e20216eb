/*
 * Adapts the shared history list to the pad group tree's listener: init wraps the given listener
 * in a HistoryListener that forwards search and clear one to one, and the parent does the rest.
 */
package com.mm.android.commonlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * History list of the pad group tree search; the same list with the tree's listener names. Click
 * decoration is the pressed highlight of the rows.
 */
public class HistorySearchViewForPadGroupTree extends HistorySearchView {
    public interface OnHistoryListener {
        void onSearchSubmit(String text, String[] historyStrings);

        void clearHistory();
    }

    public HistorySearchViewForPadGroupTree(Context context) {
        super(context);
    }

    public HistorySearchViewForPadGroupTree(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * listener must not be null, because the wrapper calls it without the null check the parent
     * uses for its own listener.
     */
    public void init(final OnHistoryListener listener, String[] items, TextView input, short maxCount) {
        super.init(new HistoryListener() {
            @Override
            public void onSearch(String query, String[] historys) {
                listener.onSearchSubmit(query, historys);
            }

            @Override
            public void onClearHistory() {
                listener.clearHistory();
            }
        }, items, input, maxCount);
    }

    /**
     * Redraws at once so existing rows gain or lose the pressed-state background; false leaves
     * rows with no selector background.
     */
    public void setClickDecorated(boolean clickDecorated) {
        this.clickDecorated = clickDecorated;
        refresh();
    }
}
