/*
 * Gives each screen shared feedback helpers and an optional in-app broadcast receiver tied to its
 * lifecycle. onCreate asks createBroadCast for a filter and, through BaseFragment.register,
 * subscribes onReceive to matching local broadcasts; onDestroy unsubscribes it and closes any open
 * progress dialog. Toast and progress calls all go through one FeedbackHelper made in onCreate, so
 * they work only after onCreate has run.
 */
package com.mm.android.commonlib.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.talberel.uicommonlib.base.FeedbackHelper;

/**
 * Base of the middle-version screens: toasts, a progress dialog, and a local receiver for the
 * actions of createBroadCast (handled in onReceive).
 */
public class BaseActivity extends AppCompatActivity {
    private FeedbackHelper helper;
    private BroadcastReceiver receiver;
    /** This screen, for the screens' inner classes. */
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        helper = new FeedbackHelper(this);
        // createBroadCast is called here, inside onCreate, so a subclass override must not depend
        // on fields that the subclass sets after its call to super.onCreate.
        receiver = BaseFragment.register(this, createBroadCast(), this::onReceive);
    }

    @Override
    protected void onDestroy() {
        // receiver is null when createBroadCast returned no filter, because nothing was registered
        // then.
        if (receiver != null) LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        // Closes a progress dialog still open before the screen goes away.
        helper.dismissProgressDialog();
        super.onDestroy();
    }

    /**
     * Returning null, the default, means no receiver is registered and onReceive is never called.
     */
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

    protected void showProgressDialog() {
        helper.showProgressDialog();
    }

    protected void showProgressDialog(int resId) {
        helper.showProgressDialog(resId);
    }

    protected void dismissProgressDialog() {
        helper.dismissProgressDialog();
    }

    /** The middle-version screens' spelling of dismissProgressDialog. */
    protected void dissmissProgressDialog() {
        dismissProgressDialog();
    }

    /** Hides the soft keyboard of the focused view. */
    protected void hideKeyBoard() {
        View focus = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // focus is null when no view has focus; then there is no window token and nothing to hide.
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
