/*
 * Gives callers a singleton entry point to the scheme module: asynchronous wrappers that run a
 * module call inside a BaseRunnable and report to the caller's BaseHandler, plus a few direct
 * synchronous getters. The first getInstance creates SchemeModuleImpl and calls its init, which
 * registers for pushes and starts the queue thread, so touching the proxy is enough to start the
 * module. Async results use message what 1 for success and 2 for a false return.
 */
package com.android.business.scheme;

import com.android.business.common.BaseHandler;
import com.android.business.common.BaseRunnable;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.entity.AlarmSchemeDetail;
import com.android.business.entity.AlarmSchemeLinkVideo;
import com.android.business.entity.AlarmSchemeSource;
import com.android.business.entity.SchemeBaseInfo;
import com.android.business.exception.BusinessException;

import java.util.ArrayList;
import java.util.List;

public class SchemeModuleProxy {
    static class Instance {
        static SchemeModuleProxy instance = new SchemeModuleProxy();
    }

    public static SchemeModuleProxy getInstance() {
        return Instance.instance;
    }

    /**
     * Set once in the constructor and also handed out by getBusiness.
     */
    SchemeModuleInterface mSchemeModule = null;

    SchemeModuleProxy() {
        mSchemeModule = SchemeModuleImpl.getInstance();
        try {
            mSchemeModule.init();
        } catch (BusinessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除方案
     */
    public void asynDelScheme(int schemeId, BaseHandler handler) {
        // Posts 1 when the server deletion returned 0 and the cached entry was removed, otherwise
        // 2.
        new BaseRunnable(handler) {

            @Override
            public void doBusiness() throws BusinessException {
                boolean delScheme = mSchemeModule.delScheme(schemeId);
                handler.obtainMessage((delScheme) ? 1 : 2)
                .sendToTarget();
            }
        };
    }

    /**
     * 获取设备的联动
     */
    public void asynGetAlarmLinkVideo(final String alarmSrc, final int alarmType, final long iAlarmTime, BaseHandler handler) {
        // Videos whose channel cannot be resolved to a device or channel are dropped before the
        // list is posted as obj with what 1. A null result becomes an empty list, so the handler
        // never receives null.
        new BaseRunnable(handler) {

            @Override
            public void doBusiness() {
                List<AlarmSchemeLinkVideo> alarmLinkVideo = mSchemeModule.getAlarmLinkVideo(alarmSrc, alarmType, iAlarmTime);
                if (alarmLinkVideo == null) {
                    alarmLinkVideo = new ArrayList<AlarmSchemeLinkVideo>();
                }
                if (alarmLinkVideo.size() > 0) {
                    // Walks backwards so that removing index i does not shift entries not yet
                    // checked. The list is the one held by the cached scheme source, so removals
                    // also shrink it.
                    for (int i = alarmLinkVideo.size() - 1; i >= 0; i--) {
                        try {
                            ChannelModuleProxy.getInstance().getDevicByChnlID(alarmLinkVideo.get(i).codeChannelId);
                            ChannelModuleProxy.getInstance().getChannel(alarmLinkVideo.get(i).codeChannelId);
                        } catch (BusinessException e) {
                            alarmLinkVideo.remove(i);
                            e.printStackTrace();
                        }
                    }
                }
                handler.obtainMessage(1, alarmLinkVideo).sendToTarget();
            }
        };
    }

    /**
     * 加载方案
     */
    public void asynLoadScheme(final int shemeDBId, BaseHandler baseHandler) {
        new BaseRunnable(baseHandler) {

            @Override
            public void doBusiness() throws BusinessException {
                // loadScheme returns true or throws, so a failed load surfaces as an exception
                // rather than as message 2.
                boolean loadScheme = mSchemeModule.loadScheme(shemeDBId);
                baseHandler.obtainMessage((loadScheme) ? 1 : 2)
                .sendToTarget();
            }
        };
    }

    /**
     * 加载方案列表
     */
    public void asynLoadSchemeList(BaseHandler baseHandler) {
        new BaseRunnable(baseHandler) {

            @Override
            public void doBusiness() throws BusinessException {
                mSchemeModule.loadSchemeList();
                // Posts 1 only after every scheme has loaded; a throw from loadSchemeList skips
                // this post.
                baseHandler.obtainMessage(1).sendToTarget();
            }
        };
    }

    /**
     * 修改方案状态
     */
    public void asynSwitchSchemeState(final int schemeId, final AlarmSchemeDetail.SchemeStateEnum state, BaseHandler baseHandler) {
        new BaseRunnable(baseHandler) {

            @Override
            public void doBusiness() throws BusinessException {
                // switchSchemeState returns true or throws, so a refused switch surfaces as an
                // exception rather than as message 2.
                boolean switchSchemeState = mSchemeModule.switchSchemeState(schemeId, state);
                int mess = (switchSchemeState) ? 1 : 2;
                baseHandler.obtainMessage(mess).sendToTarget();
            }
        };
    }

    /**
     * 获取所有的方案基本信息
     */
    public List<SchemeBaseInfo> getBaseSchemeList() throws BusinessException {
        return mSchemeModule.getBaseSchemeList();
    }

    public SchemeModuleInterface getBusiness() {
        return mSchemeModule;
    }

    /**
     * 获取方案联动的设备集合
     */
    public List<AlarmSchemeSource> getSchemeAlarmSource(int schemeDBId) throws BusinessException {
        return mSchemeModule.getSchemeAlarmSource(schemeDBId);
    }

    /**
     * 获取方案基本信息
     */
    public SchemeBaseInfo getSchemeBaseInfo(int schemeDBId) throws BusinessException {
        return mSchemeModule.getSchemeBaseInfo(schemeDBId);
    }

}
