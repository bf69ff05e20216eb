/*
 * Static helpers map alarm states, levels, channels and deal-with types to string, icon and color
 * resource ids. Others build alarm URLs, rework an FTP server address, fill in an alarm's source
 * name and prepare an AlarmConfirmInfo. Each lookup falls back to a fixed resource for values it
 * does not list. The helpers share no state. parseFtpServerInfo returns null for an unusable url,
 * and the name and user lookups go through the device, channel and user module proxies.
 */
package app.alarm.dealwith;

import android.text.TextUtils;

import com.bumptech.glide.load.model.GlideUrl;

import com.android.business.device.ChannelModuleProxy;
import com.android.business.device.DeviceModuleProxy;
import com.android.business.entity.AlarmConfirmInfo;
import com.android.business.entity.AlarmDealwithType;
import com.android.business.entity.AlarmEventType;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.FtpServerInfo;
import com.android.business.exception.BusinessException;
import com.android.business.user.UserModuleProxy;
import com.velvara.logmodule.LogHelper;
import com.mm.dss.alarmmsg.R;

import java.util.ArrayList;
import java.util.List;

/**
 * DESC：报警资源获取工具类
 */
public class AlarmResourceUtils {
    /**
     * 1 and 2 give the begin and end strings and 3 gives alarm_maichong_state; any other value
     * gives the unknown string that getAlarmLevelTextResId also uses.
     */
    public static int getAlarmStateResId(int alarmState) {
        switch (alarmState) {
            case 1:
                return R.string.alarm_begin_state;
            case 2:
                return R.string.alarm_end_state;
            case 3:
                return R.string.alarm_maichong_state;
            default:
                return R.string.alarm_list_lv_unknown;
        }
    }

    /**
     * Levels 1 to 5 have their own icon; out-of-range values, e.g. 0 or 6, reuse the level 1 icon
     * rather than an unknown one.
     */
    public static int getAlarmLevelIconResId(int alarmLevel) {
        switch (alarmLevel) {
            case 1:
                return R.mipmap.icon_alarm_level_1;
            case 2:
                return R.mipmap.icon_alarm_level_2;
            case 3:
                return R.mipmap.icon_alarm_level_3;
            case 4:
                return R.mipmap.icon_alarm_level_4;
            case 5:
                return R.mipmap.icon_alarm_level_5;
            default:
                return R.mipmap.icon_alarm_level_1;
        }
    }

    /**
     * Unlike the icon lookup, levels outside 1 to 5 give the unknown text, not the level 1 text.
     */
    public static int getAlarmLevelTextResId(int alarmLevel) {
        switch (alarmLevel) {
            case 1:
                return R.string.alarm_list_lv_first;
            case 2:
                return R.string.alarm_list_lv_second;
            case 3:
                return R.string.alarm_list_lv_third;
            case 4:
                return R.string.alarm_list_lv_four;
            case 5:
                return R.string.alarm_list_lv_five;
            default:
                return R.string.alarm_list_lv_unknown;
        }
    }

    /**
     * Chooses by channel type first and, for video channels, by camera input type, then picks the
     * online or offline variant. Alarm in and alarm out channels share the alarm input icons.
     */
    public static int getChannelIconResId(ChannelInfo channel) {
        if (channel.getType() == ChannelInfo.ChannelType.AlarmIn
                || channel.getType() == ChannelInfo.ChannelType.AlarmOut) {
            // 报警通道
            return channel.getState() == ChannelInfo.ChannelState.Online ?
                    R.mipmap.icon_grouptree_alarm_input_n : R.mipmap.icon_grouptree_alarm_input_h;
        } else if (channel.getType() == ChannelInfo.ChannelType.Door) {
            // 门禁通道
            return channel.getState() == ChannelInfo.ChannelState.Online ?
                    R.mipmap.icon_grouptree_door_channel_closeonline : R.mipmap.icon_grouptree_door_channel_closeoffline;
        } else {
            // 视频通道
            if (channel.getCameraInputInfo() == null) {

                // Without camera input info, only the channel type separates PTZ icons from normal
                // ones.
                if (channel.getType() == ChannelInfo.ChannelType.PtzCamera) {
                    return channel.getState() == ChannelInfo.ChannelState.Online ?
                            R.mipmap.icon_grouptree_channel_ptz_online2 : R.mipmap.icon_grouptree_channel_ptz_offline2;
                }
                return channel.getState() == ChannelInfo.ChannelState.Online ?
                        R.mipmap.icon_grouptree_channel_normal_online2 : R.mipmap.icon_grouptree_channel_normal_offline2;
            }
            // With camera input info present, its camera type decides instead: PTZ, HalfSD or
            // normal.
            if (channel.getCameraInputInfo().getCameraType() == ChannelInfo.CameraType.CameraPtz) {
                return channel.getState() == ChannelInfo.ChannelState.Online ?
                        R.mipmap.icon_grouptree_channel_ptz_online2 : R.mipmap.icon_grouptree_channel_ptz_offline2;
            } else {
                if (channel.getCameraInputInfo().getCameraType() == ChannelInfo.CameraType.HalfSD) {
                    return channel.getState() == ChannelInfo.ChannelState.Online ?
                            R.mipmap.icon_grouptree_channel_halfbool_online2 : R.mipmap.icon_grouptree_channel_halfbool_offline2;
                }
                return channel.getState() == ChannelInfo.ChannelState.Online ?
                        R.mipmap.icon_grouptree_channel_normal_online2 : R.mipmap.icon_grouptree_channel_normal_offline2;
            }
        }
    }

