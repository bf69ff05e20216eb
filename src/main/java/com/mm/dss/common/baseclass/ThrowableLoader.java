/*
 * Runs loadData on AsyncTaskLoader's background thread and turns any thrown Exception into a
 * stored exception plus a delivery of the default data given at construction. Callers read
 * clearException after each delivery to tell a failure from real data.
 */
package com.mm.dss.common.baseclass;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

/**
 * Loader whose loadData may throw: the exception is kept (see clearException) and the
 * default data is delivered instead.
 */
public abstract class ThrowableLoader<D> extends AsyncTaskLoader<D> {
    /**
     * Returned instead of a result whenever loadData throws.
     */
    private final D mData;
    private Exception mException;

    public ThrowableLoader(Context context, D data) {
        super(context);
        mData = data;
    }

    @Override
    protected void onStartLoading() {
        // Every start forces a new load, even when a result was already delivered.
        forceLoad();
    }

    @Override
    public D loadInBackground() {
        // Cleared first so an exception from an earlier load is never reported for this one.
        mException = null;
        try {
            return loadData();
        } catch (Exception e) {
            // Only Exception is caught; an Error still propagates.
            mException = e;
            return mData;
        }
    }

    /**
     * Returns the exception of the last load and forgets it.
     */
    public Exception clearException() {
        Exception e = mException;
        mException = null;
        return e;
    }

    public abstract D loadData() throws Exception;
}
