/*
 * Runs PlayWindow.snapShot for one cell index and path on a background thread and hands its
 * boolean result to the listener on the UI thread.
 */
package com.mm.dss.playback.task;

import android.os.AsyncTask;

import com.mm.dss.player.PlayWindow;

public class SnapShotTask extends AsyncTask<Integer, Integer, Boolean> {
    public interface SnapShotListener {
        public void onSnapResult(Boolean result);
    }

    private PlayWindow mPlayer;
    private int mIndex;
    private String mPath;
    private SnapShotListener mListener;


    public SnapShotTask(PlayWindow player, int index, String path, SnapShotListener listener) {
        mPlayer = player;
        mIndex = index;
        mPath = path;
        mListener = listener;
    }

    @Override
    protected Boolean doInBackground(Integer... params) {
        return  mPlayer.snapShot(mIndex, mPath);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // A null listener is allowed, and the result is then dropped.
        if (mListener != null) {
            mListener.onSnapResult(result);
        }
    }

}
