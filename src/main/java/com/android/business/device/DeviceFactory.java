/*
 * Keeps one process-wide cache of Device objects keyed by id, built by createDevice from
 * DeviceInfo. Lookups by id, serial code, call number and type are answered by reading or scanning
 * that map. All access to mDevices happens inside synchronized blocks on mThreadLock, and list
 * results are new DeviceList objects filled under the lock. A second map, from group id to
 * DeviceList, is kept apart in a Hashtable; it is filled only through putGroupDeviceList and is
 * not touched by clear or remove.
 */
package com.android.business.device;

import android.text.TextUtils;

import com.android.business.entity.DeviceInfo;
import com.android.business.entity.DeviceType;
import com.android.business.exception.BusinessException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * 设备工厂 提供根据UDI,SN,CallNumber查询的功能。 底层存一个HashMap，key=UDI
 * 
 */
public class DeviceFactory {
    private static class Instance {
        static DeviceFactory instance = new DeviceFactory();
    }

    /**
     * Zero-length array used only as the lock object guarding mDevices.
     */
    private byte[] mThreadLock = new byte[0];
    /**
     * Device id to Device; as a HashMap its iteration order is unspecified, so the first-match
     * lookups below can pick any of several matching devices.
     */
    private HashMap<String, Device> mDevices = new HashMap<String, Device>();
    /**
     * Hashtable synchronizes its own calls, so group lists are read and written without
     * mThreadLock.
     */
    private Map<String, DeviceList> mGroupDeviceList = new Hashtable<String, DeviceList>();
    /**
     * 构造器
     */
    private DeviceFactory() {
    }

    public static DeviceFactory getInstance() {
        return Instance.instance;
    }

    /**
     * 清空所有设备缓存
     */
    public void clear() {
        synchronized (mThreadLock) {
            // Empties only the device map; mGroupDeviceList keeps its entries.
            mDevices.clear();
        }
    }

    /**
     * 是否包含该设备
     * 
     * @param devUdi
     * @return
     */
    public synchronized boolean containsDev(String devUdi) {
        // The method is also synchronized, so a caller holds both this factory's monitor and
        // mThreadLock while checking.
        synchronized (mThreadLock) {
            if(mDevices.containsKey(devUdi))return true;
            return false;
        }
    }

    /**
     * 工厂方法,创建设备并按UDI缓存
     * 
     * @param devInfo
     *            设备
     */
    public Device createDevice(DeviceInfo devInfo) {
        Device device = new Device();
        device.mData = devInfo;
        synchronized (mThreadLock) {
            // A device whose id is already cached replaces the old entry, and the new object is
            // returned either way.
            mDevices.put(device.getId(), device);
        }
        return device;
    }

    /**
     * 获取所有设备的数量
     * 
     * @return int
     */
    public int getAllDeviceCount() {

        synchronized (mThreadLock) {
            return mDevices.size();
        }
    }

    /**
     * 获取所有设备列表 返回的是DeviceList
     */
    public DeviceList getAllDeviceList() {
        DeviceList list = new DeviceList();
        synchronized (mThreadLock) {
            // Values are copied into the new list under the lock, and sorting then runs on that
            // copy outside it.
            list.addAll(mDevices.values());
        }
        return list.sortChannelList();
    }

    /**
     * 获取所有设备的SN
     */
    public List<String> getAllDeviceSnCode() {
        List<String> snCodeList = new ArrayList<String>();
        
        synchronized (mThreadLock) {
            for (Device device : mDevices.values()) {
            	snCodeList.add(device.mData.getSnCode());
            }
        }
        
        return snCodeList;
    }
    
    /**
     * 查询设备,如果设备找不到抛出BusinessException
     * 
     * @param devUuid
     *            设备UID
     * @return Device
     */
    public Device getDevice(String devUuid) throws BusinessException {
        synchronized (mThreadLock) {
            // A missing id throws BusinessException with argument 5 instead of returning null.
            if(!mDevices.containsKey(devUuid))throw new BusinessException(5);
            else{
                return mDevices.get(devUuid);
            }
        }
    }

