/*
 * Exposes group-tree and privilege operations through a single shared instance whose methods each
 * forward one call to a module object. Group, tree and loading calls go to the
 * GroupModuleInterface from GroupModuleImpl.getInstance(), while role and permission checks go to
 * the PrivilegeModuleInterface from PrivilegeModuleImpl.getInstance(). Both references are fixed
 * when the instance is built during class initialization. The class annotation names the module,
 * and each public method carries ServiceMethodAnno; the companion injector registers these same
 * method names and unpacks bus arguments in the same parameter order.
 */
package com.android.business.serviceBus;

import com.android.business.cusfilter.ICustomMatcher;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.android.business.entity.GroupInfo;
import com.android.business.entity.ShareInfo;
import com.android.business.entity.UserRoleInfo;
import com.android.business.exception.BusinessException;
import com.android.business.group.GroupModuleImpl;
import com.android.business.group.GroupModuleInterface;
import com.android.business.group.PrivilegeModuleImpl;
import com.android.business.group.PrivilegeModuleInterface;
import com.velvara.srvanno.ServiceMethodAnno;
import com.velvara.srvanno.ServiceModuleAnno;

import java.util.List;

@ServiceModuleAnno(value = "groupModule.GroupModuleService")
public class GroupModuleService {

    /**
     * Created eagerly during class initialization. Building it runs the two field initializers
     * below, so both module instances are obtained the first time this class is used.
     */
    private static final GroupModuleService ourInstance = new GroupModuleService();
    /**
     * Final reference taken once. Every group method here delegates to this object, and every
     * privilege method delegates to the one below.
     */
    private final GroupModuleInterface groupModuleInterface = GroupModuleImpl.getInstance();
    private final PrivilegeModuleInterface privilegeModuleInterface = PrivilegeModuleImpl
            .getInstance();

    /**
     * Returns the same object on every call.
     */
    public static GroupModuleService getInstance() {
        return ourInstance;
    }

    @ServiceMethodAnno
    public void clearCacheGroups() {
        groupModuleInterface.clearCacheGroups();
    }

    /**
     * Passes all four arguments straight through. The bus injector supplies pageSize and
     * fromServer as Integer values that are unboxed to int.
     */
    @ServiceMethodAnno
    public List<DataInfo> getGroupPageDevListDepth(int pageSize, String groupUuid, DataInfo dataInfo,
                                                   int fromServer) throws BusinessException {
        return groupModuleInterface.getGroupPageDevListDepth(pageSize, groupUuid, dataInfo,
                fromServer);
    }

    @ServiceMethodAnno
    public List<DataInfo> getGroupPageChannelListDepth(int pageSize, String groupUuid,
                                                       DataInfo dataInfo, int fromServer) throws BusinessException {
        return groupModuleInterface.getGroupPageChannelListDepth(pageSize, groupUuid, dataInfo,
                fromServer);
    }

    /**
     * Delegates to getCstGroupPageDevChlDataDepth, whose name differs from this method's, with the
     * arguments in unchanged order.
     */
    @ServiceMethodAnno
    public List<DataInfo> getCustomGroupPageDataDepth(String groupUuid, String productType,
                                                      DataInfo dataInfo, int fromServer) throws BusinessException {
        return groupModuleInterface.getCstGroupPageDevChlDataDepth(groupUuid, productType,
                dataInfo, fromServer);
    }

    @ServiceMethodAnno
    public void loadAllGroup() {
        groupModuleInterface.loadAllGroup();
    }

    @ServiceMethodAnno
    public boolean isLoadingAllGroup() {
        return groupModuleInterface.isLoadingAllGroup();
    }

    /**
     * Calls the one-argument overload of loadAllGroup, unlike the no-argument call in loadAllGroup
     * above.
     */
    @ServiceMethodAnno
    public void loadAllGroupWithLoadDevice(boolean needLoadDevice) {
        groupModuleInterface.loadAllGroup(needLoadDevice);
    }

