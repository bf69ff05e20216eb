/*
 * A base StickyHeaderAdapter that forwards item calls to an optional ListAdapter and relays its
 * change notifications as its own. It reports no sections and no header views.
 */
package com.android.dahua.localfilemodule.stickygridheaders;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

/**
 * Base class for StickyGridHeader ListAdapter's
 */
public class WrapperAdapter extends BaseAdapter implements StickyHeaderAdapter {

	private ListAdapter adapter;

	public WrapperAdapter(ListAdapter adapter) {
		this.adapter = adapter;

		if (adapter != null) {
			// The observer field is already set here, because field initializers run before the
			// constructor body.
			adapter.registerDataSetObserver(observer);
		}
	}

	private DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			notifyDataSetChanged();
		}

		@Override
		public void onInvalidated() {
			notifyDataSetInvalidated();
		}
	};



	@Override
	public int getCount() {
		// A null wrapped adapter reads as empty: count 0 and item null.
		if (adapter == null) {
			return 0;
		}
		return adapter.getCount();
	}

	@Override
	public Object getItem(int position) {
		if (adapter == null) {
			return null;
		}
		return adapter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return adapter.getItemId(position);
	}

	@Override
	public int getItemViewType(int position) {
		return adapter.getItemViewType(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return adapter.getView(position, convertView, parent);
	}

	@Override
	public int getViewTypeCount() {
		return adapter.getViewTypeCount();
	}

	@Override
	public boolean hasStableIds() {
		return adapter.hasStableIds();
	}


	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		// No headers are supplied, and the section count and section item counts below are both 0.
		return null;
	}

	@Override
	public int getSectionCount() {
		return 0;
	}

	@Override
	public int getSectionItemCount(int section) {
		return 0;
	}

}
