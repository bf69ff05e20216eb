/*
 * Exercises the home tab of the main frame after logging in as system: the recently played list,
 * favourite folders, the module search and the alarm card. Tests seed data through business
 * singletons (the recent-channel manager, the favourite DB, the platform push extension) either
 * before or after building the page with homePage. They then wait for the page's loaders through
 * rows or waitUntil. homePage also stores the activity in main, which the search test reads for
 * the started intent, so homePage must run before main is used.
 */
package com.talberel.mainpagemodule.mainpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.android.business.device.ChannelModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.FolderDBO;
import com.android.business.entity.RecentChannel;
import com.android.business.dpsdk.platform.MsgPlatformExtension;
import com.android.business.favorite.FavoriteDBProxy;
import com.android.dahua.recentplaymodule.api.RecentChannelManager;
import com.mm.dss.R;
import com.talberel.favoritecomponent.FavoriteFolderActivity;
import com.talberel.framecomponent.MainActivity;
import com.talberel.login.FrameTestSupport;
import com.talberel.organiztreecomponent.TreeTestSupport;
import com.velvara.ui.widget.CommonSearchView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The home tab of the main frame (logged in behind the integrity check). */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    /**
     * Looked up once per test. Its serial code and name are both seed data and expected text.
     */
    private ChannelInfo channel;
    private MainActivity main;

    @Before
    public void logIn() throws Exception {
        TreeTestSupport.loginAsSystem();
        // Fetched only after loginAsSystem has waited for all devices to load, so the channel list
        // is complete.
        channel = ChannelModuleProxy.getInstance().getChannelBySn("1000001$1$0$0");
    }

    private View homePage() {
        // Each call builds a new MainActivity and replaces main.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainPageFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no home tab");
    }

    /** The rows of a list once the page's loaders have filled it with at least {@code rows} rows. */
    private static RecyclerView rows(View page, int listId, int rows) {
        RecyclerView list = page.findViewById(listId);
        // Waits until the adapter has at least rows items and as many attached children as items,
        // so getChildAt reaches every item. For example, rows 2 with 3 items but 2 children keeps
        // waiting.
        FrameTestSupport.waitUntil(() -> list.getAdapter().getItemCount() >= rows && list.getChildCount() == list.getAdapter().getItemCount());
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void homeTabShowsTheRecentlyPlayedChannel() {
        // Seeded before the page is built, with the current time, so the first load of the history
        // list holds it as the newest entry.
        RecentChannelManager.getInstance(RuntimeEnvironment.getApplication())
                .addRecentChannel(new RecentChannel(channel.getChnSncode(), channel.getName(), "", System.currentTimeMillis()));
        // row 0 is the (hidden) empty row, then the newest first
        assertEquals(channel.getName(), text(rows(homePage(), R.id.recycler_main_history, 2).getChildAt(1), R.id.tx_channel_name));
    }

    @Test
    public void homeTabShowsTheFavouriteFolder() throws Exception {
        FavoriteDBProxy favorites = FavoriteDBProxy.getInstance();
        favorites.addFolder("Gate");
        FolderDBO gate = favorites.getFolderDBO("Gate");
        // The finally block removes the folder even when an assertion fails.
        try {
            favorites.addChannel(gate, channel.getChnSncode(), channel.getName(), "", "", 0);
            ChannelInfo second = ChannelModuleProxy.getInstance().getChannelBySn("1000001$1$0$1");
            favorites.addChannel(gate, second.getChnSncode(), second.getName(), "", "", 0);
            RecyclerView folders = rows(homePage(), R.id.recycler_main_favorite, 2);
            List<String> shown = new ArrayList<>();
            // The last two adapter items are not folders and are skipped. With 4 items, only rows
            // 0 and 1 are read.
            for (int i = 0; i < folders.getAdapter().getItemCount() - 2; i++) {
                // Each folder is rendered as "name:count", so Gate holding the two channels added
                // above reads "Gate:2".
                shown.add(text(folders.getChildAt(i), R.id.tx_favorite_name) + ":" + text(folders.getChildAt(i), R.id.tx_favorite_counts));
            }
            assertTrue(shown.toString(), shown.contains("Gate:2"));
        } finally {
            favorites.deleteFolder(gate);
        }
    }

    @Test
    public void moduleSearchFindsAModuleByTitleAndOpensIt() {
        ((CommonSearchView) homePage().findViewById(R.id.tx_main_search)).getInnerEditText().performClick();
        // Clicking the search view's inner edit text starts the search screen, which is built here
        // from the captured intent.
        ModuleSearchActivity search = Robolectric.buildActivity(ModuleSearchActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        EditText box = ((CommonSearchView) search.findViewById(R.id.edit_search_input)).getInnerEditText();
        box.setText("Gate");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // "Gate" matches no module title, so the search toasts its empty message instead of
        // listing results.
        assertEquals(search.getString(R.string.module_search_is_null), ShadowToast.getTextOfLatestToast());

        box.setText("Fav");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // rows takes a View, so the search list is looked up through the window's decor view.
        RecyclerView results = rows(search.getWindow().getDecorView(), R.id.module_search_list, 1);
        assertEquals(1, results.getAdapter().getItemCount());
        assertEquals(search.getString(R.string.MODULE_FAVORITE), ((TextView) results.getChildAt(0)).getText().toString());
        results.getChildAt(0).performClick();
        assertEquals(FavoriteFolderActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pushedAlarmShowsOnTheHomeAlarmCard() {
        View page = homePage();
        // Raised after the page is built, so the alarm reaches the card through the push path, not
        // the first load. The device code matches the first part of the channel serial used in
        // setUp, and the card is expected to name that channel.
        MsgPlatformExtension.get().raiseAlarm("HOME1", "1000001", 0, 3, "");
        // The card only becomes visible after the alarm has passed through background work, so the
        // test polls.
        FrameTestSupport.waitUntil(() -> page.findViewById(R.id.layout_main_alarm).getVisibility() == View.VISIBLE);
        assertEquals("Motion detection", text(page, R.id.tx_alarm_type));
        assertEquals(channel.getName(), text(page, R.id.tx_alarm_source_name));
    }
}
