package com.talberel.organiztreecomponent;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import com.android.business.common.BaseHandler;
import com.android.business.common.CommonModuleImpl;
import com.android.business.device.DeviceModuleProxy;
import com.android.business.user.UserModuleProxy;
import com.talberel.login.FrameTestSupport;

import java.util.concurrent.atomic.AtomicReference;

/** What the start screen starts, then a login to the local platform as "system", as the tree's users are. */
public final class TreeTestSupport {

    private TreeTestSupport() {
    }

    public static Context loginAsSystem() {
        Context ctx = FrameTestSupport.start();
        CommonModuleImpl.getInstance().setHost("127.0.0.1:9000");
        final AtomicReference<Message> answer = new AtomicReference<>();
        UserModuleProxy.instance().asynLoginPlaintextPswd("system", "Admin123", new BaseHandler(Looper.getMainLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                answer.set(Message.obtain(msg));
            }
        });
        FrameTestSupport.waitUntil(() -> answer.get() != null);
        FrameTestSupport.waitUntil(() -> DeviceModuleProxy.getInstance().getBusiness().isAllDevLoadFinished());
        return ctx;
    }
}
