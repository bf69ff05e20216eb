/*
 * Checks the three ways SplashActivity can leave the launch. Left alone, it stops at the
 * data-illegal dialog and starts nothing. Calling onResult(true) registers the frame and login
 * components and opens the guide. Calling onResult(false) opens guest mode and finishes. Each test
 * builds a fresh splash in legacy looper mode.
 */
package com.mm.dss.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.mm.dss.login.GuideActivity;
import com.talberel.servicebus.ComponentRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;


// Its own sandbox (a looper mode of its own): the start chain sets up the business singletons
// for the whole process, which the business tests set up in their own way.
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.LEGACY)
public class BusStartChainTest {

    @Test
    public void launcherStopsAtTheDataIllegalDialog() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs posted work so that the dialog from the launch check is showing.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(splash.getString(com.mm.dss.R.string.main_err_data_illegal),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // No recorded start means the launch stopped at the dialog.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void behindTheCheckComponentsRegisterAndTheGuideOpens() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Calls the integrity check's callback directly, as if the check had passed.
        splash.onResult(true);
        shadowOf(Looper.getMainLooper()).idle();
        // The registry is keyed by implementation class names, given as strings.
        assertNotNull(ComponentRegistry.getInstance().getComponent("com.talberel.framecomponent.servicebus.FrameComponentServiceImpl"));
        assertNotNull(ComponentRegistry.getInstance().getComponent("com.mm.dss.login.servicebus.LoginModuleServiceImpl"));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void refusingTheAgreementOpensGuestMode() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // No looper idle is needed, because the guest start is already recorded when the test
        // reads it.
        splash.onResult(false);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals("com.talberel.mainpagemodule.mainpage.GuestMainActivity", next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
