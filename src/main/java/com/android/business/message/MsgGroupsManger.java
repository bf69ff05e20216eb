/*
 * Keeps the set of alarm message groups and routes alarm pushes into them, as a push watcher. The
 * caller must call init first: it stores the context, optionally registers for alarm pushes, and
 * starts a handler thread and two consumer threads. notify sorts each push by its command code.
 * Group rebuilds are posted to the handler thread, alarm, picture, handling and face pushes go to
 * one queue, stay-number rule changes go to a second queue, and subscribe-status changes are
 * handled inline. The group list is guarded by lock and the rule cache by lock_rule. Most lookups
 * by id or alarm name go through MsgGroupFactory, while the list serves group listings and
 * searches by message id.
 */
package com.android.business.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.business.AlarmStayNumberRuleInfo;
import com.android.business.adapter.DataAdapterImpl;
import com.android.business.common.ActionDelayBroadCast;
import com.android.business.common.BroadCase;
import com.android.business.common.CommonModuleProxy;
import com.android.business.common.PushMessageCode;
import com.android.business.cusfilter.ICustomMatcher;
import com.android.business.entity.AlarmConfirmInfo;
import com.android.business.entity.AlarmEventType;
import com.android.business.entity.AlarmGroupType;
import com.android.business.entity.AlarmHandleInfo;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.entity.AlarmSubscribeStatus;
import com.android.business.entity.MsgGroupInfo;
import com.android.business.entity.UserInfo;
import com.android.business.entity.passenger.PassengerRuleInfo;
import com.android.business.exception.BusinessException;
import com.android.business.group.GroupModuleInterface;
import com.android.business.group.GroupModuleProxy;
import com.android.business.message.group.IMsgGroup;
import com.android.business.message.group.MsgGroupFactory;
import com.android.business.push.export.PushModuleProxy;
import com.android.business.push.export.PushWatcher;
import com.android.business.user.UserModuleProxy;
import com.android.dahua.dhcommon.util.CaptureHelper;
import com.android.dahua.dhcommon.util.JsonUtils;
import com.velvara.business.AlarmApi;
import com.velvara.business.AlarmManager2;
import com.velvara.logmodule.LogHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single shared instance that reacts to pushes through notify and serves group queries to
 * callers.
 */
public class MsgGroupsManger extends PushWatcher {
    private final static String TAG = MsgGroupsManger.class.getSimpleName();
    /**
     * volatile is needed so the double-checked locking in getInstance never hands out a reference
     * to an instance that is only partly built.
     */
    private static volatile MsgGroupsManger instance = null;
    private AlarmApi alarmGroupInterface = AlarmManager2.getInstance();
    private GroupModuleInterface groupModuleInterface = GroupModuleProxy.getInstance().getBusiness();
    /**
     * Monitor for msgGroupList; it is reentrant, so createAlarmGroups can take it again while
     * getAllBaseMsgGroups already holds it.
     */
    private final byte[] lock = new byte[0];
    /**
     * Monitor for alarmRuleInfos, covering adds, removals, renames and the wholesale replacement
     * in queryAlarmRules.
     */
    private final byte[] lock_rule = new byte[0];
    /**
     * Holds the visible groups built by createAlarmGroups. It is cleared and refilled in place, so
     * the field reference stays the same across rebuilds.
     */
    private List<IMsgGroup> msgGroupList = new ArrayList<IMsgGroup>();

    /**
     * Local cache of stay-number rules. Rule pushes edit it, and queryAlarmRules replaces it with
     * the cloud result.
     */
    private List<PassengerRuleInfo> alarmRuleInfos = new ArrayList<PassengerRuleInfo>();

    /**
     * Initialised with 500 only when init registers for pushes. Each send passes the group id as a
     * key next to the action.
     */
    private ActionDelayBroadCast delayBroadCast = new ActionDelayBroadCast();

    /**
     * notify on the push thread is the producer and newMsgDealThread is the single consumer, so
     * alarm pushes are processed one at a time in arrival order.
     */
    private LinkedBlockingDeque<InnerMsg> newMsgDeque = new LinkedBlockingDeque<>();

    /**
     * Kept separate from newMsgDeque so that rule changes never wait behind slow alarm processing.
     */
    private LinkedBlockingDeque<InnerMsg> alarmRuleMsgDeque = new LinkedBlockingDeque<>();

    private Thread newMsgDealThread;

    private Thread newAlarmRuleThread;

    private final static String NotifyMsgId = "msgId";
    private final static String NotifyMsgGroupId = "msgGroupId";

