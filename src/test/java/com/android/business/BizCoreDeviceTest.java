/*
 * Checks the device and channel layer against the local platform after a real login. Each test
 * first loads a channel by id asynchronously, then either reads the channel, its device and its
 * state from the proxies, or sends PTZ commands and preset queries and checks what the platform
 * recorded. setUp starts the modules through BizCoreTestSupport and logs in, and tearDown logs
 * out, so every test runs in a fresh session. Answers arrive as Messages on a handler, with what 1
 * for success and what 2 for refusal.
 */
package com.android.business;

import android.os.Message;

import com.android.business.device.ChannelModuleProxy;
import com.android.business.device.DeviceModuleProxy;
import com.android.business.dpsdk.platform.LocalPlatform;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.PtzPrePointInfo;
import com.android.business.user.UserModuleProxy;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Devices and channels found by id, their state, PTZ steps and presets, through the device and channel proxies. */
@RunWith(RobolectricTestRunner.class)
public class BizCoreDeviceTest {
    /**
     * Channel of the camera that accepts PTZ in the platform data; the channel with the same
     * device prefix ending in 0 is the fixed camera used to check refusal.
     */
    private static final String PTZ_CHANNEL = "1000001$1$0$1";

    @Before
    public void setUp() throws Exception {
        BizCoreTestSupport.start();
        // The tests below need a logged-in session, so a failed login stops them here.
        assertEquals(1, BizCoreTestSupport.login("127.0.0.1:9000", "system", "Admin123").what);
    }

    @After
    public void tearDown() {
        UserModuleProxy.instance().logout();
    }

    /**
     * Reads the channel from the proxy only after the asynchronous load answered with what 1, so
     * the returned ChannelInfo comes from the finished load.
     */
    private ChannelInfo load(String channelId) {
        AtomicReference<Message> loaded = new AtomicReference<>();
        ChannelModuleProxy.getInstance().asynLoadChannelBySn(channelId, BizCoreTestSupport.handler(loaded));
        assertEquals(1, BizCoreTestSupport.await(loaded).what);
        return ChannelModuleProxy.getInstance().getChannelBySn(channelId);
    }

    @Test
    public void deviceAndChannelAreFoundById() throws Exception {
        ChannelInfo channel = load(PTZ_CHANNEL);
        assertEquals("Lobby PTZ", channel.getName());
        assertEquals(ChannelInfo.ChannelType.PtzCamera, channel.getType());
        DeviceInfo device = ChannelModuleProxy.getInstance().getDevicByChnlID(PTZ_CHANNEL);
        assertEquals("Lobby NVR", device.getName());
        assertEquals("Lobby NVR", DeviceModuleProxy.getInstance().getDevice("1000001").getName());
        // A channel on device 1000002 is loaded separately; BizCoreTreeTest switches that device
        // online and then back to 0, so Offline holds only after that reset.
        assertEquals(ChannelInfo.ChannelState.Offline, load("1000002$1$0$0").getState());
    }

    @Test
    public void ptzStepReachesThePlatform() {
        load(PTZ_CHANNEL);
        AtomicReference<Message> done = new AtomicReference<>();
        // Asks for a left move with step 6, passing the trailing 0 as is; the handler's obj is
        // TRUE when the platform accepted the command.
        ChannelModuleProxy.getInstance().asynControlPtz(PTZ_CHANNEL, ChannelInfo.PtzOperation.left, 6, 0, BizCoreTestSupport.handler(done));
        assertEquals(Boolean.TRUE, BizCoreTestSupport.await(done).obj);
        // The platform keeps each PTZ command as JSON; the last entry is the one just sent, with
        // the left operation recorded as code 3 and the step as given.
        List<JsonObject> log = LocalPlatform.get().ptzLog();
        JsonObject last = log.get(log.size() - 1);
        assertEquals(PTZ_CHANNEL, last.get("channel").getAsString());
        assertEquals(3, last.get("code").getAsInt());
        assertEquals(6, last.get("step").getAsInt());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void presetsOfTheChannelAreListed() {
        load(PTZ_CHANNEL);
        AtomicReference<Message> answer = new AtomicReference<>();
        ChannelModuleProxy.getInstance().asynQueryPrePoint(PTZ_CHANNEL, BizCoreTestSupport.handler(answer));
        // The answer's obj is an unchecked list of presets in platform order, which is why the
        // first one is "Front door".
        List<PtzPrePointInfo> presets = (List<PtzPrePointInfo>) BizCoreTestSupport.await(answer).obj;
        assertEquals(2, presets.size());
        assertEquals("Front door", presets.get(0).getName());
    }

    @Test
    public void ptzOnFixedCameraIsRefused() {
        load("1000001$1$0$0");
        AtomicReference<Message> done = new AtomicReference<>();
        // A PTZ command on a channel that is not a PTZ camera answers with what 2.
        ChannelModuleProxy.getInstance().asynControlPtz("1000001$1$0$0", ChannelInfo.PtzOperation.up, 4, 0, BizCoreTestSupport.handler(done));
        assertEquals(2, BizCoreTestSupport.await(done).what);
        // Passes when the log is empty or its last entry names another channel, showing the
        // refused command did not reach the platform.
        assertTrue(LocalPlatform.get().ptzLog().isEmpty() || !"1000001$1$0$0".equals(
                LocalPlatform.get().ptzLog().get(LocalPlatform.get().ptzLog().size() - 1).get("channel").getAsString()));
    }
}
