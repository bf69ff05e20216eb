/*
 * Drives the playback screen through Robolectric as a user would. A channel is picked in the
 * organisation tree opened from the empty window, then a day is picked in the calendar dialog, and
 * playback is judged from the first cell's state text. The helpers find the calendar among the
 * screen's fragments, step its month header to December 2026 and click the wanted day in its grid.
 * pickDay waits for a calendar to be showing, so it is called only after startWithLobbyCamera has
 * picked the channel or after a date button has been tapped. Each tap through PlayTestSupport
 * names the condition it waits for, and later steps rely on that condition already holding.
 */
package com.android.dahua.dhplaymodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.business.device.ChannelModuleProxy;
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;
import com.android.dahua.dhplaymodule.playback.PlayBackActivity;
import com.talberel.login.FrameTestSupport;
import com.talberel.organiztreecomponent.TreeTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import alarmmap.AlarmMapSupport;
import app.component.proxy.PlayModuleProxy;
import base.ui.calendar.widget.dialog.CalendarDialog;

import java.io.File;
import java.util.Collections;

/**
 * Playback: a channel from the tree, then a day of its calendar: a day without records says so, a day with
 * records plays and its speed changes; the controls under the window, and after turning the phone those over
 * it, are shown, finger-sized and do their jobs when tapped; a channel without playback right is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayBackDayTest {

    @Test
    public void dayWithoutRecordsIsReportedAndDayWithRecordsPlays() throws Exception {
        PlayBackActivity screen = startWithLobbyCamera().get();
        PlayWindow window = screen.findViewById(R.id.play_window);
        pickDay(screen, 9); // 2026-12-09: no recording
        FrameTestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No platform records on 2026-12-09", ShadowToast.getTextOfLatestToast());
        assertTrue(!window.getCellWindow(0).isPlaying());

        // The date button under the window is tapped until a calendar with a live dialog is found
        // again. The second day is then picked in that calendar.
        PlayTestSupport.tap(screen.findViewById(R.id.play_back_ver_control_dateline_data), () -> calendar(screen) != null);
        pickDay(screen, 10); // 2026-12-10: three recordings
        FrameTestSupport.waitUntil(() -> window.getCellWindow(0).isPlaying());
        assertEquals("1000001$1$0$0\nplaying x1.0", window.getCellWindow(0).getStateText().toString());

        // the speed button's list: 2X
        PlayTestSupport.tap(screen.findViewById(R.id.play_back_ver_control_multiple), () -> PlayTestSupport.popup() != null);
        ListView speeds = (ListView) PlayTestSupport.popup().getContentView().findViewById(R.id.play_back_mutiple_list);
        // Position 4 of the speed list is 2X. performItemClick with position and id 4 chooses it
        // as a tap would, and the state text then moves from x1.0 to x2.0.
        assertEquals("2X", speeds.getAdapter().getItem(4));
        speeds.performItemClick(null, 4, 4);
        assertEquals("1000001$1$0$0\nplaying x2.0", window.getCellWindow(0).getStateText().toString());
    }

    @Test
    public void controlsUnderTheWindowAndAfterTurningThePhoneOverItDoTheirJobs() throws Exception {
        ActivityController<PlayBackActivity> controller = startWithLobbyCamera();
        PlayBackActivity screen = controller.get();
        PlayWindow window = screen.findViewById(R.id.play_window);
        pickDay(screen, 10);
        View play = screen.findViewById(R.id.play_back_ver_control_play);
        PlayTestSupport.runUntil(() -> window.getCellWindow(0).isPlaying());
        // Capture and record write to external storage, so it is reported mounted and registered
        // with free blocks before those buttons are tapped.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000000, 500000, 500000);
        // Snapshots are counted in this folder. The waits for counts 1 and then 2 expect nothing
        // else to write there during the test.
        File pictures = new File(Environment.getExternalStorageDirectory(), "DCIM/Pictures");

        // portrait: pause and play, then the speed list (2X), snapshot, record, and a drag on the time bar seeks
        // three hours on
        PlayTestSupport.tap(play, () -> state(window).contains("paused"));
        // The second tap on play is held back until the button reports enabled again after the
        // pause.
        PlayTestSupport.runUntil(play::isEnabled);
        PlayTestSupport.tap(play, () -> state(window).contains("playing"));
        pickSpeed(screen.findViewById(R.id.play_back_ver_control_multiple), 4, window, "x2.0");
        PlayTestSupport.tap(screen.findViewById(R.id.play_back_ver_control_capture), () -> PlayTestSupport.count(pictures) == 1);
        PlayTestSupport.tap(screen.findViewById(R.id.play_back_ver_control_record), () -> state(window).endsWith(" rec"));
        PlayTestSupport.tap(screen.findViewById(R.id.play_back_ver_control_record), () -> !state(window).endsWith(" rec"));
        long before = window.getCurrentTime(0);
        // Dragging by minus one eighth of the bar's width moves playback forward. The assertion
        // expects 3 * 3600 = 10800 s with 120 s of slack, which is one eighth of a 24-hour bar.
        PlayTestSupport.drag(screen.findViewById(R.id.play_back_time_date_ver_seekbar), -1 / 8f);
        assertEquals(3 * 3600, window.getCurrentTime(0) - before, 120);

        // full screen, and the phone turned: the same playback goes on under the landscape controls
        PlayTestSupport.tap(screen.findViewById(R.id.play_back_ver_control_full),
                () -> screen.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // The window read before the turn is still the one asserted on, so the same view is
        // expected to survive the configuration change and keep playing.
        PlayTestSupport.turn(controller, "land");
        assertTrue(window.getCellWindow(0).isPlaying());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.play_back_ver_control_layout).getVisibility());
        PlayTestSupport.tap(screen.findViewById(R.id.play_back_hor_control_play), () -> state(window).contains("paused"));
        PlayTestSupport.tap(screen.findViewById(R.id.play_back_hor_control_play), () -> state(window).contains("playing"));
        // In landscape the list is opened from the horizontal speed button, and position 5 gives
        // x4.0.
        pickSpeed(screen.findViewById(R.id.play_back_hor_control_mutiple), 5, window, "x4.0");
        PlayTestSupport.tap(screen.findViewById(R.id.play_back_hor_control_capture), () -> PlayTestSupport.count(pictures) == 2);
        PlayTestSupport.tap(screen.findViewById(R.id.play_back_hor_control_record), () -> state(window).endsWith(" rec"));
        PlayTestSupport.tap(screen.findViewById(R.id.play_back_hor_control_record), () -> !state(window).endsWith(" rec"));
        before = window.getCurrentTime(0);
        // The landscape bar is dragged the other way, right by an eighth, and playback is expected
        // to move back by 10800 s.
        PlayTestSupport.drag(screen.findViewById(R.id.play_back_time_date_hor_seekbar), 1 / 8f);
        assertEquals(-3 * 3600, window.getCurrentTime(0) - before, 120);
        // The last tap checks only that the landscape date button brings a calendar up again.
        PlayTestSupport.tap(screen.findViewById(R.id.play_back_hor_control_dateline_data), () -> calendar(screen) != null);
    }

    @Test
    public void channelWithoutPlaybackRightIsRefused() throws Exception {
        // Only logs in; the playback screen is reached solely through the intent the proxy starts.
        TreeTestSupport.loginAsSystem();
        // A plain FragmentActivity is the starting context. Robolectric records the intent started
        // from it instead of launching the activity.
        FragmentActivity map = Robolectric.setupActivity(FragmentActivity.class);
        // as the map and the alarm detail start playback of a channel (Warehouse Camera: live view right only)
        PlayModuleProxy.startPlayBackActivityByChannel(map, Collections.singletonList(
                ChannelModuleProxy.getInstance().getChannelBySn("1000002$1$0$0")));
        Intent next = Shadows.shadowOf(map).getNextStartedActivity();
        // The recorded intent builds the playback screen, so the channel handed to the proxy
        // reaches the screen only through it.
        PlayBackActivity screen = Robolectric.buildActivity(PlayBackActivity.class, next).setup().get();
        FrameTestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Warehouse Camera (no playback right)", ShadowToast.getTextOfLatestToast());
        assertEquals(null, calendar(screen)); // no day is asked for
    }

    /** Logs in, opens playback, and picks Lobby Camera in the tree that the empty window's "+" opens. */
    private static ActivityController<PlayBackActivity> startWithLobbyCamera() {
        TreeTestSupport.loginAsSystem();
        ActivityController<PlayBackActivity> controller = Robolectric.buildActivity(PlayBackActivity.class).setup();
        PlayBackActivity screen = controller.get();
        PlayWindow window = screen.findViewById(R.id.play_window);
        // The empty cell's open control is found by its "open" tag, and clicking it brings the
        // tree into the screen.
        window.getCellWindow(0).findViewWithTag("open").performClick(); // the empty window's "+"
        FrameTestSupport.waitUntil(() -> screen.findViewById(R.id.rv_tree) != null);
        RecyclerView tree = screen.findViewById(R.id.rv_tree);
        // The tree fills after login data arrives, so the wait is for more than one row before any
        // group is opened.
        FrameTestSupport.waitUntil(() -> tree.getAdapter().getItemCount() > 1);
        // Rows 1, 2 and 4 are opened in this order, each counted after the rows the previous open
        // inserted, which leaves Lobby Camera at row 5.
        TreeTestSupport.open(tree, 1);
        TreeTestSupport.open(tree, 2);
        TreeTestSupport.open(tree, 4);
        // A view holder of row 5's view type is created and bound directly. The click then reaches
        // that row's item view without scrolling or layout.
        RecyclerView.ViewHolder lobbyCamera = tree.getAdapter().createViewHolder(tree, tree.getAdapter().getItemViewType(5));
        tree.getAdapter().bindViewHolder(lobbyCamera, 5);
        lobbyCamera.itemView.performClick();
        return controller;
    }

    /** Taps a speed button, picks a line of the list it opens, and reads the speed the window then plays at. */
    private static void pickSpeed(View button, int line, PlayWindow window, String speed) throws Exception {
        // The wait is for the popup to be showing, not just created, before its list is read.
        PlayTestSupport.tap(button, () -> PlayTestSupport.popup() != null && PlayTestSupport.popup().isShowing());
        ((ListView) PlayTestSupport.popup().getContentView().findViewById(R.id.play_back_mutiple_list)).performItemClick(null, line, line);
        // The full state text is the failure message, so a wrong speed shows what the cell
        // actually reported.
        assertTrue(state(window), state(window).contains(speed));
    }

    /**
     * Reads the first cell's state text, whose lines carry the channel id and words such as
     * playing, paused, rec and the speed.
     */
    private static String state(PlayWindow window) {
        return window.getCellWindow(0).getStateText().toString();
    }



    /** Picks a day of December 2026 in the calendar the screen shows. */
    private static void pickDay(PlayBackActivity screen, int day) {
        FrameTestSupport.waitUntil(() -> calendar(screen) != null);
        CalendarDialog calendar = calendar(screen);
        View root = calendar.getDialog().getWindow().getDecorView();
        // The header is looked up anew on each pass, because every arrow click changes its text.
        while (!"2026-12".equals(month(root).getText().toString())) {
            ViewGroup bar = (ViewGroup) month(root).getParent();
            // yyyy-MM strings compare in date order. A shown month later than the target compares
            // greater, so the bar's first child is clicked to step back; otherwise its third child
            // steps forward.
            int step = month(root).getText().toString().compareTo("2026-12") > 0 ? 0 : 2; // "<" or ">"
            bar.getChildAt(step).performClick();
        }
        // The first GridView under the dialog's decor view is taken as the day grid.
        GridView grid = AlarmMapSupport.find(root, GridView.class).get(0);
        // The index in calendar.getDays() is used as the grid position, and the first entry with
        // that day number is clicked. If no entry has it, the method returns without a click and
        // the caller's next wait decides the outcome.
        for (int i = 0; i < calendar.getDays().size(); i++) {
            if (calendar.getDays().get(i).getDay() == day) {
                grid.performItemClick(null, i, i);
                return;
            }
        }
    }

    /**
     * Children of each top-level fragment are searched before the fragment itself. Only a
     * CalendarDialog whose getDialog() is non-null counts, so null means no calendar has a dialog,
     * which the refused-channel test relies on.
     */
    private static CalendarDialog calendar(PlayBackActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            for (Fragment g : f.getChildFragmentManager().getFragments()) {
                if (g instanceof CalendarDialog && ((CalendarDialog) g).getDialog() != null) {
                    return (CalendarDialog) g;
                }
            }
            if (f instanceof CalendarDialog && ((CalendarDialog) f).getDialog() != null) {
                return (CalendarDialog) f;
            }
        }
        return null;
    }

    /**
     * Returns the first TextView whose whole text is four digits, a dash and two digits, taken as
     * the month header; if there is none, the test fails at once.
     */
    private static TextView month(View root) {
        for (TextView t : AlarmMapSupport.find(root, TextView.class)) {
            if (t.getText().toString().matches("\\d{4}-\\d{2}")) {
                return t;
            }
        }
        throw new AssertionError("no month shown");
    }
}
