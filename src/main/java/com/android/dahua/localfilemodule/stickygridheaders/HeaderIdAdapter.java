package com.android.dahua.localfilemodule.stickygridheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * Interface for adapters to return Header Ids for contiguous items
 */
public interface HeaderIdAdapter extends ListAdapter {

	/**
	 * Get the id representing the header that this item is contained in.
	 *
	 * @param position position of the item
	 * @return header id
	 */
	public long getHeaderId(int position);

	/**
	 * Get the header View for this position.
	 *
	 * @param position which position you're in
	 * @param convertView previously used header View
	 * @param parent list parent
	 * @return header View
	 */
	public View getHeaderView(int position, View convertView, ViewGroup parent);

}
