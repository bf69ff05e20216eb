// Stand-in for the old SDK's native record query library (libQueryImpLogical.so) behind
// com.jalnovo.dcmbase.query.QueryManager: a record query is answered from the local platform's records
// (biz-msg's extension of biz-core's LocalPlatform) and told to the subscribers as one group of files.
package com.jalnovo.dcmbase.query;

import com.android.business.dpsdk.entity.QueryRecordResp;
import com.android.business.dpsdk.platform.LocalPlatform;
import com.android.business.dpsdk.platform.SdkCodes;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

final class QueryLogical {
	private static final AtomicLong sNextHandle = new AtomicLong(1);
	private static final AtomicInteger sNextQueryId = new AtomicInteger(1);
	private static final Map<Long, QuerySubscriber> sSubscribers = new ConcurrentHashMap<Long, QuerySubscriber>();

	private QueryLogical() {
	}

	static long add(QuerySubscriber subscriber) {
		long handle = sNextHandle.getAndIncrement();
		sSubscribers.put(handle, subscriber);
		return handle;
	}

	static int delete(long handle) {
		return sSubscribers.remove(handle) != null ? 0 : SdkCodes.BAD_PARAM;
	}

	static int query(QueryRecParam param) {
		if (!LocalPlatform.get().isLoggedIn()) {
			return SdkCodes.NOT_LOGIN;
		}
		QueryRecordResp resp = LocalPlatform.get().extension().queryRecord(param.szChnlId, param.nRecSrcType,
				param.nRecType, param.beginTm, param.endTm, param.nStreamType, 0);
		if (resp.result != SdkCodes.OK) {
			return resp.result;
		}
		RecFiles_t files = new RecFiles_t();
		files.szCameraId = param.szChnlId;
		files.nQueryID = sNextQueryId.getAndIncrement();
		files.nCount = resp.records.size();
		files.nResult = files.nCount;
		files.pRecFiles = new RecFile_t[files.nCount];
		for (int i = 0; i < files.nCount; i++) {
			QueryRecordResp.DSSRecordInfo r = resp.records.get(i);
			RecFile_t f = new RecFile_t();
			f.recordType = r.getRecordType();
			f.source = r.getSource();
			f.startTime = (int) r.getStartTime();
			f.endTime = (int) r.getEndTime();
			f.length = r.getLength();
			files.pRecFiles[i] = f;
		}
		QueryRecFileSet_t set = new QueryRecFileSet_t();
		set.nCount = 1;
		set.pAllRecordFiles = new RecFiles_t[] {files};
		set.beginTime = files.nCount > 0 ? files.pRecFiles[0].startTime : param.beginTm;
		set.endTime = files.nCount > 0 ? files.pRecFiles[files.nCount - 1].endTime : param.endTm;
		for (QuerySubscriber subscriber : sSubscribers.values()) {
			subscriber.QueryInfoNotify(set);
		}
		return SdkCodes.OK;
	}
}