    /**
     * Compares the int codes from parseToInt; a type matching none of the five listed gives the
     * alarm_all string.
     */
    public static int getEventListDealWithTextResId(AlarmDealwithType dealWithType) {
        int dealWith = AlarmDealwithType.parseToInt(dealWithType);
        if (dealWith == AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED)) {
            return R.string.event_list_has_not_handled_t;
        } else if (dealWith == AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_RESOLVE)) {
            return R.string.event_list_has_handled_t;
        } else if (dealWith == AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_IGNORED)) {
            return R.string.event_list_ignore_handle;
        } else if (dealWith == AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_PENDING)) {
            return R.string.event_list_is_handling;
        } else if (dealWith == AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_SUGGESTTED)) {
            return R.string.event_list_error_msg;
        }
        return R.string.alarm_all;
    }

    /**
     * Same mapping as getEventListDealWithTextResId, except unprocessed and resolved use the
     * strings without the _t suffix.
     */
    public static int getDealWithStatusTextResId(AlarmDealwithType dealWithType) {
        int dealWith = AlarmDealwithType.parseToInt(dealWithType);
        if (dealWith == AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED)) {
            return R.string.event_list_has_not_handled;
        } else if (dealWith == AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_RESOLVE)) {
            return R.string.event_list_has_handled;
        } else if (dealWith == AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_IGNORED)) {
            return R.string.event_list_ignore_handle;
        } else if (dealWith == AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_PENDING)) {
            return R.string.event_list_is_handling;
        } else if (dealWith == AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_SUGGESTTED)) {
            return R.string.event_list_error_msg;
        }
        return R.string.alarm_all;
    }

    /**
     * Only three colors are defined; level 1 and anything outside 1 to 3 share the same one.
     */
    public static int getAlarmLevelColorResId(int alarmLevel) {
        switch (alarmLevel) {
            case 1:
                return R.color.bg_color_ff222f;
            case 2:
                return R.color.bg_color_ed6d00;
            case 3:
                return R.color.bg_color_3996fe;
            default:
                return R.color.bg_color_ff222f;

        }
    }

    /**
     * Levels outside 1 to 3 fall back to the level 1 face icon.
     */
    public static int getFaceAlarmLevelIconResId(int alarmLevel) {
        switch (alarmLevel) {
            case 1:
                return R.mipmap.icon_face_alarm_level1;
            case 2:
                return R.mipmap.icon_face_alarm_level2;
            case 3:
                return R.mipmap.icon_face_alarm_level3;
            default:
                return R.mipmap.icon_face_alarm_level1;
        }
    }

    public static GlideUrl createStringHolder(String str) {
        return new GlideUrl(str);
    }

    /**
     * Returns a new list on each call in a fixed order, with ALARM_DEALWITH_PENDING third and
     * ALARM_DEALWITH_IGNORED last.
     */
    public static List<AlarmDealwithType> getDealWithTypeList() {
        List<AlarmDealwithType> alarmDealwithTypes = new ArrayList<>();
        alarmDealwithTypes.add(AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED);
        alarmDealwithTypes.add(AlarmDealwithType.ALARM_DEALWITH_RESOLVE);
        alarmDealwithTypes.add(AlarmDealwithType.ALARM_DEALWITH_PENDING);
        alarmDealwithTypes.add(AlarmDealwithType.ALARM_DEALWITH_SUGGESTTED);
        alarmDealwithTypes.add(AlarmDealwithType.ALARM_DEALWITH_IGNORED);
        return alarmDealwithTypes;
    }

    public static String buildAlarmUrl(String remoteUrl, String filePath) {
        return remoteUrl + "alarm/" + filePath;
    }

    public static FtpServerInfo parseFtpServerInfo(FtpServerInfo ftpServerInfo) {
        FtpServerInfo data = new FtpServerInfo();
        // The input needs a url containing both ':' and '/'; otherwise null is returned.
        if (ftpServerInfo == null || TextUtils.isEmpty(ftpServerInfo.url) ||
                !ftpServerInfo.url.contains(":") || !ftpServerInfo.url.contains("/")) {
            return null;
        }
        // The default port is 21, or 990 when the url contains "ftps" anywhere.
        int port = 21;
        data.isFtps = ftpServerInfo.url.contains("ftps");
        if (data.isFtps) {
            port = 990;
        }
        boolean customPort = false;
        if (ftpServerInfo.url.indexOf(":") != ftpServerInfo.url.lastIndexOf(":")) {
            customPort = true;
        }
        data.ip = ftpServerInfo.url.substring(ftpServerInfo.url.indexOf("/") + 2, customPort ? ftpServerInfo.url.lastIndexOf(":") : ftpServerInfo.url.lastIndexOf("/"));
        try {
            if (customPort) {
                data.port = Integer.valueOf(ftpServerInfo.url.substring(ftpServerInfo.url.lastIndexOf(":") + 1, ftpServerInfo.url.indexOf("/", ftpServerInfo.url.lastIndexOf(":"))));
            } else {
                data.port = port;
            }

        } catch (Exception e) {
            LogHelper.error("FTP port String to int exception ", e.getMessage());
        }
        if (ftpServerInfo.url.contains("alarm")) {
            data.url = ftpServerInfo.url.substring(0, ftpServerInfo.url.indexOf("/", ftpServerInfo.url.indexOf("/") + 2))
                    + (customPort ? "" : ":" + port) + "/";
        } else {
            data.url = customPort ? ftpServerInfo.url
                    : ftpServerInfo.url.substring(0, ftpServerInfo.url.length() - 1) + ":" + port + "/";
        }
        // Credentials are copied over unchanged.
        data.userName = ftpServerInfo.userName;
        data.password = ftpServerInfo.password;
        return data;
    }

    /**
     * Fills the name only when it is empty, so an existing name is kept.
     */
    public static void fillAlarmSourceName(AlarmMessageInfo alarmMessageInfo) {
        if (TextUtils.isEmpty(alarmMessageInfo.getName())) {
            String name = "";
            try {

                // A source id equal to the device id marks a device alarm and is looked up as a
                // device. Anything else, including an empty source id, is looked up as a channel.
                if (!TextUtils.isEmpty(alarmMessageInfo.getAlarmSourceId())
                        && TextUtils.equals(alarmMessageInfo.getAlarmSourceId(), alarmMessageInfo.getDeviceId())) {
                    // 设备
                    DeviceInfo deviceInfo = DeviceModuleProxy.getInstance().getDevice(alarmMessageInfo.getDeviceId());
                    if (deviceInfo != null) {
                        name = deviceInfo.getName();
                    }
                } else {
                    // 通道
                    ChannelInfo channelInfo = ChannelModuleProxy.getInstance().getChannel(alarmMessageInfo.getAlarmSourceId());
                    if (channelInfo != null) {
                        name = channelInfo.getName();
                    }
                }
                // Sets the name even when the lookup found nothing, leaving it an empty string; a
                // BusinessException skips the set entirely.
                alarmMessageInfo.setName(name);
            } catch (BusinessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a confirm record marked as pending, stamped with the current time and with the
     * logged-in user as handler.
     */
    public static AlarmConfirmInfo buildConfirmInfo(AlarmMessageInfo alarmMessageInfo) {
        AlarmConfirmInfo alarmConfirmInfo = new AlarmConfirmInfo();
        alarmConfirmInfo.alarmId = alarmMessageInfo.getAlarmId();
        alarmConfirmInfo.alarmSrcDevId = alarmMessageInfo.getAlarmSourceId();
        alarmConfirmInfo.alarmType =  alarmMessageInfo.getAlarmType();
        alarmConfirmInfo.dealWith = AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_PENDING);
        alarmConfirmInfo.eventType = AlarmEventType.parseToInt(alarmMessageInfo.getEventType());
        alarmConfirmInfo.alarmOccurTime = alarmMessageInfo.getTime();
        // Converts milliseconds to whole seconds, e.g. 1,700,000,000,999 ms gives 1,700,000,000.
        alarmConfirmInfo.confirmTime = System.currentTimeMillis() / 1000L;
        try {
            // If the user lookup throws, handleUser stays unset and the record is still returned.
            alarmConfirmInfo.handleUser = UserModuleProxy.instance().getUserInfo().getName();
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        return alarmConfirmInfo;
    }
}
