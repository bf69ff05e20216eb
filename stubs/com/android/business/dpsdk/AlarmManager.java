// Stand-in for the native platform SDK's alarm and scheme API (com.android.business.dpsdk.AlarmManager):
// answers come from the local platform's extension hooks (platform/PlatformExtension), which the
// alarm/record data of the platform supplies.
package com.android.business.dpsdk;

import com.android.business.dpsdk.entity.AlarmQueryReq;
import com.android.business.dpsdk.entity.AlarmQueryResponse;
import com.android.business.dpsdk.entity.SchemeDetailResp;
import com.android.business.dpsdk.platform.LocalPlatform;
import com.android.business.dpsdk.platform.SdkCodes;
import com.android.business.entity.AlarmConfirmInfo;
import com.android.business.entity.SchemeBaseInfo;

import java.util.List;

public class AlarmManager {
    public static AlarmQueryResponse queryAlarm(AlarmQueryReq request, int offset, int count) {
        if (!LocalPlatform.get().isLoggedIn()) {
            AlarmQueryResponse resp = new AlarmQueryResponse();
            resp.result = SdkCodes.NOT_LOGIN;
            return resp;
        }
        return LocalPlatform.get().extension().queryAlarm(request, offset, count);
    }

    public static int confirmAlarm(AlarmConfirmInfo info) {
        return LocalPlatform.get().isLoggedIn() ? LocalPlatform.get().extension().confirmAlarm(info) : SdkCodes.NOT_LOGIN;
    }

    public static int sendAlarmToServer(String id, int type, int alarmType, long time, String alarmLevel) {
        return LocalPlatform.get().isLoggedIn()
                ? LocalPlatform.get().extension().sendAlarmToServer(id, type, alarmType, time, alarmLevel) : SdkCodes.NOT_LOGIN;
    }

    public static List<SchemeBaseInfo> getSchemeList() {
        return LocalPlatform.get().extension().getSchemeList();
    }

    public static SchemeDetailResp getSchemeFile(int schemeId) {
        return LocalPlatform.get().extension().getSchemeFile(schemeId);
    }

    public static int delScheme(int schemeId) {
        return LocalPlatform.get().extension().delScheme(schemeId);
    }

    public static int saveScheme(int dbTemplateIndex, String name, int templateId, int state, String description, String xml) {
        return LocalPlatform.get().extension().saveScheme(dbTemplateIndex, name, templateId, state, description, xml);
    }

    public static int setSchemeEnable(String schemeName) {
        return LocalPlatform.get().extension().setSchemeEnable(schemeName);
    }
}
