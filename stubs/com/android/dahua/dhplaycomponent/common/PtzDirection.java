/* Stand-in for the video player SDK enum PtzDirection. */
package com.android.dahua.dhplaycomponent.common;

public enum PtzDirection {
    up, down, left, right, leftUp, leftDown, rightUp, rightDown, zoomin, zoomout
}
