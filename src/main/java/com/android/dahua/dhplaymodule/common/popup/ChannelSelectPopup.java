/*
 * Shows a string list in a wrap-sized popup, keeps one selected position and tells a listener when
 * a row is tapped. The adapter colours each row from the selected field, so setSelected must
 * refresh the adapter after changing it. A tap first marks the row, then closes the popup, then
 * calls the listener. Subclasses reuse the popup and pass a narrower listener type.
 */
package com.android.dahua.dhplaymodule.common.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dahua.dhplaymodule.R;
import com.mm.android.commonlib.base.BasePopupWindow;

import java.util.List;

/**
 * A small list popup (used for play speeds): shows the items, marks the selected one and reports the
 * chosen position.
 */
public class ChannelSelectPopup extends BasePopupWindow {

    /** Each screen overrides the callback it listens to. */
    public abstract static class ChannelSelectListener {
        /**
         * All three callbacks receive the same 0-based row position on every tap; a listener that
         * overrides none of them hears nothing.
         */
        public void onChannelSelected(int position) {
        }

        public void onSelect(int position) {
        }

        public void onSpeedSelected(int level) {
        }
    }

    private final ListView listView;
    /**
     * -1 matches no row, so nothing is highlighted until a position is set.
     */
    private int selected = -1;

    protected ChannelSelectPopup(Context context, final List<String> items, final ChannelSelectListener listener) {
        super(context);
        View content = LayoutInflater.from(context).inflate(R.layout.play_back_mutiple_hor_popwindow, null);
        listView = (ListView) content.findViewById(R.id.play_back_mutiple_list);
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows may be recycled views, so the colour is set on every call, for both the
                // highlighted and the plain case.
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setTextColor(position == selected ? Color.rgb(0x2D, 0x7F, 0xF9) : Color.WHITE);
                return view;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setSelected(position);
                dismiss();
                if (listener != null) {
                    listener.onChannelSelected(position);
                    listener.onSelect(position);
                    listener.onSpeedSelected(position);
                }
            }
        });
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Measuring with no limits gives the content a measured size before the popup is first
        // shown.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
    }

    public static ChannelSelectPopup create(Context context, List<String> items, ChannelSelectListener listener) {
        return new ChannelSelectPopup(context, items, listener);
    }

    /**
     * A position outside the list is stored as given and simply highlights no row.
     */
    public void setSelected(int position) {
        selected = position;
        ((ArrayAdapter<?>) listView.getAdapter()).notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        setSelected(position);
    }

    public int getSelected() {
        return selected;
    }
}
