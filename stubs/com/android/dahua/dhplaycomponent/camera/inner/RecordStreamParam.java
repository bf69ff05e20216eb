/* Stand-in for the video player SDK class RecordStreamParam: the values shared by the recorded streams (time span or record files). */
package com.android.dahua.dhplaycomponent.camera.inner;

import java.util.List;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public abstract class RecordStreamParam extends StreamParam {
    private String serverIP;
    private int needBeginTime;
    private boolean playBackByTime;
    private int beginTime;
    private int endTime;
    private List<DPSRecordFile> DPSRecordFiles;
    private boolean backPlay;
}
