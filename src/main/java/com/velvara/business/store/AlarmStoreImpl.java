/*
 * Caches the server's alarm type groups in memory after load fetches them through DataAdapterImpl.
 * loadAlarmTypes sorts the groups by numeric id. storeGroups then rebuilds the ordered group map,
 * records each alarm type's name in AlarmNameCache and its group id in a second index, and
 * attaches config device trees through buildGroup. Queries read these maps under two separate
 * locks, and getVisibleGroups also filters against the disabled ids from AlarmConfigLoader.
 */
package com.velvara.business.store;

import android.support.v4.util.ArrayMap;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.entity.AlarmGroupType;
import com.android.business.entity.AlarmTypeGroupInfo;
import com.android.business.entity.AlarmTypeInfo;
import com.android.business.entity.MsgGroupInfo;
import com.android.business.exception.BusinessException;
import com.android.dahua.dhcommon.util.CollectionUtils;
import com.android.dahua.dhcommon.util.LanguageUtils;
import com.velvara.business.cache.AlarmNameCache;
import com.velvara.business.config.AlarmConfigLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * description:将告警类型做一次内存缓存(key-value)
 */
public class AlarmStoreImpl implements AlarmStore {
    private byte[] groupLock = new byte[0];
    /**
     * LinkedHashMap keeps insertion order, so iteration follows the numeric sort done before
     * storing.
     */
    private HashMap<String, AlarmGroup> groups = new LinkedHashMap<>();

    private byte[] alarmTypeLock = new byte[0];
    /**
     * Maps each alarm type id to the id of the group that contains it, not to a display name.
     */
    private ArrayMap<Integer, String> alarmNames = new ArrayMap<>();

    private boolean loaded = false;

    private void indexAlarmTypes(List<AlarmTypeInfo> alarmInfos, String groupId) {
        if (CollectionUtils.isEmpty(alarmInfos)) {
            return;
        }
        synchronized (alarmTypeLock) {
            for (AlarmTypeInfo info : alarmInfos) {
                // An alarm type listed in two groups ends up mapped to the later group in sort
                // order.
                alarmNames.put(info.getAlarmTypeId(), groupId);
            }
        }
    }

    private AlarmGroup buildGroup(AlarmTypeGroupInfo item) {
        if (item == null) {
            return null;
        }
        AlarmGroup group = new AlarmGroup();
        group.setGroupInfo(new MsgGroupInfo(item.getGroupId(), item.getGroupName()));
        group.setAlarmTypes(item.getAlarmTypeInfoList());
        // The tree is null when the config has none for this group id.
        group.setGroupDevice(AlarmConfigLoader.getInstance().getDeviceTree(item.getGroupId()));
        // group加载设备树
        return group;
    }

    private AlarmGroup findGroup(String groupId) {
        synchronized (groupLock) {
            return groups.get(groupId);
        }
    }

    private String findAlarmName(int alarmTypeId) {
        synchronized (alarmTypeLock) {
            return alarmNames.get(alarmTypeId);
        }
    }

    private void loadAlarmTypes() {
        String language = LanguageUtils.isChinese() ? "zh_CN" : "en_US";
        List<AlarmTypeGroupInfo> alarmTypes = null;
        try {
            alarmTypes = DataAdapterImpl.getInstance().queryAlarmTyps(language);
        } catch (BusinessException e) {
            // A failed query returns before storeGroups, so the existing groups and indexes stay
            // untouched.
            loaded = true;
            e.printStackTrace();
        }
        if (alarmTypes == null) {
            return;
        }
        Collections.sort(alarmTypes, new Comparator<AlarmTypeGroupInfo>() {
            @Override
            public int compare(AlarmTypeGroupInfo lhs, AlarmTypeGroupInfo rhs) {
                // Compares group ids as numbers, so "9" sorts before "10", unlike string order.
                return Integer.valueOf(lhs.getGroupId()) - Integer.valueOf(rhs.getGroupId());
            }
        });
        storeGroups(alarmTypes);
    }

    private void storeGroups(List<AlarmTypeGroupInfo> alarmTypes) {
        // Holding groupLock while rebuilding means a reader never sees the cleared map half
        // filled. The alarmTypeLock and the name cache lock are taken inside groupLock here.
        synchronized (groupLock) {
            // Only the group map is cleared; alarm type entries from an earlier load stay in both
            // indexes until they are overwritten.
            groups.clear();
            for (AlarmTypeGroupInfo item : alarmTypes) {
                // 存储告警类型与告警名称的关系
                AlarmNameCache.addAlarmNames(item.getAlarmTypeInfoList());
                // 存储告警类型与组的关系
                indexAlarmTypes(item.getAlarmTypeInfoList(), item.getGroupId());
                groups.put(item.getGroupId(), buildGroup(item));
            }
        }
        loaded = true;
    }

    @Override
    public void load() {
        loadAlarmTypes();
    }

    @Override
    public MsgGroupInfo getGroup(String groupId) {
        AlarmGroup group = findGroup(groupId);
        if (group == null) {
            return null;
        }
        return group.groupInfo;
    }

    @Override
    public List<MsgGroupInfo> getGroups() {
        List<MsgGroupInfo> infos = new ArrayList<>();
        synchronized (groupLock) {
            for (Map.Entry<String, AlarmGroup> entry : groups.entrySet()) {
                AlarmGroup group = entry.getValue();
                if (group == null) {
                    continue;
                }
                infos.add(group.getGroupInfo());
            }
        }
        return infos;
    }

    @Override
    public List<MsgGroupInfo> getVisibleGroups() {
        List<String> disabledIds = AlarmConfigLoader.getInstance().getDisabledGroupIds();
        List<MsgGroupInfo> infos = new ArrayList<>();

        synchronized (groupLock) {
            for (Map.Entry<String, AlarmGroup> entry : groups.entrySet()) {
                AlarmGroup group = entry.getValue();
                if (group == null) {
                    continue;
                }
                // A null disabled list hides nothing. Otherwise a group is hidden when its id
                // matches an entry exactly, for example "3" from sortIds="3,5".
                if (disabledIds != null && disabledIds.contains(group.getGroupId())) {
                    continue;
                }
                infos.add(group.getGroupInfo());
            }
        }
        return infos;
    }

    @Override
    public String getAlarmName(int alarmTypeId) {
        // Returns the group id indexed for the alarm type, or null when none was loaded.
        return findAlarmName(alarmTypeId);
    }

    @Override
    public List<AlarmTypeInfo> getAlarmTypes(String groupId) {
        AlarmGroup group = findGroup(groupId);
        if (group == null) {
            return null;
        }
        List<AlarmTypeInfo> alarmTypeInfos = group.getAlarmTypes();
        // Returns a copy, so callers can change it without affecting the cached group. A known
        // group with no types gives an empty list, and an unknown group gives null.
        List<AlarmTypeInfo> result = new ArrayList<>();
        if (alarmTypeInfos != null) {
            result.addAll(alarmTypeInfos);
        }
        return result;
    }

    @Override
    public List<Integer> getAlarmTypeIds(String groupId) {
        AlarmGroup group = findGroup(groupId);
        if (group == null) {
            return null;
        }
        return group.getAlarmTypeIds();
    }

    @Override
    public boolean isCustomGroup(String groupId) {
        // Every id other than the DEVICE and EMERGENCY constants counts as custom, including ids
        // that were never loaded; a null id throws NullPointerException.
        return !groupId.equals(AlarmGroupType.DEVICE) && !groupId.equals(AlarmGroupType.EMERGENCY);
    }
}
