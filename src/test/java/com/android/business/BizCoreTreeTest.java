/*
 * Robolectric tests of the group, channel, device and privilege modules against the local platform
 * after a login that also starts the tree load. Each test first calls loginAndLoadTree, which adds
 * a push watcher before logging in and then drives the main looper until the load-finished push
 * arrives. tearDown logs out between tests. page turns an asynchronous handler reply into a list,
 * and names flattens its groups, devices and channels into display names for the assertions.
 */
package com.android.business;

import android.os.Looper;
import android.os.Message;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.adapter.DeviceWithChannelList;
import com.android.business.adapter.DeviceWithChannelListBean;
import com.android.business.common.PushMessageCode;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.dpsdk.platform.LocalPlatform;
import com.android.business.device.DeviceModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.GroupInfo;
import com.android.business.group.GroupModuleProxy;
import com.android.business.group.PrivilegeModuleProxy;
import com.android.business.push.export.PushModuleProxy;
import com.android.business.push.export.PushWatcher;
import com.android.business.user.UserModuleProxy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** After login the organisation tree loads from the platform; the live tree lists groups and channels as the tree screen asks. */
@RunWith(RobolectricTestRunner.class)
public class BizCoreTreeTest {

    @After
    public void tearDown() {
        // Ending the session keeps the next test's login and tree load from meeting the previous
        // one.
        UserModuleProxy.instance().logout();
    }

    /**
     * Any entry that is neither a group nor a device is cast to ChannelInfo, so another DataInfo
     * kind would throw ClassCastException.
     */
    private static List<String> names(List<DataInfo> list) {
        List<String> names = new ArrayList<>();
        for (DataInfo d : list) {
            if (d instanceof GroupInfo) {
                names.add(((GroupInfo) d).getGroupName());
            } else if (d instanceof DeviceInfo) {
                names.add(((DeviceInfo) d).getName());
            } else {
                names.add(((ChannelInfo) d).getName());
            }
        }
        return names;
    }

    @SuppressWarnings("unchecked")
    private static List<DataInfo> page(String treeKey, String groupId) {
        AtomicReference<Message> answer = new AtomicReference<>();
        // Asks for up to 20 entries below groupId in the tree named by treeKey. The reply Message
        // carries the list in obj. Below, "1" reads the live tree and "2" the playback tree.
        GroupModuleProxy.getInstance().asynGetGroupTreePageData(treeKey, groupId, null, 20, BizCoreTestSupport.handler(answer));
        return (List<DataInfo>) BizCoreTestSupport.await(answer).obj;
    }

    private static void waitUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
        // Polls every 50 ms for up to 20 s, idling the main looper each time so posted callbacks
        // run. A timeout returns quietly, leaving the next assertion to fail.
        long end = System.currentTimeMillis() + 20000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** Logs in and waits for the tree load that login starts to tell its end (CMD_CHANNEL_LOAD_FINISHED). */
    private static void loginAndLoadTree() throws Exception {
        BizCoreTestSupport.start();
        final java.util.concurrent.CountDownLatch loaded = new java.util.concurrent.CountDownLatch(1);
        // Registered before login so the load-finished push that login triggers cannot be missed.
        PushModuleProxy.getInstance().addEventWatcher(new PushWatcher() {
            @Override
            public void notify(android.content.Context context, android.content.Intent intent, int cmd, String method, String json) {
                if (cmd == PushMessageCode.CMD_CHANNEL_LOAD_FINISHED.getValue()) {
                    loaded.countDown();
                }
            }
        });
        // what 1 marks a successful login.
        assertEquals(1, BizCoreTestSupport.login("127.0.0.1:9000", "system", "Admin123").what);
        waitUntil(() -> loaded.getCount() == 0);
    }

