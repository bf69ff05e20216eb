package com.talberel.mainpagemodule.mainpage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;

import com.talberel.framecomponent.servicebus.FrameComponentServiceProxy;
import com.talberel.login.FrameTestSupport;
import com.talberel.settingcomponet.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FrameGuestTest {

    @Test
    public void refusedAgreementOpensGuestModeWithItsThreeTabs() {
        FrameTestSupport.start();
        // what the splash screen (an activity) does when the agreement is refused
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        FrameComponentServiceProxy.getInstance().startMainActivity2(splash, true);
        Intent guest = shadowOf(splash).getNextStartedActivity();
        GuestMainActivity main = Robolectric.buildActivity(GuestMainActivity.class, guest).setup().get();
        TabLayout tabs = main.findViewById(R.id.tablayout);
        List<String> titles = FrameTestSupport.tabTitles(tabs);
        assertEquals(Arrays.asList("首页", "消息", "我的"), titles);

        tabs.getTabAt(2).select();
        main.findViewById(R.id.tx_about).performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
