// Stand-in for the platform SDK's invite-video-talk result (com.android.business.dpsdk.entity).
package com.android.business.dpsdk.entity;

import com.android.business.entity.CallConnectInfo;

public class InviteVtCallResp {
    public int result;
    public CallConnectInfo callConnectInfo;
}
