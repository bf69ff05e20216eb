/*
 * Exposes the message module through one shared proxy that forwards work to the
 * MessageModuleInterface from MessageModuleImpl.getInstance(). Each asynchronous method wraps one
 * delegate call in a BaseRunnable built with the caller's handler. It reports back only by sending
 * a Message with what set to 1, carrying the result as obj when there is one. Synchronous getters
 * and setters call the delegate on the caller's thread. Alarm counts and the alarm subscription
 * switch are built here by walking the subscribed or all base message groups and merging their
 * per-group answers.
 */
package com.android.business.message;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.android.business.AlarmStayNumberRuleInfo;
import com.android.business.common.BaseHandler;
import com.android.business.common.BaseRunnable;
import com.android.business.entity.AlarmConfirmInfo;
import com.android.business.entity.AlarmHandleInfo;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.entity.AlarmSubscribeStatus;
import com.android.business.entity.MsgGroupInfo;
import com.android.business.entity.passenger.PassengerRuleInfo;
import com.android.business.exception.BusinessException;

import java.util.ArrayList;
import java.util.List;

public class MessageModuleProxy {
    /**
     * Volatile so the double-checked locking in instance() never hands another thread a reference
     * to a partly constructed proxy.
     */
    private volatile static MessageModuleProxy _MessageModuleProxy;
    private final static Object _MessageModuleProxyLock                      = new Object();
    /**
     * Delegate for every module operation; apart from mMaxAlarmMsgCount the proxy holds no state
     * of its own.
     */
    private MessageModuleInterface             _MessageInterface = MessageModuleImpl
                                                                         .getInstance();

    /**
     * Get Singleton instances
     */
    public static MessageModuleProxy instance() {
        // The unsynchronized check skips the lock once the proxy exists; the second check, inside
        // the lock, stops two threads that both saw null from creating two proxies.
        if (null == _MessageModuleProxy) {
            synchronized (_MessageModuleProxyLock) {
                if (null == _MessageModuleProxy) {
                    _MessageModuleProxy = new MessageModuleProxy();
                }
            }
        }
        return _MessageModuleProxy;
    }

    /**
     * Synchronous; returns the delegate's result unchanged.
     */
    public boolean init(Context ctx) {
        return _MessageInterface.init(ctx);
    }

    public boolean initMsgGroup(Context ctx) {
        return _MessageInterface.initMsgGroup(ctx);
    }

