/*
 * Holds one alarm notification that arrives as a JSON string, keeping both the raw text and the
 * fields parsed from it. Each constructor that takes content stores the handling state and the raw
 * content, then calls parseMessage. parseMessage fills the alarm, channel, device, message, status
 * and time fields. The read, record and screenshot flags, the sound message and the linked
 * channels come only from constructors or setters, never from the JSON.
 */
package com.mm.dss.database;

import com.litesuits.android.log.Log;
import com.mm.dss.eventlist.AlarmEventTypeSelectActivity;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报警消息日志类
 *
 */
public class EventMessageDBO implements Serializable {
    /**
     * These are the JSON keys that parseMessage reads. A key absent from the payload yields an
     * empty string rather than null, because parsing uses optString.
     */
    private static final String MSG_ALARM_ID_KEY = "AlarmId";
    private static final String MSG_ALARM_TYPE_KEY = "AlarmType";
    private static final String MSG_CHANNEL_ID_KEY = "ChannelId";
    private static final String MSG_DEVICE_ID_KEY = "DeviceId";
    private static final String MSG_CHANNEL_NAME_KEY = "ChannelName";
    private static final String MSG_DEVICE_NAME_KEY = "DeviceName";
    private static final String MSG_MESSAGE_KEY = "Message";
    private static final String MSG_STATUS_KEY = "Status";
    private static final String MSG_ALARM_LEVEL = "alarmLv";
    private static final String MSG_ALARM_IS_READ = "AlarmIsRead"; //消息是否已读
    private static final String MSG_JPUSH_PHONE_TYPE = "Phone";
    private static final String MSG_CONTENT = "msg_content";
    private static final String MSG_ALARM_TIME = "AlarmTime";
    private static final String MSG_NOTIFICATION = "notification";
    private static final String MSG_PARAMS = "extras";
    private static final String MSG_DATA = "data";

    public boolean getRead() {
        return isRead;
    }

