/*
 * Walks the organisation tree screen after logging in as system. The rows load, departments
 * expand, counts are checked and two channels are ticked and sent to the caller. Then the search
 * panel finds channels by name. Rows are read by creating and binding a fresh view holder per
 * position instead of reading attached children, so their text is available whether or not the
 * list has been laid out. Departments are expanded through TreeTestSupport.open, which waits for
 * the item count to change.
 */
package com.talberel.organiztreecomponent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;

import com.mm.dss.R;
import com.talberel.login.FrameTestSupport;
import com.talberel.organiztreecomponent.activity.OrganizTreeActivity;
import com.velvara.ui.widget.CommonSearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** The organisation tree screen after login: a department opened shows its channels and its subtree's counts; the search finds channels by name. */
@RunWith(RobolectricTestRunner.class)
public class TreeOrganizTest {

    @Test
    public void departmentOpensToItsChannelsAndSearchFindsByName() throws Exception {
        TreeTestSupport.loginAsSystem();
        OrganizTreeActivity screen = Robolectric.buildActivity(OrganizTreeActivity.class).setup().get();
        RecyclerView tree = screen.findViewById(R.id.rv_tree);
        RecyclerView.Adapter rows = tree.getAdapter();
        // The tree fills asynchronously after the screen is built.
        FrameTestSupport.waitUntil(() -> rows.getItemCount() > 0);
        assertEquals("Favorites|Headquarters|", rowsText(tree));
        // Opening Headquarters (row 1) inserts its children right after it, which puts Building A
        // at row 2 for the next open.
        TreeTestSupport.open(tree, 1);
        TreeTestSupport.open(tree, 2);
        assertEquals("Favorites|Headquarters|Building A|Parking|Lobby NVR|Building B|", rowsText(tree));
        // A department counts the devices of its whole subtree (online/total); Headquarters holds none itself.
        FrameTestSupport.waitUntil(() -> "(3/4)(2/2)(1/1)(1/2)".equals(count(tree, 1) + count(tree, 2) + count(tree, 3) + count(tree, 5)));
        // Row 4 is Lobby NVR, and opening it inserts its two channels after it.
        TreeTestSupport.open(tree, 4);
        assertEquals("Favorites|Headquarters|Building A|Parking|Lobby NVR|Lobby Camera|Lobby PTZ|Building B|",
                rowsText(tree));
        // After that expansion, rows 5 and 6 are Lobby Camera and Lobby PTZ.
        TreeTestSupport.tick(tree, 5);
        TreeTestSupport.tick(tree, 6);
        screen.findViewById(R.id.txt_play).performClick();
        org.junit.Assert.assertTrue(screen.isFinishing()); // the two channels went to the caller

        screen.findViewById(R.id.rly_search).performClick();
        // Idling runs what the search click posted, so the search panel and its list exist before
        // the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView found = screen.findViewById(R.id.recycler_search);
        search(screen, "Camera");
        // The adapter holds more items than named rows, so the wait needs more than two items
        // while only two names are read.
        FrameTestSupport.waitUntil(() -> found.getAdapter().getItemCount() > 2);
        assertEquals("Lobby Camera|Warehouse Camera|", rowsText(found));
        search(screen, "Garage");
        FrameTestSupport.waitUntil(() -> rowsText(found).isEmpty());
        // One item with no name view means only the empty page is left.
        assertEquals(1, found.getAdapter().getItemCount()); // only the "nothing found" page
    }

    private static void search(android.app.Activity screen, String name) {
        CommonSearchView box = screen.findViewById(R.id.edit_search_input);
        box.getInnerEditText().setText(name);
        box.getInnerEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The "(online/total)" text a tree row shows once the counts posted to it have run. */
    private static String count(RecyclerView tree, int position) {
        // Binding a fresh holder starts the count work, which posts its text. Idling runs that
        // post before the text is read.
        RecyclerView.ViewHolder h = tree.getAdapter().createViewHolder(tree, tree.getAdapter().getItemViewType(position));
        tree.getAdapter().bindViewHolder(h, position);
        shadowOf(Looper.getMainLooper()).idle();
        return ((android.widget.TextView) h.itemView.findViewById(R.id.txt_count)).getText().toString();
    }

    /** The rows as drawn: name (and count text when shown). */
    private static String rowsText(RecyclerView tree) {
        RecyclerView.Adapter rows = tree.getAdapter();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rows.getItemCount(); i++) {
            RecyclerView.ViewHolder h;
            try {
                // Creating a holder can fail for the search list's empty view, which is a single
                // view already attached, so that item is skipped.
                h = rows.createViewHolder(tree, rows.getItemViewType(i));
            } catch (IllegalStateException sharedEmptyView) {
                continue; // the search list's empty view is one view, already attached
            }
            rows.bindViewHolder(h, i);
            android.widget.TextView name = h.itemView.findViewById(R.id.txt_name);
            // Rows without txt_name fall back to organiz_title. Rows with neither view are left
            // out of the string.
            name = name != null ? name : (android.widget.TextView) h.itemView.findViewById(R.id.organiz_title);
            if (name != null) {
                sb.append(name.getText()).append('|');
            }
        }
        return sb.toString();
    }
}