    /**
     * Passes the needLoadDevice flag to reloadAllGroup.
     */
    @ServiceMethodAnno
    public void reloadAllGroup(boolean needLoadDevice) {
        groupModuleInterface.reloadAllGroup(needLoadDevice);
    }

    @ServiceMethodAnno
    public List<DataInfo> getGroupTreePageData(String groupUuid, String productTyp,
                                               DataInfo groupBuff, int fromType) throws BusinessException {
        return groupModuleInterface.getGroupTreePageData(groupUuid, productTyp, groupBuff,
                fromType);
    }

    @ServiceMethodAnno
    public List<GroupInfo> getGroupList(String groupUuid, String productTyp) throws BusinessException {
        return groupModuleInterface.getGroupList(groupUuid, productTyp);
    }

    /**
     * The GroupInfo and int arguments are passed through unchanged, in the same positions.
     */
    @ServiceMethodAnno
    public List<GroupInfo> getSiblingChildGroupList(String groupUuid, String productTyp,
                                                    GroupInfo groupBuff, int fromType) throws BusinessException {
        return groupModuleInterface.getSiblingChildGroupList(groupUuid, productTyp, groupBuff,
                fromType);
    }

    @ServiceMethodAnno
    public GroupInfo getGroupInfo(String groupUuid) throws BusinessException {
        return groupModuleInterface.getGroupInfo(groupUuid);
    }

    @ServiceMethodAnno
    public List<ChannelInfo> searchGroupChannelsDepth(String groupUuid, String searchKey,
                                                      List<ChannelInfo.ChannelCategory> categorys) throws BusinessException {
        return groupModuleInterface.searchGroupChannelsDepth(groupUuid, searchKey, categorys);
    }

    /**
     * Forwards channelList, groupId, groupList and chlTyp, in that order, to
     * searchTreeChannelsInList. groupId and groupList swap positions relative to this method's own
     * signature, and the boolean result is returned as is.
     */
    @ServiceMethodAnno
    public boolean searchGroupTreeChannelsDepth(List<ChannelInfo> channelList,
                                                List<String> groupList, String groupId, String searchKey, String chlTyp, int from,
                                                int pageCount) throws BusinessException {
        return groupModuleInterface.searchTreeChannelsInList(channelList, groupId, groupList,
                chlTyp);
    }

    /**
     * Same forwarding pattern as searchGroupTreeChannelsDepth: devList, groupId, groupList and
     * devTyp go to searchTreeDevsInList.
     */
    @ServiceMethodAnno
    public boolean searchGroupTreeDevDepth(List<DataInfo> devList, List<String> groupList,
                                           String groupId, String searchKey, String devTyp, int from, int pageCount)
            throws BusinessException {
        return groupModuleInterface.searchTreeDevsInList(devList, groupId, groupList, devTyp);
    }

    @ServiceMethodAnno
    public boolean isRootGroupLoaded() {
        return groupModuleInterface.isRootGroupLoaded();
    }

    @ServiceMethodAnno
    public List<String> getDeviceGroupPath(String devUuid) throws BusinessException {
        return groupModuleInterface.getDeviceGroupPath(devUuid);
    }

    @ServiceMethodAnno
    public List<String> getChannelGroupPath(String chlUuid) throws BusinessException {
        return groupModuleInterface.getChannelGroupPath(chlUuid);
    }

    @ServiceMethodAnno
    public List<String> getGroupPath(String groupUuid) throws BusinessException {
        return groupModuleInterface.getGroupPath(groupUuid);
    }

    /**
     * Void pass-through; the matcher object is handed to the group module as received.
     */
    @ServiceMethodAnno
    public void addGroupTreeFilter(String filterUuid, boolean needFilterDev, ICustomMatcher matcher) {
        groupModuleInterface.addGroupTreeFilter(filterUuid, needFilterDev, matcher);
    }

