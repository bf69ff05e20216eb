/*
 * Gives every screen one lifecycle skeleton. onCreate creates a FeedbackHelper that is stored
 * under three field names, may set up the status bar, subscribes to the event bus and registers a
 * local receiver, and then runs the four init hooks. onDestroy undoes the receiver and bus
 * registration and closes any progress dialog. Subclasses opt in by overriding needsStatusBar,
 * usesEventBus and getReceiverFilter, and they get the traffic through onBroadcastReceived and
 * onBusEvent.
 */
package com.talberel.uicommonlib.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.eventbus.DataStore;
import app.eventbus.EventBusHolder;

/**
 * Base of the current screens: onCreate runs initViews (content view), initLayout (find views),
 * initData and initListeners in that order (a screen may wire its listeners from what initData
 * read); a non-null getReceiverFilter registers a local receiver that calls onBroadcastReceived;
 * usesEventBus subscribes to DataStore events.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context context;
    protected FeedbackHelper feedbackHelper;
    protected FeedbackHelper toastHelper;
    /**
     * All three fields hold the same helper, so a dialog opened through one of them can be closed
     * through another.
     */
    protected FeedbackHelper baseUiProxy;
    private BroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        feedbackHelper = new FeedbackHelper(this);
        toastHelper = feedbackHelper;
        baseUiProxy = feedbackHelper;
        if (needsStatusBar()) {
            initStatusBar();
        }
        // Subscribing happens before the init hooks run, so the screen is already registered for
        // anything those hooks trigger.
        if (usesEventBus()) {
            EventBusHolder.getInstance().register(this);
        }
        IntentFilter filter = getReceiverFilter();
        if (filter != null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    onBroadcastReceived(context, intent);
                }
            };
            // The receiver is registered with the local broadcast manager, so only broadcasts sent
            // through LocalBroadcastManager inside this app reach onBroadcastReceived.
            LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
        }
        initViews();
        initLayout();
        initData();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        if (receiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
            receiver = null;
        }
        // usesEventBus is asked again here, so it must give the same answer as in onCreate. A
        // changing answer would unregister a screen that was never registered, or leave one
        // registered.
        if (usesEventBus()) {
            EventBusHolder.getInstance().unregister(this);
        }
        // Closes a progress dialog that is still showing, so it does not outlive the screen.
        feedbackHelper.dismissProgressDialog();
        super.onDestroy();
    }

    protected abstract void initViews();

    protected abstract void initLayout();

    protected abstract void initListeners();

    protected abstract void initData();

    protected IntentFilter getReceiverFilter() {
        return null;
    }

    protected void onBroadcastReceived(Context context, Intent intent) {
    }

    protected boolean usesEventBus() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DataStore event) {
        onBusEvent(event);
    }

    protected void onBusEvent(DataStore dataStore) {
    }

    /**
     * Posts to the same bus instance that every base screen subscribes through.
     */
    protected void postBusEvent(DataStore dataStore) {
        EventBusHolder.getInstance().post(dataStore);
    }

    public boolean needsStatusBar() {
        return false;
    }

    public void initStatusBar() {
    }

    /**
     * Does nothing when no view has focus, because the window token comes from the focused view.
     */
    protected void hideKeyboard() {
        View focus = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
