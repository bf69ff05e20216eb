/*
 * Loads images from an FTP or FTPS server through a memory and disk cache, reporting results to
 * one LoadListener. getInstance creates a single loader with a three-thread pool; init must be
 * called next, storing the config and submitting a task that builds and connects the connection.
 * loadAsync runs each request on the pool: thumbnails try memory, then disk, and anything not
 * found or not decodable is downloaded into the disk cache. Downloads and connection setup share
 * the FtpConnection class lock, so one thread at a time uses the connection and downloads wait
 * until one exists.
 */
package com.talberel.ftputil;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.velvara.logmodule.LogUtil;
import com.talberel.ftputil.cache.DiskCache;
import com.talberel.ftputil.cache.ImageCacheManager;
import com.talberel.ftputil.config.FtpConfig;
import com.talberel.ftputil.config.FtpConfigHolder;
import com.talberel.ftputil.config.MediaUtils;

public class ImageLoader {

    /**
     * Volatile so the unsynchronized first check in getInstance sees a fully built loader.
     */
    private static volatile ImageLoader instance;
    /**
     * Written by the init task and read by downloads, both under the FtpConnection class lock.
     */
    private FtpConnection connection;
    private boolean ssl;
    private ExecutorService executor;
    private LoadListener listener;
    private static final String LOG_TAG = "c";

    /**
     * Time of the last forced reconnect; starting at 0 makes the first init task always build a
     * new connection.
     */
    private long lastConnectTime;

