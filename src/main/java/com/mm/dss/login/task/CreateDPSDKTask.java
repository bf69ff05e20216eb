/*
 * Runs the application's initDCMBase off the main thread and reports its result code to a weakly
 * held listener, so a finished screen can still be collected.
 */
package com.mm.dss.login.task;

import android.os.AsyncTask;

import com.mm.dss.application.DssApplication;

import java.lang.ref.WeakReference;

public class CreateDPSDKTask extends AsyncTask<String, Integer, Integer> {
    public static interface CreateDPSDKListener {
        void onCreateSDKResult(int nResult);
    }

    private WeakReference<CreateDPSDKListener> ref;

    public CreateDPSDKTask(CreateDPSDKListener listener) {
        ref = new WeakReference<CreateDPSDKListener>(listener);
    }

    @Override
    protected Integer doInBackground(String... params) {
        int nRet = -1;
        nRet = DssApplication.get().initDCMBase();
        // This runs inside doInBackground, so the listener is called on the background thread, not
        // the UI thread.
        if(ref.get()!=null) {
            ref.get().onCreateSDKResult(nRet);
        }
        return nRet;
    }
}
