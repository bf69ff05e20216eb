/*
 * Builds a live-view tree in two phases. First, generateTreeData walks the group hierarchy
 * depth-first from the cached root group. For each group id it stores, in ArrayMaps, the devices
 * that have live-right channels and those channels. Until that walk completes,
 * getGroupChildDataList defers to the base class. Afterwards it assembles each page of a group's
 * children from sub-groups, then stored devices or channels, then stored logical channels, with
 * lastDataInfo as the cursor where the previous page stopped. The maps and isTreeGenerated live on
 * the singleton and are shared by every caller.
 */
package com.android.business.group.tree;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.android.business.common.CommonModuleProxy;
import com.android.business.device.GroupDeviceIdRelation;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.GroupInfo;
import com.android.business.entity.LogicalInfo;
import com.android.business.exception.BusinessException;
import com.android.business.groupsource.GroupSrcManager;
import com.android.business.groupsource.cache.GroupCacheManager;
import com.android.dahua.dhcommon.utils.CaptureHelper;
import com.android.dahua.dhcommon.utils.ListUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 直播树：设备下只展示存在直播权限的通道<br>
 * 生成树后，按分组缓存分组下的设备及设备下有直播权限的通道
 */
public class GroupTreeReal extends GroupTreeBase implements ITree{
    /**
     * 形成真实树的分组设备列表
     */
    private ArrayMap<String, List<DeviceInfo>> mGroupDeviceList = new ArrayMap<>();
    /**
     * 形成真实树的分组设备的子通道列表。用map存储比较方便
     */
    private ArrayMap<String, List<ChannelInfo>> mGroupChannelsOfDeviceList = new ArrayMap<>();
    /**
     * 形成真实树的分组的逻辑子通道列表
     */
    private ArrayMap<String, List<ChannelInfo>> mGroupLogicChannelList = new ArrayMap<>();
    /**
     * 树是否已经形成过了
     */
    private boolean isTreeGenerated = false;

