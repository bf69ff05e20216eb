/*
 * Answers record queries for a channel by turning the channel UUID into device and channel info
 * through the channel module, then handing serial codes, indexes and time ranges to the data
 * adapter. Cloud and DSS results are also appended to a shared in-memory list guarded by
 * mThreadLock, which getAllRecord copies, getRecord searches and clear empties; the other queries
 * return results without caching them. Cloud queries page: queryCloud saves the channel, event
 * type and time window in fields and queryCloudNext reuses them, so queryCloud must run first. One
 * instance is reached through a nested holder class.
 */
package com.android.business.record;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.adapter.DataAdapterInterface;
import com.android.business.device.ChannelModuleInterface;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.RecordInfo;
import com.android.business.entity.RecordInfo.RecordEventType;
import com.android.business.entity.RecordInfo.RecordResource;
import com.android.business.entity.RecordInfo.StreamType;
import com.android.business.exception.BusinessException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 录像模块
 * 
 */

public class RecordModuleImpl implements RecordModuleInterface {
	/** 单例 */
	public static RecordModuleInterface getInstance() {
		return RecordModuleImpl.Instance.instance;
	}

	/**
	 * Filled by queryCloud, queryCloudNext and queryDss; every read and write holds mThreadLock,
	 * and entries pile up until clear is called.
	 */
	private ArrayList<RecordInfo> mRecordList = new ArrayList<RecordInfo>();

	/**
	 * Zero-length array used only as the monitor for mRecordList.
	 */
	private byte[] mThreadLock = new byte[0];
	/**
	 * Passed as the offset to every cloud query; nothing in this class changes it from 0, so pages
	 * advance through mStartTime instead.
	 */
	private int mBaseIndex = 0;
	/**
	 * Channel context saved by queryCloud for queryCloudNext; queryDss also overwrites mChnlInfo.
	 */
	private DeviceInfo mDeviceInfo = null;
	private ChannelInfo mChnlInfo = null;
	private RecordEventType mEventType = RecordEventType.All;
	/**
	 * Start of the next cloud page; after each non-empty page it becomes the last record's end
	 * time plus 1000, e.g. a page ending at 50000 makes the next request start at 51000.
	 */
	private long mStartTime = 0;
	private long mEndTime = 0;

