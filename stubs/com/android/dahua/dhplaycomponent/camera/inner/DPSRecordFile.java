/* Stand-in for the video player SDK class DPSRecordFile: a plain holder of the values the app sets; no streaming. */
package com.android.dahua.dhplaycomponent.camera.inner;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class DPSRecordFile {
    private String ssId;
    private String fileHandler;
    private String diskId;
    private String fileName;
    private int recordSource;
    private int beginTime;
    private int endTime;
    private long fileLength;
}
