/*
 * Shared helpers that bring the business modules up once, make sure a platform session is logged
 * in, and turn the modules' handler-based answers into blocking calls. A test builds a handler
 * around an AtomicReference and passes it to an asynchronous module call. It then awaits the
 * reference, which idles the Robolectric main looper until the handler has stored a copy of the
 * answer. until is the general wait underneath, bounded by a 15 s deadline.
 */
package com.android.business;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import com.android.business.common.BaseHandler;
import com.android.business.common.CommonModuleImpl;
import com.android.business.common.CommonModuleProxy;
import com.android.business.common.ErrorCodeParser;
import com.android.business.dpsdk.platform.LocalPlatform;
import com.android.business.message.MessageModuleProxy;
import com.android.business.push.export.PushInterface;
import com.android.business.user.UserModuleProxy;
import com.android.dahua.dhcommon.util.PreferenceHelper;

import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import static org.robolectric.Shadows.shadowOf;

/** Starts the business modules as SplashActivity does, logs in as LoginActivity does, and waits for answers. */
final class BizMsgTestSupport {
    /**
     * Guards the one-time module setup; it is read and set only inside the synchronized
     * startLoggedIn.
     */
    private static boolean started;

    /**
     * Safe to call from every test. The module setup runs only while started is false, but the
     * login check runs on every call. It returns the application context either way.
     */
    static synchronized Context startLoggedIn() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        if (!started) {
            CommonModuleProxy.getInstance().setPlatformSDKPackageName("com.android.business.adapter.DataAdapteeImpl");
            CommonModuleProxy.getInstance().initPushTypes(Collections.singletonList(PushInterface.PushType.eDSSPush));
            CommonModuleProxy.getInstance().initEnvironment(ctx);
            ErrorCodeParser.init(ctx);
            UserModuleProxy.instance().init();
            MessageModuleProxy.instance().initMsgGroup(ctx);
            started = true;
        }
        if (!LocalPlatform.get().isLoggedIn()) {
            // other tests may have logged out: log in again as LoginActivity does
            PreferenceHelper.getInstance(ctx).putInt("Protocel", 0); // as SplashActivity does
            CommonModuleImpl.getInstance().setHost("127.0.0.1:9000");
            AtomicReference<Message> login = new AtomicReference<>();
            UserModuleProxy.instance().asynLoginPlaintextPswd("system", "Admin123", handler(login));
            // A login answer other than what == 1 stops the calling test before its own steps run.
            if (await(login).what != 1) {
                throw new AssertionError("login failed");
            }
        }
        return ctx;
    }

    /**
     * Builds a main-looper handler whose handleBusiness stores a copy of each answer in result; a
     * later answer overwrites an earlier one.
     */
    static BaseHandler handler(final AtomicReference<Message> result) {
        return new BaseHandler(Looper.getMainLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                // The Looper recycles a Message once it has been dispatched, so a copy is stored
                // to keep what and obj readable by the waiting test.
                Message copy = Message.obtain();
                copy.copyFrom(msg);
                result.set(copy);
            }
        };
    }

    /**
     * Returns the first Message the handler has stored. The reference is never cleared here, so
     * each AtomicReference serves a single answer.
     */
    static Message await(final AtomicReference<Message> result) {
        return until(new Callable<Message>() {
            @Override
            public Message call() {
                return result.get();
            }
        });
    }

    /** Runs the main looper until the condition answers non-null (or true), at most 15 s. */
    static <T> T until(Callable<T> condition) {
        // Example: a condition answering null or Boolean.FALSE is polled about every 20 ms, after
        // each idle of the main looper. That gives at most roughly 750 passes before the 15000 ms
        // deadline throws.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // Idling runs every task already posted to the main looper, which is where the
            // handlers built above deliver their answers.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                T v = condition.call();
                if (v != null && !Boolean.FALSE.equals(v)) {
                    return v;
                }
                Thread.sleep(20);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no answer from the business layer");
    }

    private BizMsgTestSupport() {
    }
}
