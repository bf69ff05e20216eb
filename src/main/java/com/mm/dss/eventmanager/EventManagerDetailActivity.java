/*
 * An activity that shows one alarm scheme, looked up by the "schemeName" extra: its name, its
 * on/off state, its source devices and its description, and lets the user switch it on or off or
 * delete it. Changes are sent to AlarmManager and confirmed by observer callbacks, which post
 * codes to mHandler: 1 means the scheme was deleted, 2 a status save went through, 3 the status
 * was changed elsewhere. Each confirmation closes the loading dialog opened by the action, which
 * uses a counter so nested show calls need the same number of dismissals. Both observers are
 * removed in onDestroy using the ids returned on registration.
 */
package com.mm.dss.eventmanager;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovo.dcmbase.alarm.AlarmManager;
import com.jalnovo.dcmbase.alarm.AlarmManagerObserver;
import com.jalnovo.dcmbase.alarm.AlarmScheme;
import com.jalnovo.dcmbase.alarm.AlarmSchemeObserver;
import com.jalnovo.dcmbase.alarm.AlarmSchemeSource_t;
import com.jalnovo.dcmbase.alarm.AlarmScheme_t;
import com.mm.dss.R;
import com.mm.dss.common.baseclass.BaseActivity;
import com.mm.dss.view.CommonTitle;
import com.mm.dss.view.CustomProgress;

import java.util.ArrayList;
import java.util.List;

/**
 * 联动方案详情，包括联动方案名、描述信息、设备列表，并可删除该条联动方案
 */
public class EventManagerDetailActivity extends BaseActivity implements CommonTitle.OnTitleClickListener, View.OnClickListener {

	/**
	 * Static, set to true when the manager reports this scheme deleted; this class never sets it
	 * back to false.
	 */
	public static boolean isDelete = false;
	private TextView alarm_plan_name;
	private LinearLayout alarm_plan_device;
	private LinearLayout alarm_plan_remark;
	private ImageView alarm_plan_status;
	private TextView plan_delete_tx;
	private CommonTitle title;
	private Toast toast;
	private LinearLayout remarkDialog;
	private String schemeName;
	public AlarmScheme alarmScheme;
	private String alarmSchemeDeviceName;
	private ArrayList<String> alarmSchemeDeviceList; 
	private List<AlarmSchemeSource_t> alarmSchemeSoure;
	private AlertDialog dialog;
	private AlertDialog.Builder builder;
	int nRet;
	int alarmSchemeStatus;
	public AlarmScheme_t alarmScheme_t;
	boolean isSelected;

