/* Stand-in for the video player SDK class AudioBaseTalk: the parameters of one talk session. */
package com.android.dahua.dhplaycomponent.audiotalk.param;

public abstract class AudioBaseTalk {
    /** The device or channel the talk goes to. */
    public abstract String getCameraID();
}