    /**
     * The second null check inside the class lock stops two threads that both saw null from each
     * building an instance.
     */
    public static MsgGroupsManger getInstance() {
        if (instance == null) {
            synchronized (MsgGroupsManger.class) {
                if (instance == null) {
                    instance = new MsgGroupsManger();
                }
            }
        }
        return instance;

    }

    /**
     * Set by init and read by the worker threads and broadcasts; it stays null until init runs.
     */
    Context context;

    /**
     * 初始化
     *
     * @param registerPush 是否监听Push
     */
    public boolean init(Context context, boolean registerPush) {
        // With registerPush false, no alarm pushes arrive and delayBroadCast is never initialised,
        // but the worker threads below are still started.
        if (registerPush) {
            PushModuleProxy.getInstance().addAlarmWatcher(this);
            delayBroadCast.init(500);
        }
        this.context = context;
        alarmGroupInterface.init(context);

        // The looper thread behind msgHandler. notify uses it to run createAlarmGroups off the
        // push thread, one rebuild at a time.
        HandlerThread handlerThread = new HandlerThread("AlarmMsgHandlerThread");
        handlerThread.start();
        msgHandler = new Handler(handlerThread.getLooper());
        startMsgHandleThread();
        return true;

    }

    /**
     * Null until init; notify posts rebuild tasks to it.
     */
    private Handler msgHandler;

    /**
     * 获取1＋N个告警消息列表
     */
    public List<MsgGroupInfo> getAllBaseMsgGroups() {
        // Builds the groups lazily on first use. It returns null, not an empty list, when no
        // visible group could be built.
        synchronized (lock) {
            if (CaptureHelper.isEmpty(msgGroupList)) {
                createAlarmGroups();
            }
            if (!CaptureHelper.isEmpty(msgGroupList)) {
                List<MsgGroupInfo> infoList = new ArrayList<MsgGroupInfo>();
                for (IMsgGroup group : msgGroupList) {
                    infoList.add(group.getData());
                }
                return infoList;
            } else {
                return null;
            }
        }
    }

    /**
     * 获取订阅的消息列表
     */
    public List<MsgGroupInfo> getSubscribeMsgGroups() {
        // Unlike getAllBaseMsgGroups this never builds the groups. It returns null when the list
        // is empty and an empty list when groups exist but none is subscribed.
        synchronized (lock) {
            if (!CaptureHelper.isEmpty(msgGroupList)) {
                List<MsgGroupInfo> infoList = new ArrayList<MsgGroupInfo>();
                for (IMsgGroup group : msgGroupList) {
                    if (group.isSubscribe()) {
                        infoList.add(group.getData());
                    }
                }
                return infoList;
            } else {
                return null;
            }
        }
    }

    /**
     * 获取未读消息个数
     */
    public int getUnReadMessageCounts(String groupId) {
        // An unknown group id yields 0 instead of an exception, unlike the methods that go through
        // getMsgGroup.
        IMsgGroup group = MsgGroupFactory.getInstance().getMsgGroup(groupId);
        if (group == null) {
            return 0;
        }
        return group.getUnReadMessageCounts();

    }

    /**
     * 获取所有未处理的报警
     */
    public List<AlarmMessageInfo> getUndealAlarmList(String groupId, boolean refresh)
            throws BusinessException {
        IMsgGroup msgGroup = getMsgGroup(groupId);
        if (msgGroup == null) {
            throw new BusinessException(5);
        }
        return msgGroup.getUndealMsgList(refresh);
    }

    /**
     * 获取消息处理流程
     */
    public List<AlarmHandleInfo> getAlarmProcedures(String alarmId) {
        return DataAdapterImpl.getInstance().getAlarmProcedures(alarmId);
    }

    /**
     * 获取已处理的告警消息列表
     */
    public List<AlarmMessageInfo> getDealedAlarmList(String groupId,boolean refresh) throws BusinessException{
        // getMsgGroup throws BusinessException(5) for an unknown id, so the returned group is
        // never null here.
        return getMsgGroup(groupId).getDealedMsgList(refresh);
    }

    /**
     * 处理或者取消指定的告警消息
     *
     * @param confirmInfo ,当取消认领的时候可传空
     */
    public boolean dealAlarm(AlarmMessageInfo info, AlarmConfirmInfo confirmInfo)
            throws BusinessException {
        if (info == null) {
            throw new BusinessException(10);
        }
        // The group is found from the alarm type through its alarm name. A type with no name or no
        // group gives false without touching any message.
        IMsgGroup msgGroup = getMsgGroupByAlarmType(info.getAlarmType());
        if (msgGroup == null) {
            return false;
        }
        return msgGroup.dealMsg(info, confirmInfo);
    }

