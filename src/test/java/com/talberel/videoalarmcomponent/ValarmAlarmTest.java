package com.talberel.videoalarmcomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.android.business.device.DeviceModuleProxy;
import com.android.business.dpsdk.platform.LocalPlatform;
import com.android.business.dpsdk.platform.MsgPlatformExtension;
import com.android.business.message.MessageModuleProxy;
import com.google.gson.JsonObject;
import com.mm.android.commonlib.widget.MessageBusItemView;
import com.mm.dss.alarmmsg.R;
import com.talberel.framecomponent.MainActivity;
import com.talberel.login.FrameTestSupport;
import com.talberel.messagecomponent.MessageBusFragment;
import com.talberel.messagecomponent.servicebus.MessageComponentProxy;
import com.talberel.videoalarmcomponent.activities.VideoAlarmDealActivity;
import com.talberel.videoalarmcomponent.activities.VideoAlarmDetailActivity;
import com.talberel.videoalarmcomponent.activities.VideoAlarmPushActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import alarmmap.AlarmMapSupport;
import platformserver.PlatformFtpServer;

/**
 * Video alarms (issue 12) and the message tab (issue 13), behind the integrity check: the modules
 * and components SplashActivity starts, a login, then the main frame (which loads the alarm schemes
 * that pushed alarms are matched against).
 */
@RunWith(RobolectricTestRunner.class)
public class ValarmAlarmTest {
    private static final String VIDEO_GROUP = "2";
    private Context app;

    private ActivityController<MainActivity> frame;

    @Before
    public void loggedIn() throws Exception {
        // A new process has no message tab yet (the component caches its one fragment; a main frame
        // left by an earlier test in this JVM would still hold it).
        Field cached = MessageComponentProxy.class.getDeclaredField("messageFragment");
        cached.setAccessible(true);
        cached.set(MessageComponentProxy.getInstance(), null);
        app = FrameTestSupport.start();
        MessageModuleProxy.instance().initMsgGroup(app); // as SplashActivity.initModules does
        MessageModuleProxy.instance().setMaxAlarmMsgCount(200);
        JsonObject ftp = LocalPlatform.get().object("ftp");
        PlatformFtpServer.start(ftp.get("url").getAsString(), ftp.get("userName").getAsString(), ftp.get("password").getAsString());
        FrameTestSupport.logIn("system", "Admin123");
        AlarmMapSupport.waitFor(() -> DeviceModuleProxy.getInstance().getBusiness().isAllDevLoadFinished());
    }

    @After
    public void closeMainFrame() {
        if (frame != null) {
            frame.pause().stop().destroy();
        }
    }

    private MainActivity mainFrame(Intent intent) {
        frame = Robolectric.buildActivity(MainActivity.class, intent).setup();
        AlarmMapSupport.waitFor(() -> true);
        return frame.get();
    }

    /** Selects the message tab of the main frame, as a tap on its tab does. */
    private static void openMessageTab(MainActivity main) {
        ViewPager pager = main.findViewById(com.mm.dss.R.id.mainViewPager);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        for (int i = 0; i < pages.getCount(); i++) {
            if (pages.getItem(i) instanceof MessageBusFragment) {
                pager.setCurrentItem(i);
            }
        }
    }

    /** The view under root whose text reads the given text (or starts with it), or null. */
    private static TextView text(View root, String text) {
        for (TextView t : AlarmMapSupport.find(root, TextView.class)) {
            if (t.isShown() && t.getText().toString().startsWith(text)) {
                return t;
            }
        }
        return null;
    }

