/*
 * Callback that receives a position-change type and the loaded list of FileDataInfo.
 */
package com.talberel.dssdecouplelibrary;

import com.android.business.entity.FileDataInfo;

import java.util.List;

public interface FileDataCallback {
    void onPositionChanged(int type);

    void onFilesLoaded(List<FileDataInfo> infos);
}
