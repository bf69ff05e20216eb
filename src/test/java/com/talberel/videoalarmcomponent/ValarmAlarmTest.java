/*
 * End-to-end tests of the video alarm component and the main frame's message tab, run against an
 * in-process platform (LocalPlatform, MsgPlatformExtension) and an FTP server. loggedIn gives each
 * test a fresh start: it detaches any cached message fragment, starts the app and FTP server, logs
 * in and waits until every device has loaded. Tests raise alarms or push data on the platform,
 * then walk the screens by building each activity from the Intent the previous one queued, passing
 * results back by hand with receiveResult. Helpers find views by the text they show, rows by
 * channel name and wheel entries by label, and AlarmMapSupport.waitFor polls asynchronous loads;
 * assertions check both the screens and the platform's stored records.
 */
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
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.android.business.device.DeviceModuleProxy;
import com.android.dahua.dhplaymodule.playonline.PlayOnlineActivity;
import com.android.business.dpsdk.platform.LocalPlatform;
import com.android.business.dpsdk.platform.MsgPlatformExtension;
import com.android.business.entity.AlarmGroupType;
import com.android.business.message.MessageModuleImpl;
import com.android.business.message.MessageModuleProxy;
import com.google.gson.JsonObject;
import com.mm.android.commonlib.widget.MessageBusItemView;
import com.mm.dss.alarmmsg.R;
import com.talberel.framecomponent.MainActivity;
import com.talberel.login.FrameTestSupport;
import com.talberel.messagecomponent.MessageBusFragment;
import com.talberel.messagecomponent.servicebus.MessageComponentProxy;
import com.talberel.videoalarmcomponent.activities.AlarmStayRuleDetailActivity;
import com.talberel.videoalarmcomponent.activities.VideoAlarmDealActivity;
import com.talberel.videoalarmcomponent.activities.VideoAlarmDetailActivity;
import com.talberel.videoalarmcomponent.activities.VideoAlarmHistoryResultActivity;
import com.talberel.videoalarmcomponent.activities.VideoAlarmPendingActivity;
import com.talberel.videoalarmcomponent.activities.VideoAlarmPushActivity;
import com.talberel.videoalarmcomponent.activities.VideoAlarmUserActivity;
import com.talberel.videoalarmcomponent.scheme.AlarmSchemeActivity;
import com.talberel.messagecomponent.MessageHistoryActivity;
import com.talberel.organiztreecomponent.TreeTestSupport;
import alarm.detail.VideoAlarmHistoryFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import alarmmap.AlarmMapSupport;
import platformserver.PlatformFtpServer;

/**
 * Video alarms and the message tab, behind the integrity check: the modules
 * and components SplashActivity starts, a login, then the main frame (which loads the alarm schemes
 * that pushed alarms are matched against).
 */
@RunWith(RobolectricTestRunner.class)
public class ValarmAlarmTest {
    /**
     * Group type of video channel alarms: passed as Key_Alarm_Group_Type and used to look messages
     * and history pages up.
     */
    private static final String VIDEO_GROUP = "2";
    private Context app;

    @Before
    public void loggedIn() throws Exception {
        // One main frame lives at a time: the message component caches its tab fragment, and one an
        // earlier test of this JVM left on its main frame is given back first (as that frame's end would).
        Fragment messages = MessageComponentProxy.getInstance().getMessageFragment(null);
        // A fragment manager exists only while the cached fragment is attached; commitNow detaches
        // it before the new main frame adds it again.
        if (messages.getFragmentManager() != null) {
            messages.getFragmentManager().beginTransaction().remove(messages).commitNowAllowingStateLoss();
        }
        app = FrameTestSupport.start();
        MessageModuleProxy.instance().setMaxAlarmMsgCount(200); // as SplashActivity.initModules does
        JsonObject ftp = LocalPlatform.get().object("ftp");
        // The FTP server takes the address and credentials from the platform's own ftp object, so
        // picture paths the platform pushes resolve on it.
        PlatformFtpServer.start(ftp.get("url").getAsString(), ftp.get("userName").getAsString(), ftp.get("password").getAsString());
        FrameTestSupport.logIn("system", "Admin123");
        // Waits for all devices so channel names used by the tests are known before any screen
        // opens.
        AlarmMapSupport.waitFor(() -> DeviceModuleProxy.getInstance().getBusiness().isAllDevLoadFinished());
    }

