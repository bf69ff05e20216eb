/*
 * Message codes for the face-search screens, used as Message.what values and as request arguments.
 */
package com.mm.dss.facedetect;

public class FaceDetectMsg {
	public final static int MSG_FACE_DETECT_EDIT_REQUEST_CODE = 1000;
	/**
	 * Passed as the first argument of AlarmManager.QueryFaceCount by the query task.
	 */
	public final static int MSG_FACE_DETECT_QUERY_COUNT = 49;
	/**
	 * The query task posts this as its delayed timeout.
	 */
	public final static int MSG_FACE_DETECT_TIME_OUT = 200;
	public final static int MSG_FACE_DETECT_OFF_LINE = 201;
	public final static int MSG_FACE_DETECT_TAKE_PICTURE = 1020;
	public final static int MSG_FACE_DETECT_ADD_CODE = 50;
	public final static int MSG_FACE_DETECT_DELETE_CODE = 51;
	public final static int MSG_FACE_DETECT_ADD_SUCCESS = 52;
	public final static int MSG_FACE_DETECT_DELETE_SUCCESS = 53;
	public final static int MSG_FACE_DETECT_ADD_FAIL = 54;
	public final static int MSG_FACE_DETECT_DELETE_FAIL = 55;
	public final static int MSG_FACE_DETECT_QUERY_PROGRESS = 56;
	public final static int MSG_FACE_DETECT_DELETE_PROGRESS = 57;
	public final static int MSG_FACE_DETECT_MODIFY_CODE = 58;
	public final static int MSG_FACE_DETECT_MODIFY_SUCCESS = 59;
	public final static int MSG_FACE_DETECT_MODIFY_FAIL = 60;
	public final static int MSG_FACE_DETECT_MODIFY_PROGRESS = 61;
	public final static int MSG_FACE_DETECT_NO_RECORD = 1021;
	public final static int MSG_FACE_DETECT_FAIL = 1022;
	public final static int MSG_FACE_DETECT_SEX_REQUEST = 250;
	/**
	 * Shares 1022 with MSG_FACE_DETECT_FAIL, so a switch on what treats both alike.
	 */
	public final static int MSG_FACE_DETECT_INFO = 1022;

}
