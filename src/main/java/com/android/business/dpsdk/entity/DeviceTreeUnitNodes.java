/*
 * XStream mapping of a UnitNodes element, which groups the channels of one kind under a device.
 * getChannelInfoList converts the channels into ChannelInfo objects. The unit type decides the
 * category, the channel type, which channels are kept and any rights changes. The device status
 * from setDevStatus is stamped onto every channel.
 */
package com.android.business.dpsdk.entity;

import android.text.TextUtils;

import com.android.business.entity.ChannelCameraInputInfo;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.ChannelVideoInputInfo;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

@XStreamAlias("UnitNodes")
public class DeviceTreeUnitNodes {
	@XStreamAsAttribute	public	String	channelnum;
	@XStreamAsAttribute	public	String	voiceport;
	@XStreamAsAttribute	public	String	statusport;
	@XStreamAsAttribute	public	String	subType;
	@XStreamAsAttribute	public	String	streamType;
	@XStreamAsAttribute	public	String	index;
	@XStreamAsAttribute	public	String zeroChnEncode;
	@XStreamAsAttribute	public int type;
	@XStreamImplicit	public List<DeviceTreeChannel> channelList;

	/**
	 * Stays 0 unless setDevStatus is called first.
	 */
	int devStatus = 0;

	public List<ChannelInfo> getChannelInfoList(String parentGroup, String pareiRights){
		// For example, device rights "100000000000000" (bit 14 set) give fatherRight 0x4000. If
		// the device has no rights, 0 is inherited.
		long fatherRight = 0;
		// 仅继承设备权限中的 0x4000 位
		if(pareiRights != null)
		 fatherRight = new BigInteger(pareiRights,2).longValue()&(0x4000L);

		List<ChannelInfo> chList = new ArrayList<>();
		// Only unit types 1, 3, 4 and 7 produce channels. Any other type returns an empty list.
		if (type == 1 || type == 3 || type == 4 || type== 7) {
			if (null != channelList && channelList.size() > 0) {
				ChannelInfo channel = null;
				for (DeviceTreeChannel chl : channelList) {
					channel = chl.getChannelInfo(fatherRight);
					// subType 0, 1 and 2 map to the main, assistant and third streams. Other
					// values leave the stream type at its default.
					if(TextUtils.equals(subType, "0"))
						channel.setStreamType(ChannelInfo.ChannelStreamType.Main);
					else if(TextUtils.equals(subType, "1"))
						channel.setStreamType(ChannelInfo.ChannelStreamType.Assistant);
					else if(TextUtils.equals(subType, "2"))
						channel.setStreamType(ChannelInfo.ChannelStreamType.Third);
					channel.setSort(chl.sort);

					// For video units, only channelType 1, 3 or 4 is kept, so a channel of type
					// "2" is skipped. A null channelType throws NullPointerException.
					if(type == 1){
						if(!chl.channelType.equals("1") && !chl.channelType.equals("3") && !chl.channelType.equals("4")){
							continue;
						}
					}

					channel.setCategory(ChannelInfo.ChannelCategory.valueOf(type));
					if (type == 1) {
						ChannelVideoInputInfo videoInput = new ChannelVideoInputInfo();
						channel.setVideoInputInfo(videoInput);

						// "Speeddome" or "2" marks a PTZ camera. The video-input and camera-input
						// records get the same camera type.
						if (chl.cameraType.equals("Speeddome") || chl.cameraType.equals("2")) {
							videoInput.setCameraType(ChannelInfo.CameraType.CameraPtz);
							channel.setType(ChannelInfo.ChannelType.PtzCamera);
							ChannelCameraInputInfo input = new ChannelCameraInputInfo();
							input.setCameraType(ChannelInfo.CameraType.CameraPtz);
							channel.setCameraInputInfo(input);
						} else {
							videoInput.setCameraType(ChannelInfo.CameraType.Normal);
							channel.setType(ChannelInfo.ChannelType.Camera);
							ChannelCameraInputInfo input = new ChannelCameraInputInfo();
							input.setCameraType(ChannelInfo.CameraType.Normal);
							channel.setCameraInputInfo(input);
						}
					} else {
						ChannelInfo.ChannelType caterory = ChannelInfo.ChannelType.Camera;
						// For example, rights 0b1111 become 0b1100.
						if (type == 3) {
							caterory = ChannelInfo.ChannelType.AlarmIn;
							// 报警输入通道去掉低两位权限
							long rights = channel.getRights() & ~3L;
							channel.setRights(rights);
						} else if (type == 4) {
							caterory = ChannelInfo.ChannelType.AlarmOut;
						} else if(type == 7){
							caterory = ChannelInfo.ChannelType.Door;
						}
						channel.setType(caterory);
					}
					// This replaces any state parsed from the channel's own status with the device
					// status.
					channel.setState(devStatus);
					// Longitude is stored only when latitude is present.
					if(!TextUtils.isEmpty(chl.latitude)){
						channel.setExtandAttributeValue("latitude", chl.latitude);
						channel.setExtandAttributeValue("longitude", chl.longitude);
					}
					channel.setSn(chl.channelSN);
					// cameraFunctions "1" sets the fish-eye capability. Otherwise the capability
					// is left unchanged.
					if(TextUtils.equals(chl.cameraFunctions, "1")){
						channel.setCapability((int)ChannelInfo.CameraFunction.FishEyeFunction.getValue());
					}
					chList.add(channel);				
				}
			}
		}
		return chList;
	}

	public void setDevStatus(int status) {
		this.devStatus = status;
	}
}