    @Test
    public void liveTreeLoadsGroupsAndChannels() throws Exception {
        loginAndLoadTree();
        // A null uuid asks for the root group.
        GroupInfo root = (GroupInfo) GroupModuleProxy.getInstance().getGroupInfoByUuid(null);
        assertEquals("Headquarters", root.getGroupName());

        List<String> top = names(page("1", root.getUuid()));
        // Building A must come first, while Building B only needs to be present.
        assertEquals("Building A", top.get(0));
        assertTrue(top.contains("Building B"));

        // 001001 is Building A. Its page lists the subgroup Parking and the device Lobby NVR, but
        // not Warehouse IPC, which belongs to 001002.
        List<String> buildingA = names(page("1", "001001"));
        assertTrue(buildingA.contains("Parking"));
        assertTrue(buildingA.contains("Lobby NVR"));
        assertFalse(buildingA.contains("Warehouse IPC"));
        // Device 1000001 has exactly two video input channels.
        assertEquals(2, ChannelModuleProxy.getInstance().getChannelListByCategory("1000001",
                java.util.Collections.singletonList(ChannelInfo.ChannelCategory.videoInputChannel)).size());
    }

    @Test
    public void deviceStatePushedByPlatformReachesTheTree() throws Exception {
        loginAndLoadTree();
        // Device 1000002 starts offline.
        assertEquals(DeviceInfo.DeviceState.Offline, DeviceModuleProxy.getInstance().getDevice("1000002").getState());
        // Pushes that arrive while the tree is still being built are dropped, so the platform sends again until seen.
        for (int i = 0; i < 20 && DeviceModuleProxy.getInstance().getDevice("1000002").getState() != DeviceInfo.DeviceState.Online; i++) {
            // Status 1 with the modify-device command marks the device online. Each round waits up
            // to one second, for at most 20 rounds.
            LocalPlatform.get().setDeviceStatus("1000002", 1, PushMessageCode.DPSDK_CMD_MESSAGE_MODIFY_DEVICE.getValue());
            long end = System.currentTimeMillis() + 1000;
            while (DeviceModuleProxy.getInstance().getDevice("1000002").getState() != DeviceInfo.DeviceState.Online
                    && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
        }
        // The device coming online also brings its first channel online in the channel module.
        assertEquals(ChannelInfo.ChannelState.Online, ChannelModuleProxy.getInstance().getChannelBySn("1000002$1$0$0").getState());
        // Sets status 0 on the platform, the offline state the device started in.
        LocalPlatform.get().setDeviceStatus("1000002", 0, PushMessageCode.DPSDK_CMD_MESSAGE_MODIFY_DEVICE.getValue());
    }

    @Test
    public void playbackTreeAndRightsFollowChannelRights() throws Exception {
        loginAndLoadTree();
        GroupInfo root = (GroupInfo) GroupModuleProxy.getInstance().getGroupInfoByUuid(null);
        List<String> playbackTop = names(page("2", root.getUuid()));
        // Building B appears in the live tree but not in the playback tree.
        assertTrue(playbackTop.contains("Building A"));
        assertFalse(playbackTop.contains("Building B"));
        // Rights are per channel: 1000002's first channel may be watched live but not played back,
        // and of 1000001's channels only channel 1 allows PTZ.
        assertTrue(PrivilegeModuleProxy.getInstance().hasMonitorRight("1000002$1$0$0"));
        assertFalse(PrivilegeModuleProxy.getInstance().hasRecordPlayRight("1000002$1$0$0"));
        assertTrue(PrivilegeModuleProxy.getInstance().hasPTZControlRight("1000001$1$0$1"));
        assertFalse(PrivilegeModuleProxy.getInstance().hasPTZControlRight("1000001$1$0$0"));
    }

    @Test
    public void devicesOfAGroupAreListedByItsId() throws Exception {
        loginAndLoadTree();
        // Lists group 001002's devices. The names are sorted so the check does not depend on the
        // order they come back in.
        DeviceWithChannelList devices = DataAdapterImpl.getInstance().getDeviceList(null, true, "001002", 0, 20, null);
        List<String> found = new ArrayList<>();
        for (DeviceWithChannelListBean bean : devices.getDevWithChannelList()) {
            found.add(bean.getDeviceInfo().getName());
        }
        java.util.Collections.sort(found);
        assertEquals(java.util.Arrays.asList("Hall Fisheye", "Warehouse IPC"), found);
    }
}
