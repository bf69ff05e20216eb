/*
 * Drives the message module's alarm features against the platform and its message extension. It
 * covers group lists and alarm names from the app's assets, an alarm raised on the platform and
 * pushed into its group, a paged query, claiming and resolving, a malformed picture field, and
 * partial subscription. setUp logs in through BizMsgTestSupport and loads the scheme list before
 * any test, and each test waits on handler answers with await. The deal helper builds an
 * AlarmConfirmInfo and sends it through dealMsg, so the platform's stored alarm can be checked
 * after each step.
 */
package com.android.business;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.android.business.dpsdk.platform.MsgPlatformExtension;
import com.android.business.entity.AlarmConfirmInfo;
import com.android.business.entity.AlarmDealwithType;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.entity.AlarmSubscribeStatus;
import com.android.business.entity.MsgGroupInfo;
import com.android.business.message.MessageModuleProxy;
import com.android.business.scheme.SchemeModuleProxy;
import com.velvara.business.AlarmHelper;
import com.velvara.business.cache.AlarmNameCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import static com.android.business.BizMsgTestSupport.await;
import static com.android.business.BizMsgTestSupport.handler;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Alarm messages as the message and alarm components use them: groups, pushes, paging, claim and deal. */
@RunWith(RobolectricTestRunner.class)
public class BizMsgAlarmTest {
    /**
     * The group under which type-3 alarms are filed; AlarmHelper maps alarm type 3 to this id.
     */
    private static final String VIDEO_GROUP = "2";
    private static final String LOBBY_CAMERA = "1000001$1$0$0";
    private Context ctx;

    @Before
    public void setUp() throws Exception {
        // The scheme list must load with what 1 after login, before any alarm query runs.
        ctx = BizMsgTestSupport.startLoggedIn();
        AtomicReference<Message> loaded = new AtomicReference<>();
        SchemeModuleProxy.getInstance().asynLoadSchemeList(handler(loaded));
        assertEquals(1, await(loaded).what);
    }

