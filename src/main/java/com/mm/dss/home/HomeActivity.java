/*
 * Hosts the main screen: a five-tab bottom bar plus grid pages, each identified by an index that
 * switchContent turns into a fragment tagged "fragment" plus that index. Fragments call back
 * through handleFragmentEvent, which either acts directly or reposts to handlerMessage to update
 * the unread badge, toasts and a nested loading dialog. Logout goes through exitApp, which starts
 * one LogoutTask; onLogoutResult then opens the login screen or kills the process, depending on
 * needGotoLogin. In "auto" map mode, location fixes are reverse-geocoded to set
 * resultGeoCoderType, which later decides which map fragment is built.
 */
package com.mm.dss.home;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.jalnovo.dcmbase.login.LoginManager;
import com.jalnovo.dcmbase.login.LoginObserver;
import com.mm.dss.R;
import com.mm.dss.application.AppConfig;
import com.mm.dss.application.DssApplication;
import com.mm.dss.common.baseclass.BaseActivity;
import com.mm.dss.common.baseclass.BaseFragment;
import com.mm.dss.eventlist.EventListFragment;
import com.mm.dss.eventmanager.EventManagerFragment;
import com.mm.dss.facedetect.FaceDetectFragment;
import com.mm.dss.facedetect.FaceDetectManager;
import com.mm.dss.favorites.FavoritesFolderManageFragment;
import com.mm.dss.favorites.data.FavoritesDataService;
import com.mm.dss.gis.DssMapFragment;
import com.mm.dss.gis.baidumap.DssBaiduMapFragment;
import com.mm.dss.gis.gratingmap.GratingMapFragment;
import com.mm.dss.gis.gratingmap.GratingMapManager;
import com.mm.dss.groupTree.GroupListManager;
import com.mm.dss.live.LivePreviewFragment;
import com.mm.dss.localfile.LocalFileFragment;
import com.talberel.login.LoginActivity;
import com.mm.dss.login.manager.UserAccountManager;
import com.mm.dss.playback.RemotePlayBackFragment;
import com.mm.dss.set.SettingsFragment;
import com.mm.dss.set.task.LogoutTask;
import com.mm.dss.util.Utils;
import com.mm.dss.view.CustomProgress;