    /** The list row showing the given channel (the item view the user taps), or null. */
    private static View row(Activity activity, String channel) {
        for (RecyclerView list : AlarmMapSupport.find(activity.getWindow().getDecorView(), RecyclerView.class)) {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (text(list.getChildAt(i), channel) != null) {
                    return list.getChildAt(i);
                }
            }
        }
        return null;
    }

    /** The message tab's row of a group (found by its title). */
    private static MessageBusItemView groupRow(Activity activity, String group) {
        for (MessageBusItemView item : AlarmMapSupport.find(activity.getWindow().getDecorView(), MessageBusItemView.class)) {
            if (text(item, group) != null) {
                return item;
            }
        }
        return null;
    }

    /** Opens the handling-type wheel of the deal screen and picks the given entry. */
    private static void pickHandleType(FragmentActivity deal, int index) {
        deal.findViewById(R.id.item_handle_type).performClick();
        AlarmMapSupport.waitFor(() -> deal.getSupportFragmentManager().findFragmentByTag("mHandleTypeWheel") != null);
        AlertDialog dialog = (AlertDialog) ((DialogFragment) deal.getSupportFragmentManager().findFragmentByTag("mHandleTypeWheel")).getDialog();
        AlarmMapSupport.find(dialog.getWindow().getDecorView(), NumberPicker.class).get(0).setValue(index);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlarmMapSupport.waitFor(() -> !dialog.isShowing());
    }

    private static void submit(Activity deal) {
        deal.findViewById(ui.dahua.com.uiframe.R.id.text_right).performClick();
    }

    @Test
    public void messageTabShowsTheAlarmGroupsAndAPushedAlarm() {
        MainActivity main = mainFrame(new Intent());
        openMessageTab(main);
        AlarmMapSupport.waitFor(() -> groupRow(main, "Video channel alarm") != null);
        MessageBusItemView video = groupRow(main, "Video channel alarm");
        View dot = ((ViewGroup) video).getChildAt(1);
        assertTrue(dot.getVisibility() != View.VISIBLE);

        MsgPlatformExtension.get().raiseAlarm("VAL0", "1000001", 0, 3, "");
        AlarmMapSupport.waitFor(() -> text(video, "Lobby Camera") != null);
        assertEquals(View.VISIBLE, dot.getVisibility());

        video.performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoAlarmPushActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(VIDEO_GROUP, list.getStringExtra("Key_Alarm_Group_Type"));
    }

    @Test
    public void pushedAlarmIsClaimedAndDealtWithAComment() {
        mainFrame(new Intent());
        MsgPlatformExtension.get().raiseAlarm("VAL1", "1000001", 0, 3, "");
        AlarmMapSupport.waitFor(() -> MessageModuleProxy.instance().getMsgById(VIDEO_GROUP, "VAL1") != null);
        // The group's list, as its row on the message tab opens it.
        VideoAlarmPushActivity push = Robolectric.buildActivity(VideoAlarmPushActivity.class, new Intent()
                .putExtra("Key_Alarm_Group_Type", VIDEO_GROUP).putExtra("Key_Alarm_Name", "Video channel alarm")).setup().get();
        AlarmMapSupport.waitFor(() -> row(push, "Lobby Camera") != null);

        row(push, "Lobby Camera").performClick();
        VideoAlarmDetailActivity detail = Robolectric.buildActivity(VideoAlarmDetailActivity.class,
                shadowOf(push).getNextStartedActivity()).setup().get();
        assertEquals("Lobby Camera", ((TextView) detail.findViewById(R.id.tx_channel_name)).getText().toString());

        // Claim: handling state "pending", assigned to the logged-in user.
        detail.findViewById(R.id.btn_alarm_handle).performClick();
        Intent dealIntent = shadowOf(detail).getNextStartedActivity();
        VideoAlarmDealActivity claim = Robolectric.buildActivity(VideoAlarmDealActivity.class, dealIntent).setup().get();
        pickHandleType(claim, 2);
        claim.findViewById(R.id.item_user_select).performClick();
        shadowOf(claim).receiveResult(shadowOf(claim).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("Key_Alarm_User", "system"));
        submit(claim);
        AlarmMapSupport.waitFor(claim::isFinishing);
        JsonObject alarm = MsgPlatformExtension.get().findAlarm("VAL1");
        assertEquals(2, alarm.get("dealWith").getAsInt());
        assertEquals("system", alarm.get("handleUser").getAsString());

        // Deal: resolved, with a comment; a remark over 255 characters is refused first.
        VideoAlarmDealActivity deal = Robolectric.buildActivity(VideoAlarmDealActivity.class, dealIntent).setup().get();
        pickHandleType(deal, 1);
        EditText remark = deal.findViewById(R.id.edit_handle_remark);
        remark.setText(new String(new char[256]).replace('\0', 'x'));
        submit(deal);
        assertEquals(app.getString(R.string.alarm_remark_size), ShadowToast.getTextOfLatestToast());
        assertEquals(2, MsgPlatformExtension.get().findAlarm("VAL1").get("dealWith").getAsInt());
        remark.setText("Checked on site");
        submit(deal);
        AlarmMapSupport.waitFor(deal::isFinishing);
        alarm = MsgPlatformExtension.get().findAlarm("VAL1");
        assertEquals(4, alarm.get("dealWith").getAsInt());
        assertEquals("Checked on site", alarm.get("handleMessage").getAsString());
        assertTrue(shadowOf(deal).getResultIntent().getBooleanExtra("Key_Alarm_Status_Changed", false));
    }
}