    private ImageLoader() {
        FtpInitializer.init();
        // Up to three loads run at once, though their downloads still take turns on the shared
        // lock.
        executor = Executors.newFixedThreadPool(3);
    }

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }


    /**
     * Streams the file into the disk cache under key, closes the stream and calls
     * completePendingCommand so the server's transfer reply is read before the next command. The
     * listener gets a null object in both outcomes; the saved image is read back through
     * getThumbnail or getScaledBitmap, which look up the same key.
     */
    private void downloadFromFtp(String imageUrl, String key, boolean thumbnail, int requestWith, int requestHeight) {
        synchronized (FtpConnection.class) {
            // connection is only assigned by the task that init submits, so wait until it has been.
            while (connection == null) {
                try {
                    FtpConnection.class.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    listener.onLoaded(imageUrl, null, thumbnail);
                    return;
                }
            }
            InputStream stream = connection.openStream(imageUrl);
            if (stream == null) {
                listener.onLoaded(imageUrl, null, thumbnail);
            } else {
                ImageCacheManager.getInstance().saveToDiskCache(key, stream);
                try {
                    // Closing comes first because completePendingCommand waits for the reply that
                    // follows the end of the data transfer.
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    connection.completePendingCommand();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                listener.onLoaded(imageUrl, null, thumbnail);
            }
        }
    }

    public void loadAsync(final String imageUrl, final boolean thumbnail, final int requestWith, final int requestHeight) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                LogUtil.info(LOG_TAG, "FTPS start download---");
                String key = ImageCacheManager.getInstance().getCacheKey(imageUrl);
                // Thumbnails try memory, then disk with down-sampling, then the server; full
                // images skip the memory cache.
                if (thumbnail) {
                    Bitmap bitmap = ImageCacheManager.getInstance().getBitmapFromMemory(key);
                    if (bitmap != null) {
                        LogUtil.info(LOG_TAG, "FTPS get bitmap from memory---");
                        listener.onLoaded(imageUrl, bitmap, thumbnail);
                    } else {
                        DiskCache.Snapshot snapshot = ImageCacheManager.getInstance().getDiskSnapshot(key);
                        if (snapshot != null) {// 硬盘缓存
                            LogUtil.info(LOG_TAG, "FTPS get bitmap from DiskLruCache");
                            FileInputStream stream = (FileInputStream) snapshot.getInputStream(0);
                            FileDescriptor fd = null;
                            try {
                                fd = stream.getFD();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            if (fd != null) {

                                final BitmapFactory.Options options = new BitmapFactory.Options();
                                // A bounds-only pass reads the image size without pixels, so
                                // calculateInSampleSize can pick a factor for requestWith by
                                // requestHeight before the real decode.
                                options.inJustDecodeBounds = true;
                                BitmapFactory.decodeFileDescriptor(fd, null, options);
                                int inSampleSize = MediaUtils.calculateInSampleSize(options, requestWith, requestHeight);
                                options.inSampleSize = inSampleSize;
                                options.inJustDecodeBounds = false;
                                Bitmap decodeFileDescriptor = BitmapFactory.decodeFileDescriptor(fd, null, options);
                                // A disk entry that doesn't decode is fetched again from the
                                // server.
                                if (decodeFileDescriptor == null) {
                                    downloadFromFtp(imageUrl, key, thumbnail, requestWith, requestHeight);
                                } else {
                                    ImageCacheManager.getInstance().addBitmapToMemory(key, decodeFileDescriptor);
                                    listener.onLoaded(imageUrl, decodeFileDescriptor, thumbnail);

                                }
                            }
                            snapshot.close();
                        } else {//ftp 从网络下载
                            downloadFromFtp(imageUrl, key, thumbnail, requestWith, requestHeight);

                        }
                    }
                } else {// 大图
                    DiskCache.Snapshot snapshot = ImageCacheManager.getInstance().getDiskSnapshot(key);
                    if (snapshot != null) {//缓存大图
                        LogUtil.info(LOG_TAG, "FTPS get bitmap from DiskLruCache");
                        FileInputStream stream = (FileInputStream) snapshot.getInputStream(0);
                        FileDescriptor fd = null;
                        try {
                            fd = stream.getFD();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (fd != null) {
                            // Full images are decoded at full size, with no sampling.
                            Bitmap bitmap = BitmapFactory.decodeFileDescriptor(fd);
                            listener.onLoaded(imageUrl, bitmap, thumbnail);
                            snapshot.close();
                        } else {
                            snapshot.close();
                            downloadFromFtp(imageUrl, key, thumbnail, requestWith, requestHeight);
                        }
                    } else {// 网络下载大图
                        downloadFromFtp(imageUrl, key, thumbnail, requestWith, requestHeight);

                    }
                }
            }
        });


    }

    /**
     * Synchronous lookup that never downloads: thumbnails come from memory or else from disk
     * decoded for 200 by 150 and then kept in memory; full images are decoded from disk with sizes
     * 0 and 0.
     */
    public Bitmap getThumbnail(String imageUrl, boolean thumbnail) {
        String key = ImageCacheManager.getInstance().getCacheKey(imageUrl);
        if (thumbnail) {
            Bitmap bitmap = ImageCacheManager.getInstance().getBitmapFromMemory(key);
            if (bitmap == null) {
                bitmap = ImageCacheManager.getInstance().decodeBitmapFromDisk(key, 200, 150);
                if (bitmap != null)
                    ImageCacheManager.getInstance().addBitmapToMemory(key, bitmap);
            }
            return bitmap;
        } else {
            return ImageCacheManager.getInstance().decodeBitmapFromDisk(key, 0, 0);
        }
    }

    public Bitmap getScaledBitmap(String imageUrl, boolean thumbnail, int reqWidth, int reqHeight) {
        String key = ImageCacheManager.getInstance().getCacheKey(imageUrl);
        // Thumbnails come only from memory here, so reqWidth and reqHeight apply only to full
        // images.
        if (thumbnail) {

            Bitmap bitmap = ImageCacheManager.getInstance().getBitmapFromMemory(key);
            return bitmap;
        } else {
            return ImageCacheManager.getInstance().decodeBitmapFromDisk(key, reqWidth, reqHeight);
        }
    }

    public void init(FtpConfig config, LoadListener loadListener) {
        Objects.requireNonNull(config, "FtpConfig cannot be null!");
        listener = loadListener;

        FtpConfigHolder.getInstance().setConfig(config);
        // The config's passive flag decides the connection type: true builds FtpsConnection, false
        // PlainFtpConnection.
        ssl = config.isPassive();
        executor.submit(new Runnable() {
            @Override
            public void run() {
                // The same lock as downloadFromFtp keeps downloads off the connection while it is
                // replaced or connected.
                synchronized (FtpConnection.class) {
                    long currentTime = System.currentTimeMillis();
                    boolean longTimeNoConnect = false;//1分钟无连接，重连
                    // Example: with the last forced reconnect 30000 ms ago and a live connection,
                    // only onConnected fires; at 61000 ms a new connection is built and
                    // lastConnectTime becomes now.
                    if (currentTime - lastConnectTime > 60000) {
                        longTimeNoConnect = true;
                        lastConnectTime = currentTime;
                    }
                    if (connection != null && connection.isConnected() && !longTimeNoConnect) {
                        listener.onConnected();
                    } else {
                        if (ssl)
                            connection = new FtpsConnection();
                        else
                            connection = new PlainFtpConnection();
                        // Wakes waiting downloads, but they can't retake the lock until this block
                        // ends, so they run only after connect below has returned.
                        FtpConnection.class.notifyAll();
                        // A failed connect still leaves the new object in place for later
                        // downloads.
                        if (connection.connect())
                            listener.onConnected();
                        else
                            listener.onConnectFailed();
                    }
                }

            }
        });
    }
}
