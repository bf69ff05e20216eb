/*
 * Callback contract for preview state changes. NotifyPreviewState receives one Param whose
 * enumState holds a Notify_State_e code, with picture or record details in the nested structures.
 * Param, PictureInfo_t and RecordInfo_t are plain mutable carriers.
 */
package com.jalnovo.dcmbase.preview;

public interface PreviewObserver
{
	/**
	 * Codes 0 to 13 run without gaps and are stored in Param.enumState.
	 */
	public static class Notify_State_e
	{
		public final static int OPEN_VIDEO				= 0;	// 打开视频
		public final static int CLOSE_VIDEO				= 1;	// 关闭视频
		public final static int VIDEO_EXCEPTION			= 2;	// 视频异常
		public final static int REOPEN_VIDEO			= 3;	// 重新打开视频
		public final static int FIRST_STREAM_OCCUR		= 4;	// 第一帧数据到来
		public final static int VIDEO_TIMEOUT			= 5;	// 视频超时
		public final static int OPEN_SOUND				= 6;	// 打开声音
		public final static int STOP_SOUND				= 7;	// 停止声音
		public final static int START_RECORD			= 8;	// 开始录像
		public final static int STOP_RECORD				= 9;	// 停止录像
		public final static int RECORD_ABNORMAL			= 10;	// 录像异常
		public final static int RECORD_FINISH			= 11;	// 录像完成
		public final static int CAPTURE_PICTURE			= 12;
		public final static int FISHEYE_INFO			= 13;	//鱼眼参数，NVR接入有效
	};
	
	class PictureInfo_t
	{
		public boolean bEndFlag = false;
		public byte[] pBuf;			// 图片内存地址
		public long uiTime;
		public int iPicFormat;		// 图片的格式
		public boolean bMulit = false;
		
		/**
		 * Only the scalar fields get defaults; pBuf stays null until assigned.
		 */
		public PictureInfo_t()
	    {
	        bEndFlag = false;
	        uiTime = 0;        
	        iPicFormat = 0;
	        bMulit = false;
	    }
	};
	
	/**
	 * Has no constructor, so strFilePath is null and the numbers are 0 until assigned.
	 */
	class RecordInfo_t
	{
	    public String strFilePath;
	    public int uiFileLen;
	    public long uiStartTime;
	    public long uiEndTime;
	};
	
	class Param
	{
	    public int enumState;
	    public int iResult;
	    public PictureInfo_t struPictureInfo;
	    public RecordInfo_t struRecordInfo;
	    public String codeID = "";
	    public int iSessionId = 0;
	    public int iOldSessionId;
	    
	    /**
	     * iResult starts at -1, not 0. struPictureInfo and struRecordInfo stay null until set, so
	     * check them before use.
	     */
	    public Param()
	    {
	        iResult = -1;
	        codeID = "";
	        iSessionId = 0;
	        iOldSessionId = 0;
	    }
	};	
	void NotifyPreviewState(Param param);
}
