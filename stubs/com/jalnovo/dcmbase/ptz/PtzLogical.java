// Stand-in for the old SDK's native PTZ library (libPtzLogical.so) behind com.jalnovo.dcmbase.ptz.PtzManager:
// commands go to biz-core's LocalPlatform (which accepts them for a logged-in session's PTZ cameras and logs them),
// with the step last set for the channel (5 until set).
package com.jalnovo.dcmbase.ptz;

import com.android.business.dpsdk.platform.LocalPlatform;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class PtzLogical {
	private static final int DEFAULT_STEP = 5;
	private static final Map<String, Integer> sSteps = new ConcurrentHashMap<String, Integer>();

	private PtzLogical() {
	}

	/** A logged-in session may steer a PTZ camera (camera type 2). */
	static boolean hasRight(String channelId) {
		JsonObject channel = LocalPlatform.get().isLoggedIn() ? LocalPlatform.get().findChannel(channelId) : null;
		return channel != null && channel.has("cameraType") && "2".equals(channel.get("cameraType").getAsString());
	}

	static int setStep(String channelId, int step) {
		sSteps.put(channelId, step);
		return 0;
	}

	static int command(String channelId, String kind, int code, boolean stop) {
		Integer step = sSteps.get(channelId);
		return LocalPlatform.get().ptzCommand(channelId, kind, code, step == null ? DEFAULT_STEP : step, !stop);
	}
}
