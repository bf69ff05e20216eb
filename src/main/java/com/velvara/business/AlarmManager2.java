/*
 * Serves as the alarm module's singleton entry point, passing every AlarmApi query to an
 * AlarmStore and passing access checks to an AccessChecker. The store exists only between init and
 * release. init loads the asset config through AlarmConfigLoader and then builds the store, and
 * load fills it. Any query made before init or after release dereferences a null store and throws
 * NullPointerException.
 */
package com.velvara.business;

import android.content.Context;

import com.android.business.entity.AlarmTypeInfo;
import com.android.business.entity.MsgGroupInfo;
import com.android.dahua.dhcommon.util.LanguageUtils;
import com.velvara.business.config.AlarmConfigLoader;
import com.velvara.business.store.AlarmStore;
import com.velvara.business.store.AlarmStoreFactory;

import java.util.List;

/**
 * <p>告警模块对外暴露的api,并持有实际业务处理的对象AlarmStore</p>
 */
public class AlarmManager2 implements AlarmApi {

    private AlarmStore store;
    private com.velvara.business.group.model.AccessChecker accessChecker = com.velvara.business.group.model.AccessChecker.getInstance();

    public static AlarmManager2 getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        static AlarmManager2 instance = new AlarmManager2();
    }

    @Override
    public void load() {
        store.load();
    }

    @Override
    public MsgGroupInfo getGroup(String groupId) {
        return store.getGroup(groupId);
    }

    @Override
    public List<MsgGroupInfo> getGroups() {
        return store.getGroups();
    }

    @Override
    public List<Integer> getAlarmTypeIds(String groupId) {
        return store.getAlarmTypeIds(groupId);
    }

    @Override
    public boolean isCustomGroup(String groupId) {
        return store.isCustomGroup(groupId);
    }

    @Override
    public List<MsgGroupInfo> getVisibleGroups() {
        return store.getVisibleGroups();
    }

    @Override
    public String getAlarmName(int alarmTypeId) {
        return store.getAlarmName(alarmTypeId);
    }

    @Override
    public List<AlarmTypeInfo> getAlarmTypes(String groupId) {
        return store.getAlarmTypes(groupId);
    }

    @Override
    public void init(Context context) {
        // Config must load before the store is created, because AlarmStoreImpl reads device trees
        // and disabled group ids from this same loader. The loader picks its zh or en assets from
        // the language LanguageUtils returns.
        AlarmConfigLoader.getInstance().load(context, LanguageUtils.getLanguage());
        store = (new AlarmStoreFactory()).create();
    }

    public boolean hasAccess(String groupId, String channelNo) {
        return accessChecker.hasAccess(groupId, channelNo);
    }

    public boolean hasPermission(String groupId, String channelNo) {
        return accessChecker.hasPermission(groupId, channelNo);
    }

    public void release() {
        // Drops the store, so init must run again before any further query.
        store = null;
    }
}