    @ServiceMethodAnno
    public List<ChannelInfo> getCustomTreeChannelsOfDev(String chlUuid, String productType)
            throws BusinessException {
        return groupModuleInterface.getCustomTreeChannelsOfDev(chlUuid, productType);
    }

    @ServiceMethodAnno
    public void setLoadByGroupId(boolean isGroup) {
        groupModuleInterface.setLoadByGroupId(isGroup);
    }

    /**
     * BusinessException from the group module propagates to the caller, and through the injector
     * to the bus.
     */
    @ServiceMethodAnno
    public void checkAndLoadDevicesByGroupId(String groupId) throws BusinessException {
        groupModuleInterface.checkAndLoadDevicesByGroupId(groupId);
    }

    @ServiceMethodAnno
    public boolean isNeedPreLoadDevices(String groupId) {
        return groupModuleInterface.isNeedPreLoadDevices(groupId);
    }


    /**
     * From here on, every method delegates to the privilege module rather than the group module.
     */
    @ServiceMethodAnno
    public List<UserRoleInfo> getRoleInfo() {
        return privilegeModuleInterface.getRoleInfo();
    }

    /**
     * The int queryAuthorize is passed through unchanged along with groupID.
     */
    @ServiceMethodAnno
    public boolean hasGroupPrivilege(String groupID, int queryAuthorize) {
        return privilegeModuleInterface.hasGroupPrivilege(groupID, queryAuthorize);
    }

    @ServiceMethodAnno
    public boolean hasPrivilegeByChnlUuid(String chlNum, int queryAuthorize) {
        return privilegeModuleInterface.hasPrivilegeByChnlUuid(chlNum, queryAuthorize);
    }

    @ServiceMethodAnno
    public boolean hasPrivilegePlayRealStreamByChnlUuid(String chlNum) {
        return privilegeModuleInterface.hasPrivilegePlayRealStreamByChnlUuid(chlNum);
    }

    @ServiceMethodAnno
    public boolean hasPrivilegeByDevUuid(String chlNum, int queryAuthorize) {
        return privilegeModuleInterface.hasPrivilegeByDevUuid(chlNum, queryAuthorize);
    }

    /**
     * One of only two privilege methods that declare BusinessException; hasDelDevPrivilege is the
     * other.
     */
    @ServiceMethodAnno
    public List<ShareInfo> getAuthorityUserList(String devId) throws BusinessException {
        return privilegeModuleInterface.getAuthorityUserList(devId);
    }

    @ServiceMethodAnno
    public boolean hasPrivilegeByDevUuidNoAuthorize(String devUuid, int queryAuthorize) {
        return privilegeModuleInterface.hasPrivilegeByDevUuidNoAuthorize(devUuid, queryAuthorize);
    }

    @ServiceMethodAnno
    public boolean hasPrivilegeByChnlUuidNoAuthorize(String chlNum, int queryAuthorize) {
        return privilegeModuleInterface.hasPrivilegeByChnlUuidNoAuthorize(chlNum, queryAuthorize);
    }

    @ServiceMethodAnno
    public boolean hasDelDevPrivilege(String deviceId) throws BusinessException {
        return privilegeModuleInterface.hasDelDevPrivilege(deviceId);
    }

    @ServiceMethodAnno
    public boolean hasVideoRightByDevUuID(String deviceId) {
        return privilegeModuleInterface.hasVideoRightByDevUuID(deviceId);
    }

    /**
     * Passes deviceId and queryAuth unchanged; hasRightByChannelUuID below does the same for a
     * channel identifier.
     */
    @ServiceMethodAnno
    public boolean hasRightByDevUuID(String deviceId, int queryAuth) {
        return privilegeModuleInterface.hasRightByDevUuID(deviceId, queryAuth);
    }

    @ServiceMethodAnno
    public boolean hasRightByChannelUuID(String channelId, int queryAuth) {
        return privilegeModuleInterface.hasRightByChannelUuID(channelId, queryAuth);
    }
}
