/*
 * Sends application-local broadcasts through LocalBroadcastManager and names the action strings
 * they use. The public send builds an Intent from an action and an optional Bundle and hands it to
 * the private send. The private send turns any exception into BusinessException code 11, with the
 * original exception as cause. Action holds the strings, and receivers must register an
 * IntentFilter with the identical string because action matching is exact.
 */
package com.android.business.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.android.business.exception.BusinessException;

public class BroadCase {
    /**
     * Only receivers registered with LocalBroadcastManager inside this application get the intent;
     * other apps never see it.
     */
    private static void send(Intent intent, Context context) throws BusinessException {
        try{
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }catch (Exception e){
            BusinessException businessException = new BusinessException(11,e);
            throw  businessException;
        }
    }

    public static void send(String action, Bundle bundle, Context context) throws BusinessException {
        Intent intent = new Intent(action);
        // A null bundle sends the intent with no extras rather than failing.
        if(bundle!=null){
            intent.putExtras(bundle);
        }
        send(intent,context);
    }

    /**
     * Each value equals its constant name, and changing a value breaks any receiver registered
     * with the old string. When an action is sent through ActionDelayBroadCast, it also forms part
     * of that class's coalescing key.
     */
    public final static class Action{
        public final static String SERVER_DISCONNECTED = "SERVER_DISCONNECTED";
        public final static String SERVER_RECONNECT_SUCCESS = "SERVER_RECONNECT_SUCCESS";
        /**
         * This is a separate string from SERVER_RECONNECT_SUCCESS, so a receiver registered for
         * one does not get the other.
         */
        public final static String CMS_SERVER_RECONNECT_SUCCESS = "CMS_SERVER_RECONNECT_SUCCESS";

        public final static String USER_ROLE_CHANGED = "USER_ROLE_CHANGED";
        public final static String USER_INFO_CHANGED = "USER_INFO_CHANGED";

        //视频共享 动作
        public final static String VIDEO_SHARE_ACTION_SHARE_MESSAGE = "VIDEO_SHARE_ACTION_SHARE_MESSAGE";
        public final static String VIDEO_SHARE_ACTION_ADD = "VIDEO_SHARE_ACTION_ADD";
        public final static String VIDEO_SHARE_ACTION_DEL = "VIDEO_SHARE_ACTION_DEL";

        // 用户改变密码成功的action
        public final static String USER_ACTION_PASSWORD_CHANGE = "USER_ACTION_PASSWORD_CHANGE";

        // 设备更改时发出此广播
        public final static String DEVICE_ACTION_PUSH_UPDATE_DEVICE = "DEVICE_ACTION_PUSH_UPDATE_DEVICE";

        public final static String DEVICE_ACTION_PUSH_MODIFY_DEVICE = "DEVICE_ACTION_PUSH_MODIFY_DEVICE"; // 更新设备信息
        public final static String DEVICE_ACTION_PUSH_MODIFY_VICTORY_KEY = "DEVICE_ACTION_PUSH_MODIFY_VICTORY_KEY";

        public final static String DEVICE_ACTION_PUSH_DELETE_DEVICE = "DEVICE_ACTION_PUSH_DELETE_DEVICE";

        public final static String DEVICE_ACTION_PUSH_ADD_DEVICE = "DEVICE_ACTION_PUSH_ADD_DEVICE"; // 设备添加成功

        public final static String CHANNEL_ACTION_PUSH_OPRATE_DOOR = "CHANNEL_ACTION_PUSH_OPRATE_DOOR"; //通道动作--门禁操作事件推送

        // 通道GPS
        public final static String CHANNEL_ACTION_GPS_UPDATE = "CHANNEL_ACTION_GPS_UPDATE";

