/*
 * Answers the channel questions of the screens from an in-memory map of ChannelInfo keyed by
 * channel id, filled and emptied through the package-private putChannels and removeChannels.
 * Per-device queries go through DeviceFactory to the device's own channel list, and rights and
 * category filters narrow those lists. Loading asks DeviceManager for the devices behind the
 * channel ids and then reads the map. PTZ, preset and share calls are passed to DataAdapterImpl,
 * with non-zero results turned into BusinessException.
 */
package com.android.business.device;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.PtzPrePointInfo;
import com.android.business.entity.VideoShareAddInfo;
import com.android.business.entity.VideoShareChannelInfo;
import com.android.business.entity.VideoShareDataInfo;
import com.android.business.entity.VideoShareUserInfo;
import com.android.business.exception.BusinessException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The channel module: a cache of the channels of the loaded devices (filled by DeviceManager), the
 * channel queries of the screens, and PTZ/preset commands through the data adapter.
 */
public class ChannelModuleImpl implements ChannelModuleInterface {
    private static final ChannelModuleImpl INSTANCE = new ChannelModuleImpl();
    /** Rights bits of a channel: 1 live, 2 playback, 0x2000 video talk. */
    private static final long RIGHT_LIVE = 1L;
    private static final long RIGHT_PLAYBACK = 2L;
    private static final long RIGHT_VIDEO_TALK = 0x2000L;

    /**
     * A synchronized LinkedHashMap, so single puts and gets are atomic and iteration follows
     * first-insert order. A channel put again under the same id replaces the old object in place.
     */
    private final Map<String, ChannelInfo> channels = Collections.synchronizedMap(new LinkedHashMap<String, ChannelInfo>());
    /**
     * PTZ step used when a caller passes zero or less; setStep changes it together with the
     * adapter's step.
     */
    private volatile int step = 4;

    public static ChannelModuleImpl getInstance() {
        return INSTANCE;
    }

    private ChannelModuleImpl() {
    }

    /**
     * Keyed by getChnSncode, so later entries with the same id replace earlier ones.
     */
    void putChannels(List<ChannelInfo> list) {
        for (ChannelInfo c : list) {
            channels.put(c.getChnSncode(), c);
        }
    }

    void removeChannels(List<ChannelInfo> list) {
        for (ChannelInfo c : list) {
            channels.remove(c.getChnSncode());
        }
    }

    @Override
    public void setStep(int step) {
        this.step = step;
        DataAdapterImpl.getInstance().setStep(step);
    }

    @Override
    public List<VideoShareDataInfo> accessVideoShareList(int pageIndex, int pageSize, String currentUserCode, int type, int orderBy,
                                                         String orderByColumnName, String order) {
        return DataAdapterImpl.getInstance().accessVideoShareList(pageIndex, pageSize, currentUserCode, type, orderBy, orderByColumnName, order);
    }

    @Override
    public void accessVideoShareCancel(int recordId) {
        DataAdapterImpl.getInstance().accessVideoShareCancel(recordId);
    }

    @Override
    public List<VideoShareAddInfo> accessVideoShareAdd(List<VideoShareUserInfo> videoShareUsers, List<VideoShareChannelInfo> videoShareChannels,
                                                       int shareTimeOut, String currentUserCode, String reason) {
        return DataAdapterImpl.getInstance().accessVideoShareAdd(videoShareUsers, videoShareChannels, shareTimeOut, currentUserCode, reason);
    }

    @Override
    public ArrayList<ChannelInfo> getAllChannelList(boolean force) {
        // Iterating a synchronized map needs its lock held, or a concurrent put could throw
        // ConcurrentModificationException. The copy lets callers iterate without the lock.
        synchronized (channels) {
            return new ArrayList<>(channels.values());
        }
    }

    @Override
    public ChannelInfo getChannel(String uuid) {
        // Looks only in the cache, and answers null for an unknown or null id.
        return uuid == null ? null : channels.get(uuid);
    }

    @Override
    public ChannelInfo getSingleChannel(String uuid) throws BusinessException {
        ChannelInfo c = getChannel(uuid);
        if (c == null) {
            // Code 5 is also what getChannelByCategoryIndex and loadChannel throw when nothing is
            // found.
            throw new BusinessException(5);
        }
        return c;
    }

    /** The channels of a device (uuid of the device). */
    @Override
    public ArrayList<ChannelInfo> getChannelList(String uuid) throws BusinessException {
        // Reads the device's own channel list through DeviceFactory, not the cache, and copies it
        // so callers may change the result.
        return new ArrayList<>(DeviceFactory.getInstance().getDevice(uuid).getChannels());
    }

