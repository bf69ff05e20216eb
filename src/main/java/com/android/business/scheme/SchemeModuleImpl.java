/*
 * Implements SchemeModuleInterface as a singleton whose every method forwards to the
 * package-private SchemeManager singleton. This lets code outside the package reach the scheme
 * cache. It keeps no state of its own, and init must be called, as SchemeModuleProxy does, before
 * pushes are handled or queued schemes are enabled.
 */
package com.android.business.scheme;

import com.android.business.entity.AlarmSchemeDetail;
import com.android.business.entity.AlarmSchemeLinkInfo;
import com.android.business.entity.AlarmSchemeLinkVideo;
import com.android.business.entity.AlarmSchemeSource;
import com.android.business.entity.SchemeBaseInfo;
import com.android.business.exception.BusinessException;

import java.util.List;

public class SchemeModuleImpl implements SchemeModuleInterface {

    /**
     * The holder class builds the instance on the first getInstance call.
     */
    static class Instance {
        static SchemeModuleImpl instance = new SchemeModuleImpl();
    }

    public static SchemeModuleImpl getInstance() {
        return Instance.instance;
    }

    /**
     * Deletes on the server first; the cached entry is dropped only when the adapter reports 0.
     */
    public boolean delScheme(int schemeId) throws BusinessException {
        return SchemeManager.getInstance().delSchemeFromServer(schemeId);
    }

    @Override
    public AlarmSchemeLinkInfo getAlarmLinkInfo(String alarmSrc, int alarmType, long alarmTime) {
        return SchemeManager.getInstance().getAlarmLinkInfo(alarmSrc, alarmType, alarmTime);
    }

    @Override
    public List<AlarmSchemeLinkVideo> getAlarmLinkVideo(String alarmSrc, int alarmType, long alarmTime) {
        // Returns the link videos of the highest-level match. With no match, this is the field's
        // initial value in a fresh AlarmSchemeLinkInfo, and SchemeModuleProxy replaces a null
        // result with an empty list.
        return SchemeManager.getInstance().getAlarmLinkInfo(alarmSrc, alarmType, alarmTime).alarmLinkVideos;
    }

    @Override
    public List<SchemeBaseInfo> getBaseSchemeList() throws BusinessException {
        return SchemeManager.getInstance().getBaseSchemeList();
    }

    @Override
    public List<AlarmSchemeSource> getSchemeAlarmSource(int schemeId) throws BusinessException {
        return SchemeManager.getInstance().getSchemeAlarmSource(schemeId);
    }

    @Override
    public SchemeBaseInfo getSchemeBaseInfo(int schemeId) throws BusinessException {
        return SchemeManager.getInstance().getSchemeBaseInfo(schemeId);
    }

    @Override
    public void init() {
        SchemeManager.getInstance().init();
    }

    public boolean loadScheme(int schemeId) throws BusinessException {
        return SchemeManager.getInstance().loadScheme(schemeId);
    }

    @Override
    public void loadSchemeList() throws BusinessException {
        SchemeManager.getInstance().loadSchemeList();
    }

    @Override
    public boolean switchSchemeState(int schemeId, AlarmSchemeDetail.SchemeStateEnum state) throws BusinessException {
        return SchemeManager.getInstance().switchSchemeState(schemeId, state);
    }

}
