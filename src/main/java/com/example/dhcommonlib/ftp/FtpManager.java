/*
 * Reports one FTP session's life to an FtpListener. open gives onPrepare, then onSuccess or
 * onFail. download gives onOpen, onTrack after each chunk, and finally onFinish with the decoded
 * image or onFail or onCancel. close raises a flag that a running download checks after every
 * chunk, then logs out.
 */
package com.example.dhcommonlib.ftp;

import android.graphics.BitmapFactory;

import com.example.dhcommonlib.ftp.model.FtpListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Drives an FtpClientProxy for one listener: open logs in, download fetches a picture and hands it
 * over decoded, close ends the session. Each call works on the caller's thread (not the main one).
 */
public class FtpManager {
    private final FtpClientProxy proxy;
    private final FtpListener listener;
    /**
     * The flag is volatile, so a close from another thread is seen by the download loop.
     */
    private volatile boolean closed;

    public FtpManager(FtpClientProxy proxy, FtpListener listener) {
        this.proxy = proxy;
        this.listener = listener;
    }

    public void open() {
        listener.onPrepare();
        if (proxy.login()) {
            listener.onSuccess();
        } else {
            listener.onFail();
        }
    }

    public void download(String url) {
        // A manager that is closed or disconnected fails at once, without contacting the server.
        if (closed || !proxy.isConnected()) {
            listener.onFail();
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            InputStream in = proxy.retrieve(url);
            if (in == null) {
                listener.onFail();
                return;
            }
            listener.onOpen();
            try {
                byte[] buf = new byte[8192];
                int n;
                // read returns -1 at the end of the stream, which ends the loop.
                while ((n = in.read(buf)) > 0) {
                    // Cancelling returns before completeTransfer, though the finally block still
                    // closes the stream.
                    if (closed) {
                        listener.onCancel();
                        return;
                    }
                    out.write(buf, 0, n);
                    // Reports the total bytes received so far, not the size of the chunk.
                    listener.onTrack(out.size());
                }
            } finally {
                in.close();
            }
            // A transfer that the server does not confirm counts as failed, even when bytes
            // arrived.
            if (!proxy.completeTransfer()) {
                listener.onFail();
                return;
            }
        } catch (IOException e) {
            listener.onFail();
            return;
        }
        byte[] data = out.toByteArray();
        // decodeByteArray returns null for bytes that are not a decodable image, which is reported
        // as a failure.
        Object bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) {
            listener.onFail();
        } else {
            listener.onFinish(bitmap, url);
        }
    }

    public void close() {
        // The flag is set before logging out, so a running download stops at its next chunk.
        closed = true;
        proxy.logout();
    }
}
