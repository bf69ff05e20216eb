/*
 * Keeps FTP pictures at two levels: an in-memory LruCache of decoded bitmaps and a DiskCache of
 * the raw files, both keyed by getCacheKey of the URL. The disk level exists only after
 * setCacheDir, which FtpManager.init or FtpInitializer calls. The disk methods share the instance
 * lock with setCacheDir, so the folder cannot change during a read or a write.
 */
package com.talberel.ftputil.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import com.talberel.ftputil.config.MediaUtils;

/**
 * Memory (thumbnails) and disk (all pictures) caches of the FTP pictures, keyed by the MD5 of the
 * picture's URL.
 */
public class ImageCacheManager {
    private static volatile ImageCacheManager instance;
    private final LruCache<String, Bitmap> memory;
    private DiskCache disk;

    private ImageCacheManager() {
        // The budget is counted in kilobytes and is one eighth of the heap limit; for a 256 MB
        // limit, 268435456 / 1024 / 8 = 32768 KB.
        int size = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        memory = new LruCache<String, Bitmap>(size) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Uses the same unit as the budget, so a 400 by 400 ARGB_8888 bitmap (640000
                // bytes) counts as 625.
                return value.getByteCount() / 1024;
            }
        };
    }

    public static ImageCacheManager getInstance() {
        if (instance == null) {
            synchronized (ImageCacheManager.class) {
                if (instance == null) {
                    instance = new ImageCacheManager();
                }
            }
        }
        return instance;
    }

    public synchronized void setCacheDir(File dir) {
        // Calling again with the same folder keeps the current DiskCache. A different folder
        // starts a new one there, and files in the old folder stay where they are.
        if (disk == null || !disk.getDirectory().equals(dir)) {
            disk = new DiskCache(dir);
        }
    }

    public synchronized boolean hasDiskCache() {
        return disk != null;
    }

    public String getCacheKey(String url) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(url.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Each byte becomes two lowercase hex digits, so the key is always 32 characters;
                // a byte of -1 gives "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | IOException e) {
            // Falls back to the URL's hash code as text when MD5 or UTF-8 is not available.
            return String.valueOf(url.hashCode());
        }
    }

    public Bitmap getBitmapFromMemory(String key) {
        return key == null ? null : memory.get(key);
    }

    public void addBitmapToMemory(String key, Bitmap bitmap) {
        // An existing entry is kept rather than replaced, so the first bitmap stored under a key
        // wins.
        if (key != null && bitmap != null && memory.get(key) == null) {
            memory.put(key, bitmap);
        }
    }

    public synchronized void saveToDiskCache(String key, InputStream stream) {
        try {
            disk.put(key, stream);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public synchronized DiskCache.Snapshot getDiskSnapshot(String key) {
        return disk == null ? null : disk.get(key);
    }

    /** Decodes the cached picture; a 0 width or height means full size. */
    public synchronized Bitmap decodeBitmapFromDisk(String key, int reqWidth, int reqHeight) {
        if (disk == null) {
            return null;
        }
        File f = disk.getFile(key);
        if (!f.isFile()) {
            return null;
        }
        if (reqWidth <= 0 || reqHeight <= 0) {
            return BitmapFactory.decodeFile(f.getPath());
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the picture's width and height into options, which the sample
        // size needs; the second pass decodes using that size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(f.getPath(), options);
        options.inSampleSize = MediaUtils.calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(f.getPath(), options);
    }
}
