/*
 * Manages the playback speed picker popup for an activity: opening drops the picker down under the
 * given view, first closing any earlier one, and a chosen item is sent to the handler as message
 * 122 carrying the item in arg1.
 */
package com.mm.dss.playback;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.PopupWindow;

import com.mm.dss.common.baseclass.BaseHandler;
import com.mm.dss.playback.picker.PlayBackSpeedPicker;

public class PlayBackHelp {

	private Activity mActivity = null;
	private Handler mHandler = null;
	private PopupWindow mSetSpeedPopupWindow = null;
	
	public PlayBackHelp(Activity act, BaseHandler handler) {
		mActivity = act;
		mHandler = handler;
	}
	
	public void openSetSpeedPopupWindow(View mRootLlt, int currentIndex) {
		// 关闭设置速度弹出框
		closeSetTimePopupWindow();
		PlayBackSpeedPicker.OnSetSpeedListener onSetSpeedListener = new PlayBackSpeedPicker.OnSetSpeedListener() {

			@Override
			public void onSpeedSelected(int speedItem) {
		        Message msg = mHandler.obtainMessage(122);
		        msg.arg1 = speedItem;
	            mHandler.sendMessage(msg);
	            
			}
		};

		mSetSpeedPopupWindow = PlayBackSpeedPicker.createSpeedListInstance(
				mActivity, onSetSpeedListener, currentIndex);
		mSetSpeedPopupWindow.showAsDropDown(mRootLlt, 0, 0);
	}
	
	/***
	 * 关闭设置速度弹出框
	 * */
	public void closeSetTimePopupWindow() {
		if (mSetSpeedPopupWindow != null) {
			// Dismissing is skipped while the activity is finishing, and any exception from it is
			// swallowed; either way the reference is cleared so the next open starts fresh.
			if (mSetSpeedPopupWindow != null && !mActivity.isFinishing()) {
				try {
					mSetSpeedPopupWindow.dismiss();
				} catch (Exception e) {
				}
			}
			mSetSpeedPopupWindow = null;
		}
	}

}