    /**
     * 按主叫号码查询设备,找不到返回null
     * 
     * @param callNumber
     *            主叫号码
     * @return Device
     */
    public Device getDeviceByCallNUmber(String callNumber) {
        Device device = null;
        synchronized (mThreadLock) {
            for (Device lDev : mDevices.values()) {
                // Devices with no call number are skipped. The match ignores case, and a null
                // callNumber matches nothing, giving null.
                if (!TextUtils.isEmpty(lDev.mData.getCallNumber()) && (lDev.mData.getCallNumber().equalsIgnoreCase(callNumber))) {
                    device = lDev;
                    break;
                }
            }
        }
        return device;
    }

    /**
     * 按设备SN号查询
     * 
     * @param snCode
     *            sn号
     * @return Device
     */
    public Device getDeviceBySnCode(String snCode) {
        Device device = null;
        synchronized (mThreadLock) {
            for (Device lDev : mDevices.values()) {
                // The match ignores case; the first hit in map iteration order is returned, or
                // null if there is none.
                if (lDev.mData.getSnCode().equalsIgnoreCase(snCode)) {
                    device = lDev;
                    break;
                }
            }
        }
        return device;
    }

    /**
     * 通过类型来计数
     */
    public int getDeviceCountByType(DeviceType type) {
        int count = 0;

        synchronized (mThreadLock) {
            for (Device dev : mDevices.values()) {

                // Types are compared with ==, that is, by reference.
                if (dev.mData.getType() == type) {
                    ++count;
                }
            }
        }
        return count;
    }

    /**
     * 根据UUID获取设备列表
     * 
     * @param uuids
     *            设备UUID列表
     * @return
     */
    public DeviceList getDeviceList(List<String> uuids) {
        DeviceList list = new DeviceList();
        synchronized (mThreadLock) {
            // Output follows input order. Unknown ids are skipped, and an id listed twice adds the
            // same device twice; e.g. [a, x, a] with x unknown yields [a, a].
            for(String tmpUUID : uuids){
                Device device = mDevices.get(tmpUUID);
                if(null == device) continue;
                list.add(device);
            }
        }
        return list;
    }

    /**
     * 根据类型获取设备列表
     * 
     * @param type
     *            设备类型
     * @return
     */
    public DeviceList getDeviceListByType(DeviceType type) {
        DeviceList list = new DeviceList();
        synchronized (mThreadLock) {
            for (Device dev : mDevices.values()) {
                if (dev.mData.getType() == type) {
                    list.add(dev);
                }
            }
        }
        return list;
    }

    public DeviceList getDeviceListByTypes(List<DeviceType> typeList) {
        DeviceList devList = new DeviceList();
        // A null or empty type list returns an empty list without taking the lock.
        if (typeList != null && !typeList.isEmpty()) {
            synchronized (mThreadLock) {
                for (Device dev : mDevices.values()) {
                    if (typeList.contains(dev.mData.getType())) {
                        devList.add(dev);
                    }
                }
            }
        }
        return devList;
    }

    public DeviceList getDeviceListGroupId(String groupId) {
        // Hashtable.get throws on a null key, so null is returned before the lookup.
        if (groupId == null)
            return null;

        return mGroupDeviceList.get(groupId);
    }

    public void putGroupDeviceList(String groupId, DeviceList groupList) {
        // Null or empty ids and null or empty lists are ignored, so this method cannot clear an
        // existing group entry; otherwise the given list object itself is stored.
        if (groupId == null || TextUtils.isEmpty(groupId) || groupList == null || groupList.size() == 0) {
            return;
        }
        mGroupDeviceList.put(groupId, groupList);
    }

    /**
     * 删除指定UDI的设备
     * 
     * @param udi
     */
    public void remove(String udi) {

        synchronized (mThreadLock) {
            // Removing an unknown id leaves the map unchanged.
            mDevices.remove(udi);
        }
    }
}
