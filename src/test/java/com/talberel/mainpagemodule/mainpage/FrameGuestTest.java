/*
 * Covers the main frame's guest mode. The refused-agreement route through the frame component's
 * service proxy leads to GuestMainActivity, whose tabs and about entry are exercised. The
 * add-account screen reached from guest mode refuses an overlong port. Both tests call
 * FrameTestSupport.start first, then build each next screen from the intent captured on the
 * previous one, because Robolectric only records started activities.
 */
package com.talberel.mainpagemodule.mainpage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.CheckBox;
import android.widget.EditText;

import com.talberel.framecomponent.servicebus.FrameComponentServiceProxy;
import com.talberel.login.FrameTestSupport;
import com.talberel.settingcomponet.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FrameGuestTest {

    @Test
    public void refusedAgreementOpensGuestModeWithItsThreeTabs() {
        FrameTestSupport.start();
        // what the splash screen (an activity) does when the agreement is refused
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        // With true, the proxy only records an intent on the given activity. The test builds the
        // guest screen from that intent itself.
        FrameComponentServiceProxy.getInstance().startMainActivity2(splash, true);
        Intent guest = shadowOf(splash).getNextStartedActivity();
        GuestMainActivity main = Robolectric.buildActivity(GuestMainActivity.class, guest).setup().get();
        TabLayout tabs = main.findViewById(R.id.tablayout);
        List<String> titles = FrameTestSupport.tabTitles(tabs);
        // Titles are compared in order against the app's own label strings, so reordering or
        // renaming a tab breaks this test.
        assertEquals(Arrays.asList("首页", "消息", "我的"), titles);

        // Index 2 is the third tab, whose page holds tx_about.
        tabs.getTabAt(2).select();
        main.findViewById(R.id.tx_about).performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** A port longer than an int is refused with the port message, like any port past 65535. */
    @Test
    public void addAccountRefusesAVeryLongPort() {
        FrameTestSupport.start();
        // Built without an intent here, unlike the first test, so the screen's defaults are used.
        GuestMainActivity main = Robolectric.buildActivity(GuestMainActivity.class).setup().get();
        main.findViewById(R.id.btn_goto_login).performClick();
        AddAccountActivity add = Robolectric.buildActivity(AddAccountActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.et_ip)).setText("127.0.0.1");
        ((EditText) add.findViewById(R.id.et_port)).setText("90000000000");
        ((EditText) add.findViewById(R.id.et_username)).setText("system");
        ((EditText) add.findViewById(R.id.et_password)).setText("Admin123");
        ((CheckBox) add.findViewById(R.id.privacy_check)).setChecked(true);
        // Every other field is valid and the privacy box is ticked, so the port is the only reason
        // left for refusal. "90000000000" is above Integer.MAX_VALUE (2147483647), so it cannot be
        // read as an int.
        add.findViewById(R.id.txt_login).performClick();
        // Compared against a literal string, not a resource, so a change to that resource text
        // breaks this test.
        assertEquals("端口格式有误", ShadowToast.getTextOfLatestToast());
    }
}
