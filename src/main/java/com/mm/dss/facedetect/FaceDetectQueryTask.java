/*
 * Runs one page of a face search on a background thread. Unless the manager holds a finished count
 * with a live session, it asks for the record count and polls every 50 ms until the registered
 * observer reports it. It then requests one page of records and polls again. A timeout message on
 * the manager's handler guards each wait, and the results are written back to the manager before
 * its listener is called.
 */
package com.mm.dss.facedetect;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;

import com.jalnovo.dcmbase.alarm.AlarmManager;
import com.jalnovo.dcmbase.alarm.AlarmManagerObserver;
import com.jalnovo.dcmbase.alarm.DoFindFaceRep;
import com.jalnovo.dcmbase.alarm.StartFindFaceReq;

import java.util.ArrayList;

public class FaceDetectQueryTask extends AsyncTask<String, Integer, Integer> {
	private StartFindFaceReq mStartFindFaceReq;
	private String mServerValue;

	private int mQueryCount;
	private int mQuerySessionId;
	/**
	 * Stays -1 if a wait ends by cancellation before any callback arrives, and the task then
	 * returns -1.
	 */
	private int mQueryCountResult = -1;
	private int mQueryDataResult = -1;
	/**
	 * Volatile because the observer callback sets them while the polling loops in doInBackground
	 * read them.
	 */
	private volatile boolean mQueryCountFinish = false;
	private volatile boolean mQueryDataFinish = false;
	private int mPageSize = 20;
	private int mCurrentPage;
	private long mListenerHandle;
	private FaceDetectManager mFaceDetectManager;
	private ArrayList<DoFindFaceRep> mDoFindFaceRepList;

	public FaceQueryResultListener getFaceQueryResultListener() {
		return mFaceQueryResultListener;
	}

	public void setFaceQueryResultListener(
			FaceQueryResultListener faceQueryResultListener) {
		this.mFaceQueryResultListener = faceQueryResultListener;
	}

	public interface FaceQueryResultListener {
		public void onFaceQueryResult(boolean resultFlag, int result);
	}

	private FaceQueryResultListener mFaceQueryResultListener;

	public StartFindFaceReq getStartFindFaceReq() {
		return mStartFindFaceReq;
	}

	public void setStartFindFaceReq(StartFindFaceReq startFindFaceReq) {
		this.mStartFindFaceReq = startFindFaceReq;
	}

	public String getServerValue() {
		return mServerValue;
	}

	public void setServerValue(String serverValue) {
		this.mServerValue = serverValue;
	}

	public FaceDetectQueryTask(Context context, int currentPage,
			FaceDetectManager faceDetectManager) {
		this.mCurrentPage = currentPage;
		mDoFindFaceRepList = new ArrayList<DoFindFaceRep>();
		this.mFaceDetectManager = faceDetectManager;

	}