    @Override
    public ArrayList<ChannelInfo> getChannelList(String uuid, List<ChannelInfo.ChannelCategory> channelCategorys) throws BusinessException {
        return new ArrayList<>(filterChannelListByCategory(getChannelList(uuid), channelCategorys));
    }

    @Override
    public ChannelInfo queryChannelInfoBySnAndIndex(String sn, int channelIndex) throws BusinessException {
        return getChannelByIndex(sn, channelIndex);
    }

    @Override
    public List<ChannelInfo> getChannels(String uuid) throws BusinessException {
        return getChannelList(uuid);
    }

    @Override
    public List<String> getChannelIdList(String uuid) throws BusinessException {
        List<String> ids = new ArrayList<>();
        for (ChannelInfo c : getChannelList(uuid)) {
            ids.add(c.getChnSncode());
        }
        return ids;
    }

    @Override
    public ArrayList<ChannelInfo> getChannelListByState(ChannelInfo.ChannelState state) {
        ArrayList<ChannelInfo> list = new ArrayList<>();
        // Filters a snapshot of the cache, so only channels already in the map are considered.
        for (ChannelInfo c : getAllChannelList(false)) {
            if (c.getState() == state) {
                list.add(c);
            }
        }
        return list;
    }

    /**
     * Keeps video input channels that share any bit with the mask. For example, rights 2 against
     * mask 3 gives 2 & 3 = 2, so the channel counts for video and playback, while against mask 1
     * it gives 0 and the channel is dropped from live.
     */
    private static ArrayList<ChannelInfo> withRight(List<ChannelInfo> list, long mask) {
        ArrayList<ChannelInfo> result = new ArrayList<>();
        for (ChannelInfo c : list) {
            if (c.getCategory() == ChannelInfo.ChannelCategory.videoInputChannel && (c.getRights() & mask) != 0) {
                result.add(c);
            }
        }
        return result;
    }

    @Override
    public ArrayList<ChannelInfo> getVideoRightChannelList(List<ChannelInfo> channels) {
        return withRight(channels, RIGHT_LIVE | RIGHT_PLAYBACK);
    }

    @Override
    public ArrayList<ChannelInfo> getChannelListByCategory(String uuid, List<ChannelInfo.ChannelCategory> channelCategorys) {
        try {
            return getChannelList(uuid, channelCategorys);
        } catch (BusinessException e) {
            return new ArrayList<>();
        }
    }

    @Override
    public ArrayList<ChannelInfo> getDevVideoRightChannelList(String uuid) throws BusinessException {
        return withRight(getChannelList(uuid), RIGHT_LIVE | RIGHT_PLAYBACK);
    }

    @Override
    public ArrayList<ChannelInfo> getDevLiveRightChannelList(String uuid) throws BusinessException {
        return withRight(getChannelList(uuid), RIGHT_LIVE);
    }

    @Override
    public ArrayList<ChannelInfo> getDevPlayBackRightChannelList(String uuid) throws BusinessException {
        return withRight(getChannelList(uuid), RIGHT_PLAYBACK);
    }

    @Override
    public boolean hasVideoRightChannel(String uuid) throws BusinessException {
        return !getDevVideoRightChannelList(uuid).isEmpty();
    }

    @Override
    public boolean hasLiveRightChannel(String uuid) throws BusinessException {
        return !getDevLiveRightChannelList(uuid).isEmpty();
    }

    @Override
    public boolean hasPlaybackRightChannel(String uuid) throws BusinessException {
        return !getDevPlayBackRightChannelList(uuid).isEmpty();
    }

    @Override
    public boolean hasVideoTalkRightChannel(String uuid) throws BusinessException {
        return !withRight(getChannelList(uuid), RIGHT_VIDEO_TALK).isEmpty();
    }

    @Override
    public boolean hasDoorRightChannel(String uuid) throws BusinessException {
        // Only the category is checked; no rights bit is involved for doors.
        return hasChannelCategory(uuid, ChannelInfo.ChannelCategory.doorChannel);
    }

    @Override
    public boolean isCameraChannel(String uuid) throws BusinessException {
        return getSingleChannel(uuid).getCategory() == ChannelInfo.ChannelCategory.videoInputChannel;
    }

    @Override
    public ArrayList<ChannelInfo> getCameraChannelList(List<ChannelInfo> channels) {
        ArrayList<ChannelInfo> list = new ArrayList<>();
        for (ChannelInfo c : channels) {
            if (c.getCategory() == ChannelInfo.ChannelCategory.videoInputChannel) {
                list.add(c);
            }
        }
        return list;
    }

