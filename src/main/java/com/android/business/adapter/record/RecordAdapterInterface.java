/*
 * Declares record queries by session, resource, event type, day, end time and stream type, with a
 * second overload that adds an int method. QueryAlarmRecord takes only a session, and
 * QueryRecordDate answers a String for one day. All of them declare BusinessException.
 */
package com.android.business.adapter.record;

import com.android.business.entity.RecordInfo;
import com.android.business.entity.RecordInfo.RecordEventType;
import com.android.business.entity.RecordInfo.RecordResource;
import com.android.business.entity.RecordInfo.StreamType;
import com.android.business.exception.BusinessException;

import java.util.List;

/**
 * Record queries of the platform SDK, as RecordAdapterImpl answers them.
 */
public interface RecordAdapterInterface {

    List<RecordInfo> queryRecord(String sessionId, RecordResource resource, RecordEventType type, long day, long endTime, StreamType bit) throws BusinessException;

    List<RecordInfo> queryRecord(String sessionId, RecordResource resource, RecordEventType type, long day, long endTime, StreamType bit, int method) throws BusinessException;

    List<RecordInfo> QueryAlarmRecord(String sessionId) throws BusinessException;

    String QueryRecordDate(String sessionId, RecordResource resource, RecordEventType type, long day) throws BusinessException;
}
