/*
 * Host activity that carries out UI requests from its fragments and gives subclasses a small
 * toolkit for messages and dialogs. Fragments reach it through handleFragmentEvent, which maps
 * event codes either to a shared toast or to a counted loading dialog. The sendMessage overloads
 * without a handler argument hand their Message to mHandler, which is built in onCreate, so they
 * need onCreate to have run first. While a view has focus, a touch that reaches the activity hides
 * the soft keyboard instead of going to the default handling.
 */
package com.mm.dss.common.baseclass;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.mm.dss.R;

import roboguice.activity.RoboFragmentActivity;

public class BaseActivity extends RoboFragmentActivity implements
        IEventHandler, IMessageHandler {
    /**
     * Bundle key for the text of a toast or loading message; BaseFragment writes it and
     * handleFragmentEvent reads it.
     */
    public static final String KEY_STR = "str";
    public static final String KEY_TYPE = "type";

    protected static final int MSG_SUBCLASS_BASE = 10000;

    /**
     * One toast is kept and reused, so a new message replaces the text on screen instead of
     * queueing another toast behind it.
     */
    private Toast mBaseToast;

    protected BaseHandler mHandler;

    protected ProgressDialog mProgressDialog;

    /**
     * Counts show requests made while the dialog was already up; each dismiss call uses up one
     * before the dialog really closes.
     */
    private int mLoadingCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An existing handler is kept; until onCreate runs, postMessage and obtainMessage would
        // dereference null.
        if (mHandler == null)
            mHandler = new BaseHandler(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.getCurrentFocus() != null) {
            InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard-hide result is returned directly, so with a focused view the event
            // never reaches super.onTouchEvent.
            return mInputMethodManager.hideSoftInputFromWindow(
                    this.getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void handleFragmentEvent(int eventCode, Bundle b) {
        switch (eventCode) {
            // Codes match what fragments send: 2 is toast, 4 is show loading, 5 is dismiss
            // loading, and any other code is dropped; a null bundle throws for codes 2 and 4.
            case 2: // toast
                showToast(b.getString(KEY_STR));
                break;
            case 4: // show loading
                showLoadingProgress(b.getString(KEY_STR));
                break;
            case 5: // dismiss loading
                // Goes through the counter, so the dialog closes only once every earlier show has
                // been matched by a dismiss.
                dismissLoadingProgress1();
                break;
            default:
                break;
        }
    }

    /*
     * Message for Activity
     */

    protected void sendMessage(Handler handler, int what, int arg1, int arg2) {
        // A null handler drops the message silently.
        if (handler != null) {
            Message msg = handler.obtainMessage();
            msg.what = what;
            msg.arg1 = arg1;
            msg.arg2 = arg2;
            handler.sendMessage(msg);
        }
    }

    public void sendMessage(int what, int arg1, int arg2) {
        // Unlike the overload above, these send to this activity's own mHandler.
        Message msg = obtainMessage(what);
        msg.what = what;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        postMessage(msg);
    }

    public void sendMessage(int what, int arg1, Object obj) {
        Message msg = obtainMessage(what);
        msg.what = what;
        msg.arg1 = arg1;
        msg.obj = obj;
        postMessage(msg);
    }

    public void sendMessage(int what, int arg1, int arg2, Object obj) {
        Message msg = obtainMessage(what);
        msg.what = what;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        msg.obj = obj;
        postMessage(msg);
    }

    @Override
    public void handlerMessage(Message msg) {
        // nothing
    }

    protected void postMessage(Message msg) {
        mHandler.sendMessage(msg);
    }

    protected Message obtainMessage(int what) {
        return mHandler.obtainMessage(what);
    }

    protected void showToast(int resId) {
        showToast(getString(resId));
    }

    protected void showToast(String str) {
        if (null == mBaseToast)
            mBaseToast = Toast.makeText(this, str, Toast.LENGTH_SHORT);
        else
            mBaseToast.setText(str);
        mBaseToast.show();
    }

    protected void showToast(int resId, int type) {
        // No toast appears when the activity is finishing or when the resource text is empty; the
        // type argument does not change the toast.
        if (!isFinishing()) {
            String text = getString(resId);
            if (text != null && !text.equals(""))
                showToast(text);
        }
    }

    /**
     * Shares the dialog and the counter with showLoadingProgress and differs only in using the
     * common_connect text.
     */
    protected void showLoadingProgress1() {
        if (mProgressDialog == null || !mProgressDialog.isShowing()) {
            mProgressDialog = ProgressDialog.show(this, null,
                    getString(R.string.common_connect));
            mProgressDialog.setCancelable(false);
            // A fresh dialog restarts the count. For example, show, show, show leaves the count at
            // 2, and three dismisses then go 2 to 1, 1 to 0, and finally close the dialog.
            mLoadingCount = 0;
        } else {
            mLoadingCount++;
        }
    }

    private void showLoadingProgress(String msg) {
        if (mProgressDialog == null || !mProgressDialog.isShowing()) {
            mProgressDialog = ProgressDialog.show(this, null, msg);
            mProgressDialog.setCancelable(false);
            mLoadingCount = 0;
        } else {
            mLoadingCount++;
        }
    }

    protected void showLoadingProgress(int resId) {
        showLoadingProgress(getString(resId));
    }

    protected void dismissLoadingProgress1() {
        // If the dialog is not showing, nothing changes, and a leftover count stays until the next
        // new dialog resets it.
        if (null != mProgressDialog && mProgressDialog.isShowing()) {
            if (mLoadingCount == 0) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            } else {
                mLoadingCount--;
            }

        }

    }

    /**
     * Adds on top of whatever the container holds and makes no back stack entry, so Back does not
     * remove it.
     */
    protected void addFragment(int fragmentrl, Fragment newFragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();// 生成一个Fragment管理器
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();// 一个Fragment管理器可以生成多个事务。
        fragmentTransaction.add(fragmentrl, newFragment);// 将Fragment添加到指定id的布局容器内。
        fragmentTransaction.commit();// 提交事务
    }

    /**
     * Same add as addFragment, but recorded on the back stack, so Back pops the new fragment and
     * the one beneath stays in place.
     */
    protected void startFragment(int fragmentrl, Fragment newFragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();// 生成一个Fragment管理器
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();// 一个Fragment管理器可以生成多个事务。
        fragmentTransaction.add(fragmentrl, newFragment);// 将Fragment添加到指定id的布局容器内。
        fragmentTransaction.addToBackStack(null);// 将此次事务添加到返回堆栈。
        fragmentTransaction.commit();// 提交事务
    }

}