    /**
     * 往树里面增加子分组：是递归的动作
     */
    private void addChildGroups(String parentGroupId){
        // Fetches the direct children of parentGroupId under this tree's key and calls addGroup on
        // each, which calls back here, so recursion depth follows the nesting of groups. A
        // BusinessException from getChildGroups is printed, and the subtree below this parent is
        // skipped.
        List<GroupInfo> groupList = null;
        try {
            groupList = GroupSrcManager.getInstance().getChildGroups(""+mTreeKey, parentGroupId);
            if (CaptureHelper.isEmpty(groupList)) {
                return;
            }
            for (GroupInfo groupInfo : groupList) {
                String groupId = groupInfo.getGroupId();
                addGroup(groupId);
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 往树里面增加分组的动作
     */
    private void addGroup(String groupId){
        // 把设备及其通道加入到Tree中
        addGroupDevicesToTree(groupId);
        // A group's own devices and channels are stored before any of its sub-groups are visited.
        addGroupChannelsToTree(groupId);
        //继续往树中增加分组
        addChildGroups(groupId);
    }

    private void addGroupChannelsToTree(String groupId){
    }

    /**
     * 往树中添加分组下的设备及设备下有直播权限的通道信息，没有直播权限通道的设备不添加
     */
    private void addGroupDevicesToTree(String groupId){
        // Each device id costs one live-right channel lookup; a device with no such channels, or
        // whose lookup throws, is left out. Channels of all kept devices are appended into one
        // flat list in device order, so a group's stored channel list is not split per device. A
        // group whose lists end up empty gets no map entry.
        List<String> deviceIdsList = GroupDeviceIdRelation.instance().getDevices(groupId);
        if(CaptureHelper.isEmpty(deviceIdsList)){
            return ;
        }
        List<DeviceInfo> realDeviceList = new ArrayList<DeviceInfo>();
        List<ChannelInfo> devChannelInfoLiveRightList = new ArrayList<ChannelInfo>();
        for(String deviceId : deviceIdsList){
            try {
                List<ChannelInfo> deviceLiveRightChannels = channelInterface
                        .getDevLiveRightChannelList(deviceId);
                if(CaptureHelper.isEmpty(deviceLiveRightChannels)){
                    continue;
                }
                //收集设备下的视频通道信息列表
                devChannelInfoLiveRightList.addAll(deviceLiveRightChannels);
                // 收集设备信息
                realDeviceList.add(devInterface.getDevice(deviceId));
            } catch (BusinessException e) {
                e.printStackTrace();
            }
        }
        //设备列表
        if(CaptureHelper.isNotEmpty(realDeviceList)) {
            mGroupDeviceList.put(groupId, realDeviceList);
        }
        //分组设备子通道列表
        if(CaptureHelper.isNotEmpty(devChannelInfoLiveRightList)) {
            mGroupChannelsOfDeviceList.put(groupId, devChannelInfoLiveRightList);
        }
    }

    /**
     * 往树中添加分组下的对应权限的视频通道信息
     */
    private List<ChannelInfo> addGroupPageChannels(String groupId, int pageSize,
            DataInfo lastDataInfo){
        // A null or GroupInfo cursor starts from the beginning. A ChannelInfo cursor found in this
        // group's list continues. Any other cursor returns null. pageSize does not trim the
        // result, so the stored list after the cursor is returned.
        int flag = 0;
        // 游标不是分组时，只有属于该分组的通道才继续往后查询
        if(lastDataInfo != null && !(lastDataInfo instanceof GroupInfo)){
            if(!(lastDataInfo instanceof ChannelInfo)
                    || getChannelInfoIndex(groupId, (ChannelInfo)lastDataInfo) < 0){
                flag = -1;
            }
        }
        if (flag < 0) {
            return null;
        }

        List<ChannelInfo> channelList = getGroupChannelList(groupId);
        if(lastDataInfo instanceof ChannelInfo){
            // The tail after the cursor is copied, so the caller gets its own list; for a null or
            // GroupInfo cursor the stored list itself is returned. Example: stored channels [c0,
            // c1, c2] with cursor c1 give index 1 and subList(2, 3), so the result is [c2]. Cursor
            // c2 gives an empty list.
            channelList = new ArrayList<ChannelInfo>(channelList.subList(
                    getChannelInfoIndex(groupId, (ChannelInfo)lastDataInfo) + 1, channelList.size()));
        }
        return channelList;
    }

    /**
     * 添加设备节点至树中
     */
    private List<DeviceInfo> addGroupPageDevices(String groupId, int
            pageSize, DataInfo lastDataInfo){
        // A null or GroupInfo cursor starts from the beginning. A DeviceInfo, or a LogicalInfo
        // wrapping a DeviceInfo, continues only if it is found in this group's device list.
        // Anything else returns null. The stored list after the cursor is returned regardless of pageSize.
        int flag = 0;
        // 当前需要添加得内容为完全的
        if(lastDataInfo == null){
            flag = 0;
        }else if(lastDataInfo instanceof GroupInfo){
            flag = 0;
        } else if(lastDataInfo instanceof DeviceInfo){
            int deviceIndex = getDeviceInfoIndex(groupId, (DeviceInfo)lastDataInfo);
            if(deviceIndex >= 0) {
                flag = deviceIndex + 1;
            } else {
                flag = -1;
            }
        }else if(lastDataInfo instanceof LogicalInfo){
            LogicalInfo logicalInfo = (LogicalInfo) lastDataInfo;
            //只有关联的信息为设备的时候才需要往后查询
            if(logicalInfo.getDataInfo() instanceof DeviceInfo
                    && getDeviceInfoIndex(groupId, (DeviceInfo)logicalInfo.getDataInfo()) >= 0){
                flag = getDeviceInfoIndex(groupId, (DeviceInfo)logicalInfo.getDataInfo()) + 1;
            }else{
                flag = -1;
            }
        }else{
            flag = -1;
        }

        if(flag < 0){
            return null;
        }

        List<DeviceInfo> deviceList = getGroupDeviceList(groupId);
        // flag holds the start index. A flag of 0 returns the stored list itself; a positive value
        // returns a copy of the tail. Example: devices [d0, d1, d2] with cursor d1 give index 1,
        // flag 2 and [d2]. Cursor d2 gives flag 3 and an empty copy.
        return flag == 0 ? deviceList
                : new ArrayList<DeviceInfo>(deviceList.subList(flag, deviceList.size()));
    }

    /**
     * 确认是否继续往分组下增加逻辑通道节点
     */
    private boolean checkIsAddLgcChlsToGroupPage(DataInfo lastDataInfo){
        // 当前需要添加得内容为完全的
        if(lastDataInfo == null){
            // A null cursor, a ChannelInfo, or a LogicalInfo wrapping a ChannelInfo allows the
            // logical-channel step; a GroupInfo, a DeviceInfo or a LogicalInfo wrapping anything
            // else does not. In getGroupChildDataList this receives null whenever the device or
            // channel step has just run, so logical channels then follow them.
            return true;
        }

        if(lastDataInfo instanceof ChannelInfo){
            return true;
        } else if(lastDataInfo instanceof LogicalInfo){
            LogicalInfo lgclInfo = (LogicalInfo)lastDataInfo;
            return lgclInfo.getDataInfo() instanceof ChannelInfo;
        }else{
            return false;
        }
    }

    private List<ChannelInfo> addGroupPageLogicalChannels(String groupId, int pageSize,
            DataInfo lastDataInfo){
        // The cursor is only validated. Every accepted cursor leaves flag at 0, and the method
        // returns the group's whole stored logical-channel list, the stored list itself, with
        // pageSize unused. A ChannelInfo or LogicalInfo cursor not found in that list, or a cursor
        // of any other type, returns null.
        int flag = 0;
        // 当前需要添加得内容为完全的
        if(lastDataInfo == null){
            flag = 0;
        }else if(lastDataInfo instanceof ChannelInfo){
            int channelIndex = getLogicalChannelInfoIndex(groupId, (ChannelInfo)lastDataInfo);
            if(channelIndex >= 0) {
                flag = 0;
            } else {
                flag = -1;
            }
        } else if(lastDataInfo instanceof LogicalInfo){
            LogicalInfo logicalInfo = (LogicalInfo) lastDataInfo;
            //只有关联的信息为通道的时候才需要往后查询
            if(logicalInfo.getDataInfo() instanceof ChannelInfo
                    && getLogicalChannelInfoIndex(groupId, (ChannelInfo)logicalInfo.getDataInfo()) >= 0){
                flag = 0;
            }else{
                flag = -1;
            }
        }else{
            flag = -1;
        }

        if(flag < 0){
            return null;
        }

        return getGroupLogicalChannelList(groupId);
    }

    private int getChannelInfoIndex(String groupId, ChannelInfo channelInfo){
        // Found with indexOf, so it relies on ChannelInfo equality and returns the first match.
        // Returns -1 when the channel is absent or the group's list is empty.
        List<ChannelInfo> channelInfoList = mGroupChannelsOfDeviceList.get(groupId);
        if(CaptureHelper.isEmpty(channelInfoList)){
            return -1;
        }
        return channelInfoList.indexOf(channelInfo);
    }

    private int getDeviceInfoIndex(String groupId, DeviceInfo deviceInfo){
        // Same rules as getChannelInfoIndex, applied to the group's stored devices and DeviceInfo
        // equality.
        List<DeviceInfo> deviceInfoList = mGroupDeviceList.get(groupId);
        if(CaptureHelper.isEmpty(deviceInfoList)){
            return -1;
        }
        return deviceInfoList.indexOf(deviceInfo);
    }

    private List<ChannelInfo> getGroupChannelList(String groupId) {
        return mGroupChannelsOfDeviceList.get(groupId);
    }

    private List<DeviceInfo> getGroupDeviceList(String groupId) {
        return mGroupDeviceList.get(groupId);
    }

    private List<ChannelInfo> getGroupLogicalChannelList(String groupId) {
        return mGroupLogicChannelList.get(groupId);
    }

    public static GroupTreeReal getInstance() {
        return GroupTreeReal.Instance.instance;
    }

    private int getLogicalChannelInfoIndex(String groupId, ChannelInfo channelInfo){
        // Same rules, applied to the group's stored logical channels.
        List<ChannelInfo> channelInfoList = mGroupLogicChannelList.get(groupId);
        if(CaptureHelper.isEmpty(channelInfoList)){
            return -1;
        }
        return channelInfoList.indexOf(channelInfo);
    }

    @Override
    public boolean isDevNodesNeed(){
        if(isShowDevice()){
            return true;
        }else{
            return false;
        }
    }

    @Override
    public boolean isChlNodesNeed(){
        return !isShowDevice();
    }

    @Override
    public boolean isTreeDevNodeHasChild(String deviceUuid) {
        return true;
    }

    /**
     * 获取自定义树结构配置的设备的子通道列表
     */
    @Override
    public List<ChannelInfo> getCstmTreeChannelsOfDevice(String deviceUuid){
        return null;
    }

    @Override
    public List<DataInfo> getGroupChlListDepth(String uuid, DataInfo lastDataInfo,
                                               int pageSize) throws BusinessException{
        List<DataInfo> dataList = null;
        if (!isChlNodesNeed()) {
            return dataList;
        }
        dataList = super.loadGroupPageChannelDepth(uuid, lastDataInfo, pageSize);
        return dataList;
    }

    @Override
    public List<DataInfo> getGroupDevListDepth(String uuid, DataInfo lastDataInfo,
                                               int pageSize) throws BusinessException{
        List<DataInfo> dataList = null;
        if (!isDevNodesNeed()) {
            return dataList;
        }
        dataList = super.loadGroupPageDeviceDepth(uuid, lastDataInfo, pageSize);
        return dataList;
    }

    @Override
    public List<DataInfo> getGroupDevOrChlDepth
                    (String uuid, DataInfo lastDataInfo,
     int pageSize) throws BusinessException {
        List<DataInfo> dataList = null;
        if (isDevNodesNeed()) {
            dataList = super.loadGroupPageDeviceDepth(uuid, lastDataInfo, pageSize);
        } else {
            dataList = super.loadGroupPageChannelDepth(uuid, lastDataInfo, pageSize);
        }
        return dataList;
    }

    @Override
    public List<DataInfo> getGroupChildDataList(String uuid, DataInfo lastDataInfo, int pageSize)
            throws BusinessException {
        // Fills one page in up to three steps, each resuming from the cursor: sibling sub-groups,
        // then devices or channels of the group as the show-device switch decides, then logical
        // channels. It returns as soon as the page holds pageSize items, and the device and
        // channel steps are not trimmed to the room left. Example with pageSize 10: 4 sub-groups
        // leave 6 places, and 7 devices after them make a page of 11 that is returned at once.
        if(isTreeGenerated == false){
            //真正的树未形成前，加载普通的树形结构信息
            return super.getGroupChildDatas(uuid, lastDataInfo, pageSize);
        }

        if(TextUtils.isEmpty(uuid)){
            // An empty uuid stands for the root group from the group cache.
            uuid = GroupCacheManager.getInstance().getRootGroup().mData.getGroupId();
        }
        List<DataInfo> groupPageElements = new ArrayList<DataInfo>();
        DataInfo lgcLastDataInfo = null;
        //加载分组列表
        if(lastDataInfo == null || lastDataInfo instanceof GroupInfo){
            List<GroupInfo> groupPageGroupElements = super.getSiblingChildGroupList
                    (uuid, (GroupInfo) lastDataInfo, pageSize);
            ListUtils.addAll(groupPageElements, groupPageGroupElements);
            if(groupPageElements.size() >= pageSize){
                return groupPageElements;
            }
            // The sub-groups ran out before the page was full, so the cursor is cleared and the
            // next step starts at the first device or channel of this group.
            lastDataInfo = null;
        }

        int remaindSize = pageSize - groupPageElements.size();
        //是否往分组节点下增加设备树节点需要根据配置及前面的游标标识来判断
        if(checkAddDevNodesToParentGroup(lastDataInfo) && isDevNodesNeed()){
            List<DeviceInfo> groupPageDeviceElements = addGroupPageDevices(uuid, remaindSize, lastDataInfo);
            ListUtils.addAll(groupPageElements, groupPageDeviceElements);
            if(groupPageElements.size() >= pageSize){
                return groupPageElements;
            }
        //加载通道列表
        }else if(checkAddChlNodesToParentGroup(lastDataInfo) && isChlNodesNeed()){
            List<ChannelInfo> groupPageChannelElements = addGroupPageChannels(uuid, remaindSize, lastDataInfo);
            ListUtils.addAll(groupPageElements, groupPageChannelElements);
            if(groupPageElements.size() >= pageSize){
                return groupPageElements;
            }
        }else{
            // A cursor that neither the device nor the channel step took is handed to the
            // logical-channel step. When either of those steps ran, lgcLastDataInfo stays null and
            // logical channels start from their beginning.
            lgcLastDataInfo = lastDataInfo;
        }

        //加载逻辑通道列表
        int groupPageElementSize = pageSize - groupPageElements.size();
        // 判断是否可以在父分组下添加逻辑通道
        boolean bIsAddLgcChl = checkIsAddLgcChlsToGroupPage(lgcLastDataInfo);
        if(bIsAddLgcChl){
            List<ChannelInfo> groupPageLogicalChls = addGroupPageLogicalChannels
                    (uuid, groupPageElementSize, lgcLastDataInfo);
            ListUtils.addAll(groupPageElements, groupPageLogicalChls);
        }

        return groupPageElements;
    }

    @Override
    public List<ChannelInfo> loadChannels(List<String> deviceTypes) {
        return super.loadChannelsCheckRights(deviceTypes);
    }

    @Override
    public List<DeviceInfo> loadDevices(List<String> deviceTypes)
                    throws BusinessException {
        // Returned as loaded; this method does not pass the list through filterDeviceInfos.
        List<DeviceInfo> deviceInfoList = devInterface.loadRealDeviceList(deviceTypes);
        return deviceInfoList;
    }

    /**
     * 生成分组树
     */
    public void generateTreeData(){
        // The flag is cleared first, so getGroupChildDataList falls back to the base class while
        // the walk runs, and the flag stays cleared if there is no root group. It is set only
        // after addGroup has returned for the root and every group below it.
        isTreeGenerated = false;
        GroupInfo rootGroup = GroupCacheManager.getInstance().getRootGroup().mData;
        if(rootGroup == null){
            return;
        }
        //从根节点分组开始添加分组及设备、通道
        addGroup(rootGroup.getGroupId());
        isTreeGenerated = true;
    }

    /**
     * 判断设备列表中的设备是否具有直播视频权限，不具有直播视频权限的设备需要在列表中过滤掉
     */
    protected List<DeviceInfo> filterDeviceInfos(List<DeviceInfo> deviceInfoList){
        // Changes and returns the same list, with one hasLiveRightChannel lookup per device. A
        // device is removed both when the answer is false and when the lookup throws. Example: for
        // [A, B] where B's lookup throws, [A] is returned.
        if(null == deviceInfoList){
            return null;
        }
        Iterator<DeviceInfo> iter = deviceInfoList.iterator();
        while (iter.hasNext()) {
            DeviceInfo deviceInfo = iter.next();
            boolean hasLiveViewRight = false;
            try {
                hasLiveViewRight = channelInterface.hasLiveRightChannel(deviceInfo.getUuid());
                if(!hasLiveViewRight){
                    iter.remove();
                }
            } catch (BusinessException e) {
                iter.remove();
            }
        }
        return deviceInfoList;
    }

    /**
     * 从业务配置实体中获取是否展示设备节点
     */
    private boolean isShowDevice(){
        return CommonModuleProxy.getInstance().getGroupTreeShowDeviceNode();
    }

    private static class Instance{
        public static GroupTreeReal instance = new GroupTreeReal();
    }

    private GroupTreeReal(){
        List<ChannelInfo.ChannelCategory> categoryList = new
                ArrayList<ChannelInfo.ChannelCategory>();
        categoryList.add(ChannelInfo.ChannelCategory.videoInputChannel);
        categoryList.add(ChannelInfo.ChannelCategory.picInputChannel);
        categoryList.add(ChannelInfo.ChannelCategory.mixInputChannel);

        setFilter(7, categoryList, 1L);
        // addChildGroups passes this key to GroupSrcManager.getChildGroups, so the walk looks up
        // child groups under it.
        mTreeKey = "1";
    }
}
