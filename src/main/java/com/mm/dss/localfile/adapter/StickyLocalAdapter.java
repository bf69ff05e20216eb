/*
 * Supplies a sticky-header grid with local file paths and groups them by the year and month taken
 * from the first six characters of each file name. Subclasses must draw the cells, because getView
 * here only throws; this class draws the group headers and keeps the edit-mode selection in a
 * BitSet indexed by position. Every notifyDataSetChanged call, including those fired by selection
 * and mode changes, also tells an optional listener whether the list is empty.
 */
package com.mm.dss.localfile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnovo.common.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;
import com.mm.dss.R;

import java.util.ArrayList;
import java.util.BitSet;

/**
 * 本地视频和图片的adapter
 * 
 */
public abstract class StickyLocalAdapter extends BaseAdapter implements
		StickyGridHeadersSimpleAdapter {
	private Context mContext;
	private ArrayList<String> mData;
	
	private boolean isEditMode;//编辑模式
	private BitSet mSelected;//已选

	public StickyLocalAdapter(Context context, ArrayList<String> data) {
		mContext = context;
		mData = data;
		mSelected = new BitSet(mData.size());
		isEditMode = false;
		mItemHeight = 0;
	}

	public void setItemHeight(int height){
		mItemHeight = height;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public String getItem(int position) {
		return mData.get(position);
	}

	/**
	 * Takes the file name after the last "/" and formats its first four characters as the year and
	 * the next two as the month; a name shorter than six characters throws
	 * StringIndexOutOfBoundsException.
	 */
	public String getHeader(int position) {
		String path = getItem(position);
		int begin = path.lastIndexOf("/") + 1;
		String year = path.substring(begin, begin + 4);
		String month = path.substring(begin + 4, begin + 6);
		return mContext.getString(R.string.file_manager_grid_header_format,
				new Object[] { year, month });
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		throw new RuntimeException("inflate this by subclass");
	}

	@Override
	public long getHeaderId(int position) {
		String path = getItem(position);
		int begin = path.lastIndexOf("/") + 1;
		// For example, a name "123456_x.mp4" yields id 123456; this substring sits outside the
		// try, so short names still throw.
		String date = path.substring(begin, begin + 6);
		long headerId = 0;
		// A non-numeric prefix leaves the id at 0, so every such item falls into one shared header
		// group.
		try {
			headerId = Long.parseLong(date);
		} catch (Exception e) {

		}
		return headerId;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Inflated without a parent, and the holder is cached in the tag so a recycled header
			// only needs its text reset.
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.file_manager_grid_header_item, null);
			holder = new ViewHolder();
			holder.text = (TextView) convertView.findViewById(R.id.text);
			convertView.setTag(holder);
		} else {
			holder = (StickyLocalAdapter.ViewHolder) convertView.getTag();
		}
		holder.text.setText(getHeader(position));
		return convertView;
	}

	public void setEditMode(boolean b) {
		if (b) {
			// Entering edit mode starts with nothing selected; leaving it keeps the old bits until
			// the next entry clears them.
			mSelected = new BitSet(mData.size());
		}
		isEditMode = b;
		this.notifyDataSetChanged();
	}

	public boolean getEditMode() {
		return isEditMode;
	}

	public void changeItemSelect(int position) {
		mSelected.set(position, !mSelected.get(position));
		this.notifyDataSetChanged();
	}

	public boolean isItemSelected(int position) {
		return mSelected.get(position);
	}

	public void changeAllSelect(boolean b) {
		// Sets or clears the bits in the range [0, size), matching every current position.
		mSelected.set(0, mData.size(), b);
		this.notifyDataSetChanged();
	}

	public boolean isAllSelected() {
		// With an empty list this returns true, because 0 equals 0.
		return mSelected.cardinality() == mData.size();
	}

	/**
	 * Returns the live set, so changes made by the caller also change what isItemSelected reports.
	 */
	public BitSet getSelectSet() {
		return mSelected;
	}

	public interface OnDataSetEmptyChanged {
		public void isDataSedEmpty(boolean isEmpty);
	}

	private OnDataSetEmptyChanged mDataSetEmptyListener;

	public void setDataSetEmptyListener(OnDataSetEmptyChanged listener) {
		mDataSetEmptyListener = listener;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		// Runs after every change notice, so the listener also hears from selection toggles and
		// mode switches, not just list changes.
		if (mDataSetEmptyListener != null) {
			mDataSetEmptyListener.isDataSedEmpty(getCount() == 0);
		}
	}

	class ViewHolder {
		TextView text;
	}
	
	/**
	 * Cell height in pixels for subclasses; 0, the default, keeps the layout's own height.
	 */
	protected int mItemHeight;

}
