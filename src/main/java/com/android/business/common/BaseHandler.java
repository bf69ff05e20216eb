/*
 * Delivers messages to handleBusiness until cancel is called. After that, each message still in
 * the queue is dropped when it arrives rather than removed.
 */
package com.android.business.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Handler of business results: what 1 is success (obj the result), what 2 is failure (arg1 the error code).
 * Runs on the main looper unless one is given; cancel() drops later messages.
 */
public abstract class BaseHandler extends Handler {
    private volatile boolean cancelled = false;

    public BaseHandler() {
        // Uses the creating thread's looper, or the main looper when that thread has none.
        super(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    }

    public BaseHandler(Looper looper) {
        super(looper);
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean canRun() {
        return !cancelled;
    }

    /**
     * final, so a subclass cannot skip the cancel check.
     */
    @Override
    public final void handleMessage(Message msg) {
        if (canRun()) {
            handleBusiness(msg);
        }
    }

    public abstract void handleBusiness(Message msg);
}
