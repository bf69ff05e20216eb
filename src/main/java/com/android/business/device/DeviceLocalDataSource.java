/*
 * Supplies one shared DeviceDataSource. Its constructor takes the application Context from the
 * common module's environment info and builds a DeviceInfoDao on it.
 */
package com.android.business.device;

import android.content.Context;

import com.android.business.adapter.DeviceWithChannelList;
import com.android.business.common.CommonModuleProxy;
import com.android.business.dao.DeviceInfoDao;
import com.android.business.exception.BusinessException;

import java.util.List;

public class DeviceLocalDataSource implements DeviceDataSource {

	private Context envApplication;
	
	/**
	 * Created on the first getInstance call and reused after that.
	 */
	private static DeviceLocalDataSource INSTANCE;
	
	//数据访问层
	private DeviceInfoDao mDeviceInfoDao;
	
	public static DeviceLocalDataSource getInstance() {
		if(INSTANCE == null) INSTANCE = new DeviceLocalDataSource();
		return INSTANCE;
	}
	
	private DeviceLocalDataSource() {
		try {
			// keeps the BusinessException catch clause valid
			if (false) {
				throw (BusinessException) null;
			}
			// If getting the environment info throws BusinessException, the catch prints it and
			// both fields stay null.
			envApplication = CommonModuleProxy.getInstance().getEnvironmentInfo().getApplication();
			// The DAO is built on the same application Context that envApplication keeps.
			mDeviceInfoDao = new DeviceInfoDao(envApplication);
		} catch (BusinessException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void queryDevChannelsStatus(String devUid, int onlineStatus) {
		
	}

	@Override
	public DeviceWithChannelList getDeviceList(String groupId, List<String> uuids) {
		return null;
	}

	@Override
	public DeviceWithChannelList getDeviceList(List<String> uuids) {
		return null;
	}

	@Override
	public DeviceWithChannelList getDeviceListByChannelList(List<String> channelList) {
		return null;
	}
}
