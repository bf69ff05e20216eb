/*
 * Acts as the single hub that fans push events out to registered watchers. There are two watcher
 * lists, one for alarm watchers and one for general watchers. notifyWatchers calls every alarm
 * watcher first and then every general watcher. Each exception is caught per listener, so one
 * failing watcher does not stop the rest. callback forwards to notifyWatchers, so this object can
 * itself serve as a push source's callback. All adding, removing and notifying is synchronized on
 * the instance.
 */
package com.android.business.push;

import android.content.Context;
import android.content.Intent;

import com.android.business.push.export.PushWatcher;
import com.velvara.logmodule.LogHelper;

import java.util.concurrent.CopyOnWriteArrayList;

public class PushWatched implements PushCallbackInterface {
    private String TAG = PushWatched.class.getSimpleName();
    private CopyOnWriteArrayList<PushWatcher> list = new CopyOnWriteArrayList<PushWatcher>();
    private CopyOnWriteArrayList<PushWatcher> mAlarmWatcherList = new CopyOnWriteArrayList<PushWatcher>();
    private byte[] lock = new byte[0];

    private static class Instance {
        static PushWatched instance = new PushWatched();
    }

    public static PushWatched getInstance() {
        return Instance.instance;
    }

    private PushWatched() {

    }

    @Override
    public void callback(Context context, Intent intent, int msgId, String methodName, String jsonData) {
        notifyWatchers(context, intent, msgId, methodName, jsonData);
    }

    /**
     * Adds a watcher only once, returning true when it was already present. A null watcher throws
     * NullPointerException at the log call.
     */
    public synchronized boolean addWatcher(PushWatcher watcher) {
        LogHelper.info(TAG, "add a PushWatcher:" + watcher.toString());
        if (!list.contains(watcher)){
            return list.add(watcher);
        }else
            return true;
    }

    public synchronized boolean removeWatcher(PushWatcher watcher) {
        LogHelper.info(TAG, "remove a PushWatcher:" + watcher.toString());
        return list.remove(watcher);
    }

    public synchronized boolean addAlarmWatcher(PushWatcher watcher) {
        LogHelper.info(TAG, "add a AlarmWatcher:" + watcher.toString());
        if (!mAlarmWatcherList.contains(watcher)){
            return mAlarmWatcherList.add(watcher);
        }else
            return true;
    }

    public synchronized boolean removeAlarmWatcher(PushWatcher watcher) {
        LogHelper.info(TAG, "remove a AlarmWatcher:" + watcher.toString());
        return mAlarmWatcherList.remove(watcher);
    }

    /**
     * Being synchronized, a slow listener also delays add/remove calls and other notifications.
     * For example, DSSPush's two dispatch threads take turns here.
     */
    public synchronized void notifyWatchers(Context context, Intent intent, int msgId, String methodName, String body) {

        for(PushWatcher listener : mAlarmWatcherList) {

            try {
                listener.notify(context, intent, msgId, methodName, body);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        for(PushWatcher listener : list) {

            try {
                listener.notify(context, intent, msgId, methodName, body);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
