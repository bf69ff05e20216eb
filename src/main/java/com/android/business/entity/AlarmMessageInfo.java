/*
 * Holds one alarm message as an ORMLite row of tb_alarmmessageinfo, together with in-memory data
 * that is not persisted. Fields marked @DatabaseField are stored. Selection state, the picture URL
 * list, group, face, stay-number rule, link videos, handling records, channel number, the DPSDK
 * flag and handle status live only on the object, so they return at their defaults after a row is
 * reloaded. A new instance starts unread and unprocessed, with an empty message and an empty
 * picture list.
 */
package com.android.business.entity;

import com.android.business.AlarmStayNumberRuleInfo;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "tb_alarmmessageinfo")
public class AlarmMessageInfo extends DataInfo {

    /**
     * ORMLite stores enums by constant name by default, so renaming Readed or Unread would leave
     * rows already saved under the old name unreadable.
     */
    public enum ReadType {
        Readed,
        Unread,
    }

    private boolean isSelected;
    /**
     * The database assigns this on insert, so it stays null on an object that has not been saved
     * yet.
     */
    @DatabaseField(generatedId = true)
    public Integer id;
    @DatabaseField
    private long time; //收到消息时间戳
    @DatabaseField
    private AlarmEventType eventType;
    @DatabaseField
    private String message = "";//消息简要描述
    @DatabaseField
    private String localDate;//收到消息时间
    @DatabaseField
    private String name;//姓名
    @DatabaseField
    private String title;//推送的消息标题
    /**
     * A single char is persisted here, so any multi-character source identifier would have to be
     * reduced to one character before it is set.
     */
    @DatabaseField
    private char source;//消息来源
    /**
     * New messages count as unread until setReadType changes them.
     */
    @DatabaseField
    private ReadType readType = ReadType.Unread;
    /**
     * The alarm kind is kept as a raw int; no mapping to AlarmEventType is done in this class.
     */
    @DatabaseField
    private int alarmType;
    public int getAlarmType() {
        return alarmType;
    }
    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    public String getAlarmSourceId() {
        return alarmSourceId;
    }

    public void setAlarmSourceId(String alarmSourceId) {
        this.alarmSourceId = alarmSourceId;
    }

    @DatabaseField
    private String alarmSourceId; //设备ID 或者 通道ID //通道为通道ID  设备为设备序列号

    /**
     * A plain, unpersisted holder for face-match details. Every value, including similarity and
     * birthday, is kept as a String exactly as set, with no parsing or range checking.
     */
    public static class FaceInfo {

        private String time;
        private String similarity;
        private String personId;
        private String repositoryName;
        private String faceImageUrl;
        private String nationality;
        private String repositoryId;
        private String housePhotoUrl;
        private String memo;
        private String name;
        private String birthday;
        private String repositoryColor;
        private String gender;
        private String personTypeId;
        private String personTypeName;
        private String surveillance;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getSimilarity() {
            return similarity;
        }

        public void setSimilarity(String similarity) {
            this.similarity = similarity;
        }

        public String getPersonId() {
            return personId;
        }

        public void setPersonId(String personId) {
            this.personId = personId;
        }

        public String getRepositoryName() {
            return repositoryName;
        }

        public void setRepositoryName(String repositoryName) {
            this.repositoryName = repositoryName;
        }

        public String getFaceImageUrl() {
            return faceImageUrl;
        }

        public void setFaceImageUrl(String faceImageUrl) {
            this.faceImageUrl = faceImageUrl;
        }

        public String getNationality() {
            return nationality;
        }

        public void setNationality(String nationality) {
            this.nationality = nationality;
        }

        public String getRepositoryId() {
            return repositoryId;
        }

        public void setRepositoryId(String repositoryId) {
            this.repositoryId = repositoryId;
        }

        public String getHousePhotoUrl() {
            return housePhotoUrl;
        }