        public final static String GROUP_ACTION_UPDATE_GROUP = "GROUP_ACTION_UPDATE_GROUP";
        public final static String GROUP_ACTION_PUSH_DEL_DEVICE = "GROUP_ACTION_PUSH_DEL_DEVICE";
        public final static String GROUP_ACTION_PUSH_ADD_DEVICE = "GROUP_ACTION_PUSH_ADD_DEVICE";
        public final static String GROUP_ACTION_PUSH_MODIFY_GROUP = "GROUP_ACTION_PUSH_MODIFY_GROUP";
        public final static String GROUP_ACTION_PUSH_ADD_GROUP= "GROUP_ACTION_PUSH_ADD_GROUP";
        public final static String GROUP_ACTION_PUSH_DEL_GROUP = "GROUP_ACTION_PUSH_DEL_GROUP";
        public final static String GROUP_ACTION_LOAD_SUCCESS = "GROUP_ACTION_LOAD_SUCCESS";

        // 报警推送
        public final static String ALARM_ADD_STAR_NUMBER_RULE = "ALARM_ADD_STAR_NUMBER_RULE";
        public final static String ALARM_UPDATE_STAR_NUMBER_RULE = "ALARM_UPDATE_STAR_NUMBER_RULE";
        public final static String ALARM_DELETE_STAR_NUMBER_RULE = "ALARM_DELETE_STAR_NUMBER_RULE";

        // 智能规则推送
        public final static String PASSENGER_FLOW_ADD_PEOPLE_FLOW_RULE = "PASSENGER_FLOW_ADD_PEOPLE_FLOW_RULE";
        public final static String PASSENGER_FLOW_UPDATE_PEOPLE_FLOW_RULE = "PASSENGER_FLOW_UPDATE_PEOPLE_FLOW_RULE";
        public final static String PASSENGER_FLOW_DELETE_PEOPLE_FLOW_RULE = "PASSENGER_FLOW_DELETE_PEOPLE_FLOW_RULE";

        /**
         * VT_CALL_NOTIFY and RINGVT_CALL_NOTIFY are distinct strings; a filter on one does not
         * match the other.
         */
        public final static String VT_CALL_NOTIFY = "VT_CALL_NOTIFY";
        /**
         * The modifier order differs from its neighbours, but the declaration means the same.
         */
        public static final String RINGVT_CALL_NOTIFY = "RINGVT_CALL_NOTIFY";
        public final static String SCS_MESSAGE_NOTIFY = "SCS_MESSAGE_NOTIFY";
        public final static String SCS_STATUS_NOTIFY = "SCS_STATUS_NOTIFY";

        public final static String ZB_ACTION_FIND_NEW = "ZB_ACTION_FIND_NEW";

        //通用json消息通知
        public final static String GENERAL_JSON_NOTIFY = "GENERAL_JSON_NOTIFY";

        /**
         * The cancel, busy, answer and bye call actions are four separate strings, so a receiver
         * needs each one listed in its filter.
         */
        public final static String CANCEL_VT_CALL_NOTIFY = "CANCEL_VT_CALL_NOTIFY";
        public final static String BUSY_VT_CALL_NOTIFY = "BUSY_VT_CALL_NOTIFY";
        public final static String ANSWER_VT_CALL_NOTIFY = "ANSWER_VT_CALL_NOTIFY";
        public final static String BYE_VT_CALL_NOTIFY = "BYE_VT_CALL_NOTIFY";

        public final static String SCS_BYE_NOTIFY = "SCS_BYE_NOTIFY";
        /**
         * The subscribe-status action declared after this one differs from
         * BaseKey.KEY_MESSAGE_SUBSCRIBE_STATUS_CHANGED in its prefix, so the two strings are not
         * interchangeable.
         */
        public final static String MOBILE_USER_ALARM_REPORT="MOBILE_USER_ALARM_REPORT";
        // 通道订阅改变后的
        public final static String MESSAGE_ACTION_SUBSCRIBE_STATUS_CHANGED = "MESSAGE_ACTION_SUBSCRIBE_STATUS_CHANGED";
        // 新消息数目加1的action
        public final static String MESSAGE_ACTION_PUSH_NEW_MESSAGE = "MESSAGE_ACTION_PUSH_NEW_MESSAGE";
        //在线 新消息数目加1的action
        public final static String MESSAGE_ACTION_PUSH_NEW_ONLINE_MESSAGE = "MESSAGE_ACTION_PUSH_NEW_ONLINE_MESSAGE";

