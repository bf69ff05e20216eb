/*
 * Implements the control bar for remote recordings on a one-day DateSeekBar, where progress is a
 * fraction of 86400 seconds. Drag and zoom events from the seek bar are turned into listener calls
 * and stored in the shared PlaybackWinCell. setTimeSlices derives the begin and last times from a
 * list of recording intervals and turns them into clip ranges in seconds from the cell's start
 * date. updateTimeBar later pushes the cell's start date, clips, scale and position back into the
 * seek bar. Subclasses supply the layout and the extra width.
 */
package com.mm.dss.playback.controlbar;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Pair;
import android.widget.LinearLayout;

import com.mm.Api.Time;
import com.mm.dss.R;
import com.mm.dss.view.ClipRect;
import com.mm.dss.view.DateSeekBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public abstract class RemoteControlBar extends FilePlayBackControlBar implements
		DateSeekBar.OnDateSeekBarChangeListener {

	public static final int TOTAL_SECONDS = 24 * 60 * 60;

	public static final int HOUR_LENGTH = 180;

	public static final int TOTAL_LENGTH = 24 * HOUR_LENGTH;

	protected abstract int getExtarWidth();

	
	private DateSeekBar mTimeBar;

	private Calendar mBeginTime;

	private Calendar mLastTime;
	
	private Calendar mDate;
	
	private float mProgress;

	private PlaybackWinCell cell;

	public RemoteControlBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void initTimeBar() {
			// The layout must contain a DateSeekBar with this id; without it construction fails.
			mTimeBar = (DateSeekBar) findViewById(R.id.timeBar);
			if (mTimeBar == null) {
				throw new IllegalStateException(
						"please set TimeBarHorizontalScrollView & TimeLineView in layout");
			}
			mTimeBar.setWinIndex(0);
			Date date = new Date(System.currentTimeMillis());
			date.setHours(0);
			date.setMinutes(0);
			date.setSeconds(0);
			mTimeBar.setStartDate(date);
			cell = PlaybackWinCell.getInstance();
			// Building any such bar resets the shared cell, discarding position, zoom and clips
			// left by an earlier bar.
			cell.clear();
			mTimeBar.setOnSeekBarChangeListener(this);
	}

	@Override
	public void onStartTrackingTouch(DateSeekBar seekBar, float fromX,float y) {
		if (mControlListener != null) {
			isDraging = true;
			mControlListener.onStartSeek();
		}
	}

	@Override
	public void onProgressChanged(DateSeekBar seekBar, float toX,float y) {
		   resetHide();
	}

	@Override
	public void onStopTrackingTouch(DateSeekBar seekBar,  long curSeconds ,int winIndex) {
		if (mControlListener != null) {
			isDraging = false;
			// Converts the absolute seconds from the seek bar into a day fraction; for example
			// 12:00 on the start day gives 43200 / 86400 = 0.5.
			mProgress = (float) (curSeconds - cell.getStartDate().getTime()/1000)
					/ TOTAL_SECONDS;
			mControlListener.onSeekBarStop(mProgress);
		}
	}
	
	@Override
	public void onStopZoom(DateSeekBar seekBar, float scaleValue) {
		if(mControlListener != null){
			isDraging = false;
			// Storing the scale in the cell lets updateTimeBar restore the zoom after orientation
			// changes or new slices.
			cell.setmCurScale(scaleValue);
		}
	}

	@Override
	public void onOnrientationChanged(int screenOrientation) {
		// Portrait lays the bar out horizontally with a dark background and light green fill; any
		// other orientation goes vertical and only changes the fill colour.
		if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
			mTimeBar.setOrientation(LinearLayout.HORIZONTAL);
			mTimeBar.setFillBgColor(getResources().getColor(R.color.colour_timebg_darkgray100_n));
			mTimeBar.setFillColor(getResources().getColor(R.color.colour_video_lightgreen100_n));
		}	
		else {
			mTimeBar.setOrientation(LinearLayout.VERTICAL);
			mTimeBar.setFillColor(getResources().getColor(R.color.colour_video_green100_n));
		}
		// The seek bar is refreshed from the cell after 100 ms instead of right away.
		final Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				updateTimeBar();
			}
		}, 100);
	}

	@Override
	public Calendar getBeginTime() {
		return mBeginTime;
	}
	
	@Override
	public Calendar getLastTime() {
		return mLastTime;
	}

	@Override
	public void setTimeProgress(float progress) {
		this.mProgress = progress;
		// For example progress 0.25 becomes 21600 seconds, stored as the cell position and set on
		// the seek bar.
		int timeLen = (int) (progress * TOTAL_SECONDS);
		cell.setCurPos(timeLen);
		mTimeBar.setProgress(timeLen);
	}
	
	@Override
	public float getTimeProgress() {
		return mProgress;
	}

	@Override
	public void setTime(Calendar cal) {
		int hours = cal.get(Calendar.HOUR_OF_DAY);
		int minutes = cal.get(Calendar.MINUTE);
		int seconds = cal.get(Calendar.SECOND);
		int secondTime = hours * 60 * 60 + minutes * 60 + seconds;
		float curPos = secondTime - cell.getStartDate().getTime() / 1000;
		cell.setCurPos(curPos);
		float time = (float) secondTime / TOTAL_SECONDS;
		setTimeProgress(time);
	}
	
	@Override
	public Calendar getTime(float progress) {
		// Returns null until setTimeSlices has supplied a date.
		Calendar cal = null;
		if (mDate != null) {
			// Splits the day fraction into clock fields on mDate's day; progress 0.5 gives 43200
			// seconds, i.e. 12:00:00.
			int time = (int) (TOTAL_SECONDS * progress);
			int hours = time / 3600;
			int minutes = (time / 60) % 60;
			int seconds = time % 60;
			cal = Calendar.getInstance();
			cal.setTime(mDate.getTime());
			cal.set(Calendar.HOUR_OF_DAY, hours);
			cal.set(Calendar.MINUTE, minutes);
			cal.set(Calendar.SECOND, seconds);
		}
		return cal;
	}
	
	@Override
	public void setTimeSlices(ArrayList<Pair<Calendar, Calendar>> timeArray) {
		
		// A null or empty list, or a null first pair, leaves every field unchanged.
		if(timeArray != null && !timeArray.isEmpty() && timeArray.get(0) != null){
			
		// The end of the first slice fixes the day used by getTime.
		setDate(timeArray.get(0).second);
		
		Calendar firstStart = timeArray.get(0).first;
		Calendar firstEnd = timeArray.get(0).second;
		mBeginTime = Calendar.getInstance();
		// A first slice crossing midnight, say 23:30 to 00:40, begins the range at 00:00:00 of the
		// later day.
		if(firstStart.get(Calendar.DAY_OF_MONTH) != firstEnd.get(Calendar.DAY_OF_MONTH)){

			mBeginTime.set(firstEnd.get(Calendar.YEAR),firstEnd.get(Calendar.MONTH), firstEnd.get(Calendar.DAY_OF_MONTH), 0, 0, 0);

		}else{
			mBeginTime.setTimeInMillis(firstStart.getTimeInMillis());
		}
		
		Calendar lastStart = timeArray.get(timeArray.size()-1).first;
		Calendar lastEnd = timeArray.get(timeArray.size()-1).second;
		mLastTime = Calendar.getInstance();
		// A last slice crossing midnight ends the range at 23:59:59 of its starting day.
		if(lastStart.get(Calendar.DAY_OF_MONTH) != lastEnd.get(Calendar.DAY_OF_MONTH)){
			
			mLastTime.set(lastStart.get(Calendar.YEAR),lastStart.get(Calendar.MONTH), lastStart.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
			
		}else{
			mLastTime.setTimeInMillis(lastEnd.getTimeInMillis());
		}
		

		Time startTime = new Time(timeArray.get(0).first);
		new Time(timeArray.get(timeArray.size() - 1).second);
		float curPos = startTime.toSeconds()-cell.getStartDate().getTime() / 1000;
		cell.setCurPos(curPos);

		ArrayList<ClipRect> clips = changeCalendar2ClipRect(timeArray,cell.getStartDate());
		cell.setClips(clips);

		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				updateTimeBar();
			}
		}, 100);
		}
	}

	/**
	 * Reads everything from the shared cell, so it shows whatever state the cell holds when it
	 * runs.
	 */
	private void updateTimeBar() {
		mTimeBar.setStartDate(cell.getStartDate());
		mTimeBar.setClipRects(cell.getClips());
		mTimeBar.setScale(cell.getmCurScale());
		mTimeBar.setProgress(cell.getCurPos());
	}

	private ArrayList<ClipRect> changeCalendar2ClipRect(ArrayList<Pair<Calendar, Calendar>> timeArray, Date date) {
		ArrayList<ClipRect> clips = new ArrayList<ClipRect>();
		for(Pair<Calendar, Calendar> pair : timeArray){
			// Each pair becomes start and end offsets in seconds from the given date; with a
			// midnight date, 01:00 to 02:00 gives 3600 and 7200.
			ClipRect clip = new ClipRect(pair.first.getTime().getTime()/1000-date.getTime()/1000, pair.second.getTime().getTime()/1000-date.getTime()/1000);
			clips.add(clip);
		}
		return clips;
	}

	@Override
	public void clear() {
		// The superclass clear zeroes progress, which also writes position 0 into the cell before
		// the cell is cleared.
		super.clear();
		mTimeBar.clear();
		cell.clear();
	}

	private void setDate(Calendar time){
		mDate = time;
	}


	
}
