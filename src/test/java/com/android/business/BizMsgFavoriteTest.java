/*
 * Exercises the favourites database through FavoriteDBProxy on a Robolectric application. A folder
 * is added, then a channel is filed in it, and a duplicate of each is refused; the channel is then
 * removed, then the folder. The store is used only after the common module has been given the
 * adapter package and its environment, so those two calls come first.
 */
package com.android.business;

import com.android.business.common.CommonModuleProxy;
import com.android.business.entity.ChannelDBO;
import com.android.business.entity.FolderDBO;
import com.android.business.favorite.FavoriteDBProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The local favourites store as the favourite component uses it: folders and the channels in them. */
@RunWith(RobolectricTestRunner.class)
public class BizMsgFavoriteTest {

    @Test
    public void folderAddChannelAndRemove() throws Exception {
        // The adapter package is set before initEnvironment, so the environment starts with it.
        CommonModuleProxy.getInstance().setPlatformSDKPackageName("com.android.business.adapter.DataAdapteeImpl");
        CommonModuleProxy.getInstance().initEnvironment(RuntimeEnvironment.getApplication());
        FavoriteDBProxy store = FavoriteDBProxy.getInstance();

        assertTrue(store.addFolder("Lobby"));
        assertFalse("a folder name is kept once", store.addFolder("Lobby"));
        FolderDBO lobby = store.getFolderDBO("Lobby");
        assertNotNull(store.addChannel(lobby, "1000001$1$0$0", "Lobby Camera", "CameraGun", "Favorites/Lobby", 3));
        assertNull("a channel is kept once per folder",
                store.addChannel(lobby, "1000001$1$0$0", "Lobby Camera", "CameraGun", "Favorites/Lobby", 3));
        assertTrue(store.checkChannelIsExists(lobby, "1000001$1$0$0"));

        List<ChannelDBO> channels = store.getChannels(lobby);
        assertEquals(1, channels.size());
        assertEquals("Lobby Camera", channels.get(0).getChannelName());
        // deleteChannel is given the entity read back from getChannels, not the arguments that
        // were passed to addChannel.
        assertTrue(store.deleteChannel(channels.get(0)));
        assertTrue(store.getChannels(lobby).isEmpty());

        // The folder is removed last so no Lobby folder is left behind. A later addFolder("Lobby")
        // in the same run would otherwise be refused as a duplicate, because a kept name makes
        // addFolder answer false.
        assertTrue(store.deleteFolder(lobby));
        assertNull(store.getFolderDBO("Lobby"));
    }
}
