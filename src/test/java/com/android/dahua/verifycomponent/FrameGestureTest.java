/*
 * Robolectric tests that drive the gesture-lock screens with synthetic touches and check their
 * hints, activity results and stored pattern. Setup seeds the stored account values that the tests
 * rely on. Each test then sets, checks or clears a pattern through VerifyComponentProxy, which is
 * shared state read by the activities. The draw helper turns grid cell indices into touch
 * coordinates, so each test states a pattern as a plain list of cells.
 */
package com.android.dahua.verifycomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.android.business.exception.BusinessException;
import com.android.dahua.dhcommon.util.PreferenceHelper;
import com.talberel.login.FrameTestSupport;
import com.velvara.lock.gesture.patternlocker.PatternLockerView;
import com.velvara.lock.gesture.patternsetcheck.PatternCheckView;
import com.velvara.lock.gesture.patternsetcheck.PatternSetView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.component.proxy.VerifyComponentProxy;

@RunWith(RobolectricTestRunner.class)
public class FrameGestureTest {
    private Context app;

    @Before
    public void startBehindIntegrityCheck() {
        app = FrameTestSupport.start();
        // the account a login leaves behind, which keys the stored pattern
        PreferenceHelper.getInstance(app).putString("USER_NAME_HELP", "system");
        // Both values are written before every test so each one starts with an account present;
        // settingAGestureWithNoAccountKeptFails blanks the user name afterwards.
        PreferenceHelper.getInstance(app).putString("HOST_HELP", "127.0.0.1:9000");
    }

    @Test
    public void settingNeedsAMatchingConfirm() {
        // setup() takes the activity through create, start and resume, so its views exist and
        // accept touches.
        ActivityController<GestureSettingActivity> c = Robolectric.buildActivity(GestureSettingActivity.class,
                new Intent(app, GestureSettingActivity.class).putExtra("IS_SHOW_SKIP_TITLE", true)).setup();
        PatternSetView set = c.get().findViewById(R.id.patternsettingview);
        // A two-cell pattern is refused with the minimum-dots hint and does not move on to the
        // confirm step.
        draw(set.getLockerView(), 0, 1);
        assertEquals(app.getString(R.string.pattern_min_dot_notify), set.getHintView().getText().toString());
        draw(set.getLockerView(), 0, 1, 2, 5);
        assertEquals(app.getString(R.string.confirm_pattern), set.getHintView().getText().toString());
        // A four-cell pattern that differs from the first one is refused, and the activity stays
        // open for another try.
        draw(set.getLockerView(), 0, 3, 6, 7);
        assertEquals(app.getString(R.string.pattern_error_redraw), set.getHintView().getText().toString());
        assertFalse(c.get().isFinishing());

        // Drawing the first pattern again completes the setting. The password string joins the
        // cell indices, so cells 0, 1, 2, 5 give "0125".
        draw(set.getLockerView(), 0, 1, 2, 5);
        assertTrue(c.get().isFinishing());
        // This is the same result code that a successful check returns in the next test.
        assertEquals(1000, shadowOf(c.get()).getResultCode());
        assertEquals("0125", shadowOf(c.get()).getResultIntent().getStringExtra("password"));
        assertEquals("0125", VerifyComponentProxy.getGesturePswd());
    }

    @Test
    public void verifyAcceptsTheSetGestureAndRefusesAnother() throws Exception {
        VerifyComponentProxy.setGesturePswd("0125");
        assertTrue(VerifyComponentProxy.isGestureLockOpen());
        VerifyActivity verify = startVerify();
        PatternCheckView check = verify.findViewById(R.id.patterncheck);

        draw(check.getLockerView(), 0, 3, 6, 7);
        assertFalse(verify.isFinishing());
        // After one wrong draw, the hint is built with the argument 4. In the next test, the fifth
        // wrong draw triggers the lockout instead.
        assertEquals(app.getString(R.string.pattern_check_pswd_err, 4), check.getHintView().getText().toString());

        draw(check.getLockerView(), 0, 1, 2, 5);
        assertTrue(verify.isFinishing());
        assertEquals(1000, shadowOf(verify).getResultCode());
    }

    @Test
    public void fiveWrongGesturesClearTheLockAndOfferTheAccount() throws Exception {
        VerifyComponentProxy.setGesturePswd("0125");
        VerifyActivity verify = startVerify();
        PatternCheckView check = verify.findViewById(R.id.patterncheck);
        for (int i = 0; i < 5; i++) {
            draw(check.getLockerView(), 6, 7, 8, 5);
        }
        // The lockout dialog and the clearing of the lock are only checked after queued
        // main-thread work has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(VerifyComponentProxy.isGestureLockOpen());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.verify_check_failed_more_times),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Confirming the dialog finishes the verify screen with 1001 rather than the 1000 used for
        // success.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1001, shadowOf(verify).getResultCode());
    }

    @Test
    public void settingAGestureWithNoAccountKeptFails() {
        // Blanking the user name leaves no account to key the pattern, so setGesturePswd must
        // throw a BusinessException. If it returns normally, the test fails.
        PreferenceHelper.getInstance(app).putString("USER_NAME_HELP", "");
        try {
            VerifyComponentProxy.setGesturePswd("0125");
            fail("no pattern was stored, yet the setting was taken as done");
        } catch (BusinessException expected) {
        }
    }

    /**
     * The activity is returned already set up, so its views can be looked up at once.
     */
    private VerifyActivity startVerify() {
        // the intent the splash screen sends for its gesture check
        return Robolectric.buildActivity(VerifyActivity.class,
                new Intent(app, VerifyActivity.class).putExtra("KEY_VERIFY_TYPE", 0)).setup().get();
    }

    /** Drags a finger over the given cells of the 3x3 grid and lifts it. */
    static void draw(PatternLockerView view, int... cells) {
        // Views in these tests can be unlaid out with width 0, so every cell would map to the
        // origin. A 300x300 layout gives real positions.
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 300, 300);
        }
        // This uses the largest centred square. For 300x300 that gives side 300, left 0, top 0 and
        // step 100.
        float side = Math.min(view.getWidth(), view.getHeight());
        float left = (view.getWidth() - side) / 2f;
        float top = (view.getHeight() - side) / 2f;
        float step = side / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            // Each touch lands at the centre of its cell. For example, cell 5 is column 2, row 1,
            // so x is 250 and y is 150.
            float x = left + step * (cells[i] % 3) + step / 2f;
            float y = top + step * (cells[i] / 3) + step / 2f;
            // Only the first cell starts the gesture; the later cells extend it as moves.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
            // Lifting at the last cell ends the gesture, and that is when the views judge the
            // pattern. A single cell gives a DOWN then an UP at one point.
            if (i == cells.length - 1) {
                view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }
}
