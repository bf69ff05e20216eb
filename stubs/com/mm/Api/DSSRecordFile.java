// Stand-in for the player SDK's record file span com.mm.Api.DSSRecordFile (times in seconds).
package com.mm.Api;

public class DSSRecordFile {
	private long beginTime;
	private long endTime;

	public void setBeginTime(long beginTime) {
		this.beginTime = beginTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public long getBeginTime() {
		return beginTime;
	}

	public long getEndTime() {
		return endTime;
	}
}
