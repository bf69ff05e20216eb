/*
 * Declares one alarm group: its MsgGroupInfo and id, its subscription state, and lookup, parsing
 * and adding of alarm messages. It also covers the undealt, dealt and claimed lists with a refresh
 * flag, multi-source and next-page queries, dealing with an alarm, unread counts, and face and
 * picture updates. MsgGroupFactory creates BaseMsgGroup instances of it and keeps them by getId().
 */
package com.android.business.message.group;

import com.android.business.entity.AlarmConfirmInfo;
import com.android.business.entity.AlarmHandleInfo;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.entity.MsgGroupInfo;
import com.android.business.exception.BusinessException;

import java.util.List;

import org.json.JSONObject;

/**
 * 表示一个告警组的接口
 */
public interface IMsgGroup {
    /**
     * 获取告警组的数据
     */
    public MsgGroupInfo getData();

    /**
     * 获取告警组_ID
     */
    public String getId();

    /**
     * 是否订阅了告警信息
     */
    public boolean isSubscribe();

    /**
     * 获取告警信息
     */
    public AlarmMessageInfo getMsg(String msgid);

    /**
     * 解析收到的告警信息json数据
     * @param json  告警json数据
     */
    public AlarmMessageInfo parseJsonMsg(String json);

    /**
     * 是否拥有某告警信息
     */
    public boolean hasMsg(String msgid);


    /**
     *  新增一条告警信息
     */
    public void addNewMsg(AlarmMessageInfo msg);

    /**
     * 获取未处理的告警消息
     * @param isFlush 是否刷新后台数据
     */
    public List<AlarmMessageInfo> getUndealMsgList(boolean isFlush);

    /**
     * 获取已处理的告警消息
     * @param isFlush 是否刷新后台数据
     */
    public List<AlarmMessageInfo> getDealedMsgList(boolean isFlush);

    /**
     * 查询我的任务（即我已认领的未处理的任务）
     * @throws BusinessException
     */
    public List<AlarmMessageInfo> getMyClaimTask(boolean isFlush) throws BusinessException;

    /**
     * 获取某告警组内不同通道或设备id的告警
     */
    public List<AlarmMessageInfo> queryMulSrcMsgs(List<String> devIdList,
                                                  List<String> chlIdList, long startTime,
                                                  long endTime, int alarmTypes, List<Integer> alarmGrade,
                                                  List<Integer> dealWithTypes, int queryCounts);

    /**
     * 查询某告警组下的下一分页的数据
     */
    public List<AlarmMessageInfo> queryNextPage();

    /**
     * 根据告警code获取告警
     * @param alarmCode 告警code
     */
    public AlarmMessageInfo getAlarmDetailByCode(String alarmCode);

    /**
     * 设置告警最大缓存条数
     * @param maxCount 告警缓存条数
     */
    public void setMaxAlarmMsgCount(int maxCount);

    /**
     * Takes no arguments and returns nothing, so callers can read the subscription state only
     * through isSubscribe.
     */
    public void subscribe();

    /**
     * Counterpart of subscribe, likewise without a result.
     */
    public void cancelSubscribe();

    /**
     * 处理一条告警消息(确认告警)
     * @param msg 告警消息
     * @param confirmInfo 告警处理参数
     */
    public boolean dealMsg(AlarmMessageInfo msg,
                           AlarmConfirmInfo confirmInfo);

    /**
     * 获取未读的告警消息数
     * @return 当前告警组中未读的告警消息数
     */
    public int getUnReadMessageCounts();

    /**
     * 更新告警处理状态
     */
    public AlarmMessageInfo updateHandleState(AlarmHandleInfo info);

    /**
     * Finds the message by alarm id, not by the msgid that getMsg and hasMsg take, and returns
     * nothing.
     */
    public void updateFaceMsg(String alarmId,JSONObject jsonObject);

    /**
     * Also keyed by alarm id; the picture is given as a URL string.
     */
    public void updateMsgPic(String alarmId,String picUrl);

    /**
     * Looks up face details by alarm id and returns them as the nested AlarmMessageInfo.FaceInfo
     * type.
     */
    public AlarmMessageInfo.FaceInfo queryFaceAlarmDetailInfo(String alarmId);
}
