/*
 * Keeps the message component's shared state in one eagerly created singleton. That state covers
 * the tabs added through addMessageItemEntity, their fragments, a table from alarm group type to
 * icon, per-login group switches, a voice flag, and two fragments made lazily for the group
 * container. Methods marked ServiceMethodAnno are reached through the service bus, and the rest
 * are called directly. Group switches depend on loginKey, so loadGroupSwitches should run before
 * isGroupEnabled or setGroupEnabled. showGroupFragment, hideFragments and destroyGroupTreeFragment
 * all act on the same two fragment fields, each through a transaction the caller supplies.
 */
package com.talberel.messagecomponent.servicebus;

import android.content.Context;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import app.component.proxy.AlarmComponentProxy;
import app.component.proxy.OrganizTreeProxy;

import com.android.business.entity.AlarmGroupType;
import com.android.business.entity.MsgGroupInfo;
import com.android.business.exception.BusinessException;
import com.android.business.message.MessageModuleProxy;
import com.android.business.user.UserModuleProxy;
import com.android.dahua.dhcommon.util.PreferenceHelper;
import com.velvara.srvanno.ServiceMethodAnno;
import com.talberel.dssdecouplelibrary.ActionCallback;
import com.talberel.dssdecouplelibrary.tab.TabInfo;
import com.talberel.messagecomponent.R;
import com.talberel.messagecomponent.MessageBusFragment;
import com.talberel.uicommonlib.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MessageComponentProxy {
    private static final MessageComponentProxy instance = new MessageComponentProxy();
    /**
     * Index-parallel with itemFragments: addMessageItemEntity appends to both, so position i in
     * each list refers to the same tab.
     */
    private List<TabInfo> messageItemEntities = new ArrayList<>();
    private List<BaseFragment> itemFragments = new ArrayList<>();
    private MessageBusFragment messageFragment;
    private boolean voiceEnabled;
    private BaseFragment groupTreeFragment;
    private BaseFragment customFragment;
    /**
     * IP plus user name of the current login, set by loadGroupSwitches. It prefixes every switch
     * key so each account keeps its own settings; until it is set, string concatenation turns it
     * into the text null.
     */
    private String loginKey;
    private Map<String, Class> groupClasses = new ArrayMap<>();

    private Map<String, Integer> groupIcons = new ArrayMap<>();
    /**
     * Keyed by loginKey followed by a tab text or group name, caching the preference stored under
     * that same key.
     */
    private Map<String, Boolean> groupSwitches = new ArrayMap<>();

    private MessageComponentProxy() {
        {
            // Only the types listed here get a specific icon; getGroupIcon maps every other type
            // to the urgent help icon.
            groupIcons.put(AlarmGroupType.DEVICE, R.mipmap.icon_alarm_device_alarm);
            groupIcons.put(AlarmGroupType.ENC_CHL, R.mipmap.icon_video_channel);
            groupIcons.put(AlarmGroupType.ALARM_INPUT_CHL, R.mipmap.icon_alarm_input_channel);
            groupIcons.put(AlarmGroupType.IVS_CHANNEL, R.mipmap.icon_alarm_intelligent_channel);
            //门禁通道
            groupIcons.put(AlarmGroupType.DOOR_CHANNEL, R.mipmap.icon_alarm_access_channel);
            groupIcons.put(AlarmGroupType.SYSTEM, R.mipmap.icon_alarm_system);
            groupIcons.put(AlarmGroupType.ENVIRONMENT, R.mipmap.icon_alarm_moving_ring);
            groupIcons.put(AlarmGroupType.ALARM_HOST, R.mipmap.icon_alarm_alarm_host);
            groupIcons.put(AlarmGroupType.VECHILE, R.mipmap.icon_alarm_vehicle);
            groupIcons.put(AlarmGroupType.VTT, R.mipmap.icon_video_intercom);
            groupIcons.put(AlarmGroupType.THERMAL, R.mipmap.icon_alarm_thermal_imaging);
            groupIcons.put(AlarmGroupType.MCS, R.mipmap.icon_alarm_mcs);
            groupIcons.put(AlarmGroupType.TRAFFIC_ALARM, R.mipmap.icon_alarm_type_traffic);
            //门禁异常
            groupIcons.put(AlarmGroupType.DOOR_EXCEPTION, R.mipmap.icon_alarm_access_anomaly);
            //门禁报警
            groupIcons.put(AlarmGroupType.DOOR_ALARM, R.mipmap.icon_alarm_access);
            //交通违章
            groupIcons.put(AlarmGroupType.TRAFFIC_VIOLATION, R.mipmap.icon_alarm_traffic_violations);
            //人员类型
            groupIcons.put(AlarmGroupType.PERSON_TYPE, R.mipmap.icon_alarm_blacklist);
            //人脸识别
            groupIcons.put(AlarmGroupType.FACE_RECOGNIZE, R.mipmap.icon_alarm_face_recognition);
            //紧急求助
            groupIcons.put(AlarmGroupType.EMERGENCY, R.mipmap.icon_alarm_urgent_help);
            // evs 录像机报警类别
            groupIcons.put(AlarmGroupType.EVS_NVR_DEVICE, R.mipmap.icon_alarm_evs_nvr_device);
            // 门禁出入
            groupIcons.put(AlarmGroupType.ACCESS, R.mipmap.icon_alarm_access_in_out);

            //声音检测
            groupIcons.put(AlarmGroupType.AUDIO_DETECTION, R.mipmap.icon_alarm_audio_detection);
        }
    }

    public static MessageComponentProxy getInstance() {
        return instance;
    }


    @ServiceMethodAnno
    public void addMessageItemEntity(TabInfo entity) {
        messageItemEntities.add(entity);
        itemFragments.add(entity.getLeft());
    }

    /**
     * Returns null for an id that registerGroupClass never stored.
     */
    public Class getGroupClass(MsgGroupInfo groupInfo) {
        return groupClasses.get(groupInfo.getId());
    }

    public int getGroupIcon(String groupType) {
        Integer icon = groupIcons.get(groupType);
        if (icon != null) {
            return icon;
        } else {
            return R.mipmap.icon_alarm_urgent_help;
        }
    }

    @ServiceMethodAnno
    public void destroyGroupTreeFragment(FragmentTransaction transaction) {
        // Removes the fragment only when it is attached, and commitNowAllowingStateLoss applies
        // the removal before returning. The field is cleared either way, so the next
        // showGroupFragment builds a new tree fragment.
        if (groupTreeFragment != null && groupTreeFragment.isAdded()) {
            transaction.remove(groupTreeFragment);
            transaction.commitNowAllowingStateLoss();
        }
        groupTreeFragment = null;
    }

    public boolean isGroupEnabled(String sourceName) {
        // Example: loginKey AB and source name C give key ABC, the key that loadGroupSwitches and
        // setGroupEnabled write. The key must already be in the map, because a missing one unboxes
        // null and throws NullPointerException.
        return groupSwitches.get(loginKey + sourceName);
    }

    public void hideFragments(FragmentTransaction transaction) {
        // Hides only fragments that are both attached and visible; the commit runs even when
        // neither was hidden.
        transaction.setCustomAnimations(R.anim.anim_right_in, R.anim.anim_left_out);
        if (groupTreeFragment != null && groupTreeFragment.isAdded() && groupTreeFragment.isVisible()) {
            transaction.hide(groupTreeFragment);
        }
        if (customFragment != null && customFragment.isAdded() && customFragment.isVisible()) {
            transaction.hide(customFragment);
        }
        transaction.commit();
    }

    public void loadGroupSwitches(Context context) {
        try {
            // If the login lookup throws, loginKey keeps its previous value and the loop below
            // still runs with it.
            loginKey = UserModuleProxy.instance().getLoginInfo().getIp() + UserModuleProxy.instance().getLoginInfo().getUserName();
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        for (TabInfo itemEntity : messageItemEntities) {
            String key=loginKey+itemEntity.getText();
            // A missing preference defaults to true, so a tab counts as enabled until it is
            // switched off.
            boolean enabled = PreferenceHelper.getInstance(context).getBoolean(key, true);
            groupSwitches.put(key, enabled);
        }
    }

    @ServiceMethodAnno
    public List<BaseFragment> getItemFragments(Context context) {
        return itemFragments;
    }

    @ServiceMethodAnno
    public BaseFragment getMessageFragment(Context context) {
        if (messageFragment == null) {
            messageFragment = new MessageBusFragment();
        }
        return messageFragment;
    }

    @ServiceMethodAnno
    public List<TabInfo> getMessageItemEntities(Context context) {
        return messageItemEntities;
    }


    /**
     * The group tree takes precedence: when it is attached, its visibility decides and the custom
     * fragment is not checked.
     */
    public boolean isFragmentVisible() {
        if (groupTreeFragment != null && groupTreeFragment.isAdded()) {
            return groupTreeFragment.isVisible();
        }
        if (customFragment != null && customFragment.isAdded()) {
            return customFragment.isVisible();
        }
        return false;
    }

    public boolean isVoiceEnabled() {
        return voiceEnabled;
    }

    @ServiceMethodAnno
    public boolean isAlarmGroupSubscribe(String alarmGroupType) {
        try {
            // A failed query is printed and reported as subscribed, returning true.
            return MessageModuleProxy.instance().isSubscribeGroupMsg(alarmGroupType);
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        return true;
    }

    public void registerGroupClass(MsgGroupInfo ex, Class group) {
        groupClasses.put(ex.getId(), group);
    }

    /**
     * Updates the cached switch and the stored preference under the same key, so the two stay in
     * step.
     */
    public void setGroupEnabled(Context context, String groupName, boolean enabled) {
        String key = loginKey + groupName;
        groupSwitches.put(key, enabled);
        PreferenceHelper.getInstance(context).putBoolean(key, enabled);
    }

    @ServiceMethodAnno
    public void setVoiceEnable(boolean enable) {
        voiceEnabled = enable;
    }

    @ServiceMethodAnno
    public void showGroupFragment(FragmentTransaction transaction, String text) {
        transaction.setCustomAnimations(R.anim.anim_right_in, R.anim.anim_left_out);

        // the group type is the part before the last "&"
        String alarmType = text.substring(0, text.lastIndexOf("&"));

        // Example: text X&Y&Z gives type X&Y. Text without & makes lastIndexOf return -1, and
        // substring then throws StringIndexOutOfBoundsException.
        if (alarmType.equals(AlarmGroupType.CUSTOM_ALARM)) {
            // Created once and then reused; if creation fails the field stays null and the method
            // returns without committing the transaction.
            if (customFragment == null) {
                try {
                    customFragment = AlarmComponentProxy.getAlarmRuleFragment();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (customFragment == null) {
                return;
            }
            if (!customFragment.isAdded()) {
                transaction.replace(R.id.container_message_group, customFragment);
            } else {
                transaction.show(customFragment);
            }
        } else {
            if (groupTreeFragment == null) {
                try {
                    // The device type gets its own menu type. The text is passed only at creation,
                    // so later calls reuse the first tree fragment whatever text they bring.
                    String menuType = TextUtils.equals(alarmType, AlarmGroupType.DEVICE) ? "ALARMTYPE_DEVICE" : "ALARMTYPE";
                    groupTreeFragment = OrganizTreeProxy.createTreeFragment(menuType, text, new ActionCallback() {
                        @Override
                        public void execute() {
                            // Closing goes through the host activity's back press and is skipped
                            // when the fragment is no longer attached to one.
                            if (groupTreeFragment.getActivity() != null) {
                                groupTreeFragment.getActivity().onBackPressed();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (groupTreeFragment == null) {
                return;
            }
            // If the fragment is not yet attached, it replaces whatever fills the group container;
            // if it is attached, it is just shown again.
            if (!groupTreeFragment.isAdded()) {
                transaction.replace(R.id.container_message_group, groupTreeFragment);
            } else {
                transaction.show(groupTreeFragment);
            }
        }
        transaction.commit();
    }
}
