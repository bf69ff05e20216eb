/*
 * Abstract subclass of the business layer's BaseHandler that adds cancle() as an alias for
 * cancel().
 */
package com.mm.dss.common;

import com.android.business.common.BaseHandler;

/**
 * Result handler of the middle-version screens for the business calls: what 1 success (obj the
 * result), what 2 failure (arg1 the error code), on the looper of the thread that made it.
 */
public abstract class DSSHandler extends BaseHandler {

    /** Drops the results that arrive from now on (the screens' spelling of cancel). */
    public void cancle() {
        // Only delegates to cancel(); subclasses still define how results are handled.
        cancel();
    }
}
