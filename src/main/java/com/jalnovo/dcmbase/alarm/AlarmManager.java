/*
 * Static entry point to the native alarm module: almost every method is a native call that saves,
 * imports or exports alarm schemes, confirms and subscribes to alarms, or drives face-library
 * queries. Listener registration is the exception: it delegates to AlarmLogical, which hands back
 * a key that DeleteListen later takes. Schemes and query sessions come from the Create methods as
 * objects backed by native handles, and a scheme from CreateAlarmScheme is handed back to
 * DestroyAlarmScheme when it is no longer needed.
 */
package com.jalnovo.dcmbase.alarm;

import java.util.Vector;

public class AlarmManager {
	/**
	 * Public static handle shared by every caller; getNativeHandle returns it unchanged.
	 */
	public static long mNativeHandle;

	public static long getNativeHandle() {
		return mNativeHandle;
	}

	public AlarmManager() {

	}

	public native static void InitLogical();

	/**
	 * Returns whatever key AlarmLogical.register issues; keep it, because DeleteListen needs it to
	 * remove this observer.
	 */
	public static long AddListen(AlarmManagerObserver observer) { return AlarmLogical.register(observer); }

	public static int DeleteListen(long key) { return AlarmLogical.unregister(key); }

	public native static void Bind(long handle);

	public native static void nativeInit();

	public native static void nativeUnInit();

	public native static int Save(String strSchemeName,
			AlarmScheme_t pAlarmScheme);

	public native static int DeleteSchemeById(int iId);

	public native static AlarmScheme CreateAlarmScheme(String strSchemeName);

	public native static void DestroyAlarmScheme(AlarmScheme pAlarmScheme);

	public native static int ExportScheme(String strPath, Vector<Integer> vecId);

	public native static int ImportScheme(String strPath);

	public native static boolean IsNameExist(String strName);

	public native static Vector<String> GetAlarmSchemeNameList();

	public native static boolean FindAlarmLinkInfo(String strAlarmId,
			int emAlarmType, long iHappenTime, Alarm_Info_t pAlarmInfo);

	public native static int SetAlarmSchemeMaxCount(int iCount);

	public native static int ConfirmAlarm(AlarmConfirmInfo_t pInfo);

	public native static AlarmQuerySession CreateAlarmQuerySession();

	public native static int OperateFaceLib(long enumType,
			int uiPersonCount, PersonRegInfo pPersonList);

	public native static int QueryFaceCount(long iFuncId,
			StartFindFaceReq pInfo, String ssImportantList);

	public native static int QueryFaceData(int iSessionID,
			int uiCount, int uiStartIndex);

	public native static int StopFaceQuery(int iSessionID);

	public native static Object DetectFace(byte[] pPicData);

	public native static int ExtractFacePic(long enumType,
			byte[] pPicData, int lPicLen, int iIndex);

	public native static int SubscribeAlarm(String codeChl,
			String codeUniqueId, int emAlarmType, boolean bSubscribeAlarmPic);
}
