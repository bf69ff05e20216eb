/*
 * Plays a local recording through the shared playback base, with a FilePlayBackManager bound
 * before the base onCreate runs. The "vo" argument goes to the manager, and playback and audio
 * start half a second later. When the file's time range arrives asynchronously, it is written into
 * that object and posted as message 1003. Handling that message pushes the manager's time slices
 * to the view, while title back and the device-list request both close the activity.
 */
package com.mm.dss.playback;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mm.dss.R;
import com.mm.dss.entity.FilePlayBackVo;
import com.mm.dss.playback.manager.FilePlayBackManager;
import com.mm.dss.view.CommonTitle;

import java.util.ArrayList;
import java.util.Calendar;

public class FilePlayBackFragment extends PlayBackFragment {
	
	private static final int TOAST_STYLE_PLAY = 1;
	private View mRoot;
	
	public static FilePlayBackFragment crateInstance(Bundle data) {
		FilePlayBackFragment fragment = new FilePlayBackFragment();
		fragment.InputData = data;
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The manager is bound before super.onCreate, so it is already set when the base class's
		// creation runs; device-list navigation is turned off for local files.
		this.bindManager(new FilePlayBackManager());
		canGotoDeviceList = false;
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onButtonClick(int id) {
		super.onButtonClick(id);
		switch(id) {
		case 6:
			// mRoot is only assigned in inflateLayout, so button 6 relies on the layout having
			// been inflated; the play layout is passed on as the anchor for the speed change.
			changePlaySpeed(mRoot.findViewById(R.id.play_layout));
			break;
		default:
			break;
		}
	}
	
	@Override                                                                  
	protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mRoot = inflater.inflate(R.layout.file_manager_play_back_fragment, null);
		CommonTitle title = (CommonTitle) mRoot.findViewById(R.id.title);
		title.setLeftIcon(R.drawable.common_title_back);
		title.setText(R.string.file_manager_local_video);		
		return mRoot;
	}
	
	@Override
	protected void handleInputData() {
		if(InputData != null) {			
			FilePlayBackVo vo = (FilePlayBackVo) InputData.getSerializable("vo");
			mManager.setData(vo);
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					startPlay();
					// Audio is opened only after startPlay; success makes toolbar button 0 flash,
					// failure shows a toast.
					if(mPlayer.openAudio()){
						mPlayerView.startToolbarBtnFlash(0, 0);
					} else {
						showToast(R.string.playback_open_audio_failed, TOAST_STYLE_PLAY);
					}
				}
			}, 500);
		}
	}
	
	@Override
	public void onCommonTitleClick(int id) {
		switch(id) {
		case 0:
			getActivity().finish();
			break;
		}
	}
	
	@Override
	public void handlerMessage(Message msg) {
		super.handlerMessage(msg);
		switch(msg.what) {
		case 1003:
			ArrayList<Pair<Calendar, Calendar>> timeArray = mManager.getTimeSlices();
			setTimeSlices(timeArray);
			break;
		}
	}
	
	@Override
	protected void onFileTimeAsync(int ret, Calendar beginTime, Calendar endTime) {
		FilePlayBackVo vo = (FilePlayBackVo) mManager.getData();
		vo.setBegin(beginTime);
		vo.setEnd(endTime);
		Message msg = obtainMessage(1003);
		postMessage(msg);
	}
	
	@Override
	protected void openDeviceList() {
		getActivity().finish();
	}
}
