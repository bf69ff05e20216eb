/*
 * Contract that every tree kind implements, so callers can page through groups, devices and
 * channels without knowing the kind; GroupTreeFactory hands out the implementation by key. Its
 * queries fall into node-shape flags, depth-paged listings that continue after lastDataInfo, bulk
 * loaders by id, and searches.
 */
package com.android.business.group.tree;

import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.exception.BusinessException;

import java.util.List;

/** One kind of organisation tree (live, playback, alarm, video, door, video talk, device, custom). */
public interface ITree {
    boolean isTreeDevNodeHasChild(String deviceUuid);

    List<ChannelInfo> getCstmTreeChannelsOfDevice(String deviceUuid);

    List<DataInfo> getGroupChlListDepth(String uuid, DataInfo lastDataInfo, int pageSize);

    List<DataInfo> getGroupDevListDepth(String uuid, DataInfo lastDataInfo, int pageSize);

    /**
     * Chooses between the two depth listings above; GroupTreeCustom takes device paging whenever
     * isDevNodesNeed is true.
     */
    List<DataInfo> getGroupDevOrChlDepth(String uuid, DataInfo lastDataInfo, int pageSize);

    /** A page of a group's children: sub-groups, then devices or channels, after lastDataInfo. */
    List<DataInfo> getGroupChildDataList(String uuid, DataInfo lastDataInfo, int pageSize) throws BusinessException;

    boolean isDevNodesNeed();

    boolean isChlNodesNeed();

    List<ChannelInfo> loadChannels(List<String> channelIds);

    List<DeviceInfo> loadDevices(List<String> deviceIds) throws BusinessException;

    boolean searchDevice(List<DataInfo> devList, List<String> curList, String searchKey) throws BusinessException;

    boolean searchChannel(List<ChannelInfo> chnlList, List<String> channelIds, String searchKey) throws BusinessException;
}
