/* Stand-in for the video player SDK class WinCoordinateInfo: window coordinates handed to the play window. */
package com.android.dahua.dhplaycomponent.windowcomponent.entity;

public class WinCoordinateInfo {
    public int x;
    public int y;
    public int width;
    public int height;
}