    /**
     * 处理或者取消指定的告警消息
     *
     * @param confirmInfo ,当取消认领的时候可传空
     */
    public boolean dealAlarm(String groupId,AlarmMessageInfo info, AlarmConfirmInfo confirmInfo)
            throws BusinessException {
        return getMsgGroup(groupId).dealMsg(info, confirmInfo);
    }

    /**
     * Linear scan under lock; the first group that reports the message id wins.
     */
    private IMsgGroup getMsgGroupByMsgId(String msgId) {
        synchronized (lock) {
            for (IMsgGroup msgInterface : msgGroupList) {
                if (msgInterface.hasMsg(msgId)) {
                    return msgInterface;
                }
            }
            return null;
        }

    }

    /**
     * AlarmApi maps a numeric alarm type to a name, and that name is the factory key for the
     * group; an empty name gives null.
     */
    private IMsgGroup getMsgGroupByAlarmType(int alarmType) {
        String alarmName = alarmGroupInterface.getAlarmName(alarmType);
        if (TextUtils.isEmpty(alarmName)) {
            return null;
        }
        return MsgGroupFactory.getInstance().getMsgGroup(alarmName);

    }

    /**
     * 根据ID获取告警消息
     */
    public AlarmMessageInfo getMsgById(String groupId, String msgId) {
        IMsgGroup msgGroup = MsgGroupFactory.getInstance().getMsgGroup(groupId);
        if (msgGroup == null) {
            return null;
        }
        return msgGroup.getMsg(msgId);

    }

    /**
     * 订阅组消息
     */
    public void setSubscribeGroupMsg(String groupId, boolean isSubscribe)
            throws BusinessException {
        // Both branches resolve the group through getMsgGroup, so an unknown id throws before any
        // subscription state changes.
        if (isSubscribe) {
            getMsgGroup(groupId).subscribe();
        } else {
            getMsgGroup(groupId).cancelSubscribe();
        }
    }

    /**
     * 是否订阅了消息
     */
    public boolean isSubscribeNewMsg(String groupId) throws BusinessException {
        return getMsgGroup(groupId).isSubscribe();
    }

    /**
     * 根据ID获取MsgGroup
     */
    public IMsgGroup getMsgGroup(String groupId) throws BusinessException {
        // Shared by most public methods to turn an unknown id into BusinessException(5) instead of
        // a null group.
        IMsgGroup msgGroup = MsgGroupFactory.getInstance().getMsgGroup(groupId);
        if (msgGroup == null) {
            throw new BusinessException(5);
        }
        return msgGroup;
    }


