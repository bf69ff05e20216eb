/*
 * Wraps the record module with asynchronous entry points: each Asyn/asyn method builds a
 * BaseRunnable bound to the caller's BaseHandler, runs one or more module queries in doBusiness,
 * and reports the results as handler messages. The single-result queries send message 1, the cloud
 * and DSS paths send results as message 3 followed by an empty message 4, and AsynQueryAllMask
 * sends the cloud mask as 3 and a merged mask as 4. clear, getAllRecord, getRecord and getBusiness
 * forward directly to the RecordModuleImpl instance set in the private constructor.
 */
package com.android.business.record;

import com.android.business.common.BaseHandler;
import com.android.business.common.BaseRunnable;
import com.android.business.entity.RecordInfo;
import com.android.business.entity.RecordInfo.RecordEventType;
import com.android.business.entity.RecordInfo.RecordResource;
import com.android.business.entity.RecordInfo.StreamType;
import com.android.business.exception.BusinessException;
import com.velvara.logmodule.LogHelper;

import java.util.Arrays;
import java.util.List;

/**
 * 录像模块
 * 
 */
public class RecordModuleProxy {
	/** 录像模块操作对象 **/
	private RecordModuleInterface recordModule = null;

	/**
	 * 获取实例
	 * 
	 * @return RecordModuleProxy
	 */
	public static RecordModuleProxy getInstance() {
		return Instance.instance;
	}

	/**
	 * 异步云录像查询
	 * 
	 * @param chnlUuid
	 *            待查询录像的通道
	 * @param startTime
	 *            查询开始时间
	 * @param endTime
	 *            查询结束时间
	 * @param handle
	 */
	public void AsynCloudQuery(String chnlUuid, long startTime, long endTime, RecordEventType eventType,
			final BaseHandler handle) {
		// Exceptions from queryCloud leave doBusiness before any message is sent.
		new BaseRunnable(handle) {
			public void doBusiness() throws BusinessException {
				List<RecordInfo> infoList = recordModule.queryCloud(chnlUuid, startTime, endTime, eventType);
				handle.obtainMessage(3, infoList).sendToTarget();
				// 一页取满时继续查询下一页
				while ((null != infoList && infoList.size() >= RecordModuleInterface.MAX_ONCE_FIND_RECORD_COUNT) && handle.canRun()) {
					infoList = recordModule.queryCloudNext();
					handle.obtainMessage(3, infoList).sendToTarget();
				}
				handle.sendEmptyMessage(4);

			}
		};
	}

	/**
	 * 异步查询全部录像掩码(云存储+前端存储、转发存储)
	 * 
	 * @param chnlUuid
	 * @param year
	 * @param month
	 * @param handle
	 */
	public void AsynQueryAllMask(final String chnlUuid, final int year, final int month, final BaseHandler handle) {
		new BaseRunnable(handle) {
			public void doBusiness() {
				boolean[] temp = null;
				// A cloud-mask failure is only logged and leaves temp null, so the device mask is
				// still queried and null is sent as message 3.
				try {
					temp = recordModule.QueryCloudMask(chnlUuid, year, month);
				} catch (BusinessException e) {
					LogHelper.error("RecordModuleProxy", "AsynQueryAllMask QueryCloudMask BusinessException");
					e.printStackTrace();
				} catch (Exception e) {
					LogHelper.error("RecordModuleProxy", "AsynQueryAllMask QueryCloudMask error");
					e.printStackTrace();
				}
				handle.obtainMessage(3, temp).sendToTarget();
				// Thirty-one days, all false; this value remains when QueryMask throws or returns null.
				boolean[] data = new boolean[31];
				Arrays.fill(data, false);
				try {
					boolean[] mask = recordModule.QueryMask(chnlUuid, year, month);
					if (mask != null) {
						data = mask;
					}
				} catch (BusinessException e) {
					LogHelper.error("RecordModuleProxy", "AsynQueryAllMask QueryMask BusinessException");
					e.printStackTrace();
				} catch (Exception e) {
					LogHelper.error("RecordModuleProxy", "AsynQueryAllMask QueryMask error");
					e.printStackTrace();
				}

				// The merged length is the longer of the two masks, e.g. a 28-entry cloud mask and
				// the 31-entry default give 31.
				int maxLength = data.length;
				if (temp != null) {
					maxLength = data.length > temp.length ? data.length : temp.length;
				}

				// 合并两种掩码，任一方有录像即为有录像
				boolean[] dataFinal = new boolean[maxLength];
				for (int i = 0; i < maxLength; i++) {
					// Bounds checks read a position past the end of the shorter mask as false.
					if ((data.length > i && data[i])
							|| ((temp != null && temp.length > i) && temp[i])) {
						dataFinal[i] = true;
					} else {
						dataFinal[i] = false;
					}
				}
				handle.obtainMessage(4, dataFinal).sendToTarget();

			}
		};
	}