    public void getSubscribeBaseMsgGroups(BaseHandler handler) {
        // Constructing the BaseRunnable with the handler is all this method does; when and on
        // which thread doBusiness runs, and what becomes of an exception, is left to BaseRunnable.
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() {
                // The list is passed on unchecked, so whatever the delegate returns, null
                // included, reaches the handler as obj.
                List<MsgGroupInfo> data = _MessageInterface.getSubscribeBaseMsgGroups();
                handler.obtainMessage(1, data).sendToTarget();
            }
        };
    }

    public void getAllBaseMsgGroups(BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() {
                List<MsgGroupInfo> data = _MessageInterface.getAllBaseMsgGroups();
                handler.obtainMessage(1, data).sendToTarget();
            }
        };
    }

    /**
     * 获取某告警组下的未处理消息集合
     * @param msgGroupId 告警组id
     * @param isFlush 是否刷新
     * @param baseHandler 回调
     */
    public void getGroupUndealMsgs(final String msgGroupId,
                                   final boolean isFlush,
                                   BaseHandler baseHandler) {
        new BaseRunnable(baseHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                // A BusinessException from the delegate leaves doBusiness before sendToTarget, so
                // the handler gets no what 1 message for that call.
                List<AlarmMessageInfo> data = _MessageInterface
                        .getGroupUndealMsgs(msgGroupId, isFlush);
                baseHandler.obtainMessage(1, data)
                           .sendToTarget();
            }
        };
    }

    public void getGroupDealedMsgs(final String msgGroupId,
                                   final boolean isFlush,
                                   BaseHandler baseHandler) {
        new BaseRunnable(baseHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                List<AlarmMessageInfo> data = _MessageInterface
                        .getGroupDealedMsgs(msgGroupId, isFlush);
                baseHandler.obtainMessage(1, data)
                           .sendToTarget();
            }
        };
    }

    public void getGroupMyClaimMsgs(final String msgGroupId,
                                    final boolean isFlush,
                                    BaseHandler baseHandler) {
        new BaseRunnable(baseHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                List<AlarmMessageInfo> data = _MessageInterface
                        .getGroupMyClaimMsgs(msgGroupId, isFlush);
                // Unlike the undealt and dealt queries, this reply carries msgGroupId in its data
                // Bundle, so a handler serving several groups can tell which group the list
                // answers.
                Message msg = baseHandler.obtainMessage(1, data);
                Bundle bundle = new Bundle();
                bundle.putString("msgGroupId", msgGroupId);
                msg.setData(bundle);
                msg.sendToTarget();
            }
        };
    }

    public void getAlarmProcedures(final String alarmCode, BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() {
                List<AlarmHandleInfo> data = _MessageInterface.getAlarmProcedures(alarmCode);
                handler.obtainMessage(1, data).sendToTarget();
            }
        };
    }

    /**
     * 推送一键告警
     * @param latitude 纬度
     * @param longitude 经度
     */
    public void asynSendOneKeyGPSAlarm(BaseHandler handler, final double latitude,
                                       final double longitude) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // Completion is signalled by what 1 alone; the message has no obj and is sent only
                // after sendOenKeyGPSAlarm returns without throwing.
                _MessageInterface.sendOenKeyGPSAlarm(latitude, longitude);
                handler.obtainMessage(1).sendToTarget();
            }
        };
    }

    /**
     * 上传告警位置
     * @param latitude GPS纬度
     * @param longitude GPS经度
     */
    public void asynSendJsonGPSAlarm(final double latitude, final double longitude,
                                       BaseHandler baseHandler) {
        new BaseRunnable(baseHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                // Same reply shape as the one-key alarm: an empty what 1 message once the delegate
                // returns.
                _MessageInterface.sendJsonGPSAlarm(latitude, longitude);
                baseHandler.obtainMessage(1).sendToTarget();
            }
        };
    }

    /**
     * 获取告警最新消息
     * @param sourceId 设备id
     * @param baseHandler 回调
     */
    public void getLastAlarmBySourceId(final String sourceId,
                                       BaseHandler baseHandler) {
        new BaseRunnable(baseHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                AlarmMessageInfo result = _MessageInterface.getLastAlarmBySourceId(sourceId);
                baseHandler.obtainMessage(1, result).sendToTarget();
            }
        };
    }

    /**
     * 查询某告警组下的不同通道或设备id的告警的新消息
     * @param msgGroupId 告警组id
     * @param devIdList 设备id集合
     * @param chlIdList 设备通道id集合
     * @param alarmTypes 告警类型
     * @param startTime 查询告警起始时间
     * @param endTime 查询告警结束时间
     */
    public void asynQueryMsgGroupMulSrcAlarmsByPage(@NonNull final String msgGroupId,
                                                    @Nullable final List<String> devIdList,
                                                    @Nullable final List<String> chlIdList,
                                                    final long startTime,
                                                    final long endTime,
                                                    final int alarmTypes,
                                                    final List<Integer> alarmGrade,
                                                    final List<Integer> dealWithTypes,
                                                    final int queryCounts,
                                                    BaseHandler baseHandler) {
        new BaseRunnable(baseHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                // Every filter argument passes through unchanged; devIdList and chlIdList are
                // marked nullable, and how the delegate reads null lists, alarmTypes, alarmGrade
                // or queryCounts is decided there.
                List<AlarmMessageInfo> result = _MessageInterface
                        .queryMsgGroupMulSrcAlarmsByPage(msgGroupId, devIdList, chlIdList, startTime, endTime,
                                alarmTypes,alarmGrade,dealWithTypes,queryCounts);
                baseHandler.obtainMessage(1, result).sendToTarget();
            }
        };
    }

    /**
     * 查询某告警组下的下一分页的数据
     * @param msgGroupId 告警组id
     * @param baseHandler 回调
     */
    public void asynQueryMsgGroupNextPageAlarm(@NonNull final String msgGroupId,
                                               BaseHandler baseHandler) {
        new BaseRunnable(baseHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                List<AlarmMessageInfo> result = _MessageInterface
                        .queryMsgGroupNextPageAlarm(msgGroupId);
                baseHandler.obtainMessage(1, result).sendToTarget();
            }
        };
    }

    public void dealMsg(final String msgGroupId, final AlarmMessageInfo msg,
                          final AlarmConfirmInfo confirmInfo, BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // The delegate's outcome is not forwarded; the handler only learns that the call
                // returned without throwing.
                _MessageInterface.dealMsg(msgGroupId, msg, confirmInfo);
                handler.obtainMessage(1).sendToTarget();
            }
        };
    }

    /**
     * Synchronous: runs on the caller's thread and lets BusinessException propagate instead of
     * going through a handler.
     */
    public String getMsgGroupTreeKey(String msgGroupId)
            throws BusinessException {
        return _MessageInterface.getMsgGroupTreeKey(msgGroupId);
    }

    public void queryAlarmPassengerRules(final boolean isRefresh, BaseHandler baseHandler) {
        new BaseRunnable(baseHandler) {
            @Override
            public void doBusiness() {
                List<PassengerRuleInfo> result = _MessageInterface.queryAlarmRules(isRefresh);
                baseHandler.obtainMessage(1, result).sendToTarget();
            }
        };
    }

    public void queryAlarmRuleDetailById(final int ruleId, BaseHandler baseHandler) {
        new BaseRunnable(baseHandler) {
            @Override
            public void doBusiness() {
                PassengerRuleInfo result = _MessageInterface.queryAlarmRuleDetailById(ruleId);
                baseHandler.obtainMessage(1, result).sendToTarget();
            }
        };
    }

    public void queryAlarmStayNumberRuleInfo(final String alarmCode, BaseHandler baseHandler) {
        new BaseRunnable(baseHandler) {
            @Override
            public void doBusiness() {
                AlarmStayNumberRuleInfo result = _MessageInterface.queryAlarmStayNumberRuleInfo(alarmCode);
                baseHandler.obtainMessage(1, result).sendToTarget();
            }
        };
    }

    public void queryFaceAlarmDetailInfo(final AlarmMessageInfo msg, BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() {
                // msg must be non-null, since its alarm id is read first; the face details are
                // written into that same msg object rather than sent to the handler.
                AlarmMessageInfo.FaceInfo result = _MessageInterface.queryFaceAlarmDetailInfo(msg.getAlarmId());
                if (result != null) {
                    // When the face record has no time, the alarm's own time is copied in as its
                    // String.valueOf form.
                    if (TextUtils.isEmpty(result.getTime())) {
                        result.setTime(String.valueOf(msg.getTime()));
                    }
                    msg.setFaceInfo(result);
                }
                // The handler gets true whether or not face details were found, so it has to read
                // msg to see what changed.
                handler.obtainMessage(1, true).sendToTarget();
            }
        };
    }

    public AlarmMessageInfo getMsgById(String msgGroupId, String msgId) {
        return _MessageInterface.getMsgById(msgGroupId, msgId);
    }

    public int getUnReadMessageCounts(String msgGroupId) {
        return _MessageInterface.getUnReadMessageCounts(msgGroupId);
    }

    public MsgGroupInfo getMsgGroupInfoById(String msgGroupId) {
        return _MessageInterface.getMsgGroupInfoById(msgGroupId);
    }

    /**
     * 根据告警ID查询告警详情
     */
    public void asynQueryAlarmDetail(final String alarmCode,BaseHandler baseHandler){
        new BaseRunnable(baseHandler) {
            @Override
            public void doBusiness(){
                AlarmMessageInfo result = _MessageInterface.getAlarmDetail(alarmCode);
                baseHandler.obtainMessage(1, result).sendToTarget();
            }
        };
    }

    public boolean isSubscribeGroupMsg(String msgGroupId)
            throws BusinessException {
        return _MessageInterface.isSubscribeGroupMsg(msgGroupId);
    }

    public void setSubscribeGroupMsg(String msgGroupId, boolean isSubscribe)
            throws BusinessException {
        _MessageInterface.setSubscribeGroupMsg(msgGroupId, isSubscribe);
    }

    public void setMaxAlarmMsgCount(int maxCount) {
        // Stored here as well as forwarded, so getMaxAlarmMsgCount answers from this copy without
        // asking the delegate.
        mMaxAlarmMsgCount = maxCount;
        _MessageInterface.setMaxAlarmMsgCount(maxCount);
    }

    private int mMaxAlarmMsgCount;

    /**
     * Returns the last value set through this proxy, or 0, the int default, before any call.
     */
    public int getMaxAlarmMsgCount() {
        return mMaxAlarmMsgCount;
    }

    /** Undealt and dealt alarms of the subscribed base groups, from the local lists. */
    public int getAlarmMsgCount() {
        // Walks the subscribed groups twice, once per list: two groups holding 3 and 2 undealt and
        // 4 and 0 dealt alarms give 5 + 4 = 9, and an alarm listed by two groups counts twice.
        return getUndealMsgCount() + collectMsgs(false).size();
    }

    public int getUndealMsgCount() {
        return collectMsgs(true).size();
    }

    public int getLevelFirstMsgCount() {
        int count = 0;
        // Counts level-1 alarms over both lists, so undealt levels [1, 2, 1] and dealt levels [1]
        // give 3.
        for (boolean undeal : new boolean[]{true, false}) {
            for (AlarmMessageInfo info : collectMsgs(undeal)) {
                if (info.getLevel() == 1) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Merges one list per subscribed base group, always with isFlush false; a null group list
     * gives an empty result. The result is a fresh ArrayList the caller may change, and duplicates
     * across groups are kept.
     */
    private List<AlarmMessageInfo> collectMsgs(boolean undeal) {
        List<AlarmMessageInfo> result = new ArrayList<>();
        List<MsgGroupInfo> groups = _MessageInterface.getSubscribeBaseMsgGroups();
        if (groups == null) {
            return result;
        }
        for (MsgGroupInfo group : groups) {
            try {
                List<AlarmMessageInfo> msgs = undeal
                        ? _MessageInterface.getGroupUndealMsgs(group.getId(), false)
                        : _MessageInterface.getGroupDealedMsgs(group.getId(), false);
                // A group that returns null adds nothing instead of failing the merge.
                if (msgs != null) {
                    result.addAll(msgs);
                }
            } catch (BusinessException e) {
                // a group that can't answer adds nothing
            }
        }
        return result;
    }

    /** Replies what 1 with the undealt alarms of the subscribed base groups. */
    public void getAlarmMessages(BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() {
                // The group walk runs inside doBusiness, and no BusinessException escapes it
                // because collectMsgs catches one per group.
                handler.obtainMessage(1, collectMsgs(true)).sendToTarget();
            }
        };
    }

    public void getAlarmMessageByUuID(String alarmId, BaseHandler baseHandler) {
        // The alarm id is used as the alarm code, so the reply is the same what 1 message with an
        // AlarmMessageInfo that asynQueryAlarmDetail sends.
        asynQueryAlarmDetail(alarmId, baseHandler);
    }

    /** Whether alarms are received: some base message group is subscribed. */
    public boolean isSubscribeAlarm() {
        List<MsgGroupInfo> groups = _MessageInterface.getSubscribeBaseMsgGroups();
        // A null list and an empty list both give false.
        return groups != null && !groups.isEmpty();
    }

    /** Subscribes (or unsubscribes) every base message group. */
    public void setSubscribeAlarm(boolean isSubscribe) {
        // Uses all base groups, not only subscribed ones, so subscribing also reaches groups that
        // are currently off; a null list changes nothing, and no result says which groups failed.
        List<MsgGroupInfo> groups = _MessageInterface.getAllBaseMsgGroups();
        if (groups == null) {
            return;
        }
        for (MsgGroupInfo group : groups) {
            try {
                _MessageInterface.setSubscribeGroupMsg(group.getId(), isSubscribe);
            } catch (BusinessException e) {
                // leave that group as it was
            }
        }
    }

    public void setWhiteAlarmTypes(int[] types) {
        _MessageInterface.setWhiteAlarmTypes(types);
    }

    public void setAlarmSubscribeStatus(final String msgType, final String status,
                                        final String msgData, BaseHandler baseHandler) {
        new BaseRunnable(baseHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                _MessageInterface.setAlarmSubscribeStatus(msgType, status, msgData);
                // The reply obj is always Boolean true; a failure shows only as the missing
                // message, because the exception leaves doBusiness first.
                baseHandler.obtainMessage(1, true).sendToTarget();
            }
        };
    }

    public void getAlarmSubscribeStatus(final String msgType, BaseHandler baseHandler) {
        new BaseRunnable(baseHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                AlarmSubscribeStatus result = _MessageInterface.getAlarmSubscribeStatus(msgType);
                baseHandler.obtainMessage(1, result).sendToTarget();
            }
        };
    }

    /**
     * Private so instance() is the only way to obtain a proxy.
     */
    private MessageModuleProxy() {
        super();
    }
}
