/*
 * Loads a value off the main thread through the support AsyncTaskLoader and keeps the last
 * delivered value, so a restart hands it back at once; subclasses supply the work in loadData.
 */
package com.android.dahua.map;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

public abstract class BaseDataLoader<D> extends AsyncTaskLoader<D> {

	private D data;

	public BaseDataLoader(Context context, D data) {
		super(context);
		this.data = data;
	}

	@Override
	public void deliverResult(D data) {
		if (isReset()) {
			return;
		}
		this.data = data;
		super.deliverResult(data);
	}

	@Override
	public D loadInBackground() {
		mLoadException = null;
		try {
			return loadData();
		} catch (Exception e) {
			mLoadException = e;
		}
		// This is reached only when loadData threw, so the value held from the constructor or the
		// last delivery, possibly null, is returned instead.
		return this.data;
	}

	@Override
	protected void onReset() {
		super.onReset();
		onStopLoading();
		data = null;
	}

	@Override
	protected void onStartLoading() {
		if (data != null) {
			deliverResult(data);
		}
		if (takeContentChanged() || data == null) {
			forceLoad();
		}
	}

	@Override
	protected void onStopLoading() {
		cancelLoad();
	}

	public abstract D loadData();

	// 最近一次加载失败时的异常
	private Exception mLoadException;

}
