/*
 * Runs a blocking Task on RxJava's io scheduler and hands its single result, or a
 * BusinessException, to a ResultCallback. create() builds the source, while setThreadMode() and
 * subscribe() add observeOn stages to the stored observable. subscribe() then attaches an observer
 * that forwards results and, when given a LifecycleOwner, registers a DstLifecycleObserver so the
 * subscription is disposed on ON_DESTROY.
 */
package com.talberel.asyncbuilder;

import android.arch.lifecycle.LifecycleOwner;

import com.android.business.exception.BusinessException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 执行异步任务
 */
public class AsyncBuilder<T> {
	/**
	 * Each setThreadMode call replaces this with a further observeOn stage, so modes stack across
	 * calls on the same builder.
	 */
	private Observable<T> observable;
	private Disposable disposable;
	private LoadingListener listener;

	/**
	 * 在io线程执行任务, 非BusinessException的异常会包装成BusinessException
	 */
	public static <S> AsyncBuilder<S> create(
			final Task<S> task) {
		Observable<S> observable = Observable.create(new ObservableOnSubscribe<S>() {
			@Override
			public void subscribe(ObservableEmitter<S> emitter) {
				try {
					// RxJava 2 rejects a null value, so a task that returns null reaches onError
					// instead of onSuccess.
					emitter.onNext(task.call());
					emitter.onComplete();
				} catch (Exception e) {
					e.printStackTrace();
					// Once the emitter is disposed, for example because the owner was destroyed,
					// the error is dropped instead of being emitted.
					if (emitter.isDisposed()) {
						return;
					}
					if (e instanceof BusinessException) {
						emitter.onError(e);
					} else {
						// Other exceptions, InterruptedException included, are wrapped with code
						// 1, so callbacks only ever receive a BusinessException.
						emitter.onError(new BusinessException(1, e));
					}
				}
			}
		}).subscribeOn(Schedulers.io());
		return new AsyncBuilder<>(observable);
	}

	private AsyncBuilder(Observable<T> observable) {
		this.observable = observable;
	}

	public Disposable subscribe(
			final LifecycleOwner owner,
			final ResultCallback<T> callback, final ThreadMode2 threadMode) {
		// A null mode adds no observeOn stage, so callbacks run on the io thread that ran the
		// task.
		if (threadMode != null) {
			setThreadMode(threadMode);
		}
		Observer<T> observer = new Observer<T>() {
			@Override
			public void onComplete() {
				if (listener != null) {
					listener.onStart();
				}
			}

			@Override
			public void onSubscribe(Disposable d) {
				if (listener != null) {
					listener.onFinish();
				}
				disposable = d;
				if (owner != null) {
					owner.getLifecycle().addObserver(new DstLifecycleObserver(disposable));
				}
			}

			@Override
			public void onNext(T value) {
				callback.onSuccess(value);
			}

			@Override
			public void onError(Throwable e) {
				if (listener != null) {
					listener.onStart();
				}
				if (e instanceof BusinessException) {
					callback.onError((BusinessException) e);
				} else {
					callback.onError(new BusinessException(1, e));
				}
			}
		};
		observable.subscribe(observer);
		// RxJava calls onSubscribe synchronously inside subscribe(), so disposable is already set
		// when it is returned here.
		return disposable;
	}

	public Disposable subscribeOnMain(LifecycleOwner owner, ResultCallback<T> callback) {
		return subscribe(owner, callback, ThreadMode2.THREAD_MAIN);
	}

	public AsyncBuilder<T> setThreadMode(ThreadMode2
			threadMode) {
		if (threadMode == ThreadMode2.THREAD_MAIN) {
			observable = observable.observeOn(AndroidSchedulers.mainThread());
		} else if (threadMode == ThreadMode2.THREAD_IO) {
			observable = observable.observeOn(Schedulers.io());
		} else if (threadMode == ThreadMode2.THREAD_NEW) {
			observable = observable.observeOn(Schedulers.newThread());
		}
		return this;
	}

	public enum ThreadMode2 {
		THREAD_MAIN,//主ui线程
		THREAD_IO,
		THREAD_NEW//新线程
	}

	public interface Task<T> {
		/**
		 * Runs on an io thread, and its return value becomes the onSuccess data.
		 */
		T call() throws InterruptedException;
	}

	public interface ResultCallback<T> {
		void onError(BusinessException e);

		void onSuccess(T data);
	}

	public interface LoadingListener {
		void onStart();

		void onFinish();
	}
}
