/*
 * Shows a ToolTimePicker centred over a given view and checks the chosen range. When the range is
 * valid, it posts a ToolTimeResult to the caller's Handler as message 1009 with arg1 0 and closes
 * the picker. At most one picker is kept, because opening a new one first dismisses the previous
 * one. A rejected range leaves the picker open and shows a message through a single reused Toast.
 */
package com.mm.dss.gis;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.mm.dss.R;
import com.mm.dss.util.TimeUtils;

import java.util.GregorianCalendar;

public class ToolTimePickerHelper 
{
	private Toast mBaseToast;
	
	private Activity mActivity = null;
	private Handler mHandler = null;
	private PopupWindow mSetTimePopupWindow = null;
	
	public ToolTimePickerHelper(Activity activity,Handler handler)
	{
		mActivity = activity;
		mHandler = handler;
	}
	
	public void openSetTimePopupWindow(View mRootLlt)
	{
		closeSetTimePopupWindow();
		
		ToolTimePicker.ICompleteListener listener = new ToolTimePicker.ICompleteListener(){
			@Override
			public void OnComplete(int beginYearIndex,
					int beginMonthIndex, int beginDayIndex,
					int beginHourIndex, int beginMilinusIndex,
					int beginSecondIndex, int endYearIndex,
					int endMonthIndex, int endDayIndex,
					int endHourIndex, int endMilinusIndex,
					int endSecondIndex) {
				
				// The limit check gets the end year and month indexes and the end day index plus
				// one, which is the day of month; when it returns true only the limit message is
				// shown.
				if(TimeUtils.compareDate(endYearIndex, endMonthIndex, endDayIndex+1)){
					showToast(mActivity.getString(R.string.tab_playback_select_limit));
				}else{
					// Fields are compared from year down to second, so the end must be strictly
					// later: identical begin and end times, or an end one second earlier, leave
					// the flag false.
					boolean IsEndLargerBegin = false;
					if (endYearIndex > beginYearIndex) {
						IsEndLargerBegin = true;
					} else if (endYearIndex == beginYearIndex) {
						if (endMonthIndex > beginMonthIndex) {
							IsEndLargerBegin = true;
						} else if (endMonthIndex == beginMonthIndex) {
							if (endDayIndex > beginDayIndex) {
								IsEndLargerBegin = true;
							} else if (endDayIndex == beginDayIndex) {
								if (endHourIndex > beginHourIndex) {
									IsEndLargerBegin = true;
								} else if (endHourIndex == beginHourIndex) {
									if (endMilinusIndex > beginMilinusIndex) {
										IsEndLargerBegin = true;
									} else if (endMilinusIndex == beginMilinusIndex) {
										if (endSecondIndex > beginSecondIndex) {
											IsEndLargerBegin = true;
										}
									}
								}
							}
						}
					}
					if (IsEndLargerBegin) {
						ToolTimeResult pResult = new ToolTimeResult(beginYearIndex, beginMonthIndex, beginDayIndex,
								beginHourIndex, beginMilinusIndex, beginSecondIndex,
								endYearIndex, endMonthIndex, endDayIndex,
								endHourIndex, endMilinusIndex, endSecondIndex);
						
						sendMessage(1009,0,pResult);
						
						// The picker closes only after a successful send; after either error it
						// stays up so the wheels can be corrected.
						closeSetTimePopupWindow();
					}else{
						showToast(mActivity.getString(R.string.tab_time_select_error_end_larger_begin));
					}
				}
			
			}
		};
		
		mSetTimePopupWindow = ToolTimePicker.createInstance(mActivity, listener);
		mSetTimePopupWindow.showAtLocation(mRootLlt, Gravity.CENTER, 0, 0);
	}
	
	protected void showToast(String text) {
		// One Toast is reused, so a new message replaces the shown text instead of queueing
		// another toast.
		if (mBaseToast == null) {
			mBaseToast = Toast.makeText(mActivity, text, Toast.LENGTH_SHORT);
		} else {
			mBaseToast.setText(text);
		}
		mBaseToast.show();
	}
	
	public void closeSetTimePopupWindow(){
		dismissPopWindow(mSetTimePopupWindow);
		// The reference is cleared even when the dismiss was skipped.
		mSetTimePopupWindow = null;
	}
	
	private void dismissPopWindow(PopupWindow popupWindow) {
		// Nothing is dismissed while the activity is finishing, and exceptions from dismiss are
		// caught and ignored.
		if (popupWindow == null || mActivity.isFinishing()) {
			return;
		}
		try {
			popupWindow.dismiss();
		} catch (Exception e) {

		}
	}
	
	public void sendMessage(int msg,int arg1,Object object){
		// Without a handler the message is dropped.
		if(mHandler != null){
			Message message = Message.obtain();
			message.what = msg;
			message.arg1 = arg1;
			message.obj = object;
			mHandler.sendMessage(message);
		}
	}
	
	public void sendMessage(int msg,int arg1,int arg2,Object object){
		if(mHandler != null){
			Message message = Message.obtain();
			message.what = msg;
			message.arg1 = arg1;
			message.arg2 = arg2;
			message.obj = object;
			mHandler.sendMessage(message);
		}
	}

	public class ToolTimeResult
	{
		public GregorianCalendar mBeginTime;
		public GregorianCalendar mEndTime;
		
		
		public ToolTimeResult(int beginYearIndex, int beginMonthIndex, int beginDayIndex, int beginHourIndex,
				        int beginMilinusIndex, int beginSecondIndex,
						int endYearIndex, int endMonthIndex, int endDayIndex, int endHourIndex,
						int endMilinusIndex, int endSecondIndex )
		{
			// Month indexes are already 0-based, as GregorianCalendar expects, while the day index
			// needs one added: month index 0 with day index 0 gives the first of January. The
			// calendar uses the default time zone.
			mBeginTime = new GregorianCalendar(beginYearIndex,beginMonthIndex,beginDayIndex+1,
										beginHourIndex, beginMilinusIndex,beginSecondIndex);
			
			mEndTime = new GregorianCalendar(endYearIndex,endMonthIndex,endDayIndex+1,
					endHourIndex, endMilinusIndex,endSecondIndex);
			
		}
		
		public GregorianCalendar getBeginTime() {
			return mBeginTime;
		}
		
		public GregorianCalendar getEndTime() {
			return mEndTime;
		}
		
	}
}
