/*
 * Provides the module's bus-facing operations: opening the file list screen, opening the photo
 * viewer for a URL, and loading local files into a caller's callback. One shared instance is
 * created eagerly and handed to the service router.
 */
package com.android.dahua.localfilemodule.servicebus;

import android.content.Context;
import android.content.Intent;

import com.android.business.entity.FileDataInfo;
import com.android.dahua.localfilemodule.main.FileBrowserPresenter;
import com.android.dahua.localfilemodule.main.LocalFileActivity;
import com.android.dahua.localfilemodule.main.PhotoBrowserActivity;
import com.velvara.srvanno.ServiceMethodAnno;
import com.talberel.dssdecouplelibrary.FileDataCallback;

import java.util.List;

public class LocalFileComponentServiceProxy {
    private static final LocalFileComponentServiceProxy instance
            = new LocalFileComponentServiceProxy();

    public static LocalFileComponentServiceProxy getInstance() {
        return instance;
    }

    @ServiceMethodAnno
    public void getLocalFiles(final FileDataCallback callback, Context context) {
        // A new presenter is created per call. The listener is set before loadLocalFiles so that
        // results can reach the callback, and a null callback simply drops them.
        FileBrowserPresenter fileBrowserPresenter = new FileBrowserPresenter();
        fileBrowserPresenter.setFileLoadListener(new FileBrowserPresenter.FileLoadListener() {
            @Override
            public void onFilesLoaded(List<FileDataInfo> files) {
                if (callback != null) {
                    callback.onFilesLoaded(files);
                }
            }

            @Override
            public void onEmpty() {
                if (callback != null) {
                    // An empty result is reported as onPositionChanged(0) rather than as an empty
                    // file list.
                    callback.onPositionChanged(0);
                }
            }
        });
        fileBrowserPresenter.loadLocalFiles(context);
    }

    @ServiceMethodAnno
    public void startLocalFileActivity(Context context) {
        Intent intent = new Intent(context, LocalFileActivity.class);
        // Passes the caller's package name to the file screen under this extra key.
        intent.putExtra("LocalFile_Apk_HostAPP_Package_Name", context.getPackageName());
        context.startActivity(intent);
    }

    @ServiceMethodAnno
    public void startPhotoBrowserActivity(Context context, String url) {
        Intent intent = new Intent(context, PhotoBrowserActivity.class);
        intent.putExtra("LocalFile_PhotoBrowser_Url", url);
        context.startActivity(intent);
    }
}
