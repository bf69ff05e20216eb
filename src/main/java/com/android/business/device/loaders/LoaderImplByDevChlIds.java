/*
 * Loads devices or channels for a group tree one page at a time. generateLoadId must run first: it
 * fills idList, and for the whole tree it may resize pages. Page N then covers ids N*fixLoadCount
 * up to the next multiple, and load hands that slice to the device or channel module. The
 * group-tree setting, read once at construction, decides whether the ids are devices or channels.
 */
package com.android.business.device.loaders;

import android.text.TextUtils;

import com.android.business.common.CommonModuleProxy;
import com.android.business.device.ChannelModuleInterface;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.device.DeviceModuleInterface;
import com.android.business.device.DeviceModuleProxy;
import com.android.business.device.GroupChannelIdRelation;
import com.android.business.device.GroupDeviceIdRelation;
import com.android.business.exception.BusinessException;
import com.velvara.logmodule.LogHelper;

import java.util.ArrayList;
import java.util.List;

public class LoaderImplByDevChlIds implements ILoader {
    private final static String TAG = LoaderImplByDevChlIds.class.getSimpleName();
    private DeviceModuleInterface deviceInterface = DeviceModuleProxy.getInstance().getBusiness();
    private ChannelModuleInterface channelModuleInterface = ChannelModuleProxy.getInstance().getBusiness();
    private List<String> idList;
    /**
     * Zero-length array used only as a monitor for copying a page out of idList.
     */
    private byte[] lock = new byte[0];
    /**
     * Ids per page. It starts at 100, setFixLoadCount can replace it, and getAllDevList rescales
     * it in channel mode.
     */
    private int fixLoadCount = 100;
    private boolean mbShowGroupTreeDevNode = CommonModuleProxy.getInstance().getGroupTreeShowDeviceNode();

    private void getAllDevList(String paramString) {
        if (TextUtils.isEmpty(paramString)) {
            if (mbShowGroupTreeDevNode)
                this.idList = GroupDeviceIdRelation.instance().getAllDevices();
            else {
                this.idList = GroupChannelIdRelation.instance().getAllChannels();
                // When the whole tree loads as channels, pages scale by the average number of
                // channels per device, so each page still spans about 100 devices.
                int deviceSize = GroupDeviceIdRelation.instance().getSize();
                int chlSize = idList.size();
                if(deviceSize != 0)
                    this.fixLoadCount = (int) ( fixLoadCount * (((float)chlSize/deviceSize) +0.5) );
                else
                    this.fixLoadCount = this.fixLoadCount * 3;
            }
        } else {
            if (mbShowGroupTreeDevNode)
                this.idList = GroupDeviceIdRelation.instance().get(paramString);
            else
                this.idList = GroupChannelIdRelation.instance().getChannels(paramString);
        }
    }

    private List<String> getPageIdList(int currentPage) {
        if (idList == null)
            return null;
        // Page 0 covers [0, fixLoadCount). A start at or past the end returns null, and so does a
        // list that is missing.
        int firstIndex = currentPage * this.fixLoadCount;
        if (firstIndex >= idList.size()) {
            return null;
        }
        int endIndex = firstIndex + this.fixLoadCount;
        if (endIndex > idList.size())
            endIndex = idList.size();

        List<String> localList = new ArrayList<String>();
        // addAll copies the subList view, so the caller gets its own list rather than a live
        // window into idList.
        synchronized (lock) {
            localList.addAll(idList.subList(firstIndex, endIndex));
        }
        return localList;
    }

    @Override
    public void generateLoadId(String groupId) {
        getAllDevList(groupId);
    }

    @Override
    public boolean hasReachEnd(int currentPage) {
        if (idList == null)
            return true;
        // The comparison is strict. With 200 ids and pages of 100, page 2 gives 200 > 200, which
        // is false, so page 2 is not the end yet. load then gets a null page for it and loads
        // nothing.
        return currentPage * fixLoadCount > idList.size();
    }

    @Override
    public void setFixLoadCount(int count) {
        this.fixLoadCount = count;
    }

    @Override
    public boolean load(int currentPage) throws BusinessException {
        List<String> ids = getPageIdList(currentPage);
        if (ids != null && ids.size() > 0) {
            if (mbShowGroupTreeDevNode)
                deviceInterface.loadGroupDeviceList(ids);
            else
                channelModuleInterface.loadChannelList(ids);
            LogHelper.error(TAG, "doBusiness end, page " + (currentPage));
        }
        // Always true, including for empty or out-of-range pages where nothing was loaded.
        return true;
    }
}
