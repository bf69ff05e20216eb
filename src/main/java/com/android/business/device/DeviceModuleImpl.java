/*
 * Implements the device module as a process-wide singleton that mostly forwards work. Loading,
 * refreshing, destroying and searching go to DeviceManager, and lookups and counts over cached
 * devices go to DeviceFactory; their device lists are turned into DeviceInfo lists with
 * toInfoList. Media key queries and the single-device remote query go to the data adapter. Init
 * and Uninit mainly toggle a flag, and Uninit also tears down DeviceManager, while DeviceManager
 * is started by addWatcher rather than by Init.
 */
package com.android.business.device;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.adapter.DataAdapterInterface;
import com.android.business.adapter.DeviceWithChannelList;
import com.android.business.adapter.DeviceWithChannelListBean;
import com.android.business.entity.DataInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.DeviceType;
import com.android.business.entity.VictoryKey;
import com.android.business.exception.BusinessException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DeviceModuleImpl implements DeviceModuleInterface {

    /**
     * Read and written only by Init and Uninit; no other method checks it.
     */
    private boolean mInit = false;
    /**
     * Captured once when the singleton is built and used by the two media key queries.
     */
    private DataAdapterInterface dataAdapterInterface = DataAdapterImpl.getInstance();

    public static DeviceModuleInterface getInstance() {
        return Instance.instance;
    }

    /**
     * Holder class: the JVM initialises it once, on the first getInstance call, so the instance is
     * created lazily.
     */
    private static class Instance {
        static DeviceModuleImpl instance = new DeviceModuleImpl();
    }

    private DeviceModuleImpl() {
    }

    @Override
    public boolean Init() {
        // 业务初始化
        if (mInit == true) {
            return true;
        }
        // The first call only records the flag; both paths return true, so callers cannot tell a
        // repeated Init from a first one.
        mInit = true;
        return true;
    }

    @Override
    public boolean Uninit() {
        // 业务反初始化
        DeviceManager.getInstance().uninit();
        // Clearing the flag after DeviceManager teardown lets a later Init take its first-call
        // branch again.
        mInit = false;
        return true;
    }

    @Override
    public void addWatcher() {
        // Starts DeviceManager; this is the call that brings it up, and Uninit is the one that
        // stops it.
        DeviceManager.getInstance().init();
    }

    @Override
    public DeviceInfo asynGetDeviceInfo(String devUuid) throws BusinessException {
        // The cached Device is looked up only for its serial code; the query below goes to the
        // data adapter by serial code, with true as its second argument.
        Device unWatchDev = DeviceFactory.getInstance().getDevice(devUuid);
        ArrayList<String> snCodes = new ArrayList<String>();
        snCodes.add(unWatchDev.mData.getSnCode());
        DeviceWithChannelList queryResult = DataAdapterImpl.getInstance().queryDeviceList(snCodes, true);

        DeviceInfo asynDeviceInfo = null;
        // A result is accepted only when the list holds exactly one device; a null result, zero
        // matches and several matches all give null.
        if (null != queryResult
                && (1 == queryResult.getDevWithChannelList().size())) {
            asynDeviceInfo = queryResult.getDevWithChannelList().get(0).getDeviceInfo();
        } else {
            asynDeviceInfo = null;
        }
        return asynDeviceInfo;
    }

    @Override
    public void destroyAllDevice() {
        DeviceManager.getInstance().clearDevices();
    }

    @Override
    public boolean destroyDevice(String devUuid) throws BusinessException {
        return DeviceManager.getInstance().destoryDevice(devUuid);
    }

    @Override
    public List<DeviceInfo> filterVideoDev(List<DeviceInfo> devInfos) throws BusinessException {
        // Null or empty input returns null without touching DeviceFactory.
        if (null == devInfos || (0 == devInfos.size())) {
            return null;
        }

        // Entries are removed in place through the iterator, so the caller's own list ends up
        // filtered and must support Iterator.remove; calling list.remove during the loop would
        // raise ConcurrentModificationException instead.
        Iterator<DeviceInfo> devIter = devInfos.iterator();
        DeviceInfo tempDeviceInfo;
        while (devIter.hasNext()) {
            tempDeviceInfo = devIter.next();
            Device tempDevice = DeviceFactory.getInstance().getDevice(tempDeviceInfo.getUuid());
            if (!tempDevice.hasVideoRightsChannel()) {
                devIter.remove();
            }
        }
        return null;
    }

    @Override
    public List<DataInfo> getAllDataList() {
        return DeviceManager.getInstance().getAllDataList();
    }

    @Override
    public int getAllDeviceCount() {
        return DeviceFactory.getInstance().getAllDeviceCount();
    }

    @Override
    public ArrayList<DeviceInfo> getAllDeviceList() {
        return DeviceFactory.getInstance().getAllDeviceList().toInfoList();
    }

    @Override
    public VictoryKey getCurrentMediaVK(String snCode) {
        return dataAdapterInterface.getCurrentMediaVK(snCode);
    }

    @Override
    public DeviceInfo getDevice(String devUuid) throws BusinessException {
        // Returns the DeviceInfo object held in the Device's mData field, so edits to it reach the
        // cached Device.
        return DeviceFactory.getInstance().getDevice(devUuid).mData;
    }

    @Override
    public DeviceInfo getDeviceBySnCode(String devSnCode) throws BusinessException {
        return DeviceManager.getInstance().getDeviceBySnCode(devSnCode);
    }

    @Override
    public int getDeviceCountByType(DeviceType devType) {
        return DeviceFactory.getInstance().getDeviceCountByType(devType);
    }

    @Override
    public ArrayList<DeviceInfo> getDeviceListByType(DeviceType devType) {
        return DeviceFactory.getInstance().getDeviceListByType(devType).toInfoList();
    }

    @Override
    public ArrayList<DeviceInfo> getENCDeviceList() {

        List<DeviceType> types = new ArrayList<DeviceType>();
        for (DeviceType type : DeviceType.values()) {
            // Both bounds are exclusive: the BEGIN and END marker constants are never added, only
            // types whose value lies strictly between them.
            if ((type.getValue() > DeviceType.DEV_TYPE_ENC_BEGIN.getValue()) && (type.getValue() < DeviceType.DEV_TYPE_ENC_END.getValue())) {
                types.add(type);
            }
        }

        // A single DeviceFactory query covers all the collected encoder types at once.
        return DeviceFactory.getInstance().getDeviceListByTypes(types).toInfoList();
    }

    @Override
    public List<VictoryKey> getMediaVKs(String snCode, long startTime, long endTime) {
        return dataAdapterInterface.getMediaVKs(snCode, startTime, endTime);
    }

    @Override
    public boolean isAllDevLoadFinished() {
        return DeviceManager.getInstance().isDevsLoadFinished();
    }

    @Override
    public boolean isMultiChannel(String devUuid) throws BusinessException {
        return DeviceFactory.getInstance().getDevice(devUuid).isMultiChannel();
    }

    @Override
    public boolean isOnline(String snCode) {
        return DeviceManager.getInstance().isOnline(snCode);
    }

    @Override
    public DeviceInfo loadDevice(String devUuid) throws BusinessException {
        return DeviceManager.getInstance().loadDevice(devUuid);
    }

    @Override
    public List<DeviceInfo> loadDoorDeviceList(List<String> devUuids) throws BusinessException {
        // Like the other list loaders here, this delegates to the matching DeviceManager loader
        // and converts its device list with toInfoList.
        return DeviceManager.getInstance().loadDoorDeviceList(devUuids).toInfoList();
    }

    @Override
    public List<DeviceInfo> loadEncDeviceList(List<String> devUuids) throws BusinessException {
        return DeviceManager.getInstance().loadEncDeviceList(devUuids).toInfoList();
    }

    @Override
    public List<DeviceInfo> loadGroupDeviceList(List<String> groupUuids) throws BusinessException {
        // Passes the group uuids to the one-argument loadDeviceList; the overload at the end of
        // the class adds a group id.
        return DeviceManager.getInstance().loadDeviceList(groupUuids).toInfoList();
    }

    @Override
    public List<DeviceInfo> loadPlayBackDeviceList(List<String> groupUuids) throws BusinessException {
        return DeviceManager.getInstance().loadPlayBackDeviceList(groupUuids).toInfoList();
    }

    @Override
    public List<DeviceInfo> loadRealDeviceList(List<String> groupUuids) throws BusinessException {
        return DeviceManager.getInstance().loadRealDeviceList(groupUuids).toInfoList();
    }

    @Override
    public List<DeviceInfo> loadVideoTalkDeviceList(List<String> devUuids) throws BusinessException {
        return DeviceManager.getInstance().loadVideoTalkDeviceList(devUuids).toInfoList();
    }

    @Override
    public boolean refreshDevice(String devUuid) throws BusinessException {
        return DeviceManager.getInstance().refreshDevice(devUuid);
    }

    @Override
    public List<DeviceInfo> refreshDeviceList(List<String> devUuids) throws BusinessException {
        return DeviceManager.getInstance().refreshDeviceList(devUuids).toInfoList();
    }

    @Override
    public List<DeviceInfo> searchDevicesInList(List<String> groupUuids, String searchKey) throws BusinessException {

        // DeviceManager already returns DeviceInfo items here, so unlike the load methods no
        // toInfoList conversion is done.
        return DeviceManager.getInstance().searchDevInList(groupUuids, searchKey);
    }

    @Override
    public void setAllDevLoadFinished(boolean isFinished) {

        // Sets the flag that isAllDevLoadFinished reads back.
        DeviceManager.getInstance().setDevicesLoadFinished(isFinished);
    }

	@Override
	public List<DeviceInfo> loadGroupDeviceList(String groupId, List<String> groupUuids) throws BusinessException {
		// Two-argument overload: forwards the group id together with the uuid list to
		// DeviceManager.loadDeviceList.
		return DeviceManager.getInstance().loadDeviceList(groupId, groupUuids).toInfoList();
	}

}