    private static MainActivity mainFrame(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        AlarmMapSupport.waitFor(() -> true);
        return main;
    }

    /** Selects the message tab of the main frame, as a tap on its tab does. */
    private static void openMessageTab(MainActivity main) {
        ViewPager pager = main.findViewById(com.mm.dss.R.id.mainViewPager);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        for (int i = 0; i < pages.getCount(); i++) {
            // The page is chosen by type; if several pages matched, the last one would stay
            // selected.
            if (pages.getItem(i) instanceof MessageBusFragment) {
                pager.setCurrentItem(i);
            }
        }
    }

    /** Opens the main frame's message tab and taps one of its entries once the group rows show: what it starts. */
    private static Intent messageTabEntry(int entry) {
        MainActivity main = mainFrame(new Intent());
        openMessageTab(main);
        // Entries are tapped only after the group rows show, once the tab has finished loading.
        AlarmMapSupport.waitFor(() -> groupRow(main, "Video channel alarm") != null);
        main.findViewById(entry).performClick();
        // Consumes the queued Intent, so the caller builds the next screen from it.
        return shadowOf(main).getNextStartedActivity();
    }

    /** The view under root whose text reads the given text (or starts with it), or null. */
    private static TextView text(View root, String text) {
        for (TextView t : AlarmMapSupport.find(root, TextView.class)) {
            // Only shown views count, and a prefix match is enough, so "Lobby Camera" also matches
            // longer text; the first match in find order wins.
            if (t.isShown() && t.getText().toString().startsWith(text)) {
                return t;
            }
        }
        return null;
    }

    /** The list row showing the given channel (the item view the user taps), or null. */
    private static View row(Activity activity, String channel) {
        // Every RecyclerView in the window is searched; the returned view is the list's child
        // item, not the inner TextView, so a click reaches the item's handler.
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

    /** Picks the entry with the given text on the wheel dialog shown under the tag, and confirms it. */
    private static void pick(android.support.v4.app.FragmentManager fm, String tag, String entry) {
        AlarmMapSupport.waitFor(() -> fm.findFragmentByTag(tag) != null);
        // The wheel's DialogFragment holds an AlertDialog, whose positive button confirms the
        // choice.
        AlertDialog dialog = (AlertDialog) ((DialogFragment) fm.findFragmentByTag(tag)).getDialog();
        NumberPicker wheel = AlarmMapSupport.find(dialog.getWindow().getDecorView(), NumberPicker.class).get(0);
        // The label's position in the displayed values is set as the wheel's value.
        wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf(entry));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until the dialog is gone so the next step sees the screen after the pick is
        // applied.
        AlarmMapSupport.waitFor(() -> !dialog.isShowing());
    }

    /** Opens the handling-type wheel of the deal screen and picks the given state. */
    private void pickHandleType(FragmentActivity deal, int state) {
        deal.findViewById(R.id.item_handle_type).performClick();
        // The label comes from the string resource, so it matches the wheel in the app's current
        // language.
        pick(deal.getSupportFragmentManager(), "mHandleTypeWheel", app.getString(state));
    }

    private static void submit(Activity deal) {
        // The title bar's right-hand action submits the deal form.
        deal.findViewById(ui.dahua.com.uiframe.R.id.text_right).performClick();
    }