public class HomeActivity extends BaseActivity implements LoginObserver,
		LogoutTask.LogoutResultListener,OnGetGeoCoderResultListener
{

	/**
	 * Filled in findViews in the same order as page indexes 0 to 4; the tab listener walks it to
	 * clear every selection before marking one.
	 */
	private TextView[] BottomRBtns = null;
	private rBtnClickListener mTabListener = null;
	private TextView homerRbtn;
	private TextView previewRbtn;
	private TextView playBackRbtn;
	private TextView alarmRbtn;
	private TextView settingRbtn;
	
	/**
	 * Indexes 0 to 4 are tab pages that keep the bottom bar visible, while 5 to 9 are grid pages
	 * that hide it; the index is also the suffix of the fragment tag.
	 */
	public static final int FRAGMENT_HOME = 0;
	private static final int FRAGMENT_LIVEPREVIEW = 1;
	private static final int FRAGMENT_PLAYBACK = 2;
	private static final int FRAGMENT_ALARM = 3;
	private static final int FRAGMENT_SETTING = 4;
	private static final int FRAGMENT_GRID_GISMAP = 5;
	private static final int FRAGMENT_GRID_FACEDETECTOR = 6;
	private static final int FRAGMENT_GRID_LOCALFILE = 7;
	private static final int FRAGMENT_GRID_FAVORITEFOLDER = 8;
	private static final int FRAGMENT_GRID_ALARMMANAGER = 9;

	/**
	 * Values for the type argument of showToast(String, int); any other value shows nothing.
	 */
	private static final int TOAST_STYLE_BASICE = 0;
	private static final int TOAST_STYLE_LIVEPREVIEW = 1;

	private BaseFragment mCurrentFragment;
	private Bundle mPlaybackData;
	/**
	 * Time in milliseconds of the last back press that showed the exit hint.
	 */
	long lastBack;
	private Toast mBaseToast;
	private Toast mLivePreviewToast;

	/**
	 * Read by onLogoutResult: true sends the user to the login screen, false ends the process.
	 */
	private boolean needGotoLogin;
	/**
	 * exitApp only starts a task while this is null, and nothing here resets it, so later logout
	 * requests on this instance are ignored.
	 */
	private LogoutTask mLogoutTask;
	
	private TextView newInfoNumTxt;	
	/**
	 * Unread count behind the badge, replaced by fragment event 8 and stepped by messages 9 and
	 * 10.
	 */
	private int newInfoNum;
	/**
	 * Static so getCurrentPageIndex can report the page without an activity instance.
	 */
	private static int mCurrentIndex;
	private LinearLayout homeSwitcher;
	private long mObserverHandle;
	/**
	 * Number of extra show requests made while the dialog was already up; dismissLoadingProgress
	 * only closes the dialog once this is back at zero.
	 */
	private int mLoadingCount = 0;
	
	protected CustomProgress mProgressDialog;
	public ProgressDialog mBuilder;
	
	private GeoCoder mSearch;
	LocationClient mLocClient;
	String giamapType;
	/**
	 * Chooses the map fragment in createFragmentById; a null or empty value falls back to the
	 * Baidu map fragment.
	 */
	String resultGeoCoderType;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onCreate still continues after the restart request below.
		if (!DssApplication.get().isInited())
		{
			DssApplication.get().restartApp();
		}
		getWindow().setFormat(PixelFormat.RGBA_8888);
		// Runs before the GeoCoder and LocationClient below are created.
		SDKInitializer.initialize(getApplicationContext());
		mTabListener = new rBtnClickListener();
		setContentView(R.layout.home_activity);
		findViews();
		initRadioGroup();
		// Restores the page saved by onSaveInstanceState, or falls back to the home page.
		if (savedInstanceState != null)
		{
			mCurrentIndex = savedInstanceState.getInt("current_index", FRAGMENT_HOME);
		}
		else
		{
			mCurrentIndex = FRAGMENT_HOME;
		}
		switchContent(mCurrentIndex);
		mSearch = GeoCoder.newInstance();
		mSearch.setOnGetGeoCodeResultListener(this);
		needGotoLogin = false;
		// Handle kept so onDestroy can unregister the same observer.
		mObserverHandle = LoginManager.RegisterObserver(this);
		getFtpRelativePath();
		mLocClient = new LocationClient(getApplicationContext());
		// Each fix is sent to reverse geocoding; the answer arrives in onGetReverseGeoCodeResult,
		// which sets resultGeoCoderType.
		mLocClient .registerLocationListener(new BDLocationListener() {
			
			@Override
			public void onReceiveLocation(BDLocation location) {
				if (null != location) {
					double Xlatitude = location.getLatitude();
					double Ylongitude = location.getLongitude();
					LatLng searchLatlng = new LatLng(Xlatitude, Ylongitude);
					mSearch.reverseGeoCode(new ReverseGeoCodeOption()
				        .location(searchLatlng));
				}
				
			}
		});
		
	}
	@Override
	protected void onResume() {
		// Re-read on every resume. "auto" starts location and leaves the map type to the geocoder
		// result, "baidu" or "google" set it directly, and any other value keeps the previous
		// type.
		giamapType = AppConfig.getString("GISMAP_TYPE",
				"auto");
			if (giamapType.equals("auto")) {
				initLocation();
			}
		if (giamapType.equals("baidu")) {
			resultGeoCoderType = "baidu";
		}
		if (giamapType.equals("google")) {
			resultGeoCoderType = "google";
		}
		Log.i("HomeActivity","giamapType = "+giamapType+", resultGeoCoderType = "+resultGeoCoderType);
		super.onResume();
	}
	@Override
	protected void onPause() {
		// Location is stopped here and restarted in onResume only in "auto" mode.
		mLocClient.stop();
		super.onPause();
	}
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putInt("current_index", mCurrentIndex);
	}

	private void findViews()
	{
		homerRbtn = (TextView) findViewById(R.id.homepager);
		previewRbtn = (TextView) findViewById(R.id.livepreview);
		playBackRbtn = (TextView) findViewById(R.id.playback);
		alarmRbtn = (TextView) findViewById(R.id.alarm);
		newInfoNumTxt = (TextView) findViewById(R.id.home_tab_alarm_img);
		settingRbtn = (TextView) findViewById(R.id.setting);
		// The array order must match the page indexes, because the tab listener and switchContent
		// rely on it.
		BottomRBtns = new TextView[] { homerRbtn, previewRbtn, playBackRbtn, alarmRbtn, settingRbtn };
	}

	public void initLocation(){
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true); // 打开gps	    
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setScanSpan(200000);	    
		mLocClient.setLocOption(option);
		mLocClient.start();
	}

	private void initRadioGroup()
	{
		homeSwitcher = (LinearLayout) findViewById(R.id.home_switcher);
		// One listener instance is shared by all five tabs and tells them apart by view id.
		for (TextView rbtn : BottomRBtns)
		{
			if (mTabListener == null)
			{
				mTabListener = new rBtnClickListener();
			}
			rbtn.setOnClickListener(mTabListener);

		}
	}

	class rBtnClickListener implements View.OnClickListener
	{

		@Override
		public void onClick(View v)
		{

			// Clears every tab first, so only the tab set below stays selected.
			for (TextView rbtn : BottomRBtns)
			{
				rbtn.setSelected(false);
			}

			switch (v.getId())
			{
			case R.id.homepager:
				mCurrentIndex = FRAGMENT_HOME;
				homerRbtn.setSelected(true);
				break;
			case R.id.livepreview:
				mCurrentIndex = FRAGMENT_LIVEPREVIEW;
				previewRbtn.setSelected(true);
				break;
			case R.id.playback:
				mCurrentIndex = FRAGMENT_PLAYBACK;
				playBackRbtn.setSelected(true);
				break;
			case R.id.alarm:
				mCurrentIndex = FRAGMENT_ALARM;
				alarmRbtn.setSelected(true);
				break;
			case R.id.setting:
				mCurrentIndex = FRAGMENT_SETTING;
				settingRbtn.setSelected(true);
				break;

			default:
				break;
			}
			switchContent(mCurrentIndex);
		}
	};

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int widthPixels = dm.widthPixels;
		
	}

	@Override
	public void onBackPressed()
	{
		// The current fragment handles back first. Otherwise two presses within 2000 ms exit: a
		// press at 0 ms shows the hint, a press at 1500 ms exits, and a press at 2500 ms would
		// show the hint again.
		if(!mCurrentFragment.onBackPressed()){
			final long currentBack = System.currentTimeMillis();	
			if (currentBack - lastBack > 2000) { // 大于2秒
				lastBack = currentBack;
				showToast(R.string.home_exit_tips);
			} else {
				// needReinit false leaves needGotoLogin unchanged, so the logout result ends the
				// process unless another path has set it.
				exitApp(false);
			}
		}
	}

	@Override
	public void onLogoutResult(int nRet) {
		// Closes the dialog that exitApp opened when the task started.
		dismissLoadingProgress();
		if (needGotoLogin) {
			startActivity(new Intent(this, LoginActivity.class));
			finish();
		} else {
			DssApplication.get().exitApp();
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

	@Override
	public void handlerMessage(Message msg)
	{
		// Fragment events 8, 9 and 10 are reposted here with the same what value, so badge changes
		// run through this handler.
		super.handlerMessage(msg);
		switch (msg.what)
		{
		// Same teardown as fragment event 0: shared caches and the saved password are cleared
		// before a logout that returns to login.
		case 11:
			needGotoLogin = true;
			GroupListManager.getInstance().clearAll();
			FavoritesDataService.clearInstance();
			FaceDetectManager.clearAll();
			UserAccountManager.get().clearPassword();
			exitApp(true);
			break;
		case 9:
			// The decrement stops at zero, and the badge hides once the count reaches zero; for
			// example, 1 becomes 0 and the badge is hidden.
			if (newInfoNum > 0)
			{
				--newInfoNum;
			}
			if (newInfoNum > 0)
			{
				showRedPointNum();
			}
			else
			{
				newInfoNumTxt.setVisibility(View.GONE);
			}

			break;
		case 10:
			newInfoNum++;
			if (newInfoNum > 0)
			{
				showRedPointNum();
			}
			else
			{
				newInfoNumTxt.setVisibility(View.GONE);
			}
			break;

		case 8:
			// newInfoNum was already replaced by fragment event 8 before this message was posted.
			showRedPointNum();
			break;
		}
	}
	@Override
	public void handleFragmentEvent(int msgId, Bundle data)
	{
		switch (msgId)
		{
		case 0:
			needGotoLogin = true;
			GroupListManager.getInstance().clearAll();
			FavoritesDataService.clearInstance();
			FaceDetectManager.clearAll();
			UserAccountManager.get().clearPassword();
			exitApp(true);
			break;
		case 8:
			// Without a bundle the event is ignored and the badge is left as it was.
			if (null != data)
			{
				newInfoNum = data.getInt("UnReadNum");
				sendMessage(8, 0, 0);			
				Log.i("home dataclient", "onDatabaseActionListener onActionDone" + newInfoNum);
			}
			break;
		case 10:
			sendMessage(10, 0, 0);
			break;
		case 9:
			sendMessage(9, 0, 0);
			break;

		case 2:
			// Events 2 and 4 read their bundle without a null check.
			showToast(data.getString("str"), data.getInt("type"));
			break;
		case 5:
			dismissLoadingProgress();
			break;
		case 4:
			showLoadingProgress(data.getString("str"));
			break;
		case 3:
			// Used only when createFragmentById builds a new playback fragment; an existing
			// fragment found by tag is reused without it.
			mPlaybackData = data;
			break;
		case 7:
			switchContent(FRAGMENT_HOME);
			break;
		case 12:
			homeSwitcher.setVisibility(View.VISIBLE);
			break;
		}
	}

	private void showRedPointNum()
	{
		newInfoNumTxt.setVisibility(View.VISIBLE);
		// Counts above 99 are capped in the label, so 120 shows as "99+".
		if (newInfoNum <= 99)
		{
			newInfoNumTxt.setText(newInfoNum + "");
		}
		else
		{
			newInfoNumTxt.setText("99+");
		}
		newInfoNumTxt.setTextColor(getResources().getColor(R.color.white));
	}

	public void switchContent(int id)
	{
			
		// Stored first, so the index changes even if no fragment can be built below.
		mCurrentIndex = id;
		// show content bar
		if (id == FRAGMENT_HOME || id == FRAGMENT_LIVEPREVIEW || id == FRAGMENT_PLAYBACK || id == FRAGMENT_ALARM || id == FRAGMENT_SETTING)
		{
			// Only tab pages show the bottom bar. Selection is set here for pages opened without a
			// tab click, such as from a grid item or an intent.
			homeSwitcher.setVisibility(View.VISIBLE);
			switch (id)
			{
			case FRAGMENT_HOME:
				homerRbtn.setSelected(true);
				break;
			case FRAGMENT_LIVEPREVIEW:
				previewRbtn.setSelected(true);
				homerRbtn.setSelected(false);
				break;
			case FRAGMENT_PLAYBACK:
				playBackRbtn.setSelected(true);
				homerRbtn.setSelected(false);
				break;
			case FRAGMENT_ALARM:
				alarmRbtn.setSelected(true);
				homerRbtn.setSelected(false);
				break;
			case FRAGMENT_SETTING:

				break;
			}
		}
		else
		{
			homeSwitcher.setVisibility(View.GONE);
		}
		String tag = createTagById(id);
		FragmentManager fm = getSupportFragmentManager();
		BaseFragment fragment = (BaseFragment) fm.findFragmentByTag(tag);
		// The map page is always rebuilt, so it reflects the current grating-map state and map
		// type instead of a cached choice.
		if(fragment == null || id == FRAGMENT_GRID_GISMAP){//always new a gismap fragment;
			Log.i("HomeActivity","new a fragment...............");
			fragment = createFragmentById(id);
			// Null happens only on the map page, when resultGeoCoderType is something other than
			// null, empty, "google" or "baidu"; the bar state and index have already changed by
			// then.
			if(fragment == null){
				return;
			}
		}
		// Reselecting the fragment that is already shown skips the transaction and leaves the
		// orientation as it is.
		if (fragment != mCurrentFragment)
		{
			FragmentTransaction ft = fm.beginTransaction();
			// The tag lets findFragmentByTag locate the attached fragment for this index next
			// time.
			ft.replace(R.id.main_content_fragment, fragment, tag);
			ft.commit();	
		    mCurrentFragment = fragment;						
			// Only live preview and playback may rotate with the sensor; every other page is
			// locked to portrait.
			if (id == FRAGMENT_LIVEPREVIEW	|| id == FRAGMENT_PLAYBACK)
			{
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			}
			else
			{
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		}
	}

	private String createTagById(int id)
	{
		// For example, index 5 gives the tag "fragment5".
		StringBuffer sb = new StringBuffer();
		sb.append("fragment").append(id);
		return sb.toString();
	}

	private BaseFragment createFragmentById(int id)
	{
		BaseFragment fragment = null;
		Log.i("sssssss","dituleixing"+resultGeoCoderType);
		switch (id)
		{
		case FRAGMENT_HOME:
			fragment = new MainFragment();
			MainFragment mainFragment = (MainFragment) fragment;
			// Grid positions are passed straight through as page indexes, so a position outside 0
			// to 9 opens EmptyFragment.
			mainFragment.setOnMainFmGridItemClick(new MainFragment.IOnMainFmGridItemClick()
			{

				@Override
				public void onMainFmGridItemClick(int pos)
				{
					switchContent(pos);

				}
			});
			break;
		case FRAGMENT_LIVEPREVIEW:
			fragment = new LivePreviewFragment();
			break;
		case FRAGMENT_PLAYBACK:
			fragment = RemotePlayBackFragment.crateInstance(mPlaybackData);
			break;
		case FRAGMENT_ALARM:
			fragment = new EventListFragment();
			break;
		case FRAGMENT_SETTING:

			fragment = new SettingsFragment();
			break;
		case FRAGMENT_GRID_GISMAP:
            
			// The grating map takes priority over both geographic maps whenever its bitmap is
			// marked as shown.
			if(GratingMapManager.getInstance().isBitMapShow()){
				fragment = new GratingMapFragment();
			}   
			else{
				// In "auto" mode before any geocode answer, the type is still null, so the Baidu
				// fragment is used.
				if(resultGeoCoderType == null || resultGeoCoderType.equals(""))
				fragment = new DssBaiduMapFragment();
				else {
				if(resultGeoCoderType.equals("google"))
				fragment = new DssMapFragment();
				if(resultGeoCoderType.equals("baidu"))
				fragment = new DssBaiduMapFragment();
				}
			}
			break;
		case FRAGMENT_GRID_FACEDETECTOR:
			fragment = new FaceDetectFragment();
			break;
		case FRAGMENT_GRID_LOCALFILE:
			fragment = new LocalFileFragment();
			break;
		case FRAGMENT_GRID_FAVORITEFOLDER:
			fragment = new FavoritesFolderManageFragment();
			break;
		case FRAGMENT_GRID_ALARMMANAGER:
			fragment = new EventManagerFragment();
			break;
		default:
			fragment = new EmptyFragment();
			break;
		}
		return fragment;
	}
	private void exitApp(boolean needReinit) {
		// Only the first call starts a task; later calls neither restart it nor show another
		// dialog.
		if (mLogoutTask == null) {
			mLogoutTask = new LogoutTask(this, needReinit);
			mLogoutTask.execute();
			showLoadingProgress(R.string.common_wait);
		}
	}
	private void getFtpRelativePath()
	{
		// The return code is only logged.
		int ftpRet = LoginManager.QueryFtpRelativePath();
		Log.v("QueryFtpRelativePath", "QueryFtpRelativePath"  + ftpRet);
	}
	
	@Override
	protected void showToast(int resId)
	{
		showToast(getString(resId), TOAST_STYLE_BASICE);
	}

	protected void showToast(String str, int type)
	{
		switch (type)
		{
		case TOAST_STYLE_BASICE:
			// Reuses one Toast, so repeated calls update its text instead of creating a new toast
			// each time.
			if (mBaseToast == null)
			{
				mBaseToast = Toast.makeText(this, str, Toast.LENGTH_SHORT);
			}
			else
			{
				mBaseToast.setText(str);
			}
			mBaseToast.show();
			break;
		case TOAST_STYLE_LIVEPREVIEW:

			if (mLivePreviewToast == null)
			{
				LayoutInflater inflater = getLayoutInflater();
				// Built once with the custom layout; later calls only replace the text view's
				// content.
				View layout = inflater.inflate(R.layout.common_base_toast_layout, (ViewGroup) findViewById(R.id.toast_layout_root));
				// set a message
				TextView textView = (TextView) layout.findViewById(R.id.comon_base_toast_text);
				textView.setText(str);

				mLivePreviewToast = new Toast(this);
				mLivePreviewToast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0,
						Utils.dip2px(this, 60));// 底部居中，距底部60dp
				mLivePreviewToast.setDuration(Toast.LENGTH_SHORT);
				mLivePreviewToast.setView(layout);
			}
			else
			{
				View mBaseToastView = mLivePreviewToast.getView();
				TextView textView = (TextView) mBaseToastView.findViewById(R.id.comon_base_toast_text);
				textView.setText(str);
			}
			mLivePreviewToast.show();
			break;
		default:
			break;
		}
	}

	@Override
	protected void showToast(int id, int errCode)
	{
		// Skipped while the activity is finishing, and empty strings show no toast; errCode is not
		// used.
		if (!isFinishing())
		{
			String text = getString(id);
			if (text != null && !text.equals(""))
			{
				showToast(text, TOAST_STYLE_BASICE);
			}
		}
	}
	
	protected void showLoadingProgress()
	{
		// A new dialog is created only when none is showing; otherwise the request is counted.
		// This overload always uses the common connect text.
		if (mProgressDialog == null || !mProgressDialog.isShowing())
		{
			mProgressDialog = new CustomProgress(this, getString(R.string.common_connect));
			mProgressDialog.setCancelable(false);
			mLoadingCount = 0;
			mProgressDialog.show();
		}
		else
		{
			++mLoadingCount;
		}
	}

	private void showLoadingProgress(String string)
	{
		if (mProgressDialog == null || !mProgressDialog.isShowing())
		{
			mProgressDialog = new CustomProgress(this, string);
			mProgressDialog.setCancelable(false);
			mLoadingCount = 0;
			mProgressDialog.show();
		}
		else
		{
			++mLoadingCount;
		}
	}
	@Override
	protected void showLoadingProgress(int resId)
	{
		showLoadingProgress(getString(resId));
	}

	protected void dismissLoadingProgress()
	{
		// Show, show, dismiss, dismiss takes the count 0, 1, 0, and the second dismiss closes the
		// dialog and drops the reference.
		if (mProgressDialog != null && mProgressDialog.isShowing())
		{
			if (mLoadingCount == 0)
			{
				mProgressDialog.dismiss();
				mProgressDialog = null;
			}
			else
			{
				--mLoadingCount;
			}
		}
	}
	

	public static int getCurrentPageIndex(){
		return mCurrentIndex;
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only the extra value 6 opens the alarm page; a missing extra reads as -1 and does
		// nothing.
		int action = intent.getIntExtra("event_list", -1);
		if (action== 6) {
			switchContent(FRAGMENT_ALARM);
		}
	}
	@Override
	public void NotifyLoginStatus(int iStatus, int iResult){
	
		
		// Login status callbacks touch views and dialogs, so the work is posted to the main
		// thread.
		DssApplication.get().runOnMainThread(new Runnable(){
			@Override
			public void run(){
				// Status 0 hides the reconnect dialog. Status 2 sends message 201 to the face
				// detection handler and shows the dialog; other statuses do nothing.
				if(iStatus == 0){
					if (mBuilder != null)
			    	 	 mBuilder.dismiss();  
				}
				else if (iStatus == 2){	    		
	    		     	 if(FaceDetectManager.getInstance(HomeActivity.this).getHandler() != null){
							 Message msg = FaceDetectManager.getInstance(HomeActivity.this).getHandler().obtainMessage(201);
							 FaceDetectManager.getInstance(HomeActivity.this).getHandler().sendMessage(msg);

						 }
					     // The reconnect dialog is built once and shown again on later status-2
					     // callbacks.
					     if(mBuilder == null){				    			
				    		 
						     mBuilder = new ProgressDialog(HomeActivity.this);
						     mBuilder.setMessage(getString(R.string.common_reconnect));
						     mBuilder.setProgressStyle(0);
						     mBuilder.setCanceledOnTouchOutside(false);
						     mBuilder.setButton(HomeActivity.this.getString(R.string.common_cancel) ,new DialogInterface.OnClickListener() {
								 
	                
								@Override
								public void onClick(DialogInterface arg0, int arg1) {
									if(FaceDetectManager.getInstance(HomeActivity.this).getHandler() != null){
										 Message msg = FaceDetectManager.getInstance(HomeActivity.this).getHandler().obtainMessage(201);
										 FaceDetectManager.getInstance(HomeActivity.this).getHandler().sendMessage(msg);

									}
									// Cancel closes the current fragment's resources, clears the
									// group and favorites caches, and logs out back to the login
									// screen.
									mBuilder.dismiss();
									needGotoLogin = true;
									mCurrentFragment.closeAll();
									GroupListManager.getInstance().clearAll();
									FavoritesDataService.clearInstance();
									exitApp(true);									
								}
							});
					     }					
				    	 mBuilder.show();   
					} 
			}
		});
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the observer registered in onCreate.
		LoginManager.UnRegisterObserver(mObserverHandle);
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult arg0) {
	}
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

		// Any error, missing result or empty address selects "google"; a usable address selects
		// "baidu".
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR
				|| result.getAddress() == null || result.getAddress().isEmpty()) {
			//检索百度地图国内失败，再检测是否是国外
			Log.e("baidumapGeoCoderResult", "not China");
			resultGeoCoderType = "google";
		}else{
			resultGeoCoderType = "baidu";
		}
		Log.i("HomeActivity","resultGeoCoderType = "+resultGeoCoderType);
	}


}
