// Stand-in for the player SDK's real-time camera com.mm.Api.DSSRTCamera (its channel code).
package com.mm.Api;

public class DSSRTCamera {
	private String cameraID;

	public String getCameraID() {
		return cameraID;
	}

	public void setCameraID(String cameraID) {
		this.cameraID = cameraID;
	}
}
