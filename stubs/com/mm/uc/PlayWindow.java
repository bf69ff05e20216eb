// Stand-in for the old player component SDK's view com.mm.uc.PlayWindow: each window index it is given a camera for gets
// a surface, and the camera and the play request go to the window's player component (com.mm.Api.PlayerComponentApi
// over a PlayWindowManager), whose players play through the play SDK stand-in. Remembers which windows were asked to
// start their stream. Only the members the app calls.
package com.mm.uc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.mm.Api.DSSPBCamera;
import com.mm.Api.DSSRecordFile;
import com.mm.Api.IWindowCall;
import com.mm.Api.PlayerComponentApi;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PlayWindow extends FrameLayout implements IWindowCall {
	private final PlayerComponentApi mComponent = new PlayerComponentApi();
	private final Map<Integer, SurfaceView> mSurfaces = new HashMap<Integer, SurfaceView>();
	private final Set<Integer> mStartRequested = new HashSet<Integer>();

	public PlayWindow(Context context) {
		this(context, null);
	}

	public PlayWindow(Context context, AttributeSet attrs) {
		super(context, attrs);
		mComponent.setWindowListener(this);
	}

	/** Puts a platform recording into a window; its player draws on the window's surface. */
	public void addCamera(int index, DSSPBCamera camera) {
		mComponent.addCamera(index, url(camera));
		mStartRequested.remove(index);
		SurfaceView surface = mSurfaces.get(index);
		if (surface == null) {
			surface = new SurfaceView(getContext());
			mSurfaces.put(index, surface);
			addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
		mComponent.onSurfaceViewCreate(index, surface);
	}

	public void playAsync(int index) {
		if (mComponent.isCameraExist(index)) {
			mComponent.playAsync(index);
		}
	}

	@Override
	public void onStreamStartRequest(int index) {
		mStartRequested.add(index);
	}

	/** The recording as a platform url: channel, record source, stream type and the span of its files (seconds). */
	private static String url(DSSPBCamera camera) {
		StringBuilder url = new StringBuilder("dss://playback/").append(camera.getCameraId())
				.append("?source=").append(camera.getRecordSource())
				.append("&stream=").append(camera.getStreamType());
		List<DSSRecordFile> files = camera.getRecordFiles();
		if (files != null && !files.isEmpty()) {
			url.append("&begin=").append(files.get(0).getBeginTime())
					.append("&end=").append(files.get(files.size() - 1).getEndTime());
		}
		return url.toString();
	}
}
