/*
 * Robolectric tests driving UserModuleProxy and the push module against the local platform the way
 * the screens do. setUp starts the business core and keeps its context, and tearDown logs out so
 * each test begins logged out. BizCoreTestSupport.login returns a Message with what 1 and the
 * UserInfo on success, or what 2 and an error code in arg1 on failure. Push tests register
 * watchers or local broadcast receivers before the platform sends, then poll the main looper,
 * through which local broadcasts are delivered.
 */
package com.android.business;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.android.business.common.ErrorCodeParser;
import com.android.business.common.PushMessageCode;
import com.android.business.dpsdk.platform.LocalPlatform;
import com.android.business.entity.RecentChannel;
import com.android.business.entity.UserInfo;
import com.android.business.push.export.PushModuleProxy;
import com.android.business.push.export.PushWatcher;
import com.android.business.user.UserModuleProxy;
import com.android.dahua.recentplaymodule.api.RecentChannelManager;
import com.google.gson.JsonObject;
import com.mm.dss.app.DSSApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Login, logout, first-login check and platform pushes, through UserModuleProxy and the push module as the screens use them. */
@RunWith(RobolectricTestRunner.class)
public class BizCoreUserTest {
    /**
     * Used for local broadcasts and the recent-channel store.
     */
    private Context ctx;

    @Before
    public void setUp() throws Exception {
        ctx = BizCoreTestSupport.start();
    }

    @After
    public void tearDown() {
        UserModuleProxy.instance().logout();
    }

    @Test
    public void loginWithRightPasswordGivesTheUser() {
        Message msg = BizCoreTestSupport.login("127.0.0.1:9000", "system", "Admin123");
        assertEquals(1, msg.what);
        assertEquals("system", ((UserInfo) msg.obj).getName());
        // Success also opens a session on the platform side.
        assertTrue(LocalPlatform.get().isLoggedIn());
    }

    @Test
    public void wrongPasswordGivesTheUserPasswordError() {
        Message msg = BizCoreTestSupport.login("127.0.0.1:9000", "system", "nope");
        assertEquals(2, msg.what);
        // arg1 carries the platform's error code, here 2011, and no session is opened.
        assertEquals(2011, msg.arg1);
        assertFalse(LocalPlatform.get().isLoggedIn());
    }

    @Test
    public void hostWithoutPlatformCannotConnect() {
        // Nothing listens on port 9999, and the code in arg1 maps to the connect-failure text.
        Message msg = BizCoreTestSupport.login("127.0.0.1:9999", "system", "Admin123");
        assertEquals(2, msg.what);
        assertEquals("Cannot connect to the server, check the address and port", ErrorCodeParser.getErrorDesc(msg.arg1));
    }

    @Test
    public void emptyUserNameIsRejected() {
        // An empty user name fails with arg1 2, a different code from a wrong password.
        Message msg = BizCoreTestSupport.login("127.0.0.1:9000", "", "Admin123");
        assertEquals(2, msg.what);
        assertEquals(2, msg.arg1);
    }

    @Test
    public void firstLoginCheckAndLogout() {
        BizCoreTestSupport.login("127.0.0.1:9000", "operator", "Operator1");
        AtomicReference<Message> first = new AtomicReference<>();
        UserModuleProxy.instance().asynCheckFirstLogin(BizCoreTestSupport.handler(first));
        // operator's first-login check answers FALSE through the handler's Message.
        assertEquals(Boolean.FALSE, BizCoreTestSupport.await(first).obj);

        AtomicReference<Message> out = new AtomicReference<>();
        // Logout with password clearing answers TRUE and closes the platform session.
        UserModuleProxy.instance().asynLogoutClearPswd(BizCoreTestSupport.handler(out));
        assertEquals(Boolean.TRUE, BizCoreTestSupport.await(out).obj);
        assertFalse(LocalPlatform.get().isLoggedIn());
    }

