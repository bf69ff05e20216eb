/*
 * Loads devices one group per page, where a page number is an index into mGroupIdList.
 * generateLoadId builds that list: with no id it holds the cached root group followed by every
 * other cached group, and with an id it holds just that one. load fetches the devices of the
 * page's group and marks the cached group as loaded. It then records the group's device and
 * channel ids in the relation manager. generateLoadId must run before hasReachEnd or load, since
 * mGroupIdList is null until then.
 */
package com.android.business.device.loaders;

import android.text.TextUtils;

import com.android.business.device.DeviceModuleInterface;
import com.android.business.device.DeviceModuleProxy;
import com.android.business.device.GroupDeviceIdRelationUtils;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.GroupInfo;
import com.android.business.exception.BusinessException;
import com.android.business.groupsource.cache.Group;
import com.android.business.groupsource.cache.GroupCacheManager;

import java.util.ArrayList;
import java.util.List;

public class LoaderImplByGroupId implements ILoader{
    private DeviceModuleInterface deviceInterface = DeviceModuleProxy.getInstance().getBusiness();
    private List<String> mGroupIdList;
    private boolean isLoadAllDevices = false;

    private void getGroupList(String rootId) {
        mGroupIdList = new ArrayList<>();
        if(TextUtils.isEmpty(rootId)){
            try {
               Group root =  GroupCacheManager.getInstance().getRootGroup();
               // A missing root leaves the list empty, so hasReachEnd(0) is already true.
               if(root == null) return;
               String rootInfoId = root.mData.getGroupId();
               mGroupIdList.add(rootInfoId);
               List<GroupInfo> list =GroupCacheManager.getInstance().getAllGroupInfo();
               for(GroupInfo info : list){
                   // The root was added first, so it is skipped here to avoid listing it twice.
                   if(info.getGroupId().equals(rootInfoId))
                       continue;
                   mGroupIdList.add(info.getGroupId());
               }
            } catch (BusinessException e) {
                e.printStackTrace();
            }
        }else {
            mGroupIdList.add(rootId);
        }
    }

    private String getPageGroupId(int page){
        if(page >= mGroupIdList.size()){
            return null;
        }
        return mGroupIdList.get(page);
    }

    @Override
    public void generateLoadId(String groupId) {
        if(TextUtils.isEmpty(groupId)){
            // In all-devices mode, groups already flagged as loaded are skipped. A single
            // requested group is always fetched again.
            isLoadAllDevices = true;
        }else {
            isLoadAllDevices = false;
        }
        getGroupList(groupId);
    }

    @Override
    public boolean hasReachEnd(int currentPage) {
        // A page equal to the list size means every group has been visited.
        return currentPage >= mGroupIdList.size();
    }

    @Override
    public void setFixLoadCount(int fixCount) {

    }

    @Override
    public boolean load(int currentPage) throws BusinessException {
        String id = getPageGroupId(currentPage);
        if(TextUtils.isEmpty(id))
            return true;

        GroupInfo cache = null;
        try {
            // If the cache lookup fails, it is only logged. Devices are still fetched, but no
            // loaded flag can be set.
            Group group = GroupCacheManager.getInstance().getGroup(id);
            if(group != null){
                cache = group.mData;
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }

        if (isLoadAllDevices){
            if(cache != null && cache.isDeviceLoadFinished()) {
                return true;
            }
        }
        List<DeviceInfo> list = deviceInterface.loadGroupDeviceList(id,null);
        // Setting the flag lets later all-devices passes skip this group.
        if(cache != null)
            cache.setDeviceLoadFinished(true);

        GroupDeviceIdRelationUtils.getInstance().addDeviceChlIdsToManager(id,list);
        return true;
    }
}
