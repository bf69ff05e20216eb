/*
 * Logs in as system through the tree test support and opens FavoriteFolderActivity with the intent
 * the favourites proxy starts from a blank activity. typeFolderName creates a folder through the
 * dialog from the title bar's right button. addFromLiveView puts a channel into the first folder
 * through the horizontal popup. Both helpers act on the single folders activity, and the checks
 * read the favourites database, the list counts and the title.
 */
package com.talberel.favoritecomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.android.business.device.ChannelModuleProxy;
import com.android.business.favorite.FavoriteDBProxy;
import com.mm.android.commonlib.base.BasePopupWindow;
import com.talberel.organiztreecomponent.TreeTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import common.ui.widget.dialog.FolderInputDialog;

/** Favourite folders as the favourites icon opens them, filled from the live view's add-to-favourites popup. */
@RunWith(RobolectricTestRunner.class)
public class TreeFavoriteTest {
    private FavoriteFolderActivity folders;

    @Before
    public void openFolders() throws Exception {
        // Logged in before any activity is built.
        TreeTestSupport.loginAsSystem();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        app.component.proxy.FavoriteComponentProxy.startFavoritesFolderActivity(home);
        // The proxy's own intent is replayed, so the folders screen gets exactly the extras the
        // proxy gives it.
        Intent open = shadowOf(home).getNextStartedActivity();
        folders = Robolectric.buildActivity(FavoriteFolderActivity.class, open).setup().get();
    }

    private void typeFolderName(String name) {
        folders.findViewById(R.id.right).performClick();
        // Idling lets the input dialog's fragment attach before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        FolderInputDialog input = (FolderInputDialog) folders.getSupportFragmentManager()
                .findFragmentByTag(FavoriteFolderActivity.class.getName());
        // The name is typed straight into the field, then the positive button submits it.
        input.getEditText().setText(name);
        ((AlertDialog) input.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void addFromLiveView(String channelId) throws Exception {
        BasePopupWindow popup = app.component.proxy.FavoriteComponentProxy.getFavoriteHorPopWindow(folders,
                ChannelModuleProxy.getInstance().getChannelBySn(channelId));
        ListView list = popup.getContentView().findViewById(R.id.favorite_hor_list);
        // Clicks the first row, built fresh from the adapter; in these tests that is the only
        // folder.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
    }

    @Test
    public void refusedFolderNameStoresNothing() {
        // The name contains a space, so it is refused with a toast and nothing is stored.
        typeFolderName("Front door");
        assertEquals(folders.getString(R.string.favorite_name_has_space), ShadowToast.getTextOfLatestToast());
        assertTrue(FavoriteDBProxy.getInstance().getFolders().isEmpty());
    }

    @Test
    public void folderGetsTwoChannelsAndLosesOne() throws Exception {
        typeFolderName("Lobby");
        ListView folderList = folders.findViewById(R.id.favorite_folder_list);
        assertEquals(1, folderList.getAdapter().getCount());

        // Two different channel ids are added to the same first folder.
        addFromLiveView("1000001$1$0$0");
        addFromLiveView("1000001$1$0$1");

        folderList.performItemClick(folderList.getAdapter().getView(0, null, folderList), 0, 0);
        Intent open = shadowOf(folders).getNextStartedActivity();
        FavoriteChannelActivity channels = Robolectric.buildActivity(FavoriteChannelActivity.class, open).setup().get();
        ListView channelList = channels.findViewById(R.id.favorite_channel_list);
        assertEquals(2, channelList.getAdapter().getCount());
        // The title shows the folder name with its channel count in parentheses.
        assertEquals("Lobby(2)", ((TextView) channels.findViewById(R.id.title_center)).getText().toString());

        // Selects the first channel, deletes it, and confirms; the idle lets the title refresh to
        // Lobby(1).
        channelList.performItemClick(channelList.getAdapter().getView(0, null, channelList), 0, 0);
        channels.findViewById(R.id.btn_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Lobby(1)", ((TextView) channels.findViewById(R.id.title_center)).getText().toString());
    }
}
