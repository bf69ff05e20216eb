/*
 * Drives the record and alarm-scheme modules the way the play and alarm screens call them. Each
 * asynchronous call is answered through a handler whose Message is awaited on the main looper.
 * setUp logs in and loads device 1000001 before every test, since records and alarm links are
 * asked for by that device's channel ids. Throughout, a Message with what == 1 counts as success,
 * and its obj carries the payload or the failure text.
 */
package com.android.business;

import android.os.Message;

import com.android.business.device.DeviceModuleProxy;
import com.android.business.entity.AlarmSchemeDetail;
import com.android.business.entity.AlarmSchemeLinkInfo;
import com.android.business.entity.RecordInfo;
import com.android.business.entity.SchemeBaseInfo;
import com.android.business.record.RecordModuleProxy;
import com.android.business.scheme.SchemeModuleProxy;
import com.android.business.dpsdk.platform.MsgPlatformExtension;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static com.android.business.BizMsgTestSupport.await;
import static com.android.business.BizMsgTestSupport.handler;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Record queries (play module) and alarm schemes (video alarm component) through their proxies. */
@RunWith(RobolectricTestRunner.class)
public class BizMsgRecordSchemeTest {
    private static final String LOBBY_CAMERA = "1000001$1$0$0";
    /**
     * Times are passed as epoch seconds, so DAY is 86400 s and DEC_10 + DAY is the next midnight.
     */
    private static final long DEC_10 = 1796860800L; // 2026-12-10 00:00 UTC
    private static final long DAY = 86400L;

    @Before
    public void setUp() throws Exception {
        BizMsgTestSupport.startLoggedIn();
        // the organisation tree loads the device and its channels after login
        DeviceModuleProxy.getInstance().getBusiness().loadDevice("1000001");
    }

    @SuppressWarnings("unchecked")
    private List<RecordInfo> records(long start, long end) {
        AtomicReference<Message> answer = new AtomicReference<>();
        RecordModuleProxy.getInstance().asynQueryRecord(LOBBY_CAMERA, RecordInfo.RecordResource.Platform,
                start, end, handler(answer), 0);
        Message m = await(answer);
        assertEquals(String.valueOf(m.obj), 1, m.what);
        return (List<RecordInfo>) m.obj;
    }

    @Test
    public void recordsOfADayWithAndWithoutRecordings() {
        // The end bound DEC_10 + DAY - 1 covers exactly the one day, 86400 seconds counting both
        // ends, without reaching the next midnight. The empty-day query below likewise stops one
        // second before DEC_10.
        List<RecordInfo> day = records(DEC_10, DEC_10 + DAY - 1);
        assertEquals(3, day.size());
        assertTrue(day.get(0).getStartTime() < day.get(1).getStartTime());
        assertEquals(RecordInfo.RecordEventType.Motion_Detect, day.get(1).getEventType());
        assertTrue(records(DEC_10 - DAY, DEC_10 - 1).isEmpty());
    }

    @Test
    public void schemeListAndEnable() {
        AtomicReference<Message> loaded = new AtomicReference<>();
        SchemeModuleProxy.getInstance().asynLoadSchemeList(handler(loaded));
        assertEquals(1, await(loaded).what);
        List<SchemeBaseInfo> list;
        // Any exception from reading the loaded list becomes a test failure with the cause
        // attached.
        try {
            list = SchemeModuleProxy.getInstance().getBaseSchemeList();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        assertEquals(3, list.size());

        // The link is asked for one hour (3600 s) into DEC_10, and the lobby camera's alarm finds
        // two linked videos. The closed-scheme check that follows must run before scheme 2 is
        // switched open below, so the order of steps in this test matters.
        AlarmSchemeLinkInfo link = SchemeModuleProxy.getInstance().getBusiness().getAlarmLinkInfo(LOBBY_CAMERA, 3, DEC_10 + 3600);
        assertTrue(link.bFindAlarmSrc);
        assertEquals(2, link.alarmLinkVideos.size());
        assertFalse("closed scheme 2 links nothing",
                SchemeModuleProxy.getInstance().getBusiness().getAlarmLinkInfo("1000002$1$0$0", 1, DEC_10).bFindAlarmSrc);

        AtomicReference<Message> switched = new AtomicReference<>();
        // After the switch, scheme 2 is read back from the platform's own store. Its state becomes
        // 1 while templateId stays 2, so only the state field was changed.
        SchemeModuleProxy.getInstance().asynSwitchSchemeState(2, AlarmSchemeDetail.SchemeStateEnum.OPEN, handler(switched));
        assertEquals(1, await(switched).what);
        assertEquals(1, MsgPlatformExtension.get().findScheme(2).get("state").getAsInt());
        assertEquals(2, MsgPlatformExtension.get().findScheme(2).get("templateId").getAsInt());
    }
}
