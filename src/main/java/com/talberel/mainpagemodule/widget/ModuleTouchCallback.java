/*
 * Connects ItemTouchHelper to SelectedModuleAdapter. While drag is enabled, a long press starts a
 * drag in any of the four directions and each step is passed to moveItem. Swiping is never
 * allowed.
 */
package com.talberel.mainpagemodule.widget;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/** Drag-to-reorder of the chosen modules, on only while the screen is in edit mode. */
public class ModuleTouchCallback extends ItemTouchHelper.Callback {
    private final SelectedModuleAdapter adapter;
    private boolean dragEnabled;

    public ModuleTouchCallback(SelectedModuleAdapter adapter) {
        this.adapter = adapter;
    }

    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return dragEnabled;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // Read when a drag begins, so setDragEnabled takes effect from the next touch without a
        // redraw.
        return makeMovementFlags(dragEnabled ? dragFlags : 0, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        return adapter.moveItem(from.getAdapterPosition(), to.getAdapterPosition());
    }

    /**
     * Required by the base class; with swipe flags of 0 it is not reached.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
