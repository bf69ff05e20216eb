/*
 * Lays out the fragment lifecycle for subclasses. onAttach builds the FeedbackHelper, onCreate
 * opts into the event bus and a local receiver, onCreateView builds and fills the view, and
 * onDestroy runs onDestroyHook before undoing those registrations. The getView override lets
 * initView and initData find views through getView before the fragment itself holds the view.
 */
package com.talberel.uicommonlib.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.eventbus.DataStore;
import app.eventbus.EventBusHolder;

/**
 * Base of the current fragments: onCreateView runs createView (inflate and find views), then
 * initView and initData; receivers and DataStore events as in BaseActivity.
 */
public abstract class BaseFragment extends Fragment {
    protected FeedbackHelper feedbackHelper;
    protected FeedbackHelper toastHelper;
    protected FeedbackHelper baseUiProxy;
    private BroadcastReceiver receiver;
    /** The view createView made, answered by getView() while initView and initData run (before onCreateView returns it to the fragment). */
    private View createdView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A new helper is made from the new context on every attach.
        feedbackHelper = new FeedbackHelper(context);
        toastHelper = feedbackHelper;
        baseUiProxy = feedbackHelper;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
            // getContext is not null here, because onCreate always follows onAttach.
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, filter);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater, container);
        // getView answers with this reference while the two hooks run, because the fragment's own
        // view is set only after onCreateView returns.
        createdView = view;
        initView();
        initData();
        // Cleared once the hooks finish, so the fragment's own view takes over and this one is not
        // held any longer.
        createdView = null;
        return view;
    }

    /**
     * Prefers the fragment's own view; with neither view set, this returns null just like the
     * default.
     */
    @Override
    public View getView() {
        View view = super.getView();
        return view != null ? view : createdView;
    }

    @Override
    public void onDestroy() {
        // The hook runs while the receiver and bus subscription are still live, so it can still
        // post or rely on them.
        onDestroyHook();
        if (receiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
            receiver = null;
        }
        // usesEventBus must give the same answer as it did in onCreate, or the unregister will not
        // match the register.
        if (usesEventBus()) {
            EventBusHolder.getInstance().unregister(this);
        }
        // The null check covers a fragment whose onAttach never set the helper.
        if (feedbackHelper != null) feedbackHelper.dismissProgressDialog();
        super.onDestroy();
    }

    /** Release hook run first in onDestroy. */
    protected void onDestroyHook() {
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container);

    protected abstract void initView();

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

    protected void postBusEvent(DataStore dataStore) {
        EventBusHolder.getInstance().post(dataStore);
    }

    /** Shows the loading dialog (while the fragment's data is being fetched). */
    public void showProgress() {
        // Does nothing until onAttach has created the helper.
        if (feedbackHelper != null) feedbackHelper.showProgress();
    }

    /** Called by the frame when the left menu fragment is shown or hidden in a transaction. */
    public void onBackStackChanged(boolean willHide, FragmentTransaction transaction) {
    }

    /** Back key hook: true when the fragment handled it (left full screen). */
    public boolean isFullScreen() {
        return false;
    }
}
