package com.android.dahua.localfilemodule.stickygridheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * Interface for Adapters to return View for section headers in a StickyGridHeader view
 */
public interface StickyHeaderAdapter extends ListAdapter {

	/**
	 * Get the header View for this section
	 *
	 * @param section which section you're in
	 * @param convertView previously used header View
	 * @param parent list parent
	 * @return header View
	 */
	public View getHeaderView(int section, View convertView, ViewGroup parent);

	/**
	 * Get the number of sections on this Adapter
	 *
	 * @return the number of sections
	 */
	public int getSectionCount();

	/**
	 * Get the number of items in this section
	 *
	 * @param section the postition of the section you're checking on
	 * @return the number of items in the specified section
	 */
	public int getSectionItemCount(int section);
}
