/*
 * Shows the strings passed in the intent extra "deviceList" as a list, splitting each entry at its
 * last "/" into a device name and an alarm type shown side by side in one row. onCreate reads the
 * extra, inflates the layout, makes the title's back button close the screen, and then initData
 * binds the inner adapter to the list view. If the extra is absent the list stays null and the
 * adapter reports zero rows, so the screen shows an empty list.
 */
package com.mm.dss.eventmanager;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.dss.R;
import com.mm.dss.common.baseclass.BaseActivity;
import com.mm.dss.view.CommonTitle;

import java.util.ArrayList;

public class EventManagerDevicelistActivity extends BaseActivity implements CommonTitle.OnTitleClickListener
{
	private CommonTitle title;
	private ListView listView;
	private ArrayList<String> alarmSchemeDeviceList;
	private  EventManageDeviceAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The field keeps its null default when the extra is missing; getCount turns that null
		// into zero rows.
		if(getIntent().getStringArrayListExtra("deviceList") != null){
			alarmSchemeDeviceList = getIntent().getStringArrayListExtra("deviceList");
		}
		
		setContentView(R.layout.event_manager_device_list_activity);
		
		title =  (CommonTitle) findViewById(R.id.event_manager_device_title);
		listView = (ListView) findViewById(R.id.event_manager_device_list);
		
		title.setOnTitleClickListener(this);
		initData();
		
	}

	/**
	 * Must run after listView is looked up in onCreate, since it sets the adapter on that view;
	 * the adapter receives the list exactly as read from the intent, possibly null.
	 */
	private void initData() {
		adapter = new EventManageDeviceAdapter(this,alarmSchemeDeviceList);
		listView.setAdapter(adapter);
		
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
	public void onCommonTitleClick(int id) {
		// 0 is the left (back) title button
		if(id == 0){
			finish();
		}
	}
	
	
	
	private class EventManageDeviceAdapter extends BaseAdapter {
		private Context mContext;
		private ArrayList<String> alarmSchemeDeviceList;
		private TextView text;
		private ImageView img;

		public EventManageDeviceAdapter(Context context){
			mContext = context;
		}
		public EventManageDeviceAdapter(Context context,ArrayList<String> alarmSchemeDeviceList){
			mContext = context;
			this.alarmSchemeDeviceList = alarmSchemeDeviceList;
		}
		
		@Override
		public int getCount() {
			// A null list counts as empty, so a missing extra gives no rows instead of a failure
			// in the list view.
			return alarmSchemeDeviceList !=null?alarmSchemeDeviceList.size():0;
		}

		@Override
		public String getItem(int position) {
			return alarmSchemeDeviceList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0; nothing here looks rows up by id.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder view = null;
			// A recycled row already carries its ViewHolder as a tag, so the child views are found
			// only once per inflated row.
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.event_manager_device_item, parent, false);
				view = new ViewHolder();
				view.deviceName = (TextView)convertView.findViewById(R.id.event_manager_device_text);
				view.alarmType = (TextView)convertView.findViewById(R.id.event_manager_device_alarmType);
				view.img  = (ImageView)convertView.findViewById(R.id.event_manager_device_divider);
				convertView.setTag(view);
			}else{
				view = (ViewHolder)convertView.getTag();
			}
			view.deviceName.setSelected(true);
			view.deviceName.setText(getDeviceName(position));
			view.alarmType.setText(getAlarmTypeName(position));
			return convertView;
		}
		
		
		/**
		 * Keeps everything before the last "/", so each entry must contain at least one "/"; for
		 * example "Gate/A/Motion" has its last "/" at index 6 and gives "Gate/A".
		 */
		public String getDeviceName(int position){
			String device = getItem(position);
			int index = device.lastIndexOf("/");
			String deviceName = device.substring(0,index);
			return deviceName;
		}
		
		
		/**
		 * Keeps everything after the last "/": "Gate/A/Motion" gives "Motion". With no "/" the
		 * index is -1, so the whole string is returned.
		 */
		public String getAlarmTypeName(int position){
			String device = getItem(position);
			int index = device.lastIndexOf("/");
			String alarmTypeName= device.substring(index+1);
			return alarmTypeName;
		}
		
		private class ViewHolder{
			TextView deviceName;
			TextView alarmType;
			ImageView img;
		}
		
	}
}