        public void setHousePhotoUrl(String housePhotoUrl) {
            this.housePhotoUrl = housePhotoUrl;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getRepositoryColor() {
            return repositoryColor;
        }

        public void setRepositoryColor(String repositoryColor) {
            this.repositoryColor = repositoryColor;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getPersonTypeId() {
            return personTypeId;
        }

        public void setPersonTypeId(String personTypeId) {
            this.personTypeId = personTypeId;
        }

        public String getPersonTypeName() {
            return personTypeName;
        }

        public void setPersonTypeName(String personTypeName) {
            this.personTypeName = personTypeName;
        }

        public String getSurveillance() {
            return surveillance;
        }

        public void setSurveillance(String surveillance) {
            this.surveillance = surveillance;
        }
    }

    /**
     * Starts as an empty list rather than null. Because it is not persisted, a reloaded row has an
     * empty list again, while picSplits and thumbUrl are the stored picture fields.
     */
    private List<String> picurlArray = new ArrayList<>();

    private MsgGroupInfo msgGroupInfo;
    private FaceInfo faceInfo;
    @DatabaseField
    private int planId;
    @DatabaseField
    private int level;
    @DatabaseField
    private String picSplits;
    @DatabaseField
    private String thumbUrl;
    @DatabaseField
    private int devType;
    @DatabaseField
    private String userUUID;
    @DatabaseField
    private String deviceId;
    @DatabaseField
    private String alarmId;
    /**
     * Unlike channelId below, the channel number is not saved with the row.
     */
    private int channelNum;

    private AlarmStayNumberRuleInfo alarmStayNumberRuleInfo;

    @DatabaseField
    private String comment;
    @DatabaseField
    private String channelId;

    /**
     * New messages start unprocessed; the value is stored by enum constant name.
     */
    @DatabaseField
    private AlarmDealwithType dealWith = AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED;
    public AlarmDealwithType getDealWith() {
        return dealWith;
    }
    public void setDealWith(AlarmDealwithType dealWith) {
        this.dealWith = dealWith;
    }

    public AlarmStayNumberRuleInfo getAlarmStayNumberRuleInfo() {
        return alarmStayNumberRuleInfo;
    }

    /**
     * The stored list itself is returned, not a copy, so changes by the caller affect this object.
     * It is null until setLinkVideos is called.
     */
    public List<AlarmSchemeLinkVideo> getLinkVideos() {
        return linkVideos;
    }

    public void setLinkVideos(List<AlarmSchemeLinkVideo> linkVideos) {
        this.linkVideos = linkVideos;
    }

    private List<AlarmSchemeLinkVideo> linkVideos;

    /**
     * Returns the held reference as is. The list is null until set and is never saved to the
     * table.
     */
    public List<AlarmHandleInfo> getAlarmHandleInfos() {
        return alarmHandleInfos;
    }

    public void setAlarmHandleInfos(List<AlarmHandleInfo> alarmHandleInfos) {
        this.alarmHandleInfos = alarmHandleInfos;
    }

    private List<AlarmHandleInfo> alarmHandleInfos;

    public FaceInfo getFaceInfo() {
        return faceInfo;
    }

    public void setFaceInfo(FaceInfo faceInfo) {
        this.faceInfo = faceInfo;
    }

    public MsgGroupInfo getMsgGroupInfo() {
        return msgGroupInfo;
    }

    public void setMsgGroupInfo(MsgGroupInfo msgGroupInfo) {
        this.msgGroupInfo = msgGroupInfo;
    }

    /**
     * Transient flag; every object loaded from the database comes back with false.
     */
    public boolean isDPSDKAlarm() {
        return isDPSDKAlarm;
    }

    /**
     * ORMLite needs a no-argument constructor to create objects when it reads rows.
     */
    public AlarmMessageInfo() {
    }

    private boolean isDPSDKAlarm;
    public void setDPSDKAlarm(boolean DPSDKAlarm) {
        isDPSDKAlarm = DPSDKAlarm;
    }
    public boolean isSelected() {
        return isSelected;
    }
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
    /**
     * Unboxes the Integer id, so calling this before the row is inserted, while id is still null,
     * throws NullPointerException.
     */
    public int getId() {
        return id;
    }
    public AlarmEventType getEventType() {
        return this.eventType;
    }
    public void setEventType(AlarmEventType eventType) {
        this.eventType = eventType;
    }
    public ReadType getReadType() {
        return this.readType;
    }
    public void setReadType(ReadType readType) {
        this.readType = readType;
    }
    public String getName() {
        return this.name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getTitle() {
        return this.title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getMessage() {
        return this.message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public String getLocalDate() {
        return this.localDate;
    }
    public void setLocalDate(String localDate) {
        this.localDate = localDate;
    }
    public long getTime() {
        return this.time;
    }
    public void setTime(long time) {
        this.time = time;
    }
    public char getSource() {
        return this.source;
    }
    public void setSource(char source) {
        this.source = source;
    }
    public String getPicSplits() {
        return picSplits;
    }
    public void setPicSplits(String picSplits) {
        this.picSplits = picSplits;
    }
    public int getPlanId() {
        return planId;
    }
    public void setPlanId(int planId) {
        this.planId = planId;
    }
    public int getLevel() {
        return level;
    }
    public void setLevel(int level) {
        this.level = level;
    }
    public String getThumbUrl() {
        return thumbUrl;
    }
    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }
    public int getDevType() {
        return devType;
    }
    public void setDevType(int devType) {
        this.devType = devType;
    }
    public String getAlarmId() {
        return alarmId;
    }
    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }
    public String getDeviceId() {
        return deviceId;
    }
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    public String getUserUUID() {
        return userUUID;
    }
    public void setUserUUID(String userUUID) {
        this.userUUID = userUUID;
    }
    public String getChannelId() {
        return channelId;
    }
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
    public String getComment() {
        return comment;
    }
    public void setComment(String comment) {
        this.comment = comment;
    }
    public int getChannelNum() {
        return channelNum;
    }
    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }
    public void setAlarmStayNumberRuleInfo(AlarmStayNumberRuleInfo alarmStayNumberRuleInfo) {
        this.alarmStayNumberRuleInfo = alarmStayNumberRuleInfo;
    }
    /**
     * Returns the live list, so adding to it changes this message directly. After
     * setPicurlArray(null) this returns null instead of an empty list.
     */
    public List<String> getPicurlArray() {
        return picurlArray;
    }
    public void setPicurlArray(List<String> picurlArray) {
        this.picurlArray = picurlArray;
    }
    /**
     * The handling date and user are persisted, but handleStatus is not, so after a reload the
     * status is null while date and user remain.
     */
    @DatabaseField
    private String handleDate;

    public String getHandleDate() {
        return handleDate;
    }

    public void setHandleDate(String handleDate) {
        this.handleDate = handleDate;
    }

    public String getHandleStatus() {
        return handleStatus;
    }

    public void setHandleStatus(String handleStatus) {
        this.handleStatus = handleStatus;
    }
    @DatabaseField
    private String handleUser;

    public String getHandleUser() {
        return handleUser;
    }

    public void setHandleUser(String handleUser) {
        this.handleUser = handleUser;
    }

    /**
     * In-memory only, and it starts as null, including on objects read back from the database.
     */
    private String handleStatus;
}
