// Stand-in for the platform SDK's start-video-talk result (com.android.business.dpsdk.entity).
package com.android.business.dpsdk.entity;

import com.android.business.entity.StartVtCallRespInfo;

public class StartVtCallResp {
    public int result;
    public StartVtCallRespInfo startVtCallRespInfo;
}
