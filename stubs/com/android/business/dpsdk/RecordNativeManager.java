// Stand-in for the native platform SDK's record query API (com.android.business.dpsdk.RecordNativeManager):
// answers come from the local platform's extension hooks (platform/PlatformExtension).
package com.android.business.dpsdk;

import com.android.business.dpsdk.entity.QueryRecordDateResp;
import com.android.business.dpsdk.entity.QueryRecordResp;
import com.android.business.dpsdk.platform.LocalPlatform;
import com.android.business.dpsdk.platform.SdkCodes;

public class RecordNativeManager {
    public static QueryRecordResp queryRecord(String channelId, int source, int eventType, long begin, long end, int streamType, int method) {
        if (!LocalPlatform.get().isLoggedIn()) {
            QueryRecordResp resp = new QueryRecordResp();
            resp.result = SdkCodes.NOT_LOGIN;
            return resp;
        }
        return LocalPlatform.get().extension().queryRecord(channelId, source, eventType, begin, end, streamType, method);
    }

    public static QueryRecordResp QueryAlarmRecord(String alarmId) {
        if (!LocalPlatform.get().isLoggedIn()) {
            QueryRecordResp resp = new QueryRecordResp();
            resp.result = SdkCodes.NOT_LOGIN;
            return resp;
        }
        return LocalPlatform.get().extension().queryAlarmRecord(alarmId);
    }

    public static QueryRecordDateResp QueryRecordDate(String channelId, int source, int eventType, long month) {
        if (!LocalPlatform.get().isLoggedIn()) {
            QueryRecordDateResp resp = new QueryRecordDateResp();
            resp.result = SdkCodes.NOT_LOGIN;
            return resp;
        }
        return LocalPlatform.get().extension().queryRecordDate(channelId, source, eventType, month);
    }
}
