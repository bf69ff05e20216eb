/*
 * Holds a list of crumbs and redraws the whole row of TextViews from it on every change. addCrumb
 * appends one; tapping a crumb removes all crumbs after it, redraws and then tells the listener
 * which crumb was tapped. setNeedTransSkin redraws with or without the fixed text colour.
 */
package com.mm.android.commonlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Breadcrumb path ("root > a > b"). Tapping a crumb drops the crumbs after it and reports it.
 * With skin translation on, crumb text takes the theme's text colour instead of a fixed one.
 */
public class CrumbViewEx extends HorizontalScrollView {
    /**
     * key lets the caller identify a level; only value is shown.
     */
    public static class Crumb {
        public final String key;
        public final String value;

        public Crumb(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    public interface OnCrumbClickListener {
        void onCrumbClick(Crumb item);
    }

    private final LinearLayout row;
    private final List<Crumb> crumbs = new ArrayList<>();
    private OnCrumbClickListener listener;
    private boolean needTransSkin;

    public CrumbViewEx(Context context) {
        this(context, null);
    }

    public CrumbViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        // A HorizontalScrollView holds a single child, so all crumb views go into this one row.
        addView(row);
    }

    public void setNeedTransSkin(boolean needTransSkin) {
        this.needTransSkin = needTransSkin;
        refresh();
    }

    public void setClickListener(OnCrumbClickListener listener) {
        this.listener = listener;
    }

    public void addCrumb(String key, String value) {
        crumbs.add(new Crumb(key, value));
        refresh();
    }

    private void onCrumbClicked(int index) {
        while (crumbs.size() > index + 1) crumbs.remove(crumbs.size() - 1);
        refresh();
        if (listener != null) listener.onCrumbClick(crumbs.get(index));
    }

    private void refresh() {
        row.removeAllViews();
        for (int i = 0; i < crumbs.size(); i++) {
            // Copied into a final local so each click listener keeps its own position.
            final int index = i;
            TextView text = new TextView(getContext());
            // Every crumb but the first gets the separator in front, giving root > a > b.
            text.setText(i == 0 ? crumbs.get(i).value : " > " + crumbs.get(i).value);
            // Opaque dark grey when skinning is off; with skinning on, no colour is set, so the
            // text keeps the theme's colour.
            if (!needTransSkin) text.setTextColor(0xFF333333);
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCrumbClicked(index);
                }
            });
            row.addView(text);
        }
    }
}
