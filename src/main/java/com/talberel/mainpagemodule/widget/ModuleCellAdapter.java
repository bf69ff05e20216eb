/*
 * Shared base of the two module grids: it inflates every cell as a ModuleViewHolder and holds the
 * edit flag that subclasses read when binding.
 */
package com.talberel.mainpagemodule.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/** Base of the module grids of the module settings screen: module cells and the edit-mode flag. */
abstract class ModuleCellAdapter extends RecyclerView.Adapter<ModuleViewHolder> {
    protected final Context context;
    protected boolean editMode;

    ModuleCellAdapter(Context context) {
        this.context = context;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Rebinds every cell so that the marks and click handling follow the new mode.
        notifyDataSetChanged();
    }

    @Override
    public ModuleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ModuleViewHolder.create(LayoutInflater.from(context), parent);
    }
}