    public void setRead(boolean isRead) {
        this.isRead = isRead;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setAlarmLv(int alarmLv) {
        this.alarmLv = alarmLv;
    }

    public int getAlarmLv() {
        return alarmLv;
    }

    public String getUrl() {
        String ext = ".jpg";
        return "2016/01/05/1000033@5/134228_575_39884" + ext;
    }

    private String channelId;
    private String deviceId;
    private String channelName;
    private String deviceName;
    private String message;
    private String status;
    private String alarmType;
    private String alarmId;
    private int alarmLv;
    private String url;
    /**
     * 报警接收时间
     */
    private String time;
    /**
     * 是否已读
     */
    private boolean isRead;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
    /**
     * Handling states stored in handleType. Each value is a distinct single bit (1, 2, 4, 8, 16),
     * so no two states share a value.
     */
    public static int HAS_HANDLED = 0X0002;
    public static int HAS_NOT_HANDLED = 0X0010;
    public static int IS_HANDLING = 0X0001;
    public static int IS_ERROR_ALARM = 0X0004;
    public static int IGNORE_MSG = 0X0008;
    /**
     * Holds one of the handling-state constants above, set by a constructor or by setHandle. With
     * the no-arg constructor it stays 0, which matches none of them.
     */
    private int handleType;
    private long id;
    /**
     * The raw JSON text as received. It is kept unchanged after parsing and is returned by
     * getContent and printed by toString.
     */
    private String content;
    private boolean isStatus;
    /** 是否录像 */
    private boolean isRecord;
    /** 是否存在截屏 */
    private boolean isShoted;

    /** 是否采用电话报警 */
    private boolean phoneType;

    private String soundMsg;
    private int alarmLinkNum;
    private ArrayList<String> linkChannelId;
    private String strAlarmSrcId;


    /**
     * No parsing happens here, so strings stay null and handleType stays 0 until the setters
     * assign them.
     */
    public EventMessageDBO() {

    }

    /**
     *
     * @param content
     */
    public EventMessageDBO(String content) {
        // Newly received alarms start as not handled; the other constructors take the state from
        // the caller instead.
        this.handleType = HAS_NOT_HANDLED;
        this.content = content;
        parseMessage(content);
    }

    /**
     *
     * @param content
     * @param handleType
     */
    public EventMessageDBO(String content, int handleType) {
        this.handleType = handleType;
        this.content = content;
        parseMessage(content);
    }

    /**
     *
     * @param id
     * @param content
     * @param handleType
     */
    public EventMessageDBO(long id, String content, int handleType) {
        this.id = id;
        this.handleType = handleType;
        this.content = content;
        parseMessage(content);
    }

    /**
     * Only this constructor sets isRead; with the others it stays false until setRead is called.
     */
    public EventMessageDBO(long id, String content, int handleType, boolean isRead) {
        this.id = id;
        this.handleType = handleType;
        this.content = content;
        this.isRead = isRead;
        parseMessage(content);
    }

    public void setHandle(int handleType) {
        this.handleType = handleType;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public int getHandleType() {
        return handleType;
    }

    public boolean isStatus() {
        return isStatus;
    }

    public void setRecord(boolean isRecord) {
        this.isRecord = isRecord;
    }

    public boolean isRecord() {
        return isRecord;
    }

    public void setShot(boolean isShot) {
        this.isShoted = isShot;
    }

    public boolean isShoted() {
        return isShoted;
    }

    public String getMessage() {
        return message;
    }

    public String getContent() {
        return content;
    }

    public String getDeviceId() {
        return deviceId;
    }
    public String getChannelId() {
        return channelId;
    }
    public String getDeviceName() {
        return deviceName;
    }
    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(String alarmType) {
        this.alarmType = alarmType;
    }
    public String getStatus() {
        return status;
    }
    public void setStatus(String status) {
        this.status = status;
    }

    public String getAlarmId() {
        return alarmId;
    }
    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSoundMsg(String soundMsg) {
        this.soundMsg = soundMsg;
    }

    public String getSoundMsg() {
        return soundMsg;
    }

    public int getAlarmLinkNum() {
        return alarmLinkNum;
    }

    public void setAlarmLinkNum(int alarmLinkNum) {
        this.alarmLinkNum = alarmLinkNum;
    }

    /**
     * Returns the stored list itself, so changes the caller makes through it show up in this
     * object.
     */
    public ArrayList<String> getAlarmLinkChannelId() {
        return linkChannelId;
    }

    public void setAlarmLinkChannelId(ArrayList<String> linkChannelId) {
        this.linkChannelId = linkChannelId;
    }

    /**
     * Fills the parsed fields from msg, which may come in two shapes: wrapped as
     * notification.extras[0], or with the alarm keys at the top level. The wrapped form is tried
     * first. If notification is missing, extras is not an array, or the array is empty, the
     * JSONException is logged and the root object is used instead. Example:
     * {"notification":{"extras":[{"AlarmId":"7"}]}} and {"AlarmId":"7"} both give alarmId "7",
     * with every other parsed string field "". If msg is not a JSON object, the outer catch prints
     * the stack trace and the remaining fields keep their earlier values.
     */
    private void parseMessage(String msg) {
        try {
            JSONObject messageArray = new JSONObject(msg);
            JSONObject extras = messageArray;
            try {// 用来解决不一样的json报文
                extras = messageArray.getJSONObject(MSG_NOTIFICATION).getJSONArray(MSG_PARAMS).getJSONObject(0);
            } catch (JSONException e) {
                Log.i("EventMessageDBO", "[JSONException]:" + e.toString());
            }
            Log.i("Json解析出来的报警信息", "alarminfo" + extras.toString());
            alarmId = extras.optString(MSG_ALARM_ID_KEY);
            alarmType = extras.optString(MSG_ALARM_TYPE_KEY);
            alarmLv = AlarmEventTypeSelectActivity.ALARM_LV_ONE; // 强制报警等级恒为1
            channelId = extras.optString(MSG_CHANNEL_ID_KEY);
            channelName = extras.optString(MSG_CHANNEL_NAME_KEY);
            deviceId = extras.optString(MSG_DEVICE_ID_KEY);
            deviceName = extras.optString(MSG_DEVICE_NAME_KEY);
            message = extras.optString(MSG_MESSAGE_KEY);
            status = extras.optString(MSG_STATUS_KEY);
            time = extras.optString(MSG_ALARM_TIME);
            url = "2016/01/05/1000033@5/134228_575_39884.jpg";

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public String toString() {
        // Lists the id, state and parsed fields for logging; isRead and the record and screenshot
        // flags are left out.
        return "EventMessageDBO [id=" + id + ", handleType =" + handleType + ", channelId=" + channelId + ", alarmLv = " + alarmLv +
                ",deviceId=" + deviceId + ", status=" + status + ", deviceName=" + deviceName + ", alarmType=" + alarmType
                + ", message=" + message + ", channelName=" + channelName + ", alarmId=" + alarmId + ", time=" + time + ", content=" + content + ", url=" + url
                + "]";
    }



}
