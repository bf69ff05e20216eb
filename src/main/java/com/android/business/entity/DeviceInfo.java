/*
 * A device bean with its serial code, address (ip and port), state, type, call number, two group
 * ids, manufacturer and the uuids of its channels. The constructor marks it as a device node (2).
 * Equality and hashing use snCode only, the same way ChannelInfo uses its channel code, so one
 * device seen twice with different details still matches in sets and maps.
 */
package com.android.business.entity;

import java.util.ArrayList;
import java.util.List;

/** A device on the platform, with its channel ids. */
public class DeviceInfo extends DataInfo {

    public DeviceInfo() {
        nodeType = 2;
    }

    public enum DeviceState {
        Offline(0), Online(1);
        private final int value;

        DeviceState(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Only 1 means Online; every other code, negative or unknown ones included, gives Offline.
         */
        public static DeviceState valueOf(int value) {
            return value == 1 ? Online : Offline;
        }
    }

    private String snCode;
    private String name;
    private String ip;
    private int port;
    private int sort;
    private DeviceState state = DeviceState.Offline;
    /**
     * Starts as DeviceType.UNKNOWN until a setter replaces it.
     */
    private DeviceType type = DeviceType.UNKNOWN;
    private String callNumber;
    private String groupId;
    /**
     * Starts as an empty list, so channel uuids can be added without a null check, unless
     * setChannelUuids has stored null.
     */
    private List<String> channelUuids = new ArrayList<>();

    public String getSnCode() {
        return snCode;
    }

    public void setSnCode(String snCode) {
        this.snCode = snCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public DeviceState getState() {
        return state;
    }

    public void setState(DeviceState state) {
        this.state = state;
    }

    public void setState(int state) {
        this.state = DeviceState.valueOf(state);
    }

    public DeviceType getType() {
        return type;
    }

    public void setType(DeviceType type) {
        this.type = type;
    }

    public String getCallNumber() {
        return callNumber;
    }

    public void setCallNumber(String callNumber) {
        this.callNumber = callNumber;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Returns the live list, so adding to it changes this device.
     */
    public List<String> getChannelUuids() {
        return channelUuids;
    }

    public void setChannelUuids(List<String> channelUuids) {
        // Keeps the caller's list reference rather than copying it.
        this.channelUuids = channelUuids;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DeviceInfo)) {
            return false;
        }
        // A device without snCode equals only itself; two devices with the same snCode are equal
        // whatever their other fields hold.
        return snCode != null && snCode.equals(((DeviceInfo) o).snCode);
    }

    @Override
    public int hashCode() {
        // Hashes the same field that equals compares; every device without snCode hashes to 0.
        return snCode == null ? 0 : snCode.hashCode();
    }

    private String manufacturer;

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    /**
     * A second group field next to groupId; the two are stored separately, and nothing here keeps
     * them in step.
     */
    private String groupUuid;

    public String getGroupUuid() {
        return groupUuid;
    }

    public void setGroupUuid(String groupUuid) {
        this.groupUuid = groupUuid;
    }
}
