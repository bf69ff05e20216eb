/*
 * Wraps the date-grouped local files grid with a selection vocabulary for the local files screen.
 * The base grid adapter's listener events are turned into SelectionListener calls: select-all
 * state, long press and tap. The select-mode, selectable-type, select-all and data setters simply
 * delegate to the base adapter. processSelected acts on the base adapter's current selection.
 */
package com.android.dahua.localfilemodule.main.adapter;

import android.content.Context;

import com.android.business.entity.FileDataInfo;
import com.android.dahua.dhcommon.utils.FileUtils;

import java.io.File;
import java.util.List;

/**
 * The local files grid (photos and recordings under their date headers) with selection, as the
 * local files screen uses it; built on the grid adapter of the earlier version.
 */
public class FileListAdapter extends LocalFileGridAdapter {

    public interface SelectionListener {
        void onEnterSelectMode(int position);

        void onItemClick(int position);

        void onSelectionChanged(boolean allSelected);
    }

    /**
     * A long press is reported as entering select mode, and a tap as an item click. A change in
     * the select-all state is passed on as onSelectionChanged.
     */
    public FileListAdapter(Context context, List<FileDataInfo> files, final SelectionListener listener) {
        super(context, files, new LocalFileListener() {
            @Override
            public void onUiUpdate(boolean isSelectAll) {
                listener.onSelectionChanged(isSelectAll);
            }

            @Override
            public void onLongClick(int position) {
                listener.onEnterSelectMode(position);
            }

            @Override
            public void gotoBrowseDetails(int position) {
                listener.onItemClick(position);
            }
        });
    }

    public void setSelectMode(boolean selectMode) {
        setmIsEdit(selectMode);
    }

    public boolean isSelectMode() {
        return isEdit();
    }

    /** The item types (a bit mask) that can be selected. */
    public void setOperationMode(int mode) {
        setmEditType(mode);
    }

    public void setAllSelected(boolean all) {
        setAllChoice(all);
    }

    public List<FileDataInfo> getSelectedList() {
        return getSelectedData();
    }

    public void refreshData(List<FileDataInfo> files) {
        notifyData(files);
    }

    /**
     * 16: export the selected files to the gallery folders; 17: delete them (a recording with its
     * ".jpg" picture). Runs off the main thread (touches no view); the caller refreshes the grid and leaves select mode.
     */
    public void processSelected(int operation) {
        // Any operation code other than 16 and 17 does nothing.
        if (operation == 17) {
            for (FileDataInfo info : getSelectedData()) {
                String path = info.getStrFilePath();
                // A recording's companion picture has the same path with its extension replaced.
                // For example, "/x/rec1.dav" becomes "/x/rec1.jpg". A path with no dot, or with
                // its only dot at index 0, gets no companion deletion.
                int dot = path.lastIndexOf('.');
                if (info.getItemType() == 16 && dot > 0) {
                    new File(path.substring(0, dot) + ".jpg").delete();
                }
            }
            // The companion pictures go first, while the selection still lists the recordings.
            removeData();
        } else if (operation == 16) {
            for (FileDataInfo info : getSelectedData()) {
                File file = new File(info.getStrFilePath());
                // Recordings (type 16) go to the video folder and everything else to the photo
                // folder. The file name is appended straight to the folder, so the folder constant
                // must end with a separator.
                String dir = info.getItemType() == 16 ? FileUtils.VIDEO_DIR : FileUtils.PHOTO_DIR;
                // The callback never cancels, so each copy always runs to the end.
                FileUtils.copyFile(file, new File(dir + file.getName()), new FileUtils.CopyCallback() {
                    @Override
                    public boolean isCancelled() {
                        return false;
                    }
                });
            }
        }
    }
}
