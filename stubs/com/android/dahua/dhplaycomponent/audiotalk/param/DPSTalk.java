/* Stand-in for the video player SDK class DPSTalk: holds its talk parameters. */
package com.android.dahua.dhplaycomponent.audiotalk.param;

import com.android.dahua.dhplaycomponent.audiotalk.param.inner.DPSTalkParam;

public class DPSTalk extends AudioBaseTalk {
    private final DPSTalkParam param;

    public DPSTalk(DPSTalkParam param) {
        this.param = param;
    }

    public DPSTalkParam getParam() {
        return param;
    }

    @Override
    public String getCameraID() {
        return param.getCameraID();
    }
}
