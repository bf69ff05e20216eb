package com.android.dahua.dhplaymodule;

import android.os.Looper;

import com.android.business.common.CommonModuleProxy;
import com.talberel.login.FrameTestSupport;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Start of the play tests: the business layer as SplashActivity sets it up, and a login to the local platform. */
final class PlayTestSupport {
    private PlayTestSupport() {
    }

    static void login() throws Exception {
        CommonModuleProxy.getInstance().setPlatformSDKPackageName("com.android.business.adapter.DataAdapteeImpl");
        CommonModuleProxy.getInstance().initEnvironment(RuntimeEnvironment.getApplication());
        FrameTestSupport.logIn("system", "Admin123");
    }

    /** Lets the main looper's clock run on (delayed posts of the play screens). */
    static void runFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }
}
