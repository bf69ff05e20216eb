/*
 * Callback contract for alarm-manager events, delivered through NotifyAlarmSchemeManagerState with
 * one Param object. Notify_State_e lists the codes 0 to 24 carried in Param.enumState. That code
 * tells the listener which of Param's many fields matter for the event, such as scheme import or
 * export results, alarm reports, or face-query results. Listeners are added with
 * AlarmManager.AddListen.
 */
package com.jalnovo.dcmbase.alarm;

public interface AlarmManagerObserver
{
	/**
	 * Plain int constants rather than an enum, so enumState is compared with ==; the values run
	 * from 0 to 24 without gaps.
	 */
	public class Notify_State_e
	{
		public final static int ADD_ALARM_SCHEME = 0;
		public final static int DELETE_ALARM_SCHEME = 1;
		public final static int ADD_TIME_TEMPLATE = 2;
		public final static int MODIFY_TIME_TEMPLATE = 3;
		public final static int DELETE_TIME_TEMPLATE = 4;
		
		public final static int SCHEME_EXPORT_RESULT = 5;
		public final static int SCHEME_IMPORT_RESULE = 6;
		public final static int QUERY_IVS_PICTURE = 7;  //查询智能分析的图片
		public final static int ALARM_REPORT = 8;  //报警上报
		public final static int HOST_ALARM_REPORT = 9;  //主机报警上报
        public final static int DOOR_ALARM_REPORT = 10;  //门禁报警上报
        public final static int GPS_ALARM_REPORT = 11;  //GPS报警上报
        public final static int IVSF_ALARM_REPORT = 12; //智能分析相关的接口上报
        public final static int SYSTEM_ALARM_REPORT = 13; //系统报警上报
        
        public final static int ALARM_CONFIRM_RESULT = 14;
        public final static int EXTRACT_FACE_PICRESULT = 15;
        public final static int OPERATOR_FACE_LIB_RESULT = 16;
        public final static int QUERY_FACE_COUNT_RESULT = 17;
        public final static int QUERY_FACE_DATA_RESULT = 18;
        public final static int STOP_QUERY_DATA_RESULT = 19;
        
        public final static int QUERY_FACE_ALARM_COUNT_RESULT = 20;
        public final static int QUERY_FACE_ALARM_DATA_RESULT = 21;
        public final static int STOP_QUERY_ALARM_DATA_RESULT = 22;
        public final static int GET_IVSF_ALARM_RESULT = 23;     //获取研判报警内容后的结果
        public final static int PE_ALARM_TYPE = 24;
	};

	/**
	 * A single payload type for every event kind; which fields apply depends on enumState.
	 */
	public class Param
	{
		public int enumState;
		public String strInfo;
		public String strAlarmId;
		public String strPicServerIp;			//预览图片所在的ip地址
		public int iDealWith;
		public int iAlarmType;
		public int uiQuerySessionId;
		public int uiTimeTemplateId;
		public long lRequestFlag;
		public long iSchemeId;
		public byte[] pData;
		public Alarm_Info_t pAlarmInfo;
		public int iResult;
		public int iParam;
		public DoFindFaceRep[] vecPersonInfo;
		public String[] vecFailedName;
	}
	public void NotifyAlarmSchemeManagerState(Param param);
}
