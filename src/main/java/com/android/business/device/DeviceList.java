/*
 * Holds Device objects in a linked list. It adds helpers to find one by uuid, sort by each
 * device's sort value and then name, tear the devices down, and unwrap their DeviceInfo.
 */
package com.android.business.device;

import android.text.TextUtils;

import com.android.business.entity.DeviceInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * 是Device List 它内部存的是设备,从DeviceModule中返还的多个Device均是用这个容器打包返回.存的设备没排序
 * 
 */
public class DeviceList extends LinkedList<Device> {

    /**
     * destory device
     */
    public void destoryDevice(){
    	
        Iterator<Device>iter = iterator();
        while(iter.hasNext()){
            // Each Device's own clear runs before the list drops its references to them.
            iter.next().clear();
        }
        super.clear();
    }

    /**
     * 根据ID查看
     * 
     * @param id
     * @return
     */
    public Device getDevice(String id) {
        // Linear scan by DeviceInfo uuid with a null-safe comparison; returns the first match or
        // null.
        for (Device device : this) {
            if (TextUtils.equals(device.mData.getUuid(), id)) {
                return device;
            }
        }
        return null;
    }

    /**
     * 给Device排序 利用Sort字段(后台给定排序) 如果Sort相等按照Name排序(Name汉字排序没有优化)
     * 
     * @return this方便链式操作
     */
    public DeviceList sortChannelList() {
        Collections.sort(this, new Comparator<Device>() {
            public int compare(Device dev1, Device dev2) {
                // A null element compares equal to anything.
                if (null == dev1 || null == dev2) {
                    return 0;
                }

                // Lower sort value comes first, and ties fall back to String.compareTo on names;
                // e.g. sorts 2 and 1 put the 1 first, and equal sorts with names B and A put A
                // first.
                if (dev1.mData.getSort() == dev2.mData.getSort()) {
                    return dev1.mData.getName().compareTo(dev2.mData.getName());
                } else {
                    return dev1.mData.getSort() < dev2.mData.getSort() ? -1 : 1;
                }

            }
        });
        return this;
    }

    /**
     * 转成DeviceInfo列表
     * 
     * @return ArrayList<DeviceInfo>
     */
    public ArrayList<DeviceInfo> toInfoList() {
        ArrayList<DeviceInfo> infoList = new ArrayList<DeviceInfo>();
        // An empty list returns the new empty ArrayList at once.
        if (this.size() == 0) {
            return infoList;
        }
        Iterator<Device> iter = this.iterator();
        while (iter.hasNext()) {
            infoList.add(iter.next().mData);
        }
        return infoList;
    }
}
