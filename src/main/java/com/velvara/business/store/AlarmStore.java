package com.velvara.business.store;

import com.android.business.entity.AlarmTypeInfo;
import com.android.business.entity.MsgGroupInfo;

import java.util.List;

/**
 * description: 将告警类型做了一次缓存
 */
public interface AlarmStore {

    /**
     * <p>加载告警类型数据</p>
     */
    void load();

    /**
     * <p>根据组别Id获取组对象</p>
     *
     * @param groupId 告警类型的组id
     * @return 组对象
     */
    MsgGroupInfo getGroup(String groupId);

    /**
     * <p>获取组列表</p>
     *
     * @return 组列表
     */
    List<MsgGroupInfo> getGroups();

    /**
     * <p>返回Ui显示的组列表</p>
     *
     * @return 组列表
     */
    List<MsgGroupInfo> getVisibleGroups();

    /**
     * <p>根据告警类型id获取所属组id</p>
     *
     * @param alarmTypeId 告警类型Id
     * @return 组id
     */
    String getAlarmName(int alarmTypeId);

    /**
     * <p>获取告警类型列表</p>
     *
     * @param groupId 组Id
     * @return 告警类型列表
     */
    List<AlarmTypeInfo> getAlarmTypes(String groupId);

    /**
     * <p>根据组获取告警消息类型Id列表</p>
     *
     * @param groupId 告警类型的组id
     * @return 告警类型列表
     */
    List<Integer> getAlarmTypeIds(String groupId);

    /**
     * <p>是否是自定义组</p>
     *
     * @param groupId 告警类型的组id
     * @return true:自定义组 默认组都是false
     */
    boolean isCustomGroup(String groupId);
}