	/**
	 * 异步查询云录像掩码(包含FTP云存储)
	 * 
	 * @param query_handle
	 */
	public void AsynQueryCloundMask(final String chnlUuid, final int year, final int month,
			final BaseHandler query_handle) {
		new BaseRunnable(query_handle) {
			@Override
			public void doBusiness() throws BusinessException {
				// A null mask sends no message, and exceptions propagate out of doBusiness.
				boolean[] temp = recordModule.QueryCloudMask(chnlUuid, year, month);
				if (temp != null) {
					query_handle.obtainMessage(1, temp).sendToTarget();
				}
			}
		};
	}

	/**
	 * 异步查询DSS录像搜索
	 * 
	 * @param chnnUuid
	 * @param startTime
	 * @param endTime
	 * @param nType
	 * @param streamType
	 * @param queryRecordHandler
	 */
	public void AsynQueryDSS(final String chnnUuid, final long startTime, final long endTime, final int nType,
			final int streamType, BaseHandler queryRecordHandler) {
		new BaseRunnable(queryRecordHandler) {
			@Override
			public void doBusiness() {
				// One unpaged request; the list is also cached by queryDss, then the same 3-then-4
				// message pair as AsynCloudQuery follows.
				List<RecordInfo> recordList = recordModule.queryDss(chnnUuid, startTime, endTime, nType, streamType);
				queryRecordHandler.obtainMessage(3, recordList).sendToTarget();
				queryRecordHandler.sendEmptyMessage(4);
				return;
			}
		};
	}

	/**
	 * 异步查询前端录像或转发服务器录像掩码
	 * 
	 * @param chnlUuid
	 * @param year
	 * @param month
	 * @param query_handle
	 */
	public void AsynQueryMask(final String chnlUuid, final int year, final int month, final BaseHandler query_handle) {
		new BaseRunnable(query_handle) {
			@Override
			public void doBusiness() throws BusinessException {
				// Like AsynQueryCloundMask but through QueryMask; a null result again sends
				// nothing.
				boolean[] temp = recordModule.QueryMask(chnlUuid, year, month);
				if (temp != null) {
					query_handle.obtainMessage(1, temp).sendToTarget();
				}
			}
		};
	}

	/**
	 * 异步查询告警录像解除时会关联的录像文件
	 * 
	 * @param chnlUuid
	 * @param queryRecordHandler
	 */
	public void asynQueryAlarmRecord(final String chnlUuid, final BaseHandler queryRecordHandler) {
		new BaseRunnable(queryRecordHandler) {

			@Override
			public void doBusiness() throws BusinessException {
				// Message 1 carries whatever the module returns, null included.
				List<RecordInfo> recordList = recordModule.queryAlarmRecord(chnlUuid);
				// 反馈查询结果
				queryRecordHandler.obtainMessage(1, recordList).sendToTarget();
			}
		};
	}

	/**
	 * 异步查询前端录像
	 * 
	 * @param chnlUuid
	 * @param startTime
	 */
	public void asynQueryDeviceRecord(final String chnlUuid, final long startTime, final long endTime,
			final BaseHandler queryRecordHandler) {
		new BaseRunnable(queryRecordHandler) {

			@Override
			public void doBusiness() throws BusinessException {
				// Resource fixed to Device with all event and stream types, so only the time
				// window varies.
				List<RecordInfo> recordList = recordModule.queryRecord(chnlUuid, RecordResource.Device,
						RecordEventType.All, startTime, endTime, StreamType.All_Type);
				// 反馈查询结果
				queryRecordHandler.obtainMessage(1, recordList).sendToTarget();
			}
		};
	}

	/**
	 * 异步查询前端录像(跨域查询，仅给告警联动录像使用)
	 * 
	 * @param chnlUuid
	 * @param startTime
	 */
	public void asynQueryDeviceRecordForAlarmLink(final String chnlUuid, final long startTime, final long endTime,
			final BaseHandler queryRecordHandler) {
		new BaseRunnable(queryRecordHandler) {

			@Override
			public void doBusiness() throws BusinessException {
				// Goes through queryRecordForAlarmLink, which hands the adapter the channel UUID
				// rather than its serial code.
				List<RecordInfo> recordList = recordModule.queryRecordForAlarmLink(chnlUuid, RecordResource.Device,
						RecordEventType.All, startTime, endTime, StreamType.All_Type);
				// 反馈查询结果
				queryRecordHandler.obtainMessage(1, recordList).sendToTarget();
			}
		};
	}

