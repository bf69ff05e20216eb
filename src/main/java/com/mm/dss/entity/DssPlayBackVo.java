/*
 * Describes one camera channel and one day to play back. It turns the chosen date into a whole-day
 * record query, holds the query result, then builds player objects from that result. The calls
 * follow an order: set the camera id, date, source and stream type; call createQuery; store the
 * returned records with setRecordInfo; then call getPlaybackInfo or createCamera. Before records
 * are stored, getPlaybackInfo returns null and createCamera gives a camera with no record files.
 */
package com.mm.dss.entity;

import com.jalnovo.dcmbase.query.QueryRecFileSet_t;
import com.jalnovo.dcmbase.query.QueryRecParam;
import com.mm.Api.DSSPBCamera;
import com.mm.Api.DSSRecordFile;
import com.mm.Api.Time;
import com.mm.dss.player.TimePlaybackInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * The bean object of the camera.
 *
 */
public class DssPlayBackVo implements Serializable {

	private static final long serialVersionUID = -1853316978265343655L;

	public static final int REQUEST_MODE_PLAYBACK = 1;
	public static final int REQUEST_MODE_DOWNLOAD = 2;


	/**
	 * Fills test values: a fixed camera id, the current time in the GMT+08:00 zone, record source
	 * 3 and stream type 1. It returns this so the call can be chained.
	 */
	public DssPlayBackVo fake() {
		mCameraName = "fake camera";
		mCameraId = "1000045$1$0$0";
		
		TimeZone timeZone = TimeZone.getTimeZone("GMT+08:00");  
		mDate = Calendar.getInstance(timeZone); 
		mDate.setTimeZone(timeZone);
		mRecordSource = 3;
		mRequestMode = REQUEST_MODE_PLAYBACK;
		mStreamType = 1;
		
		return this;
	}
	
	/**
	 * Uses only the first query set, pAllRecordFiles[0]: playback begins at its first file's start
	 * time and ends at the whole result's endTime. Returns null when no records are stored, the
	 * set count is 0, or the first set holds no files.
	 */
	public TimePlaybackInfo getPlaybackInfo() {
		TimePlaybackInfo info = null;
		if (mRecordInfos != null && mRecordInfos.nCount > 0) {
			if (mRecordInfos.pAllRecordFiles[0].nCount <= 0) {
				return null;
			}
			info = new TimePlaybackInfo();
			info.strCameraId = getCameraId();
			info.iStreamType = mStreamType;
			info.recordSource = mRecordSource;
			info.beginTime = mRecordInfos.pAllRecordFiles[0].pRecFiles[0].startTime;
			info.endTime = mRecordInfos.endTime;
			info.nQueryId = mRecordInfos.pAllRecordFiles[0].nQueryID;
			info.recordFiles = mRecordInfos;
		}
		
		return info;
	}
	
    /**
     * Create query information of the recorder files.
     * @return Query condition.
     */
    public QueryRecParam createQuery() {
        QueryRecParam param = new QueryRecParam();

        param.szChnlId = mCameraId;
        param.nRecSrcType = mRecordSource;
        param.nRecType = 0;
        param.nStreamType = getStreamType();
        param.vecRecType = new int[1];
        param.vecRecType[0] = 0;
        // mDate must be set first, by setDate or fake. The query spans that day from 00:00:01 to
        // 23:59:59. Calendar months are 0-based, so 1 is added: a Calendar in March (2) becomes
        // month 3 in Time.
        param.beginTm = getBeginTime().toSeconds();
        param.endTm = getEndTime().toSeconds();
        
        return param;
    }
	
	/**
	 * The player component's playback camera of this channel, with the record files of the query result.
	 */
	public DSSPBCamera createCamera() {
		DSSPBCamera camera = new DSSPBCamera();
		camera.setCameraId(mCameraId);
		camera.setRecordSource(mRecordSource);
		camera.setStreamType(mStreamType);
		ArrayList<DSSRecordFile> files = getTimeSet();
		if (files != null) {
			camera.setRecordFiles(files);
		}
		return camera;
	}

	private ArrayList<DSSRecordFile> getTimeSet() {
		if (mRecordInfos == null || mRecordInfos.nCount == 0) {
			return null;
		} else {
			// Only files from pAllRecordFiles[0] are read. If that set has count 0, the result is
			// an empty list rather than null, so createCamera still sets an empty file list.
			int retCount = mRecordInfos.pAllRecordFiles[0].nCount;
			ArrayList<DSSRecordFile> result = new ArrayList<DSSRecordFile>(); 
			for(int i = 0; i < retCount; i++) {
				DSSRecordFile file = new DSSRecordFile();
				long begin = mRecordInfos.pAllRecordFiles[0].pRecFiles[i].startTime;
				long end = mRecordInfos.pAllRecordFiles[0].pRecFiles[i].endTime;
				file.setBeginTime(begin);
		        file.setEndTime(end);
		        result.add(file);
			}
			return result;
		}
	}
	
	private Time getBeginTime() {
        return new Time(mDate.get(Calendar.YEAR), mDate.get(Calendar.MONTH) + 1,
                mDate.get(Calendar.DAY_OF_MONTH), 0, 0, 1);
    }

    private Time getEndTime() {
        return new Time(mDate.get(Calendar.YEAR), mDate.get(Calendar.MONTH) + 1, mDate.get(
                Calendar.DAY_OF_MONTH), 23, 59, 59);
    } 

	private String mCameraName;
	private String mCameraId;
	private Calendar mDate;
    private int mRecordSource;
    private int mRequestMode = REQUEST_MODE_PLAYBACK;
    private int mStreamType;

    public String getName(){
        return mCameraName;
    }

    public void setName(String name){
    	this.mCameraName = name;
    }

    public String getCameraId(){
        return mCameraId;
    }

    public void setCameraId(String id){
    	this.mCameraId = id;
    }
    
    public Calendar getDate() {
    	return mDate;
    }
    
    public void setDate(Calendar  date) {
    	this.mDate = date;
    }
    
    public int getRecordSource() {
    	return mRecordSource;
    }
    
    public void setRecordSource(int source) {
    	this.mRecordSource = source;
    }
    
    public int getRequestMode() {
    	return this.mRequestMode;
    }
    
    public void setRequestMode(int requestMode) {
    	this.mRequestMode = requestMode;
    }
    
    public void setRecordInfo(QueryRecFileSet_t records) {
    	mRecordInfos = records;
    }
    
    public QueryRecFileSet_t getRecordInfo() {
    	return mRecordInfos;
    }
    
    public void setStreamType(int type) {
    	this.mStreamType = type;
    }
    
    public int getStreamType() {
    	return mStreamType;
    }
    
    /**
     * Package-private; it is set here only through setRecordInfo and read by the query-result
     * methods above.
     */
    QueryRecFileSet_t mRecordInfos;
}
