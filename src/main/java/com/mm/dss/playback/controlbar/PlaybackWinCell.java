/*
 * Holds, as a process-wide singleton, the time-bar state that playback screens share: current
 * position in seconds, zoom level and scale, the start date and the recorded clips. Bars write
 * into it and later read it back to redraw their time bar.
 */
package com.mm.dss.playback.controlbar;

import com.mm.dss.view.ClipRect;

import java.util.ArrayList;
import java.util.Date;

/**
 * CLASS PlaybackWinCell
 * 记录playback界面各个窗口的数据信息单例 各个窗口的positon scalue StartTime
 */
public class PlaybackWinCell {
	private float mCurPos = 0;// 时间条当前进度
	private int mTimeBarScale; // 时间条的缩放级别
	private float mCurScale;// 时间条的缩放倍率
	private Date mStartDate;
	private static PlaybackWinCell playbackWinCell;
	
	
	private ArrayList<ClipRect> clips;

	/**
	 * The start date defaults to today at 00:00:00 local time, so positions count seconds from
	 * midnight.
	 */
	private PlaybackWinCell(){
		mTimeBarScale = 1;
		mCurScale = 1.0f;
		mStartDate = new Date();
		mStartDate.setHours(0);
		mStartDate.setMinutes(0);
		mStartDate.setSeconds(0);
	}
	
	/**
	 * Every caller gets the same instance, so clear or a setter from one bar changes what all
	 * others read.
	 */
	public static PlaybackWinCell getInstance(){
		if(playbackWinCell == null){
			synchronized (PlaybackWinCell.class) {
				if(playbackWinCell == null){
					playbackWinCell = new PlaybackWinCell();
				}
			}
		}
		return playbackWinCell;
	}
	
	public float getCurPos() {
		return mCurPos;
	}

	public void setCurPos(float mCurPos) {
		this.mCurPos = mCurPos;
	}

	public int getmTimeBarScale() {
		return mTimeBarScale;
	}

	public void setmTimeBarScale(int mTimeBarScale) {
		this.mTimeBarScale = mTimeBarScale;
	}

	
	

	public Date getStartDate() {
		return mStartDate;
	}

	public void setStartDate(Date mStartTime) {
		this.mStartDate = mStartTime;
	}

	public float getmCurScale() {
		return mCurScale;
	}

	public void setmCurScale(float mCurScale) {
		this.mCurScale = mCurScale;
	}

	public ArrayList<ClipRect> getClips() {
		return clips;
	}

	public void setClips(ArrayList<ClipRect> clips) {
		this.clips = clips;
	}

	/**
	 * Resets position and zoom but keeps the start date; the clip list is emptied in place, so any
	 * holder of that list sees it empty too.
	 */
	public void clear() {
		mCurPos = 0;
		mTimeBarScale = 1;
		mCurScale = 1.0f;
		if(clips != null){
			clips.clear();
		}
	}


	
	
			
}