        public final static String MESSAGE_ACTION_PUSH_VIDEO_ALARM_MESSAGE = "MESSAGE_ACTION_PUSH_VIDEO_ALARM_MESSAGE";
        public final static String MESSAGE_ACTION_PUSH_VIDEO_ALARM_HANDLE_MESSAGE = "MESSAGE_ACTION_PUSH_VIDEO_ALARM_HANDLE_MESSAGE";
        public final static String MESSAGE_ACTION_PUSH_BAYONET_MESSAGE = "MESSAGE_ACTION_PUSH_BAYONET_MESSAGE"; // 过车
        public final static String MESSAGE_ACTION_PUSH_BAYONET_ALARM_HANDLE_MESSAGE = "MESSAGE_ACTION_PUSH_BAYONET_ALARM_HANDLE_MESSAGE";
        public final static String MESSAGE_ACTION_PUSH_DOOR_MESSAGE = "MESSAGE_ACTION_PUSH_DOOR_MESSAGE"; // 门禁事件
        public final static String MESSAGE_ACTION_PUSH_DOOR_STATUS_MESSAGE = "MESSAGE_ACTION_PUSH_DOOR_STATUS_MESSAGE"; //门禁告警
        public final static String MESSAGE_ACTION_PUSH_DOOR_ALARM_HANDLE_MESSAGE = "MESSAGE_ACTION_PUSH_DOOR_ALARM_HANDLE_MESSAGE";

        public final static String LICENSE_EXPIRED = "LICENSE_EXPIRED"; // 授权码过期

        //sd卡存储设备格式化状态改变
        public final static String SD_ACTION_FORMAT_STATUS_CHANGE = "SD_ACTION_FORMAT_STATUS_CHANGE";

        // 消息分组
        public final static String MESSAGE_ACTION_MSG_NEW_MESSAGE = "MESSAGE_ACTION_MSG_NEW_MESSAGE";                     //新的设备消息
        public final static String MESSAGE_ACTION_MSG_NEW_MESSAGE_OFFLINE = "MESSAGE_ACTION_MSG_NEW_MESSAGE_OFFLINE";       //新的离线设备消息
        public final static String MESSAGE_ACTION_MSG_GROUP_NEW_MESSAGE = "MESSAGE_ACTION_MSG_GROUP_NEW_MESSAGE";         //分组新消息
        public final static String MESSAGE_ACTION_MSG_GROUP_HANDLE_MESSAGE = "MESSAGE_ACTION_MSG_GROUP_HANDLE_MESSAGE";     //分组处理消息
        public final static String MESSAGE_ACTION_MSG_NO_MESSAGE = "MESSAGE_ACTION_MSG_NO_MESSAGE";                        //没有更多消息

        public final static String MAIN_TAB_POINT_SHOW = "MAIN_TAB_POINT_SHOW";                        //消息提示小红点

        //地图变化广播
        public final static String MAP_NOTIFY_CHANNEL_CHANGED = "MAP_NOTIFY_CHANNEL_CHANGED";
        public final static String MAP_NOTIFY_BITMAP_CHANGED = "MAP_NOTIFY_BITMAP_CHANGED";

        //收藏相关的广播通知
        public final static String FAV_DATA_CHANGED_MESSAGE = "FAV_DATA_CHANGED_MESSAGE";
        public final static String FAV_RECEIVE_SHARE_MESSAGE = "FAV_RECEIVE_SHARE_MESSAGE";

        public static final String PASS_MANAGER_NODE_CONNECTED = "PASS_MANAGER_NODE_CONNECTED";
        public static final String PASS_MANAGER_NODE_DISCONNECTED = "PASS_MANAGER_NODE_DISCONNECTED";
        public static final String PASS_MANAGER_VIDEO_CLOSE = "PASS_MANAGER_VIDEO_CLOSE";

        //编排相关的广播
        public final static String SCHEME_ADD="SCHEME_ADD";
        public final static String SCHEME_UPDATE="SCHEME_UPDATE";
        public final static String SCHEME_DEL="SCHEME_DEL";
        public final static String SCHEME_LOAD_FINISH="SCHEME_LOAD_FINISH";
        public final static String SCHEME_ADD_BY_QUERY = "SCHEME_ADD_BY_QUERY";
    }
}
