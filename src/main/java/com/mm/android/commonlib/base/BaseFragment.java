/*
 * Gives each fragment the same feedback helpers and lifecycle-bound local receiver as
 * BaseActivity, plus the screen's display metrics. The static register method is shared by both
 * bases: it wraps a Receiver in a BroadcastReceiver and registers it with LocalBroadcastManager,
 * so only broadcasts sent inside the app arrive. onCreate builds the helper, reads the metrics and
 * registers; onDestroy unregisters and closes any progress dialog.
 */
package com.mm.android.commonlib.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.DisplayMetrics;
import android.view.View;

import com.talberel.uicommonlib.base.FeedbackHelper;

/**
 * Base of the middle-version fragments and the map fragments: toasts, a progress dialog, and a
 * local receiver for the actions of createBroadCast (handled in onReceive).
 */
public class BaseFragment extends Fragment {
    /**
     * Lets BaseActivity and BaseFragment pass their own onReceive as a method reference to
     * register.
     */
    interface Receiver {
        void onReceive(Context context, Intent intent);
    }

    private FeedbackHelper helper;
    private BroadcastReceiver receiver;
    /** The screen's size, for fragments that lay out or query by screen pixels. */
    protected DisplayMetrics mDisplayMetrics;

    /**
     * Returns null when filter is null, and the callers use that null to skip unregistering later;
     * otherwise the returned receiver is the one they must unregister.
     */
    static BroadcastReceiver register(Context context, IntentFilter filter, final Receiver target) {
        if (filter == null) return null;
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                target.onReceive(context, intent);
            }
        };
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
        return receiver;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = new FeedbackHelper(getContext());
        mDisplayMetrics = getResources().getDisplayMetrics();
        // createBroadCast is called during onCreate, so an override must not rely on state set
        // later in the subclass.
        receiver = register(getContext(), createBroadCast(), this::onReceive);
    }

    @Override
    public void onDestroy() {
        if (receiver != null) LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
        // Guarded because helper is assigned only in onCreate.
        if (helper != null) helper.dismissProgressDialog();
        super.onDestroy();
    }

    protected IntentFilter createBroadCast() {
        return null;
    }

    protected void onReceive(Context context, Intent intent) {
    }

    protected void toast(int resId) {
        helper.showToast(resId);
    }

    protected void toast(String text) {
        helper.showToast(text);
    }

    /** Sets one click listener on each of the given views (a null view is skipped). */
    protected void setOnClickListener(View.OnClickListener listener, View... views) {
        // The same listener object is shared by all the views, so it must tell them apart by the
        // clicked view.
        helper.setOnClickListeners(listener, views);
    }

    protected void showProgressDialog() {
        helper.showProgressDialog();
    }

    protected void showProgressDialog(int resId) {
        helper.showProgressDialog(resId);
    }

    protected void dismissProgressDialog() {
        helper.dismissProgressDialog();
    }

    /** The middle-version fragments' spelling of dismissProgressDialog. */
    protected void dissmissProgressDialog() {
        dismissProgressDialog();
    }
}
