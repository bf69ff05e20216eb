/*
 * Holds shared constants: integer message codes for live-preview events such as play, capture,
 * record, talk, stream-type and device-status results, four string keys, and three PTZ operation
 * values. The message codes are plain ints, so code that switches on them depends only on their
 * values being distinct.
 */
package com.mm.dss.live;

public class LivePreviewMsg {
	
	/**
	 * At 1000 this code stays outside the 100–138 block used by every other message code here, so
	 * it cannot clash with any of them.
	 */
	public final static int MSG_OPEN_DEVICE = 1000;
	
	/**
	 * Codes from here through 138 run consecutively with no gaps or repeats; a new code appended
	 * after 138 would take 139 to keep every value distinct.
	 */
	public final static int MSG_LIVE_PLAY_SUCCUSS = 100;

	public final static int MSG_LIVE_PLAY_FAIL = 101;

	public final static int MSG_LIVE_PLAY_STATUS = 102;
	
	//capture
	public final static int MSG_LIVE_CAPTURE_SUCCUSS = 103;
	
	public final static int MSG_LIVE_CAPTURE_FAIL = 104;
	
	//record 
	public final static int MSG_LIVE_RECORD_SUCCUSS = 105;
	
	public final static int MSG_LIVE_RECORD_FAIL = 106;
	
	public final static int MSG_LIVE_RECORD_STATUS = 107;
	
	//talk
	public final static int MSG_LIVE_TALK_STATUS = 108;
	
	public final static int MSG_LIVE_CHANNEL_NAME = 109;
	
	public final static int MSG_SET_VIVEO_MODE = 110;
	
	public final static int MSG_LIVE_SOUND_STATUS = 111;
	
	public final static int MSG_LIVE_STOP_CURRPAGE = 112;
	
	public final static int MSG_LIVE_STREAM_STATUS = 113;
	
	public final static int MSG_LIVE_RIGHT_STATUS = 114;
	
	public final static int MSG_LIVE_UPDATE_STATUS = 115;
	
	public final static int MSG_LIVE_REFRESH_STATUS = 116;
	
	public final static int MSG_LIVE_TALK_SUCCUSS = 117;
	
	public final static int MSG_LIVE_TALK_FAIL = 118;
	
	public final static int MSG_LIVE_STOP_TALK_SUCCUSS = 119;
	
	public final static int MSG_LIVE_STOP_TALK_FAIL = 120;
	
	public final static int MSG_SET_VIVEO_MODE_SUCCESS = 121;
	
	public final static int MSG_SET_VIVEO_MODE_FAIL = 122;
	
	public final static int MSG_LIVE_CLOSE_ALL = 123;
	
	public final static int MSG_LIVE_CHANGE_STREAM_WARN = 124;
	
	public final static int MSG_LIVE_OPEN_SOUND_WARN = 125;
	
	public final static int MSG_LIVE_OPEN_TALK_WARN = 126;
	
	public final static int MSG_LIVE_TALK_INDEX = 127;
	
	public final static int MSG_LIVE_DEVICE_TYPE = 128;
	
	public final static int MSG_LIVE_ADD_CHANNEL = 129;
	
	public final static int MSG_LIVE_CLOSE = 130;
	
	public final static int MSG_RIGHT_MODIFY = 131;
	
	public final static int MSG_DEV_STATUS_OFFLINE = 132;
	
	public final static int MSG_DEV_STATUS_ONLINE = 133;
	
	public final static int MSG_LIVE_HISTORY_ALL = 134;

	public final static int MSG_SET_VIVEO_TRANSSTREAMTYPE = 135;
	
	public final static int MSG_SET_VIVEO_TRANSSTREAMTYPE_PLAY = 136;
	
	public final static int MSG_STREAMPANEL_RESULT = 137;
	
	public final static int MSG_LIVE_AUTO_CHANGE_STREAMTYPE = 138;
	

	/**
	 * These four are string keys rather than message codes; the three first_playview variants
	 * differ only by suffix.
	 */
	public final static String IS_FIRST_PLAYVIEW = "first_playview";

	public final static String IS_FIRST_PLAYVIEW_1 = "first_playview_1";
	
	public final static String IS_FIRST_PLAYVIEW_2 = "first_playview_2";

	public final static String IS_FIRST_USE_CLOUD = "first_use_cloud";

	/**
	 * The PTZ values 1–3 form their own series and coincide with no message code above.
	 */
	public static final int PTZ_ZOOM = 1;

	public static final int PTZ_FOCUS = 2;

	public static final int PTZ_APERTURE = 3;

}
