// Stand-in for the native platform SDK's PTZ API (com.android.business.dpsdk.PtzNativeManager):
// PTZ commands go to the local platform (platform/LocalPlatform), which checks the channel and keeps
// each command in its PTZ log; presets come from the platform data.
package com.android.business.dpsdk;

import com.android.business.dpsdk.entity.QueryPtzPrePointResp;
import com.android.business.dpsdk.platform.LocalPlatform;
import com.android.business.dpsdk.platform.SdkCodes;
import com.android.business.entity.PtzPrePointInfo;
import com.google.gson.JsonObject;

public class PtzNativeManager {

    /**
     * Direction 1-8 (up, down, left, right, left-up, left-down, right-up, right-down) or 35 (cruise);
     * stop as the app's callers pass it (DataAdapteeImpl.operatePTZ's stopPtz): false starts the move, true stops it.
     */
    public static int operatePtzDirection(int direction, String channelId, int step, boolean stop) {
        if ((direction < 1 || direction > 8) && direction != 35) {
            return SdkCodes.BAD_PARAM;
        }
        return LocalPlatform.get().ptzCommand(channelId, "direction", direction, step, !stop);
    }

    /** Camera control 0-5 (zoom+, focus+, iris+, zoom-, focus-, iris-); stop as for operatePtzDirection. */
    public static int operatePtzCamera(int ctrl, String channelId, int step, boolean stop) {
        if (ctrl < 0 || ctrl > 5) {
            return SdkCodes.BAD_PARAM;
        }
        return LocalPlatform.get().ptzCommand(channelId, "camera", ctrl, step, !stop);
    }

    /** Preset control 1 go to, 2 add, 3 delete. */
    public static int operatePtzPrePoint(int ctrl, String channelId, int prePointId, String prePointNo, String prePointName) {
        // prePointNo is ignored; only ctrl, channelId, prePointId and prePointName reach the
        // platform.
        return LocalPlatform.get().presetCommand(ctrl, channelId, prePointId, prePointName);
    }

    /** Three-dimensional positioning (drag a rectangle on the picture). */
    public static int operatePtzSit(String channelId, int offsetX, int offsetY, int speed) {
        return LocalPlatform.get().ptzCommand(channelId, "sit", speed, offsetX * 100000 + offsetY, true);
    }

    /** Online state of a channel: 1 online, 0 offline, negative when unknown. */
    public static int queryChannelStatus(String channelId, int streamType) {
        // streamType is ignored, and the answer is the owning device's status, not a status kept
        // per channel.
        LocalPlatform p = LocalPlatform.get();
        JsonObject ch = p.findChannel(channelId);
        if (!p.isLoggedIn() || ch == null) {
            return -1;
        }
        JsonObject dev = p.findDevice(channelId.substring(0, channelId.indexOf('$')));
        return dev.get("status").getAsInt();
    }

    public static QueryPtzPrePointResp queryPtzPrePoints(String channelId) {
        LocalPlatform p = LocalPlatform.get();
        QueryPtzPrePointResp resp = new QueryPtzPrePointResp();
        if (!p.isLoggedIn()) {
            resp.result = SdkCodes.NOT_LOGIN;
            return resp;
        }
        if (p.findChannel(channelId) == null) {
            resp.result = SdkCodes.NOT_FOUND;
            return resp;
        }
        for (JsonObject preset : p.presets(channelId)) {
            PtzPrePointInfo info = new PtzPrePointInfo();
            info.setChannelId(channelId);
            info.setCode(preset.get("code").getAsInt());
            info.setName(preset.get("name").getAsString());
            resp.prePonits.add(info);
        }
        resp.result = SdkCodes.OK;
        return resp;
    }
}
