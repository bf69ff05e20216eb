/*
 * Takes a snapshot and then starts recording on a PlayWindow cell in the background, handing only
 * startRecord's result to the listener on the UI thread.
 */
package com.mm.dss.playback.task;

import android.os.AsyncTask;

import com.mm.dss.player.PlayWindow;

public class RecordTask extends AsyncTask<Integer, Integer, Boolean> {
    public interface ReocrdResultListener {
        public void onRecordResult(Boolean result);
    }

    private PlayWindow mPlayer;
    private int mIndex;
    /**
     * Index 0 is the recording file path and index 1 the snapshot path, so the array needs at
     * least two entries.
     */
    private String[] mPath;
    private ReocrdResultListener mListener;


    public RecordTask(PlayWindow player, int index, String[] path, ReocrdResultListener listener) {
        mPlayer = player;
        mIndex = index;
        mPath = path;
        mListener = listener;
    }

    @Override
    protected Boolean doInBackground(Integer... params) {
        mPlayer.snapShot(mIndex, mPath[1]);
        return mPlayer.startRecord(mIndex, mPath[0]);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (mListener != null) {
            mListener.onRecordResult(result);
        }
    }

}
