package com.talberel.settingcomponet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.talberel.framecomponent.MainActivity;

import java.util.List;



import com.mm.dss.R;
import com.talberel.agreement.AgreementActivity;
import com.talberel.agreement.AgreementConfig;
import com.talberel.login.FrameTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class FrameMineTest {
    private Context app;

    @Before
    public void logInBehindIntegrityCheck() {
        app = FrameTestSupport.start();
        FrameTestSupport.logIn("system", "Admin123");
    }

    @Test
    public void logoutRestartsAtTheLauncher() {
        UserMessageActivity account = Robolectric.buildActivity(UserMessageActivity.class).setup().get();
        assertEquals("127.0.0.1", ((TextView) account.findViewById(R.id.tx_ip)).getText().toString());
        account.findViewById(R.id.tx_logout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete).performClick();
        FrameTestSupport.waitUntil(() -> shadowOf(account).peekNextStartedActivity() != null);
        Intent next = shadowOf(account).getNextStartedActivity();
        assertEquals("com.mm.dss.app.SplashActivity", next.getComponent().getClassName());
    }

    @Test
    public void aboutOpensItsPages() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.tx_service_protocol).performClick();
        Intent page = shadowOf(about).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(AgreementConfig.getInstance().licenseUrl, page.getStringExtra("url"));
        about.findViewById(R.id.tx_privacy_protocol).performClick();
        assertEquals(AgreementConfig.getInstance().privacyUrl, shadowOf(about).getNextStartedActivity().getStringExtra("url"));
        about.findViewById(R.id.tx_open_source_license).performClick();
        assertEquals(OpenSourceLicenseActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mainFrameShowsTheTabsOfTheRegisteredComponents() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tablayout);
        List<String> titles = FrameTestSupport.tabTitles(tabs);
        assertTrue(titles.toString(), titles.contains(app.getString(R.string.my_txt)));
        assertTrue(titles.toString(), titles.contains(app.getString(R.string.main_page)));
    }
}