	/**
	 * Created with no looper argument inside onCreate, so messages are handled on the main thread,
	 * where the views can be changed.
	 */
	Handler mHandler;
	/** Keys of the manager and scheme observers added in initData, removed in onDestroy. */
	private long mAlarmListenerId;
	private long mSchemeListenerId;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(getIntent().getStringExtra("schemeName")!=null){
			 schemeName = getIntent().getStringExtra("schemeName");
			alarmScheme = AlarmManager.CreateAlarmScheme(schemeName);
		  }		
		setContentView(R.layout.event_manager_detail_layout);
		initView();
		initData();
		mHandler = new Handler(){

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				
				// Deletion confirmed: result code 1 is returned to the caller before the activity
				// closes.
				if(msg.what == 1){
		        	
		        	dismissLoadingProgress1();
					
	        		Intent intent = new Intent();
	        		setResult(1, intent);
	        		showToast(R.string.event_list_menu_has_deleted);
					finish();
		        	
	        	}
				if(msg.what == 2){
					
					dismissLoadingProgress1();
					showToast(R.string.event_manager_plan_open_status_success);

				}
				// Status changed from another client: the icon is re-read from the scheme rather
				// than from the local toggle.
				if(msg.what == 3){
					int alarmSchemeStatus = alarmScheme.GetAlarmSchemeStatus();
					alarm_plan_status.setSelected(alarmSchemeStatus == 1);
					showToast(R.string.event_manager_plan_open_status_from_pc);
				}

			}
			
		};
		
		
	}	
	@Override
	public void showToast(int resId) {
	    // One Toast is reused, so a new message replaces the text of the one showing instead of
	    // queuing behind it.
	    if (toast == null) {
	    	toast = Toast.makeText(EventManagerDetailActivity.this, resId, Toast.LENGTH_SHORT);
	    } else {
	    	toast.setText(resId);
	    }
	    toast.show();
	}
	
	private void initView() {
		alarm_plan_status = (ImageView) findViewById(R.id.event_manager_plan_open);
		alarm_plan_name = (TextView) findViewById(R.id.event_manager_name_text);
		alarm_plan_device = (LinearLayout) findViewById(R.id.event_manager_device);
		alarm_plan_remark = (LinearLayout) findViewById(R.id.event_manager_remark_msg);
		plan_delete_tx = (TextView) findViewById(R.id.event_manager_plan_delete);
		title = (CommonTitle) findViewById(R.id.event_manager_detail_title);
		title.setOnTitleClickListener(this);
		alarm_plan_status.setOnClickListener(this);
		alarm_plan_device.setOnClickListener(this);
		plan_delete_tx.setOnClickListener(this);
		alarm_plan_remark.setOnClickListener(this);
		
	
	}
	
	private void initData() {
		alarmSchemeDeviceList = new ArrayList<String>();
		alarmSchemeSoure = alarmScheme.GetAlarmSource();
		alarm_plan_name.setText(alarmScheme.GetName());

		// Status 1 means the scheme is on, shown as the selected state of the icon.
		alarm_plan_status.setSelected(alarmScheme.GetAlarmSchemeStatus() == 1);
		for(AlarmSchemeSource_t alarmSource : alarmSchemeSoure){
			// Each entry reads "device/alarm type" and is later passed to the device list screen.
			alarmSchemeDeviceName = alarmSource.strAlarmDeviceName + '/' +alarmSource.strAlarmTypeName;
			alarmSchemeDeviceList.add(alarmSchemeDeviceName);
		}
		
		// Manager state 1 means a scheme was deleted; other states are ignored.
		mAlarmListenerId = AlarmManager.AddListen(new AlarmManagerObserver(){

			@Override
			public void NotifyAlarmSchemeManagerState(AlarmManagerObserver.Param struParam) {
				switch(struParam.enumState){
					case 1:
						// 方案已删除
						isDelete = true;
						Message mes = mHandler.obtainMessage();
		        		mes.what = 1;
		        		mes.sendToTarget();
						break;
				}

			}
			
		});
		
        // Scheme state 1 is a status change from elsewhere (message 3), state 0 a completed save
        // (message 2).
        mSchemeListenerId = alarmScheme.AddListen(new AlarmSchemeObserver(){
			@Override
			public void NotifyAlarmSchemeState(AlarmSchemeObserver.Param struParam) {
				if(struParam.enumState == 1){
					Message anmes = mHandler.obtainMessage();
	        		anmes.what = 3;
	        		anmes.sendToTarget();
				}
				if(struParam.enumState == 0){
					Message anmes = mHandler.obtainMessage();
	        		anmes.what = 2;
	        		anmes.sendToTarget();
				}

			}  
        	
        });
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
	}
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AlarmManager.DeleteListen(mAlarmListenerId);
		alarmScheme.DeleteListen(mSchemeListenerId);
	}
	
	
	@Override
	public void onCommonTitleClick(int id) {
		switch(id){
		case 0:
			finish();
			break;
		}

	}
	
	@Override
	public void onClick(View view) {
		switch(view.getId()){
			case R.id.event_manager_plan_open:
					// A scheme with no time template (id 0) cannot be switched on or off.
					if(alarmScheme.GetTimeTemplateID()==0){
						showToast(R.string.event_manager_scheme_no_time);
					}
					else{
						changeSchemeState();
					}
						
				break;
			case R.id.event_manager_device:
				gotoDeviceList();
				break;
			case R.id.event_manager_remark_msg:
				showRemarkmessageDialog();
				break;
			case R.id.event_manager_plan_delete:
				// Deleting is only allowed while the scheme is off.
				if(alarm_plan_status.isSelected())
				{
					showToast(R.string.event_manager_please_close_scheme);
				}
				else
				{
					deleteScheme();
					
				}
				break;
		}

	}
	
	/**
	 * Copies every field of the current scheme into a new AlarmScheme_t, changing only the status,
	 * and saves it under the same name.
	 */
	private void changeSchemeState() {
		showLoadingProgress1();
		alarmScheme_t = new AlarmScheme_t();
		alarmScheme_t.bAutoShowPic = alarmScheme.IsAutoShowPicture();
		alarmScheme_t.bMapFlash = alarmScheme.IsFlashInMap();
		alarmScheme_t.bSoundLoop = alarmScheme.IsSoundLoop();
		alarmScheme_t.iDefaultLevel = alarmScheme.GetDefaultLevel();
		alarmScheme_t.iDivideTime = alarmScheme.IsDivideTime()?1:0;
		alarmScheme_t.iLoopCount = alarmScheme.GetSoundLoopCount();
		alarmScheme_t.listSource = alarmScheme.GetAlarmSource();
		alarmScheme_t.mapSound = alarmScheme.GetDefaultSound();
		alarmScheme_t.strSchemeDsc = alarmScheme.GetDesc();
		alarmScheme_t.strSchemeName = alarmScheme.GetName();
		alarmScheme_t.uiDB = alarmScheme.GetDBID();
		alarmScheme_t.uidTimeTemplate=alarmScheme.GetTimeTemplateID();
		alarmScheme_t.vecPeriodVector = alarmScheme.GetDivideTimePeriod();
		alarmSchemeStatus = alarmScheme.GetAlarmSchemeStatus();
		// 0 becomes 1; any other value becomes 0.
		if(alarmSchemeStatus == 0){
			alarmSchemeStatus = 1;
			alarmScheme_t.enumStatus = alarmSchemeStatus;
			isSelected = true;
		}else{
			alarmSchemeStatus = 0;
			alarmScheme_t.enumStatus = alarmSchemeStatus;
			isSelected = false;
		}
		AlarmManager.Save(schemeName,alarmScheme_t);
		// The icon is updated right away; the loading dialog stays until the scheme observer
		// reports state 0.
		alarm_plan_status.setSelected(isSelected);
		
	}

	private void gotoDeviceList() {
		Intent intent = new Intent();
		intent.putStringArrayListExtra("deviceList", alarmSchemeDeviceList);
		intent.setClass(EventManagerDetailActivity.this, EventManagerDevicelistActivity.class);
		startActivity(intent);
		
	}

	/**
	 * Deletes by database id; the dialog closes and the activity finishes when the manager
	 * observer reports state 1.
	 */
	private void deleteScheme() {
		showLoadingProgress1();
		int uiDB = alarmScheme.GetDBID();
		AlarmManager.DeleteSchemeById(uiDB);
	}
	
	public void showRemarkmessageDialog(){
		remarkDialog = (LinearLayout) getLayoutInflater().inflate(R.layout.event_manager_detail_remark_dialog,null);
		TextView text = (TextView) remarkDialog.findViewById(R.id.event_manager_detail_remark_dialog_text);
		text.setText(alarmScheme.GetDesc());
		builder = new AlertDialog.Builder(this)
		.setView(remarkDialog)
		.setTitle(R.string.event_manager_plan_message);
		dialog = builder.show();
			
	}
	
    /**
     * Counts extra show calls made while the dialog was already open.
     */
    int mLoadingCount = 0;
    protected CustomProgress mProgressDialog;
    
    @Override
    protected void dismissLoadingProgress1()
    {

        if (mProgressDialog != null && mProgressDialog.isShowing())
        {
            // Example: two shows leave the count at 1, so the first dismiss only lowers it to 0
            // and the second closes the dialog.
            if (mLoadingCount == 0)
            {	
            	
                mProgressDialog.dismiss();
                mProgressDialog = null;
                
            }
            else
            {
                mLoadingCount--;
            }
        }
	}
	
    @Override
    protected void showLoadingProgress1()
    {
        if (mProgressDialog != null && mProgressDialog.isShowing())
        {
            mLoadingCount++;
        }
        else
        {
            mProgressDialog = new CustomProgress(this, getString(R.string.event_list_is_handling));
            // Not cancelable, so the user cannot close it before the confirming callback arrives.
            mProgressDialog.setCancelable(false);
            mLoadingCount = 0;
            mProgressDialog.show();
        }
    }

}
