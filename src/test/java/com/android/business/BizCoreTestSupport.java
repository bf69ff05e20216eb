/*
 * Brings the business modules up once per run and gives the core tests shared login and handler
 * helpers. start sets the platform SDK adapter name and push types, initialises the environment,
 * loads the error codes, and then initialises the user, device and group modules in that order,
 * guarded by a static flag. login sets the host and waits for the asynchronous answer. handler and
 * await only forward to BizMsgTestSupport, so every test waits on answers the same way.
 */
package com.android.business;

import android.content.Context;
import android.os.Message;

import com.android.business.common.BaseHandler;
import com.android.business.common.CommonModuleImpl;
import com.android.business.common.CommonModuleProxy;
import com.android.business.common.ErrorCodeParser;
import com.android.business.device.DeviceModuleProxy;
import com.android.business.group.GroupModuleProxy;
import com.android.business.push.export.PushInterface;
import com.android.business.user.UserModuleProxy;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Starts the business modules as SplashActivity.initModules does, and waits for handler answers. */
final class BizCoreTestSupport {
    /**
     * Set once start has run, so later calls skip the initialisation and only return the context.
     */
    private static boolean started;

    static Context start() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        if (!started) {
            // The adapter name and the push types are set ahead of initEnvironment, which receives
            // the context.
            CommonModuleProxy.getInstance().setPlatformSDKPackageName("com.android.business.adapter.DataAdapteeImpl");
            List<PushInterface.PushType> types = new ArrayList<>();
            types.add(PushInterface.PushType.eDSSPush);
            CommonModuleProxy.getInstance().initPushTypes(types);
            CommonModuleProxy.getInstance().initEnvironment(ctx);
            ErrorCodeParser.init(ctx);
            UserModuleProxy.instance().init();
            DeviceModuleProxy.getInstance().init();
            GroupModuleProxy.getInstance().init();
            GroupModuleProxy.getInstance().setLoadByGroupId(false);
            started = true;
        }
        return ctx;
    }

    /** Sets the server as LoginActivity does ("ip:port") and logs in with a plain password; answers the handler's message. */
    static Message login(String host, String user, String password) {
        // The host is set on CommonModuleImpl directly, before the login call, so the login goes
        // to this address.
        CommonModuleImpl.getInstance().setHost(host);
        final AtomicReference<Message> result = new AtomicReference<>();
        // The handler fills the result holder; await blocks until then and returns that Message,
        // whose what is 1 on success.
        UserModuleProxy.instance().asynLoginPlaintextPswd(user, password, handler(result));
        return await(result);
    }

    static BaseHandler handler(AtomicReference<Message> result) {
        return BizMsgTestSupport.handler(result);
    }

    static Message await(AtomicReference<Message> result) {
        return BizMsgTestSupport.await(result);
    }

    private BizCoreTestSupport() {
    }
}