	@Override
	protected Integer doInBackground(String... params) {
		// A finished count with a session id above 0 means only the page changed, so counting is
		// skipped and treated as success.
		if (mFaceDetectManager.isQueryCountFinish()
				&& mFaceDetectManager.getQuerySessionId() > 0) {
			mListenerHandle = AlarmManager
					.AddListen(mAlarmManagerObserver);
			mQueryCountResult = 0;
			mQueryCountFinish = mFaceDetectManager.isQueryCountFinish();
			mQueryCount = mFaceDetectManager.getQueryCount();
			mQuerySessionId = mFaceDetectManager.getQuerySessionId();
		} else {
			mQueryCountFinish = false;
			mQueryDataFinish = false;
			mListenerHandle = AlarmManager
					.AddListen(mAlarmManagerObserver);
			mQuerySessionId = mFaceDetectManager.getQuerySessionId();
			if (mQuerySessionId != 0) {
				AlarmManager.StopFaceQuery(mQuerySessionId);
			}
			AlarmManager.QueryFaceCount(
					FaceDetectMsg.MSG_FACE_DETECT_QUERY_COUNT,
					mFaceDetectManager.getStartFindFaceReq(),
					mFaceDetectManager.getServer());
			// stop() then start() leaves one pending timeout for this wait.
			stop();
			start();
			// Also ends once the manager's task is null or cancelled, e.g. after the handler's
			// timeout.
			while (!mQueryCountFinish && mFaceDetectManager != null
					&& null != mFaceDetectManager.task&&!mFaceDetectManager.task.isCancelled()) {
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

		}

		if (mQueryCountResult == 0 && mQueryCountFinish && mQueryCount > 0) {
			stop();
			start();

			// Below 20 records the length is the count: count 7, page 1 gives offset 0 and length
			// 7; count 45, page 3 gives offset 40 and length 20.
			if (mQueryCount < mPageSize && mQueryCount > 0) {
				AlarmManager.QueryFaceData(mQuerySessionId,
						(mCurrentPage - 1) * mPageSize, mQueryCount);
			} else {
				AlarmManager.QueryFaceData(mQuerySessionId,
						(mCurrentPage - 1) * mPageSize, mPageSize);
			}

			while (!mQueryDataFinish && mFaceDetectManager != null
					&& null != mFaceDetectManager.task&&!mFaceDetectManager.task.isCancelled()) {
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {

					e.printStackTrace();
				}
			}

			if (mQueryDataResult == 0 && mQueryDataFinish) {
				AlarmManager.DeleteListen(mListenerHandle);
				return 0;
			} else {
				AlarmManager.DeleteListen(mListenerHandle);
				return mQueryDataResult;
			}
		}
		AlarmManager.DeleteListen(mListenerHandle);
		// Reached when counting failed, was cancelled or found none; zero records returns 0 with
		// an empty page list.
		return mQueryCountResult;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {

		super.onProgressUpdate(values);
	}

	@Override
	protected void onPostExecute(Integer result) {

		// AsyncTask skips onPostExecute for cancelled tasks, so only a finished task writes back
		// the session and count that let the next page skip counting.
		if (null != mFaceQueryResultListener) {

			mFaceDetectManager.setQueryCount(mQueryCount);
			mFaceDetectManager.setQueryCountFinish(mQueryCountFinish);
			mFaceDetectManager.setQuerySessionId(mQuerySessionId);
			mFaceDetectManager.setDoFindFaceRepList(mDoFindFaceRepList);
			mFaceQueryResultListener.onFaceQueryResult(true, result);
		}
	}
	private void start() {

		Message msg = mFaceDetectManager
				.getHandler().obtainMessage(
						FaceDetectMsg.MSG_FACE_DETECT_TIME_OUT);
		mFaceDetectManager.getHandler().sendMessageDelayed(
				msg, FaceDetectManager.mTimeOut);
	}

	private void stop() {
		mFaceDetectManager.getHandler().removeMessages(FaceDetectMsg.MSG_FACE_DETECT_TIME_OUT);
	}
	AlarmManagerObserver mAlarmManagerObserver = new AlarmManagerObserver() {

		@Override
		public void NotifyAlarmSchemeManagerState(
				AlarmManagerObserver.Param struParam) {

			switch (struParam.enumState) {
			// face count result
			case 17:

				// On success the timeout is cleared and the count and session id stored; the flag
				// is set last, so the polling thread sees them once it reads it.
				mQueryCountResult = struParam.iResult;
				if (mQueryCountResult == 0) {
					stop();
					mQueryCount = struParam.iParam;
					mQuerySessionId = struParam.uiQuerySessionId;

				}
				mQueryCountFinish = true;
				break;
			// face data result
			case 18:

				// Null entries are skipped, and the flag is again set only after the list is
				// filled.
				mQueryDataResult = struParam.iResult;
				stop();

				if (struParam.vecPersonInfo != null
						&& struParam.vecPersonInfo.length > 0) {
					for (int i = 0; i < struParam.vecPersonInfo.length; i++) {
						if (struParam.vecPersonInfo[i] != null) {
							mDoFindFaceRepList.add(struParam.vecPersonInfo[i]);
						}
					}

				}
				mQueryDataFinish = true;
				break;
			default:
				break;
			}

		}
	};
}
