/*
 * Declares the device module's contract: lifecycle calls, cache teardown, lookups and counts by
 * uuid, serial code or type, media key queries, online and load-state checks, and the load,
 * refresh and search calls that return DeviceInfo lists. DeviceModuleImpl implements it, and
 * DeviceModuleProxy holds it.
 */
package com.android.business.device;

import com.android.business.entity.DataInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.DeviceType;
import com.android.business.entity.VictoryKey;
import com.android.business.exception.BusinessException;

import java.util.ArrayList;
import java.util.List;

public interface DeviceModuleInterface {
    boolean Init();
    boolean Uninit();

    /**
     * In the implementation this is the call that starts DeviceManager; Init does not.
     */
    void addWatcher();
    DeviceInfo asynGetDeviceInfo(String devUuid) throws BusinessException;
    void destroyAllDevice();
    boolean destroyDevice(String devUuid) throws BusinessException;

    List<DeviceInfo> filterVideoDev(List<DeviceInfo> devInfos) throws BusinessException;
    List<DataInfo> getAllDataList();
    int getAllDeviceCount();
    ArrayList<DeviceInfo> getAllDeviceList();
    /**
     * Keyed by serial code, not uuid; callers holding a uuid resolve it through getDevice first,
     * as the proxy does.
     */
    VictoryKey getCurrentMediaVK(String snCode);
    DeviceInfo getDevice(String devUuid) throws BusinessException;
    DeviceInfo getDeviceBySnCode(String devSnCode) throws BusinessException;
    int getDeviceCountByType(DeviceType devType);
    ArrayList<DeviceInfo> getDeviceListByType(DeviceType devType);
    ArrayList<DeviceInfo> getENCDeviceList();
    /**
     * startTime and endTime are passed unchanged to the data adapter, which defines their unit.
     */
    List<VictoryKey> getMediaVKs(String snCode, long startTime, long endTime);

    boolean isAllDevLoadFinished();
    boolean isMultiChannel(String devUuid) throws BusinessException;
    boolean isOnline(String snCode);

    DeviceInfo loadDevice(String devUuid) throws BusinessException;
    List<DeviceInfo> loadDoorDeviceList(List<String> devUuids) throws BusinessException;
    List<DeviceInfo> loadEncDeviceList(List<String> devUuids) throws BusinessException;
    /**
     * The two-argument loadGroupDeviceList at the end of the interface overloads this one and adds
     * a group id.
     */
    List<DeviceInfo> loadGroupDeviceList(List<String> groupUuids) throws BusinessException;
    List<DeviceInfo> loadPlayBackDeviceList(List<String> groupUuids) throws BusinessException;
    List<DeviceInfo> loadRealDeviceList(List<String> groupUuids) throws BusinessException;
    List<DeviceInfo> loadVideoTalkDeviceList(List<String> devUuids) throws BusinessException;
    boolean refreshDevice(String devUuid) throws BusinessException;
    List<DeviceInfo> refreshDeviceList(List<String> devUuids) throws BusinessException;
    List<DeviceInfo> searchDevicesInList(List<String> groupUuids, String searchKey) throws BusinessException;
    /**
     * Writes the flag that isAllDevLoadFinished returns; the proxy resets it to false when it
     * clears the cache.
     */
    void setAllDevLoadFinished(boolean isFinished);
    
    List<DeviceInfo> loadGroupDeviceList(String groupId, List<String> groupUuids) throws BusinessException;
}
