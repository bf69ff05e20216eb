/*
 * Turns date picks and a channel-deletion broadcast into Handler messages for the map screen. The
 * constructor registers a receiver for the "delete_channel" action on the given Activity, which
 * forwards the channel id as command 1008. Date pickers are shown as one popup held in
 * mSetTimePopupWindow, and opening a picker always closes the previous one first. A valid pick is
 * sent as command 1005, with the source and channel in arg1 and arg2 and a GregorianCalendar in
 * obj.
 */
package com.mm.dss.gis;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.jalnovo.dcmbase.group.ChannelInfo_t;
import com.mm.dss.R;
import com.mm.dss.playback.picker.PlayBackDatePicker;
import com.mm.dss.util.TimeUtils;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

public class GisMapHelper {

    public final static String TAB_TIME = "tab_time";
    public final static String TAB_CHANNEL = "tab_channel";
    public final static String TAB_SOURCE = "tab_source";
    private static final String TAG = "GroupListHelper";

    private Activity mActivity = null;
    private Handler mHandler = null;

    /**
     * Registered against mActivity in the constructor, so it receives broadcasts for as long as
     * that registration lasts.
     */
    public GratingMapReceiver mGratingMapReceiver = null;
    private IntentFilter mIntentFilter = null;
    private PopupWindow mSetTimePopupWindow = null;

    /**
     * Toast
     */
    private Toast mBaseToast;

    public GisMapHelper(Activity activity, Handler handler) {
        mActivity = activity;
        mHandler = handler;
        mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("delete_channel");

        mGratingMapReceiver = new GratingMapReceiver();

        mActivity.registerReceiver(mGratingMapReceiver, mIntentFilter);
    }

    /**
     * 设置日期按钮
     */
    public void openSetTimePopupWindow(View mRootLlt, List<ChannelInfo_t> list) {

        // With a null view or list nothing opens, and any popup already showing stays open.
        if (mRootLlt == null || list == null) {
            return;
        }

        closeSetTimePopupWindow();

        PlayBackDatePicker.OnSetDateListener dateListener = new PlayBackDatePicker.OnSetDateListener() {

            @Override
            public void onDateSelected(int year, int month, int date, int source, int channel) {

                // The day is passed on as date + 1. GregorianCalendar is lenient, so month 0 with
                // date 31 gives day 32, which rolls over to the first day of month 1. A rejected
                // date shows a toast and leaves the picker open for another choice.
                if (TimeUtils.compareDate(year, month, date + 1)) {
                    showToast(mActivity.getString(R.string.tab_playback_select_limit));
                } else {
                    sendMessage(1005, source, channel,
                            new GregorianCalendar(year, month, date + 1));
                    closeSetTimePopupWindow();
                }
            }
        };

        ArrayList<String> data = new ArrayList<String>();
        // Channel names become picker entries in list order.
        for (ChannelInfo_t item : list) {
            data.add(item.strChnlName);
        }
        mSetTimePopupWindow =
                PlayBackDatePicker.createGisInstance(mActivity, data, dateListener);
        mSetTimePopupWindow.showAtLocation(mRootLlt, Gravity.CENTER, 0, 0);
    }

    public void openSetTimePopupWindow(View mRootLlt) {

        closeSetTimePopupWindow();

        PlayBackDatePicker.OnSetDateListener dateListener = new PlayBackDatePicker.OnSetDateListener() {

            @Override
            public void onDateSelected(int year, int month, int date, int source, int channel) {

                if (TimeUtils.compareDate(year, month, date + 1)) {
                    showToast(mActivity.getString(R.string.tab_playback_select_limit));
                } else {
                    // Unlike the channel version, only the source goes into arg1, and the picked
                    // channel is dropped.
                    sendMessage(1005, source,
                            new GregorianCalendar(year, month, date + 1));
                    closeSetTimePopupWindow();
                }
            }
        };
        mSetTimePopupWindow = PlayBackDatePicker.createGroupListInstance(mActivity, dateListener);
        mSetTimePopupWindow.showAtLocation(mRootLlt, Gravity.CENTER, 0, 0);
    }

    public void closeSetTimePopupWindow() {
        dismissPopWindow(mSetTimePopupWindow);
        // Clearing the field makes a second close a no-op.
        mSetTimePopupWindow = null;
    }

    private void dismissPopWindow(PopupWindow popupWindow) {
        // Skips dismissal while the activity is finishing; any exception thrown by dismiss is
        // ignored.
        if (popupWindow != null && !mActivity.isFinishing()) {
            try {
                popupWindow.dismiss();
            } catch (Exception e) {
            }
        }
    }

    public class GratingMapReceiver extends BroadcastReceiver {

        GratingMapReceiver() {
        }

        @Override
        public void onReceive(Context arg0, Intent arg1) {
            if (arg1.getAction().equals("delete_channel")) {
                // The channel id string goes into obj with arg1 set to 0.
                sendMessage(1008, 0, arg1.getStringExtra("channel_id"));
            }
        }

    }


    public void sendMessage(int nCmd, int nIndex, Object obj) {
        // Messages are dropped when no handler was supplied; Message.obtain takes a message from
        // the shared pool.
        if (null != mHandler) {
            Message msg = Message.obtain();
            msg.what = nCmd;
            msg.arg1 = nIndex;
            msg.obj = obj;
            mHandler.sendMessage(msg);
        }
    }


    public void sendMessage(int nCmd, int p1, int p2, Object obj) {
        if (null != mHandler) {
            Message msg = Message.obtain();
            msg.what = nCmd;
            msg.arg1 = p1;
            msg.arg2 = p2;
            msg.obj = obj;
            mHandler.sendMessage(msg);
        }
    }

    protected void showToast(String string) {
        // One Toast is reused, so quick repeated calls replace the text instead of queueing
        // several toasts.
        if (mBaseToast == null) {
            mBaseToast = Toast.makeText(mActivity, string, Toast.LENGTH_SHORT);
        } else {
            mBaseToast.setText(string);
        }
        mBaseToast.show();
    }

}
