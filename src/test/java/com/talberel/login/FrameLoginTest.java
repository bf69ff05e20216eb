/*
 * Drives the login screen under Robolectric after FrameTestSupport.start has set up the business
 * modules and service-bus components, as the splash screen would. Each test gets a freshly built
 * LoginActivity, fills its fields through FrameTestSupport.fill and clicks the login button. It
 * then either follows the chain of started activities (gesture setup, then the main frame) or
 * reads the latest toast. Activity starts are only recorded by Robolectric, so the test answers
 * them by hand with receiveResult.
 */
package com.talberel.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.android.dahua.verifycomponent.GestureSettingActivity;
import com.mm.dss.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class FrameLoginTest {
    private LoginActivity login;

    @Before
    public void openLoginBehindIntegrityCheck() {
        // start runs before the activity is created, so the modules and components the login click
        // relies on are already initialised.
        Context app = FrameTestSupport.start();
        // the intent the splash screen sends to the login screen
        login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(app, LoginActivity.class).putExtra("Key_Need_Show_Agreement", false)).setup().get();
    }

    @Test
    public void newUserLogsInThroughGestureSetupIntoTheMainFrame() {
        FrameTestSupport.fill(login, "127.0.0.1", "9000", "system", "Admin123");
        login.findViewById(R.id.txt_login).performClick();
        // The login answer arrives from background work, so the test polls until an activity start
        // is queued. It peeks, so the intent stays queued for the next line.
        FrameTestSupport.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent gesture = shadowOf(login).getNextStartedActivity();
        assertEquals(GestureSettingActivity.class.getName(), gesture.getComponent().getClassName());
        assertTrue(gesture.getBooleanExtra("IS_SHOW_SKIP_TITLE", false));

        // the user skips the gesture: the login screen goes on into the main frame
        shadowOf(login).receiveResult(gesture, 0, null);
        // The main-frame start is read right after receiveResult with no wait, so the login screen
        // starts it directly when it handles the cancelled result (code 0 is RESULT_CANCELED).
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals("com.talberel.framecomponent.MainActivity", main.getComponent().getClassName());
        // The login screen finishes itself once it has handed over to the main frame.
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordAndEmptyFieldsShowTheirMessages() {
        FrameTestSupport.fill(login, "127.0.0.1", "9000", "system", "");
        login.findViewById(R.id.txt_login).performClick();
        // The toast is checked at once, with no polling, so the empty-password check happens on
        // the click itself before anything asynchronous.
        assertEquals(login.getString(R.string.login_usernameandpwd_empty_warning), ShadowToast.getTextOfLatestToast());

        FrameTestSupport.fill(login, "127.0.0.1", "9000", "system", "wrong");
        login.findViewById(R.id.txt_login).performClick();
        // A wrong password goes through the asynchronous login, so its error toast only shows
        // after the answer is posted back, and waitUntil polls for it.
        FrameTestSupport.waitUntil(() -> login.getString(R.string.username_password_error).equals(ShadowToast.getTextOfLatestToast()));
    }

}
