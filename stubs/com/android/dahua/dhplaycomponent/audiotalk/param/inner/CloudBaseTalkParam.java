/* Stand-in for the video player SDK class CloudBaseTalkParam: a plain holder of the values the app sets; no streaming. */
package com.android.dahua.dhplaycomponent.audiotalk.param.inner;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CloudBaseTalkParam extends TalkParam {
    private boolean useHttps;
    private boolean route;
    private String userId;
    private String domainId;
    private String regionId;
}
