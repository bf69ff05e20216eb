/*
 * Seek bar control for file playback that maps bar positions onto one time range, taken from the
 * first slice given to setTimeSlices and shown in the begin and end labels. setTime and getTime
 * convert between a time and a fraction of that range, and the bar holds the fraction times one
 * hundred. While the user drags, a floating label shows the time under the thumb. The start and
 * stop of a drag are forwarded to the control listener, the stop carrying the final fraction.
 */
package com.mm.dss.playback.controlbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalnovo.common.utils.DisplayUtil;
import com.mm.dss.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public abstract class FileControlBar extends FilePlayBackControlBar implements SeekBar.OnSeekBarChangeListener{
	
	private SeekBar mSeekBar;
	private boolean mIsLandScape = false;
	private TextView moveTxt;
	private TextView mBeginTV;
	private TextView mEndTV;
	private Calendar mBeginTime;
	private Calendar mEndTime;
	private SimpleDateFormat mDateFormat = new SimpleDateFormat("HH:mm:ss");
	private int mMaxWidth;
	private ImageView soundImg;
	public FileControlBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void initTimeBar() {
		mSeekBar = (SeekBar)findViewById(R.id.seekbar_bar);
        moveTxt = (TextView) findViewById(R.id.move_textView);
		mSeekBar.setOnSeekBarChangeListener(this);
		mBeginTV = (TextView) findViewById(R.id.begin_time);
		mEndTV = (TextView) findViewById(R.id.end_time);
		soundImg = (ImageView)findViewById(R.id.sound);
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,  boolean fromUser) {
		if(fromUser){
			SimpleDateFormat  mDateFormat = new SimpleDateFormat("HH:mm:ss");
				moveTxt.setVisibility(View.VISIBLE);
			// The bar's integer position divided by 100 is the fraction passed to getTime, which
			// returns null until a range is set, so the label text stays unchanged then.
			Calendar cal = getTime(progress/100.0f);
			if (cal != null) {
				moveTxt.setText(mDateFormat.format(cal.getTime()));
			}

			Drawable drawable = getResources().getDrawable(R.drawable.localfile_body_slider_n);
			int w = drawable.getIntrinsicWidth();

			// Centres the label over the thumb: with a 500 px bar, a 20 px thumb drawable,
			// progress 50 and an 80 px label, l = 480*50/100 - 40 + 20 = 220.
			int l = (seekBar.getWidth() - w) * progress / 100 - moveTxt.getMeasuredWidth() / 2 + w;
			int r = 0;

			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			float mCurScreenW = DisplayUtil.getScreenWidth(this.getContext());
			float mCurScreenH = DisplayUtil.getScreenHeight(this.getContext());
			// Orientation is taken from whether the screen is wider than it is tall; in portrait
			// the label may reach the screen's right edge, in landscape only the bar's right end.
			if(mCurScreenW > mCurScreenH){
				this.mIsLandScape = true;
			}else{
				this.mIsLandScape = false;
			}
			if(!mIsLandScape){
				mMaxWidth = (int) (mCurScreenW - moveTxt.getWidth());
			}else {
				mMaxWidth = seekBar.getLeft()+seekBar.getWidth() - moveTxt.getWidth();
			}
			// The left margin is clamped between 0 and that limit so the label stays in view.
			if(l > mMaxWidth){
				l = mMaxWidth;
			}else if(l < 0){
				l = 0;
			}
	        layoutParams.leftMargin = l;
	        layoutParams.rightMargin = r;
	        layoutParams.topMargin = seekBar.getTop()-moveTxt.getHeight();
			moveTxt.setLayoutParams(layoutParams);
		}
	        
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {		
		if(mControlListener != null) {
			Log.i("FileControlBar", "onStartTrackingTouch~~");
			mControlListener.onStartSeek();
			isDraging = true;
			moveTxt.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		if(mControlListener != null) {
			Log.i("FileControlBar", "onStopTrackingTouch~~");
            float progress = mSeekBar.getProgress()/100.0f;            
            mControlListener.onSeekBarStop(progress);
            isDraging = false;
            moveTxt.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * 该方法主要用于刷新时间进度条，注意参数表示的是时间比例尺
	 *  
	 */
	@Override
	public void setTimeProgress(final float progress) {
		((Activity)getContext()).runOnUiThread(new Runnable(){
			@Override
			public void run() {
				SimpleDateFormat  mDateFormat = new SimpleDateFormat("HH:mm:ss");
				Calendar cal = getTime(progress / 100.0f);
				if (cal != null) {
					Log.i("FileControlBar = ", "settime = "+mDateFormat.format(cal.getTime()));
				}
				// Runs on the UI thread, which requires the view's context to be an Activity; the
				// incoming fraction is scaled by 100 to a bar position.
				mSeekBar.setProgress((int)(progress*100));
			}
		});
	}
	
	@Override
	public void onOnrientationChanged(int onrientation) {
		
	}
	
	@Override
	public float getTimeProgress() {
		return mSeekBar.getProgress()/100.0f;
	}
	
	@Override
	public void setTime(Calendar cal) {
		// Example: begin 10:00:00, end 10:10:00 and cal 10:05:00 give 300000/600000 = 0.5, so the
		// bar moves to 50; both range ends must already be set.
		long total = mEndTime.getTimeInMillis() - mBeginTime.getTimeInMillis();
		long current = cal.getTimeInMillis() - mBeginTime.getTimeInMillis();
		float progress = (float)current/(float)total;
		setTimeProgress(progress);
	}	
	
	@Override
	public Calendar getTime(float progress) {
		Calendar cal = null;
		if (mBeginTime != null && mEndTime != null) {
			// The inverse of setTime: begin plus the fraction of the range, so 0.5 on the range
			// above gives 10:05:00.
			long mills = mBeginTime.getTimeInMillis() + (long) ((mEndTime.getTimeInMillis() - mBeginTime.getTimeInMillis())*progress);
			cal = Calendar.getInstance();
			cal.setTimeInMillis(mills);
		}
		return cal;
	}
	
	/**
	 * 只使用第一个时间段作为起止时间
	 */
	@Override
	public void setTimeSlices(ArrayList<Pair<Calendar, Calendar>> timeArray) {
		// A null or empty list, or a null first pair, leaves the previous range and labels as they
		// were.
		boolean ret = (timeArray != null && !timeArray.isEmpty());
		ret = ret && (timeArray.get(0)!= null);

		if (ret) {
			this.mBeginTime = timeArray.get(0).first;
			mEndTime = timeArray.get(0).second;
			setTimeTV(mBeginTime, mEndTime);
		}
	}
	
	@Override
	public Calendar getBeginTime() {
		return mBeginTime;
	}
	
	@Override
	public Calendar getLastTime() {
		return mEndTime;
	}
	
	@Override
	public void clear() {
		super.clear();
		mBeginTime = null;
		mEndTime = null;
		if (mBeginTV != null) {
			mBeginTV.setText("");
		}
		if (mEndTV != null) {
			mEndTV.setText("");
		}
	}
	
	private void setTimeTV(Calendar begin, Calendar end) {
		if (mBeginTV != null) {
			mBeginTV.setText(mDateFormat.format(begin.getTime()));
		}
		if (mEndTV != null) {
			mEndTV.setText(mDateFormat.format(end.getTime()));
		}
	}
	

	
}
