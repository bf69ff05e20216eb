package com.android.dahua.dhplaymodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.android.business.dpsdk.platform.LocalPlatform;
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;
import com.android.dahua.dhplaymodule.playonline.PlayOnlineActivity;
import com.android.dahua.dhplaymodule.playonline.PlayOnlineFragment;
import com.google.gson.JsonObject;
import com.talberel.login.FrameTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/**
 * Live view: the title's tree button opens the organisation tree; two ticked channels play side by side; a snapshot
 * is saved; the split changes; talk turns on and off; a PTZ drag reaches the platform; a fisheye channel opens the
 * fisheye view; an offline device's channel fails.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayOnlineTreeTest {
    /** Tree rows opened to reach Headquarters / Building A / Lobby NVR: Lobby Camera (5), Lobby PTZ (6). */
    private static final int[] LOBBY_NVR = {1, 2, 4};

    @Test
    public void twoChannelsFromTheTreePlayOnTheSplit() throws Exception {
        PlayOnlineActivity screen = PlayTestSupport.playFromTree(LOBBY_NVR, 5, 6);
        PlayWindow window = screen.findViewById(R.id.play_window);
        FrameTestSupport.waitUntil(() -> window.getCellWindow(1) != null && window.getCellWindow(1).isPlaying());
        assertEquals(4, window.getPageCellNumber());
        // each cell shows its channel and state: Lobby Camera and Lobby PTZ
        assertEquals("1000001$1$0$0\nplaying", window.getCellWindow(0).getStateText().toString());
        assertEquals("1000001$1$0$1\nplaying", window.getCellWindow(1).getStateText().toString());

        // a snapshot of the selected window lands as a picture in the phone's DCIM/Pictures
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000000, 500000, 500000);
        screen.findViewById(R.id.play_online_ver_control_capture).performClick();
        File[] pictures = new File(Environment.getExternalStorageDirectory(), "DCIM/Pictures").listFiles();
        assertEquals(1, pictures.length);
        assertTrue(pictures[0].getName().endsWith(".jpg") && pictures[0].length() > 0);

        // the split button offers the layouts: nine windows, both channels still playing
        String tag = PlayOnlineFragment.class.getName();
        PlayTestSupport.tapUntil(screen.findViewById(R.id.play_online_ver_control_split),
                () -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment splits = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
        splits.getDialog().findViewById(R.id.ver_frame9).performClick();
        assertEquals(9, window.getPageCellNumber());
        assertTrue(window.getCellWindow(0).isPlaying() && window.getCellWindow(1).isPlaying());
    }

    @Test
    public void talkButtonTurnsTalkOnAndOff() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        PlayOnlineActivity screen = PlayTestSupport.playFromTree(LOBBY_NVR, 5);
        PlayWindow window = screen.findViewById(R.id.play_window);
        FrameTestSupport.waitUntil(() -> window.getCellWindow(0).isPlaying());
        View talk = screen.findViewById(R.id.play_online_ver_control_talk);
        PlayTestSupport.tapUntil(talk, talk::isSelected);
        assertEquals("Talk started", ShadowToast.getTextOfLatestToast());

        PlayTestSupport.tapUntil(talk, () -> !talk.isSelected()); // the second tap stops the talk
        assertEquals("Talk stopped", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ptzDragStartsOnFingerDownAndStopsOnFingerUp() throws Exception {
        PlayOnlineActivity screen = PlayTestSupport.playFromTree(LOBBY_NVR, 6);
        PlayWindow window = screen.findViewById(R.id.play_window);
        FrameTestSupport.waitUntil(() -> window.getCellWindow(0).isPlaying());
        PlayTestSupport.tapUntil(screen.findViewById(R.id.play_online_ver_control_cloud),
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
    public void fisheyeChannelOpensTheFisheyeViewAndItsModes() throws Exception {
        // Headquarters / Building B / Hall Fisheye (a fisheye device): Hall View
        PlayOnlineActivity screen = PlayTestSupport.playFromTree(new int[] {1, 3, 5}, 6);
        PlayWindow window = screen.findViewById(R.id.play_window);
        FrameTestSupport.waitUntil(() -> window.getCellWindow(0).isPlaying());
        View fisheye = screen.findViewById(R.id.play_online_ver_control_fisheye);
        FrameTestSupport.waitUntil(fisheye::isEnabled);
        PlayTestSupport.tapUntil(fisheye, () -> window.getCellWindow(0).getStateText().toString().contains("fisheye"));
        assertEquals("1000004$1$0$0\nplaying fisheye 1/0", window.getCellWindow(0).getStateText().toString());

        DialogFragment view = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(PlayOnlineFragment.class.getName());
        RecyclerView modes = view.getDialog().findViewById(R.id.play_online_ver_fish_eye_setting);
        RecyclerView.ViewHolder mode = modes.getAdapter().createViewHolder(modes, 0);
        modes.getAdapter().bindViewHolder(mode, 1);
        mode.itemView.findViewById(R.id.play_online_ver_fish_eye_correct_img).performClick();
        assertEquals("1000004$1$0$0\nplaying fisheye 1/3", window.getCellWindow(0).getStateText().toString());
    }

    @Test
    public void offlineDeviceChannelFailsToPlay() throws Exception {
        // Headquarters / Building B / Warehouse IPC (offline): Warehouse Camera
        PlayOnlineActivity screen = PlayTestSupport.playFromTree(new int[] {1, 3, 4}, 5);
        PlayWindow window = screen.findViewById(R.id.play_window);
        // the platform fails the stream; the app stops the cell and offers its refresh button
        FrameTestSupport.waitUntil(() -> window.getCellWindow(0).isRefreshShown());
        assertEquals("1000002$1$0$0\nstopped\nrefresh", window.getCellWindow(0).getStateText().toString());
    }
}
