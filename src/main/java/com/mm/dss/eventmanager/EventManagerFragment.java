/*
 * Lists the alarm schemes known to AlarmManager with an open or unopened status, keeps that list
 * current, and opens a detail screen for the tapped scheme. initView registers one observer on
 * AlarmManager. onActivityCreated builds the list with initData and then creates mHandler.
 * Observers on the manager and on each scheme post messages to mHandler, which rebuilds the list
 * on the UI thread. initData keeps mSchemeListenerIds index-aligned with alarmSchemeList, so the
 * observers of the previous list can be removed before each rebuild. onDestroyView removes all of
 * these observers.
 */
package com.mm.dss.eventmanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnovo.dcmbase.alarm.AlarmManager;
import com.jalnovo.dcmbase.alarm.AlarmManagerObserver;
import com.jalnovo.dcmbase.alarm.AlarmScheme;
import com.jalnovo.dcmbase.alarm.AlarmSchemeObserver;
import com.mm.dss.R;
import com.mm.dss.common.baseclass.BaseFragment;
import com.mm.dss.view.CommonTitle;
import com.mm.dss.view.CustomProgress;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class EventManagerFragment extends BaseFragment implements CommonTitle.OnTitleClickListener,AdapterView.OnItemClickListener {
	
	private CommonTitle title;
	private ListView listView;
	private EventManageAdapter adapter;
	/**
	 * Built in the same order as alarmSchemeName, so a row position indexes both lists alike;
	 * onItemClick depends on that.
	 */
	public List<AlarmScheme> alarmSchemeList ;
	public Vector<String> alarmSchemeName;
	
	public AlarmScheme   alarmScheme;
	private Handler mHandler;
	protected CustomProgress mProgressDialog;
	/**
	 * Counts extra showLoadingProgress1 calls made while the dialog is already showing; 0 means
	 * only one request is open.
	 */
	int mLoadingCount = 0;
	/** Keys of the observers added in initView and to each scheme of alarmSchemeList, in its order. */
	private long mAlarmListenerId;
	private List<Long> mSchemeListenerIds = new ArrayList<Long>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.event_manager_fragment, container, false);
		initView(rootView);
		return rootView;
	}
	
	/**
	 * Called from onCreateView, before onActivityCreated has created mHandler.
	 */
	public void initView(View rootView) {
		listView = (ListView)rootView.findViewById(R.id.event_manager_fragment_listview);
		title =  (CommonTitle) rootView.findViewById(R.id.event_manager_fragment_title);
		listView.setDivider(null);
		listView.setDividerHeight(0);
		title.setOnTitleClickListener(this);
		listView.setOnItemClickListener(this);
		
		AlarmManagerObserver mAlarmManagerObserver = new AlarmManagerObserver(){            
			@Override            
			public void NotifyAlarmSchemeManagerState(AlarmManagerObserver.Param struParam) 
			{                    
				// mHandler is still null until onActivityCreated runs, so manager notifications
				// that arrive earlier are dropped.
				if(mHandler != null)
				{
					// state 0 requests one reload, state 1 two, any other state none
					switch (struParam.enumState) 
					{
					case 0:                       
						break;  
						
					case 1:
						Message msg = mHandler.obtainMessage();
						msg.what = 2;// 获取报警预案
						msg.sendToTarget();
						break;

					default:
						return;                
					}    
					Message msg2 = mHandler.obtainMessage();
					msg2.what = 2;
					msg2.sendToTarget();
				}          
			}    
		};
		
		// The returned key is kept so that onDestroyView can remove this observer.
		mAlarmListenerId = AlarmManager.AddListen(mAlarmManagerObserver);
		
	}
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs before mHandler is assigned; the scheme observers that initData registers use
		// mHandler only when they fire.
		initData();
		// The no-argument Handler binds to the looper of the current thread, here the UI thread,
		// so messages posted by observers are handled there.
		mHandler = new Handler(){
			
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Messages 2 and 4 are handled identically: rebuild the list, then refresh the
				// adapter.
				if(msg.what == 2){
					initData();
					// initData has just installed a new adapter, so this refreshes the new adapter
					// and not the old one.
					adapter.notifyDataSetChanged();
				}
				if(msg.what == 4){
					initData();
					adapter.notifyDataSetChanged();
				}
				
			}
		};
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
	    // mHandler already exists here because onActivityCreated runs before onResume, so every
	    // resume triggers a reload.
	    Message msg = mHandler.obtainMessage();
	    msg.what = 4;// 获取报警预案
	    msg.sendToTarget();

	}
	
	
	private void initData() {
		// 获取 事件列表
		removeSchemeListeners();
		alarmSchemeList = new ArrayList<AlarmScheme>();
		alarmSchemeName = AlarmManager.GetAlarmSchemeNameList();
			
		    // With names ["A","B"], two schemes are created and two keys are stored, so scheme i
		    // and key i always belong together.
		    for (String schemeName : alarmSchemeName) {
			    // Every reload calls CreateAlarmScheme and adds a new observer for each name, once
			    // those of the last list are removed. State 1 from any scheme requests another reload.
			    alarmScheme = AlarmManager.CreateAlarmScheme(schemeName);
	            mSchemeListenerIds.add(alarmScheme.AddListen(new AlarmSchemeObserver() 
                {
                    @Override
                    public void NotifyAlarmSchemeState(
                            AlarmSchemeObserver.Param struParam)
                    {
                        switch (struParam.enumState)
                        {
                            case 1:
                            {
                                Message msg = mHandler.obtainMessage();
                    		    msg.what = 4;// 获取报警预案
                    		    msg.sendToTarget();
                                break;
                            }
                            default:

                                break;
                      
                        }
                    }    
                }));
			    // Added right after its key, so both lists grow in step.
			    alarmSchemeList.add(alarmScheme);
			}
		    
		    Log.i("获取报警预案的名字", alarmSchemeName.size()+"   "+ alarmSchemeName.toString());
		    // A new adapter is built on each reload and wraps the list that was just built.
		    adapter = new EventManageAdapter(getActivity(),alarmSchemeList);
		    listView.setAdapter(adapter);
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		AlarmManager.DeleteListen(mAlarmListenerId);
		removeSchemeListeners();
	}

	/** Removes the observers that initData added to the schemes of the list it built last. */
	private void removeSchemeListeners() {
		// On the first call the key list is empty, so the null alarmSchemeList is never read.
		for (int i = 0; i < mSchemeListenerIds.size(); i++) {
			alarmSchemeList.get(i).DeleteListen(mSchemeListenerIds.get(i));
		}
		mSchemeListenerIds.clear();
	}
	
	
	@Override
	public void onCommonTitleClick(int id) {
		// 0 is the left (back) title button
		if(id == 0){
			sendToActivity(7,null);
		}
	}

	private class EventManageAdapter extends BaseAdapter {
		private Context mContext;
		private List<AlarmScheme> alarmSchemeList;
		private TextView text;
		private ImageView img;

		public EventManageAdapter(Context context,List<AlarmScheme> alarmSchemeList){
			mContext = context;
			this.alarmSchemeList = alarmSchemeList;
		}
		public EventManageAdapter(Context context){
			mContext = context;
		}
		@Override
		public int getCount() {
			return alarmSchemeList.size();
		}

		@Override
		public AlarmScheme getItem(int position) {
			return alarmSchemeList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder view;
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.event_manager_adapter_item, parent, false);
				view = new ViewHolder();
				view.text = (TextView)convertView.findViewById(R.id.event_manager_item_tx);
				view.statusTx = (TextView)convertView.findViewById(R.id.event_manager_item_status_tx);
				view.img  = (ImageView)convertView.findViewById(R.id.event_manager_item_divider);
				convertView.setTag(view);
			}else{
				view = (ViewHolder)convertView.getTag();
			}
			
			// Status 1 shows the open text in dark gray and status 0 shows the unopened text in
			// red. Any other value leaves whatever text and color the recycled row last had.
			view.text.setText(getItem(position).GetName());
			//添加预案的状态
			int schemeStatus = getItem(position).GetAlarmSchemeStatus();
			if(schemeStatus == 1){
				view.statusTx.setText(R.string.event_manager_scheme_status_open);
				view.statusTx.setTextColor(getResources().getColor(R.color.background_gray_dark));
			}else if(schemeStatus == 0){
				view.statusTx.setText(R.string.event_manager_scheme_status_unopen);
				view.statusTx.setTextColor(getResources().getColor(R.color.background_red));
			}
			
			return convertView;
		}
		
		private class ViewHolder{
			TextView text;
			ImageView img;
			TextView statusTx;
		}
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		// Reloads for any request code and any result, so coming back from the detail screen
		// always refreshes the list.
		Log.i("正在执行获预案","");
		initData();
		adapter.notifyDataSetChanged();
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		adapter.getItem(position);
		// Takes the name from alarmSchemeName by row position; this relies on the list having the
		// same order as alarmSchemeList.
		String schemeName = alarmSchemeName.get(position);
		intent.putExtra("schemeName", schemeName);
		intent.setClass(getActivity(), EventManagerDetailActivity.class);
		// onActivityResult in this fragment handles the result, and it ignores the request code.
		startActivityForResult(intent,1);
	}
	
	@Override
	public boolean onBackPressed(){
		boolean b = false;
		FragmentManager fm = getFragmentManager();
		// Pops one back-stack entry when there is one and reports the press as handled; otherwise
		// the base class decides.
		if (fm != null && fm.getBackStackEntryCount() > 0) {
			fm.popBackStack();
			b = true;
		} else {
			b = super.onBackPressed();
		}
		return b;
	}
	
	/**
	 * Pairs with showLoadingProgress1: show, show, dismiss, dismiss leaves the count at 0, 1, 0,
	 * and then closes the dialog. Nothing happens when no dialog is showing.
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
	
	/**
	 * A call while the dialog is showing only raises the count; otherwise a new dialog that cannot
	 * be cancelled is shown and the count is reset to 0.
	 */
	protected void showLoadingProgress1() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mLoadingCount++;
		} else {
			mProgressDialog = new CustomProgress(getActivity(), getString(R.string.event_list_is_handling));
			mProgressDialog.setCancelable(false);
			mLoadingCount = 0;
			mProgressDialog.show();
		}
	}
}
