// Stand-in for the Baidu location SDK's settings com.baidu.location.LocationClientOption.
package com.baidu.location;

public class LocationClientOption {
	private boolean mOpenGps;
	private String mCoorType = "gcj02";
	private int mScanSpan;

	public void setOpenGps(boolean openGps) {
		mOpenGps = openGps;
	}

	boolean isOpenGps() {
		return mOpenGps;
	}

	/** "gcj02" (default), "bd09ll" (Baidu coordinates) or "wgs84" (GPS as it is). */
	public void setCoorType(String coorType) {
		mCoorType = coorType;
	}

	String getCoorType() {
		return mCoorType;
	}

	/** Milliseconds between fixes; under 1000 means one fix per start or request. */
	public void setScanSpan(int scanSpan) {
		mScanSpan = scanSpan;
	}

	int getScanSpan() {
		return mScanSpan;
	}
}