    /**
     * Each thread loops on a blocking take until it is interrupted. The InterruptedException
     * raised out of take leaves the while loop and ends the thread.
     */
    private void startMsgHandleThread() {

        newMsgDealThread = new Thread("MSGGroupsMsgHandleThread") {
            @Override
            public void run() {
                InnerMsg innerMsg = null;
                try {
                    while (true) {

                        // Blocks while the queue is empty. An interrupt, whether arriving during
                        // the wait or set earlier, makes take throw and stop the loop.
                        innerMsg = newMsgDeque.take();
                        dealNewMsgOnInnerThread(innerMsg);

                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        newMsgDealThread.start();

        newAlarmRuleThread = new Thread("MSGPassengerAlarmRuleThread") {

            @Override
            public void run() {
                InnerMsg innerMsg = null;
                try {
                    while (true) {
                        innerMsg = alarmRuleMsgDeque.take();

                        // Caught inside the loop so that one rule message that fails does not end
                        // the rule thread.
                        try {
                            modifyAlarmStayRules(innerMsg);
                        } catch (BusinessException e) {
                            e.printStackTrace();
                        }

                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        };
        newAlarmRuleThread.start();
    }

    /**
     * The threads finish the message in hand and then exit on their next take, because the
     * interrupt flag stays set until take throws.
     */
    private void stopMsgHandleThread() {
        if (newMsgDealThread != null && newMsgDealThread.isAlive()) {
            newMsgDealThread.interrupt();
            newMsgDealThread = null;
        }
        if (newAlarmRuleThread != null && newAlarmRuleThread.isAlive()) {
            newAlarmRuleThread.interrupt();
            newAlarmRuleThread = null;

        }
    }

    /**
     * The command code picks the handler, and codes not listed are silently dropped. The context
     * used is the field set by init.
     */
    private void dealNewMsgOnInnerThread(InnerMsg newDealMsg) {

        if (newDealMsg.msgCmd == PushMessageCode.DPSDK_CMD_REPORT_ALARM.getValue()) {
            handleNewMsgNotify(context, newDealMsg.msgContent);
        } else if (newDealMsg.msgCmd == PushMessageCode.DPSDK_CMD_REPORT_ALARM_PICTURE.getValue()) {
            handleAlarmPictureMsgNotify(context, newDealMsg.msgContent);

        } else if (newDealMsg.msgCmd == PushMessageCode.CMD_ALARM_HANDLE_MESSAGE.getValue()) {
            dealMsgHandleNotify(context, newDealMsg.msgContent);

        } else if (newDealMsg.msgCmd == PushMessageCode.CMD_NOTIFY_FACE_INFO.getValue()) {
            handleFaceAlarmMsgNotify(context, newDealMsg.msgContent);
        }

    }

    /**
     * Each branch updates the cache under lock_rule and then broadcasts outside the lock, so
     * receivers can query the rules without blocking on this thread.
     */
    private void modifyAlarmStayRules(InnerMsg innerMsg) throws BusinessException {
        if (innerMsg.msgCmd == PushMessageCode.CMD_ADD_STAY_NUMBER_RULE.getValue()) {
            // A payload that parses to null ends processing with no cache change and no broadcast.
            PassengerRuleInfo ruleInfo =
                    JSON.parseObject(innerMsg.msgContent, PassengerRuleInfo.class);
            if (ruleInfo == null) {
                return;
            }
            synchronized (lock_rule) {
                alarmRuleInfos.add(ruleInfo);
            }
            Bundle bundle = new Bundle();
            bundle.putInt("ruleId", ruleInfo.getRuleId());
            BroadCase.send("ALARM_ADD_STAR_NUMBER_RULE", bundle, context);
        } else if (innerMsg.msgCmd == PushMessageCode.CMD_DELETE_STAY_NUMBER_RULES.getValue()) {

            JSONArray ruleIdListArray = null;
            try {
                // The ids come from the "ruleIds" array; for example {"ruleIds":[3,7]} gives the
                // list [3,7].
                ruleIdListArray = new JSONObject(innerMsg.msgContent).optJSONArray("ruleIds");

                ArrayList<Integer> ruleIdList = new ArrayList<>();
                for (int i = 0; i < ruleIdListArray.length(); i++) {
                    ruleIdList.add(ruleIdListArray.getInt(i));
                }
                synchronized (lock_rule) {

                    // The loop walks backwards so that removing by index never shifts an unvisited
                    // element. With cached ids [3,5,7] and delete ids [3,7], index 2 goes, index 1
                    // stays and index 0 goes, leaving [5].
                    for (int i = alarmRuleInfos.size() - 1; i >= 0; i--) {
                        PassengerRuleInfo ruleInfo = alarmRuleInfos.get(i);
                        if (ruleIdList.contains(ruleInfo.getRuleId())) {
                            alarmRuleInfos.remove(i);
                        }
                    }
                }
                Bundle bundle = new Bundle();
                // The broadcast carries every requested id, including ids that were not in the
                // cache.
                bundle.putIntegerArrayList("ruleIds", ruleIdList);
                BroadCase.send("ALARM_DELETE_STAR_NUMBER_RULE", bundle, context);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (innerMsg.msgCmd == PushMessageCode.CMD_UPDATE_STAY_NUMBER_RULE.getValue()) {
            PassengerRuleInfo ruleInfo =
                    JSON.parseObject(innerMsg.msgContent, PassengerRuleInfo.class);
            if (ruleInfo == null) {
                return;
            }
            // Only the name is copied onto the cached rule. An id with no match leaves the cache
            // unchanged, but the update broadcast is still sent.
            synchronized (lock_rule) {
                for (PassengerRuleInfo info : alarmRuleInfos) {
                    if (info.getRuleId() == ruleInfo.getRuleId()) {
                        info.setRuleName(ruleInfo.getRuleName());
                        break;
                    }
                }
            }
            Bundle bundle = new Bundle();
            bundle.putInt("ruleId", ruleInfo.getRuleId());
            BroadCase.send("ALARM_UPDATE_STAR_NUMBER_RULE", bundle, context);
        }
    }

    /**
     * Each comma-separated alarm code is applied to both face-related groups; for example "a,b"
     * leads to four updateFaceMsg calls.
     */
    private void handleFaceAlarmMsgNotify(Context context, String msgContent) {
        try {
            JSONObject jsonObject = new JSONObject(msgContent);
            String alarmCode = jsonObject.optString("alarmCode");
            if (TextUtils.isEmpty(alarmCode)) {
                return;
            }
            String[] alarmCodes = alarmCode.split(",");
            // The length check matters: a code made only of commas, such as ",", splits into an
            // empty array.
            if (alarmCodes.length > 0) {

                final String[] faceTypes =
                        new String[] { AlarmGroupType.PERSON_TYPE, AlarmGroupType.FACE_RECOGNIZE };
                IMsgGroup msgGroup;
                for (String alarmCodeValue : alarmCodes) {
                    for (String faceYype : faceTypes) {
                        try {
                            msgGroup = getMsgGroup(faceYype);
                            if (msgGroup != null) {
                                msgGroup.updateFaceMsg(alarmCodeValue, jsonObject);
                            }
                        } catch (BusinessException e) {
                            e.printStackTrace();
                            continue;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * The handling record is parsed and its alarm type selects the group. A broadcast is sent only
     * when the group returns the message it updated.
     */
    private void dealMsgHandleNotify(Context context, String msgContent) {

        AlarmHandleInfo alarmHandleInfo = JsonUtils.parse(msgContent, AlarmHandleInfo.class);
        IMsgGroup msgGroup = getMsgGroupByAlarmType(alarmHandleInfo.getAlarmType());
        if (msgGroup == null) {
            return;
        }
        AlarmMessageInfo alarmMessageInfo = null;
        try {
            alarmMessageInfo = msgGroup.updateHandleState(alarmHandleInfo);
        } catch (BusinessException e) {
            e.printStackTrace();
            return;
        }
        if (alarmMessageInfo == null) {
            return;
        }
        Bundle data = new Bundle();
        // The receiver gets both the group id and the alarm id so it can refresh exactly that
        // message.
        data.putString(NotifyMsgGroupId, msgGroup.getId());
        data.putString(NotifyMsgId, alarmMessageInfo.getAlarmId());
        try {
            delayBroadCast
                    .send("MESSAGE_ACTION_MSG_GROUP_HANDLE_MESSAGE", msgGroup.getId(), data, context);
        } catch (BusinessException e) {
            e.printStackTrace();
        }
    }

    /**
     * The alarm type is preferred for finding the group, with a search of the loaded groups by
     * alarm id as the fallback. If the JSON fails to parse, alarmType stays 0 and msgId stays
     * null, so the method returns at the empty check.
     */
    private void handleAlarmPictureMsgNotify(Context context, String msgContent) {
        String msgId = null;
        int alarmType = 0;
        try {

            JSONObject picJson = new JSONObject(msgContent);
            msgId = picJson.optString("alarmID");
            alarmType = picJson.optInt("alarmType");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        IMsgGroup msgGroup;
        // optInt yields 0 when the field is missing, which sends the lookup to the message-id
        // search.
        if (alarmType > 0) {
            msgGroup = getMsgGroupByAlarmType(alarmType);
        } else {
            if (TextUtils.isEmpty(msgId)) {
                return;
            }
            msgGroup = getMsgGroupByMsgId(msgId);
        }
        if (msgGroup == null) {
            return;
        }
        try {
            msgGroup.updateMsgPic(msgId, msgContent);
        } catch (BusinessException e) {
            e.printStackTrace();
        }

    }

    /**
     * A tree filter bound to one group id. Channel and device checks are answered by AlarmManager2
     * against that group.
     */
    private static class TreeMatch implements ICustomMatcher {
        private String mMsgGroupId;

        TreeMatch(String msgGroupId) {
            mMsgGroupId = msgGroupId;
        }

        @Override
        public boolean isChannelMatch(String channelId) {
            return AlarmManager2.getInstance().hasAccess(mMsgGroupId, channelId);
        }

        @Override
        public boolean isDeviceMatch(String deviceId) {
            return AlarmManager2.getInstance().hasPermission(mMsgGroupId, deviceId);
        }
    }

    /**
     * Parses the alarm type, sends the two special types to GPS handling, and otherwise parses,
     * stores and announces the alarm in its group.
     */
    private void handleNewMsgNotify(Context context, String msgContent) {
        JSONObject jsonObj;
        int alarmType;
        try {
            jsonObj = new JSONObject(msgContent);
            alarmType = jsonObj.optInt("alarmType");
        } catch (JSONException e) {
            // Content that is not valid JSON is logged as raw text and dropped.
            LogHelper.print(msgContent);
            return;
        }
        // The name is resolved before the special case because the GPS branch also finds its group
        // by name.
        String alarmName = alarmGroupInterface.getAlarmName(alarmType);
        // GPS报警单独分发
        if (alarmType == 8 || alarmType == 2022) {
            IMsgGroup msgGroup = MsgGroupFactory.getInstance().getMsgGroup(alarmName);
            if (msgGroup != null) {
                try {
                    AlarmMessageInfo alarmMessageInfo = msgGroup.parseJsonMsg(msgContent);
                    // 解析GPS 对车进行定位
                    GPSAlarmManager.getInstance().dispatchGPSAlarm(context, alarmMessageInfo);
                } catch (BusinessException e) {
                    e.printStackTrace();
                }
            }
            // Returning here means these alarms are never added to a group list or announced
            // through the new-message broadcast.
            return;
        }
        if (TextUtils.isEmpty(alarmName)) {
            return;
        }
        IMsgGroup msgGroup = MsgGroupFactory.getInstance().getMsgGroup(alarmName);
        if (msgGroup == null) {
            return;
        }
        try {
            AlarmMessageInfo alarmMessageInfo = msgGroup.parseJsonMsg(msgContent);
            if (alarmMessageInfo == null) {
                return;
            }
            // The message is stored before the broadcast, so receivers that read the group already
            // see it.
            msgGroup.addNewMsg(alarmMessageInfo);
            Bundle data = new Bundle();
            data.putString(NotifyMsgGroupId, msgGroup.getId());
            data.putInt("Key_ALARM_TYPE", alarmMessageInfo.getAlarmType());
            data.putString("Key_ALARM_NAME", alarmMessageInfo.getName());
            data.putString("Key_ALARM_CODE", alarmMessageInfo.getAlarmId());

            // Delayed broadcast keyed by the group id, carrying the group, alarm type, name and
            // alarm id.
            delayBroadCast
                    .send("MESSAGE_ACTION_MSG_GROUP_NEW_MESSAGE", msgGroup.getId(), data, context);

        } catch (BusinessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads the alarm configuration, rebuilds msgGroupList from the visible groups, and then
     * registers a tree filter for every group, visible or not.
     */
    private void createAlarmGroups() {
        try {
            // A failed load is only logged, and the method goes on with whatever AlarmApi
            // currently holds.
            alarmGroupInterface.load();
        } catch (BusinessException e1) {
            e1.printStackTrace();
        }
        List<MsgGroupInfo> groupList = alarmGroupInterface.getVisibleGroups();
        // An empty result returns before the list is cleared, so the old groups stay and no tree
        // filters are registered.
        if (CaptureHelper.isEmpty(groupList)) {
            return;
        }

        // Clearing and refilling under lock means readers, who also take lock, wait and never see
        // a half-built list.
        synchronized (lock) {
            msgGroupList.clear();
            for (MsgGroupInfo alarmGroupInfo : groupList) {
                try {
                    IMsgGroup msgGroupInterface = MsgGroupFactory.getInstance()
                            .createMsgGroup(context, alarmGroupInfo,
                                    alarmGroupInterface.getAlarmTypeIds(alarmGroupInfo.getId()));
                    // A group with id "100" is still created through the factory but kept out of
                    // msgGroupList. It therefore does not appear in listings, in the message-id
                    // search or in setMaxAlarmMsgCount.
                    if (msgGroupInterface != null && !TextUtils.equals(alarmGroupInfo.getId(), "100")) {
                        msgGroupList.add(msgGroupInterface);
                    }
                } catch (BusinessException e) {
                    // The failure of one group is logged and the remaining groups are still built.
                    LogHelper.error(TAG, "MsgGroup create failed, err : " + e.errorDescription);
                }
            }
        }
        final List<MsgGroupInfo> allGroupList = alarmGroupInterface.getGroups();
        for (MsgGroupInfo groupInfo : allGroupList) {

            // The filter key is "id&name", the same format getMsgGroupTreeKey returns. Device
            // nodes are shown for the DEVICE group or when the global setting asks for them.
            groupModuleInterface.addGroupTreeFilter(
                    String.format("%s&%s", groupInfo.getId(), groupInfo.getName()), false,
                    TextUtils.equals(groupInfo.getId(), AlarmGroupType.DEVICE)
                            || CommonModuleProxy.getInstance().getGroupTreeShowDeviceNode(),
                    alarmGroupInterface.isCustomGroup(groupInfo.getId()),
                    new TreeMatch(groupInfo.getId()));
        }
    }

    /**
     * Runs on the push delivery thread. Heavy work is handed to msgHandler or the queues, and only
     * subscribe-status changes are handled here.
     */
    @Override
    public void notify(Context context, Intent msgIntent, int serialNum, String msgContent,
            String realData) throws BusinessException {
        // 不可直接引用serialNum, 通过PushMessageCode转换判断

        if (serialNum == PushMessageCode.First_Login_Sucess.getValue()
                || serialNum == PushMessageCode.CMD_ALARM_TYPE_CHANGE.getValue()) {
            // Needs msgHandler, so init must have run before the first push arrives.
            msgHandler.post(new Runnable() {

                @Override
                public void run() {
                    createAlarmGroups();
                }
            });

        } else if (serialNum == PushMessageCode.DPSDK_CMD_REPORT_ALARM.getValue()
                || serialNum == PushMessageCode.DPSDK_CMD_REPORT_ALARM_PICTURE.getValue()
                || serialNum == PushMessageCode.CMD_ALARM_HANDLE_MESSAGE.getValue()
                || serialNum == PushMessageCode.CMD_NOTIFY_FACE_INFO.getValue()) {
            // The queued payload is realData, not msgContent; the handlers parse realData.
            InnerMsg newDealMsg = new InnerMsg(serialNum, realData);

            try {
                newMsgDeque.addLast(newDealMsg);
            } catch (IllegalStateException e) {

                LogHelper.error(TAG, "the new MSG deque is Full");
            }
        } else if (serialNum == PushMessageCode.CMD_DELETE_STAY_NUMBER_RULES.getValue()
                || serialNum == PushMessageCode.CMD_ADD_STAY_NUMBER_RULE.getValue()
                || serialNum == PushMessageCode.CMD_UPDATE_STAY_NUMBER_RULE.getValue()) {
            InnerMsg innerMsg = new InnerMsg(serialNum, realData);
            alarmRuleMsgDeque.addLast(innerMsg);

        } else if (serialNum == PushMessageCode.CMD_UPDATE_ALARM_SUBSCRIBE_STATUS.getValue()) {
            AlarmSubscribeStatus alarmSubscribeStatus =
                    new Gson().fromJson(realData, AlarmSubscribeStatus.class);

            if (alarmSubscribeStatus == null) {
                return;
            }
            // Only msgType "1" changes group subscriptions, but the broadcast below is sent for
            // every parsed status.
            if ("1".equals(alarmSubscribeStatus.getMsgType())) {
                setAllGroupSubscribeStatus(alarmSubscribeStatus);
            }
            Bundle data = new Bundle();

            // The whole status object goes into the broadcast as a Serializable extra.
            data.putSerializable("KEY_MESSAGE_SUBSCRIBE_STATUS_CHANGED", alarmSubscribeStatus);

            BroadCase.send("MESSAGE_ACTION_SUBSCRIBE_STATUS_CHANGED", data, context);

        }
    }

    /**
     * Pairs a push command code with its payload on its way through either queue.
     */
    private static class InnerMsg {

        InnerMsg(int msgCmd, String msgContent) {
            this.msgCmd = msgCmd;
            this.msgContent = msgContent;
        }

        int msgCmd;
        String msgContent;
    }

    /**
     * Detaches from push delivery, releases AlarmManager2 and interrupts both consumer threads.
     */
    public void uninit() {
        PushModuleProxy.getInstance().removeWatcher(this);
        PushModuleProxy.getInstance().removeAlarmWatcher(this);
        AlarmManager2.getInstance().release();
        stopMsgHandleThread();

    }

    /**
     * 查询消息列表
     */
    public List<AlarmMessageInfo> queryMulSrcMsgs(String groupId, List<String> devices,
            List<String> channels, long startTime, long endTime, int pageSize,
            List<Integer> alarmTypeList, List<Integer> alarmLevelList, int eventType)
            throws BusinessException {

        // The group keeps the query conditions, so a later queryNextPage on the same group
        // continues this query.
        return getMsgGroup(groupId).queryMulSrcMsgs(devices, channels, startTime, endTime, pageSize,
                alarmTypeList, alarmLevelList, eventType);
    }

    /**
     * 读取下一页
     */
    public List<AlarmMessageInfo> queryNextPage(String groupId) throws BusinessException {
        return getMsgGroup(groupId).queryNextPage();
    }

    /**
     * 我的认领
     */
    public List<AlarmMessageInfo> getMyClaimTask(String groupId, boolean refresh)
            throws BusinessException {
        return getMsgGroup(groupId).getMyClaimTask(refresh);
    }

    /**
     * 设置消息最大个数
     */
    public void setMaxAlarmMsgCount(int max) {
        // The limit is applied only to the groups held in msgGroupList at the time of the call.
        synchronized (lock) {
            for (IMsgGroup group : msgGroupList) {
                group.setMaxAlarmMsgCount(max);
            }
        }
    }

    /**
     * 查询推送规则
     *
     * @param isQueryCloud true 从服务端查询，false 返回本地缓存
     */
    public List<PassengerRuleInfo> queryAlarmRules(boolean isQueryCloud) {
        // A cloud result replaces the cache reference, while a null result keeps the old cache.
        // The cached list object itself is returned, not a copy.
        synchronized (lock_rule) {
            if (isQueryCloud) {
                List<PassengerRuleInfo> rules = null;
                rules = DataAdapterImpl.getInstance().queryAlarmRules();
                if (rules != null) {
                    alarmRuleInfos = rules;
                }
            }
            return alarmRuleInfos;
        }
    }

    /**
     * 查询规则详情
     */
    public PassengerRuleInfo queryAlarmRuleDetailById(int ruleId) {
        return DataAdapterImpl.getInstance().queryAlarmRuleDetailById(ruleId);
    }

    public AlarmStayNumberRuleInfo queryAlarmStayNumberRuleInfo(String httpUrl) {
        return DataAdapterImpl.getInstance().queryAlarmStayNumberRuleInfo(httpUrl);
    }

    /**
     * 获取某个组消息名称
     */
    public String getMsgGroupTreeKey(String msgGroupId) throws BusinessException {
        // Builds the same "id&name" key that createAlarmGroups used to register the group's tree
        // filter.
        MsgGroupInfo groupInfo = alarmGroupInterface.getGroup(msgGroupId);
        if (groupInfo == null) {
            throw new BusinessException(5);
        }
        return String.format("%s&%s", groupInfo.getId(), groupInfo.getName());

    }

    /**
     * 发送一键GPS报警
     *
     * @param latitude     纬度
     * @param longtude     经度
     */
    int sendOneKeyGPSAlarm(double latitude, double longtude) throws BusinessException {
        // Builds a text payload. For example, latitude 30.5, longitude 120.1 and user u give
        // "longitude(120.1)latidude(30.5)height(0)...alarmlevel(1)alarmPerson(u)". The time is
        // sent in seconds.
        String gpsdata = "";
        gpsdata += "longitude(" + longtude + ")";
        gpsdata += "latidude(" + latitude + ")";
        String own = "alarmPerson("
                + UserModuleProxy.instance().getBusiness().getUserInfo().getName() + ")";
        gpsdata += "height(0)angle(0)speed(0)stars(0)antenna(0)orientation(0)alarm(0)alarmlevel(1)"
                + own;
        return DataAdapterImpl.getInstance().sendAlarmToServer(null,
                4901,
                AlarmEventType.ALARM_EVENT_OCCUR.getValue(), System.currentTimeMillis() / 1000, gpsdata);

    }

    /**
     * 发送GPS报警请求
     *
     * @param latitude 纬度
     * @param longtude 经度
     * @return 0
     */
    int sendJsonGPSAlarm(double latitude, double longtude) throws BusinessException {
        // Sends {"gpsInfo":{"longitude":..,"latitude":..},"userId":..,"alarmTime":seconds},
        // leaving out userId when there is no user info. It returns 0 whatever the request does.
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject gpsJson = new JSONObject();
            gpsJson.put("longitude", longtude);
            gpsJson.put("latitude", latitude);
            jsonObject.put("gpsInfo", gpsJson);
            UserInfo userInfo = UserModuleProxy.instance().getBusiness().getUserInfo();
            if (userInfo != null) {
                jsonObject.put("userId", userInfo.userId);
            }
            jsonObject.put("alarmTime", System.currentTimeMillis() / 1000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataAdapterImpl.getInstance().sendGeneralJsonReq("kafka.notifyAlarm", jsonObject,
                4, 0);
        return 0;
    }

    /**
     * 订阅消息推送
     */
    public void setAllGroupSubscribeStatus(AlarmSubscribeStatus alarmSubscribeStatus)
            throws BusinessException {
        // May build the groups as a side effect, through the lazy path in getAllBaseMsgGroups.
        List<MsgGroupInfo> msgGroupInfoList = getAllBaseMsgGroups();
        if (msgGroupInfoList == null) {
            return;
        }
        boolean isSubscribe;
        for (MsgGroupInfo msgGroupInfo : msgGroupInfoList) {
            String groupId = msgGroupInfo.getId();
            isSubscribe = false;
            if ("1".equals(alarmSubscribeStatus.getStatus())) {

                // 1 保持所有组别订阅
                isSubscribe = true;
            } else if ("2".equals(alarmSubscribeStatus.getStatus())) {
                // 2 只保留指定groupData
                String groupIds = alarmSubscribeStatus.getMsgData();
                // Matching is an exact string comparison against the split parts. For example,
                // msgData "1,3" keeps groups 1 and 3 subscribed and cancels all others.
                String[] groupIdArr = groupIds.split(",");

                List<String> groupIdList = Arrays.asList(groupIdArr);

                isSubscribe = groupIdList.contains(groupId);
            } else {
                // 其他状态均取消订阅
                isSubscribe = false;
            }
            // Each group is set in turn. An id unknown to the factory throws from getMsgGroup and
            // leaves the remaining groups unchanged.
            setSubscribeGroupMsg(groupId, isSubscribe);
        }
    }
}
