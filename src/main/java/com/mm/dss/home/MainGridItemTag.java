/*
 * Fixed positions of the eight home grid cells, matching the order of the image and text arrays in
 * MainFragment.
 */
package com.mm.dss.home;

public class MainGridItemTag {
    public static final int LIVEPREVIEW=0;
    public static final int VIDEOPLAYBACK=1;
    public static final int GISMAP=2;
    public static final int FACEDETECTOR=3;
    public static final int LOCALFILE=4;
    public static final int FAVORITEFOLDER=5;
    public static final int ALARMEVENT=6;
    public static final int ALARMMANAGER=7;
}