    @Test
    public void recentChannelsOfOneUserAreNotShownToTheNext() {
        BizCoreTestSupport.login("127.0.0.1:9000", "system", "Admin123");
        // Stored while system is logged in.
        RecentChannelManager.getInstance(ctx).addRecentChannel(new RecentChannel("1000000$1$0$0", "Gate", "", System.currentTimeMillis()));
        assertFalse(RecentChannelManager.getInstance(ctx).getRecentChannels().isEmpty());
        UserModuleProxy.instance().logout();
        BizCoreTestSupport.login("127.0.0.1:9000", "operator", "Operator1");
        // Recent channels are kept per user, so operator starts with an empty list.
        assertTrue(RecentChannelManager.getInstance(ctx).getRecentChannels().isEmpty());
    }

    @Test
    public void afterLogoutTheAppNoLongerCountsAsOnline() {
        BizCoreTestSupport.login("127.0.0.1:9000", "system", "Admin123");
        // isCMSOnline follows the session: true after login, false once logout returns true.
        assertTrue(DSSApplication.getApplication().isCMSOnline());
        assertTrue(UserModuleProxy.instance().logout());
        assertFalse(DSSApplication.getApplication().isCMSOnline());
    }

    @Test
    public void platformPushReachesWatcherAndDisconnectBroadcast() throws Exception {
        BizCoreTestSupport.login("127.0.0.1:9000", "system", "Admin123");
        // Both latches are registered before the push so neither event can be missed.
        final CountDownLatch pushed = new CountDownLatch(1);
        PushModuleProxy.getInstance().addEventWatcher(new PushWatcher() {
            @Override
            public void notify(Context context, Intent intent, int cmd, String method, String json) {
                if (cmd == PushMessageCode.DPSKD_CMD_USERPSW_CHANGE.getValue()) {
                    pushed.countDown();
                }
            }
        });
        final CountDownLatch broadcast = new CountDownLatch(1);
        LocalBroadcastManager.getInstance(ctx).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcast.countDown();
            }
        }, new IntentFilter("USER_INFO_CHANGED"));

        // One password-change push must reach both the watcher and the app's USER_INFO_CHANGED
        // local broadcast.
        LocalPlatform.get().push(PushMessageCode.DPSKD_CMD_USERPSW_CHANGE.getValue(), new JsonObject());

        // The watcher gets a plain 5 s wait. The broadcast needs the main looper idled, so it is
        // polled every 20 ms for up to 5 s.
        assertTrue(pushed.await(5, TimeUnit.SECONDS));
        long end = System.currentTimeMillis() + 5000;
        while (broadcast.getCount() > 0 && System.currentTimeMillis() < end) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(0, broadcast.getCount());
    }

    @Test
    public void platformClosingTheSessionMakesTheAppLogInAgain() throws Exception {
        BizCoreTestSupport.login("127.0.0.1:9000", "system", "Admin123");
        final CountDownLatch disconnected = new CountDownLatch(1);
        final CountDownLatch reconnected = new CountDownLatch(1);
        LocalBroadcastManager.getInstance(ctx).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Any action other than SERVER_DISCONNECTED counts as a reconnect. The filter
                // admits only that one besides SERVER_RECONNECT_SUCCESS.
                if ("SERVER_DISCONNECTED".equals(intent.getAction())) {
                    disconnected.countDown();
                } else {
                    reconnected.countDown();
                }
            }
        }, filter("SERVER_DISCONNECTED", "SERVER_RECONNECT_SUCCESS"));

        // Closing the session with the CMS-close command should make the app broadcast a
        // disconnect, log in again by itself and broadcast reconnect success.
        LocalPlatform.get().closeSession(PushMessageCode.DPSDK_CMD_CMS_CLOSE.getValue());

        long end = System.currentTimeMillis() + 10000;
        // Waits on the reconnect latch alone, for up to 10 s. The disconnect latch and the new
        // session are checked afterwards.
        while (reconnected.getCount() > 0 && System.currentTimeMillis() < end) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(0, disconnected.getCount());
        assertEquals(0, reconnected.getCount());
        assertTrue(LocalPlatform.get().isLoggedIn());
    }

    /**
     * Builds one filter that matches any of the given actions.
     */
    private static IntentFilter filter(String... actions) {
        IntentFilter f = new IntentFilter();
        for (String a : actions) {
            f.addAction(a);
        }
        return f;
    }
}
