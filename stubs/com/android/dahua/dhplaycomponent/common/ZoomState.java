/* Stand-in for the video player SDK enum ZoomState. */
package com.android.dahua.dhplaycomponent.common;

public enum ZoomState {
    zoomBegin, zooming, zoomEnd
}
