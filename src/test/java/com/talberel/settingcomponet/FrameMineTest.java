/*
 * Drives the account, gesture-lock, about and main-frame screens under Robolectric after a login
 * done through FrameTestSupport. Each test builds an activity, taps its views, and checks the
 * Intent queued on the activity's shadow instead of really launching it; a screen that must go on
 * is built from that Intent. Work that finishes later (logout, login, the first-login check) is
 * polled with FrameTestSupport.waitUntil, and idle() runs posted main-looper tasks before dialogs
 * or list rows are read. Setup logs in before every test and teardown deletes the stored account
 * records, because that store persists across tests in one JVM.
 */
package com.talberel.settingcomponet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.business.user.UserModuleProxy;
import com.android.business.common.BaseHandler;
import com.android.dahua.dhcommon.util.PreferenceHelper;
import com.android.dahua.verifycomponent.VerifyActivity;

import app.component.proxy.VerifyComponentProxy;

import com.talberel.framecomponent.MainActivity;

import java.util.List;



import com.mm.dss.R;
import com.talberel.agreement.AgreementActivity;
import com.talberel.agreement.AgreementConfig;
import com.talberel.login.FrameTestSupport;
import com.talberel.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class FrameMineTest {
    /**
     * Context returned by FrameTestSupport.start; used to build Intents, write preferences and
     * resolve strings to compare with the screens.
     */
    private Context app;

    @Before
    public void logInBehindIntegrityCheck() {
        // start must run before logIn, since it provides the context the login and later
        // activities use.
        app = FrameTestSupport.start();
        FrameTestSupport.logIn("system", "Admin123");
    }

    /** The account store outlives a test (the user module keeps the first test's application). */
    @After
    public void forgetSavedAccounts() {
        // Deletes the record the lookup returns, so accounts saved here do not appear in a later
        // test's switch-account list.
        UserModuleProxy.instance().deleteUserInfo(UserModuleProxy.instance().getUserInfoFromDB(""));
    }

    @Test
    public void logoutRestartsAtTheLauncher() {
        UserMessageActivity account = Robolectric.buildActivity(UserMessageActivity.class).setup().get();
        // The account screen shows the host of the setup login.
        assertEquals("127.0.0.1", ((TextView) account.findViewById(R.id.tx_ip)).getText().toString());
        account.findViewById(R.id.tx_logout).performClick();
        // The logout confirmation is posted to the main looper; idling shows it so getLatestDialog
        // finds it.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete).performClick();
        // The restart is queued only after the logout work completes, so peek polls without
        // consuming the Intent that the next line takes.
        FrameTestSupport.waitUntil(() -> shadowOf(account).peekNextStartedActivity() != null);
        Intent next = shadowOf(account).getNextStartedActivity();
        assertEquals("com.mm.dss.app.SplashActivity", next.getComponent().getClassName());
    }

    @Test
    public void switchAccountListsTheSavedAccountsAndLogsInWithThePickedOne() throws Exception {
        // the login screen saves each account it logs in with
        for (String[] account : new String[][]{{"operator", "Operator1"}, {"system", "Admin123"}}) {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                    new Intent(app, LoginActivity.class).putExtra("Key_Need_Show_Agreement", false)).setup().get();
            FrameTestSupport.fill(login, "127.0.0.1", "9000", account[0], account[1]);
            login.findViewById(R.id.txt_login).performClick();
            FrameTestSupport.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
            // Takes the started Intent off this login's queue; only the saved account matters
            // here.
            shadowOf(login).getNextStartedActivity();
        }
        UserMessageActivity mine = Robolectric.buildActivity(UserMessageActivity.class).setup().get();
        mine.findViewById(R.id.txt_switchaccount).performClick();
        Intent open = shadowOf(mine).getNextStartedActivity();
        assertEquals(SwitchAccountActivity.class.getName(), open.getComponent().getClassName());
        SwitchAccountActivity screen = Robolectric.buildActivity(SwitchAccountActivity.class, open).setup().get();
        ListView list = screen.findViewById(R.id.lv_account);
        // Runs posted layout work so the list has its rows before getChildCount is read.
        shadowOf(Looper.getMainLooper()).idle();
        View operator = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            String user = ((TextView) row.findViewById(R.id.txt_name)).getText().toString();
            assertEquals("127.0.0.1", ((TextView) row.findViewById(R.id.txt_ip)).getText().toString());
            // the current account is the marked one
            assertEquals(user, "system".equals(user), row.findViewById(R.id.iv_selected).getVisibility() == View.VISIBLE);
            operator = "operator".equals(user) ? row : operator;
        }
        // Exactly two rows, although system logged in twice (setup and loop): the saved accounts
        // hold one entry per name.
        assertEquals(2, list.getChildCount());

        // The row's index among the list's children is its position for the click.
        list.performItemClick(operator, list.indexOfChild(operator), 0);
        FrameTestSupport.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent restart = shadowOf(screen).getNextStartedActivity();
        assertEquals("VALUE_LOGIN_FLAG_SWITCH_ACCOUNT", restart.getStringExtra("KEY_LOGIN_FLAG"));
        assertEquals("com.mm.dss.app.SplashActivity", restart.getComponent().getClassName());
        // the restarted splash, behind its integrity check, logs in with the kept account: the picked one
        final Message[] firstLogin = new Message[1];
        // Asks the user module for its first-login state; the reply comes on the main looper.
        UserModuleProxy.instance().asynCheckFirstLogin(new BaseHandler(Looper.getMainLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                // Copied with Message.obtain because the looper recycles the original Message once
                // handling returns.
                firstLogin[0] = Message.obtain(msg);
            }
        });
        FrameTestSupport.waitUntil(() -> firstLogin[0] != null);
        assertEquals(false, firstLogin[0].obj);
        // The current user is operator, so the restart logged in with the picked account rather
        // than system.
        assertEquals("operator", UserModuleProxy.instance().getUserInfo().getName());
    }

    /** Turning the gesture lock off asks for the current gesture first; only a passed check turns it off. */
    @Test
    public void gestureLockGoesOffOnlyAfterTheCurrentGestureIsChecked() throws Exception {
        // the account a login leaves behind, which keys the stored gesture
        PreferenceHelper.getInstance(app).putString("USER_NAME_HELP", "system");
        // Host is stored with its port, together with the user name, as the key of the stored
        // gesture.
        PreferenceHelper.getInstance(app).putString("HOST_HELP", "127.0.0.1:9000");
        VerifyComponentProxy.setGesturePswd("0124");
        SettingGestureActivity gesture = Robolectric.buildActivity(SettingGestureActivity.class).setup().get();
        // The tap starts VerifyActivity but leaves the lock on and the switch selected until a
        // result arrives.
        gesture.findViewById(R.id.iv_gesture_switch).performClick();
        Intent check = shadowOf(gesture).getNextStartedActivity();
        assertEquals(VerifyActivity.class.getName(), check.getComponent().getClassName());
        assertTrue(VerifyComponentProxy.isGestureLockOpen());
        assertTrue(gesture.findViewById(R.id.iv_gesture_switch).isSelected());

        shadowOf(gesture).receiveResult(check, 1000, null); // the check passed
        // Only after the result does the lock turn off and the switch lose its selection.
        assertEquals(false, VerifyComponentProxy.isGestureLockOpen());
        assertEquals(false, gesture.findViewById(R.id.iv_gesture_switch).isSelected());
    }

    @Test
    public void aboutOpensItsPages() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.tx_service_protocol).performClick();
        Intent page = shadowOf(about).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), page.getComponent().getClassName());
        // Each agreement entry passes its page address from AgreementConfig in the "url" extra.
        assertEquals(AgreementConfig.getInstance().licenseUrl, page.getStringExtra("url"));
        AgreementActivity shown = Robolectric.buildActivity(AgreementActivity.class, page).setup().get();
        // The agreement screen's title bar shows the licence agreement title.
        assertEquals(app.getString(R.string.software_license_agreement),
                ((TextView) shown.findViewById(R.id.title_center)).getText().toString());
        about.findViewById(R.id.tx_privacy_protocol).performClick();
        assertEquals(AgreementConfig.getInstance().privacyUrl, shadowOf(about).getNextStartedActivity().getStringExtra("url"));
        about.findViewById(R.id.tx_open_source_license).performClick();
        assertEquals(OpenSourceLicenseActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        about.findViewById(R.id.word_left).performClick(); // the title's "Back"
        // isFinishing confirms the back tap called finish on the about screen.
        assertTrue(about.isFinishing());
    }

    /** On a 320dp phone the licences' title reads whole beside "[icon] Back" (the right side is empty): it moves into the gap. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void licencesTitleReadsWholeBesideBack() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.tx_open_source_license).performClick();
        View bar = Robolectric.buildActivity(OpenSourceLicenseActivity.class, shadowOf(about).getNextStartedActivity())
                .setup().get().findViewById(R.id.title_open_source_license);
        // Exact 320 by 48 specs make the bar lay out as on a 320dp phone; NATIVE graphics gives
        // real text measurement for line and ellipsis counts.
        bar.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(48, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 320, 48); // mdpi: 1px = 1dp
        TextView title = bar.findViewById(R.id.title_center);
        assertEquals("Open-source licences", title.getText().toString());
        assertEquals(1, title.getLineCount());
        assertEquals(0, title.getLayout().getEllipsisCount(0));
        // The title starts at least 8 px right of the back label, so it does not overlap it.
        assertTrue(title.getLeft() >= bar.findViewById(R.id.word_left).getRight() + 8);
    }

    @Test
    public void mainFrameShowsTheTabsOfTheRegisteredComponents() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tablayout);
        List<String> titles = FrameTestSupport.tabTitles(tabs);
        // The tab list is the assertion message, so a failure shows what tabs the frame did have.
        assertTrue(titles.toString(), titles.contains(app.getString(R.string.my_txt)));
        assertTrue(titles.toString(), titles.contains(app.getString(R.string.main_page)));
    }
}
