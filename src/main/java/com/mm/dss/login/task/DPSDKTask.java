/*
 * Recreates the DPSDK instance in the background: it destroys the old handle, creates a new one
 * into the application's shared return value, registers the application as status callback and
 * reports the code.
 */
package com.mm.dss.login.task;

import android.os.AsyncTask;

import com.dh.DpsdkCore.IDpsdkCore;
import com.mm.dss.application.DssApplication;

import java.lang.ref.WeakReference;

/**
 * 
 * 调用DPSDK初始化的异步任务 结束后会调用 {@link com.mm.dss.login.task.DPSDKTask$CreateDPSDKListener}
 * 
 */
public class DPSDKTask extends AsyncTask<String, Integer, Integer>
{
    /**
     * Held weakly so the task does not keep the listener alive; it may be gone when the result is
     * ready.
     */
    private WeakReference<DPSDKTask$CreateDPSDKListener> ref;

    public DPSDKTask(DPSDKTask$CreateDPSDKListener listener)
    {
        ref = new WeakReference<DPSDKTask$CreateDPSDKListener>(listener);
    }

    @Override
    protected Integer doInBackground(String... params)
    {
        // Any handle stored by an earlier run is destroyed before DPSDK_Create overwrites the same
        // shared value.
        IDpsdkCore.DPSDK_Destroy(DssApplication.get().getReValue().nReturnValue);
        int nRet = IDpsdkCore.DPSDK_Create(1, DssApplication.get().getReValue());
        IDpsdkCore.DPSDK_SetDPSDKStatusCallback(DssApplication.get().getReValue().nReturnValue,
                DssApplication.get());
        // The listener is called inside doInBackground, so it runs on the worker thread, not the
        // main thread.
        if (ref.get() != null)
        {
            ref.get().onCreateSDKResult(nRet);
        }
        return nRet;
    }

}
