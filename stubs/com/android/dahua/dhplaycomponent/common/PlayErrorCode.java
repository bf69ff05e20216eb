/* Stand-in for the video player SDK enum PlayErrorCode. */
package com.android.dahua.dhplaycomponent.common;

public enum PlayErrorCode {
    eStreamStartRequest, eStreamPlayed, ePlayFirstFrame, ePlayFailed, ePlayNoPermission, eNetworkaAbort, eStatusTimeOut, eStatusUnknow, ePlayEnd, ePlayOver, eBadFile, eSeekSuccess, eSeekFailed, eSeekCrossBorder
}
