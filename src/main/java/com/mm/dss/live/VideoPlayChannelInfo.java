/*
 * Mutable holder of one channel's id, stream type, VCS flag and resolution string; the no-argument
 * constructor and reset() set the same empty strings and zeros, so a reset instance matches a
 * fresh one.
 */
package com.mm.dss.live;

public class VideoPlayChannelInfo {

	public String channelId;

	public int nStreamType;

	public int isVCSStream;
	
	public String strResolution;

	VideoPlayChannelInfo() {
		this.channelId = "";
		this.nStreamType = 0;
		this.isVCSStream = 0;
		this.strResolution = "";
	}

	VideoPlayChannelInfo(String chlId, int nStreamType, int isVCSStream, String vcsResolution) {
		this.channelId = chlId;
		this.nStreamType = nStreamType;
		this.isVCSStream = isVCSStream;
		this.strResolution = vcsResolution;
	}

	public void reset() {
		this.channelId = "";
		this.nStreamType = 0;
		this.isVCSStream = 0;
		this.strResolution = "";
	}
}
