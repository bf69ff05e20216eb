/*
 * Holds its own copy of the chosen modules. setData, addItem and removeItem change that copy and
 * notify the grid. ModuleTouchCallback drives moveItem while dragging. A tap reports a delete in
 * edit mode and a click otherwise, in both cases by the module's label.
 */
package com.talberel.mainpagemodule.widget;

import android.content.Context;
import android.view.View;

import com.talberel.dssdecouplelibrary.tab.TabConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The user's chosen home modules. In edit mode a tap removes a module ("-") and a drag reorders;
 * otherwise a tap opens it. Changes are reported to the listener by module key.
 */
public class SelectedModuleAdapter extends ModuleCellAdapter {

    public interface SelectedModuleListener {
        boolean onItemMove(int fromPosition, int toPosition);

        boolean onItemDelete(String moduleKey);

        void onItemClick(String moduleKey);
    }

    private final List<TabConfig> items = new ArrayList<>();
    private final SelectedModuleListener listener;

    public SelectedModuleAdapter(Context context, List<TabConfig> items, SelectedModuleListener listener) {
        super(context);
        this.listener = listener;
        setData(items);
    }

    public void setData(List<TabConfig> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addItem(TabConfig config) {
        if (config != null) {
            items.add(config);
            notifyItemInserted(items.size() - 1);
        }
    }

    public void removeItem(TabConfig config) {
        // Finds the first entry equal to config; when none is found, nothing changes.
        int index = items.indexOf(config);
        if (index >= 0) {
            items.remove(index);
            notifyItemRemoved(index);
        }
    }

    /** Moves an item while dragging; the listener keeps the saved order in step. */
    public boolean moveItem(int from, int to) {
        // Any position outside the list, such as -1 for a holder no longer in the adapter, refuses
        // the move.
        if (from < 0 || to < 0 || from >= items.size() || to >= items.size()) {
            return false;
        }
        // The two entries trade places: moving from 1 to 2 on A, B, C gives A, C, B.
        Collections.swap(items, from, to);
        notifyItemMoved(from, to);
        // The drag goes on only if the listener accepts, and with no listener it is accepted; the
        // adapter's list has already changed either way.
        return listener == null || listener.onItemMove(from, to);
    }

    @Override
    public void onBindViewHolder(ModuleViewHolder holder, int position) {
        final TabConfig config = items.get(position);
        holder.bind(config, editMode ? "-" : null);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                if (editMode) {
                    // Only reports the key; the row leaves the grid when the owner calls
                    // removeItem.
                    listener.onItemDelete(config.getLabel());
                } else {
                    listener.onItemClick(config.getLabel());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
