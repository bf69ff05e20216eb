/*
 * Keeps one registry of alarm groups keyed by group id: createMsgGroup builds a BaseMsgGroup and
 * registers it, and getMsgGroup looks it up, both under the same lock.
 */
package com.android.business.message.group;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.android.business.entity.MsgGroupInfo;

import java.util.List;

public class MsgGroupFactory {

    private byte[] lock = {0};

    private ArrayMap<String, IMsgGroup> groupArrayMap = new ArrayMap<String,
            IMsgGroup>();

    public static MsgGroupFactory getInstance() {
        return Instance.instance;
    }

    /**
     * Holder class: the JVM creates the factory once, on the first getInstance call.
     */
    static class Instance {
        static MsgGroupFactory instance = new MsgGroupFactory();
    }

    private void add(IMsgGroup group) {
        synchronized (lock) {
            groupArrayMap.put(group.getId(), group);
        }
    }

    public IMsgGroup getMsgGroup(String msgGroupId) {
        synchronized (lock) {
            return groupArrayMap.get(msgGroupId);
        }
    }

    /**
     * 创建新的告警项容器
     */
    public IMsgGroup createMsgGroup(Context ctx,MsgGroupInfo msgGroupInfo,List<Integer> defaultAlarmTypes) {
        IMsgGroup msgGroup = null;
        String msgGroupId = msgGroupInfo.getId();
        // With only a default branch, every id yields a BaseMsgGroup; a null id throws on
        // hashCode, and a reused id replaces the earlier group.
        switch (msgGroupId.hashCode()){
            default:
                msgGroup = new BaseMsgGroup(ctx, msgGroupInfo,defaultAlarmTypes);
                break;
        }
        add(msgGroup);
        return msgGroup;
    }

}
