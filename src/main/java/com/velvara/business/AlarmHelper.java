package com.velvara.business;

import com.android.business.entity.AlarmTypeInfo;

import java.util.List;

/**
 * description: 对外暴露的直接调用的api
 */
public class AlarmHelper {

    /**
     * Bound to the AlarmManager2 singleton when this helper is built. That manager still needs
     * init() before these calls work.
     */
    private AlarmApi api = AlarmManager2.getInstance();

    public static AlarmHelper getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        static AlarmHelper instance = new AlarmHelper();
    }

    /**
     * <p>根据告警类型id获取所属组id</p>
     *
     * @param alarmTypeId 告警消息id
     * @return 组id
     */
    public String getAlarmName(int alarmTypeId) {
        return api.getAlarmName(alarmTypeId);
    }

    /**
     * <p>获取告警类型列表</p>
     *
     * @param groupId 告警类型组Id
     * @return 告警列表
     */
    public List<AlarmTypeInfo> getAlarmTypes(String groupId) {
        return api.getAlarmTypes(groupId);
    }

    /**
     * <p>根据组获取告警消息类型Id列表</p>
     *
     * @param groupId 告警类型的组id
     * @return 告警类型列表
     */
    public List<Integer> getAlarmTypeIds(String groupId) {
        return api.getAlarmTypeIds(groupId);
    }
}
