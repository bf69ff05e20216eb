/*
 * Serves group-tree queries for the rest of the app by combining several collaborators.
 * GroupLoadDriver starts group loading, GroupSrcManager and GroupCacheManager hold loaded groups,
 * GroupTreeFactory supplies the tree view for a tree type, and the device and channel modules
 * resolve devices and channels. Most query methods first resolve the given group ID through
 * GroupSrcManager.getGroup, throw BusinessException(5) if it is unknown, and then pass the stored
 * group's own UUID to the selected tree. The device and channel path lookups fall back to ID
 * relation tables when an entity carries no group UUID, and they write the found UUID back onto
 * the entity. One lazily created instance is shared through getInstance.
 */
package com.android.business.group;

import android.content.Context;
import android.text.TextUtils;

import com.android.business.common.CommonModuleProxy;
import com.android.business.cusfilter.CustomFilterSources;
import com.android.business.cusfilter.ICustomMatcher;
import com.android.business.device.ChannelModuleInterface;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.device.DeviceModuleInterface;
import com.android.business.device.DeviceModuleProxy;
import com.android.business.device.GroupChannelIdRelation;
import com.android.business.device.GroupDeviceIdRelation;
import com.android.business.device.GroupDeviceIdRelationUtils;
import com.android.business.device.GroupDeviceLoadConfig;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.DeviceType;
import com.android.business.entity.GroupInfo;
import com.android.business.exception.BusinessException;
import com.android.business.group.tree.GroupTreeFactory;
import com.android.business.group.tree.ITree;
import com.android.business.groupsource.GroupLoadDriver;
import com.android.business.groupsource.GroupSrcManager;
import com.android.business.groupsource.cache.GroupCacheManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GroupModuleImpl implements GroupModuleInterface {

    /**
     * Cached GroupSrcManager singleton, used by the cache-clearing, loading-state and child-group
     * calls.
     */
    private GroupSrcManager s_groupSrcManager;
    private boolean mbShowGroupTreeDevNode = true;
    private boolean mIsLoadByGroupId = false;
    /**
     * Both module interfaces are fetched once, as field initializers that run before the
     * constructor body, and are kept for the instance's lifetime.
     */
    private DeviceModuleInterface devInterface = DeviceModuleProxy.getInstance().getBusiness();
    private ChannelModuleInterface channelInterface = ChannelModuleProxy.getInstance().getBusiness();
    private Context envApplication;

    public static GroupModuleInterface getInstance() {
        return Instance.instance;
    }

    private static class Instance {
        static GroupModuleImpl instance = new GroupModuleImpl();
    }

    /**
     * Private, so only the holder creates it. A failed context lookup is printed and leaves
     * envApplication null without stopping construction. The device-node flag is read from the
     * common module only here.
     */
    private GroupModuleImpl() {
        try {
            envApplication = CommonModuleProxy.getInstance().getEnvironmentInfo().getApplication();
        } catch (BusinessException businessException) {
            businessException.printStackTrace();
        }
        mbShowGroupTreeDevNode = CommonModuleProxy.getInstance().getGroupTreeShowDeviceNode();
        s_groupSrcManager = GroupSrcManager.getInstance();
    }

    public void init() {
        GroupLoadDriver.getInstance().init();
    }

    @Override
    public void loadAllGroup() {
        loadAllGroup(false);
    }

    public void loadAllGroup(boolean bLoadHisStoreDevice) {
        GroupLoadDriver.getInstance().startLoad();
    }

    /**
     * Clears the device module's devices and sets its all-loaded flag to false before asking the
     * driver to load every group, so the reload starts from an empty device set.
     */
    public void reloadAllGroup(boolean bLoadHisStoreDevice) {
        devInterface.destroyAllDevice();
        devInterface.setAllDevLoadFinished(false);
        GroupLoadDriver.getInstance().startLoadAllGroups();

    }

    /**
     * Stores the mode in the shared GroupDeviceLoadConfig, which isNeedPreLoadDevices reads back.
     */
    public void setLoadByGroupId(boolean isLoadByGroupId) {
        GroupDeviceLoadConfig.getInstance().setLoadByGroupId(isLoadByGroupId);
    }

    /**
     * The answer comes only from the global load-by-group setting; groupUUID does not affect it.
     */
    public boolean isNeedPreLoadDevices(String groupUUID) {
        return GroupDeviceLoadConfig.getInstance().isLoadByGroupId();
    }

    @Override
    public void checkAndLoadDevicesByGroupId(String groupUUID) throws BusinessException {
        if (GroupCacheManager.getInstance().getGroup(groupUUID).mData.isDeviceLoadFinished()) {
            return;
        }
        List<DeviceInfo> bDevList = devInterface.loadGroupDeviceList(groupUUID, null);//同步请求
        GroupDeviceIdRelationUtils.getInstance().addDeviceChlIdsToManager(groupUUID, bDevList);
        GroupCacheManager.getInstance().getGroup(groupUUID).mData.setDeviceLoadFinished(true);
    }

    @Override
    public void clearCacheGroups() {
        s_groupSrcManager.clearCache();
    }

    @Override
    public boolean isLoadingAllGroup() {
        return s_groupSrcManager.isGroupLoading();
    }

    /**
     * Resolution order: the channel's own group UUID first, then the channel-to-group relation
     * keyed by the channel's serial code. Error 10 means no group was found for the channel; 5
     * means the UUID is not a known group. For example, a channel with an empty UUID whose serial
     * code maps to group G gets the stored group's UUID written onto its ChannelInfo and returns
     * that group's path list.
     */
    @Override
    public List<String> getChannelGroupPath(String channelNum) throws BusinessException {

        ChannelInfo channelInfo = channelInterface.getChannel(channelNum);
        String groupUuid = channelInfo.getGroupUuId();
        if (TextUtils.isEmpty(groupUuid)) {
            groupUuid = GroupChannelIdRelation.instance().getChannelGroupId(channelInfo.getChnSncode());
        }
        if (TextUtils.isEmpty(groupUuid)) {
            throw new BusinessException(10);
        }
        DataInfo searchData = GroupSrcManager.getInstance().getGroup(groupUuid);
        if (searchData == null) {
            throw new BusinessException(5);
        }
        channelInfo.setGroupUuId(searchData.getUuid());
        List<String> groupInfo = GroupSrcManager.getInstance().getGroupPathList(searchData.getUuid());
        return groupInfo;
    }

    /**
     * Custom-tree variant that resolves the group as the other page queries do, but unlike them it
     * does not check that the tree type exists.
     */
    @Override
    public List<DataInfo> getCstGroupPageDevChlDataDepth(String treeType, String grpUUID, DataInfo itemData, int itemDepth) throws BusinessException {
        DataInfo groupPara = GroupSrcManager.getInstance().getGroup(grpUUID);
        if (groupPara == null) {
            throw new BusinessException(5);
        }
        String groupUUID = groupPara.getUuid();
        return GroupTreeFactory.getInstance().getTree(treeType).getGroupDevOrChlDepth(groupUUID, itemData, itemDepth);
    }

    @Override
    public List<ChannelInfo> getCustomTreeChannelsOfDev(String treeMode , String devId) throws BusinessException {
        return GroupTreeFactory.getInstance().getTree(treeMode).getCstmTreeChannelsOfDevice(devId);
    }

    /**
     * Same resolution as getChannelGroupPath but for devices, falling back to the device-to-group
     * relation keyed by the device number passed in.
     */
    @Override
    public List<String> getDeviceGroupPath(String deviceNum) throws BusinessException {
        DeviceInfo deviceInfo = devInterface.getDeviceBySnCode(deviceNum);
        String groupUuid = deviceInfo.getGroupUuid();
        if (TextUtils.isEmpty(deviceInfo.getGroupUuid())) {
            groupUuid = GroupDeviceIdRelation.instance().getDeviceGroupId(deviceNum);
            if (TextUtils.isEmpty(groupUuid)) {
                throw new BusinessException(10);
            }

        }
        DataInfo searchData = GroupSrcManager.getInstance().getGroup(groupUuid);
        if (searchData == null) {
            throw new BusinessException(5);
        }
        deviceInfo.setGroupUuid(searchData.getUuid());
        List<String> groupPath = GroupSrcManager.getInstance().getGroupPathList(searchData.getUuid());
        return groupPath;
    }

    @Override
    public GroupInfo getGroupInfo(String groupId) throws BusinessException {
        return GroupSrcManager.getInstance().getGroup(groupId);
    }

    @Override
    public List<GroupInfo> getGroupList(String grpUUID, String searchKey) throws BusinessException {

        return s_groupSrcManager.getChildGroups(grpUUID, searchKey);
    }

    /**
     * Tree types are ints here; an unknown type gives BusinessException(5), the same code as an
     * unknown group.
     */
    @Override
    public List<DataInfo> getGroupPageChannelListDepth(int treeType, String grpUUID,
                                                       DataInfo itemData, int itemDepth) throws BusinessException {
        DataInfo groupPara = GroupSrcManager.getInstance().getGroup(grpUUID);
        if (groupPara == null) {
            throw new BusinessException(5);
        }
        String groupUUID = groupPara.getUuid();
        ITree iTree = GroupTreeFactory.getInstance().getTree(treeType);
        if (iTree == null) {
            throw new BusinessException(5);
        }
        return iTree.getGroupChlListDepth(groupUUID, itemData, itemDepth);

    }

    @Override
    public List<DataInfo> getGroupPageDevListDepth(int treeType, String grpUUID,
                                                                                  DataInfo itemData, int itemDepth) throws BusinessException {
        DataInfo groupPara = GroupSrcManager.getInstance().getGroup(grpUUID);
        if (groupPara == null) {
            throw new BusinessException(5);
        }
        String groupUUID = groupPara.getUuid();
        ITree iTree = GroupTreeFactory.getInstance().getTree(treeType);
        if (iTree == null) {
            throw new BusinessException(5);
        }
        return iTree.getGroupDevListDepth(groupUUID, itemData, itemDepth);
    }

    @Override
    public List<DataInfo> getGroupPageDevOrChlDepth(String treeType, String grpUUID, DataInfo itemData, int itemDepth) throws BusinessException {

        DataInfo groupPara = GroupSrcManager.getInstance().getGroup(grpUUID);
        if (groupPara == null) {
            throw new BusinessException(5);
        }
        ITree iTree = GroupTreeFactory.getInstance().getTree(treeType);
        // Only tree type "4" filters results; every other type returns the tree's list unchanged.
        // treeType must be non-null, and the tree from the factory is used here without a null
        // check.
        if(treeType.equals("4")){
            List<DataInfo> retList = iTree.getGroupDevOrChlDepth(groupPara.getUuid(), itemData, itemDepth);
            if(retList != null && retList.size()>0){
                // drop video talk devices other than VTO / fence VTO
                Iterator<DataInfo> ite = retList.iterator() ;
                while (ite.hasNext()){
                   Object oInfo = ite.next();
                   if(oInfo instanceof DeviceInfo){
                       // The range test is strict at both ends, so a device whose type value
                       // equals the BEGIN or END marker itself is kept, as are the two VTO kinds.
                       int type =((DeviceInfo) oInfo).getType().getValue();
                       if(type>DeviceType.DEV_TYPE_VIDEO_TALK_BEGIN.getValue()
                               && type<DeviceType.DEV_TYPE_VIDEO_TALK_END.getValue()
                               && type != DeviceType.DEV_TYPE_VIDEO_TALK_VTO.getValue()
                               && type != DeviceType.DEV_TYPE_VIDEO_FENCE_VTO.getValue()){
                           ite.remove();
                       }
                   }else if(oInfo instanceof ChannelInfo){
                     ChannelInfo channelInfo = (ChannelInfo) oInfo;
                     // A channel is judged by the type of the device that owns it, looked up by
                     // the channel's serial code.
                     DeviceInfo deviceInfo= ChannelModuleProxy.getInstance().getDevicByChnlID(channelInfo.getChnSncode());
                     int type =deviceInfo.getType().getValue();
                     if(type>DeviceType.DEV_TYPE_VIDEO_TALK_BEGIN.getValue()
                             && type<DeviceType.DEV_TYPE_VIDEO_TALK_END.getValue()
                             && type != DeviceType.DEV_TYPE_VIDEO_TALK_VTO.getValue()
                             && type != DeviceType.DEV_TYPE_VIDEO_FENCE_VTO.getValue()){
                         ite.remove();
                     }
                   }
                }
            }
            // The filtered list is the same list object the tree returned, edited in place through
            // the iterator.
            return retList;
        }else {
            return iTree.getGroupDevOrChlDepth(groupPara.getUuid(), itemData, itemDepth);
        }

    }

    @Override
    public List<String> getGroupPath(String grpUUID) throws BusinessException {
        DataInfo searchData = GroupSrcManager.getInstance().getGroup(grpUUID);
        if (searchData == null) {
            throw new BusinessException(5);
        }
        List<String> groupPath = GroupSrcManager.getInstance().getGroupPathList(searchData.getUuid());
        return groupPath;
    }

    @Override
    public List<DataInfo> getGroupTreePageData(String treeMode, String grpUUID, DataInfo itemData, int itemDepth) throws BusinessException {
        DataInfo groupPara = GroupSrcManager.getInstance().getGroup(grpUUID);
        if (groupPara == null) {
            throw new BusinessException(5);
        }
        String groupUUID = groupPara.getUuid();
        ITree iTree = GroupTreeFactory.getInstance().getTree(treeMode);
        if (iTree == null) {
            throw new BusinessException(5);
        }
        return iTree.getGroupChildDataList(groupUUID, itemData, itemDepth);

    }
    /**
     * Looks up the tree for the mode but returns false whatever tree is found.
     */
    @Override
    public boolean isTreeDevNodeHasChild(String treeMode) throws BusinessException {
        GroupTreeFactory.getInstance().getTree(treeMode);
        return false;
    }

    @Override
    public List<GroupInfo> getSiblingChildGroupList(String grpparentID, String grpUUID, GroupInfo groupPara, int requestNum) throws BusinessException {
        return GroupSrcManager.getInstance().getNextPageGroups(grpparentID, grpUUID, groupPara, requestNum);
    }

    public boolean searchTreeDevsInList(List<DataInfo> devList,String treeType ,List<String> curList, String searchKey) throws BusinessException {
        ITree iTree = GroupTreeFactory.getInstance().getTree(treeType);
        if (iTree == null) {
            throw new BusinessException(5);
        }
        return iTree.searchDevice(devList, curList, searchKey);
    }

    public boolean searchTreeChannelsInList(List<ChannelInfo> chnlList, String treeType, List<String> channelIds, String searchKey) throws BusinessException {
        ITree iTree = GroupTreeFactory.getInstance().getTree(treeType);
        if (iTree == null) {
            throw new BusinessException(5);
        }
        return iTree.searchChannel(chnlList, channelIds, searchKey);
    }

    /**
     * The search covers every channel ID recorded in the channel-to-group relation, filtered by
     * search key and category. The result is always a new list, and it is empty when the relation
     * returns null or nothing matches.
     */
    public List<ChannelInfo> searchGroupChannelsDepth(String grpUUID, String chlSearchKey, List<ChannelInfo.ChannelCategory> cateList) throws BusinessException {
        GroupSrcManager.getInstance().getGroup(grpUUID);
        List<ChannelInfo> retChnlList = new ArrayList<>();
        List<String> chlStrList = GroupChannelIdRelation.instance().getAllChannels();

        if (chlStrList != null) {
            List<ChannelInfo> chnlList = channelInterface.searchChannelsInList(chlStrList, chlSearchKey, cateList);
            if (chnlList != null && chnlList.size() > 0) {
                retChnlList.addAll(chnlList);
            }
        }
        return retChnlList;
    }

    /**
     * Registers a named custom filter for the group tree; this overload also sets whether devices
     * and channels are shown.
     */
    public void addGroupTreeFilter(String strFilterTitle, boolean isVC1OrVC8 , boolean isShowDev,boolean isShowChannel,
			ICustomMatcher customFilter){
		CustomFilterSources.getInstance().addFilter(strFilterTitle, isVC1OrVC8 , isShowDev,isShowChannel,customFilter);
	}
    public void addGroupTreeFilter(String strFilterTitle, boolean isVC1orVC8 ,
			ICustomMatcher customFilter){
		CustomFilterSources.getInstance().addFilter(strFilterTitle, isVC1orVC8,customFilter);
	}
    /**
     * True once GroupSrcManager holds a root group.
     */
    public boolean isRootGroupLoaded() {
        return GroupSrcManager.getInstance().getRoot() != null;
    }

}
