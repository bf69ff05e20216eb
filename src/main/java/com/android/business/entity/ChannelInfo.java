/*
 * A platform channel bean. It holds the channel code, state, category, type, stream type, rights
 * and capability bits, the nested video and camera input parts, and preset points. The nested
 * enums map the platform's integer codes to names, and each valueOf falls back to a default when
 * the code is unknown. Equality and hashing use only the channel code, so two objects for the same
 * channel match in sets and maps even when their other fields differ. The constructor marks the
 * object as a channel node (3).
 */
package com.android.business.entity;

import java.util.List;

/** A channel of a device (video input, alarm input/output, door, ...) as the platform reports it. */
public class ChannelInfo extends DataInfo {

    public ChannelInfo() {
        // Sets the inherited node type so that tree code treats every ChannelInfo as a channel
        // node without any extra setup.
        nodeType = 3;
    }

    public enum ChannelState {
        Offline(0), Online(1), Shelter(2), Unknown(3);
        private final int value;

        ChannelState(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Searches the four states in order; a code outside 0 to 3 maps to Offline, not to
         * Unknown, so 7 gives Offline.
         */
        public static ChannelState valueOf(int value) {
            for (ChannelState s : values()) {
                if (s.value == value) {
                    return s;
                }
            }
            return Offline;
        }
    }

    /** Kind of channel, by the platform's unit type (1 video in, 2 video out, 3 alarm in, 4 alarm out, 7 door, ...). */
    public enum ChannelCategory {
        videoInputChannel(1), videoOutputChannel(2), alarmInputChannel(3), alarmOutputChannel(4),
        picInputChannel(5), mixInputChannel(6), doorChannel(7), unknownChannel(-1);
        private final int value;

        ChannelCategory(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Codes with no match, such as 0 or 8, give unknownChannel; -1 also reaches
         * unknownChannel, but through a direct match.
         */
        public static ChannelCategory valueOf(int value) {
            for (ChannelCategory c : values()) {
                if (c.value == value) {
                    return c;
                }
            }
            return unknownChannel;
        }
    }

    public enum ChannelType {
        Camera, PtzCamera, AlarmIn, AlarmOut, Door, Unknown
    }

    public enum CameraType {
        Normal, CameraPtz, HalfSD, Unknown
    }

    public enum ChannelStreamType {
        Main(1), Assistant(2), Third(3);
        private final int value;

        ChannelStreamType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * A null-tolerant code lookup: a null type counts as the main stream, so the result is 1.
         */
        public static int getValue(ChannelStreamType type) {
            return type == null ? Main.value : type.value;
        }

        /**
         * Codes other than 1 to 3 fall back to Main; for example, 0 gives Main.
         */
        public static ChannelStreamType valueOf(int value) {
            for (ChannelStreamType t : values()) {
                if (t.value == value) {
                    return t;
                }
            }
            return Main;
        }
    }

    /**
     * Each value is one bit of the channel's capability mask: FishEyeFunction is bit 0 (1) and
     * CrossStatistic is bit 1 (2).
     */
    public enum CameraFunction {
        FishEyeFunction(1), CrossStatistic(2);
        private final long value;

        CameraFunction(long value) {
            this.value = value;
        }

        public long getValue() {
            return value;
        }
    }

    public enum ChannelDoorStatus {
        Close, Open, Unknown
    }

    public enum FormatSdcardResult {
        Success, SdcardError, Failed
    }

    public enum PtzOperation {
        up, down, left, right, leftUp, leftDown, rightUp, rightDown, Cruise,
        zoomAdd, zoomReduce, focusAdd, focusReduce, apertureAdd, apertureReduce, stop
    }

    /**
     * The channel code: it alone decides equality and hashing, and the text before its first '$'
     * serves as the device uuid when none is stored.
     */
    private String chnSncode;
    private String name;
    private String deviceUuid;
    private String groupUuId;
    private int index;
    private int sort;
    /**
     * Defaults for a new channel: Offline, a video input, a Camera and the main stream, until the
     * setters replace them.
     */
    private ChannelState state = ChannelState.Offline;
    private ChannelCategory category = ChannelCategory.videoInputChannel;
    private ChannelType type = ChannelType.Camera;
    private ChannelStreamType streamType = ChannelStreamType.Main;
    private long rights;
    private int capability;
    private String sn;
    /**
     * Both input parts start null, so check them before reading their camera type.
     */
    private ChannelVideoInputInfo videoInputInfo;
    private ChannelCameraInputInfo cameraInputInfo;
    private String alarmType;
    private String alarmLevel;
    /**
     * Starts null, not empty.
     */
    private List<PtzPrePointInfo> ptzPrePointInfos;