    @Test
    public void messageTabShowsTheAlarmGroupsAndAPushedAlarm() {
        MainActivity main = mainFrame(new Intent());
        openMessageTab(main);
        AlarmMapSupport.waitFor(() -> groupRow(main, "Video channel alarm") != null);
        MessageBusItemView video = groupRow(main, "Video channel alarm");
        // The group row's second child is its unread dot; before any push it is not visible.
        View dot = ((ViewGroup) video).getChildAt(1);
        assertTrue(dot.getVisibility() != View.VISIBLE);

        MsgPlatformExtension.get().raiseAlarm("VAL0", "1000001", 0, 3, "");
        // The group row shows the pushed alarm's channel name once the message arrives.
        AlarmMapSupport.waitFor(() -> text(video, "Lobby Camera") != null);
        assertEquals(View.VISIBLE, dot.getVisibility());

        video.performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoAlarmPushActivity.class.getName(), list.getComponent().getClassName());
        // The row opens the group's list, passing the video group type.
        assertEquals(VIDEO_GROUP, list.getStringExtra("Key_Alarm_Group_Type"));
    }

    @Test
    public void pushedAlarmShowsItsPictureAndIsClaimedThenDealtWithAComment() {
        mainFrame(new Intent());
        // The platform pushes the alarm with the path of its picture on the platform's FTP server.
        MsgPlatformExtension.get().raiseAlarm("VAL1", "1000001", 0, 3, "pic/A0001.png");
        // The message module has stored the alarm before the list screen is built, so the list can
        // show it.
        AlarmMapSupport.waitFor(() -> MessageModuleProxy.instance().getMsgById(VIDEO_GROUP, "VAL1") != null);
        // The group's list, as its row on the message tab opens it.
        VideoAlarmPushActivity push = Robolectric.buildActivity(VideoAlarmPushActivity.class, new Intent()
                .putExtra("Key_Alarm_Group_Type", VIDEO_GROUP).putExtra("Key_Alarm_Name", "Video channel alarm")).setup().get();
        AlarmMapSupport.waitFor(() -> row(push, "Lobby Camera") != null);

        row(push, "Lobby Camera").performClick();
        VideoAlarmDetailActivity detail = Robolectric.buildActivity(VideoAlarmDetailActivity.class,
                shadowOf(push).getNextStartedActivity()).setup().get();
        assertEquals("Lobby Camera", ((TextView) detail.findViewById(R.id.tx_channel_name)).getText().toString());
        // The scheme's linked channels are listed where a finger reaches them; one tapped opens its live view.
        AlarmMapSupport.waitFor(() -> row(detail, "Lobby PTZ") != null);
        // Both lists have a nonzero height, so their rows can be reached and tapped.
        assertTrue(detail.findViewById(R.id.recycler_alarm_link_video).getHeight() > 0);
        assertTrue(detail.findViewById(R.id.recycler_alarm_media).getHeight() > 0);
        row(detail, "Lobby PTZ").performClick();
        AlarmMapSupport.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent live = shadowOf(detail).getNextStartedActivity();
        assertEquals(PlayOnlineActivity.class.getName(), live.getComponent().getClassName());
        // Its picture is fetched from the platform's FTP server (8 x 6 pixels).
        RecyclerView media = detail.findViewById(R.id.recycler_alarm_media);
        media.scrollToPosition(media.getAdapter().getItemCount() - 1); // the alarm's records come first
        // The picture loads from FTP asynchronously; the wait ends once the image view holds a
        // decoded bitmap.
        AlarmMapSupport.waitFor(() -> media.findViewById(R.id.img_link_picture) != null
                && ((ImageView) media.findViewById(R.id.img_link_picture)).getDrawable() instanceof BitmapDrawable);
        Bitmap picture = ((BitmapDrawable) ((ImageView) media.findViewById(R.id.img_link_picture)).getDrawable()).getBitmap();
        assertEquals(8, picture.getWidth());

        // Claim: handling state "pending", assigned to a user the picker lists: the platform's users holding a
        // right on the alarm's source other than the logged-in one.
        detail.findViewById(R.id.btn_alarm_handle).performClick();
        // Kept, as the second deal screen is built from this same Intent.
        Intent dealIntent = shadowOf(detail).getNextStartedActivity();
        VideoAlarmDealActivity claim = Robolectric.buildActivity(VideoAlarmDealActivity.class, dealIntent).setup().get();
        pickHandleType(claim, R.string.event_list_is_handling);
        claim.findViewById(R.id.item_user_select).performClick();
        Intent pickUser = shadowOf(claim).getNextStartedActivity();
        VideoAlarmUserActivity users = Robolectric.buildActivity(VideoAlarmUserActivity.class, pickUser).setup().get();
        AlarmMapSupport.waitFor(() -> row(users, "operator") != null);
        // The logged-in user is left out of the picker.
        assertEquals(null, row(users, "system"));
        row(users, "operator").performClick();
        // Robolectric does not pass results between separately built activities, so the picker's
        // result is handed to the claim screen here.
        shadowOf(claim).receiveResult(pickUser, shadowOf(users).getResultCode(), shadowOf(users).getResultIntent());
        submit(claim);
        // The screen finishes only after the submission succeeds, so the platform record can be
        // read next.
        AlarmMapSupport.waitFor(claim::isFinishing);
        JsonObject alarm = MsgPlatformExtension.get().findAlarm("VAL1");
        // The platform record now holds the claim's state and the picked user.
        assertEquals(2, alarm.get("dealWith").getAsInt());
        assertEquals("operator", alarm.get("handleUser").getAsString());

        // Deal: resolved, with a comment; a remark over 255 characters is refused first.
        VideoAlarmDealActivity deal = Robolectric.buildActivity(VideoAlarmDealActivity.class, dealIntent).setup().get();
        pickHandleType(deal, R.string.event_list_has_handled);
        EditText remark = deal.findViewById(R.id.edit_handle_remark);
        // 256 characters of 'x' (a char array of '\0' replaced), one over the 255 limit, so the
        // submit is refused with a toast.
        remark.setText(new String(new char[256]).replace('\0', 'x'));
        submit(deal);
        assertEquals(app.getString(R.string.alarm_remark_size), ShadowToast.getTextOfLatestToast());
        // The refused submit leaves the platform state as the claim set it.
        assertEquals(2, MsgPlatformExtension.get().findAlarm("VAL1").get("dealWith").getAsInt());
        remark.setText("Checked on site");
        submit(deal);
        AlarmMapSupport.waitFor(deal::isFinishing);
        alarm = MsgPlatformExtension.get().findAlarm("VAL1");
        assertEquals(4, alarm.get("dealWith").getAsInt());
        assertEquals("Checked on site", alarm.get("handleMessage").getAsString());
        // The result flag tells the screen that opened the deal that the alarm's status changed.
        assertTrue(shadowOf(deal).getResultIntent().getBooleanExtra("Key_Alarm_Status_Changed", false));
    }

    @Test
    public void historySearchOfTodayListsTheChannelsAlarm() {
        // An alarm on another channel, so the search has something to find for today.
        MsgPlatformExtension.get().raiseAlarm("VALH", "1000002", 0, 3, "");
        MessageHistoryActivity history = Robolectric.buildActivity(MessageHistoryActivity.class,
                messageTabEntry(com.mm.dss.R.id.layout_message_history)).setup().get();
        // The page exists and has its view only once the history screen has created and laid it
        // out.
        AlarmMapSupport.waitFor(() -> historyPage(history, VIDEO_GROUP) != null);
        VideoAlarmHistoryFragment page = historyPage(history, VIDEO_GROUP);
        ViewPager pager = history.findViewById(com.mm.dss.R.id.pager_message_history);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // The pager page is matched by identity to the fragment found, then selected so its
            // view is shown.
            if (((FragmentPagerAdapter) pager.getAdapter()).getItem(i) == page) {
                pager.setCurrentItem(i);
            }
        }
        AlarmMapSupport.waitFor(() -> true);
        View root = page.getView();

        root.findViewById(R.id.btn_video_alarm_query).performClick();
        // A query without a channel is refused with a toast.
        assertEquals(app.getString(R.string.alarm_history_channel_empty), ShadowToast.getTextOfLatestToast());

        // The channel is picked in the message group's organisation tree: departments, the device, its channel.
        root.findViewById(R.id.item_channel).performClick();
        AlarmMapSupport.waitFor(() -> history.findViewById(com.mm.dss.R.id.rv_tree) != null);
        RecyclerView tree = history.findViewById(com.mm.dss.R.id.rv_tree);
        AlarmMapSupport.waitFor(() -> TreeTestSupport.row(tree, "Headquarters") >= 0);
        for (String node : new String[]{"Headquarters", "Building B", "Warehouse IPC"}) {
            // Row indexes shift as nodes open, so each node's row is looked up again before it is
            // opened.
            TreeTestSupport.open(tree, TreeTestSupport.row(tree, node));
        }
        TreeTestSupport.tap(tree, TreeTestSupport.row(tree, "Warehouse Camera"));
        // The picked channel appears in the search form.
        AlarmMapSupport.waitFor(() -> text(root, "Warehouse Camera") != null);
        root.findViewById(R.id.item_video_alarm_type).performClick();
        pick(history.getSupportFragmentManager(), "mVideoAlarmTypeWheel", "Motion detection");
        root.findViewById(R.id.btn_video_alarm_query).performClick();

        AlarmMapSupport.waitFor(() -> shadowOf(history).peekNextStartedActivity() != null);
        VideoAlarmHistoryResultActivity result = Robolectric.buildActivity(VideoAlarmHistoryResultActivity.class,
                shadowOf(history).getNextStartedActivity()).setup().get();
        AlarmMapSupport.waitFor(() -> row(result, "Warehouse Camera") != null);
        RecyclerView list = AlarmMapSupport.find(result.getWindow().getDecorView(), RecyclerView.class).get(0);
        int rows = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            rows += text(list.getChildAt(i), "Warehouse Camera") != null ? 1 : 0;
        }
        // Exactly one row for the channel: the alarm raised at the start of this test.
        assertEquals(1, rows);
    }

    @Test
    public void schemeIsSwitchedOnAndOffFromTheSubscriptionEntry() {
        AlarmSchemeActivity schemes = Robolectric.buildActivity(AlarmSchemeActivity.class,
                messageTabEntry(com.mm.dss.R.id.layout_message_subscribe)).setup().get();
        AlarmMapSupport.waitFor(() -> row(schemes, "Warehouse video loss") != null);
        // The switch shows the platform's state (another test of this JVM may have turned it on); each tap turns it over.
        int before = MsgPlatformExtension.get().findScheme(2).get("state").getAsInt();
        assertEquals(before == 1, row(schemes, "Warehouse video loss").findViewById(R.id.img_scheme_switch).isSelected());
        row(schemes, "Warehouse video loss").findViewById(R.id.img_scheme_switch).performClick();
        // A tap flips the platform's state: 0 becomes 1 and 1 becomes 0, as 1 - before gives.
        AlarmMapSupport.waitFor(() -> MsgPlatformExtension.get().findScheme(2).get("state").getAsInt() == 1 - before);
        // The switch follows the platform, selected exactly when before was 0.
        AlarmMapSupport.waitFor(() -> row(schemes, "Warehouse video loss").findViewById(R.id.img_scheme_switch).isSelected() == (before == 0));
        row(schemes, "Warehouse video loss").findViewById(R.id.img_scheme_switch).performClick();
        // The second tap restores the state, so later tests find the scheme as it was.
        AlarmMapSupport.waitFor(() -> MsgPlatformExtension.get().findScheme(2).get("state").getAsInt() == before);
    }

    @Test
    public void stayRuleOfThePlatformIsListedOnTheRuleSearchPageAndOpensItsDetail() {
        // The platform tells the client of a passenger stay rule of its data (rule added, command 65).
        LocalPlatform.get().push(65, LocalPlatform.get().data().getAsJsonArray("stayRules").get(0).getAsJsonObject());
        // The pushed rule has reached the message module before the history screen opens.
        AlarmMapSupport.waitFor(() -> !MessageModuleImpl.getInstance().queryAlarmRules(false).isEmpty());
        MessageHistoryActivity history = Robolectric.buildActivity(MessageHistoryActivity.class,
                messageTabEntry(com.mm.dss.R.id.layout_message_history)).setup().get();
        AlarmMapSupport.waitFor(() -> historyPage(history, AlarmGroupType.CUSTOM_ALARM) != null);
        // On the custom alarm page the channel item opens the rule list.
        historyPage(history, AlarmGroupType.CUSTOM_ALARM).getView().findViewById(R.id.item_channel).performClick();
        AlarmMapSupport.waitFor(() -> row(history, "Lobby stay over 10 minutes") != null);
        // a ticked rule is counted in the selected bar's popup
        row(history, "Lobby stay over 10 minutes").findViewById(R.id.img_rule_check).performClick();
        history.findViewById(R.id.layout_multi_select).performClick();
        // The selected bar opens a popup window; the latest one the application has shown is the
        // one just opened.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("1 rules selected", ((TextView) popup.findViewById(R.id.tx_pop_select_counts)).getText().toString());
        // on its first opening too it sits above the bar, not over it
        AlarmMapSupport.waitFor(() -> popup.getHeight() > 0);
        int[] bar = new int[2];
        int[] at = new int[2];
        history.findViewById(R.id.layout_sure).getLocationOnScreen(bar);
        popup.getLocationOnScreen(at);
        // The popup's bottom edge is at or above the top of the selected bar on screen.
        assertTrue(at[1] + popup.getHeight() <= bar[1]);

        row(history, "Lobby stay over 10 minutes").performClick();
        AlarmStayRuleDetailActivity rule = Robolectric.buildActivity(AlarmStayRuleDetailActivity.class,
                shadowOf(history).getNextStartedActivity()).setup().get();
        assertEquals("Lobby stay over 10 minutes", ((TextView) rule.findViewById(R.id.tx_rule_name)).getText().toString());
        AlarmMapSupport.waitFor(() -> row(rule, "Lobby Camera") != null);
        // its title's back leaves it
        rule.findViewById(R.id.title_rule_detail).findViewById(ui.dahua.com.uiframe.R.id.left).performClick();
        assertTrue(rule.isFinishing());
    }

    @Test
    public void alarmCodeOfANotificationOpensThatAlarmsDetail() {
        // The main frame opened for an alarm (a notification) hands the code to the alarm component, which
        // looks the alarm up on the platform and opens its detail.
        MainActivity main = mainFrame(new Intent().putExtra("KEY_ALARM_CODE", "A0002"));
        // The main frame hands the code to the alarm component, which starts a pending screen.
        VideoAlarmPendingActivity pending = Robolectric.buildActivity(VideoAlarmPendingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The pending screen finishes after the platform lookup, having started the detail screen.
        AlarmMapSupport.waitFor(pending::isFinishing);
        Intent opened = shadowOf(pending).getNextStartedActivity();
        assertEquals(VideoAlarmDetailActivity.class.getName(), opened.getComponent().getClassName());
        VideoAlarmDetailActivity detail = Robolectric.buildActivity(VideoAlarmDetailActivity.class, opened).setup().get();
        assertEquals("Lobby Camera", ((TextView) detail.findViewById(R.id.tx_channel_name)).getText().toString());
        // The detail screen is opened with the notification's code as its alarm_id extra.
        assertEquals("A0002", opened.getStringExtra("alarm_id"));
    }

    /**
     * Returns the history screen's page for the group once it has a view, or null until then, so
     * callers can poll it with waitFor.
     */
    private static VideoAlarmHistoryFragment historyPage(FragmentActivity history, String group) {
        for (Fragment f : history.getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoAlarmHistoryFragment && group.equals(f.getArguments().getString("Key_Alarm_Group_Type"))
                    && f.getView() != null) {
                return (VideoAlarmHistoryFragment) f;
            }
        }
        return null;
    }
}
