/*
 * Keeps an in-memory map of alarm schemes keyed by scheme id, and answers alarm-linkage queries
 * from it. Schemes enter the map in two ways: through loadScheme or loadSchemeList, which fetch
 * details from DataAdapterImpl, and through push notifications received in notify, which reload or
 * remove one scheme and then broadcast the change. Each id stored by loadScheme is also queued,
 * and a background thread drains that queue and sends the XML of enabled schemes back to the
 * adapter. The map and the queue each have their own lock object. init must run first: it
 * registers for pushes, fetches the device and channel modules and starts that thread.
 */
package com.android.business.scheme;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.adapter.DataAdapterInterface;
import com.android.business.common.BaseHandler;
import com.android.business.common.BaseRunnable;
import com.android.business.common.BroadCase;
import com.android.business.common.CommonModuleProxy;
import com.android.business.common.PushMessageCode;
import com.android.business.device.ChannelModuleInterface;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.device.DeviceModuleInterface;
import com.android.business.device.DeviceModuleProxy;
import com.android.business.entity.AlarmSchemeDetail;
import com.android.business.entity.AlarmSchemeLinkInfo;
import com.android.business.entity.AlarmSchemeSource;
import com.android.business.entity.SchemeAlarmLevelPeriod;
import com.android.business.entity.SchemeBaseInfo;
import com.android.business.exception.BusinessException;
import com.android.business.push.export.PushModuleProxy;
import com.android.business.push.export.PushWatcher;
import com.android.business.scheme.entity.SchemeBroadCaseKey;
import com.android.business.scheme.entity.SchemeNotifyMsg;
import com.android.dahua.dhcommon.util.JsonUtils;
import com.velvara.logmodule.LogHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Extends PushWatcher so that init can register it with the push module; notify is the only
 * callback overridden here.
 */
public class SchemeManager extends PushWatcher {
    private static final String TAG = SchemeManager.class.getSimpleName();

    private ChannelModuleInterface channelModuleInterface;

    private DeviceModuleInterface deviceModuleInterface;

    /**
     * The holder class creates the single instance the first time getInstance touches it.
     * getInstance is package-private, so code outside the package reaches this object through
     * SchemeModuleImpl.
     */
    static class Instance {
        static SchemeManager instance = new SchemeManager();
    }

    static SchemeManager getInstance() {
        return Instance.instance;
    }

    private byte[] mThreadLock = new byte[0];

    // 方案列表的运行状态
    private byte[] mMapThreadLock = new byte[0];
    /**
     * Every access to the map itself happens inside mMapThreadLock. Loading an id that is already
     * present replaces its entry, which is how updates take effect.
     */
    private HashMap<Integer, AlarmSchemeDetail> mSchemeMap = new HashMap<Integer, AlarmSchemeDetail>();

    /**
     * Guards mUnHandleSchemes for the add in loadScheme and for the copy-and-clear in the
     * background thread. Ids are not deduplicated, so an id queued twice is handled twice.
     */
    private byte[] mUnHandleListThreadLock = new byte[0];

    // 未进行处理的方案
    private List<Integer> mUnHandleSchemes = new ArrayList<Integer>();

    /**
     * Only the alarm-message push command is acted on, and other commands are ignored. Its JSON
     * body is parsed into SchemeNotifyMsg and routed by type.
     */
    @Override
    public void notify(Context context, Intent intent, int command, String jsonClassName, String jsonString) {
        if (PushMessageCode.valueOf(command) == PushMessageCode.DPSDK_CMD_NOTIFY_ALARMMSG) {
            SchemeNotifyMsg schemeNotifyMsg = JsonUtils.parse(jsonString, SchemeNotifyMsg.class);
            HandleSchemeNotify(schemeNotifyMsg, context);
        }
    }

    /**
     * 处理方案增加通知
     *
     * @param schemeID 增加的方案ID
     */
    private void HandleSchemeAddNotify(final int schemeID, final Context context) {
        // 广播事件
        BaseHandler baseHandler = new BaseHandler(Looper.getMainLooper()) {

            // Runs when the worker posts its result. What 1 means loadScheme returned true, and
            // only then is SCHEME_ADD broadcast with the id; what 2 sends nothing.
            @Override
            public void handleBusiness(Message msg) {
                if (msg.what == 1) {
                    Bundle data = new Bundle();
                    data.putInt(SchemeBroadCaseKey.KEY_SCHEME_ADD, schemeID);
                    try {
                        BroadCase.send("SCHEME_ADD", data, context);
                    } catch (BusinessException e) {
                        e.printStackTrace();
                    }

                }
            }
        };
        // Reloads the scheme through loadScheme, which stores the detail and queues the id, then
        // posts 1 or 2 to the handler above, which is built on the main looper.
        new BaseRunnable(baseHandler) {

            @Override
            public void doBusiness() throws BusinessException {
                boolean success = loadScheme(schemeID);
                baseHandler.obtainMessage((success) ? 1 : 2)
                        .sendToTarget();
            }
        };
    }

