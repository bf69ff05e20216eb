/* Stand-in for the video player SDK class ExpressTalkParam: a plain holder of the values the app sets; no streaming. */
package com.android.dahua.dhplaycomponent.audiotalk.param.inner;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ExpressTalkParam extends TalkParam {
}
