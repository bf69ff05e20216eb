/*
 * Shared steps for the play screen tests: they set up the business layer and log in, move the main
 * looper's clock forward so delayed posts run, and drive views with synthetic touch events the way
 * a finger would. tap and drag both go through onScreen, which scrolls a view into sight and
 * checks its size, and then through touch, which sends the events to the root view and flushes the
 * looper. playFromTree chains a login, the live view screen and the organisation tree into one
 * ready controller.
 */
package com.android.dahua.dhplaymodule;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.android.business.common.CommonModuleProxy;
import com.android.dahua.dhplaymodule.playonline.PlayOnlineActivity;
import com.talberel.login.FrameTestSupport;
import com.talberel.organiztreecomponent.TreeTestSupport;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start of the play tests: the business layer as SplashActivity sets it up, and a login to the local platform. */
final class PlayTestSupport {
    private PlayTestSupport() {
    }

    static void login() throws Exception {
        CommonModuleProxy.getInstance().setPlatformSDKPackageName("com.android.business.adapter.DataAdapteeImpl");
        CommonModuleProxy.getInstance().initEnvironment(RuntimeEnvironment.getApplication());
        // The login comes last, once the business layer has its adapter package and its
        // environment.
        FrameTestSupport.logIn("system", "Admin123");
    }

    /** Lets the main looper's clock run on (delayed posts of the play screens). */
    static void runFor(long millis) {
        // idleFor moves the paused main looper's clock on and runs every task due within that
        // span, so runFor(0) runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /**
     * Live view after a login as "system": the title's tree button opens the organisation tree, the rows
     * in open are opened in turn, the rows in tick ticked and played.
     */
    static ActivityController<PlayOnlineActivity> playFromTree(int[] open, int... tick) {
        TreeTestSupport.loginAsSystem();
        ActivityController<PlayOnlineActivity> controller = Robolectric.buildActivity(PlayOnlineActivity.class).setup();
        PlayOnlineActivity screen = controller.get();
        screen.findViewById(R.id.right).performClick();
        FrameTestSupport.waitUntil(() -> screen.findViewById(R.id.rv_tree) != null);
        RecyclerView tree = screen.findViewById(R.id.rv_tree);
        // The indices in open only mean something once the tree lists more than one row.
        FrameTestSupport.waitUntil(() -> tree.getAdapter().getItemCount() > 1);
        // All rows are opened before any is ticked, and each index is read against the tree as it
        // stands at that moment, after the earlier opens.
        for (int row : open) {
            TreeTestSupport.open(tree, row);
        }
        for (int row : tick) {
            TreeTestSupport.tick(tree, row);
        }
        screen.findViewById(R.id.txt_play).performClick();
        runFor(1000); // the screen loads the chosen channels 200 ms later
        return controller;
    }

    /** Lets the main looper's clock run on, up to 3 s, until something holds. */
    static void runUntil(BooleanSupplier done) {
        // Worked bound: at most 30 steps of 100 ms, which is 3 s of looper time, stopping as soon
        // as done holds. The assertion then fails the test if done still does not hold.
        for (int i = 0; i < 30 && !done.getAsBoolean(); i++) {
            runFor(100);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Taps a control as a finger does: it must be shown, enabled and at least 40 dp each way on the screen (scrolled
     * to), and a touch at its middle, sent to its window, must reach it and do its job. The play screens drop a tap
     * within 800 ms of the last one (and read that guard twice in a tap, dropping it when a millisecond passes
     * between the two reads), so a tap waits, and is tried again while the job is not done.
     */
    static void tap(View control, BooleanSupplier done) throws InterruptedException {
        String name = control.getResources().getResourceEntryName(control.getId());
        assertTrue(name + " is enabled", control.isEnabled());
        Rect seen = onScreen(control, name);
        // i == 0 makes the first tap unconditional. After that it taps again while the job is not
        // done, up to 10 taps in all. Each try first sleeps 850 ms of real time, past the 800 ms
        // guard, so a tap can take about 8.5 s at worst.
        for (int i = 0; i == 0 || i < 10 && !done.getAsBoolean(); i++) {
            Thread.sleep(850);
            // The end point equals the start point, so touch sends no move event and the result is
            // a plain tap at the visible centre.
            touch(control.getRootView(), seen.exactCenterX(), seen.exactCenterY(), seen.exactCenterX());
        }
        assertTrue(name + " does its job when tapped", done.getAsBoolean());
    }

    /** Drags a finger across a view's middle, from its centre by the given share of its width (negative: to the left). */
    static void drag(View view, float share) {
        Rect seen = onScreen(view, view.getResources().getResourceEntryName(view.getId()));
        // Example: a share of -0.25 on a view 400 px wide ends the finger 100 px left of the
        // centre.
        touch(view.getRootView(), seen.exactCenterX(), seen.exactCenterY(), seen.exactCenterX() + share * view.getWidth());
    }

    /** The part of a view on the screen once scrolled to: at least 40 dp each way of a shown view. */
    private static Rect onScreen(View view, String name) {
        assertTrue(name + " is shown", view.isShown());
        // A frame runs both before and after the scroll request, so the measured rectangle
        // reflects the latest changes and the scroll.
        runFor(50); // a frame lays out what changed
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        runFor(50);
        Rect seen = new Rect();
        boolean visible = view.getGlobalVisibleRect(seen);
        // The 40 dp bound is turned into pixels: with density 2, the part of the view that shows
        // must be at least 80 px wide and 80 px tall.
        float dp = view.getResources().getDisplayMetrics().density;
        assertTrue(name + " is on the screen, 40 dp or more each way: " + seen,
                visible && seen.width() >= 40 * dp && seen.height() >= 40 * dp);
        return seen;
    }

    private static void touch(View root, float x, float y, float toX) {
        // All three events share one down time. The move comes 20 ms after it and the up 40 ms
        // after it, and the up lands where the move ended, so a drag finishes away from its start.
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        if (toX != x) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, toX, y, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, y, 0));
        // Runs the tasks the touch handlers posted for now, before the caller checks the result.
        runFor(0);
    }

    /** Turns the phone: the screen gets the new orientation as Android hands it over (a configuration change). */
    static void turn(ActivityController<?> screen, String orientation) {
        // The leading plus adds the orientation to the current qualifiers instead of replacing all
        // of them.
        RuntimeEnvironment.setQualifiers("+" + orientation);
        screen.configurationChange();
        runFor(100);
    }

    /** The popup window shown last. */
    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** How many files a folder holds (0 when it does not exist yet). */
    static int count(File folder) {
        String[] files = folder.list();
        // list returns null for a folder that does not exist, and that case counts as 0.
        return files == null ? 0 : files.length;
    }
}
