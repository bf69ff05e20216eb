/*
 * Tree node for one device that reads the device's info once when built and hands the device
 * object back to GroupManager for release when destroyed.
 */
package com.mm.dss.groupTree.entity;

import com.jalnovo.dcmbase.group.Device;
import com.jalnovo.dcmbase.group.Device_Info_t;
import com.jalnovo.dcmbase.group.GroupManager;

/**
 * Node for one device; its channel nodes are its children. It holds the device object until
 * destroy() releases it.
 */
public class DeviceNode extends GroupTreeNode {
	private Device mCurrentDevice;
	private Device_Info_t mDeviceInfo;

	public DeviceNode(String name, String id, Device currentDevice) {
		super(name, id);
		mCurrentDevice = currentDevice;
		// currentDevice must be non-null here. Its info is read once and kept, so getDeviceInfo
		// returns this value even after destroy.
		mDeviceInfo = mCurrentDevice.GetDevInfo();
	}

	public Device_Info_t getDeviceInfo() {
		return mDeviceInfo;
	}

	@Override
	public int getType() {
		return TYPE_DEVICE;
	}

	@Override
	public void destroy() {
		if (null != mCurrentDevice) {
			// Nulling the field afterwards makes a second destroy skip DestroyDevice, so the
			// device is released at most once.
			GroupManager.DestroyDevice(mCurrentDevice);
			mCurrentDevice = null;
		}
		super.destroy();
	}
}
