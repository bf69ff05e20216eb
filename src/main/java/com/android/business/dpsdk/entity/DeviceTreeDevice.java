/*
 * XStream mapping of a Device element and its UnitNodes children. It converts the element into a
 * DeviceInfo and into one flat channel list gathered from all units. setOrgCode should be called
 * beforehand, because orgCode picks the organization-specific sort and is passed to each unit.
 */
package com.android.business.dpsdk.entity;

import com.android.business.dpsdk.DeviceCommFunc;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceInfo;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

@XStreamAlias("Device")
public class DeviceTreeDevice {
	@XStreamAsAttribute public	String	id;
	@XStreamAsAttribute public	String	registDeviceCode;
	@XStreamAsAttribute public	String	user;
	@XStreamAsAttribute public	String	password;
	@XStreamAsAttribute public	String	status;
	@XStreamAsAttribute public	String	name;
	@XStreamAsAttribute public	String	modifytime;
	@XStreamAsAttribute public	String	loginType;
	@XStreamAsAttribute public	String	type;
	@XStreamAsAttribute public	String	ip;
	@XStreamAsAttribute public	String	port;
	@XStreamAsAttribute public  String	callNumber;
	@XStreamAsAttribute public	String	rights;
	@XStreamAsAttribute public	String manufacturer;
	@XStreamAsAttribute	public	String	statusport;
	@XStreamAsAttribute	public	String	voiceport;
	@XStreamAsAttribute	public	String	voiceip;
	@XStreamAsAttribute public  String  unitNum;
	@XStreamAsAttribute public	String deviceIp;
	@XStreamAsAttribute public	String devicePort;
	@XStreamAsAttribute public	int sort;
	@XStreamImplicit public List<DeviceTreeSortInfo> sortInfoList;
	@XStreamImplicit public List<DeviceTreeUnitNodes> unitNodesList;
	private String orgCode;
	
	/**
	 * Orders channels by ascending sort value, with a null left-hand channel placed first.
	 */
	class MyChannelComparator implements Comparator<ChannelInfo> {

		@Override
		public int compare(ChannelInfo lhs, ChannelInfo rhs) {
			if (null == lhs) {
				return -1;
			} else if (null == rhs) {
				return 1;
			}

			return lhs.getSort() - rhs.getSort();
		}
	}

	public List<ChannelInfo> getChannelInfoList() {
		// Returns null when there are no unit nodes. Units that yield no channels lead to an empty
		// list instead.
		if (null == this.unitNodesList || 0 == this.unitNodesList.size()) {
			return null;
		}
		
		List<ChannelInfo> chlList = new ArrayList<ChannelInfo>();
		List<ChannelInfo> tmChlList = null;
		
		for (DeviceTreeUnitNodes unit : unitNodesList) {
			// Every unit receives the device status, which becomes the state of all its channels.
			// status must parse as an int.
			unit.setDevStatus(Integer.parseInt(status));
			// The device rights string goes down so each unit can extract the one inherited bit.
			tmChlList = unit.getChannelInfoList(orgCode,rights);
			if (tmChlList == null || tmChlList.size() <= 0) continue;
			chlList.addAll(tmChlList);
		}
		
		return chlList;
	}

	public DeviceInfo getDeviceInfo(){
		DeviceInfo info = new DeviceInfo();
		info.setUuid(id);
		info.setSnCode(id);
		info.setName(name);
		// Only "1" counts as online. A null status throws NullPointerException.
		info.setState(status.equals("1") ? DeviceInfo.DeviceState.Online : DeviceInfo.DeviceState.Offline);
		info.setIp(ip);
		info.setSort(sort);
		// This overwrites the sort set just above. With no sortInfo entry matching orgCode, the
		// sort ends up 0.
		info.setSort(getSortByCoding(orgCode));
		// type must be numeric, or parseInt throws.
		info.setType(DeviceCommFunc.covDeviceType(Integer.parseInt(type)));
		info.setCallNumber(callNumber);
		return info;
	}

	/**
	 * 获取对应组织的排序信息
	 */
	public int getSortByCoding(String code) {
		if (code != null && sortInfoList != null) {
			for (DeviceTreeSortInfo info : sortInfoList) {
				if (code.equals(info.coding)) {
					return info.sort;
				}
			}
		}
		return 0;
	}

	public void setOrgCode(String parentInfo) {
		this.orgCode = parentInfo;
	}
}
