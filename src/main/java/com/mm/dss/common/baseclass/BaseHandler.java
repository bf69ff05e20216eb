/*
 * Forwards each message to an IMessageHandler held only through a weak reference, so queued
 * messages do not keep that handler alive. Messages that arrive after it has been collected are
 * silently dropped. The handler uses the looper of the thread that constructs it.
 */
package com.mm.dss.common.baseclass;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Main-thread handler that passes each message to its IMessageHandler while that one is alive.
 */
public class BaseHandler extends Handler {
    private final WeakReference<IMessageHandler> mRef;

    public BaseHandler(IMessageHandler handler) {
        mRef = new WeakReference<IMessageHandler>(handler);
    }

    @Override
    public void handleMessage(Message msg) {
        // Null once the referenced handler has been garbage collected.
        IMessageHandler handler = mRef.get();
        if (handler != null) {
            handler.handlerMessage(msg);
        }
    }
}
