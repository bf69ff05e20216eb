/* Stand-in for the video player SDK enum PlayStatus. */
package com.android.dahua.dhplaycomponent.constant;

public enum PlayStatus {
    eStreamStartRequest, ePlaying, ePlayFailed, eNetworkaAbort, ePlayEnd
}
