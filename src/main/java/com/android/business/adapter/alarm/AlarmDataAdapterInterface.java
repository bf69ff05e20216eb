/*
 * Declares the alarm operations the business layer calls: querying alarms for one or several
 * sources, confirming and reporting alarms, deriving source ids from alarm types, and storing and
 * reading alarm type groups.
 */
package com.android.business.adapter.alarm;

import com.android.business.adapter.DataAdapterInterface;
import com.android.business.entity.AlarmConfirmInfo;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.entity.AlarmTypeGroupInfo;
import com.android.business.exception.BusinessException;

import java.util.List;

public interface AlarmDataAdapterInterface {
	
	/**
	 * Returns the newest alarm for a source id, or null when none is found; AlarmDataAdapterImp
	 * searches only the last three days.
	 */
	AlarmMessageInfo getLastAlarmBySourceId(String sourceId);
	/**
	 * 根据Alarm类型获取对应的SourceId，加上Channel后缀
	 * @param sourceId
	 * @param channel
	 * @param alarmType
	 * @return 对应的sourceID
	 */
	String getSourceIdByAlarmType(String sourceId, int channel, int alarmRecord, int alarmType, DataAdapterInterface.AlarmSrcType type);
	 
    /**
     * 确认报警
     * 
     * @param confirmInfo {@link AlarmConfirmInfo}
     * @return Error code
     */
    int confirmAlarm(final AlarmConfirmInfo confirmInfo);
    
    /**
     * 获取报警类型
     * 
     * @param sourceId 设备Id
     * @return 报警类型
     */
    List<AlarmTypeGroupInfo> queryAlarmTypes(String sourceId);
	
	/**
	 * 初始化报警类型
	 * 
	 * @param alarmInfo {@link List<AlarmTypeGroupInfo>}
	 */
	void initAlarmGroupTypes(List<AlarmTypeGroupInfo> alarmInfo);
	
    /**
     * 多设备请求报警
     */
    List<AlarmMessageInfo> queryMulSrcAlarm(List<String> alarmDeviceGroupIds,
            List<String> alarmDeviceIds, long startTime, long endTime,
            List<Integer> alarmLevels, List<Integer> alarmDealTypes,
            String alarmKey,int pageIndex, int pageCt);
    
    /**
     * Reports an alarm to the server; failures surface as BusinessException, and
     * AlarmDataAdapterImp returns 0 on success.
     */
    int sendAlarmToServer(String id, int type, int alarmType, long time, final String alarmLevel) throws BusinessException;
}
