package com.talberel.organiztreecomponent;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import com.android.business.common.BaseHandler;
import com.android.business.common.CommonModuleImpl;
import com.android.business.common.CommonModuleProxy;
import com.android.business.common.ErrorCodeParser;
import com.android.business.device.DeviceModuleProxy;
import com.android.business.group.GroupModuleProxy;
import com.android.business.push.export.PushInterface;
import com.android.business.user.UserModuleProxy;
import com.talberel.configmanagerlibrary.ConfigManager;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import static org.robolectric.Shadows.shadowOf;

/** Starts the business modules as the start screen does and logs in to the local platform, as the tree's users are. */
public final class TreeTestSupport {
    private static boolean started;

    private TreeTestSupport() {
    }

    public static Context loginAsSystem() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        if (!started) {
            CommonModuleProxy.getInstance().setPlatformSDKPackageName("com.android.business.adapter.DataAdapteeImpl");
            List<PushInterface.PushType> types = new ArrayList<>();
            types.add(PushInterface.PushType.eDSSPush);
            CommonModuleProxy.getInstance().initPushTypes(types);
            CommonModuleProxy.getInstance().initEnvironment(ctx);
            ErrorCodeParser.init(ctx);
            UserModuleProxy.instance().init();
            DeviceModuleProxy.getInstance().init();
            GroupModuleProxy.getInstance().init();
            ConfigManager.getInstance().init(ctx, "ConfigFile.json");
            started = true;
        }
        CommonModuleImpl.getInstance().setHost("127.0.0.1:9000");
        final AtomicReference<Message> answer = new AtomicReference<>();
        UserModuleProxy.instance().asynLoginPlaintextPswd("system", "Admin123", new BaseHandler(Looper.getMainLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                answer.set(Message.obtain(msg));
            }
        });
        waitUntil(() -> answer.get() != null);
        waitUntil(() -> DeviceModuleProxy.getInstance().getBusiness().isAllDevLoadFinished());
        return ctx;
    }

    /** Runs the main looper until done answers true (at most 20 s). */
    public static void waitUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
