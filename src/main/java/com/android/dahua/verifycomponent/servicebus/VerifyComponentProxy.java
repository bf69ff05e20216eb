/*
 * Exposes gesture-lock operations and the gesture-setting and verify screens as annotated service
 * methods on one eager singleton. Pattern calls go to the same GestureLockManager instance that
 * setContext hands its context to. Reads and clears swallow BusinessException, while set rethrows
 * it. Each launcher builds an explicit Intent, adds IS_SHOW_SKIP_TITLE or KEY_VERIFY_TYPE, and
 * starts it for a result. The Land variants also add isPad=true. The Fragment variants take the
 * Intent's context from fragment.getActivity() and start through the fragment, so the result comes
 * back to that fragment.
 */
package com.android.dahua.verifycomponent.servicebus;

import android.content.Context;
import android.content.Intent;

import com.android.business.exception.BusinessException;
import com.android.dahua.verifycomponent.GestureLockManager;
import com.android.dahua.verifycomponent.GestureSettingActivity;
import com.android.dahua.verifycomponent.VerifyActivity;
import com.velvara.srvanno.ServiceMethodAnno;

public class VerifyComponentProxy {
	/**
	 * Built at class load with a private constructor, so getInstance never returns null.
	 */
	private static final VerifyComponentProxy instance = new VerifyComponentProxy();
	private VerifyComponentProxy(){}

	public void setContext(Context context) {
		GestureLockManager.getInstance().setContext(context);
	}
	
	/**
	 * 获取手势密码
	 */
	@ServiceMethodAnno
	public String getGesturePswd()  {
		try {
			return GestureLockManager.getInstance().getGesturePattern();
		} catch (BusinessException e) {
			e.printStackTrace();
			// A failed read is printed and turned into an empty string instead of reaching the
			// caller.
			return "";
		}
	}
	
	/**
	 * 设置手势密码
	 */
	@ServiceMethodAnno
	public void setGesturePswd(String pswd)  {
		try {
			GestureLockManager.getInstance().setGesturePattern(pswd);
		} catch (BusinessException e) {
			e.printStackTrace();
			// unchecked: it reaches the bus caller, so an unsaved pattern is not taken as set
			throw e;
		}
	}
	

	@ServiceMethodAnno
	public void closeGestureLock()  {
		try {
			// A failure here is only printed, so the caller gets no signal; isGestureLockOpen
			// shows whether a pattern is still stored.
			GestureLockManager.getInstance().clearGesturePattern();
		} catch (BusinessException e) {
			e.printStackTrace();
		}
	}

	
	@ServiceMethodAnno
	public boolean isGestureLockOpen()  {
		// The lock counts as open exactly when a pattern is stored, so closing it means clearing
		// that pattern.
		return GestureLockManager.getInstance().hasGesturePattern();
	}

	public static VerifyComponentProxy getInstance() {
		return instance;
	}


	@ServiceMethodAnno
	public void startGestureSettingActivityForResult(android.app.Activity activity, boolean isShowSkipTitle, int requestCode) {
		Intent intent = new Intent(activity, GestureSettingActivity.class);
		// The flag is passed through unchanged for GestureSettingActivity to read.
		intent.putExtra("IS_SHOW_SKIP_TITLE", isShowSkipTitle);
		activity.startActivityForResult(intent,requestCode);
	}

	@ServiceMethodAnno
	public void startGestureSettingActivityForResultByFragment(android.support.v4.app.Fragment fragment, boolean isShowSkipTitle, int requestCode) {
		Intent intent = new Intent(fragment.getActivity(), GestureSettingActivity.class);
		intent.putExtra("IS_SHOW_SKIP_TITLE", isShowSkipTitle);
		// Starting through the fragment sends the result to the fragment instead of its host
		// activity.
		fragment.startActivityForResult(intent, requestCode);
	}

	@ServiceMethodAnno
	public void startGestureSettingActivityForResultLand(android.app.Activity activity, boolean isShowSkipTitle, int requestCode) {
		Intent intent = new Intent(activity, GestureSettingActivity.class);
		intent.putExtra("IS_SHOW_SKIP_TITLE", isShowSkipTitle);
		// Only the Land variants set isPad. The others leave it out, so whatever default the
		// activity reads applies.
		intent.putExtra("isPad", true);
		activity.startActivityForResult(intent,requestCode);
	}

	@ServiceMethodAnno
	public void startGestureSettingActivityForResultLandByFragment(android.support.v4.app.Fragment fragment, boolean isShowSkipTitle, int requestCode) {
		Intent intent = new Intent(fragment.getActivity(), GestureSettingActivity.class);
		intent.putExtra("IS_SHOW_SKIP_TITLE", isShowSkipTitle);
		intent.putExtra("isPad", true);
		fragment.startActivityForResult(intent,requestCode);
	}

	@ServiceMethodAnno
	public void startVerifyActivityForResult(android.app.Activity activity, int verifyType, int requestCode) {
		Intent intent = new Intent(activity, VerifyActivity.class);
		// verifyType is passed on as an int. Its meaning is decided by VerifyActivity, not here.
		intent.putExtra("KEY_VERIFY_TYPE", verifyType);
		activity.startActivityForResult(intent,requestCode);
	}

	@ServiceMethodAnno
	public void startVerifyActivityForResultByFragment(android.support.v4.app.Fragment fragment, int verifyType, int requestCode) {
		Intent intent = new Intent(fragment.getActivity(), VerifyActivity.class);
		intent.putExtra("KEY_VERIFY_TYPE", verifyType);
		fragment.startActivityForResult(intent, requestCode);
	}

	@ServiceMethodAnno
	public void startVerifyActivityForResultLand(android.app.Activity activity, int verifyType, int requestCode) {
		Intent intent = new Intent(activity, VerifyActivity.class);
		intent.putExtra("KEY_VERIFY_TYPE", verifyType);
		intent.putExtra("isPad", true);
		activity.startActivityForResult(intent,requestCode);
	}

	@ServiceMethodAnno
	public void startVerifyActivityForResultLandByFragment(android.support.v4.app.Fragment fragment, int verifyType, int requestCode) {
		Intent intent = new Intent(fragment.getActivity(), VerifyActivity.class);
		intent.putExtra("KEY_VERIFY_TYPE", verifyType);
		intent.putExtra("isPad", true);
		fragment.startActivityForResult(intent,requestCode);
	}

}
