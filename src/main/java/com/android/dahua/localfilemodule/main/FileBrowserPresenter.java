/*
 * Loads the local photo and recording list through the shared FileLoadManager and fans each result
 * out to two kinds of receivers. Screens register a ViewCallback and hear every load that this
 * presenter triggers. A single FileLoadListener gets one answer and is then dropped. loadFiles
 * points the loader at the photo and video roots, subscribes this presenter, and starts the scan.
 * The loader reports back through loadSuccess or loadFailed. Callbacks, listener and subscription
 * are held by the process-wide instance from getInstance.
 */
package com.android.dahua.localfilemodule.main;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.business.entity.FileDataInfo;
import com.android.dahua.localfilemodule.application.LocalConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the local snapshots (DCIM/Pictures) and recordings (DCIM/Records), newest first and grouped
 * by date, for the local files screens (registered callbacks) and for a one-off request (a file
 * load listener). The scanning is the earlier version's FileLoadManager.
 */
public class FileBrowserPresenter implements FileLoadManager.OnLoadLocalFileListener {

    /**
     * Receives every load result while registered, whether the load succeeded or failed.
     */
    public interface ViewCallback {
        void onFilesLoaded(List<FileDataInfo> files);

        void onLoadFailed();
    }

    /**
     * Receives the answer to one request only: an empty list and a failed load both arrive as
     * onEmpty.
     */
    public interface FileLoadListener {
        void onFilesLoaded(List<FileDataInfo> files);

        void onEmpty();
    }

    private static FileBrowserPresenter instance;
    private final List<ViewCallback> callbacks = new ArrayList<>();
    private FileLoadListener fileLoadListener;

    /**
     * Lazily creates the shared instance, so all screens share one callback list and one pending
     * listener.
     */
    public static synchronized FileBrowserPresenter getInstance() {
        if (instance == null) {
            instance = new FileBrowserPresenter();
        }
        return instance;
    }

    /**
     * Duplicates are ignored, so a screen that registers twice is still called once per load.
     */
    public void addCallback(ViewCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(ViewCallback callback) {
        callbacks.remove(callback);
    }

    public void setFileLoadListener(FileLoadListener listener) {
        this.fileLoadListener = listener;
    }

    /**
     * The root paths are set on every call because the loader is shared. The presenter subscribes
     * before the scan starts so the answer cannot be missed.
     */
    public void loadFiles(Context context) {
        FileLoadManager manager = FileLoadManager.getInstance();
        manager.setPhotoRootPath(LocalConstant.Photo_File_Path);
        manager.setVideoRootPath(LocalConstant.Video_File_Path);
        manager.addLoadListener(this);
        manager.loadFiles();
    }

    public void loadLocalFiles(Context context) {
        loadFiles(context);
    }

    @Override
    public void loadSuccess(ArrayList<FileDataInfo> list) {
        // The copy is handed to every receiver, so they never hold the loader's own list.
        List<FileDataInfo> files = new ArrayList<>(list);
        // The loop walks a snapshot of the callbacks, so a callback may add or remove itself
        // during the dispatch.
        for (ViewCallback callback : new ArrayList<>(callbacks)) {
            callback.onFilesLoaded(files);
        }
        // The field is cleared before the listener runs, so a listener that sets a new one from
        // inside its answer keeps it.
        FileLoadListener listener = fileLoadListener;
        if (listener != null) {
            // A one-off request is answered once.
            fileLoadListener = null;
            stopListening();
            if (files.isEmpty()) {
                listener.onEmpty();
            } else {
                listener.onFilesLoaded(files);
            }
        }
    }

    @Override
    public void loadFailed() {
        for (ViewCallback callback : new ArrayList<>(callbacks)) {
            callback.onLoadFailed();
        }
        // A failed load ends the one-off request the same way an empty result does.
        FileLoadListener listener = fileLoadListener;
        if (listener != null) {
            fileLoadListener = null;
            stopListening();
            listener.onEmpty();
        }
    }

    /** Leaves the loader's listeners after its answer (not while it walks them). */
    private void stopListening() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                FileLoadManager.getInstance().removeLoadListener(FileBrowserPresenter.this);
            }
        });
    }
}
