/*
 * Receives JPush broadcasts and, when the push setting is on, turns each custom message into a new
 * unhandled EventMessageDBO in the database. It then posts a notification that opens HomeActivity.
 * Registration and connection-change broadcasts are only logged, and any other action is processed
 * like a message as well.
 */
package com.mm.dss.eventlist;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.mm.dss.R;
import com.mm.dss.application.AppConfig;
import com.mm.dss.database.DataService;
import com.mm.dss.database.EventMessageDBO;
import com.mm.dss.home.HomeActivity;

/**
 * 接收JPush推送过来的数据,并存到数据库
 */
public class EventReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";
    /**
     * Read once when the receiver object is created, not on each onReceive.
     */
    private boolean push = AppConfig.getBoolean("KEY_IS_PUSH_OPEN", false);

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.i("JPUSH推送过来的action", intent.getAction() + "");
        Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            if (push) {
                processMessage(context, bundle);
            }
        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            // Actions not matched above are also processed as messages when push is on, and are
            // logged as unhandled.
            if (push) {
                processMessage(context, bundle);
            }
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    @SuppressLint("NewApi")
    private void processMessage(Context context, Bundle bundle) {
        AlarmTypeContent typeContent = new AlarmTypeContent();
        //jpush传过来的消息只有message中有东西
        String msg = "";
        // Only the EXTRA_MESSAGE value is used; the other extras are ignored.
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_MESSAGE)) {
                msg = bundle.getString(key);
            }
        }

        if (msg != null) {
            Log.e("aa", msg);
            // The current time in milliseconds becomes the id, and the raw text is stored with the
            // HAS_NOT_HANDLED state.
            long id = System.currentTimeMillis();
            EventMessageDBO eventMessageDBO = new EventMessageDBO(id, msg,
                    EventMessageDBO.HAS_NOT_HANDLED);
            DataService.DataClient dataClient = DataService.getInstance().createDataClient();
            Log.i("接受JPUSH时添加msg到数据库", "eventmessage" + eventMessageDBO.toString());
            dataClient.addEventMessage(eventMessageDBO);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Intent intent = new Intent(context,HomeActivity.class);
            intent.putExtra("event_list",6);
            // The title is looked up in AlarmTypeContent.map by the stored alarm type.
            // FLAG_UPDATE_CURRENT with request code 1 makes a pending intent carrying event_list=6
            // replace any earlier one.
            Notification notification = new Notification.Builder(context)
                    .setSmallIcon(R.drawable.dss_logo)
                    .setContentTitle(typeContent.map.get((eventMessageDBO.getAlarmType())))
                    .setContentText("你有一条新报警")
                    .setAutoCancel(true)
                    .setContentIntent(PendingIntent.getActivity(context,1,intent,PendingIntent.FLAG_UPDATE_CURRENT))
                    .setVibrate(new long[]{100,250,100,500}).build();

            // A ring URI saved in settings is used as the sound; otherwise the default
            // notification sound is used.
            String uri = AppConfig.getString("ring_uri", null);

            if (uri != null){
                notification.sound = Uri.parse(uri);
            } else {
                notification.defaults = Notification.DEFAULT_SOUND;
            }

            // Fixed id 2, so each new alarm replaces the previous notification instead of
            // stacking.
            notificationManager.notify(2,notification);
        }
    }


    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds a log string of all extras, reading the notification id as an int, the connection
        // flag as a boolean and every other key as a string.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }
}