    public String getChnSncode() {
        return chnSncode;
    }

    public void setChnSncode(String chnSncode) {
        this.chnSncode = chnSncode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDeviceUuid() {
        // Derives the uuid only when none is stored and the first '$' comes after at least one
        // character. For example, "dev01$1$0$0" gives "dev01", while "$1$0" has its '$' at index 0
        // and returns the stored null.
        if (deviceUuid == null && chnSncode != null && chnSncode.indexOf('$') > 0) {
            return chnSncode.substring(0, chnSncode.indexOf('$'));
        }
        return deviceUuid;
    }

    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    public String getGroupUuId() {
        return groupUuId;
    }

    public void setGroupUuId(String groupUuId) {
        this.groupUuId = groupUuId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public ChannelState getState() {
        return state;
    }

    public void setState(ChannelState state) {
        this.state = state;
    }

    /**
     * An int overload for parsed data: unknown codes become Offline through ChannelState.valueOf.
     */
    public void setState(int state) {
        this.state = ChannelState.valueOf(state);
    }

    public ChannelCategory getCategory() {
        return category;
    }

    public void setCategory(ChannelCategory category) {
        this.category = category;
    }

    public ChannelType getType() {
        return type;
    }

    public void setType(ChannelType type) {
        this.type = type;
    }

    public ChannelStreamType getStreamType() {
        return streamType;
    }

    public void setStreamType(ChannelStreamType streamType) {
        this.streamType = streamType;
    }

    public long getRights() {
        return rights;
    }

    public void setRights(long rights) {
        this.rights = rights;
    }

    public int getCapability() {
        return capability;
    }

    public void setCapability(int capability) {
        this.capability = capability;
    }

    public boolean hasCapability(CameraFunction function) {
        // Widens capability to long and ANDs it with the function's bit: capability 3 has both
        // functions, 2 has only CrossStatistic, and 0 has neither.
        return (capability & function.getValue()) != 0;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public ChannelVideoInputInfo getVideoInputInfo() {
        return videoInputInfo;
    }

    public void setVideoInputInfo(ChannelVideoInputInfo videoInputInfo) {
        this.videoInputInfo = videoInputInfo;
    }

    public ChannelCameraInputInfo getCameraInputInfo() {
        return cameraInputInfo;
    }

    public void setCameraInputInfo(ChannelCameraInputInfo cameraInputInfo) {
        this.cameraInputInfo = cameraInputInfo;
    }

    public String getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(String alarmType) {
        this.alarmType = alarmType;
    }

    public String getAlarmLevel() {
        return alarmLevel;
    }

    public void setAlarmLevel(String alarmLevel) {
        this.alarmLevel = alarmLevel;
    }

    public List<PtzPrePointInfo> getPtzPrePointInfos() {
        return ptzPrePointInfos;
    }

    public void setPtzPrePointInfos(List<PtzPrePointInfo> ptzPrePointInfos) {
        this.ptzPrePointInfos = ptzPrePointInfos;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChannelInfo)) {
            return false;
        }
        // Compares through getChnSncode. A channel with a null code equals nothing but itself, so
        // two channels that both lack a code are unequal.
        String a = getChnSncode(), b = ((ChannelInfo) o).getChnSncode();
        return a != null && a.equals(b);
    }

    @Override
    public int hashCode() {
        // Hashes the same field that equals compares, so equal channels share a hash; every
        // channel without a code hashes to 0.
        return chnSncode == null ? 0 : chnSncode.hashCode();
    }

    /**
     * Starts Unknown and takes no part in equality or hashing.
     */
    private ChannelDoorStatus channelDoorStatus = ChannelDoorStatus.Unknown;

    public ChannelDoorStatus getChannelDoorStatus() {
        return channelDoorStatus;
    }

    public void setChannelDoorStatus(ChannelDoorStatus channelDoorStatus) {
        this.channelDoorStatus = channelDoorStatus;
    }
}
