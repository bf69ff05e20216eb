/*
 * Plays recordings from a remote source using a RemotePlayBackManager. A "vo" arriving as an
 * argument or from the device list is stored in the manager. If it has no record info yet, a
 * QueryRecordTask runs first, and its callback starts playback only when the query succeeded with
 * at least one record; otherwise playback starts at once. On destroy the current object is
 * reported to the host activity.
 */
package com.mm.dss.playback;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mm.dss.R;
import com.mm.dss.entity.DssPlayBackVo;
import com.mm.dss.playback.manager.RemotePlayBackManager;
import com.mm.dss.playback.task.QueryRecordTask;
import com.mm.dss.util.Utils;
import com.mm.dss.view.CommonTitle;

public class RemotePlayBackFragment extends PlayBackFragment implements QueryRecordTask.QueryRecordListener {
	
	public static RemotePlayBackFragment crateInstance(Bundle data) {
		RemotePlayBackFragment fragment = new RemotePlayBackFragment();
		fragment.InputData = data;
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.bindManager(new RemotePlayBackManager());
		canGotoDeviceList = true;
	}
	
	@Override
	public void onDestroy() {
		Bundle data = new Bundle();
		// The host gets code 3 with a null "vo" when the player is idle, otherwise the object the
		// manager currently holds.
		data.putSerializable("vo", mPlayer.isIdle() ? null : (DssPlayBackVo) mManager.getData());
		sendToActivity(3, data);
		super.onDestroy();
	}
	
	@Override
	protected View inflateLayout(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
			View v = inflater.inflate(R.layout.play_back_fragment, null);
			CommonTitle title = (CommonTitle) v.findViewById(R.id.title);
			title.setText(R.string.play_back);
			title.setRightIcon(R.drawable.common_title_cameralist);
			return v;
	}
	
	
	@Override
	protected void handleInputData() {
		if(InputData != null) {
			DssPlayBackVo vo = (DssPlayBackVo) InputData.getSerializable("vo");
			if(vo != null) {
				mManager.setData(vo);
				if (vo.getRecordInfo() == null) {
					QueryRecordTask task = new QueryRecordTask(vo, this);
					task.execute();
				} else {
					startPlay();
				}
			}
		}
	}
	
	@Override
	protected void onDeviceListResult(Intent data) {
		DssPlayBackVo vo = (DssPlayBackVo) data.getSerializableExtra("vo");
		if(vo != null) {
			mManager.setData(vo);
			if (vo.getRecordInfo() == null) {
				QueryRecordTask task = new QueryRecordTask(vo, this);
				task.execute();
			} else {
				startPlay();
			}
		}
	}
	
	@Override
	public void onQueryRecord(int nRet, int count) {
		// Results arriving while the fragment isn't resumed are dropped; a non-zero nRet shows the
		// failure toast, and zero records shows the empty toast.
		if(isResumed()) {
			if (nRet != 0) {
				showToast(R.string.playback_query_failed, 1);
			}else if (count == 0) {
				showToast(R.string.playback_query_success_no_record, 1); 
			}else {
				startPlay();
			}
		}
	}
	
	@Override
	public void onCommonTitleClick(int id) {
		switch(id) {
		case 1:
			// Title id 1 opens the device list, ignoring rapid repeat clicks.
			if(!Utils.isFastDoubleClick()){
				openDeviceList();
			}
			break;
		}
		
	}

}
