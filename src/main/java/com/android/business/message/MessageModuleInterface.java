package com.android.business.message;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.business.AlarmStayNumberRuleInfo;
import com.android.business.entity.AlarmConfirmInfo;
import com.android.business.entity.AlarmHandleInfo;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.entity.AlarmSubscribeStatus;
import com.android.business.entity.MsgGroupInfo;
import com.android.business.entity.passenger.PassengerRuleInfo;
import com.android.business.exception.BusinessException;

import java.util.List;

/**
 * 告警消息模块对外与SDK交互接口
 */

public interface MessageModuleInterface {
    /**
     * 初始化
     *
     * @param mContext
     * @return 成功 true  失败 false
     */
    boolean init(Context mContext);

    /**
     * 初始化
     *
     * @param mContext
     * @return 成功 true  失败 false
     */
    boolean initMsgGroup(Context mContext);

    /**
     * 查询所有的基础消息组，不包括动态消息组
     *
     * @return
     */
    public List<MsgGroupInfo> getAllBaseMsgGroups();

    /**
     * 查询订阅的基础消息组
     *
     * @return
     */
    List<MsgGroupInfo> getSubscribeBaseMsgGroups();

    /**
     * 根据消息组id和是否包含子组，查询可处理的告警信息
     *
     * @param msgGroupId
     * @param isSubGroup
     * @return
     * @throws BusinessException
     */
    List<AlarmMessageInfo> getGroupUndealMsgs(String msgGroupId, boolean isSubGroup)
            throws BusinessException;

    /**
     * 根据消息组id和是否包含子组，查询我领取的任务
     *
     * @param msgGroupId
     * @param isSubGroup
     * @return
     * @throws BusinessException
     */
    List<AlarmMessageInfo> getGroupMyClaimMsgs(String msgGroupId, boolean isSubGroup)
            throws BusinessException;

    /**
     * 根据消息组id和是否包含子组，查询已处理的告警信息
     *
     * @param msgGroupId
     * @param isSubGroup
     * @return
     * @throws BusinessException
     */
    List<AlarmMessageInfo> getGroupDealedMsgs(String msgGroupId, boolean isSubGroup)
            throws BusinessException;

    /**
     * 查询指定设备id的最近一条告警信息
     *
     * @param sourceId
     * @return
     * @throws BusinessException
     */
    AlarmMessageInfo getLastAlarmBySourceId(String sourceId) throws BusinessException;

    /**
     * 发送GPS告警
     *
     * @param lng
     * @param lat
     * @throws BusinessException
     */
    int sendJsonGPSAlarm(double lng, double lat) throws BusinessException;

    /**
     * Sends a one-key GPS alarm for the given longitude and latitude. The implementation returns
     * the group manager's result unchanged.
     */
    int sendOenKeyGPSAlarm(double lng, double lat) throws BusinessException;

    /**
     * 对告警处理，传入告警处理类型
     *
     * @param changeType
     * @param alarmInfo
     * @throws BusinessException
     */
    void dealMsg(String changeType, AlarmMessageInfo alarmInfo, AlarmConfirmInfo alarmConfirmInfo)
            throws BusinessException;

    /**
     * 根据告警Id获取告警详情
     *
     * @param alarmId
     * @return
     */
    AlarmMessageInfo getAlarmDetail(String alarmId);

    /**
     * 获取告警处理建议
     *
     * @param alarmMsgId 告警对应的消息id AlarmMessageInfo的id字段
     * @return
     */
    List<AlarmHandleInfo> getAlarmProcedures(String alarmMsgId);


    /**
     * 根据消息id获取消息
     *
     * @param groupId
     * @param msgId
     * @return
     */
    AlarmMessageInfo getMsgById(String groupId, String msgId);

    /**
     * 设置告警白名单
     */

    void setWhiteAlarmTypes(int[] types);

    /**
     * @param groupId
     * @param isSubscribe
     */
    void setSubscribeGroupMsg(String groupId, boolean isSubscribe) throws BusinessException;

    /**
     * @param groupId
     * @return true订阅,false未订阅
     */
    boolean isSubscribeGroupMsg(String groupId) throws BusinessException;

    /**
     * 关联得告警查下一页
     *
     * @param groupId
     * @return
     */
    List<AlarmMessageInfo> queryMsgGroupNextPageAlarm(@NonNull String groupId) throws BusinessException;

    /**
     * 获取消息组未读告警数
     *
     * @param groupId
     * @return
     */
    int getUnReadMessageCounts(String groupId);

    /**
     * 设置消息组数量阈值
     *
     * @param max
     */
    void setMaxAlarmMsgCount(int max);

    /**
     * 查询乘客告警规则列表
     *
     * @param containDefault true 包含默认的全部   false 不包含默认的个性化
     * @return
     */
    List<PassengerRuleInfo> queryAlarmRules(boolean containDefault);

    /**
     * 查询告警规则停滞时间
     *
     * @param msgGroupId
     * @return
     */
    AlarmStayNumberRuleInfo queryAlarmStayNumberRuleInfo(String msgGroupId);

    /**
     * 获取MsgGroupInfo
     *
     * @param groupId
     * @return
     */
    MsgGroupInfo getMsgGroupInfoById(String groupId);

    /**
     * 通过规则id查询规则详情
     *
     * @return
     */
    PassengerRuleInfo queryAlarmRuleDetailById(int id);

    /**
     * 查询人脸告警详情
     *
     * @param msgId
     * @return
     */
    AlarmMessageInfo.FaceInfo queryFaceAlarmDetailInfo(String msgId);

    /**
     * 获取MsgGroup及其以下的所有Msg节点的key值的json串
     *
     * @param groupId
     * @return
     * @throws BusinessException
     */
    String getMsgGroupTreeKey(String groupId) throws BusinessException;

    /**
     * 查询某个消息组下的所有告警
     *
     * @param msgGroupId
     * @param devids
     * @param sourceIds
     * @param beginTime
     * @param endTime
     * @param offset
     * @param types
     * @param status
     * @param limit
     * @return
     * @throws BusinessException
     */
    List<AlarmMessageInfo> queryMsgGroupMulSrcAlarmsByPage(@NonNull String msgGroupId, @Nullable List<String> devids, @Nullable List<String> sourceIds,
                                                           long beginTime, long endTime, int offset, List<Integer> types, List<Integer> status, int limit) throws BusinessException;

    /**
     * Reads the subscription status for a message type. For type "1" (message groups) the status
     * is "0" for none, "1" for all or "2" for partial. With "2", msgData holds the subscribed
     * group ids joined by commas, e.g. "A,C". When the platform protocol version is above 0 the
     * platform answers and the result may be null; otherwise it is built from the local group
     * flags.
     */
    AlarmSubscribeStatus getAlarmSubscribeStatus(String msgType) throws BusinessException;

    /**
     * Applies a status in the format getAlarmSubscribeStatus returns. For status "2", msgData must
     * list the subscribed group ids, comma-separated. When the protocol version is above 0,
     * msgData alone decides every group's local flag and must not be null.
     */
    void setAlarmSubscribeStatus(String msgType, String status, String msgData) throws BusinessException;
}
