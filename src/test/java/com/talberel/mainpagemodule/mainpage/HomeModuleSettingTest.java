/*
 * Removes a module from the home page through the module-settings screen and checks that the home
 * grid loses one tile. The test logs in, builds MainActivity, finds the MainPageFragment's grid
 * and waits for the favourites and More tiles. It then opens settings from the last tile, switches
 * to edit mode, deselects favourites, saves and goes back. The grid captured before leaving is
 * polled afterwards, so the home page must reload its modules into that same view.
 */
package com.talberel.mainpagemodule.mainpage;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mm.dss.R;
import com.talberel.framecomponent.MainActivity;
import com.talberel.login.FrameTestSupport;
import com.talberel.organiztreecomponent.TreeTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Module settings, reached from the home page's "More". A sandbox of its own (one more instrumented
 * package makes it one): the components keep one home page per process, and under Robolectric it
 * stays with the first frame built in a sandbox (earlier tests' frames are never destroyed).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.talberel.mainpagemodule.widget")
public class HomeModuleSettingTest {

    /**
     * Reads only attached children, so it sees the tiles laid out at that moment, not every
     * adapter item.
     */
    private static List<String> titles(RecyclerView grid) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            titles.add(((TextView) grid.getChildAt(i).findViewById(R.id.tvModuleName)).getText().toString());
        }
        return titles;
    }

    @Test
    public void settingsTakeAModuleOffTheHomePage() {
        TreeTestSupport.loginAsSystem();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Keeps the view of the last MainPageFragment found. If there is none, page stays null
            // and the next lookup throws.
            page = f instanceof MainPageFragment ? f.getView() : page;
        }
        RecyclerView grid = page.findViewById(R.id.recycler_module);
        String favourites = main.getString(R.string.MODULE_FAVORITE);
        // Both tiles must be present before the grid is counted, so the count taken next covers
        // the full module set.
        FrameTestSupport.waitUntil(() -> titles(grid).contains(favourites) && titles(grid).contains(main.getString(R.string.MODULE_MORE)));
        int before = grid.getChildCount();
        // The last child is clicked as More, which holds only while that tile is laid out last.
        grid.getChildAt(before - 1).performClick(); // More
        ModuleSettingActivity settings = Robolectric.buildActivity(ModuleSettingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        settings.findViewById(R.id.text_right).performClick(); // Edit
        RecyclerView chosen = settings.findViewById(R.id.module_recycle_selected);
        // this screen's window gets no layout pass under Robolectric: lay the list out by hand
        chosen.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        chosen.layout(0, 0, 1000, chosen.getMeasuredHeight());
        // In edit mode a selected tile's title ends with " -". If no tile matches, indexOf gives
        // -1, getChildAt returns null and the click throws.
        chosen.getChildAt(titles(chosen).indexOf(favourites + " -")).performClick();
        settings.findViewById(R.id.text_right).performClick(); // Done: saved
        settings.findViewById(R.id.left).performClick(); // back: the home page reloads its modules

        // Polls the original grid until it has exactly one child fewer than before More was
        // clicked.
        FrameTestSupport.waitUntil(() -> grid.getChildCount() == before - 1);
        assertTrue(titles(grid).toString(), !titles(grid).contains(favourites));
    }
}
