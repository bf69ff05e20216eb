/*
 * Integer codes for operation-log entry types, given as iOptType to OprLogManager.UploadOprLog.
 */
package com.jalnovo.dcmbase.oprlog;

public class LogOptType_e
{

	/**
	 * Codes 0 to 11 run without gaps, but the last code jumps to 90, so these values cannot index
	 * a dense array.
	 */
	public static final int DCM_OPRTYPE_UNKOWN		 = 0;
	public static final int DCM_OPRTYPE_LOGIN 	 	 = 1;
	public static final int DCM_OPRTYPE_LOGOUT 		 = 2;
	public static final int DCM_OPRTYPE_REAL  		 = 3;
	public static final int DCM_OPRTYPE_PTZ   		 = 4;
	public static final int DCM_OPRTYPE_PLAYBACK   	 = 5;
	public static final int DCM_OPRTYPE_DOWNLOAD     = 6;
	public static final int DCM_OPRTYPE_LOCALRECORD  = 7;
	public static final int DCM_OPRTYPE_QUERYRECORD  = 8;
	/**
	 * From here on the prefix changes from DCM_OPRTYPE to DCM_OPTTYPE, so search for both when
	 * looking a code up.
	 */
	public static final int DCM_OPTTYPE_ARM          = 9;
	public static final int DCM_OPTTYPE_DISARM       = 10;
	public static final int DCM_OPTTYPE_TASK         = 11;
	public static final int DCM_OPTTYPE_SUGGEST      = 90;
}
