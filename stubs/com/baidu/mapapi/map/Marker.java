// Stand-in for the Baidu map SDK's marker com.baidu.mapapi.map.Marker (its extra data).
package com.baidu.mapapi.map;

import android.os.Bundle;

public class Marker {
	private Bundle mExtraInfo;

	public Bundle getExtraInfo() {
		return mExtraInfo;
	}

	public void setExtraInfo(Bundle extraInfo) {
		mExtraInfo = extraInfo;
	}
}
