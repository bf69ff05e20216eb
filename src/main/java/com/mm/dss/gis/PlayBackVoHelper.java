/*
 * Turns a channel description, a start time and a source selector into a DssPlayBackVo playback
 * request. Both getPlayBackVo overloads copy the channel id and name, store the calendar as given,
 * and derive record source and stream type from the same source value through the two private
 * lookups. Both fix the request mode at 1 and return null when their channel input is missing.
 */
package com.mm.dss.gis;

import com.jalnovo.dcmbase.group.ChannelInfo_t;
import com.mm.dss.entity.DssPlayBackVo;
import com.mm.dss.webservice.entity.ChannelEntity;

import java.util.GregorianCalendar;

public class PlayBackVoHelper {
	
	
	public static DssPlayBackVo getPlayBackVo(GregorianCalendar timeCalender, int source , int channelNo ,ChannelInfo_t channelInfoExt) {
		DssPlayBackVo playbackparam = null;
		if(channelInfoExt == null){
			return playbackparam;
		}
		playbackparam = new DssPlayBackVo();
		playbackparam.setCameraId(channelInfoExt.codeChannel);
		playbackparam.setName(channelInfoExt.strChnlName);
		playbackparam.setDate(timeCalender);
		playbackparam.setRecordSource(getRecordSource(source));
		playbackparam.setStreamType(getStreamType(source));
		playbackparam.setRequestMode(1);
		return playbackparam;
	}
	
	public static DssPlayBackVo getPlayBackVo(GregorianCalendar timeCalender, int source ,ChannelEntity channelEntity) {
		DssPlayBackVo playbackparam = null;
		if(channelEntity == null){
			return playbackparam;
		}
		String channelId = channelEntity.getChannelId();
		// An empty or null channel id yields null even when the entity itself is present, so
		// callers must null-check the result.
		if(channelId == null || channelId.equals("")){
			return playbackparam;
		}
		playbackparam = new DssPlayBackVo();
		playbackparam.setCameraId(channelId);
		playbackparam.setName(channelEntity.getName());
		playbackparam.setDate(timeCalender);
		playbackparam.setRecordSource(getRecordSource(source));
		playbackparam.setStreamType(getStreamType(source));
		playbackparam.setRequestMode(1);
		return playbackparam;
	}
	
	/**
	 * Ids 0 and 1 give 3, and ids 2 and 3 give 2; any other id, for example 4 or -1, falls through
	 * to 0.
	 */
	private static int getRecordSource(int id){
		int recordSource = 0;
		if (id == 0) {
			recordSource = 3;//DPSDK_CORE_TIME_RECORD_MANU;
		} else if (id == 1) {
			recordSource = 3;//DPSDK_CORE_TIME_RECORD_MANU;
		} else if (id == 2) {
			recordSource = 2;//DPSDK_CORE_TIME_RECORD_DEV;
		} else if (id == 3) {
			recordSource = 2;//DPSDK_CORE_TIME_RECORD_DEV;
		}
		return recordSource;
	}
	
	/**
	 * Within each pair of ids sharing a record source, the first picks 1 and the second picks 2,
	 * so source 3 yields record source 2 with stream type 2; ids outside 0 to 3 give 0.
	 */
	private static int getStreamType(int id){
		int streamType = 0;
		if (id == 0) {
			streamType = 1;// DPSDK_CORE_STREAM_MAIN;
		} else if (id == 1) {
			streamType = 2;// DPSDK_CORE_STREAM_EXTRA1;
		} else if (id == 2) {
			streamType = 1;//DPSDK_CORE_STREAM_MAIN;
		} else if (id == 3) {
			streamType = 2;// DPSDK_CORE_STREAM_EXTRA1;
		}
		return streamType;
	}
    
}
