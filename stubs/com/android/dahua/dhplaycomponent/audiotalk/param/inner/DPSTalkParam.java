/* Stand-in for the video player SDK class DPSTalkParam: a plain holder of the values the app sets; no streaming. */
package com.android.dahua.dhplaycomponent.audiotalk.param.inner;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class DPSTalkParam extends TalkParam {
    private String dpHandle;
    private int packType;
}
