/*
 * Adapts a remote playback record, stored by setData, to the playback-manager contract.
 * getTimeSlices turns the first record-file set into Calendar pairs and pushes midnight of the
 * first slice's day into the shared PlaybackWinCell singleton as its start date.
 */
package com.mm.dss.playback.manager;

import android.util.Pair;

import com.jalnovo.dcmbase.query.QueryRecFileSet_t;
import com.mm.dss.entity.DssPlayBackVo;
import com.mm.dss.playback.controlbar.PlaybackWinCell;
import com.mm.dss.player.BasePlayInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class RemotePlayBackManager extends PlayBackManager {

	private DssPlayBackVo mVo;
	
	@Override
	public BasePlayInfo getPlayInfo() {
		return mVo == null ? null : mVo.getPlaybackInfo();
	}

	@Override
	public String getName() {
		return mVo.getName();
	}

	@Override
	public ArrayList<Pair<Calendar, Calendar>> getTimeSlices() {
		ArrayList<Pair<Calendar, Calendar>> result = null;
		// mVo is dereferenced without a check, so setData must already have supplied a record.
		QueryRecFileSet_t records = mVo.getRecordInfo();
		if(records != null && records.nCount != 0){
			// Only the first entry of pAllRecordFiles is read, and its nCount bounds the loop.
			int retCount = records.pAllRecordFiles[0].nCount;
			result = new ArrayList<Pair<Calendar,Calendar>>();
			long begin;
			long end;
			Calendar bc;
			Calendar ec;
			for (int j = 0; j < retCount; j++) {
				begin = records.pAllRecordFiles[0].pRecFiles[j].startTime;
				end = records.pAllRecordFiles[0].pRecFiles[j].endTime;
				
				// The times are scaled from seconds to milliseconds, e.g. 1000 becomes 1000000.
				bc = Millis2Calendar(begin * 1000);
				ec = Millis2Calendar(end * 1000);
				result.add(new Pair<Calendar, Calendar>(bc, ec));
			}
			//更新本地存储的时间
			if(retCount > 0){
				// Calendar.getTime returns a new Date, so zeroing its time fields leaves the
				// slice's Calendar unchanged.
				Date date = result.get(0).first.getTime();
				date.setDate(date.getDate());
				date.setHours(0);
				date.setMinutes(0);
				date.setSeconds(0);
				PlaybackWinCell.getInstance().setStartDate(date);
			}
		}
		return result;
	}
	
	@Override
	public void setData(Object obj) {
		mVo = (DssPlayBackVo) obj;
	}

	@Override
	public Object getData() {
		return mVo;
	}
	
	private Calendar Millis2Calendar(long millis) {
        Calendar caledar = Calendar.getInstance();
        caledar.setTimeInMillis(millis);
        return caledar;
    }

}
