/*
 * Adapts a local recording, stored by setData as a FilePlayBackVo, to the playback-manager
 * contract: the play info carries its file path, the path doubles as the name, and begin and end
 * form one time slice. Every getter reads the record from the latest setData call.
 */
package com.mm.dss.playback.manager;

import android.util.Pair;

import com.mm.dss.entity.FilePlayBackVo;
import com.mm.dss.player.BasePlayInfo;
import com.mm.dss.player.LocalFilePlayInfo;

import java.util.ArrayList;
import java.util.Calendar;

public class FilePlayBackManager extends PlayBackManager {

	private FilePlayBackVo mVo;

	@Override
	public BasePlayInfo getPlayInfo() {
		// Stays null when no record or no path is set, so callers must handle a null play info.
		LocalFilePlayInfo info = null;
		if (mVo != null && mVo.getFilePath() != null) {
			info = new LocalFilePlayInfo();
			info.strFilePath = mVo.getFilePath();
		}
		return info;
	}

	@Override
	public String getName() {
		// Dereferences mVo without a check, so setData must already have stored a non-null record.
		return mVo.getFilePath();
	}

	@Override
	public ArrayList<Pair<Calendar, Calendar>> getTimeSlices() {
		ArrayList<Pair<Calendar, Calendar>>  timeArray = null;
		if(mVo != null && mVo.getBegin() != null && mVo.getEnd() != null){
			timeArray = new ArrayList<Pair<Calendar,Calendar>>();
			timeArray.add(new Pair<Calendar, Calendar>(mVo.getBegin(), mVo.getEnd()));
		}
		return timeArray;
	}

	@Override
	public void setData(Object obj) {
		mVo = (FilePlayBackVo) obj;
	}

	@Override
	public Object getData() {
		return mVo;
	}

}
