// Stand-in for the native platform SDK's video-talk API (com.android.business.dpsdk.CallManager):
// calls are checked against the devices of the local platform (platform/LocalPlatform); no audio/video.
package com.android.business.dpsdk;

import com.android.business.dpsdk.entity.InviteVtCallResp;
import com.android.business.dpsdk.entity.StartVtCallResp;
import com.android.business.dpsdk.platform.LocalPlatform;
import com.android.business.dpsdk.platform.SdkCodes;
import com.android.business.entity.CallConnectInfo;
import com.android.business.entity.InviteVtCallInfo;
import com.android.business.entity.StartVtCallInfo;
import com.android.business.entity.StartVtCallRespInfo;

public class CallManager {
    public static int setRecvAudioCallBack(long handle) {
        return handle == 0 ? SdkCodes.BAD_PARAM : SdkCodes.OK;
    }

    /**
     * The info argument is ignored; a logged-in caller gets an empty StartVtCallRespInfo instead
     * of a call placed as info describes.
     */
    public static StartVtCallResp startVtCall(StartVtCallInfo info) {
        StartVtCallResp resp = new StartVtCallResp();
        resp.result = LocalPlatform.get().isLoggedIn() ? SdkCodes.OK : SdkCodes.NOT_LOGIN;
        resp.startVtCallRespInfo = resp.result == SdkCodes.OK ? new StartVtCallRespInfo() : null;
        return resp;
    }

    public static InviteVtCallResp inviteVtCall(InviteVtCallInfo info) {
        InviteVtCallResp resp = new InviteVtCallResp();
        resp.result = LocalPlatform.get().isLoggedIn() ? SdkCodes.OK : SdkCodes.NOT_LOGIN;
        resp.callConnectInfo = resp.result == SdkCodes.OK ? new CallConnectInfo() : null;
        return resp;
    }

    /**
     * Here and in the three methods below, the call arguments are ignored; only the login state
     * sets the code.
     */
    public static int byeVtCall(String callNum, int protocolType, int logicAddress) {
        return answer();
    }

    public static int stopVtCall(String callNum, int protocolType, int logicAddress, int reason, int otherSideProtocolType) {
        return answer();
    }

    public static int cancelVtCall(String callNum, int protocolType, int logicAddress, int reason, int otherSideProtocolType) {
        return answer();
    }

    public static int rejectVtCall(String callNum, int protocolType, int logicAddress, int reason) {
        return answer();
    }

    private static int answer() {
        return LocalPlatform.get().isLoggedIn() ? SdkCodes.OK : SdkCodes.NOT_LOGIN;
    }
}
