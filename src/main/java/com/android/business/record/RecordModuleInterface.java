package com.android.business.record;

import com.android.business.entity.RecordInfo;
import com.android.business.entity.RecordInfo.RecordEventType;
import com.android.business.entity.RecordInfo.RecordResource;
import com.android.business.entity.RecordInfo.StreamType;
import com.android.business.exception.BusinessException;

import java.util.List;

/**
 * 录像模块接口
 * 
 */
public interface RecordModuleInterface {
	/**
	 * Page size for cloud queries. A page this full means more may follow, so AsynCloudQuery keeps
	 * calling queryCloudNext.
	 */
	int MAX_ONCE_FIND_RECORD_COUNT = 15;
	
	/**
	 * 查询云录像掩码（包含FTP云存储）
	 * 
	 * @param chnlUUid
	 * @param year
	 * @param month
	 * @throws BusinessException
	 */
	boolean[] QueryCloudMask(String chnlUUid, int year, int month) throws BusinessException;

	/**
	 * 查询前端录像或转发服务器的类型(可根据扩展位判断具体是哪种类型)
	 * 
	 * @param chnlUUid
	 * @param year
	 * @param month
	 * @throws BusinessException
	 */
	boolean[] QueryMask(String chnlUUid, int year, int month) throws BusinessException;

	/**
	 * In RecordModuleImpl, these three work only on records collected by queryCloud,
	 * queryCloudNext and queryDss.
	 */
	void clear();

	/**
	 * RecordModuleImpl returns a new list, so later queries do not change a list already returned.
	 */
	List<RecordInfo> getAllRecord();

	/**
	 * RecordModuleImpl throws BusinessException when no collected record has this uuid.
	 */
	RecordInfo getRecord(String uuid) throws BusinessException;

	List<RecordInfo> queryAlarmRecord(String chnlUuid) throws BusinessException;

	List<RecordInfo> queryCloud(String chnlUuid, long startTime, long endTime, RecordEventType eventType)
			throws BusinessException;

	/**
	 * Continues the most recent queryCloud from just after its last returned record, using the
	 * saved channel, event type and end time.
	 */
	List<RecordInfo> queryCloudNext();

	/**
	 * 中心录像
	 * 
	 * @param chnlUuid
	 * @param startTime
	 * @param endTime
	 * @param nType
	 *            0:不带录像文件，1:带录像文件 默认为0
	 * @param streamType
	 *            0:主码流 1:辅码流 2:第三码流 默认为主码流
	 */
	List<RecordInfo> queryDss(String chnlUuid, long startTime, long endTime, int nType, int streamType);

	/**
	 * 查询录像(必须属于同一地域)
	 * 
	 * @param chnlUuid
	 * @param recordSource
	 * @param eventType
	 * @param startTime
	 *            单位：毫秒
	 * @param endTime
	 *            单位：毫秒
	 * @param streamType
	 * @throws BusinessException
	 */
	List<RecordInfo> queryRecord(String chnlUuid, RecordResource recordSource, RecordEventType eventType,
			long startTime, long endTime, StreamType streamType) throws BusinessException;

	/**
	 * 查询录像（不指定是否跨域）
	 * 
	 * @param chnlUuid
	 * @param recordSource
	 * @param eventType
	 * @param startTime
	 *            单位：毫秒
	 * @param endTime
	 *            单位：毫秒
	 * @param streamType
	 * @param subordinateQuery
	 * @throws BusinessException
	 */
    List<RecordInfo> queryRecord(String chnlUuid, RecordResource recordSource, RecordEventType eventType, long startTime,
            long endTime, StreamType streamType, int subordinateQuery) throws BusinessException;

	/**
	 * 查询有录像的日期
	 * 
	 * @param chnlUuid
	 * @param recordSource
	 * @param event
	 * @param year
	 * @param month
	 * @throws BusinessException
	 */
	boolean[] queryRecordDate(String chnlUuid, RecordResource recordSource, RecordEventType event, int year, int month)
			throws BusinessException;

	/**
	 * 查询录像(查询告警联动录像，一定需要使用跨域查询，兼容老版本跨域查询接口，只支持一天查询，开始时间和结束时间必须为同一天)
	 * 
	 * @param chnlUuid
	 * @param recordSource
	 * @param eventType
	 * @param startTime
	 *            单位：毫秒
	 * @param endTime
	 *            单位：毫秒
	 * @param streamType
	 * @throws BusinessException
	 */
	List<RecordInfo> queryRecordForAlarmLink(String chnlUuid, RecordResource recordSource, RecordEventType eventType,
			long startTime, long endTime, StreamType streamType) throws BusinessException;
}