    @Override
    public List<ChannelInfo> filterChannelListByCategory(List<ChannelInfo> channels, List<ChannelInfo.ChannelCategory> categorys) {
        List<ChannelInfo> list = new ArrayList<>();
        for (ChannelInfo c : channels) {
            // A null category list keeps every channel; an empty one keeps none.
            if (categorys == null || categorys.contains(c.getCategory())) {
                list.add(c);
            }
        }
        return list;
    }

    /** A PTZ step that stops after timeInterval milliseconds (0: the caller stops it). */
    @Override
    public boolean controlPtz(String channelUUID, ChannelInfo.PtzOperation func, int step, int timeInterval) throws BusinessException {
        // Starts the move. When timeInterval is positive, the move is released after that many
        // milliseconds on the calling thread, which blocks in the meantime.
        int r = operatePTZ(func, channelUUID, step, false);
        if (r == 0 && timeInterval > 0) {
            try {
                Thread.sleep(timeInterval);
            } catch (InterruptedException e) {
                // An interrupt restores the flag and the release is still sent, so the movement is
                // still stopped.
                Thread.currentThread().interrupt();
            }
            r = operatePTZ(func, channelUUID, step, true);
        }
        return r == 0;
    }

    @Override
    public DeviceInfo getDevicByChnlUuid(String uuid) throws BusinessException {
        // Resolves the channel from the cache, then its device through DeviceFactory, and answers
        // that device object's mData field.
        return DeviceFactory.getInstance().getDevice(getSingleChannel(uuid).getDeviceUuid()).mData;
    }

    /** The video channel of a device by its index. */
    @Override
    public ChannelInfo getChannelByIndex(String uuid, int channelIndex) throws BusinessException {
        return getChannelByCategoryIndex(uuid, ChannelInfo.ChannelCategory.videoInputChannel, channelIndex);
    }

    @Override
    public ChannelInfo getChannelBySN(String channelSncode) throws BusinessException {
        return getSingleChannel(channelSncode);
    }

    @Override
    public ChannelInfo getChannelByCategoryIndex(String uuid, ChannelInfo.ChannelCategory category, int channelIndex) throws BusinessException {
        // Answers the first channel of the device that has both this category and this index. For
        // example, index 2 of videoInputChannel skips a doorChannel with index 2.
        for (ChannelInfo c : getChannelList(uuid)) {
            if (c.getCategory() == category && c.getIndex() == channelIndex) {
                return c;
            }
        }
        throw new BusinessException(5);
    }

    @Override
    public boolean hasCapabilityCamera(String uuid, int channelCategory) throws BusinessException {
        // The int is converted to a category by ChannelInfo.ChannelCategory.valueOf before the
        // check.
        return hasChannelCategory(uuid, ChannelInfo.ChannelCategory.valueOf(channelCategory));
    }

    @Override
    public boolean hasChannelCategory(String uuid, ChannelInfo.ChannelCategory cameraType) throws BusinessException {
        for (ChannelInfo c : getChannelList(uuid)) {
            if (c.getCategory() == cameraType) {
                return true;
            }
        }
        return false;
    }

    @Override
    public ChannelInfo setBackgroudImg(String uuid, byte[] image) throws BusinessException {
        ChannelInfo c = getSingleChannel(uuid);
        // Stored on the cached ChannelInfo under the extended attribute "backgroundImage", so
        // every holder of that object sees it.
        c.setExtandAttributeValue("backgroundImage", image);
        return c;
    }

    @Override
    public void operateSitPostion(String pointZ, String pointX, String pointY, String channelSncode, String srcType) throws BusinessException {
        // The device id is found from the channel first, so an uncached channel throws before the
        // adapter is called. The adapter receives pointX, pointY, pointZ in that order, while this
        // method takes pointZ first.
        DataAdapterImpl.getInstance().operateSitPostion(getDevicByChnlUuid(channelSncode).getUuid(), channelSncode, pointX, pointY, pointZ);
    }

    @Override
    public void operateSitPosition(String channelUid, int startX, int startY, int endX, int endY, int width, int height, String srcType)
            throws BusinessException {
        DataAdapterImpl.getInstance().operateSitPosition(channelUid, startX, startY, endX, endY, width, height, srcType);
    }

    @Override
    public int operatePtzPrePoint(PtzPrePointInfo.PtzPrePointOperation operation, String channelUid, int presetId, String presetName)
            throws BusinessException {
        // The preset id is also passed as text in the fourth argument. A non-zero adapter result
        // is thrown as it is, without the conversion that operatePTZ applies.
        int r = DataAdapterImpl.getInstance().operatePtzPrePoint(operation, channelUid, presetId, String.valueOf(presetId), presetName);
        if (r != 0) {
            throw new BusinessException(r);
        }
        return r;
    }

