/*
 * Extends ListAdapter with two per-position calls: getHeaderId groups positions into sections, and
 * getHeaderView builds the header view for a position's section.
 */
package com.jalnovo.common.widget.stickygridheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * Adapter of a StickyGridHeadersGridView: items with the same header id form one section, shown
 * under the view of that header.
 */
public interface StickyGridHeadersSimpleAdapter extends ListAdapter {

	long getHeaderId(int position);

	View getHeaderView(int position, View convertView, ViewGroup parent);
}
