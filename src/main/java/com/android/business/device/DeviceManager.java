/*
 * Singleton that fills DeviceFactory and ChannelModuleImpl's channel cache from DataAdapterImpl
 * answers, and reads device lists back from them. Every load path ends in store. For each device,
 * store first evicts the channels of any cached copy, then recreates the Device, stamps its
 * channels with the device uuid and caches them. The per-kind list methods and the name search
 * read only what is cached and never call the platform. started and devicesLoadFinished are
 * volatile flags that callers set; uninit also empties both caches.
 */
package com.android.business.device;

import android.text.TextUtils;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.adapter.DeviceWithChannelList;
import com.android.business.adapter.DeviceWithChannelListBean;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.DeviceType;
import com.android.business.exception.BusinessException;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads devices (with their channels) from the platform into DeviceFactory and the channel cache of
 * ChannelModuleImpl, and answers the device lists of the tree kinds from them.
 */
public class DeviceManager {
    private static final DeviceManager INSTANCE = new DeviceManager();
    /**
     * Changed only through setDevicesLoadFinished; no load method here sets it.
     */
    private volatile boolean devicesLoadFinished;
    private volatile boolean started;

    public static DeviceManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        started = true;
    }

    public void uninit() {
        started = false;
        clearDevices();
    }

    public boolean isStarted() {
        return started;
    }

    public void clearDevices() {
        // Channels leave the cache before the factory is cleared, because afterwards the devices
        // whose channel lists name them are gone.
        for (Device d : DeviceFactory.getInstance().getAllDeviceList()) {
            ChannelModuleImpl.getInstance().removeChannels(d.getChannels());
        }
        DeviceFactory.getInstance().clear();
    }

    /**
     * The getDevice call throws BusinessException for an uncached uuid. Otherwise the steps run in
     * order: the channels leave the cache, the device's own list is emptied, and the factory entry
     * is removed. It returns true whenever it does not throw.
     */
    public boolean destoryDevice(String devUuid) throws BusinessException {
        Device device = DeviceFactory.getInstance().getDevice(devUuid);
        ChannelModuleImpl.getInstance().removeChannels(device.getChannels());
        device.clear();
        DeviceFactory.getInstance().remove(devUuid);
        return true;
    }

    public List<DataInfo> getAllDataList() {
        // A fresh list, so the caller may change it without touching the factory.
        return new ArrayList<DataInfo>(DeviceFactory.getInstance().getAllDeviceList().toInfoList());
    }

    public DeviceInfo getDeviceBySnCode(String snCode) throws BusinessException {
        Device device = DeviceFactory.getInstance().getDeviceBySnCode(snCode);
        if (device == null) {
            // The same BusinessException code that loadDevice throws when a device is not found.
            throw new BusinessException(5);
        }
        return device.mData;
    }

    public boolean isDevsLoadFinished() {
        return devicesLoadFinished;
    }

    public void setDevicesLoadFinished(boolean finished) {
        devicesLoadFinished = finished;
    }

    public boolean isOnline(String snCode) {
        Device device = DeviceFactory.getInstance().getDeviceBySnCode(snCode);
        // False both for an unknown serial code and for any state other than Online.
        return device != null && device.mData.getState() == DeviceInfo.DeviceState.Online;
    }

    /** Stores the platform's answer: a Device per entry, its channels in the channel cache. */
    private DeviceList store(DeviceWithChannelList result) {
        DeviceList list = new DeviceList();
        // A null answer yields an empty list and leaves both caches as they were.
        if (result == null) {
            return list;
        }
        for (DeviceWithChannelListBean bean : result.getDevWithChannelList()) {
            DeviceInfo info = bean.getDeviceInfo();
            // Without this eviction, channels the device no longer reports would stay in the
            // channel cache after the new Device replaces the old one.
            if (DeviceFactory.getInstance().containsDev(info.getUuid())) {
                try {
                    ChannelModuleImpl.getInstance().removeChannels(DeviceFactory.getInstance().getDevice(info.getUuid()).getChannels());
                } catch (BusinessException ignored) {
                    // removed meanwhile
                }
            }
            Device device = DeviceFactory.getInstance().createDevice(info);
            // Stamped before the channels reach the device and the cache, so each cached channel
            // names its owning device.
            for (ChannelInfo channel : bean.getChannelList()) {
                channel.setDeviceUuid(info.getUuid());
            }
            // This also writes the channel serial codes into the info; GroupDeviceIdRelationUtils
            // later reads them as channel uuids.
            device.setChannels(bean.getChannelList());
            ChannelModuleImpl.getInstance().putChannels(bean.getChannelList());
            list.add(device);
        }
        return list;
    }

    /** Loads the listed devices from the platform (and caches them). */
    public DeviceList loadDeviceList(List<String> deviceIds) throws BusinessException {
        // Skips the platform call; an empty result changes no cache.
        if (deviceIds == null || deviceIds.isEmpty()) {
            return new DeviceList();
        }
        return store(DataAdapterImpl.getInstance().getDeviceList(deviceIds));
    }

    /** Loads the devices of a group; with no ids given, the group's device ids. */
    public DeviceList loadDeviceList(String groupId, List<String> deviceIds) throws BusinessException {
        // Explicit ids win, even an empty list, which gives an empty result. Only null falls back
        // to the group relation, and an unknown group gives null there and so an empty result.
        List<String> ids = deviceIds != null ? deviceIds : GroupDeviceIdRelation.instance().getDevices(groupId);
        DeviceList list = loadDeviceList(ids);
        for (Device d : list) {
            // The group stamp goes onto the freshly stored info, after the load.
            d.mData.setGroupUuid(groupId);
        }
        return list;
    }

    public DeviceInfo loadDevice(String devUuid) throws BusinessException {
        List<String> ids = new ArrayList<>();
        ids.add(devUuid);
        DeviceList list = loadDeviceList(ids);
        // Empty when the platform returns nothing or a null answer for this id.
        if (list.isEmpty()) {
            throw new BusinessException(5);
        }
        return list.get(0).mData;
    }

    public boolean refreshDevice(String devUuid) throws BusinessException {
        // Reloads from the platform; an unknown device throws instead of giving false.
        return loadDevice(devUuid) != null;
    }

    public DeviceList refreshDeviceList(List<String> devUuids) throws BusinessException {
        return loadDeviceList(devUuids);
    }

    /** Cached devices among the ids that have a channel of one of the categories and one of the rights bits. */
    private DeviceList filter(List<String> devUuids, List<ChannelInfo.ChannelCategory> categories, long rightsMask) {
        DeviceList list = new DeviceList();
        // With null ids, all cached devices are checked, through the factory's serial code list.
        List<String> ids = devUuids != null ? devUuids : DeviceFactory.getInstance().getAllDeviceSnCode();
        for (String id : ids) {
            Device device;
            try {
                // Ids with no cached device are skipped silently.
                device = DeviceFactory.getInstance().getDevice(id);
            } catch (BusinessException e) {
                continue;
            }
            for (ChannelInfo c : device.getChannels()) {
                // Mask 0 accepts any rights; otherwise one shared bit is enough. With mask 2,
                // rights 3 pass (3 & 2 = 2), while rights 1 fail (1 & 2 = 0).
                if (categories.contains(c.getCategory()) && (rightsMask == 0 || (c.getRights() & rightsMask) != 0)) {
                    list.add(device);
                    // Stops at the first matching channel, so each device is added once.
                    break;
                }
            }
        }
        return list;
    }

    private static List<ChannelInfo.ChannelCategory> cats(ChannelInfo.ChannelCategory... c) {
        List<ChannelInfo.ChannelCategory> list = new ArrayList<>();
        for (ChannelInfo.ChannelCategory x : c) {
            list.add(x);
        }
        return list;
    }

    public DeviceList loadRealDeviceList(List<String> devUuids) {
        // Mask 1 keeps devices with a video input channel that has rights bit 1.
        return filter(devUuids, cats(ChannelInfo.ChannelCategory.videoInputChannel), 1L);
    }

    public DeviceList loadPlayBackDeviceList(List<String> devUuids) {
        // Mask 2 keeps devices with a video input channel that has rights bit 2.
        return filter(devUuids, cats(ChannelInfo.ChannelCategory.videoInputChannel), 2L);
    }

    public DeviceList loadEncDeviceList(List<String> devUuids) {
        // Mask 0 keeps every device with any video input channel, whatever its rights.
        return filter(devUuids, cats(ChannelInfo.ChannelCategory.videoInputChannel), 0L);
    }

    public DeviceList loadDoorDeviceList(List<String> devUuids) {
        // Rights are ignored; any door channel qualifies the device.
        return filter(devUuids, cats(ChannelInfo.ChannelCategory.doorChannel), 0L);
    }

    /** Devices that can be called: a call number, or a video-talk device type. */
    public DeviceList loadVideoTalkDeviceList(List<String> devUuids) {
        DeviceList list = new DeviceList();
        List<String> ids = devUuids != null ? devUuids : DeviceFactory.getInstance().getAllDeviceSnCode();
        for (String id : ids) {
            try {
                Device device = DeviceFactory.getInstance().getDevice(id);
                DeviceType type = device.mData.getType();
                // A non-empty call number is enough on its own; without one, only the two VTO
                // types qualify.
                if (!TextUtils.isEmpty(device.mData.getCallNumber()) || type == DeviceType.DEV_TYPE_VIDEO_TALK_VTO
                        || type == DeviceType.DEV_TYPE_VTO) {
                    list.add(device);
                }
            } catch (BusinessException ignored) {
                // not loaded
            }
        }
        return list;
    }

    /** Cached devices among the ids whose name contains the key (ignoring case). */
    public List<DeviceInfo> searchDevInList(List<String> devUuids, String searchKey) {
        List<DeviceInfo> result = new ArrayList<>();
        String key = searchKey == null ? "" : searchKey.toLowerCase();
        for (Device device : DeviceFactory.getInstance().getDeviceList(devUuids != null ? devUuids : DeviceFactory.getInstance().getAllDeviceSnCode())) {
            // Both sides are lower-cased, so the key "Gate" matches the name "North gate"; devices
            // with a null name never match.
            if (device.mData.getName() != null && device.mData.getName().toLowerCase().contains(key)) {
                result.add(device.mData);
            }
        }
        return result;
    }
}
