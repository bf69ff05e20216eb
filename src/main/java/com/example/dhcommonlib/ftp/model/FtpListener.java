/*
 * Callback contract only: each method is one step of the manager's work, with onTrack carrying a
 * running byte count and onFinish the result object and its url.
 */
package com.example.dhcommonlib.ftp.model;

/**
 * Steps of an FtpManager's work, called on the thread that does it: onPrepare before connecting,
 * onSuccess once logged in, onOpen when a file's transfer starts, onTrack with the bytes read so far,
 * onFinish with the decoded picture and its url, onFail when connecting, logging in or a transfer fails,
 * onCancel when the manager is closed during a transfer.
 */
public interface FtpListener {
    void onPrepare();

    void onOpen();

    void onTrack(int step);

    void onCancel();

    void onFail();

    void onSuccess();

    void onFinish(Object object, String url);
}
