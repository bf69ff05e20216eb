/*
 * Base fragment that passes UI requests up to its host activity and wraps a BaseHandler for
 * messages to itself. The host is captured in onAttach only when it implements IEventHandler and
 * is cleared in onDetach, so sendToActivity and the string showToast overloads do nothing while
 * detached. postToActivity takes a queued path: it posts a message with what MSG_SEND_TO_ACTIVITY,
 * and handlerMessage unwraps it into sendToActivity when that message is handled. Each fragment
 * transaction helper calls getActivity(), so the fragment must be attached when they run.
 */
package com.mm.dss.common.baseclass;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import roboguice.fragment.RoboFragment;

public class BaseFragment extends RoboFragment implements IEventSender,
        IMessageHandler {

    /**
     * postToActivity uses message code 0, so codes defined by a subclass should not equal it.
     */
    protected static final int MSG_SEND_TO_ACTIVITY = 0;
    protected static final int MSG_SUBCLASS_BASE = 1000;

    private IEventHandler mEventHandler;

    /**
     * Built in onCreate unless setHandler already supplied one; postMessage, obtainMessage and
     * removeMessage dereference it without a check.
     */
    private BaseHandler mHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mHandler == null)
            mHandler = new BaseHandler(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement IEventHandler leaves mEventHandler null, so events from
        // this fragment are dropped.
        if (activity instanceof IEventHandler)
            mEventHandler = (IEventHandler) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mEventHandler = null;
    }

    public void closeAll() {

    }

    public BaseHandler getHandler() {
        return mHandler;
    }

    /**
     * A handler set before onCreate is kept, because onCreate builds one only when the field is
     * null.
     */
    public void setHandler(BaseHandler handler) {
        this.mHandler = handler;
    }

    public void onClosed() {

    }

    /*
     * Event
     */

    @Override
    public void sendToActivity(int eventCode, Bundle b) {
        if (mEventHandler != null) {
            mEventHandler.handleFragmentEvent(eventCode, b);
        }
    }

    /**
     * The bundle goes in as the message data and the event code as arg1. For example,
     * postToActivity(2, b) becomes what 0 with arg1 2, and later a toast in BaseActivity.
     */
    public void postToActivity(int eventCode, Bundle b) {
        Message msg = Message.obtain();
        msg.what = MSG_SEND_TO_ACTIVITY;
        msg.arg1 = eventCode;
        msg.setData(b);
        postMessage(msg);
    }

    /*
     * Message for fragment
     */

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
        // An override of handlerMessage that does not pass MSG_SEND_TO_ACTIVITY on loses the
        // events queued by postToActivity.
        case MSG_SEND_TO_ACTIVITY:
            sendToActivity(msg.arg1, msg.getData());
            break;
        default:
            break;
        }
    }

    protected void postMessage(Message msg) {
        mHandler.sendMessage(msg);
    }

    protected void postMessageDelayed(Message msg, long delayMillis) {
        mHandler.sendMessageDelayed(msg, delayMillis);
    }

    protected Message obtainMessage(int what) {
        return mHandler.obtainMessage(what);
    }

    /**
     * Removes every pending message with this code from mHandler, which is how a delayed send can
     * be withdrawn.
     */
    protected void removeMessage(int what) {
        mHandler.removeMessages(what);
    }

    protected void showToast(int resId) {
        // getString needs an attached activity, so resource toasts are skipped while detached.
        if (null !=getActivity()) {
            showToast(getString(resId));
        }
    }

    protected void showToast(int resId,int nType) {
        if (null !=getActivity()) {
            showToast(getString(resId),nType);
        }
        
    }

    protected void showToast(String str) {
        Bundle b = new Bundle();
        b.putString(BaseActivity.KEY_STR, str);
        // Event code 2 is the toast case in BaseActivity.handleFragmentEvent.
        sendToActivity(2, b); // toast event
    }

    protected void showToast(String str,int type) {
        Bundle b = new Bundle();
        b.putString(BaseActivity.KEY_STR, str);
        // The type is sent under KEY_TYPE, while handleFragmentEvent reads only KEY_STR.
        b.putInt(BaseActivity.KEY_TYPE, type);
        sendToActivity(2, b); // toast event
    }
    
    public void sendMessage(Handler handler, int what, int arg1, int arg2) {
        // These overloads target any handler passed in; a null handler makes them do nothing.
        if (handler != null) {
            Message msg = handler.obtainMessage();
            msg.what = what;
            msg.arg1 = arg1;
            msg.arg2 = arg2;
            handler.sendMessage(msg);
        }
    }
    
    public void sendMessage(Handler handler, int what, int arg1, 
            int arg2, long delayTime) {
        if (handler != null) {
            Message msg = handler.obtainMessage();
            msg.what = what;
            msg.arg1 = arg1;
            msg.arg2 = arg2;
            handler.sendMessageDelayed(msg, delayTime);
        }
    }
    
    public void sendMessage(Handler handler, int what, Object obj) {
        if (handler != null) {
            Message msg = handler.obtainMessage();
            msg.what = what;
            msg.obj = obj;
            handler.sendMessage(msg);
        }
    }

    public void sendMessage(int what, int arg1, int arg2) {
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

    /**
     * Delayed variants go through postMessageDelayed to this fragment's mHandler, with delayMillis
     * counted from the call.
     */
    public void sendMessageDelayed(int what, int arg1, int arg2,
            long delayMillis) {
        Message msg = obtainMessage(what);
        msg.what = what;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        postMessageDelayed(msg, delayMillis);
    }

    public void sendMessageDelayed(int what, Object obj, long delayMillis) {
        Message msg = obtainMessage(what);
        msg.what = what;
        msg.obj = obj;
        postMessageDelayed(msg, delayMillis);
    }

    /**
     * Fragment back method
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Adds to the container without a back stack entry, so Back does not undo it.
     */
    protected void addFragment(int resId, Fragment newFragment) {
        FragmentManager fragmentManager = getActivity()
                .getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
        fragmentTransaction.add(resId, newFragment);
        fragmentTransaction.show(newFragment);
        fragmentTransaction.commit();
    }
    
    protected void replaceFragment(int oldFragmentId,Fragment newFragment){
        FragmentManager fragmentManager = getActivity()
                .getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
        // Replace removes the fragments the container held, and without a back stack entry Back
        // does not restore them.
        fragmentTransaction.replace(oldFragmentId, newFragment);
        fragmentTransaction.commit();
    }
    
    protected void showFragment(Fragment newFragment) {
        FragmentManager fragmentManager = getActivity()
                .getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
        fragmentTransaction.show(newFragment);
        fragmentTransaction.commit();
    }
    
    protected void removeFragment(Fragment fragment) {
        FragmentManager fragmentManager = getActivity()
                .getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
        fragmentTransaction.remove(fragment);
        fragmentTransaction.commit();
    }

    /**
     * Unlike replaceFragment, this records the replace on the back stack, so Back restores the
     * previous content.
     */
    protected void startFragment(int resId, Fragment newFragment) {
        FragmentManager fragmentManager = getActivity()
                .getSupportFragmentManager();// 生成一个Fragment管理器
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();// 一个Fragment管理器可以生成多个事务。
        fragmentTransaction.replace(resId, newFragment);// 用Fragment替换指定id的布局容器中的内容。
        fragmentTransaction.addToBackStack(null);// 将此次事务添加到返回堆栈。
        fragmentTransaction.commit();// 提交事务
    }
    
    /**
     * @Description: 带bundle参数启动
     */
    protected void startFragment(int resId, Fragment newFragment, Bundle b) {
        FragmentManager fragmentManager = getActivity()
                .getSupportFragmentManager();// 生成一个Fragment管理器
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();// 一个Fragment管理器可以生成多个事务。
        // Arguments are set before the transaction adds the fragment, which is the point after
        // which a fragment's arguments can no longer be set.
        newFragment.setArguments(b);
        fragmentTransaction.replace(resId, newFragment);// 用Fragment替换指定id的布局容器中的内容。
        fragmentTransaction.addToBackStack(null);// 将此次事务添加到返回堆栈。
        fragmentTransaction.commit();// 提交事务
    }
    
    /**
     * @Description: 批量设置点击事件监听
     * @param listener
     * @param views
     */
    public void setOnClickListener(View.OnClickListener listener, View... views) {
        for (View view : views) {
            // A null entry in views throws partway through, and the views before it keep the
            // listener already set.
            view.setOnClickListener(listener);
        }
    }

}