    @Override
    public List<PtzPrePointInfo> queryPtzPrePoints(String channelUid) throws BusinessException {
        // The fetched presets are also kept on the cached channel when it is present, so later
        // readers of that ChannelInfo see them.
        List<PtzPrePointInfo> list = DataAdapterImpl.getInstance().queryPtzPrePoints(channelUid);
        ChannelInfo c = getChannel(channelUid);
        if (c != null) {
            c.setPtzPrePointInfos(list);
        }
        return list;
    }

    @Override
    public int operatePTZ(ChannelInfo.PtzOperation operation, String channelUid, int stepLength, boolean isRelease) throws BusinessException {
        // A step of 0 or less falls back to the module step, which is 4 until setStep changes it.
        // For example, stepLength 0 sends 4, and stepLength 6 sends 6.
        int r = DataAdapterImpl.getInstance().operatePTZ(operation, channelUid, stepLength <= 0 ? step : stepLength, isRelease);
        if (r != 0) {
            // Adapter errors are mapped through ErrorCodeConvertor before being thrown.
            throw new BusinessException(com.android.business.util.ErrorCodeConvertor.convert(r));
        }
        return r;
    }

    private List<ChannelInfo> byName(List<String> ids, String key, List<ChannelInfo.ChannelCategory> categories) {
        List<ChannelInfo> list = new ArrayList<>();
        // Matching is a case-insensitive substring test, so a null or empty key matches every
        // channel that has a name. Ids missing from the cache and nameless channels are skipped,
        // and the result follows the order of the ids.
        String k = key == null ? "" : key.toLowerCase();
        for (String id : ids) {
            ChannelInfo c = getChannel(id);
            if (c != null && c.getName() != null && c.getName().toLowerCase().contains(k)
                    && (categories == null || categories.contains(c.getCategory()))) {
                list.add(c);
            }
        }
        return list;
    }

    @Override
    public List<ChannelInfo> searchChannelsInList(List<String> channelList, String str, List<ChannelInfo.ChannelCategory> channelTypeList) {
        return byName(channelList, str, channelTypeList);
    }

    /** Channels of the listed devices whose name contains the key. */
    @Override
    public List<ChannelInfo> searchChannelsInDevList(List<String> deviceList, String channelName, List<ChannelInfo.ChannelCategory> devCategoryList) {
        List<String> ids = new ArrayList<>();
        for (String dev : deviceList) {
            try {
                // Devices whose channel list cannot be read are skipped, so the search still
                // covers the rest.
                ids.addAll(getChannelIdList(dev));
            } catch (BusinessException ignored) {
                // device not loaded
            }
        }
        return byName(ids, channelName, devCategoryList);
    }

    @Override
    public List<ChannelInfo> loadChannelListByCategory(List<String> channelList, List<ChannelInfo.ChannelCategory> channelCategoryList) {
        try {
            return filterChannelListByCategory(loadChannelList(channelList), channelCategoryList);
        } catch (BusinessException e) {
            return new ArrayList<>();
        }
    }

    /** Loads the devices of the channels from the platform; answers the channels. */
    @Override
    public ArrayList<ChannelInfo> loadChannelList(List<String> channelSncodes) throws BusinessException {
        List<String> devIds = new ArrayList<>();
        for (String id : channelSncodes) {
            // The device id is the part before the first '$', so "dev1$1$0$2" gives "dev1". An id
            // without '$', or one that starts with it, is used whole.
            int i = id.indexOf('$');
            String dev = i > 0 ? id.substring(0, i) : id;
            // Each device is loaded once, even when several of its channels are listed.
            if (!devIds.contains(dev)) {
                devIds.add(dev);
            }
        }
        // Channels are then read from the cache in the request order; ids still unknown there are
        // left out of the result.
        DeviceManager.getInstance().loadDeviceList(devIds);
        ArrayList<ChannelInfo> result = new ArrayList<>();
        for (String id : channelSncodes) {
            ChannelInfo c = getChannel(id);
            if (c != null) {
                result.add(c);
            }
        }
        return result;
    }

    @Override
    public ChannelInfo loadChannel(String channelSncode) throws BusinessException {
        List<String> ids = new ArrayList<>();
        ids.add(channelSncode);
        ArrayList<ChannelInfo> list = loadChannelList(ids);
        // An id the load did not bring into the cache ends as code 5.
        if (list.isEmpty()) {
            throw new BusinessException(5);
        }
        return list.get(0);
    }
}
