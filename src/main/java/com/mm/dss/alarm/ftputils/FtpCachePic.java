/*
 * Keeps downloaded bitmaps in a memory-bounded LRU cache keyed by URL and fetches misses over FTP,
 * reporting every result through one NotifyAdapter callback. startFtpConnection builds an FTP
 * manager on port 21 and opens it on a new thread; the manager then calls back here, where
 * onFinish caches the bitmap and onFail reports null. Both close and drop the manager, so each
 * download needs a fresh connection. setNotify must come first because every result path calls the
 * callback with no null check.
 */
package com.mm.dss.alarm.ftputils;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.LruCache;

import com.android.business.common.BaseHandler;
import com.android.business.common.BaseRunnable;
import com.android.business.exception.BusinessException;
import com.example.dhcommonlib.ftp.FtpClientProxy;
import com.example.dhcommonlib.ftp.FtpManager;
import com.example.dhcommonlib.ftp.constant.FtpCache;
import com.example.dhcommonlib.ftp.model.FtpConfig;
import com.example.dhcommonlib.ftp.model.FtpListener;

public class FtpCachePic implements FtpListener {
    public LruCache<String, Bitmap> mCache;
    private FtpManager mFtpManager;
    private NotifyAdapter mNotifyAdapter;

    public interface NotifyAdapter {
        void notifyAdapter(Bitmap bitmap);
        void getBitmap();
    }

    public void setNotify(NotifyAdapter notify) {
        this.mNotifyAdapter = notify;
    }

    private static FtpCachePic mFtpCacher;

    private FtpCachePic() {
        initCache();
    }

    public static FtpCachePic getInstance() {
        if (mFtpCacher == null) {
            mFtpCacher = new FtpCachePic();
        }
        return mFtpCacher;
    }

    /**
     * A cache hit is delivered synchronously; a miss hands the URL to the current FTP manager
     * inside a BaseRunnable whose handler ignores messages, and the bitmap arrives later through
     * onFinish.
     */
    public void getBitmapByUrl(String url) {
        if (mCache.get(url) != null) {
            mNotifyAdapter.notifyAdapter(mCache.get(url));
        } else {
            new BaseRunnable(new BaseHandler() {

                @Override
                public void handleBusiness(Message msg) {
                }

            }) {

                @Override
                public void doBusiness() throws BusinessException {
                    mFtpManager.download(url);
                }
            };

        }
    }

    public void initCache() {
        // The budget is a quarter of the heap limit in KB: a 256 MB limit gives 262144 KB, so the
        // cache holds up to 65536 KB of bitmaps.
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        int cacheMemorySize = maxMemory / 4;

        mCache = new LruCache<String, Bitmap>(cacheMemorySize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Weighs each bitmap in KB to match the budget unit; a 1920x1080 ARGB_8888 bitmap
                // is 8294400 bytes, counted as 8100.
                return value.getByteCount() / 1024;
            }
        };
    }

    /**
     * FTP start connection
     */
    public void startFtpConnection(String ip, String name, String pwd) {
        FtpConfig fConfig = new FtpConfig.Builder().hostName(ip).port(21).userName(name).password(pwd)
                .build();
        FtpCache.getInstance().setFConfig(fConfig);
        mFtpManager = new FtpManager(new FtpClientProxy(FtpCache.getInstance().getFConfig()), this);
        // The field is re-read on the worker thread, where onFail or onFinish may already have
        // cleared it.
        new Thread(new Runnable() {

            @Override
            public void run() {
                if (mFtpManager != null) {
                    mFtpManager.open();
                }
            }
        }).start();
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onOpen() {

    }

    @Override
    public void onTrack(int step) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onFail() {
        if (mFtpManager != null) {
            mFtpManager.close();
            mFtpManager = null;
            mNotifyAdapter.notifyAdapter(null);
        }
    }
    @Override
    public void onSuccess() {
        mNotifyAdapter.getBitmap();
    }

    @Override
    public void onFinish(Object object, String Url) {
        Bitmap bitmap = (Bitmap) object;
        mCache.put(Url, bitmap);
        mFtpManager.close();
        mFtpManager = null;
        mNotifyAdapter.notifyAdapter(bitmap);
    }

}
