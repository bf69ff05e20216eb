/*
 * Shows one group of modules. A cell is bound with a "+" mark when edit mode is on and its key is
 * not among the selected keys, and a tap on it then reports an add. Outside edit mode a tap
 * reports a click. An already selected cell in edit mode does nothing.
 */
package com.talberel.mainpagemodule.widget;

import android.content.Context;
import android.view.View;

import com.talberel.dssdecouplelibrary.tab.TabConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The modules of one industry on the module settings screen. A tap reports the module key; in edit
 * mode a module not yet chosen shows "+" and a tap on it reports an add.
 */
public class ModuleGridAdapter extends ModuleCellAdapter {

    public interface ModuleClickListener {
        void onItemClick(String module);

        void onItemAdd(String module);
    }

    private final List<TabConfig> modules;
    private final ModuleClickListener listener;
    /**
     * Kept by reference, not copied; setSelectedKeys redraws the grid, but edits to the same list
     * made elsewhere need a redraw too.
     */
    private List<String> selectedKeys = new ArrayList<>();

    public ModuleGridAdapter(Context context, List<TabConfig> modules, ModuleClickListener listener) {
        super(context);
        this.modules = modules;
        this.listener = listener;
    }

    public void setSelectedKeys(List<String> selectedKeys) {
        this.selectedKeys = selectedKeys;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ModuleViewHolder holder, int position) {
        final TabConfig config = modules.get(position);
        // Worked out at bind time and captured by the listener, so a change of mode or keys takes
        // effect only after the cells are bound again.
        final boolean addable = editMode && !selectedKeys.contains(config.getLabel());
        holder.bind(config, addable ? "+" : null);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                if (addable) {
                    listener.onItemAdd(config.getLabel());
                } else if (!editMode) {
                    listener.onItemClick(config.getLabel());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return modules == null ? 0 : modules.size();
    }
}
