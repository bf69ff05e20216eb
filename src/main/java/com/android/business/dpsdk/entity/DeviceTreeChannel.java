/*
 * XStream mapping of a channel element from the device tree. getChannelInfo turns its attributes
 * into a ChannelInfo, OR-ing in rights inherited from the parent device.
 */
package com.android.business.dpsdk.entity;

import android.text.TextUtils;

import com.android.business.entity.ChannelInfo;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.math.BigInteger;
import java.util.List;

@XStreamAlias("channel")
public class DeviceTreeChannel {
   @XStreamAsAttribute  public  String alarmLevel;
	@XStreamAsAttribute	public	String	alarmType;
	@XStreamAsAttribute	public	String	cameraType;
	@XStreamAsAttribute	public	String  cameraFunctions;
	@XStreamAsAttribute	public	String	cmsXmlExt;
	@XStreamAsAttribute	public	String	id;
	@XStreamAsAttribute	public	String	name;
	@XStreamAsAttribute	public	int	sort;
	@XStreamAsAttribute	public	String	rights;
	@XStreamAlias("record_location")	@XStreamAsAttribute	public	String	recordLocation;
	@XStreamAlias("Status")	@XStreamAsAttribute	public	String	status;
	@XStreamAlias("DoorType")	@XStreamAsAttribute	public	String	doorType;
	@XStreamAsAttribute	public	String	channelSN;
	@XStreamAsAttribute public  String  latitude;
	@XStreamAsAttribute public  String  longitude;
	@XStreamAsAttribute public  String  defenseLine;
	@XStreamAsAttribute public  String  laneNo;
	@XStreamAsAttribute public  String  faultCause;
	@XStreamAsAttribute public  String  channelType;
	@XStreamAsAttribute public  String  height;
	@XStreamAsAttribute public  String  maxsplitscreen;
	@XStreamAsAttribute @XStreamImplicit public List<DeviceTreeSortInfo> sortInfoList;

	public ChannelInfo getChannelInfo(long fatherRight) {
		ChannelInfo channel = new ChannelInfo();
		channel.setUuid(id);
		channel.setChnSncode(id);
		channel.setName(name);
		channel.setSort(sort);
		// The index is the text after the last '$'. For example, "x$1$0$3" gives 3. Without a '$'
		// the whole id is parsed, and a non-numeric tail throws NumberFormatException.
		int index = id.lastIndexOf('$');
		channel.setIndex(Integer.parseInt(id.substring(index+1)));
		if(!TextUtils.isEmpty(status)){
			channel.setState(Integer.parseInt(status));
		}
		// rights is a binary string: "101" becomes 5, which is OR-ed with fatherRight. Empty
		// rights add nothing.
		channel.setRights(fatherRight|(TextUtils.isEmpty(rights) ? 0L : new BigInteger(rights, 2).longValue()));
		return channel;
	}

	/**
	 * Returns the sort of the first entry whose coding equals code. A null code, no entries or no
	 * match all give 0.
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

}
