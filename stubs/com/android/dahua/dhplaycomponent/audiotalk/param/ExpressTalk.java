/* Stand-in for the video player SDK class ExpressTalk: holds its talk parameters. */
package com.android.dahua.dhplaycomponent.audiotalk.param;

import com.android.dahua.dhplaycomponent.audiotalk.param.inner.ExpressTalkParam;

public class ExpressTalk extends AudioBaseTalk {
    private final ExpressTalkParam param;

    public ExpressTalk(ExpressTalkParam param) {
        this.param = param;
    }

    public ExpressTalkParam getParam() {
        return param;
    }

    @Override
    public String getCameraID() {
        return param.getCameraID();
    }
}
