// Stand-in for Android-PullToRefresh's PullToRefreshListView (com.handmark.pulltorefresh.library), not
// served: a PullToRefreshBase of a ListView whose first row is the library's loading header, so the
// adapter's rows start at list position 1.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;
import android.widget.Space;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView list = new ListView(context);
        // An empty Space stands in for the library's loading-view header row.
        list.addHeaderView(new Space(context), null, false);
        return list;
    }
}
