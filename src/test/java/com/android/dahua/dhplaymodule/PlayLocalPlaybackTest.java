/*
 * Follows a live-view recording from capture to local playback. The online screen writes a
 * snapshot and a 20 s mp4 into the local file folders, and the local file screen lists them under
 * their date. The photo browser then passes the mp4's path to the local playback screen in an
 * intent. That screen's seek bar, play button, speed wheel and orientation button are driven in
 * turn, each checked against the play window. The second test builds local playback with no extras
 * and checks that it refuses to play.
 */
package com.android.dahua.dhplaymodule;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;

import app.component.proxy.LocalFileComponentProxy;

import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;
import com.android.dahua.dhplaymodule.playback.PlayBackLocalActivity;
import com.android.dahua.dhplaymodule.playonline.PlayOnlineActivity;
import com.android.dahua.localfilemodule.LocalfileFilesTest;
import com.android.dahua.localfilemodule.application.LocalConstant;
import com.android.dahua.localfilemodule.main.LocalFileActivity;
import com.android.dahua.localfilemodule.main.PhotoBrowserActivity;
import com.talberel.login.FrameTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayLocalPlaybackTest {

    /**
     * Searches depth-first, children in order, and returns the first NumberPicker at or below
     * view, or null if there is none.
     */
    private static NumberPicker find(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A snapshot and a 20 s recording of the live view are listed in local files under their date;
     * the recording opens in local playback, which plays, pauses, seeks, changes speed and shows the
     * time played.
     */
    @Test
    public void recordingOfTheLiveViewPlaysFromLocalFiles() throws Exception {
        // Rows 1, 2 and 4 are opened and row 5 is played, the same path the tree tests use for
        // Lobby Camera.
        PlayOnlineActivity live = PlayTestSupport.playFromTree(new int[] {1, 2, 4}, 5).get(); // Lobby Camera
        PlayWindow liveWindow = live.findViewById(R.id.play_window);
        FrameTestSupport.waitUntil(() -> liveWindow.getCellWindow(0).isPlaying());
        // Storage is emptied first, so the snapshot and recording counts below start from zero.
        LocalfileFilesTest.emptyStorage();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Mounted state and free blocks are set so capture and record have storage to write to.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000000, 500000, 500000);
        File pictures = new File(LocalConstant.Photo_File_Path);
        // list() is null while the folder does not exist yet, hence the null check before the
        // length.
        PlayTestSupport.tap(live.findViewById(R.id.play_online_ver_control_capture), () -> pictures.list() != null && pictures.list().length == 1);
        View record = live.findViewById(R.id.play_online_ver_control_record);
        PlayTestSupport.tap(record, () -> liveWindow.getCellWindow(0).getStateText().toString().contains(" rec"));
        // Twenty seconds pass between starting and stopping the recording, and this is the length
        // the seek bar and end label show later.
        PlayTestSupport.runFor(20000);
        PlayTestSupport.tap(record, () -> !liveWindow.getCellWindow(0).getStateText().toString().contains(" rec"));
        // Only names ending in .mp4 are counted, so other files in the video folder do not disturb
        // the count of one.
        File[] recordings = new File(LocalConstant.Video_File_Path).listFiles((dir, name) -> name.endsWith(".mp4"));
        assertEquals(1, recordings.length);

        LocalFileComponentProxy.startLocalFileActivity(live);
        LocalFileActivity files = LocalfileFilesTest.open(shadowOf(live).getNextStartedActivity());
        // The expected date header is built from the recording's lastModified in the yyyy.MM.dd
        // form the grid shows.
        String date = new SimpleDateFormat("yyyy.MM.dd").format(new Date(recordings[0].lastModified()));
        String shown = LocalfileFilesTest.grid(files);
        // The photo and the video may be listed in either order within the date, so both orders
        // are accepted.
        assertTrue(shown, shown.equals("[" + date + ", video, photo]") || shown.equals("[" + date + ", photo, video]"));
        // the recording's cell: the first in the row under the date (4 columns) or the second
        LocalfileFilesTest.cell(files, shown.contains("video, photo") ? 4 : 5).findViewById(com.android.dahua.localfilemodule.R.id.img_nail).performClick();
        PhotoBrowserActivity browser = Robolectric.buildActivity(PhotoBrowserActivity.class, shadowOf(files).getNextStartedActivity()).setup().get();
        ViewPager pager = browser.findViewById(com.android.dahua.localfilemodule.R.id.view_pager);
        FrameTestSupport.waitUntil(() -> pager.getAdapter() != null);
        pager.findViewById(com.android.dahua.localfilemodule.R.id.btn_play_video).performClick();
        Intent play = shadowOf(browser).getNextStartedActivity();
        // The browser must hand over the recording's absolute path unchanged under
        // Key_Local_Video_Path.
        assertEquals(recordings[0].getAbsolutePath(), play.getStringExtra("Key_Local_Video_Path"));

        ActivityController<PlayBackLocalActivity> controller = Robolectric.buildActivity(PlayBackLocalActivity.class, play).setup();
        PlayBackLocalActivity activity = controller.get();
        // After 3200 ms of run time the recording has played about three seconds, so the progress
        // checked below must lie strictly between 0 and 5.
        PlayTestSupport.runFor(3200);
        PlayWindow window = activity.findViewById(R.id.play_local_window);
        SeekBar seekBar = activity.findViewById(R.id.seek_bar);
        TextView played = activity.findViewById(R.id.tx_start_time);
        assertTrue(window.isPlaying(0));
        // The bar's maximum is the recording's length in seconds, 20, matching the end label
        // 00:00:20.
        assertEquals(20, seekBar.getMax());
        assertEquals("00:00:20", ((TextView) activity.findViewById(R.id.tx_end_time)).getText().toString());
        // The played-time label must show the bar's own progress; for example, progress 3 reads
        // 00:00:03.
        assertEquals(String.format("00:00:%02d", seekBar.getProgress()), played.getText().toString());
        assertTrue(seekBar.getProgress() > 0 && seekBar.getProgress() < 5);

        activity.findViewById(R.id.btn_play).performClick();
        assertTrue(window.getCellWindow(0).isPaused());
        activity.findViewById(R.id.btn_play).performClick();
        assertFalse(window.getCellWindow(0).isPaused());

        seekBar.setProgress(10);
        // setProgress alone does not call onStopTrackingTouch, so the listener is called directly,
        // as a finger lift would call it. The screen then plays on from second 10.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        PlayTestSupport.runFor(2500);
        assertEquals(String.format("00:00:%02d", seekBar.getProgress()), played.getText().toString());
        // After 2.5 s more, progress must be at least 10 and the label must still agree with it.
        assertTrue(seekBar.getProgress() >= 10);

        activity.findViewById(R.id.btn_vertical_control_multiple).performClick();
        PlayTestSupport.runFor(0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        NumberPicker wheel = find(dialog.getWindow().getDecorView());
        // Wheel value 4 selects 2.0x, confirmed below both by getPlaySpeed and by the x2.0 in the
        // state text.
        wheel.setValue(4);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        PlayTestSupport.runFor(0);
        assertEquals(2.0f, window.getPlaySpeed(0), 0.001f);
        assertTrue(window.getCellWindow(0).getStateText().toString().contains("x2.0"));

        // Full turns the phone; in landscape the bottom bar lies over the video, and its Play and Full are tapped
        View full = activity.findViewById(R.id.img_orientation_change);
        // Full only asks for landscape. turn then applies the landscape configuration to the same
        // controller, and the same view references are used after it.
        PlayTestSupport.tap(full, () -> activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        PlayTestSupport.turn(controller, "land");
        PlayTestSupport.tap(activity.findViewById(R.id.btn_play), () -> window.getCellWindow(0).isPaused());
        // A second tap on Full in landscape asks for portrait again.
        PlayTestSupport.tap(full, () -> activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /** Local playback opened without a file path says the file cannot be played, and plays nothing. */
    @Test
    public void withoutAFilePathTheScreenSaysSo() {
        // No intent is given, so the screen has no Key_Local_Video_Path to play.
        PlayBackLocalActivity activity = Robolectric.buildActivity(PlayBackLocalActivity.class).setup().get();
        PlayTestSupport.runFor(1200); // past the delayed start
        assertEquals("The file cannot be played", ShadowToast.getTextOfLatestToast());
        assertFalse(((PlayWindow) activity.findViewById(R.id.play_local_window)).isPlaying(0));
    }
}
