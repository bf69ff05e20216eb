package com.android.dahua.dhplaymodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.support.v4.app.DialogFragment;

import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;
import com.android.dahua.dhplaymodule.playonline.PlayOnlineActivity;
import com.android.dahua.dhplaymodule.playonline.PlayOnlineFragment;
import com.talberel.login.FrameTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

/** Live view: the title's tree button opens the organisation tree; two ticked channels play side by side; a snapshot is saved; the split changes. */
@RunWith(RobolectricTestRunner.class)
public class PlayOnlineTreeTest {

    @Test
    public void twoChannelsFromTheTreePlayOnTheSplit() throws Exception {
        // Headquarters / Building A / Lobby NVR: Lobby Camera, Lobby PTZ
        PlayOnlineActivity screen = PlayTestSupport.playFromTree(new int[] {1, 2, 4}, 5, 6);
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
}
