/*
 * call() runs in the background: it reads the current list from the GratingMapManager singleton
 * and, unless it may skip, fetches the list from the injected service stub and stores it there.
 * onSuccess or onException then report to the single listener.
 */
package com.mm.dss.gis.task;

import android.content.Context;

import com.google.inject.Inject;
import com.mm.dss.gis.gratingmap.GratingMapManager;
import com.mm.dss.webservice.entity.GratingMapInfo;
import com.mm.dss.webservice.module.IDssServiceStub;

import java.util.List;

import roboguice.util.RoboAsyncTask;

/**
 * Loads the raster maps of the platform into GratingMapManager; with re-get off, maps already
 * loaded are kept. The listener is told whether maps are there.
 */
public class GetGratingMapInfoTask extends RoboAsyncTask<Boolean> {

	@Inject private IDssServiceStub mDssServiceStub;
	private IReceiveGratingMapInfo mListener;
	/**
	 * Defaults to true, so the task fetches again unless setReGet(false) is called before it runs.
	 */
	private boolean mReGet = true;

	public GetGratingMapInfoTask(Context context) {
		super(context);
	}

	public void setReGet(boolean reGet) {
		mReGet = reGet;
	}

	public void setReceiveInfoListener(IReceiveGratingMapInfo listener) {
		mListener = listener;
	}

	@Override
	public Boolean call() throws Exception {
		List<GratingMapInfo> loaded = GratingMapManager.getInstance().getGratingMapInfoList();
		// Skips the fetch only when re-get is off and a non-empty list is already loaded; a null
		// or empty list is always fetched again.
		if (!mReGet && loaded != null && !loaded.isEmpty()) {
			return true;
		}
		List<GratingMapInfo> infos = mDssServiceStub.getBitMapInfos();
		// Stored even when null or empty, replacing any earlier list.
		GratingMapManager.getInstance().setGratingMapInfoList(infos);
		return infos != null && !infos.isEmpty();
	}

	@Override
	protected void onSuccess(Boolean ret) throws Exception {
		super.onSuccess(ret);
		if (mListener != null) {
			mListener.onReceiveGratingMapInfo(ret);
		}
	}

	@Override
	protected void onException(Exception e) throws RuntimeException {
		super.onException(e);
		if (mListener != null) {
			// A failure reaches the listener as false, the same as an empty result.
			mListener.onReceiveGratingMapInfo(false);
		}
	}

	public interface IReceiveGratingMapInfo {
		void onReceiveGratingMapInfo(boolean ret);
	}
}