    @SuppressWarnings("unchecked")
    private List<AlarmMessageInfo> page(AtomicReference<Message> answer) {
        Message m = await(answer);
        assertEquals(1, m.what);
        return (List<AlarmMessageInfo>) m.obj;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void alarmGroupsAndTypeNamesComeFromTheAssets() {
        AtomicReference<Message> answer = new AtomicReference<>();
        MessageModuleProxy.instance().getAllBaseMsgGroups(handler(answer));
        List<String> names = new ArrayList<>();
        for (MsgGroupInfo g : (List<MsgGroupInfo>) await(answer).obj) {
            names.add(g.getName());
        }
        assertTrue(names.contains("Video channel alarm"));
        assertFalse("group 20 is disabled by alarm_config_en.xml", names.contains("Recorder alarm"));
        assertEquals(VIDEO_GROUP, AlarmHelper.getInstance().getAlarmName(3));
        assertEquals("Motion detection", AlarmNameCache.getAlarmName(ctx, 3));
        // An alarm type with no entry in the names falls back to "Other alarm".
        assertEquals("Other alarm", AlarmNameCache.getAlarmName(ctx, 999999));
    }

    @Test
    public void pushedAlarmLandsInItsGroupAndIsBroadcast() {
        final AtomicReference<Intent> got = new AtomicReference<>();
        LocalBroadcastManager.getInstance(ctx).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.set(intent);
            }
        }, new IntentFilter("MESSAGE_ACTION_MSG_GROUP_NEW_MESSAGE"));
        AtomicReference<Message> groups = new AtomicReference<>();
        // The groups are loaded first, the same way the screens open them; the pushed alarm is
        // then filed under VIDEO_GROUP.
        MessageModuleProxy.instance().getAllBaseMsgGroups(handler(groups));
        await(groups);

        // Raises alarm PUSH1 of type 3 on device 1000001; the module files it under the channel
        // 1000001$1$0$0, as the source id check below shows.
        MsgPlatformExtension.get().raiseAlarm("PUSH1", "1000001", 0, 3, "");

        // Waits through BizMsgTestSupport.until for the receiver to store the broadcast intent.
        Intent intent = BizMsgTestSupport.until(new Callable<Intent>() {
            @Override
            public Intent call() {
                return got.get();
            }
        });
        assertEquals(VIDEO_GROUP, intent.getStringExtra("msgGroupId"));
        assertEquals("PUSH1", intent.getStringExtra("Key_ALARM_CODE"));
        AlarmMessageInfo msg = MessageModuleProxy.instance().getMsgById(VIDEO_GROUP, "PUSH1");
        assertNotNull(msg);
        assertEquals(LOBBY_CAMERA, msg.getAlarmSourceId());
        // At least one, because other alarms in the group may already be unread.
        assertTrue(MessageModuleProxy.instance().getUnReadMessageCounts(VIDEO_GROUP) >= 1);
    }

    @Test
    public void alarmListPagesThroughTheGroup() {
        long start = 1796083200L; // 2026-12-01 00:00 UTC
        long end = 1796947200L;   // 2026-12-11 00:00 UTC
        List<Integer> anyState = Arrays.asList(1, 4);
        AtomicReference<Message> first = new AtomicReference<>();
        // Asks for type-3 alarms on the lobby camera in states 1 and 4 within the range, 10 per
        // page; 25 match, so the pages come back 10, 10, then 5.
        MessageModuleProxy.instance().asynQueryMsgGroupMulSrcAlarmsByPage(VIDEO_GROUP, null,
                Arrays.asList(LOBBY_CAMERA), start, end, 3, null, anyState, 10, handler(first));
        assertEquals(10, page(first).size());
        AtomicReference<Message> second = new AtomicReference<>();
        // The next-page call carries no query, so the module keeps the last query and its position
        // for each group.
        MessageModuleProxy.instance().asynQueryMsgGroupNextPageAlarm(VIDEO_GROUP, handler(second));
        assertEquals(10, page(second).size());
        AtomicReference<Message> third = new AtomicReference<>();
        MessageModuleProxy.instance().asynQueryMsgGroupNextPageAlarm(VIDEO_GROUP, handler(third));
        assertEquals(5, page(third).size());
    }

    @Test
    public void claimThenResolveAnAlarm() {
        AtomicReference<Message> answer = new AtomicReference<>();
        // Start, end and type are all 0 here, with state 1 only; the second device has exactly one
        // matching alarm.
        MessageModuleProxy.instance().asynQueryMsgGroupMulSrcAlarmsByPage(VIDEO_GROUP, null,
                Arrays.asList("1000002$1$0$0"), 0, 0, 0, null, Arrays.asList(1), 10, handler(answer));
        List<AlarmMessageInfo> list = page(answer);
        assertEquals(1, list.size());
        AlarmMessageInfo alarm = list.get(0);

        deal(alarm, AlarmDealwithType.ALARM_DEALWITH_PENDING);
        AtomicReference<Message> claimed = new AtomicReference<>();
        MessageModuleProxy.instance().getGroupMyClaimMsgs(VIDEO_GROUP, false, handler(claimed));
        // contains depends on AlarmMessageInfo equality with the entry in the claimed list.
        assertTrue(page(claimed).contains(alarm));
        assertEquals(2, MsgPlatformExtension.get().findAlarm(alarm.getAlarmId()).get("dealWith").getAsInt());

        // After the resolve, the alarm object passed in reports RESOLVE itself, so dealMsg updates
        // that object as well as the platform record.
        deal(alarm, AlarmDealwithType.ALARM_DEALWITH_RESOLVE);
        AtomicReference<Message> dealt = new AtomicReference<>();
        MessageModuleProxy.instance().getGroupDealedMsgs(VIDEO_GROUP, false, handler(dealt));
        assertTrue(page(dealt).contains(alarm));
        assertEquals(AlarmDealwithType.ALARM_DEALWITH_RESOLVE, alarm.getDealWith());
        assertEquals("system", MsgPlatformExtension.get().findAlarm(alarm.getAlarmId()).get("handleUser").getAsString());
    }

    @Test
    public void alarmWhosePictureFieldHasNoParamsIsStillListed() {
        // raiseAlarm returns the platform's stored JSON, so picUrl is replaced by an object with a
        // type but no params; the query still lists the alarm, with an empty picture list.
        MsgPlatformExtension.get().raiseAlarm("NOPIC", "1000003", 0, 3, "").addProperty("picUrl", "{\"type\":\"jpg\"}");
        AtomicReference<Message> answer = new AtomicReference<>();
        MessageModuleProxy.instance().asynQueryMsgGroupMulSrcAlarmsByPage(VIDEO_GROUP, null,
                Arrays.asList("1000003$1$0$0"), 0, 0, 0, null, Arrays.asList(1), 10, handler(answer));
        List<AlarmMessageInfo> list = page(answer);
        assertEquals(1, list.size());
        assertEquals("NOPIC", list.get(0).getAlarmId());
        assertTrue(list.get(0).getPicurlArray().isEmpty());
    }

    @Test
    public void subscribingSomeGroupsIsReportedAsPartial() {
        AtomicReference<Message> groups = new AtomicReference<>();
        MessageModuleProxy.instance().getAllBaseMsgGroups(handler(groups));
        await(groups);
        AtomicReference<Message> set = new AtomicReference<>();
        // Sets group 1 to status 2 with "2,3" as its data; both values are read back unchanged as
        // the partial subscription.
        MessageModuleProxy.instance().setAlarmSubscribeStatus("1", "2", "2,3", handler(set));
        assertEquals(1, await(set).what);
        AtomicReference<Message> got = new AtomicReference<>();
        MessageModuleProxy.instance().getAlarmSubscribeStatus("1", handler(got));
        AlarmSubscribeStatus status = (AlarmSubscribeStatus) await(got).obj;
        assertEquals("2", status.getStatus());
        assertEquals("2,3", status.getMsgData());
        AtomicReference<Message> all = new AtomicReference<>();
        // Resets group 1 to status 1 with no data, so later tests do not see the partial state.
        MessageModuleProxy.instance().setAlarmSubscribeStatus("1", "1", null, handler(all));
        assertEquals(1, await(all).what);
    }

    private void deal(AlarmMessageInfo alarm, AlarmDealwithType type) {
        AlarmConfirmInfo confirm = new AlarmConfirmInfo();
        confirm.alarmId = alarm.getAlarmId();
        confirm.alarmType = alarm.getAlarmType();
        // parseToInt turns the enum into the number the platform stores, 2 for pending as the
        // claim check shows.
        confirm.dealWith = AlarmDealwithType.parseToInt(type);
        confirm.handleUser = "system";
        confirm.alarmMessage = "checked on site";
        AtomicReference<Message> done = new AtomicReference<>();
        MessageModuleProxy.instance().dealMsg(VIDEO_GROUP, alarm, confirm, handler(done));
        assertEquals(1, await(done).what);
    }
}
