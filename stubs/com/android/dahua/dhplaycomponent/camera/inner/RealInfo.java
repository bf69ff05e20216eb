/* Stand-in for the video player SDK class RealInfo: a plain holder of the values the app sets; no streaming. */
package com.android.dahua.dhplaycomponent.camera.inner;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class RealInfo {
    private int streamType;
    private int mediaType;
    private int startChannelIndex;
    private String separateNum;
    private boolean checkPermission;
}