    /**
     * 处理方案删除通知
     */
    private void HandleSchemeDelNotify(int schemeId, Context context) {
        // Nothing is broadcast unless the id was actually in the map. A delete push for a scheme
        // already removed, for example by delSchemeFromServer, therefore sends no SCHEME_DEL.
        if (!delSchemeInMap(schemeId)) {
            return;
        }
        // 广播事件
        Bundle data = new Bundle();
        data.putInt(SchemeBroadCaseKey.KEY_SCHEME_DEL, schemeId);
        try {
            BroadCase.send("SCHEME_DEL", data, context);
        } catch (BusinessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理方案通知的消息入口
     */
    private void HandleSchemeNotify(SchemeNotifyMsg schemeNotifyMsg, Context context) {
        // Type 4 reloads and announces an added scheme, 5 reloads an updated one, and 6 removes
        // one; any other type is ignored. The id is narrowed to int to match the map keys.
        switch (schemeNotifyMsg.type) {
            case 4:
                HandleSchemeAddNotify((int) schemeNotifyMsg.id, context);
                break;
            case 6:
                HandleSchemeDelNotify((int) schemeNotifyMsg.id, context);
                break;
            case 5:
                HandleSchemeUpdateNotify((int) schemeNotifyMsg.id, context);
                break;
        }
    }

    /**
     * 处理方案更新通知
     */
    private void HandleSchemeUpdateNotify(final int schemeID, final Context context) {
        // 回调线程
        BaseHandler baseHandler = new BaseHandler(Looper.getMainLooper()) {

            // Same flow as the add path, but success broadcasts SCHEME_UPDATE. The whole scheme is
            // refetched, so the new detail replaces the old map entry.
            @Override
            public void handleBusiness(Message msg) {
                if (msg.what == 1) {
                    Bundle data = new Bundle();
                    data.putInt(SchemeBroadCaseKey.KEY_SCHEME_UPDATE, schemeID);
                    try {
                        BroadCase.send("SCHEME_UPDATE", data, context);
                    } catch (BusinessException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // 工作线程
        new BaseRunnable(baseHandler) {

            @Override
            public void doBusiness() throws BusinessException {
                LogHelper.info(TAG, "update notify load " + schemeID);
                boolean success = loadScheme(schemeID);
                baseHandler.obtainMessage((success) ? 1 : 2)
                        .sendToTarget();
            }
        };
    }

    /**
     * 获取报警时间在方案中对应的报警等级，方案未启用时返回0
     */
    private int checkAlarmLevelPeriod(long alarmTime, AlarmSchemeDetail detail) {
        // A state of 0 yields level 0, which getAlarmLinkInfo treats as no match. A scheme that
        // does not divide time uses its default level at every hour.
        if (detail.enumState == 0) {
            return 0;
        }

        if (!detail.bDivideTime) {
            return detail.iDefaultLevel;
        }

        // alarmTime is in epoch seconds and is turned into seconds since local midnight; for
        // example, 08:30:15 gives 8*3600 + 30*60 + 15 = 30615.
        Date mydate = new Date(alarmTime * 1000);
        Calendar c = Calendar.getInstance();
        c.setTime(mydate);
        long timeStamp = c.get(Calendar.HOUR_OF_DAY) * 60 * 60 + c.get(Calendar.MINUTE) * 60 + c.get(Calendar.SECOND);

        List<SchemeAlarmLevelPeriod> listPeriod = detail.getListPeriod();
        if (listPeriod == null) {
            return detail.iDefaultLevel;
        }

        // Periods are checked in list order with both bounds inclusive, so the first period
        // containing the time wins. With 30615 and a period of 28800..36000, that period's level
        // is returned; if no period matches, the default level is used.
        for (SchemeAlarmLevelPeriod levelPeriod : listPeriod) {
            if (timeStamp >= levelPeriod.getBeginTimeStamp() && timeStamp <= levelPeriod.getEndTimeStamp()) {
                return levelPeriod.level;
            }
        }
        return detail.iDefaultLevel;
    }

    private void clearSchemeMap() {
        synchronized (mMapThreadLock) {
            mSchemeMap.clear();
        }
    }

    /**
     * Called only from the background thread. A scheme removed after it was queued is skipped. The
     * detail is read under the lock, but enableScheme runs outside it, so the adapter call does
     * not hold up map readers.
     */
    private boolean dealSchemeTask(int schemeId) {
        AlarmSchemeDetail alarmSchemeDetail = null;
        synchronized (mMapThreadLock) {
            if (!mSchemeMap.containsKey(schemeId)) {
                // 已经不存在
                return true;
            }
            alarmSchemeDetail = mSchemeMap.get(schemeId);
        }

        LogHelper.debug(TAG, "dealSchemeTask " + schemeId);
        enableScheme(alarmSchemeDetail);
        LogHelper.debug(TAG, "dealSchemeTask " + schemeId + " finish");

        return true;
    }

    /**
     * Returns true only when an entry was present, which HandleSchemeDelNotify uses to decide
     * whether to broadcast.
     */
    private boolean delSchemeInMap(int schemeId) {
        synchronized (mMapThreadLock) {
            AlarmSchemeDetail remove = mSchemeMap.remove(schemeId);
            return (remove != null);
        }
    }

    /**
     * Only state 1 sends the scheme XML to the adapter; other states do nothing and return true. A
     * BusinessException is printed and turned into false, which dealSchemeTask ignores.
     */
    private boolean enableScheme(AlarmSchemeDetail alarmSchemeDetail) {
        if (alarmSchemeDetail.enumState == 1) {
            try {
                DataAdapterImpl.getInstance().setSchemeEnable(alarmSchemeDetail.getSchemeXmlData());
            } catch (BusinessException e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    /**
     * Fills strAlarmSrcCoding for each source from its device code, channel, input and alarm type.
     * It also records, through the AlarmSrcType out-parameter, whether the source is a channel.
     */
    private void getAlarmSourceCoding(AlarmSchemeDetail detail) {
        if (detail == null) {
            return;
        }

        List<AlarmSchemeSource> listSource = detail.getAlarmSourceList();
        if (listSource == null) {
            return;
        }

        Iterator<AlarmSchemeSource> iterator = listSource.iterator();
        while (iterator.hasNext()) {
            AlarmSchemeSource src = iterator.next();
            DataAdapterInterface.AlarmSrcType alarmSrcType = new DataAdapterInterface.AlarmSrcType();
            try {
                src.strAlarmSrcCoding = DataAdapterImpl.getInstance().getSourceIdByAlarmType(src.codeAlarmDevice, src.iChl, src.iInput,
                        src.iAlarmType, alarmSrcType);
            } catch (BusinessException e) {
                e.printStackTrace();
            }
            // Sources left with an empty coding are removed from the scheme's own list. When the
            // lookup throws, the field keeps its previous value, so such a source stays only if
            // that value was already non-empty.
            if (TextUtils.isEmpty(src.strAlarmSrcCoding)) {
                iterator.remove();
            } else {
                src.bChannelSrc = alarmSrcType.bChannel;
            }
        }
    }

    /**
     * Sets strAlarmDeviceName from the channel module for channel sources and from the device
     * module otherwise, so bChannelSrc and the coding must be set first. Any exception, including
     * a lookup before init has set the module fields, removes that source.
     */
    private void getAlarmSrcDetail(AlarmSchemeDetail detail) {
        List<AlarmSchemeSource> listSource = detail.getAlarmSourceList();
        if (listSource == null) {
            return;
        }
        Iterator<AlarmSchemeSource> iterator = listSource.iterator();
        while (iterator.hasNext()) {
            AlarmSchemeSource next = iterator.next();
            try {
                if (next.bChannelSrc) {
                    next.strAlarmDeviceName = channelModuleInterface.loadChannel(next.strAlarmSrcCoding).getName();
                } else {
                    next.strAlarmDeviceName = deviceModuleInterface.loadDevice(next.strAlarmSrcCoding).getName();
                }
            } catch (Exception e) {
                iterator.remove();
            }

        }
    }

    /**
     * Copies id, description, name, state and time template into a new SchemeBaseInfo. A null
     * detail throws code 10.
     */
    private SchemeBaseInfo getSchemeBaseInfoFromDetail(AlarmSchemeDetail detail) throws BusinessException {
        if (detail == null) {
            throw new BusinessException(10);
        }
        SchemeBaseInfo schemeBaseInfo = new SchemeBaseInfo();
        schemeBaseInfo.setDbId(detail.schemeDBId);
        schemeBaseInfo.setDesc(detail.schemeDsc);
        schemeBaseInfo.setSchemeName(detail.schemeName);
        schemeBaseInfo.setStatus(detail.enumState);
        schemeBaseInfo.setTemplateId(detail.timeTemplate);
        return schemeBaseInfo;
    }

    private void insertScheme(int schemeId, AlarmSchemeDetail alarmSchemeDetail) {
        synchronized (mMapThreadLock) {
            mSchemeMap.put(schemeId, alarmSchemeDetail);
        }
    }

    private void startAsyUnHandleTask() {
        LogHelper.info(TAG, "startAsyUnHandleTask");
        // The thread loops with no exit condition, and each call to init starts another one.
        new Thread("schemeUnHandleTask") {
            public void run() {
                while (true) {
                    if (mUnHandleSchemes.size() == 0) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    // The queue is copied and cleared under its lock and then handled outside it,
                    // so loadScheme can keep queuing while adapter calls run. Ids queued meanwhile
                    // wait for the next pass.
                    List<Integer> newUnHandleScheme = new ArrayList<Integer>();
                    synchronized (mUnHandleListThreadLock) {
                        newUnHandleScheme.addAll(mUnHandleSchemes);
                        mUnHandleSchemes.clear();
                    }

                    Iterator<Integer> iterator = newUnHandleScheme.iterator();
                    while (iterator.hasNext()) {
                        Integer next = iterator.next();
                        dealSchemeTask(next);
                        iterator.remove();
                    }

                    // With the queue empty, the loop sleeps here and again at the top, so an idle
                    // thread checks the queue about once a second.
                    if (mUnHandleSchemes.size() <= 0) {
                        // 休眠1秒
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

        }.start();
    }

    /**
     * An adapter result of 0 counts as success, and only then is the cached entry removed. No
     * broadcast is sent from here.
     */
    public boolean delSchemeFromServer(int schemeId) throws BusinessException {
        int delScheme = DataAdapterImpl.getInstance().delScheme(schemeId);
        if (delScheme == 0) {
            delSchemeInMap(schemeId);
        }
        return delScheme == 0;
    }

    /**
     * Scans every cached scheme under the map lock, skipping schemes whose level at alarmTime is
     * 0. It then compares sources whose coding and alarm type both match. Example: two matching
     * schemes at levels 2 and 3 give level 3 and that source's link videos. With no match, the
     * freshly constructed info is returned unchanged.
     */
    public AlarmSchemeLinkInfo getAlarmLinkInfo(String alarmSrc, int alarmType, long alarmTime) {
        AlarmSchemeLinkInfo info = new AlarmSchemeLinkInfo();
        synchronized (mMapThreadLock) {
            // 遍历全部方案，取报警等级最高的联动
            int finalLevel = 0;
            for (Map.Entry<Integer, AlarmSchemeDetail> iterator : mSchemeMap.entrySet()) {
                AlarmSchemeDetail scheme = iterator.getValue();
                int levelInfo = checkAlarmLevelPeriod(alarmTime, scheme);

                if (levelInfo == 0) {
                    continue;
                }
                List<AlarmSchemeSource> listSource = scheme.listSource;
                if (listSource == null || listSource.isEmpty()) {
                    continue;
                }
                for (AlarmSchemeSource source : listSource) {
                    if (source == null) {
                        continue;
                    }
                    // 如果报警源一致
                    if (TextUtils.equals(source.strAlarmSrcCoding, alarmSrc) && source.iAlarmType == alarmType) {
                        // The comparison is strict, so two matches at the same level keep
                        // whichever the HashMap yields first.
                        if (finalLevel < levelInfo) {
                            finalLevel = levelInfo;
                            info.bFindAlarmSrc = true;
                            info.alarmLevel = finalLevel;
                            // This is the source's own list, not a copy, so callers that edit it
                            // change the cached scheme.
                            info.alarmLinkVideos = source.listLinkVideo;
                        }
                    }
                }
            }
        }

        return info;
    }

    /**
     * Builds a new list under the map lock with one SchemeBaseInfo per cached scheme, in HashMap
     * order. The list is empty when nothing is loaded.
     */
    public List<SchemeBaseInfo> getBaseSchemeList() throws BusinessException {
        List<SchemeBaseInfo> listResult = new ArrayList<SchemeBaseInfo>();
        synchronized (mMapThreadLock) {
            Set<Map.Entry<Integer, AlarmSchemeDetail>> entrySet = mSchemeMap.entrySet();
            for (Map.Entry<Integer, AlarmSchemeDetail> entry : entrySet) {
                listResult.add(getSchemeBaseInfoFromDetail(entry.getValue()));
            }
        }
        return listResult;
    }

    /**
     * Goes through getSchemeDetail, so an unknown id throws code 5. The returned list is the
     * cached detail's own listSource.
     */
    public List<AlarmSchemeSource> getSchemeAlarmSource(int schemeId) throws BusinessException {
        AlarmSchemeDetail detail = getSchemeDetail(schemeId);
        if (detail != null) {
            return detail.listSource;
        }
        return null;
    }

    public SchemeBaseInfo getSchemeBaseInfo(int schemeId) throws BusinessException {
        AlarmSchemeDetail detail = null;
        synchronized (mMapThreadLock) {
            detail = mSchemeMap.get(schemeId);
        }
        if (detail == null) {
            throw new BusinessException(5);
        }
        return getSchemeBaseInfoFromDetail(detail);
    }

    /**
     * Returns the cached object itself. switchSchemeState changes its enumState through this
     * reference without taking the map lock.
     */
    public AlarmSchemeDetail getSchemeDetail(int schemeId) throws BusinessException {
        AlarmSchemeDetail alarmSchemeDetail = null;
        synchronized (mMapThreadLock) {
            alarmSchemeDetail = mSchemeMap.get(schemeId);
        }
        if (alarmSchemeDetail == null) {
            throw new BusinessException(5);
        }
        return alarmSchemeDetail;
    }

    /**
     * Called once from SchemeModuleProxy's constructor through SchemeModuleImpl. The modules must
     * be set before getAlarmSrcDetail can resolve names.
     */
    public void init() {
        PushModuleProxy.getInstance().addEventWatcher(this);
        deviceModuleInterface = DeviceModuleProxy.getInstance().getBusiness();
        channelModuleInterface = ChannelModuleProxy.getInstance().getBusiness();
        startAsyUnHandleTask();
    }

    /**
     * Steps run as fetch, resolve, store, queue. The entry must be in the map before the id is
     * queued, or dealSchemeTask would find nothing and skip it. A null detail throws code 5 and
     * leaves any existing entry untouched. The method returns true or throws.
     */
    public boolean loadScheme(int schemeId) throws BusinessException {
        AlarmSchemeDetail detail = DataAdapterImpl.getInstance().getSchemeDetail(schemeId);
        if (detail == null) {
            throw new BusinessException(5);
        }
        getAlarmSourceCoding(detail);
        insertScheme(schemeId, detail);
        synchronized (mUnHandleListThreadLock) {
            mUnHandleSchemes.add(schemeId);
        }
        return true;
    }

    public void loadSchemeList() throws BusinessException {
        // The map is emptied first, so schemes no longer on the server disappear, and a null list
        // leaves it empty. Each scheme is loaded and then announced with SCHEME_ADD_BY_QUERY; if
        // loadScheme throws, the loop stops and only the schemes loaded so far remain.
        clearSchemeMap();
        List<SchemeBaseInfo> listSchemeBaseInfo = DataAdapterImpl.getInstance().getSchemeList();

        if (listSchemeBaseInfo == null) {
            return;
        }

        for (SchemeBaseInfo baseInfo : listSchemeBaseInfo) {
            loadScheme(baseInfo.getDbId());
            Bundle data = new Bundle();
            data.putInt(SchemeBroadCaseKey.KEY_SCHEME_ADD_BY_QUERY, baseInfo.getDbId());
            try {
                BroadCase.send("SCHEME_ADD_BY_QUERY", data, CommonModuleProxy.getInstance().getEnvironmentInfo().getApplication());
            } catch (BusinessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Needs the scheme cached (code 5 otherwise) and a time template above 0 (code 9001). The
     * whole scheme is saved with the new state's ordinal, and a non-zero result throws code 2
     * carrying that result. Only success updates the cached enumState; the XML is not re-sent and
     * the id is not queued.
     */
    public boolean switchSchemeState(int schemeId, AlarmSchemeDetail.SchemeStateEnum state) throws BusinessException {
        AlarmSchemeDetail alarmSchemeDetail = getSchemeDetail(schemeId);
        if (alarmSchemeDetail.timeTemplate <= 0) {
            throw new BusinessException(9001);
        }
        int saveScheme = DataAdapterImpl.getInstance().saveScheme(schemeId, alarmSchemeDetail.schemeName, alarmSchemeDetail.timeTemplate,
                state.ordinal(), alarmSchemeDetail.schemeDsc, alarmSchemeDetail.getSchemeXmlData());

        if (saveScheme != 0) {
            throw new BusinessException(2, saveScheme);
        }

        if (saveScheme == 0) {
            alarmSchemeDetail.enumState = state.ordinal();
        }
        return true;
    }

}
