/*
 * A process-wide singleton that forwards each annotated method unchanged to the SchemeModuleImpl
 * instance. It adds no logic of its own, so arguments, return values and BusinessExceptions pass
 * straight through. The module key in the annotation is the same string that
 * SchemeModuleServiceImpl returns as its service key.
 */
package com.android.business.scheme.servicebus;

import com.android.business.entity.AlarmSchemeDetail;
import com.android.business.entity.AlarmSchemeLinkInfo;
import com.android.business.entity.AlarmSchemeLinkVideo;
import com.android.business.entity.AlarmSchemeSource;
import com.android.business.entity.SchemeBaseInfo;
import com.android.business.exception.BusinessException;
import com.android.business.scheme.SchemeModuleImpl;
import com.android.business.scheme.SchemeModuleInterface;
import com.velvara.srvanno.ServiceMethodAnno;
import com.velvara.srvanno.ServiceModuleAnno;

import java.util.List;

@ServiceModuleAnno("schemeModule.SchemeModuleService")
public class SchemeModuleService {
    /**
     * Created eagerly when the class is initialised, so getInstance never returns null and never
     * builds a second copy.
     */
    private static final SchemeModuleService ourInstance = new SchemeModuleService();

    /**
     * Fetched once in the constructor and never reassigned, so every call goes to the same
     * implementation object.
     */
    private final SchemeModuleInterface schemeModuleInterface;

    public static SchemeModuleService getInstance() {
        return ourInstance;
    }

    /**
     * The constructor is private, so ourInstance is the only way to obtain this class.
     */
    private SchemeModuleService() {
        schemeModuleInterface = SchemeModuleImpl.getInstance();
    }

    /**
     * Each annotated method has a registered name and invoke_ wrapper in
     * SchemeModuleService$$SrvInject. A new method needs a matching pair there.
     */
    @ServiceMethodAnno
    public void init() {
        schemeModuleInterface.init();
    }

    @ServiceMethodAnno
    public void loadSchemeList() throws BusinessException {
        schemeModuleInterface.loadSchemeList();
    }

    @ServiceMethodAnno
    public List<SchemeBaseInfo> getBaseSchemeList() throws BusinessException {
        return schemeModuleInterface.getBaseSchemeList();
    }

    @ServiceMethodAnno
    public List<AlarmSchemeSource> getSchemeAlarmSource(int schemeId) throws BusinessException {
        return schemeModuleInterface.getSchemeAlarmSource(schemeId);
    }

    @ServiceMethodAnno
    public boolean switchSchemeState(int schemeId, AlarmSchemeDetail.SchemeStateEnum state) throws BusinessException {
        return schemeModuleInterface.switchSchemeState(schemeId, state);
    }

    @ServiceMethodAnno
    public boolean delScheme(int schemeId) throws BusinessException {
        return schemeModuleInterface.delScheme(schemeId);
    }

    /**
     * This method and getAlarmLinkInfo declare no BusinessException, unlike the id-based methods.
     */
    @ServiceMethodAnno
    public List<AlarmSchemeLinkVideo> getAlarmLinkVideo(String devCode, int channelId, long time) {
        return schemeModuleInterface.getAlarmLinkVideo(devCode, channelId, time);
    }

    @ServiceMethodAnno
    public AlarmSchemeLinkInfo getAlarmLinkInfo(String devCode, int channelId, long time) {
        return schemeModuleInterface.getAlarmLinkInfo(devCode, channelId, time);
    }

    @ServiceMethodAnno
    public boolean loadScheme(int schemeId) throws BusinessException {
        return schemeModuleInterface.loadScheme(schemeId);
    }

    @ServiceMethodAnno
    public SchemeBaseInfo getSchemeBaseInfo(int schemeId) throws BusinessException {
        return schemeModuleInterface.getSchemeBaseInfo(schemeId);
    }
}
