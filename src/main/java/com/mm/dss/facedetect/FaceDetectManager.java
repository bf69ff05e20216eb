/*
 * Holds one shared face-search state for the app and drives FaceDetectQueryTask with it. Callers
 * set the request, server and page, then call startFaceDetectQueryTask. The task reads the session
 * state from here and, when it finishes, writes back the count, session id and page records; the
 * registered IFaceDetectRecordListNotify is then told to refresh or append. The task arms a
 * timeout through mHandler, whose cases hide the spinner and report to the user.
 */
package com.mm.dss.facedetect;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jalnovo.dcmbase.alarm.DoFindFaceRep;
import com.jalnovo.dcmbase.alarm.StartFindFaceReq;
import com.jalnovo.dcmbase.group.Channel;
import com.jalnovo.dcmbase.group.ChannelInfo_t;
import com.jalnovo.dcmbase.group.Department;
import com.jalnovo.dcmbase.group.Device;
import com.jalnovo.dcmbase.group.Device_Info_t;
import com.jalnovo.dcmbase.group.GroupManager;
import com.mm.dss.R;
import com.mm.dss.application.DssApplication;
import com.mm.dss.util.XmlParserUtils;
import com.mm.dss.view.CustomProgress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FaceDetectManager {
	/**
	 * Created lazily by getInstance and dropped by clearAll; once it exists, getInstance ignores
	 * its context argument, so only setContext changes the Context.
	 */
	private static FaceDetectManager faceDetectManager;
	private Context mContext;
	private Map<Integer, ArrayList<String>> mCityMap;
	private StartFindFaceReq mStartFindFaceReq;
	private ArrayList<DoFindFaceRep> mDoFindFaceRepList;

	private String mServer;
	private int mCurrentPage;
	private IFaceDetectRecordListNotify mFaceDetectRecordList;
	private int mQueryCount;
	private boolean mQueryCountFinish = false;
	/**
	 * -1 means no open session; the task reuses the stored count and session only when
	 * mQueryCountFinish is true and this id is above 0.
	 */
	private int mQuerySessionId = -1;
	protected CustomProgress mProgressDialog;
	/**
	 * Extra show requests made while the dialog was already visible, e.g. two showLoadingProgress
	 * calls leave it at 1.
	 */
	private int mLoadingCount = 0;
	private Toast mBaseToast;
	/**
	 * Delay in milliseconds (35 000) before the task's timeout message fires; it is public and
	 * static, so a change affects every later start().
	 */
	public static int mTimeOut = 35 * 1000;
	/**
	 * The task's polling loops stop once this field is null or cancelled, so it must name the
	 * running task.
	 */
	public FaceDetectQueryTask task = null;
	private Map<String, ArrayList<String>> serverMap;
	private ArrayList<String> mServerChannelList;
	private ArrayList<String> mServerIpList;
	private Map<String, Integer> serverStateMap;

	public FaceDetectManager(Context context) {
		this.mContext = context;
		this.mDoFindFaceRepList = new ArrayList<DoFindFaceRep>();
		serverMap = new HashMap<String, ArrayList<String>>();
		serverStateMap = new HashMap<String, Integer>();
		mServerIpList = new ArrayList<String>();
		mServerChannelList = new ArrayList<String>();
	}

	public synchronized static FaceDetectManager getInstance(Context context) {
		if (null == faceDetectManager) {
			faceDetectManager = new FaceDetectManager(context);
		}
		return faceDetectManager;
	}

	public Context getContext() {
		return this.mContext;
	}

	public void setContext(Context context) {
		this.mContext = context;
	}

	/**
	 * Reads devices only once the group tree is loaded; otherwise it returns the map as earlier
	 * calls left it, possibly empty.
	 */
	public Map<String, ArrayList<String>> getServerIpMap() {
		if (DssApplication.get().IsGroupLoaded()) {
			// 404: IVS device type
			Device_Info_t[] ivsDevices = GroupManager.GetAllDevInfoByDevType(new int[] {404});
			if(ivsDevices != null && ivsDevices.length > 0){
				for (Device_Info_t device_Info_t : ivsDevices) {
					Device device = GroupManager.CreateDevice(device_Info_t.codeDevice);
					if(device == null){
						GroupManager.DestroyDevice(device);
						continue;
					}
					// The IP list is never cleared, so each call appends every IP again.
					mServerIpList.add(device_Info_t.strIP);
					// Only type-1 channels are read; a device with none is left out of serverMap
					// and serverStateMap, although its IP is already in mServerIpList.
					Channel[] channels = device.CreateAllSubChannel(new int[] {1});
					if(channels == null || channels.length ==0){
						continue;
					}
					// A fresh list for each device, so each IP maps to its own channel codes; a
					// later device with the same IP replaces the entry.
					mServerChannelList = new ArrayList<String>();
					for (Channel channel : channels) {
						ChannelInfo_t channelInfo_t = channel.GetBaseChannelInfo();
						mServerChannelList.add(channelInfo_t.codeChannel);
						GroupManager.DestroyChannel(channel);
					}
					serverMap.put(device_Info_t.strIP, mServerChannelList);
					serverStateMap.put(device_Info_t.strIP, device_Info_t.enumStatus);
					GroupManager.DestroyDevice(device);
				}
			}
		}

		return serverMap;
	}

	/**
	 * Walks the department tree depth first: for each sub-department it records the type-404
	 * devices and their type-1 channels, then recurses into that department, so the root's own
	 * devices are not read.
	 */
	private void getIvsDeviceList(Department mRootDepartment) {
		Department[] mArrrayDepartmentes = mRootDepartment
				.CreateAllSubDepartment();
		if (null != mArrrayDepartmentes && 0 < mArrrayDepartmentes.length) {
			for (int index = 0; index < mArrrayDepartmentes.length; index++) {
				Device[] mArrrayDevice = mArrrayDepartmentes[index]
						.CreateAllSubDevice(new int[]{404,});
				if (null != mArrrayDevice && 0 < mArrrayDevice.length) {
					for (int iIndex = 0; iIndex < mArrrayDevice.length; iIndex++) {
						Device_Info_t deviceInfo = mArrrayDevice[iIndex].GetDevInfo();
						mServerIpList.add(deviceInfo.strIP);
						Channel[] mChannelList = mArrrayDevice[iIndex]
								.CreateAllSubChannel(new int[] {1});
						if (mChannelList != null) {
							for (Channel channel : mChannelList) {
								ChannelInfo_t channelInfo_t = channel.GetBaseChannelInfo();
								mServerChannelList.add(channelInfo_t.codeChannel);
							}
						}
						serverMap.put(deviceInfo.strIP, mServerChannelList);
						serverStateMap.put(deviceInfo.strIP, deviceInfo.enumStatus);
					}
				}
				getIvsDeviceList(mArrrayDepartmentes[index]);
			}

		}
	}

	/**
	 * Cancels any earlier task so that only the newest one is held in task; the new task gets the
	 * current page.
	 */
	public void startFaceDetectQueryTask() {
		if (task != null) {
			task.cancel(true);
			task = null;
		}
		task = new FaceDetectQueryTask(mContext, mCurrentPage, this);
		FaceDetectQueryTask.FaceQueryResultListener faceQueryResultListener = new FaceDetectQueryTask.FaceQueryResultListener() {

			@Override
			public void onFaceQueryResult(boolean resultFlag, int result) {
				if (resultFlag) {
					if (null != mFaceDetectRecordList) {
						// Page 1 means a fresh list: mCurrentPage 1 calls
						// faceListRefreshNotify(result), while page 3 calls
						// faceListNotify(result). result is the task's return value, 0 when its
						// queries succeeded.
						if (1 != mCurrentPage) {
							mFaceDetectRecordList.faceListNotify(result);
						} else {
							mFaceDetectRecordList
									.faceListRefreshNotify(result);
						}
					}

				}
			}
		};
		task.setFaceQueryResultListener(faceQueryResultListener);
		task.execute();
	}

	/**
	 * Parses the city XML on each call; the map stored by setCityMap is not read here.
	 */
	public Map<Integer, ArrayList<String>> getCityMap() {
		return XmlParserUtils.xmlCityParser(mContext);
	}

	public void setCityMap(Map<Integer, ArrayList<String>> cityMap) {
		this.mCityMap = cityMap;
	}

	public StartFindFaceReq getStartFindFaceReq() {
		return mStartFindFaceReq;
	}

	public void setStartFindFaceReq(StartFindFaceReq startFindFaceReq) {
		this.mStartFindFaceReq = startFindFaceReq;
	}

	public String getServer() {
		return mServer;
	}

	public void setServer(String server) {
		this.mServer = server;
	}

	/**
	 * After each task this holds only that page's records, because onPostExecute replaces the
	 * list.
	 */
	public ArrayList<DoFindFaceRep> getDoFindFaceRepList() {
		return mDoFindFaceRepList;
	}

	public void setDoFindFaceRepList(
			ArrayList<DoFindFaceRep> mDoFindFaceRepList) {
		this.mDoFindFaceRepList = mDoFindFaceRepList;
	}

	public int getCurrentPage() {
		return mCurrentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.mCurrentPage = currentPage;
	}

	public IFaceDetectRecordListNotify getFaceDetectRecordList() {
		return mFaceDetectRecordList;
	}

	public void setFaceDetectRecordList(
			IFaceDetectRecordListNotify faceDetectRecordList) {
		this.mFaceDetectRecordList = faceDetectRecordList;
	}

	public boolean isQueryCountFinish() {
		return mQueryCountFinish;
	}

	public void setQueryCountFinish(boolean mQueryCountFinish) {
		this.mQueryCountFinish = mQueryCountFinish;
	}

	public int getQuerySessionId() {
		return mQuerySessionId;
	}

	public void setQuerySessionId(int mQuerySessionId) {
		this.mQuerySessionId = mQuerySessionId;
	}

	public int getQueryCount() {
		return mQueryCount;
	}

	public void setQueryCount(int mQueryCount) {
		this.mQueryCount = mQueryCount;
	}

	/**
	 * Built when the manager is constructed, so it binds to that thread's Looper; the task posts
	 * and removes its timeout message here.
	 */
	public Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Hides the spinner, cancels the task so its polling ends, tells the user, and drops
			// any other pending timeout.
			case FaceDetectMsg.MSG_FACE_DETECT_TIME_OUT:
				dismissLoadingProgress();
				if (null != task) {
					task.cancel(true);
					task = null;
				}
				showToast(R.string.face_detect_query_timeout);
				removeMessages(FaceDetectMsg.MSG_FACE_DETECT_TIME_OUT);
				break;
			case FaceDetectMsg.MSG_FACE_DETECT_OFF_LINE:
				dismissLoadingProgress();
				if (null != task) {
					task.cancel(true);
					task = null;
				}
				removeMessages(FaceDetectMsg.MSG_FACE_DETECT_TIME_OUT);
				break;
			// No-record and failure only hide the spinner and report; the task keeps running.
			case FaceDetectMsg.MSG_FACE_DETECT_NO_RECORD:
				dismissLoadingProgress();
				showToast(R.string.face_detect_query_no_record);
				removeMessages(FaceDetectMsg.MSG_FACE_DETECT_TIME_OUT);
				break;
			case FaceDetectMsg.MSG_FACE_DETECT_FAIL:
				dismissLoadingProgress();
				showToast(R.string.face_detect_fail_query);
				removeMessages(FaceDetectMsg.MSG_FACE_DETECT_TIME_OUT);
				break;
			default:
				break;
			}
		};

		public void dispatchMessage(android.os.Message msg) {
			super.dispatchMessage(msg);
		}
	};

	public Handler getHandler() {
		return mHandler;
	}

	/**
	 * The task fetches the handler through getHandler on each start and stop, so a new one applies
	 * only to later timeouts.
	 */
	public void setHandler(Handler handler) {
		this.mHandler = handler;
	}

	/**
	 * With session -1 and the finish flag false, the next task runs a full count query; the
	 * listener is dropped as well.
	 */
	public void clearData() {
		if (task != null) {
			task.cancel(true);
			task = null;
		}
		if (mFaceDetectRecordList != null) {
			mFaceDetectRecordList = null;
		}
		mQueryCount = 0;
		mQuerySessionId = -1;
		mQueryCountFinish = false;
		mCurrentPage = 0;
	}

	/**
	 * Clears only the static reference, so the next getInstance builds a new manager.
	 */
	public static void clearAll() {
		if (null != faceDetectManager) {
			faceDetectManager = null;
		}
	}

	public Map<String, Integer> getServerStateMap() {
		return serverStateMap;
	}

	public void setServerStateMap(Map<String, Integer> serverStateMap) {
		this.serverStateMap = serverStateMap;
	}

	protected void showToast(int view) {
		String str = mContext.getString(view);
		showToast(str);
	}

	/**
	 * One Toast is reused, so a new message replaces the text instead of queueing another toast.
	 */
	protected void showToast(String view) {
		if (mBaseToast == null) {
			mBaseToast = Toast.makeText(mContext, view, Toast.LENGTH_SHORT);
		} else {
			mBaseToast.setText(view);
		}
		mBaseToast.show();
	}

	/**
	 * Nested calls only raise the count while a dialog shows; otherwise a new non-cancelable
	 * dialog is created and the count reset.
	 */
	protected void showLoadingProgress() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mLoadingCount++;
		} else {
			String loadingString = mContext
					.getString(R.string.common_connect);
			mProgressDialog = new CustomProgress(mContext, loadingString);
			mProgressDialog.setCancelable(false);
			mLoadingCount = 0;
			mProgressDialog.show();
		}
	}

	private void showLoadingProgress(String message) {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mLoadingCount++;
		} else {
			mProgressDialog = new CustomProgress(mContext, message);
			mProgressDialog.setCancelable(false);
			mLoadingCount = 0;
			mProgressDialog.show();
		}
	}

	protected void showLoadingProgress(int resId) {
		String message = mContext.getString(resId);
		showLoadingProgress(message);
	}

	/**
	 * At count 0 the dialog is dismissed and released; above 0 it is dismissed but kept, and the
	 * count drops by one.
	 */
	protected void dismissLoadingProgress() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			if (mLoadingCount == 0) {
				mProgressDialog.dismiss();
				mProgressDialog = null;
			} else {
				mProgressDialog.dismiss();
				mLoadingCount--;
			}
		}
	}

	interface IFaceDetectRecordListNotify {
		void faceListNotify(int result);

		void faceListRefreshNotify(int result);
	}

}
