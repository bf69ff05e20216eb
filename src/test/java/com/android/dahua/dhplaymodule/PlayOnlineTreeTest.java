package com.android.dahua.dhplaymodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.android.business.dpsdk.platform.LocalPlatform;
import com.android.business.favorite.FavoriteDBProxy;
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;
import com.android.dahua.dhplaymodule.common.dialog.PtzControlDialog;
import com.android.dahua.dhplaymodule.common.dialog.StreamModeDialog;
import com.android.dahua.dhplaymodule.playonline.PlayOnlineActivity;
import com.android.dahua.dhplaymodule.playonline.PlayOnlineFragment;
import com.google.gson.JsonObject;
import com.talberel.favoritecomponent.dialog.AddFavoriteDialog;
import com.talberel.login.FrameTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Live view: the title's tree button opens the organisation tree; two ticked channels play side by side; the
 * controls under the windows, and after turning the phone those over them, are shown, finger-sized and do
 * their jobs when tapped; talk turns on and off; a PTZ drag reaches the platform; a fisheye channel opens the
 * fisheye view; an offline device's channel fails.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayOnlineTreeTest {
    /** Tree rows opened to reach Headquarters / Building A / Lobby NVR: Lobby Camera (5), Lobby PTZ (6). */
    private static final int[] LOBBY_NVR = {1, 2, 4};

    @Test
    public void twoChannelsFromTheTreePlayOnTheSplit() throws Exception {
        PlayOnlineActivity screen = startWithTwoChannels().get();
        PlayWindow window = screen.findViewById(R.id.play_window);
        assertEquals(4, window.getPageCellNumber());
        // each cell shows its channel and state: Lobby Camera and Lobby PTZ
        assertEquals("1000001$1$0$0\nplaying", window.getCellWindow(0).getStateText().toString());
        assertEquals("1000001$1$0$1\nplaying", window.getCellWindow(1).getStateText().toString());

        // a snapshot of the selected window lands as a picture in the phone's DCIM/Pictures
        File pictures = new File(Environment.getExternalStorageDirectory(), "DCIM/Pictures");
        PlayTestSupport.tap(screen.findViewById(R.id.play_online_ver_control_capture), () -> PlayTestSupport.count(pictures) == 1);
        assertTrue(pictures.listFiles()[0].getName().endsWith(".jpg") && pictures.listFiles()[0].length() > 0);

        // the split button offers the layouts: nine windows, both channels still playing
        PlayTestSupport.tap(screen.findViewById(R.id.play_online_ver_control_split), () -> shown(screen) != null);
        ((DialogFragment) shown(screen)).getDialog().findViewById(R.id.ver_frame9).performClick();
        assertEquals(9, window.getPageCellNumber());
        assertTrue(window.getCellWindow(0).isPlaying() && window.getCellWindow(1).isPlaying());
    }

    @Test
    public void controlsUnderTheWindowsDoTheirJobs() throws Exception {
        PlayOnlineActivity screen = startWithTwoChannels().get();
        PlayWindow window = screen.findViewById(R.id.play_window);
        // sound and recording of the selected window (Lobby Camera)
        PlayTestSupport.tap(screen.findViewById(R.id.play_online_ver_control_sound), () -> state(window, 0).contains(" sound"));
        PlayTestSupport.tap(screen.findViewById(R.id.play_online_ver_control_record), () -> state(window, 0).contains(" rec"));
        PlayTestSupport.tap(screen.findViewById(R.id.play_online_ver_control_record), () -> !state(window, 0).contains(" rec"));
        // the stream, favourites and talk buttons open their choices
        PlayTestSupport.tap(screen.findViewById(R.id.play_online_ver_control_stream_mode), () -> shown(screen) instanceof StreamModeDialog);
        ((DialogFragment) shown(screen)).dismiss();
        PlayTestSupport.tap(screen.findViewById(R.id.play_online_ver_control_favorite), () -> shown(screen) instanceof AddFavoriteDialog);
        ((DialogFragment) shown(screen)).dismiss();

        // Lobby PTZ: PTZ opens its panel, whose preset button lists the camera's presets
        window.onWindowUserClick(1);
        PlayTestSupport.tap(screen.findViewById(R.id.play_online_ver_control_cloud), () -> shown(screen) instanceof PtzControlDialog);
        assertTrue(state(window, 1).endsWith(" ptz"));
        View panel = ((PtzControlDialog) shown(screen)).getView();
        panel.findViewById(R.id.iv_play_online_ptz_locate_dialog).performClick();
        ListView presets = panel.findViewById(R.id.lv_play_online_ptz_preset_dialog);
        FrameTestSupport.waitUntil(() -> presets.getAdapter().getCount() == 2);

        // full screen asks for landscape
        ((DialogFragment) shown(screen)).dismiss();
        PlayTestSupport.tap(screen.findViewById(R.id.play_online_ver_control_full),
                () -> screen.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Test
    public void turnedToLandscapeTheControlsOverTheWindowsDoTheirJobs() throws Exception {
        ActivityController<PlayOnlineActivity> controller = startWithTwoChannels();
        PlayOnlineActivity screen = controller.get();
        PlayWindow window = screen.findViewById(R.id.play_window);
        screen.findViewById(R.id.play_online_ver_control_full).performClick();
        PlayTestSupport.turn(controller, "land");
        // the same screen goes on: the channels keep playing, the landscape controls replace the portrait ones
        assertTrue(window == screen.findViewById(R.id.play_window) && state(window, 0).endsWith("playing")
                && state(window, 1).endsWith("playing"));
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.play_online_ver_control_layout).getVisibility());
        PlayTestSupport.tap(screen.findViewById(R.id.play_online_hor_control_sound), () -> state(window, 0).contains(" sound"));

        // more -> favourites: the channel goes into a folder
        FavoriteDBProxy favorites = FavoriteDBProxy.getInstance();
        favorites.addFolder("Lobby");
        try {
            PlayTestSupport.tap(screen.findViewById(R.id.play_online_hor_control_more), () -> PlayTestSupport.popup() != null);
            ((ViewGroup) PlayTestSupport.popup().getContentView()).getChildAt(0).performClick();
            ListView folders = PlayTestSupport.popup().getContentView().findViewById(R.id.favorite_hor_list);
            folders.performItemClick(null, 0, 0);
            assertTrue(favorites.checkChannelIsExists(favorites.getFolderDBO("Lobby"), "1000001$1$0$0"));
        } finally {
            favorites.deleteFolder(favorites.getFolderDBO("Lobby"));
        }

        // a tap on Lobby PTZ selects it and brings the controls back; PTZ shows its buttons, preset lists the presets
        window.onWindowUserClick(1);
        PlayTestSupport.tap(screen.findViewById(R.id.play_online_hor_control_cloud), () -> state(window, 1).endsWith(" ptz"));
        assertFalse(screen.findViewById(R.id.play_online_hor_control_right_layout).isShown()); // not under the PTZ strip
        PopupWindow folderPopup = PlayTestSupport.popup();
        PlayTestSupport.tap(screen.findViewById(R.id.play_online_hor_control_ptz_preset),
                () -> PlayTestSupport.popup() != folderPopup && PlayTestSupport.popup().isShowing());
    }

    /** Logs in, opens live view, and plays Lobby Camera and Lobby PTZ ticked in the tree that the title's button opens. */
    private static ActivityController<PlayOnlineActivity> startWithTwoChannels() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000000, 500000, 500000);
        ActivityController<PlayOnlineActivity> controller = PlayTestSupport.playFromTree(LOBBY_NVR, 5, 6);
        PlayWindow window = controller.get().findViewById(R.id.play_window);
        FrameTestSupport.waitUntil(() -> window.getCellWindow(1) != null && window.getCellWindow(1).isPlaying());
        return controller;
    }


    private static String state(PlayWindow window, int cell) {
        return window.getCellWindow(cell).getStateText().toString();
    }

    /** The dialog the live view shows (they all go by the screen's class name). */
    private static Fragment shown(PlayOnlineActivity screen) {
        return screen.getSupportFragmentManager().findFragmentByTag(PlayOnlineFragment.class.getName());
    }


    @Test
    public void talkButtonTurnsTalkOnAndOff() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        PlayOnlineActivity screen = PlayTestSupport.playFromTree(LOBBY_NVR, 5).get();
        PlayWindow window = screen.findViewById(R.id.play_window);
        FrameTestSupport.waitUntil(() -> window.getCellWindow(0).isPlaying());
        View talk = screen.findViewById(R.id.play_online_ver_control_talk);
        PlayTestSupport.tap(talk, talk::isSelected);
        assertEquals("Talk started", ShadowToast.getTextOfLatestToast());

        PlayTestSupport.tap(talk, () -> !talk.isSelected()); // the second tap stops the talk
        assertEquals("Talk stopped", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ptzDragStartsOnFingerDownAndStopsOnFingerUp() throws Exception {
        PlayOnlineActivity screen = PlayTestSupport.playFromTree(LOBBY_NVR, 6).get();
        PlayWindow window = screen.findViewById(R.id.play_window);
        FrameTestSupport.waitUntil(() -> window.getCellWindow(0).isPlaying());
        PlayTestSupport.tap(screen.findViewById(R.id.play_online_ver_control_cloud),
                () -> window.getCellWindow(0).getStateText().toString().endsWith(" ptz"));
        List<JsonObject> log = LocalPlatform.get().ptzLog();
        int before = log.size();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 200, 200, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
        FrameTestSupport.waitUntil(() -> log.size() > before);
        assertTrue(log.get(before).get("start").getAsBoolean());
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, 100, 200, 0));
        FrameTestSupport.waitUntil(() -> log.size() > before + 1);
        assertFalse(log.get(before + 1).get("start").getAsBoolean());
        assertEquals(3, log.get(before + 1).get("code").getAsInt()); // left
        assertEquals("1000001$1$0$1", log.get(before + 1).get("channel").getAsString());
    }

    @Test
    public void ptzZoomPressThatTheSystemCancelsStopsTheZoom() throws Exception {
        PlayOnlineActivity screen = PlayTestSupport.playFromTree(LOBBY_NVR, 6).get();
        PlayWindow window = screen.findViewById(R.id.play_window);
        FrameTestSupport.waitUntil(() -> window.getCellWindow(0).isPlaying());
        PlayTestSupport.tap(screen.findViewById(R.id.play_online_ver_control_cloud), () -> shown(screen) instanceof PtzControlDialog);
        View zoomIn = ((PtzControlDialog) shown(screen)).getView().findViewById(R.id.iv_play_online_ptz_larger_dialog);
        List<JsonObject> log = LocalPlatform.get().ptzLog();
        int before = log.size();
        long down = SystemClock.uptimeMillis();
        zoomIn.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        FrameTestSupport.waitUntil(() -> log.size() > before);
        assertTrue(log.get(before).get("start").getAsBoolean());
        zoomIn.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_CANCEL, 10, 10, 0));
        FrameTestSupport.waitUntil(() -> log.size() > before + 1);
        assertFalse(log.get(before + 1).get("start").getAsBoolean());
    }

    @Test
    public void fisheyeChannelOpensTheFisheyeViewAndItsModes() throws Exception {
        // Headquarters / Building B / Hall Fisheye (a fisheye device): Hall View
        PlayOnlineActivity screen = PlayTestSupport.playFromTree(new int[] {1, 3, 5}, 6).get();
        PlayWindow window = screen.findViewById(R.id.play_window);
        FrameTestSupport.waitUntil(() -> window.getCellWindow(0).isPlaying());
        View fisheye = screen.findViewById(R.id.play_online_ver_control_fisheye);
        FrameTestSupport.waitUntil(fisheye::isEnabled);
        PlayTestSupport.tap(fisheye, () -> window.getCellWindow(0).getStateText().toString().contains("fisheye"));
        assertEquals("1000004$1$0$0\nplaying fisheye 1/0", window.getCellWindow(0).getStateText().toString());

        DialogFragment view = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(PlayOnlineFragment.class.getName());
        RecyclerView modes = view.getDialog().findViewById(R.id.play_online_ver_fish_eye_setting);
        RecyclerView.ViewHolder mode = modes.getAdapter().createViewHolder(modes, 0);
        modes.getAdapter().bindViewHolder(mode, 1);
        mode.itemView.findViewById(R.id.play_online_ver_fish_eye_correct_img).performClick();
        assertEquals("1000004$1$0$0\nplaying fisheye 1/3", window.getCellWindow(0).getStateText().toString());
    }

    @Test
    public void fisheyeModesShowAgainOnAPageWhoseViewIsBuiltAgain() throws Exception {
        PlayOnlineActivity screen = PlayTestSupport.playFromTree(new int[] {1, 3, 5}, 6).get();
        View fisheye = screen.findViewById(R.id.play_online_ver_control_fisheye);
        FrameTestSupport.waitUntil(fisheye::isEnabled); // Hall View's first frame is drawn
        PlayTestSupport.tap(fisheye, () -> shown(screen) != null);
        // the fisheye view's pager takes the ceiling page's view down and builds it again, as for a page scrolled off and back
        DialogFragment view = (DialogFragment) shown(screen);
        ViewPager pager = view.getDialog().findViewById(R.id.csvp_play_online_fisheye_dialog);
        Fragment ceiling = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        view.getChildFragmentManager().beginTransaction().detach(ceiling).commitNow();
        view.getChildFragmentManager().beginTransaction().attach(ceiling).commitNow();
        RecyclerView modes = ceiling.getView().findViewById(R.id.play_online_ver_fish_eye_setting);
        assertTrue(modes.getAdapter() != null && modes.getAdapter().getItemCount() == 8);
    }

    @Test
    public void offlineDeviceChannelFailsToPlay() throws Exception {
        // Headquarters / Building B / Warehouse IPC (offline): Warehouse Camera
        PlayOnlineActivity screen = PlayTestSupport.playFromTree(new int[] {1, 3, 4}, 5).get();
        PlayWindow window = screen.findViewById(R.id.play_window);
        // the platform fails the stream; the app stops the cell and offers its refresh button
        FrameTestSupport.waitUntil(() -> window.getCellWindow(0).isRefreshShown());
        assertEquals("1000002$1$0$0\nstopped\nrefresh", window.getCellWindow(0).getStateText().toString());
    }
}
