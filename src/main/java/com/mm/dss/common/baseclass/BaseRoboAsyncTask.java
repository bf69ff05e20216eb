/*
 * Async task base that receives an injected DssServiceStubImp and, by default, does nothing on
 * success and prints any exception without rethrowing it.
 */
package com.mm.dss.common.baseclass;

import android.content.Context;

import com.google.inject.Inject;
import com.mm.dss.webservice.moduleImp.DssServiceStubImp;

import roboguice.util.RoboAsyncTask;

public abstract class BaseRoboAsyncTask<E> extends RoboAsyncTask<E> {
    /**
     * Filled in by injection, not by the constructor.
     */
    @Inject
    public DssServiceStubImp dssServiceStub;

    protected BaseRoboAsyncTask(Context context) {
        super(context);
    }

    @Override
    protected void onSuccess(E t) throws Exception {
    }

    @Override
    protected void onException(Exception e) throws RuntimeException {
        e.printStackTrace();
    }
}
