/*
 * Shuts down the error code manager and then DCMBaseManager on a background thread, returning the
 * second call's code as the task result.
 */
package com.mm.dss.login.task;

import android.os.AsyncTask;

import com.jalnovo.dcmbase.DCMBaseManager;
import com.jalnovo.dcmbase.error.ErrorCodeManager;

import java.lang.ref.WeakReference;

public class DestoryDPSDKTask extends AsyncTask<String, Integer, Integer> {
    public static interface DestoryDPSDKListener {
        void onDestorySDKResult(int nResult);
    }

    private WeakReference<DestoryDPSDKListener> ref;

    public DestoryDPSDKTask(DestoryDPSDKListener listener) {
        ref = new WeakReference<DestoryDPSDKListener>(listener);
    }

    @Override
    protected Integer doInBackground(String... params) {
        int nRet = -1;
        ErrorCodeManager.Uninit();
        // The initial -1 is overwritten, so the result is always what DCMBaseManager.Uninit
        // returns.
        nRet = DCMBaseManager.Uninit();
        return nRet;
    }
}
