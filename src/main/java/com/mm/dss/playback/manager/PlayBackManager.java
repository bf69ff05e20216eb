/*
 * Contract for a playback source: setData stores a source-specific record, from which subclasses
 * derive play info, a display name and begin/end time slices.
 */
package com.mm.dss.playback.manager;

import android.util.Pair;

import com.mm.dss.player.BasePlayInfo;

import java.util.ArrayList;
import java.util.Calendar;

public abstract class PlayBackManager {

	public abstract BasePlayInfo getPlayInfo();
	
	public abstract String getName();
	
	public abstract ArrayList<Pair<Calendar, Calendar>> getTimeSlices();
	
	public abstract void setData(Object obj);
	
	public abstract Object getData();
}
