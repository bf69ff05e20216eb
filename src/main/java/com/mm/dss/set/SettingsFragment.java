/*
 * Settings screen that shows stored preferences (PTZ value, push state, organization display mode,
 * map type) and routes taps to the activities that edit them. onCreateView binds the views and
 * makes this fragment the click listener for all of them. onResume then refreshes the labels from
 * AppConfig, so values changed in those activities appear when the user returns. Toggling push
 * flips the stored flag and runs PhoneSubscribeAlarm in the background, wrapped in a counted
 * progress dialog shared by showLoadingProgress1 and dismissLoadingProgress1. Logout and the
 * title's first button are both passed on through sendToActivity.
 */
package com.mm.dss.set;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.mm.dss.R;
import com.mm.dss.application.AppConfig;
import com.mm.dss.application.DssApplication;
import com.mm.dss.common.baseclass.BaseFragment;
import com.mm.dss.database.Database;
import com.mm.dss.login.WelcomeActivity;
import com.mm.dss.view.CommonTitle;
import com.mm.dss.view.CustomProgress;

import org.json.JSONException;
import org.json.JSONObject;

import roboguice.inject.InjectView;
import roboguice.util.RoboAsyncTask;

public class SettingsFragment extends BaseFragment implements View.OnClickListener,
		CommonTitle.OnTitleClickListener {

	/**
	 * Request code that onActivityResult checks to recognise the password screen's result.
	 */
	private final static int MODIFY_PASSWORD = 100;

	public final static String RING_URI = "ring_uri";
	private TextView mChangePassword;
	private LinearLayout mChangePTZ;
	private LinearLayout mChangeOrgDisplayType;
	private TextView mLogout;
	private TextView mPTZValue;
	private ImageView mPushToggle;
	private TextView mVersionInfo;
	private Database dataBase;
	private CommonTitle mTitle;

	/**
	 * Static, so the count carries across fragment instances for the life of the process; each
	 * push toggle takes the next value, the first being 1.
	 */
	private static int requestId = 0;
	private boolean subscribe;

	/**
	 * Filled by RoboGuice injection rather than by the findViewById calls in onCreateView.
	 */
	@InjectView(R.id.settings_orgview)
	private TextView mOrgDisplayType;
	private LinearLayout mGismapBtn;

	private TextView mGismapType;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so no container supplies layout parameters for the root
		// view.
		final View v = inflater.inflate(R.layout.settings_fragment,
				null);

		mTitle = (CommonTitle) v.findViewById(R.id.settings_title);

		mLogout = (TextView) v.findViewById(R.id.settings_logout);
		mChangePassword = (TextView) v
				.findViewById(R.id.settings_change_password);
		mChangePTZ = (LinearLayout) v.findViewById(R.id.settings_change_ptz);
		mPTZValue = (TextView) v.findViewById(R.id.settings_ptz);
		mPushToggle = (ImageView) v.findViewById(R.id.settings_push_switcher);
		mVersionInfo = (TextView) v.findViewById(R.id.about_version);
		mChangeOrgDisplayType = (LinearLayout) v
				.findViewById(R.id.settings_change_orgview);
		mGismapBtn = (LinearLayout) v.findViewById(R.id.select_giamap_type);
		mGismapType = (TextView) v.findViewById(R.id.settings_selected_gismap_type);

		mTitle.setOnTitleClickListener(this);

		mLogout.setOnClickListener(this);
		mChangePassword.setOnClickListener(this);
		mChangePTZ.setOnClickListener(this);
		mPushToggle.setOnClickListener(this);
		mChangeOrgDisplayType.setOnClickListener(this);
		mGismapBtn.setOnClickListener(this);
		mVersionInfo.setOnClickListener(this);


		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only a password change that returns RESULT_OK logs the user out; any other result does
		// nothing.
		if (MODIFY_PASSWORD == requestCode) {
			if (Activity.RESULT_OK == resultCode) {
				logout();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshing here rather than in onCreateView picks up values changed by the settings
		// activities started from this screen.
		update();
		updateGismapType();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.about_version:
			startActivity(new Intent(getActivity(),
					VersionInfoActivity.class));
			break;
		case R.id.settings_change_password:
			gotoChangePassword();
			break;
		case R.id.settings_change_ptz:
			gotoChangePTZ();
			break;
		case R.id.settings_change_orgview: {

			Intent i = new Intent(getActivity(),
					ChangeOrgDisplayTypeActivity.class);
			startActivity(i);
			break;
		}

		case R.id.settings_push_switcher:
			changePushState();
			break;

		case R.id.select_giamap_type:
			startActivity(new Intent(getActivity(),
					ChangeGismapTypeActivity.class));
			break;

		case R.id.settings_logout:
			logout();
			break;
		}
	}

	@Override
	public void onCommonTitleClick(int id) {
		// Title button 0 is forwarded as code 1; all other ids are ignored.
		if (id == 0) {
			sendToActivity(1, null);
		}
	}

	private void update() {
		// Defaults apply when nothing is stored: PTZ 5, push off, devices shown.
		int ptz = AppConfig.getInt("KEY_PTZ", 5);
		mPTZValue.setText(String.valueOf(ptz));

		boolean push = AppConfig.getBoolean("KEY_IS_PUSH_OPEN", false);
		mPushToggle.setSelected(push);

		boolean bDisplayDevice = AppConfig.getBoolean("KEY_IS_DISPLAY_DEVICE", true);
		if (bDisplayDevice) {
			mOrgDisplayType.setText(R.string.settings_display_device);
		} else {
			mOrgDisplayType.setText(R.string.settings_not_display_device);
		}		
		
		try {
			PackageManager manager = getActivity().getPackageManager();
			manager.getPackageInfo(getActivity()
					.getPackageName(), 0);

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	private void logout() {
		// Hands code 0 to sendToActivity with no payload; both the logout button and a successful
		// password change end up here.
		sendToActivity(0, null);
	}

	private void gotoChangePassword() {

		Intent i = new Intent(getActivity(),
				ChangePasswordActivity.class);
		// Started for a result so that onActivityResult can log out after a successful change.
		startActivityForResult(i, MODIFY_PASSWORD);
	}

	private void gotoChangePTZ() {

		Intent i = new Intent(getActivity(),
				ChangePTZActivity.class);
		startActivity(i);
	}

	private void changePushState() {
		// The stored flag, not the toggle view, decides the new state: it is read, inverted and
		// saved before the request starts. For example, stored false becomes true and the toggle
		// is shown selected.
		subscribe = AppConfig.getBoolean("KEY_IS_PUSH_OPEN", false);
		subscribe = !subscribe;
		AppConfig.putBoolean("KEY_IS_PUSH_OPEN", subscribe);
		mPushToggle.setSelected(subscribe);
		
		requestId = requestId+1;
		Log.i("settingfragment","settingfragmentdddddd");
		// RoboAsyncTask runs call() off the main thread; the progress dialog is shown before it
		// and dismissed after it.
		new PhoneSubscribeAlarm(getActivity(),subscribe,requestId).execute();
	}

	private void gotoNewIntroduction() {
		Intent intent = new Intent(getActivity(), WelcomeActivity.class);
		intent.putExtra("KEY_FROM_HELP", true);
		startActivity(intent);
	}

	private void updateGismapType(){
		String giamapType = AppConfig.getString("GISMAP_TYPE", "auto");
		// A missing value counts as auto; any value other than auto, baidu or google leaves the
		// label's previous text unchanged.
		if(giamapType.equals("auto")){
			mGismapType.setText(R.string.settings_select_giamap_auto);
		}
		
		if(giamapType.equals("baidu")){
			mGismapType.setText(R.string.settings_select_giamap_baidu);
		}
		
		if(giamapType.equals("google")){
			mGismapType.setText(R.string.settings_select_giamap_google);
		}
	}

	/**
	 * Background subscription call for push alarms: it sends the JPush device id and the subscribe
	 * flag, and returns the call's integer status.
	 */
	class PhoneSubscribeAlarm extends RoboAsyncTask<Integer> {

		private boolean isSubscribe;
		private int requestId;

		protected PhoneSubscribeAlarm(Context context, boolean isSubscribe, int requestId) {
			super(context);
			this.isSubscribe = isSubscribe;
			this.requestId = requestId;
		}
		
		@Override
		protected void onPreExecute() throws Exception {
			super.onPreExecute();
			showLoadingProgress1();
		}

		@Override
		public Integer call() throws Exception {

			String appKey = "YOUR_JPUSH_APP_KEY";
			Log.i("settingfragment","settingfragmentdddddd");
			// The third argument 1 matches the MobileType value that createCMDJsonObject puts in
			// its params.
			int nRet = com.jalnovo.dcmbase.alarm.AlarmManager.SubscribeAlarm(appKey, JPushInterface.getUdid(DssApplication.get().getApplicationContext()),1, isSubscribe);
			Log.i("settingfragment","settingfragment"+nRet);
			return nRet;
		}

		@Override
		protected void onSuccess(Integer result) throws Exception {
			if (result == 0) {
				
			}
			super.onSuccess(result);
		}

		@Override
		protected void onFinally() throws RuntimeException {
			// onFinally runs after both success and failure, so every show in onPreExecute is
			// matched by one dismiss.
			dismissLoadingProgress1();
			super.onFinally();
		}

		/**
		 * Builds an object of the form {"method":"mobile.subscribePush","params":{AppKey,
		 * RegistrationId, MobileType 1, IsSubscribe},"id":requestId}.
		 */
		private JSONObject createCMDJsonObject(String RegistrationId, boolean isSubscribe, long requerstId)
				throws JSONException {
			JSONObject cmdObject = new JSONObject();
			cmdObject.put("method", "mobile.subscribePush");
			JSONObject params = new JSONObject();
			params.put("AppKey", "YOUR_PUSH_APP_KEY");
			params.put("RegistrationId",RegistrationId);
			params.put("MobileType", 1);
			params.put("IsSubscribe",isSubscribe);

			cmdObject.put("params", params);
			cmdObject.put("id", requerstId);
			return cmdObject;
		}
	}

	protected CustomProgress mProgressDialog;
	/**
	 * Counts the extra show calls made while the dialog was already visible.
	 */
	int mLoadingCount = 0;
	
	/**
	 * Each call undoes one show. With two overlapping tasks, the first show creates the dialog
	 * (count 0) and the second raises the count to 1. The first dismiss drops it back to 0, and
	 * the second closes the dialog and clears the reference.
	 */
	protected void dismissLoadingProgress1() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			if (mLoadingCount == 0) {
				mProgressDialog.dismiss();
				mProgressDialog = null;
			} else {
				mLoadingCount--;
			}
		}
	}
	
	protected void showLoadingProgress1() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mLoadingCount++;
		} else {
			// Made non-cancellable so the user cannot dismiss it while the request runs; the count
			// restarts at 0 for each new dialog.
			mProgressDialog = new CustomProgress(getActivity(), getString(R.string.event_list_is_handling));
			mProgressDialog.setCancelable(false);
			mLoadingCount = 0;
			mProgressDialog.show();
		}
	}
}
