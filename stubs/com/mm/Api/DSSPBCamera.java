/* Stand-in for the player SDK's com.mm.Api.DSSPBCamera: a platform recording to play, as its record files. */
package com.mm.Api;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class DSSPBCamera {
    private String cameraId;
    private int recordSource;
    private int streamType;
    private List<DSSRecordFile> recordFiles = new ArrayList<>();
}
