/*
 * Exposes the alarm-message module as one lazily created shared instance that mostly forwards
 * calls to a group manager, a data adapter and a config manager. Group queries, alarm handling,
 * GPS alarm sending and per-group subscription flags go to the group manager, alarm and face
 * details come from the adapter, and the alarm-type white list goes to the config manager. Only
 * two areas hold their own logic. Finding a source's newest alarm checks local undealt alarms
 * before asking the adapter. Reading or writing subscription status branches on the platform
 * protocol version: above zero the platform is asked, otherwise the status is built from, or
 * applied to, the local per-group flags.
 */
package com.android.business.message;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.business.AlarmStayNumberRuleInfo;
import com.android.business.adapter.DataAdapterImpl;
import com.android.business.adapter.DataAdapterInterface;
import com.android.business.entity.AlarmConfirmInfo;
import com.android.business.entity.AlarmHandleInfo;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.entity.AlarmSubscribeStatus;
import com.android.business.entity.MsgGroupInfo;
import com.android.business.entity.passenger.PassengerRuleInfo;
import com.android.business.exception.BusinessException;
import com.android.business.message.group.IMsgGroup;
import com.android.business.user.UserModuleProxy;
import com.velvara.business.AlarmHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MessageModuleImpl implements MessageModuleInterface {
    /**
     * Marked volatile so that the double-checked locking in getInstance never hands another thread
     * a reference to a half-built instance.
     */
    private static volatile MessageModuleImpl _MessageModuleImpl = null;
    private MsgGroupsManger msgGroupsManger;
    private DataAdapterInterface dataAdapterInterface;
    private MsgConfigManger msgConfigManger;

    /**
     * Each collaborator is fetched once here and kept for the life of the shared instance, so
     * every later call reuses the same managers.
     */
    private MessageModuleImpl() {
        msgGroupsManger = MsgGroupsManger.getInstance();
        dataAdapterInterface = DataAdapterImpl.getInstance();
        msgConfigManger = MsgConfigManger.getInstance();

    }

    public static MessageModuleImpl getInstance() {

        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from each building an instance.
        if (_MessageModuleImpl == null) {
            synchronized (MessageModuleImpl.class) {
                if (_MessageModuleImpl == null) {
                    _MessageModuleImpl = new MessageModuleImpl();
                }
            }

        }

        return _MessageModuleImpl;
    }

    @Override
    public List<MsgGroupInfo> getAllBaseMsgGroups() {
        return msgGroupsManger.getAllBaseMsgGroups();
    }

    @Override
    public List<MsgGroupInfo> getSubscribeBaseMsgGroups() {
        return msgGroupsManger.getSubscribeMsgGroups();
    }

    @Override
    public List<AlarmMessageInfo> getGroupUndealMsgs(String msgGroupId, boolean isSubGroup)
            throws BusinessException {
        return msgGroupsManger.getUndealAlarmList(msgGroupId, isSubGroup);
    }

    @Override
    public List<AlarmMessageInfo> getGroupMyClaimMsgs(String msgGroupId, boolean isSubGroup)
            throws BusinessException {
        return msgGroupsManger.getMyClaimTask(msgGroupId, isSubGroup);
    }

    @Override
    public List<AlarmMessageInfo> getGroupDealedMsgs(String msgGroupId, boolean isSubGroup)
            throws BusinessException {
        return msgGroupsManger.getDealedAlarmList(msgGroupId, isSubGroup);

    }

    @Override
    public AlarmMessageInfo getLastAlarmBySourceId(String sourceId) throws BusinessException {
        // Only undealt alarms of base groups are searched, with sub groups excluded through the
        // false flag. sourceId is dereferenced by equals below, so a null id throws
        // NullPointerException once any local alarm exists.
        List<MsgGroupInfo> allBaseGroups = msgGroupsManger.getAllBaseMsgGroups();
        List<AlarmMessageInfo> sdkLocal = new ArrayList<>();
        List<AlarmMessageInfo> sdkAlarmList = new ArrayList<>();

        for (MsgGroupInfo msgGroupInfo : allBaseGroups) {
            sdkLocal.addAll(msgGroupsManger.getUndealAlarmList(msgGroupInfo.getId(), false));
        }
        for (AlarmMessageInfo alarmInfo : sdkLocal) {
            if (sourceId.equals(alarmInfo.getAlarmSourceId())) {
                sdkAlarmList.add(alarmInfo);
            }
        }
        if (sdkAlarmList.size() > 0) {
            // newest first
            Collections.sort(sdkAlarmList, new Comparator<AlarmMessageInfo>() {
                @Override
                public int compare(AlarmMessageInfo lhs, AlarmMessageInfo rhs) {
                    // Orders by descending time: for lhs time 100 and rhs time 200, rhs < lhs is
                    // false and the times differ, so 1 is returned and the 200 alarm comes first.
                    return (rhs.getTime() < lhs.getTime() ? -1 : (rhs.getTime() == lhs.getTime() ? 0 : 1));
                }
            });
            // Collections.sort is stable, so among alarms with equal times the one collected
            // first, from the earlier group, is returned.
            return sdkAlarmList.get(0);
        }

        // The adapter is asked only when no local undealt alarm matches, so a dealt or older alarm
        // held remotely never hides a local undealt one.
        AlarmMessageInfo msg = DataAdapterImpl.getInstance().getLastAlarmBySourceId(sourceId);
        if (msg == null) {
            return null;
        }
        // The group id is derived from the alarm type through AlarmHelper. If no group has that
        // id, the message is returned without group info, and any BusinessException from
        // getMsgGroup propagates to the caller.
        String groupId = AlarmHelper.getInstance().getAlarmName(msg.getAlarmType());
        IMsgGroup msgData = msgGroupsManger.getMsgGroup(groupId);
        if (msgData != null) {
            msg.setMsgGroupInfo(msgData.getData());
        }
        return msg;
    }

    @Override
    public int sendJsonGPSAlarm(double lng, double lat) throws BusinessException {
        return msgGroupsManger.sendJsonGPSAlarm(lng, lat);
    }

    @Override
    public int sendOenKeyGPSAlarm(double lng, double lat) throws BusinessException {
        return msgGroupsManger.sendOneKeyGPSAlarm(lng, lat);
    }

    @Override
    public void dealMsg(String changeType, AlarmMessageInfo alarmInfo, AlarmConfirmInfo alarmConfirmInfo)
            throws BusinessException {
        msgGroupsManger.dealAlarm(changeType, alarmInfo, alarmConfirmInfo);
    }

    @Override
    public AlarmMessageInfo getAlarmDetail(String alarmId) {
        AlarmMessageInfo alarmBean = dataAdapterInterface.getAlarmDetailByCode(alarmId);
        return alarmBean;
    }

    @Override
    public List<AlarmHandleInfo> getAlarmProcedures(String alarmMsgId) {
        List<AlarmHandleInfo> list = msgGroupsManger.getAlarmProcedures(alarmMsgId);
        return list;
    }

    @Override
    public void setWhiteAlarmTypes(int[] types) {
        msgConfigManger.setWhiteAlarmTypes(types);
    }

    @Override
    public void setSubscribeGroupMsg(String groupId, boolean isSubscribe) throws BusinessException {
        msgGroupsManger.setSubscribeGroupMsg(groupId, isSubscribe);
    }

    @Override
    public boolean isSubscribeGroupMsg(String groupId) throws BusinessException {
        return msgGroupsManger.isSubscribeNewMsg(groupId);
    }

    @Override
    public List<AlarmMessageInfo> queryMsgGroupNextPageAlarm(@NonNull String msgGroupId) throws BusinessException {
        return msgGroupsManger.queryNextPage(msgGroupId);
    }

    @Override
    public int getUnReadMessageCounts(String msgGroupId) {
        return msgGroupsManger.getUnReadMessageCounts(msgGroupId);
    }

    @Override
    public AlarmStayNumberRuleInfo queryAlarmStayNumberRuleInfo(String msgGroupId) {
        return msgGroupsManger.queryAlarmStayNumberRuleInfo(msgGroupId);
    }

    @Override
    public void setMaxAlarmMsgCount(int maxCount) {
        msgGroupsManger.setMaxAlarmMsgCount(maxCount);
    }

    @Override
    public boolean init(Context mContext) {
        // init and initMsgGroup differ only in the flag they pass to the group manager: false here
        // and true in initMsgGroup.
        return msgGroupsManger.init(mContext, false);
    }

    @Override
    public boolean initMsgGroup(Context mContext) {
        return msgGroupsManger.init(mContext, true);
    }

    @Override
    public List<PassengerRuleInfo> queryAlarmRules(boolean containDefault) {
        return msgGroupsManger.queryAlarmRules(containDefault);
    }


    @Override
    public MsgGroupInfo getMsgGroupInfoById(String groupId) {
        // A BusinessException is printed and swallowed, so a null result means either that no
        // group has this id or that the lookup failed.
        IMsgGroup group = null;
        try {
            group = msgGroupsManger.getMsgGroup(groupId);
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        if (group != null) {
            return group.getData();
        }
        return null;
    }

    @Override
    public PassengerRuleInfo queryAlarmRuleDetailById(int id) {
        return msgGroupsManger.queryAlarmRuleDetailById(id);
    }

    @Override
    public AlarmMessageInfo.FaceInfo queryFaceAlarmDetailInfo(String alarmId) {
        return dataAdapterInterface.queryFaceAlarmDetailInfo(alarmId);
    }

    @Override
    public AlarmMessageInfo getMsgById(String msgGroupId, String msgId) {
        return msgGroupsManger.getMsgById(msgGroupId, msgId);
    }

    @Override
    public String getMsgGroupTreeKey(String groupId) throws BusinessException {
        return msgGroupsManger.getMsgGroupTreeKey(groupId);

    }

    @Override
    public List<AlarmMessageInfo> queryMsgGroupMulSrcAlarmsByPage(@NonNull String msgGroupId, @Nullable List<String> devids, @Nullable List<String> sourceIds,
                                                                  long beginTime, long endTime, int offset, List<Integer> types, List<Integer> status, int limit)
            throws BusinessException {
        return msgGroupsManger.queryMulSrcMsgs(msgGroupId, devids, sourceIds, beginTime, endTime, offset, types, status, limit);
    }

    @Override
    public AlarmSubscribeStatus getAlarmSubscribeStatus(String msgType) throws BusinessException {
        AlarmSubscribeStatus subscribeStatus;
        // The protocol version decides where subscription state lives: the platform when it is
        // positive, otherwise the local per-group flags.
        int protocolVersion = UserModuleProxy.instance().getPlatformInfo().getProtocolVersion();
        if (protocolVersion > 0) {
            subscribeStatus = DataAdapterImpl.getInstance().getAlarmSubscribeStatus(msgType);
            if (subscribeStatus != null) {
                // The platform answer is copied into every group's flag so that later local checks
                // agree with it. A null answer leaves the flags unchanged and is returned as null.
                msgGroupsManger.setAllGroupSubscribeStatus(subscribeStatus);
            }
        } else {
            subscribeStatus = new AlarmSubscribeStatus();
            subscribeStatus.setMsgType(msgType);
            // "1": message group subscription; status "0" none, "1" all, "2" partial
            if ("1".equals(msgType)) {

                // Example: with groups A, B and C where A and C are subscribed, count is 2 and sb
                // is "A,C,", giving status "2" with msgData "A,C". With all three subscribed,
                // status is "1" and msgData is left unset. An empty group list yields "0", because
                // the zero check runs before the size comparison.
                List<MsgGroupInfo> allGroups = msgGroupsManger.getAllBaseMsgGroups();
                int count = 0;
                StringBuilder sb = new StringBuilder();
                for (MsgGroupInfo group : allGroups) {
                    if (isSubscribeGroupMsg(group.getId())) {
                        count++;
                        sb.append(group.getId());
                        sb.append(",");
                    }
                }
                if (count == 0) {
                    subscribeStatus.setStatus("0");
                } else if (count == allGroups.size()) {
                    subscribeStatus.setStatus("1");
                } else {
                    subscribeStatus.setStatus("2");
                    // count is at least one in this branch, so sb always ends with a comma that
                    // can be removed.
                    sb.deleteCharAt(sb.length() - 1);
                    subscribeStatus.setMsgData(sb.toString());
                }
            } else {

                // Types other than "1" are reported as fully subscribed without any local check.
                subscribeStatus.setStatus("1");
            }

        }
        return subscribeStatus;
    }

    @Override
    public void setAlarmSubscribeStatus(String msgType, String status, String msgDt)
            throws BusinessException {
        int protocolVersion = UserModuleProxy.instance().getPlatformInfo().getProtocolVersion();
        if (protocolVersion > 0) {
            // The platform is updated first, so if this call throws, the local flags keep their
            // old values.
            DataAdapterImpl.getInstance().setAlarmSubscribeStatus(msgType, status, msgDt);
            // As locally: status "1" subscribes every base group and "0" none; otherwise a group ends
            // up subscribed exactly when its id is one of the comma-separated entries of msgDt, which
            // may be null for "0" and "1". Matching is exact: "A, C" leaves C unsubscribed because
            // the entry is " C".
            List<String> elementList = msgDt == null ? new ArrayList<String>() : Arrays.asList(msgDt.split(","));
            List<MsgGroupInfo> list = msgGroupsManger.getAllBaseMsgGroups();
            for (MsgGroupInfo msgGroupInfo : list) {
                setSubscribeGroupMsg(msgGroupInfo.getId(), "1".equals(status)
                        || !"0".equals(status) && elementList.contains(msgGroupInfo.getId()));
            }
        } else {
            // Without platform support, only msgType "1" changes anything; other message types
            // leave every flag untouched.
            if ("1".equals(msgType)) {
                List<MsgGroupInfo> list = msgGroupsManger.getAllBaseMsgGroups();
                if ("0".equals(status)) {
                    for (MsgGroupInfo msgGroupInfo : list) {
                        setSubscribeGroupMsg(msgGroupInfo.getId(), false);
                    }
                } else if ("1".equals(status)) {
                    for (MsgGroupInfo msgGroupInfo : list) {
                        setSubscribeGroupMsg(msgGroupInfo.getId(), true);
                    }
                } else {
                    // Reached for any status other than "0" or "1", so msgDt must be non-null
                    // here. Example: msgDt "A,C" over groups A, B and C subscribes A and C and
                    // unsubscribes B, because each group id must equal a split entry exactly.
                    String[] strings = msgDt.split(",");
                    for (MsgGroupInfo msgGroupInfo : list) {
                        boolean isContain = false;
                        for (String s : strings) {
                            if (s.equals(msgGroupInfo.getId())) {
                                isContain = true;
                                setSubscribeGroupMsg(msgGroupInfo.getId(), true);
                                break;
                            }
                        }
                        if (!isContain) {
                            setSubscribeGroupMsg(msgGroupInfo.getId(), false);
                        }
                    }
                }
            }
        }
    }
}
