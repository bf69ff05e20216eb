/*
 * Reproduces for tests the start-up the splash screen performs: the business modules are
 * initialised once per class loader, then the service-bus components are started on every call. It
 * also holds helpers that log in, fill the login form, read tab titles and poll for conditions.
 * start must come first. logIn and the tests' waits rely on waitUntil, which alternates idling the
 * Robolectric main looper with short sleeps so that work done on background threads can post back.
 * The static modulesStarted flag is the only shared state and lasts as long as its class loader.
 */
package com.talberel.login;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.android.business.common.BaseHandler;
import com.android.business.common.CommonModuleImpl;
import com.android.business.common.CommonModuleProxy;
import com.android.business.common.ErrorCodeParser;
import com.android.business.device.DeviceModuleProxy;
import com.android.business.group.GroupModuleProxy;
import com.android.business.message.MessageModuleProxy;
import com.android.business.push.export.PushInterface;
import com.android.business.user.UserModuleProxy;
import com.android.dahua.dhcommon.util.PreferenceHelper;
import com.talberel.configmanagerlibrary.ConfigManager;
import com.talberel.servicebus.init.ComponentInitializer;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What SplashActivity.onResult(true) starts behind the integrity check (its initModules and
 * initServiceConfig), for tests that open the next screens with the intents the splash sends.
 */
public final class FrameTestSupport {
    private FrameTestSupport() {
    }

    /**
     * Once true, later calls skip the module init calls and only point the common module at the
     * current application and restart the components.
     */
    private static boolean modulesStarted;

    public static Context start() {
        Context app = RuntimeEnvironment.getApplication();
        // onResult(true): the agreement accepted (the home tab then holds the home page, not the guest page)
        PreferenceHelper.getInstance(app).putBoolean("Key_User_Agreement_New1", true);
        try {
            if (modulesStarted) {
                // Robolectric gives each test a new Application, so the environment is pointed at
                // it again even when the modules are already up.
                CommonModuleProxy.getInstance().initEnvironment(app);
                return startComponents();
            }
            // Set before the init calls, so if one of them throws, later calls take the short path
            // instead of retrying the full init.
            modulesStarted = true;
            CommonModuleProxy.getInstance().setPlatformSDKPackageName("com.android.business.adapter.DataAdapteeImpl");
            List<PushInterface.PushType> types = new ArrayList<>();
            types.add(PushInterface.PushType.eDSSPush);
            CommonModuleProxy.getInstance().initPushTypes(types);
            CommonModuleProxy.getInstance().initEnvironment(app);
            ErrorCodeParser.init(app);
            UserModuleProxy.instance().init();
            DeviceModuleProxy.getInstance().init();
            GroupModuleProxy.getInstance().init();
            MessageModuleProxy.instance().initMsgGroup(app);
        } catch (Exception e) {
            // Any exception from initialisation becomes an AssertionError, so the test fails here
            // instead of later against half-started modules.
            throw new AssertionError(e);
        }
        return startComponents();
    }

    /** The components of ConfigFile.json on the service bus (SplashActivity.initServiceConfig). */
    public static Context startComponents() {
        Context app = RuntimeEnvironment.getApplication();
        // The keys read from the config asset are passed to initComponents, which decides which
        // components get started.
        String[] keys = ConfigManager.getInstance().init(app, "ConfigFile.json");
        ComponentInitializer.initByMode(app, 3);
        ComponentInitializer.initComponents(app, keys);
        // Idling runs whatever the components posted to the main looper while starting, so callers
        // find them ready.
        shadowOf(Looper.getMainLooper()).idle();
        return app;
    }

    /** Logs in through the user module as the login screen does (server "ip:port", plain password). */
    public static void logIn(String user, String password) {
        // The host is given as a single "ip:port" string because this path does not go through the
        // login screen's separate fields.
        CommonModuleImpl.getInstance().setHost("127.0.0.1:9000");
        // A one-element array lets the anonymous handler hand its message out of the callback.
        final Message[] answer = new Message[1];
        UserModuleProxy.instance().asynLoginPlaintextPswd(user, password, new BaseHandler(Looper.getMainLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                // The message is copied because the looper recycles the original once
                // handleBusiness returns.
                answer[0] = Message.obtain(msg);
            }
        });
        // The handler is bound to the main looper, so it only runs while waitUntil idles that
        // looper.
        waitUntil(() -> answer[0] != null);
        // Only a what of 1 passes. On failure the assertion message shows the value that came
        // back.
        assertTrue("login answered " + answer[0].what, answer[0].what == 1);
    }

    /** Fills the login screen's server, user and password and ticks its privacy box, as a user does. */
    public static void fill(LoginActivity login, String ip, String port, String user, String password) {
        ((EditText) login.findViewById(com.mm.dss.R.id.et_ip)).setText(ip);
        ((EditText) login.findViewById(com.mm.dss.R.id.et_port)).setText(port);
        ((EditText) login.findViewById(com.mm.dss.R.id.et_username)).setText(user);
        ((EditText) login.findViewById(com.mm.dss.R.id.et_password)).setText(password);
        ((CheckBox) login.findViewById(com.mm.dss.R.id.privacy_check)).setChecked(true);
    }

    /** The titles of a main frame's tabs, in order, as their tab views show them. */
    public static List<String> tabTitles(TabLayout tabs) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // The label is read from each tab's custom view under tab_radio_btn, so every tab must
            // carry such a view.
            titles.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(com.mm.dss.R.id.tab_radio_btn)).getText().toString());
        }
        return titles;
    }

    /** Lets the business thread pool answer and the main looper run what it posts. */
    public static void waitUntil(BooleanSupplier done) {
        // Up to 300 rounds of a 20 ms sleep bound the wait at about 6 seconds plus idling time.
        // The loop stops as soon as done holds.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            // Idling first runs whatever background threads have posted, then the sleep gives
            // those threads time to finish more work.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // On interrupt the loop just stops, and the final assertion decides the outcome.
                return;
            }
        }
        // Checked once more after the loop, so a condition that never became true fails the test
        // instead of returning quietly.
        assertTrue(done.getAsBoolean());
    }
}
