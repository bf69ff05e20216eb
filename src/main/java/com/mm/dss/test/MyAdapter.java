/*
 * Adapts the activity's mList strings to a list view. The adapter keeps no copy, so the count, the
 * items and the row text are read live from the owning TestActivity each time the view asks.
 * getView reuses a TextView row when it is handed one.
 */
package com.mm.dss.test;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class MyAdapter extends BaseAdapter {

    /**
     * Owner whose mList backs every lookup, so the adapter stays in step with whatever the list
     * holds at the moment it is asked.
     */
    final TestActivity activity;

    MyAdapter(TestActivity activity) {
        this.activity = activity;
    }
    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        return activity.mList.size();
    }
    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int position) {
        return activity.mList.get(position);
    }
    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so an id changes if items are inserted or
        // reordered.
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // Only a fresh row is styled here; a recycled convertView already has the black size-30
        // text and the padding, so just its text is reset below.
        if (convertView == null) {
            
            TextView v = new TextView(activity);
            view = v;
            v.setTextColor(Color.BLACK);
            v.setTextSize(30);
            v.setPadding(12, 12, 12, 12);
        } else {
            view = convertView;
        }
        ((TextView) view).setText(activity.mList.get(position));
        return view;
    }
}
