/*
 * Manages two popups for the group list: a drop-down listing the selected channels and a date
 * picker that sends the host activity to playback, plus one reused toast. Each open method first
 * closes the previous popup of its kind, so at most one of each is held, and each close method
 * dismisses the popup and clears its field. Dismissal is skipped while the activity is finishing,
 * and any exception thrown by dismiss is swallowed.
 */
package com.mm.dss.groupTree;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.jalnovo.dcmbase.group.ChannelInfo_t;
import com.mm.dss.R;
import com.mm.dss.common.baseclass.BaseActivity;
import com.mm.dss.playback.picker.PlayBackDatePicker;
import com.mm.dss.util.TimeUtils;

import java.util.GregorianCalendar;
import java.util.List;

public class GroupListHelper {
	private static final String TAG = "GroupListHelper";
	public static final String TAB_SOURCE = "tab_source";
	public static final String TAB_TIME = "tab_time";
	private BaseActivity mActivity = null;
	private PopupWindow mSetTimePopupWindow = null;
	private SelectedChannelsAdapter selectAdapter = null;
    private PopupWindow mSelectedPop = null;
    /**
     * One toast reused for every message, so a new message replaces the text of a shown one
     * instead of queueing another toast.
     */
    private Toast mBaseToast;
    
	public GroupListHelper(BaseActivity activity) {
		this.mActivity = activity;
	}
	
	public void openSelectedPopupWindow(List<ChannelInfo_t> items,View v,int screenWidth) {
		closeSelectedPopupWindow();
		LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewGroup layoutView = (ViewGroup) inflater.inflate(R.layout.group_list_selected_channels_pop, null);
		ListView scenceList = (ListView) layoutView.findViewById(R.id.dropdown_listview);
		selectAdapter = new SelectedChannelsAdapter(mActivity,items);
		// The host activity must implement IOnSelectedChannelsClick, or this cast throws
		// ClassCastException.
		selectAdapter.setListner((SelectedChannelsAdapter.IOnSelectedChannelsClick) mActivity);
		scenceList.setAdapter(selectAdapter);
		mSelectedPop = new PopupWindow(layoutView,ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
		// A background drawable is set so that touches outside the window, enabled on the next
		// line, can dismiss it.
		mSelectedPop.setBackgroundDrawable(new BitmapDrawable());
		mSelectedPop.setOutsideTouchable(true);
		mSelectedPop.setFocusable(true);
		// The x offset moves the popup left so its right edge lines up with the anchor's: screen
		// 1080 and icon 120 give x = -960. The y offset drops it a further anchor height minus 30
		// pixels, so 70 for a 100-pixel icon.
		mSelectedPop.showAsDropDown(v,-screenWidth+v.getWidth(), v.getHeight()-30);
	}
	
	public void closeSelectedPopupWindow() {
		dismissPopWindow(mSelectedPop);
		mSelectedPop = null;
	}
	
    public void openSetTimePopupWindow(View mRootLlt) {
    	closeSetTimePopupWindow();
    	PlayBackDatePicker.OnSetDateListener listener = new PlayBackDatePicker.OnSetDateListener() {
			@Override
			public void onDateSelected(int year, int month, int day, int sourceIndex, int channelIndex) {
       			// The day after the picked date is checked; when TimeUtils.compareDate returns
       			// true, a limit toast is shown and the picker stays open.
       			if(TimeUtils.compareDate(year, month, day + 1)){
       				showToast(mActivity.getString(R.string.tab_playback_select_limit));
       				return;
       			}
				// sourceIndex goes as the message argument and the calendar as its object;
				// GregorianCalendar is lenient, so day 31 plus one rolls to the 1st of the next
				// month.
				mActivity.sendMessage(GroupListMsg.MSG_GROUP_TO_PLAYBACK, sourceIndex,
						new GregorianCalendar(year, month, day + 1));
				closeSetTimePopupWindow();
			}
		};
    	mSetTimePopupWindow = PlayBackDatePicker.createGroupListInstance(mActivity,listener);
		mSetTimePopupWindow.showAtLocation(mRootLlt, Gravity.CENTER,0, 0);
	}
    
    public void closeSetTimePopupWindow() {
    	dismissPopWindow(mSetTimePopupWindow);
    	mSetTimePopupWindow = null;
	}
    
    protected void showToast(String str) {
    	if(mBaseToast == null) {
    		mBaseToast = Toast.makeText(mActivity, str, Toast.LENGTH_SHORT);
    	} else {
    		mBaseToast.setText(str);
    	}
    	mBaseToast.show();
    }
    
    private void dismissPopWindow(PopupWindow popupWindow) {
    	if (popupWindow != null) {
    		// While the activity is finishing, dismiss is not called, yet the close methods still
    		// clear their fields.
    		if (mActivity.isFinishing()) {
    			return;
    		}
    		try {
    			popupWindow.dismiss();
    		} catch (Exception e) {
    		}
    	}
    }

}
