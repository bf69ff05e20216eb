/*
 * Declares the group module's operations: loading and caching the group tree, looking up groups
 * and the name paths of channels and devices, paging a group's children, searching, and
 * registering tree filters. Paged methods take the last item of the previous page as a cursor, and
 * GroupModuleProxy passes its page size as the int named itemDepth. Tree kinds arrive as string
 * keys, which the proxy also builds from int keys with String.valueOf.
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
import com.android.business.groupsource.GroupLoadDriver;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** The group (organisation tree) module, as GroupModuleImpl implements it. */
public interface GroupModuleInterface {
    /**
     * GroupModuleProxy.init forwards here and does nothing else.
     */
    void init();

    void loadAllGroup();

    void loadAllGroup(boolean bLoadHisStoreDevice);

    void reloadAllGroup(boolean bLoadHisStoreDevice);

    /**
     * GroupModuleProxy.setLoadByGroupId forwards its flag here unchanged.
     */
    void setLoadByGroupId(boolean isLoadByGroupId);

    boolean isNeedPreLoadDevices(String groupUUID);

    void checkAndLoadDevicesByGroupId(String groupUUID) throws BusinessException;

    void clearCacheGroups();

    boolean isLoadingAllGroup();

    /**
     * GroupModuleProxy turns any RuntimeException thrown here, BusinessException included, into an
     * empty list.
     */
    List<String> getChannelGroupPath(String channelNum) throws BusinessException;

    List<DataInfo> getCstGroupPageDevChlDataDepth(String treeType, String grpUUID, DataInfo itemData, int itemDepth) throws BusinessException;

    /**
     * GroupModuleProxy returns null when this throws BusinessException.
     */
    List<ChannelInfo> getCustomTreeChannelsOfDev(String treeMode , String devId) throws BusinessException;

    List<String> getDeviceGroupPath(String deviceNum) throws BusinessException;

    /**
     * GroupModuleProxy passes its groupId straight through and maps a BusinessException to null.
     */
    GroupInfo getGroupInfo(String groupId) throws BusinessException;

    List<GroupInfo> getGroupList(String grpUUID, String searchKey) throws BusinessException;

    List<DataInfo> getGroupPageChannelListDepth(int treeType, String grpUUID, DataInfo itemData, int itemDepth) throws BusinessException;

    List<DataInfo> getGroupPageDevListDepth(int treeType, String grpUUID, DataInfo itemData, int itemDepth) throws BusinessException;

    List<DataInfo> getGroupPageDevOrChlDepth(String treeType, String grpUUID, DataInfo itemData, int itemDepth) throws BusinessException;

    List<String> getGroupPath(String grpUUID) throws BusinessException;

    /**
     * GroupModuleProxy calls this with its last item as itemData and its page size as itemDepth,
     * then copies the result, giving an empty list for null.
     */
    List<DataInfo> getGroupTreePageData(String treeMode, String grpUUID, DataInfo itemData, int itemDepth) throws BusinessException;

    boolean isTreeDevNodeHasChild(String treeMode) throws BusinessException;

    List<GroupInfo> getSiblingChildGroupList(String grpparentID, String grpUUID, GroupInfo groupPara, int requestNum) throws BusinessException;

    /**
     * GroupModuleProxy passes an empty list to fill, every device id from GroupDeviceIdRelation
     * and the search key, then reads the filled list and ignores the returned boolean.
     */
    boolean searchTreeDevsInList(List<DataInfo> devList,String treeType ,List<String> curList, String searchKey) throws BusinessException;

    /**
     * GroupModuleProxy passes an empty list to fill, and the getChnSncode value of every loaded
     * channel as channelIds.
     */
    boolean searchTreeChannelsInList(List<ChannelInfo> chnlList, String treeType, List<String> channelIds, String searchKey) throws BusinessException;

    List<ChannelInfo> searchGroupChannelsDepth(String grpUUID, String chlSearchKey, List<ChannelInfo.ChannelCategory> cateList) throws BusinessException;

    void addGroupTreeFilter(String strFilterTitle, boolean isVC1OrVC8 , boolean isShowDev,boolean isShowChannel, ICustomMatcher customFilter);

    void addGroupTreeFilter(String strFilterTitle, boolean isVC1orVC8 , ICustomMatcher customFilter);

    boolean isRootGroupLoaded();
}
