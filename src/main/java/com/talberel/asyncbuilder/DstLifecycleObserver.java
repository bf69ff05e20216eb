package com.talberel.asyncbuilder;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;

import io.reactivex.disposables.Disposable;

/**
 * 生命周期销毁时释放订阅
 */
public class DstLifecycleObserver implements LifecycleObserver {
    /**
     * Null is accepted; destroy then does nothing.
     */
    private Disposable disposable;

    public DstLifecycleObserver(Disposable disposable) {
        this.disposable = disposable;
    }

    /**
     * Runs when the owner is destroyed and calls dispose() on the held Disposable, if there is one.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onLifeCycleDestroy() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onLifeCycleCreate() {
    }
}
