/*
 * Shared helpers for tree tests. loginAsSystem chains FrameTestSupport.start and logIn, then waits
 * for the device module to finish loading every device, so trees open with complete data. The row
 * helpers create and bind a detached view holder for a position and click it, which runs the
 * adapter's click handling without the RecyclerView being laid out. open waits on the item count
 * changing, so it only suits rows whose tap adds or removes children.
 */
package com.talberel.organiztreecomponent;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.android.business.device.DeviceModuleProxy;
import com.mm.dss.R;
import com.talberel.login.FrameTestSupport;

/** What the start screen starts, then a login to the local platform as "system", as the tree's users are. */
public final class TreeTestSupport {

    private TreeTestSupport() {
    }

    public static Context loginAsSystem() {
        Context ctx = FrameTestSupport.start();
        FrameTestSupport.logIn("system", "Admin123");
        // Device loading goes on after the login answer, so this waits separately for it to
        // finish.
        FrameTestSupport.waitUntil(() -> DeviceModuleProxy.getInstance().getBusiness().isAllDevLoadFinished());
        return ctx;
    }

    /** Ticks the check box of a tree row. */
    public static void tick(RecyclerView tree, int position) {
        RecyclerView.ViewHolder h = tree.getAdapter().createViewHolder(tree, tree.getAdapter().getItemViewType(position));
        tree.getAdapter().bindViewHolder(h, position);
        // The click goes to iv_right, the row's check view, not to the row itself.
        h.itemView.findViewById(R.id.iv_right).performClick();
    }

    /** The position of the tree row showing the given name, or -1. */
    public static int row(RecyclerView tree, String name) {
        RecyclerView.Adapter rows = tree.getAdapter();
        // A linear scan in which the first matching row wins. Rows without txt_name never match.
        for (int i = 0; i < rows.getItemCount(); i++) {
            RecyclerView.ViewHolder h = rows.createViewHolder(tree, rows.getItemViewType(i));
            rows.bindViewHolder(h, i);
            android.widget.TextView text = h.itemView.findViewById(R.id.txt_name);
            if (text != null && name.contentEquals(text.getText())) {
                return i;
            }
        }
        return -1;
    }

    /** Opens (or closes) a tree row and waits for the rows to change. */
    public static void open(RecyclerView tree, int position) {
        RecyclerView.Adapter rows = tree.getAdapter();
        int before = rows.getItemCount();
        tap(tree, position);
        // If the tap changes nothing, for example on a department with no children, waitUntil
        // fails once its time limit runs out.
        FrameTestSupport.waitUntil(() -> rows.getItemCount() != before);
    }

    /** Taps a tree row. */
    public static void tap(RecyclerView tree, int position) {
        RecyclerView.ViewHolder h = tree.getAdapter().createViewHolder(tree, tree.getAdapter().getItemViewType(position));
        tree.getAdapter().bindViewHolder(h, position);
        h.itemView.performClick();
    }
}
