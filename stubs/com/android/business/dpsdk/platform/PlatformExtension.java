// Stand-in hook of the platform SDK stand-in (see LocalPlatform): answers of the alarm, record,
// scheme and map areas are supplied by an implementation named MsgPlatformExtension in this package.
package com.android.business.dpsdk.platform;

import com.android.business.dpsdk.entity.AlarmQueryReq;
import com.android.business.dpsdk.entity.AlarmQueryResponse;
import com.android.business.dpsdk.entity.QueryRecordDateResp;
import com.android.business.dpsdk.entity.QueryRecordResp;
import com.android.business.dpsdk.entity.SchemeDetailResp;
import com.android.business.entity.AlarmConfirmInfo;
import com.android.business.entity.SchemeBaseInfo;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Hooks for the areas whose data lives in the other data files (alarms, records, schemes, maps).
 * Every default answers "not supported" / empty, so the core platform works without them.
 * Implement them in MsgPlatformExtension (public constructor taking LocalPlatform).
 */
public interface PlatformExtension {
    /** A general-JSON request the core does not answer: reply {"result", "error":{code,message}, "params"} or null. */
    default JsonObject generalJson(String method, JsonObject params) {
        return null;
    }

    default AlarmQueryResponse queryAlarm(AlarmQueryReq request, int offset, int count) {
        AlarmQueryResponse resp = new AlarmQueryResponse();
        resp.result = SdkCodes.NOT_SUPPORTED;
        return resp;
    }

    default int confirmAlarm(AlarmConfirmInfo info) {
        return SdkCodes.NOT_SUPPORTED;
    }

    default int sendAlarmToServer(String id, int type, int alarmType, long time, String alarmLevel) {
        return SdkCodes.NOT_SUPPORTED;
    }

    default List<SchemeBaseInfo> getSchemeList() {
        return new ArrayList<>();
    }

    default SchemeDetailResp getSchemeFile(int schemeId) {
        SchemeDetailResp resp = new SchemeDetailResp();
        resp.result = SdkCodes.NOT_SUPPORTED;
        return resp;
    }

    default int delScheme(int schemeId) {
        return SdkCodes.NOT_SUPPORTED;
    }

    default int saveScheme(int dbTemplateIndex, String name, int templateId, int state, String description, String xml) {
        return SdkCodes.NOT_SUPPORTED;
    }

    default int setSchemeEnable(String schemeName) {
        return SdkCodes.NOT_SUPPORTED;
    }

    default QueryRecordResp queryRecord(String channelId, int source, int eventType, long begin, long end, int streamType, int method) {
        QueryRecordResp resp = new QueryRecordResp();
        resp.result = SdkCodes.NOT_SUPPORTED;
        return resp;
    }

    default QueryRecordResp queryAlarmRecord(String alarmId) {
        QueryRecordResp resp = new QueryRecordResp();
        resp.result = SdkCodes.NOT_SUPPORTED;
        return resp;
    }

    default QueryRecordDateResp queryRecordDate(String channelId, int source, int eventType, long month) {
        QueryRecordDateResp resp = new QueryRecordDateResp();
        resp.result = SdkCodes.NOT_SUPPORTED;
        return resp;
    }
}
