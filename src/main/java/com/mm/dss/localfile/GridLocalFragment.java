/*
 * Base fragment for a sticky-header grid of local files, with an action bar and an edit mode for
 * multi-selection. A subclass must call bindAdapter before super.onCreate, which throws when no
 * adapter is bound; setNumColumns works only after onCreateView has set mGrid. Taps either toggle
 * selection or go to the subclass's gotoDetail, long presses ask the listener to flip edit mode,
 * and a fling pauses LocalFileImageLoader until scrolling stops.
 */
package com.mm.dss.localfile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;

import com.jalnovo.common.utils.DisplayUtil;
import com.jalnovo.common.widget.stickygridheaders.StickyGridHeadersGridView;
import com.mm.dss.R;
import com.mm.dss.common.baseclass.BaseFragment;
import com.mm.dss.localfile.adapter.StickyLocalAdapter;
import com.mm.dss.localfile.ui.FileActionBar;

import java.util.ArrayList;

public abstract class GridLocalFragment extends BaseFragment implements
		FileActionBar.OnActionBarClickListener, OnItemClickListener,
		OnItemLongClickListener, StickyLocalAdapter.OnDataSetEmptyChanged,
		OnScrollListener {

	protected View mRoot;

	protected StickyGridHeadersGridView mGrid;

	protected FileActionBar mActionBar;

	protected StickyLocalAdapter mAdapter;

	protected ArrayList<String> mInputData;

	protected GridViewEventListener mListener;

	protected void bindAdapter(StickyLocalAdapter adapter) {
		mAdapter = adapter;
		// Registering here lets the adapter report emptiness changes to isDataSedEmpty, which
		// shows or hides the grid.
		mAdapter.setDataSetEmptyListener(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (mAdapter == null) {
			throw new RuntimeException(
					"GridLocalFragment should bind Adapter before onCreate");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		mRoot = inflater.inflate(R.layout.file_manager_grid_fragment, null);
		mGrid = (StickyGridHeadersGridView) mRoot.findViewById(R.id.grid);
		mGrid.setAdapter(mAdapter);
		mGrid.setOnItemClickListener(this);
		mGrid.setOnItemLongClickListener(this);
		mGrid.setOnScrollListener(this);
		mGrid.setHeadersIgnorePadding(true);
		// An empty adapter hides the grid from the start; later changes arrive through
		// isDataSedEmpty.
		if (mAdapter.getCount() == 0) {
			mGrid.setVisibility(View.GONE);
		}

		mActionBar = (FileActionBar) mRoot.findViewById(R.id.action_bar);
		mActionBar.setOnActionBarClickListener(this);

		return mRoot;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onActionShare() {
	}

	@Override
	public void onActionExport() {
	}

	protected abstract float getImageRatio();

	@SuppressLint("NewApi")
	protected void setNumColumns(int num) {
		mGrid.setNumColumns(num);
		float itemWidth = DisplayUtil.getScreenWidth(getActivity());
		itemWidth -= (mGrid.getPaddingLeft() + mGrid.getPaddingRight());
		// Each item's width is the screen width minus grid padding minus (num-1) gaps, divided by
		// num, and its height is that width over the image ratio. E.g. 1080 px screen, no padding,
		// gap 73, num 4: 1080 - 219 = 861, /4 = 215.25, ratio 1 gives 215.
		itemWidth -= getGridViewHorizontalSpan(getActivity()) * (num - 1);
		itemWidth /= num;
		int itemHeight = (int) (itemWidth / getImageRatio());
		mAdapter.setItemHeight(itemHeight);
	}

	private int getGridViewHorizontalSpan(Context context) {
		int screenWidth = DisplayUtil.getScreenWidth(context);
		int paddingValue = DisplayUtil.dip2px(context, 25);
		int itemWidth = DisplayUtil.dip2px(context, 87);
		// The gap is what remains after two 25 dp paddings and three 87 dp items, split across two
		// gaps, whatever num is. If dip2px gives 75 and 261 on a 1080 px screen: (1080 - 150 -
		// 783) / 2 = 73 by integer division.
		return (screenWidth - 2 * paddingValue - 3 * itemWidth) / (2);
	}

	@Override
	public void isDataSedEmpty(boolean isEmpty) {
		if (isEmpty) {
			mGrid.setVisibility(View.GONE);
		} else {
			mGrid.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onActionAll() {
		// The new state is the opposite of the bar's current one, and the same value goes to both
		// bar and adapter so they stay in step.
		boolean allSelected = !mActionBar.getAllSelectedState();
		mActionBar.setAllSelectedState(allSelected);
		mAdapter.changeAllSelect(allSelected);
		mAdapter.notifyDataSetChanged();
	}

	public void setEditMode(boolean edit) {
		// The null checks allow this call before the view is built; entering or leaving edit mode
		// always clears the select-all mark.
		if (mActionBar != null) {
			mActionBar.setVisibility(edit ? View.VISIBLE : View.GONE);
			mActionBar.setAllSelectedState(false);
		}
		if (mAdapter != null) {
			mAdapter.setEditMode(edit);
		}
	}

	public boolean getEditMode() {
		if (mAdapter == null) {
			Log.e("GridLocalFragment", "adapter is null");
			return false;
		} else {
			return mAdapter.getEditMode();
		}

	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
								   int position, long id) {
		if (mListener != null) {
			// The mode is not changed here; the listener is asked to flip it, and returning true
			// consumes the press so no item click follows.
			mListener.onChangeEditMode(!getEditMode());
		}
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		if (mAdapter.getEditMode()) {
			mAdapter.changeItemSelect(position);
			mActionBar.setAllSelectedState(mAdapter.isAllSelected());
		} else {
			gotoDetail(position);
		}
	}

	protected abstract void gotoDetail(int position);

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
			// Loading resumes once scrolling stops and pauses during a fling; a touch scroll
			// leaves the current state as it is.
			case OnScrollListener.SCROLL_STATE_IDLE:
				LocalFileImageLoader.resume();
				break;
			case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				break;
			case OnScrollListener.SCROLL_STATE_FLING:
				LocalFileImageLoader.pause();
				break;
			default:
				break;
		}
	}

	@Override
	public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	public void setGridViewEventListener(GridViewEventListener listener) {
		mListener = listener;
	}

	public interface GridViewEventListener {
		void onChangeEditMode(boolean editMode);
	}

}
