package com.mm.dss.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.android.business.common.CommonModuleProxy;
import com.android.business.user.UserModuleProxy;
import com.android.dahua.dhcommon.util.PreferenceHelper;
import com.android.dahua.dhcommon.util.VersionUtils;
import com.talberel.framecomponent.MainActivity;
import com.talberel.login.FrameTestSupport;
import com.talberel.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.component.proxy.VerifyComponentProxy;

/**
 * Where the launcher goes behind the integrity check (onResult(true)) once the guide has been seen.
 * One process, one story: the business singletons keep the Application of the test that first
 * starts them, so this test has a sandbox of its own (its graphics mode; AppLauncher shares it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeStartChainTest {

    /**
     * Builds and resumes the splash, then reports the integrity check as passed.
     */
    private static SplashActivity launch(Intent intent) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        splash.onResult(true);
        return splash;
    }

    private static String next(SplashActivity splash) {
        // The start can come after asynchronous work, so this polls with peek, which leaves the
        // record in place; get then consumes it, so each call sees a new start.
        FrameTestSupport.waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstLoginThenALinkThenTheKeptLoginThenTheGestureCheck() throws Exception {
        // Storing the current version code as the guide version makes the splash skip the guide
        // that BusStartChainTest sees.
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).putInt("Key_Guide_Load_Version",
                VersionUtils.getVersionCode(RuntimeEnvironment.getApplication()));
        Intent extras = new Intent().putExtra("ip", "127.0.0.1").putExtra("port", "9001");
        assertEquals(LoginActivity.class.getName(), next(launch(extras)));
        assertEquals("127.0.0.1:9001", CommonModuleProxy.getInstance().getEnvironmentInfo().getHost());

        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("dss://login?ip=127.0.0.1&port=9000&username=system&password=Admin123"));
        assertEquals(MainActivity.class.getName(), next(launch(link)));
        assertEquals("127.0.0.1:9000", CommonModuleProxy.getInstance().getEnvironmentInfo().getHost());
        assertEquals("system", UserModuleProxy.instance().getUserInfo().getName());

        // A null intent carries no login data, so reaching main depends on the login the link left
        // behind.
        assertEquals(MainActivity.class.getName(), next(launch(null)));

        VerifyComponentProxy.setGesturePswd("0125");
        SplashActivity splash = launch(null);
        assertEquals("com.android.dahua.verifycomponent.VerifyActivity", next(splash));
        // The verify screen was started for a result; replaying its intent through receiveResult
        // delivers code 1000 back to the splash.
        Intent verify = shadowOf(splash).getNextStartedActivityForResult().intent;
        shadowOf(splash).receiveResult(verify, 1000, null); // the pattern matched
        assertEquals(MainActivity.class.getName(), next(splash));
    }
}
