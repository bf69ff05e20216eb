package com.talberel.asyncbuilder;

import android.arch.lifecycle.LifecycleOwner;

import com.android.business.exception.BusinessException;

import e.a.c_2;
import e.a.d_2;
import e.a.e_2;
import e.a.g_2;
import e.a.j.b_2;

/**
 * 执行异步任务
 */
public class AsyncBuilder<T> {
	private c_2<T> observable;
	private b_2 disposable;
	private LoadingListener listener;

	/**
	 * 在io线程执行任务, 非BusinessException的异常会包装成BusinessException
	 */
	public static <S> AsyncBuilder<S> create(
			final Task<S> task) {
		// Each subscription runs the task once. It emits the result, then completes.
		c_2<S> observable = c_2.c(new e_2<S>() {
			@Override
			public void a(d_2<S> emitter) {
				try {
					emitter.b(task.call());
					emitter.a();
				} catch (Exception e) {
					e.printStackTrace();
					if (e instanceof BusinessException) {
						emitter.c(e);
					} else {
						emitter.c(new BusinessException(1, e));
					}
				}
			}
		}).g(e.a.o.a_2.a());
		return new AsyncBuilder<>(observable);
	}

	private AsyncBuilder(c_2<T> observable) {
		this.observable = observable;
	}

	/**
	 * The thread mode replaces the stored observable before subscribing, so it also stays on for
	 * later subscribe calls. A null mode keeps the current one.
	 */
	public b_2 subscribe(
			final LifecycleOwner owner,
			final ResultCallback<T> callback, final ThreadMode2 threadMode) {
		if (threadMode != null) {
			setThreadMode(threadMode);
		}
		g_2<T> observer = new g_2<T>() {
			@Override
			public void a() {
				if (listener != null) {
					listener.onStart();
				}
			}

			@Override
			public void c(b_2 d) {
				if (listener != null) {
					listener.onFinish();
				}
				// The value returned below is whatever this callback stored before observable.a
				// returns.
				disposable = d;
				// A null owner means no lifecycle binding.
				if (owner != null) {
					// Adds one observer per subscription to the owner's lifecycle.
					owner.getLifecycle().a(new DstLifecycleObserver(disposable));
				}
			}

			@Override
			public void b(T value) {
				callback.onSuccess(value);
			}

			@Override
			public void d(Throwable e) {
				if (listener != null) {
					listener.onStart();
				}
				if (e instanceof BusinessException) {
					callback.onFailure((BusinessException) e);
				} else {
					callback.onFailure(new BusinessException(1, e));
				}
			}
		};
		observable.a(observer);
		return disposable;
	}

	public b_2 subscribeOnMain(LifecycleOwner owner, ResultCallback<T> callback) {
		return subscribe(owner, callback, ThreadMode2.THREAD_MAIN);
	}

	/**
	 * Each call wraps the current observable again, so repeated calls stack. An unknown mode
	 * leaves it unchanged.
	 */
	public AsyncBuilder<T> setThreadMode(ThreadMode2
			threadMode) {
		if (threadMode == ThreadMode2.THREAD_MAIN) {
			observable = observable.d(e.a.i.b.a_2.a());
		} else if (threadMode == ThreadMode2.THREAD_IO) {
			observable = observable.d(e.a.o.a_2.a());
		} else if (threadMode == ThreadMode2.THREAD_NEW) {
			observable = observable.d(e.a.o.a_2.b());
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
		 * Only InterruptedException is declared. Unchecked exceptions are caught by create as
		 * well.
		 */
		T call() throws InterruptedException;
	}

	public interface ResultCallback<T> {
		void onFailure(BusinessException e);

		void onSuccess(T data);
	}

	public interface LoadingListener {
		void onStart();

		void onFinish();
	}
}
