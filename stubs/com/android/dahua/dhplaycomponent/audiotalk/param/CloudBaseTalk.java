/* Stand-in for the video player SDK class CloudBaseTalk: holds its talk parameters. */
package com.android.dahua.dhplaycomponent.audiotalk.param;

import com.android.dahua.dhplaycomponent.audiotalk.param.inner.CloudBaseTalkParam;

public class CloudBaseTalk extends AudioBaseTalk {
    private final CloudBaseTalkParam param;

    public CloudBaseTalk(CloudBaseTalkParam param) {
        this.param = param;
    }

    public CloudBaseTalkParam getParam() {
        return param;
    }

    @Override
    public String getCameraID() {
        return param.getCameraID();
    }
}
