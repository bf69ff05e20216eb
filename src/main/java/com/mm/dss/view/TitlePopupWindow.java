/*
 * PopupWindow holding a ListView whose ArrayAdapter wraps mActions itself. Each row shows an
 * item's toString, and a row position is also its index in mActions. addAction appends an item and
 * refreshes the list. The popup is focusable and outside-touchable with a background, so a tap
 * outside closes it.
 */
package com.mm.dss.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down menu of a title bar: a list of action items; a tap tells the listener the item and
 * its position (in the order added) and closes the menu.
 */
public class TitlePopupWindow extends PopupWindow {

	public interface OnItemOnClickListener {
		void onItemClick(ActionItem item, int position);
	}

	/**
	 * The class is not static, so an item is created through a popup instance, as popup.new
	 * ActionItem(title).
	 */
	public class ActionItem {
		public final CharSequence mTitle;

		public ActionItem(CharSequence title) {
			mTitle = title;
		}

		@Override
		public String toString() {
			return String.valueOf(mTitle);
		}
	}

	private final List<ActionItem> mActions = new ArrayList<ActionItem>();
	private final ArrayAdapter<ActionItem> mAdapter;
	private OnItemOnClickListener mListener;

	public TitlePopupWindow(Context context, int width, int height) {
		super(context);
		setWidth(width);
		setHeight(height);
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
		ListView list = new ListView(context);
		list.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		mAdapter = new ArrayAdapter<ActionItem>(context, android.R.layout.simple_list_item_1, mActions);
		list.setAdapter(mAdapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The menu closes before the listener is told.
				dismiss();
				if (mListener != null) {
					mListener.onItemClick(mActions.get(position), position);
				}
			}
		});
		setContentView(list);
	}

	public void addAction(ActionItem action) {
		// A null action is ignored.
		if (action != null) {
			mActions.add(action);
			mAdapter.notifyDataSetChanged();
		}
	}

	/** Opens the menu under the anchor view. */
	public void show(View anchor) {
		showAsDropDown(anchor);
	}

	public void setItemOnClickListener(OnItemOnClickListener listener) {
		mListener = listener;
	}
}