	/**
	 * 异步查询转发服务器录像
	 * 
	 * @param chnlUuid
	 * @param startTime
	 */
	public void asynQueryPlatformRecord(final String chnlUuid, final long startTime, final long endTime,
			final BaseHandler queryRecordHandler) {
		new BaseRunnable(queryRecordHandler) {

			@Override
			public void doBusiness() throws BusinessException {
				// Platform counterpart of asynQueryDeviceRecord, with the same fixed event and
				// stream types.
				List<RecordInfo> recordList = recordModule.queryRecord(chnlUuid, RecordResource.Platform,
						RecordEventType.All, startTime, endTime, StreamType.All_Type);
				// 反馈查询结果
				queryRecordHandler.obtainMessage(1, recordList).sendToTarget();
			}
		};
	}

	/**
	 * 异步查询转发服务器录像(跨域查询，仅给告警联动录像使用)
	 * 
	 * @param chnlUuid
	 * @param startTime
	 */
	public void asynQueryPlatformRecordForAlarmLink(final String chnlUuid, final long startTime, final long endTime,
			final BaseHandler queryRecordHandler) {
		new BaseRunnable(queryRecordHandler) {

			@Override
			public void doBusiness() throws BusinessException {
				// Platform counterpart of asynQueryDeviceRecordForAlarmLink.
				List<RecordInfo> recordList = recordModule.queryRecordForAlarmLink(chnlUuid, RecordResource.Platform,
						RecordEventType.All, startTime, endTime, StreamType.All_Type);
				// 反馈查询结果
				queryRecordHandler.obtainMessage(1, recordList).sendToTarget();
			}
		};
	}

	/**
	 * 异步查询指定录像
	 * 
	 * @param chnlUuid
	 * @param recordResource
	 * @param startTime
	 * @param endTime
	 */
	public void asynQueryRecord(final String chnlUuid, final RecordResource recordResource, final long startTime,
			final long endTime, final BaseHandler queryRecordHandler, final int subordinateQuery) {
		new BaseRunnable(queryRecordHandler) {

			@Override
			public void doBusiness() throws BusinessException {
				// The caller picks the resource and subordinateQuery, while event and stream type
				// stay at All.
				List<RecordInfo> recordList = recordModule.queryRecord(chnlUuid, recordResource, RecordEventType.All,
						startTime, endTime, StreamType.All_Type, subordinateQuery);
				// 反馈查询结果
				queryRecordHandler.obtainMessage(1, recordList).sendToTarget();
			}
		};
	}

	/**
	 * 异步查询有录像的日期
	 * 
	 * @param chnlUuid
	 * @param recordResource
	 * @param year
	 * @param month
	 */
	public void asynQueryRecordMask(final String chnlUuid, final RecordResource recordResource, final int year,
			final int month, final BaseHandler queryRecordHandler) {
		new BaseRunnable(queryRecordHandler) {

			@Override
			public void doBusiness() throws BusinessException {
				// The array length follows the comma count of the reply, not the number of days in
				// the month.
				boolean[] validDate = recordModule.queryRecordDate(chnlUuid, recordResource, RecordEventType.All, year,
						month);

				queryRecordHandler.obtainMessage(1, validDate).sendToTarget();
			}
		};
	}

	/**
	 * 清空录像
	 */
	public void clear() {
		// Empties the list filled by the cloud and DSS queries.
		recordModule.clear();
	}

	/**
	 * 获取所有录像信息
	 * 
	 * @return List<RecordInfo>
	 */
	public List<RecordInfo> getAllRecord() {
		// Returns a copy of the cached list, so appending or removing on it leaves the cache
		// unchanged.
		return recordModule.getAllRecord();
	}

	/**
	 * 获取录像操作类型
	 * 
	 * @return RecordModuleInterface
	 */
	public RecordModuleInterface getBusiness() {
		// Gives direct, synchronous access to the module for calls this proxy does not wrap, such
		// as queryCloudNext.
		return recordModule;
	}

	/**
	 * 返回录像信息
	 * 
	 * @param uuid
	 * @return RecordInfo
	 * @throws BusinessException
	 */
	public RecordInfo getRecord(String uuid) throws BusinessException {
		return recordModule.getRecord(uuid);

	}

	/**
	 * 私有构造方法
	 */
	private RecordModuleProxy() {
		super();
		// Every method here uses this field, so it is set before the instance is published through
		// the holder.
		recordModule = RecordModuleImpl.getInstance();
	}

	/**
	 * 实例对象
	 * 
	 */
	private static class Instance {
		/** 初始化实例 */
		static RecordModuleProxy instance = new RecordModuleProxy();
	}

}
