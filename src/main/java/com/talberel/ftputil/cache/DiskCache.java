/*
 * Stores each cache entry as one file in a folder, named by its key. put copies a stream into
 * key.tmp and then renames it to the final name. get opens the finished file as a Snapshot, which
 * the caller must close.
 */
package com.talberel.ftputil.cache;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A folder of files named by cache key. An entry is written to a temporary file and renamed when
 * complete, so a reader never sees half a picture.
 */
public class DiskCache {
    private final File dir;

    public DiskCache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public File getDirectory() {
        return dir;
    }

    public File getFile(String key) {
        return new File(dir, key);
    }

    /**
     * The input stream is read to its end but not closed; the caller owns it.
     */
    public void put(String key, InputStream in) throws IOException {
        File tmp = new File(dir, key + ".tmp");
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
        File target = getFile(key);
        if (!tmp.renameTo(target)) {
            tmp.delete();
            throw new IOException("cannot store " + key);
        }
    }

    /** The entry of key, or null when there is none. */
    public Snapshot get(String key) {
        File f = getFile(key);
        // A missing file, or one removed between this check and the open, gives null rather than
        // an error.
        if (!f.isFile()) {
            return null;
        }
        try {
            return new Snapshot(new FileInputStream(f));
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    public static class Snapshot implements Closeable {
        private final FileInputStream in;

        Snapshot(FileInputStream in) {
            this.in = in;
        }

        /** The stream of the entry's only value (index 0). */
        public InputStream getInputStream(int index) {
            return in;
        }

        @Override
        public void close() {
            // Errors on close are ignored, so close never throws.
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }
}
