/*
 * A test helper with three static tools. login prepares the Robolectric application, the business
 * modules, the platform servers and a logged-in session, in that order. waitFor pumps the main
 * looper until a condition holds or 30 seconds pass. find walks a view tree and collects views of
 * a given type. Tests call login first, then use waitFor to let replies from background threads
 * reach the main thread.
 */
package alarmmap;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.android.business.common.CommonModuleProxy;
import com.android.business.dpsdk.platform.LocalPlatform;
import com.android.business.group.GroupModuleProxy;
import com.android.business.message.MessageModuleProxy;
import com.android.dahua.dhcommon.util.PreferenceHelper;
import com.google.gson.JsonObject;
import com.talberel.framecomponent.servicebus.FrameComponentServiceProxy;
import com.talberel.login.FrameTestSupport;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import platformserver.PlatformFtpServer;
import platformserver.PlatformMapWebServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the business modules and components as SplashActivity does, logs in to the platform stand-in and starts
 * the platform's FTP and web servers (stand-ins on this machine, at the ports of the platform data).
 */
public final class AlarmMapSupport {

    public static Context login() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        PreferenceHelper.getInstance(ctx).putInt("Protocel", 0);
        // As in a new process: the frame's registry (a singleton that outlives a test here) starts
        // empty, so the components register new tab fragments, not those of an earlier main frame.
        FrameComponentServiceProxy.getInstance().getComponentEntities().clear();
        FrameTestSupport.start();
        // Writes the device-node setting only when none is stored yet, so a value saved earlier is
        // kept.
        if (!CommonModuleProxy.getInstance().hasGroupTreeShowDevNodeConfig()) {
            CommonModuleProxy.getInstance().setGroupTreeShowDeviceNode(false, true);
        }
        GroupModuleProxy.getInstance().setLoadByGroupId(false);
        MessageModuleProxy.instance().setMaxAlarmMsgCount(200);

        // The FTP server is started with the url, userName and password of the platform's own ftp
        // entry, so its address matches the platform data.
        JsonObject ftp = LocalPlatform.get().object("ftp");
        PlatformFtpServer.start(ftp.get("url").getAsString(), ftp.get("userName").getAsString(), ftp.get("password").getAsString());
        PlatformMapWebServer.start();

        FrameTestSupport.logIn("system", "Admin123");
        return ctx;
    }

    /** Runs the main looper until the condition holds (background answers arrive meanwhile). */
    public static void waitFor(Callable<Boolean> condition) {
        // A 30-second wall-clock deadline, checked only after a failed condition, so the condition
        // is evaluated at least once.
        long end = System.currentTimeMillis() + 30000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out");
                }
                // Main-thread clock runs with the wall clock, so delayed posts come due.
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
                // The real sleep gives background threads time to run between idle passes.
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            // The timeout is rethrown unchanged; any other exception from the condition or the
            // sleep becomes an AssertionError with it as the cause.
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // A final idle runs tasks already due once the condition holds.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        // Depth-first and parent before children, in child order; the root itself is included when
        // it matches, so a TextView root searched for TextView yields itself.
        if (type.isInstance(root)) {
            out.add((T) root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                out.addAll(find(g.getChildAt(i), type));
            }
        }
        return out;
    }

    private AlarmMapSupport() {
    }
}
