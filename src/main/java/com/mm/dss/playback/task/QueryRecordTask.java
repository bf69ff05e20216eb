/*
 * Runs a recorded-file query off the UI thread and reports the outcome to a listener.
 * doInBackground registers mQuerySubscriber and issues the query built from the DssPlayBackVo.
 * When QueryRecord returns 0, it polls until the subscriber's callback delivers the file set, then
 * stores that set back on the vo. The callback writes mRecordFileSet, count and mQueryFinished
 * from whichever thread QueryManager notifies on, and onPostExecute reads count on the UI thread.
 */
package com.mm.dss.playback.task;

import android.os.AsyncTask;

import com.jalnovo.dcmbase.query.QueryManager;
import com.jalnovo.dcmbase.query.QueryRecFileSet_t;
import com.jalnovo.dcmbase.query.QueryRecParam;
import com.jalnovo.dcmbase.query.QuerySubscriber;
import com.mm.dss.entity.DssPlayBackVo;

public class QueryRecordTask extends AsyncTask<String, Integer, Integer> {
    /**
     * Record count taken from the first entry of the returned file set; it stays 0 when the query
     * fails or returns no entries.
     */
    private int count = 0;

    public interface QueryRecordListener {
        public void onQueryRecord(int result, int count);
    }

    private DssPlayBackVo mVo;
    private QueryRecFileSet_t mRecordFileSet;
    private QueryRecordListener mListener;

    public QueryRecordTask(DssPlayBackVo vo, QueryRecordListener listener) {
        mVo = vo;
        mListener = listener;
    }

    private QuerySubscriber mQuerySubscriber = new QuerySubscriber() {
        @Override
        public void QueryInfoNotify(QueryRecFileSet_t file) {
            mRecordFileSet = file;
            if (mRecordFileSet != null && mRecordFileSet.nCount > 0) {
                count = mRecordFileSet.pAllRecordFiles[0].nCount;
            }
            mQueryFinished = true;
        }

    };

    /**
     * volatile so the polling loop in doInBackground sees the write made by the callback thread.
     */
    private volatile boolean mQueryFinished;

    @Override
    protected Integer doInBackground(String... params) {
        mQueryFinished = false;

        // Registered before the query is issued, and removed below whether or not the query
        // returned 0.
        long handle = QueryManager.AddQuerySubsriber(mQuerySubscriber);
        QueryRecParam param = mVo.createQuery();
        int nRet = QueryManager.QueryRecord(param);
        if (nRet == 0) {
            // wait for the subscriber callback to deliver the result
            while (!mQueryFinished) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            mVo.setRecordInfo(mRecordFileSet);
        }
        QueryManager.DeleteQuerySubsriber(handle);
        return nRet;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (mListener != null) {
            mListener.onQueryRecord(result, count);
        }
    }
}
