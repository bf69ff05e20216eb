package com.android.dahua.dhplaymodule;

import android.os.Looper;
import android.os.Message;

import com.android.business.common.BaseHandler;
import com.android.business.common.CommonModuleProxy;
import com.android.business.user.UserModuleProxy;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start of the play tests: the business layer as SplashActivity sets it up, and a login to the local platform. */
final class PlayTestSupport {
    private PlayTestSupport() {
    }

    static void login() throws Exception {
        CommonModuleProxy.getInstance().setPlatformSDKPackageName("com.android.business.adapter.DataAdapteeImpl");
        CommonModuleProxy.getInstance().initEnvironment(RuntimeEnvironment.getApplication());
        CommonModuleProxy.getInstance().setHost("127.0.0.1:9000");
        final Object[] result = new Object[1];
        UserModuleProxy.instance().asynLoginPlaintextPswd("system", "Admin123", new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                result[0] = msg;
            }
        });
        waitFor(() -> result[0] != null);
    }

    /** Runs the main looper until the condition holds (background work posts back to it). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Lets the main looper's clock run on (delayed posts of the play screens). */
    static void runFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }
}