	private DataAdapterInterface dataAdapterInterface = DataAdapterImpl.getInstance();
	private ChannelModuleInterface chnnlInterface = ChannelModuleProxy.getInstance().getBusiness();

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.android.business.record.RecordModuleInterface#QueryCloudMask(
	 * java.lang.String, int, int)
	 */
	@Override
	public boolean[] QueryCloudMask(String chnlUUid, int year, int month) throws BusinessException {
		// Device supplies the serial code and the channel its index, sent as a string together
		// with year and month; the adapter's array is returned as is.
		DeviceInfo deviceInfo = chnnlInterface.getDevicByChnlUuid(chnlUUid);
		ChannelInfo chnnl = chnnlInterface.getChannel(chnlUUid);
		boolean[] data = dataAdapterInterface.queryCloudRecordMask(deviceInfo.getSnCode(),
				String.valueOf(chnnl.getIndex()), year, month);
		return data;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.android.business.record.RecordModuleInterface#QueryMask(java.lang
	 * .String, int, int)
	 */
	@Override
	public boolean[] QueryMask(String chnlUUid, int year, int month) throws BusinessException {
		// Same lookups as QueryCloudMask, but asks queryRecordMask instead of
		// queryCloudRecordMask.
		DeviceInfo deviceInfo = chnnlInterface.getDevicByChnlUuid(chnlUUid);
		ChannelInfo chnnl = chnnlInterface.getChannel(chnlUUid);
		boolean[] data = dataAdapterInterface.queryRecordMask(deviceInfo.getSnCode(),
				String.valueOf(chnnl.getIndex()), year, month);
		return data;
	}

	@Override
	public void clear() {
		synchronized (mThreadLock) {
			mRecordList.clear();
		}
	}

	@Override
	public List<RecordInfo> getAllRecord() {
		// Copies under the lock so callers can iterate while queries keep appending; the
		// RecordInfo objects themselves are shared with the cache.
		ArrayList<RecordInfo> list = new ArrayList<RecordInfo>();
		synchronized (mThreadLock) {
			for (RecordInfo info : mRecordList) {
				list.add(info);
			}
		}
		return list;
	}

	@Override
	public RecordInfo getRecord(String uuid) throws BusinessException {
		synchronized (mThreadLock) {
			// Linear search: with duplicate uuids the earliest added record wins.
			for (RecordInfo info : mRecordList) {
				if (info.getUuid().equals(uuid)) {
					return info;
				}
			}
		}
		// Reached only when no cached record matches.
		throw new BusinessException(5);
	}

	@Override
	public List<RecordInfo> queryAlarmRecord(String chnlUuid) throws BusinessException {
		return dataAdapterInterface.queryAlarmRecord(chnlUuid);
	}

	@Override
	public List<RecordInfo> queryCloud(String chnlUuid, long startTime, long endTime, RecordEventType eventType)
			throws BusinessException {

		// Saved before the adapter call so queryCloudNext repeats the same channel, event type and
		// end time.
		mDeviceInfo = chnnlInterface.getDevicByChnlUuid(chnlUuid);
		mChnlInfo = chnnlInterface.getChannel(chnlUuid);
		mEventType = eventType;
		mStartTime = startTime;
		mEndTime = endTime;

		List<RecordInfo> resultList = dataAdapterInterface.queryCloudRecord(mDeviceInfo.getSnCode(),
				String.valueOf(mChnlInfo.getIndex()), startTime, endTime, eventType, mBaseIndex,
				MAX_ONCE_FIND_RECORD_COUNT);

		// Moving the start past the last returned record keeps the next page from repeating it; an
		// empty or null page leaves mStartTime unchanged.
		if (resultList != null && resultList.size() > 0) {
			mStartTime = resultList.get(resultList.size() - 1).getEndTime() + 1000;
		}
		// Each record is tagged with the requested channel UUID and the same objects go to the
		// caller and the cache; a null result caches nothing and is returned as null.
		synchronized (mThreadLock) {
			if (resultList != null) {
				for (RecordInfo record : resultList) {
					record.setChnlUuid(chnlUuid);
					mRecordList.add(record);
				}
			}
		}
		return resultList;
	}

	@Override
	public List<RecordInfo> queryCloudNext() {
		// Reads mDeviceInfo and mChnlInfo, which stay null until queryCloud has run.
		List<RecordInfo> resultList = dataAdapterInterface.queryCloudRecord(mDeviceInfo.getSnCode(),
				String.valueOf(mChnlInfo.getIndex()), mStartTime, mEndTime, mEventType, mBaseIndex,
				MAX_ONCE_FIND_RECORD_COUNT);
		if (resultList != null && resultList.size() > 0) {
			mStartTime = resultList.get(resultList.size() - 1).getEndTime() + 1000;
		}
		synchronized (mThreadLock) {
			if (resultList != null) {
				for (RecordInfo record : resultList) {
					// Tags with the UUID held in the saved channel info, since no UUID is passed
					// in.
					record.setChnlUuid(mChnlInfo.getUuid());
					mRecordList.add(record);
				}
			}
		}
		return resultList;
	}

	@Override
	public List<RecordInfo> queryDss(String chnlUuid, long startTime, long endTime, int nType, int streamType) {
		// Both times are divided by 1000 with truncation, e.g. 90500 becomes 90.
		mChnlInfo = chnnlInterface.getChannel(chnlUuid);
		ArrayList<RecordInfo> resultList = dataAdapterInterface.queryRecord(chnlUuid, mChnlInfo.getChnSncode(),
				startTime / 1000, endTime / 1000, nType, streamType);

		synchronized (mThreadLock) {
			// The whole result is cached without setting channel UUIDs, unlike the cloud path.
			mRecordList.addAll(resultList);
		}

		return resultList;
	}

	@Override
	public List<RecordInfo> queryRecord(String chnlUuid, RecordResource recordSource, RecordEventType eventType,
			long startTime, long endTime, StreamType streamType) throws BusinessException {
		// Only the channel's serial code reaches the adapter, and nothing is cached.
		ChannelInfo chnnl = chnnlInterface.getChannel(chnlUuid);

		List<RecordInfo> recordList = dataAdapterInterface.queryRecord(chnnl.getChnSncode(), recordSource, eventType,
				startTime, endTime, streamType);
		return recordList;
	}

	@Override
	public boolean[] queryRecordDate(String chnlUuid, RecordResource recordSource, RecordEventType event, int year,
			int month) throws BusinessException {
		Calendar c = Calendar.getInstance();
		// Calendar months are zero-based, hence month - 1; day 1 at midnight with milliseconds
		// cleared gives an exact month start.
		c.set(year, month - 1, 1, 0, 0, 0);
		c.set(Calendar.MILLISECOND, 0);
		// Days in the month, e.g. 29 for month 2 of a leap year and 28 otherwise.
		int max = c.getActualMaximum(Calendar.DATE);
		Date beginDate = c.getTime();
		ChannelInfo chnnl = chnnlInterface.getChannel(chnlUuid);
		// The start goes out divided by 1000, with the day count alongside.
		String recordDate = dataAdapterInterface.queryRecordDate(chnnl.getChnSncode(), recordSource, event,
				beginDate.getTime() / 1000, max);
        // Each comma-separated field becomes true only when it equals "1", e.g. "0,1,1" gives
        // {false, true, true}; the array length follows the reply, not max.
        String[] temp = recordDate.split(",");
        boolean[] values = new boolean[temp.length];
        for(int i = 0 ; i < temp.length ; i++){
            values[i] = temp[i].equals("1");
        }
		return values;
	}

	@Override
	public List<RecordInfo> queryRecordForAlarmLink(String chnlUuid, RecordResource recordSource,
			RecordEventType eventType, long startTime, long endTime, StreamType streamType) throws BusinessException {
		// Passes the channel UUID itself, with no channel lookup, where queryRecord sends the
		// serial code.
		List<RecordInfo> recordList = dataAdapterInterface.queryRecord(chnlUuid, recordSource, eventType, startTime,
				endTime, streamType);
		return recordList;
	}

	/**
	 * 私有构造方法
	 */
	private RecordModuleImpl() {
	}

	/** 实例对象 */
	private static class Instance {
		/** 初始化实例 */
		static RecordModuleImpl instance = new RecordModuleImpl();
	}

    @Override
    public List<RecordInfo> queryRecord(String chnlUuid, RecordResource recordSource, RecordEventType eventType,
            long startTime, long endTime, StreamType streamType, int subordinateQuery) throws BusinessException {
        // Same as the six-argument queryRecord, with subordinateQuery forwarded to the adapter.
        ChannelInfo chnnl = chnnlInterface.getChannel(chnlUuid);
        List<RecordInfo> recordList = dataAdapterInterface.queryRecord(chnnl.getChnSncode(), recordSource, eventType, startTime,
                endTime, streamType, subordinateQuery);
        return recordList;
    }
}
