/* Stand-in for the video player SDK class PlayBackInfo: what a platform recording plays (time span or record files). */
package com.android.dahua.dhplaycomponent.camera.inner;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PlayBackInfo {
    private boolean back;
    private int needBeginTime;
    private boolean playBackByTime;
    private int beginTime;
    private int endTime;
    private List<DPSRecordFile> recordFileList;

    public void setIsBack(boolean back) {
        this.back = back;
    }
}
