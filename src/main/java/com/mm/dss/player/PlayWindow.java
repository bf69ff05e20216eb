/*
 * Lays out four video cell views on a FrameLayout, either one full cell or a two-by-two grid, with
 * a selection border behind the chosen cell. It pages through a larger range of logical window
 * indices by reusing those four cells. Play info is kept per logical index, so a page change or a
 * restore rebinds the cells to new indices and replays what was stored for them. Most per-window
 * calls go through getWindow, which returns a cell only when the index is on the current page or
 * is the maximized one; otherwise the call does nothing or returns a default. Cell clicks, paging
 * and drags arrive through the CellListener callbacks and are passed on to IWindowListener.
 */
package com.mm.dss.player;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import com.jalnovo.dcmbase.preview.PictureSize;
import com.mm.dss.R;

/**
 * 播放器的主界面 </br> 方格窗口的界面，子类需实现创建CellWindow对象的方法。
 */
public abstract class PlayWindow extends FrameLayout implements
		CellWindow.CellListener {
	public static final int STATUS_PLAYING = 1;


	public enum SplitMode {
		Split_1, Split_4
	}

	/** 最大的窗口个数 */
	private static final int MAX_WINDOW = 4;

	/** 当前窗口选择框 */
	private CellWidowBorder mCellWindowBorder;

	/** 当前选中的窗口索引 */
	private int mCurrentWndIndex = 0;
	/**
	 * Page count in split-mode units, never below 1 unless set directly. play only raises it,
	 * setSplitMode recomputes it and closeAll resets it to 1. mCurrentWndIndex above is a logical
	 * index across all pages, not a slot in mCellWindows.
	 */
	private int mPageNum = 1;

	/** 窗口数组 */
	private CellWindow[] mCellWindows;

	/** 最大化窗口 **/
	private CellWindow mMaxCellWindow;

	/** 是否是最大化播放 */
	private boolean mIsMaxMode = false;

	/** 模块回调接口 */
	private IWindowListener mWindowListener;
	
	/** 当前模式 */
	private SplitMode mSplitMode = SplitMode.Split_4;

	/**
	 * Keyed by logical window index, not by cell slot, so entries for off-page windows stay here
	 * while their cells show another page. Entries are removed only in close, closeAll and
	 * swapCellWindow.
	 */
	private SparseArray<BasePlayInfo> mPlayInfoMap = new SparseArray<BasePlayInfo>();
	
	public PlayWindow(Context context) {
		super(context);
		init();
	}

	public PlayWindow(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PlayWindow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	protected void init() {
		setBackgroundColor(getResources().getColor(
				R.color.background_play_window));

		mCellWindowBorder = new CellWidowBorder(getContext());

		// The border is added before the cells, so FrameLayout draws it underneath them. Because
		// it is slightly larger than a cell, only the part around the selected cell shows.
		addView(mCellWindowBorder);

		mCellWindows = new CellWindow[MAX_WINDOW];
		for (int i = 0; i < MAX_WINDOW; i++) {

			mCellWindows[i] = createCellWindow();
			// Slots start bound to logical indices 0 to 3, which is page 0.
			mCellWindows[i].setWindowIndex(i);
			addView(mCellWindows[i]);
			mCellWindows[i].setCellListener(this);
		}
		mCellWindows[0].setSelected(true);

		// Layout is posted because getWidth and getHeight are still 0 while the constructor runs.
		// onSizeChanged repeats the same pair of calls on later size changes.
		post(new Runnable() {
			@Override
			public void run() {
				layoutCellWindows();
				layoutCellBorderWindow();
			}
		});
	}

	/**
	 * 创建一个CellWindow.
	 * 
	 * @return 返回创建的CellWindow.
	 */
	protected abstract CellWindow createCellWindow();

	private FrameLayout.LayoutParams getCellLayoutParams(int index, int parentW,
			int parentH) {

		LayoutParams params;
		int padding = getResources()
				.getDimensionPixelSize(R.dimen.cell_window_padding);
		switch (mSplitMode) {
		case Split_1:
			params = new LayoutParams(parentW, parentH);
			break;
		case Split_4:

			// Example: a 1000x800 parent with padding 10 gives 490x385 cells. Left margins are 5
			// or 505, and top margins are 10 for the first row and 405 for the second, so each
			// cell sits inside its quarter with a gap.
			params = new LayoutParams((int) ((parentW - padding * 2) / 2.0),
					(int) ((parentH - padding * 3) / 2.0));

			params.leftMargin = (index % 2) * (int) (parentW / 2.0)
					+ (int) (padding / 2.0);

			if ((index / 2) == 0) {
				params.topMargin = padding;
			} else {
				params.topMargin = (index / 2) * (int) (parentH / 2.0)
						+ (int) (padding / 2.0);
			}

			break;
		default:
			params = new LayoutParams(parentW, parentH);
			break;
		}
		return params;

	}

	private FrameLayout.LayoutParams getCellBorderLayoutParams(int index,
			int parentW, int parentH) {

		LayoutParams params;
		int padding = getResources()
				.getDimensionPixelSize(R.dimen.cell_window_padding);
		switch (mSplitMode) {
		case Split_1:
			params = new LayoutParams(parentW, parentH);
			break;
		case Split_4:

			// For the same 1000x800 parent and padding 10, the border is 505x405 at left 0 or 495
			// and top 0 or 395. That rectangle encloses the 490x385 cell by a few pixels on each
			// side. index % 4 lets a logical index from any page pick its grid position.
			params = new LayoutParams(
					(int) ((parentW + padding) / 2.0 + 0.5),
					(int) ((parentH + padding) / 2.0 + 0.5));

			params.leftMargin = (index % 2) * (int) ((parentW - padding) / 2.0);
			params.topMargin = ((index % 4) / 2)
					* (int) ((parentH - padding) / 2.0);

			break;
		default:
			params = new LayoutParams(parentW, parentH);
			break;
		}
		return params;

	}

	/**
	 * 布局CellWindow
	 */
	public void layoutCellWindows() {
		int parentW = getWidth();
		int parentH = getHeight();

		// In max mode only the kept cell gets full-size params, because maximizeWindow removed the
		// others from this view.
		if (mIsMaxMode) {
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					parentW, parentH);
			mMaxCellWindow.setLayoutParams(params);
			bringChildToFront(mMaxCellWindow);
		} else {
			for (int i = 0; i < MAX_WINDOW; i++) {
				mCellWindows[i].setLayoutParams(getCellLayoutParams(i, parentW,
						parentH));
				mCellWindows[i].setVisibility(View.VISIBLE);
			}

			// Split_1 gives every cell full size, so slot 0 is brought to the front and the other
			// slots are hidden.
			if (mSplitMode == SplitMode.Split_1) {
				bringChildToFront(mCellWindows[0]);
				for (int i = 1; i < MAX_WINDOW; i++) {
					mCellWindows[i].setVisibility(View.GONE);
				}
			}
		}

	}

	/***
	 * 布局CellWindowBorder
	 */
	public void layoutCellBorderWindow() {
		if (mCellWindowBorder != null) {
			int parentW = getWidth();
			int parentH = getHeight();
			FrameLayout.LayoutParams params = getCellBorderLayoutParams(
					mCurrentWndIndex, parentW, parentH);
			mCellWindowBorder.setLayoutParams(params);
			mCellWindowBorder.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		post(new Runnable() {
			@Override
			public void run() {
				layoutCellWindows();
				layoutCellBorderWindow();
			}
		});
	}

	/**
	 * 获取某个窗口的CellWindow
	 * 
	 * @param wndIndex
	 *            窗口索引
	 * @return 返回wndIndex指定窗口对应的CellWindow.
	 */
	public CellWindow getWindow(int wndIndex) {

		CellWindow window = null;

		// Example in Split_4 with mCurrentWndIndex 5, which is page 1: index 6 gives 6/4 = 1, the
		// current page, and so slot 6 % 4 = 2. Index 2 is on page 0 and gives null.
		if (mIsMaxMode) {
			window = (wndIndex == mCurrentWndIndex ? mMaxCellWindow : null);
		} else {
			window = ((wndIndex / getPageCellNumber()) == getCurrentPage() ? mCellWindows[wndIndex
					% getPageCellNumber()] : null);
		}

		return window;
	}

	/**
	 * 关闭某个窗口。
	 * 
	 * @param wndIndex
	 *            窗口索引
	 * @return true表示关闭窗口成功，false表示关闭窗口失败.
	 */
	public boolean close(int wndIndex) {
		// The stored info is dropped even for an off-page window, and true is then returned
		// without touching any cell.
		mPlayInfoMap.delete(wndIndex);
		CellWindow cellWindow = getWindow(wndIndex);
		return cellWindow != null ? cellWindow.close() : true;
	}

	/**
	 * 关闭所有窗口。
	 */
	public void closeAll() {
		mPlayInfoMap.clear();
		// Only cells that report playing are closed. Selection then returns to window 0, and each
		// slot is rebound to page 0's indices.
		stopCurPage();
		mCurrentWndIndex = 0;
		mPageNum = 1;
		for (int i = 0; i < MAX_WINDOW; i++) {
			mCellWindows[i].setWindowIndex(i);
			mCellWindows[i].setSelected(false);
		}
		mCellWindows[0].setSelected(true);
		layoutCellBorderWindow();
	}

	/**
	 * 获取窗口的播放信息。
	 * 
	 * @param wndIndex
	 *            窗口索引
	 * @return 窗口的播放信息。
	 */
	public BasePlayInfo getPlayInfo(int wndIndex) {
		return mPlayInfoMap.get(wndIndex);
	}

	/**
	 * 获取当前显示的页号。
	 * 
	 * @return 当前显示的页号。
	 */
	public int getCurrentPage() {
		// In max mode every window is its own page, so the page number equals the selected index.
		return mIsMaxMode ? mCurrentWndIndex : mCurrentWndIndex
				/ getPageCellNumber();
	}

	/**
	 * 获取所有页的总数量。
	 * 
	 * @return 所有页的总数量，最大化时按每页一个窗口计算.
	 */
	public int getPageCount() {
		// Max mode counts one page per window and a split page holds getSplitCellNumber windows,
		// so in Split_4 an mPageNum of 2 gives 8 pages.
		return mIsMaxMode ? getSplitCellNumber() * mPageNum : mPageNum;
	}

	/**
	 * Unlike getPageCellNumber, this ignores max mode and gives the cells per split page, which is
	 * the unit mPageNum is kept in.
	 */
	private int getSplitCellNumber() {
		return mSplitMode == SplitMode.Split_1 ? 1 : 4;
	}

	/**
	 * 获取当前选中的窗口索引。
	 * 
	 * @return 从0开始，第一个窗口索引为0，第二个窗口索引为1，依次表示.
	 */
	public int getSelectedWindowIndex() {
		return mCurrentWndIndex;
	}

	/**
	 * 设置工具条的高度。
	 * 
	 * @param height
	 *            工具条的高度，单位像素。
	 */
	public void setToolbarHeight(int height) {

	}

	/**
	 * 设置某个方格为选中。
	 * 
	 * @param index
	 *            窗口索引.
	 */
	public void setCellSelected(int index) {
		onCellClicked(index);
	}

	/**
	 * 获取一页播放的最大播放窗口个数
	 * 
	 * @return 一页最大播放的窗口个数。
	 */
	public int getPageCellNumber() {
		int cellNum = 4;
		if (mIsMaxMode) {
			cellNum = 1;
		} else {

			switch (mSplitMode) {
			case Split_1:
				cellNum = 1;
				break;
			case Split_4:
				cellNum = 4;
				break;
			default:
				break;
			}
		}
		return cellNum;
	}

	/**
	 * 设置合屏标准。
	 * 
	 */
	public void setSplitMode(SplitMode mode) {
		// maximizeWindow removed the other cells from this layout, so any cell without a parent is
		// added back before the grid is laid out again.
		if (mIsMaxMode) {
			for (int i = 0; i < MAX_WINDOW; i++) {
				if (mCellWindows[i].getParent() == null) {
					addView(mCellWindows[i]);
				}
			}
		}
		if (mode != mSplitMode) {
			mSplitMode = mode;
			// Pages are counted again in the new mode's units, to cover the selected window and every
			// stored window index.
			mPageNum = mCurrentWndIndex / getSplitCellNumber() + 1;
			for (int i = 0; i < mPlayInfoMap.size(); i++) {
				mPageNum = Math.max(mPageNum, mPlayInfoMap.keyAt(i) / getSplitCellNumber() + 1);
			}
		}
		// Max mode is left even when the mode itself is unchanged.
		mIsMaxMode = false;
		mMaxCellWindow = null;
		layoutCellWindows();
	}

	/**
	 * 获取当前合屏标准。
	 * 
	 */
	public SplitMode getSplitMode() {
		return mSplitMode;
	}

	/**
	 * 停止工具栏的某个按钮的闪烁.
	 * 
	 */
	public void stopToolbarBtnFlash(int wndIndex, int btnIndex) {
		CellWindow cellWindow = getWindow(wndIndex);
		if (cellWindow != null) {
			cellWindow.stopToolbarBtnFlash(btnIndex);
		}
	}

	/**
	 * 开始工具栏的指定按钮的闪烁.
	 * 
	 * @param wndIndex
	 *            窗口索引
	 * @param btnIndex
	 *            按钮类型的索引
	 */
	public void startToolbarBtnFlash(int wndIndex, int btnIndex) {
		CellWindow cellWindow = getWindow(wndIndex);
		if (cellWindow != null) {
			cellWindow.startToolbarBtnFlash(btnIndex);
		}
	}

	/**
	 * 视频抓拍.
	 * 
	 * @param wndIndex
	 *            窗口索引
	 * @param strFileName
	 *            抓拍的图片保存的路径
	 * @return true表示抓拍成功，false表示抓拍失败.
	 */
	public boolean snapShot(int wndIndex, String strFileName) {
		CellWindow cellWindow = getWindow(wndIndex);
		return cellWindow != null ? cellWindow.snapShot(strFileName) : false;
	}

	/**
	 * 开始录像
	 * 
	 * @param wndIndex
	 *            窗口索引
	 * @param filePath
	 *            录像文件保存的路径
	 * @return true表示成功，false表示失败.
	 */
	public boolean startRecord(int wndIndex, String filePath) {
		CellWindow cellWindow = getWindow(wndIndex);
		return cellWindow != null ? cellWindow.startRecord(filePath) : false;
	}

	/**
	 * 停止录像
	 * 
	 * @param wndIndex
	 *            窗口索引
	 * @return true表示成功，false表示失败.
	 */
	public boolean stopRecord(int wndIndex) {
		CellWindow cellWindow = getWindow(wndIndex);
		return cellWindow != null ? cellWindow.stopRecord() : false;
	}
	
	public void swapCellWindow(int wndIndex1, int wndIndex2) {
		if (wndIndex1 == wndIndex2)
			return;

		// Both indices are reduced % MAX_WINDOW to slots, so they are expected to be on the
		// current page. Swapping the array entries moves the cell views themselves, since
		// layoutCellWindows positions cells by slot. Their window indices are swapped to match.
		mCellWindows[wndIndex1 % MAX_WINDOW].setWindowIndex(wndIndex2);
		mCellWindows[wndIndex2 % MAX_WINDOW].setWindowIndex(wndIndex1);

		CellWindow tempCellWindow = mCellWindows[wndIndex1 % MAX_WINDOW];
		mCellWindows[wndIndex1 % MAX_WINDOW] = mCellWindows[wndIndex2
				% MAX_WINDOW];
		mCellWindows[wndIndex2 % MAX_WINDOW] = tempCellWindow;

		BasePlayInfo playInfo1 = mPlayInfoMap.get(wndIndex1);
		BasePlayInfo playInfo2 = mPlayInfoMap.get(wndIndex2);

		// Both keys are deleted before re-inserting, so a window with no info leaves the other key
		// empty instead of keeping a stale entry. Example: swapping 5 and 6 stores window 5's info
		// under key 6 with iWndIndex 6.
		mPlayInfoMap.delete(wndIndex1);
		mPlayInfoMap.delete(wndIndex2);

		if (playInfo1 != null) {
			playInfo1.iWndIndex = wndIndex2;
			mPlayInfoMap.put(wndIndex2, playInfo1);
		}

		if (playInfo2 != null) {
			playInfo2.iWndIndex = wndIndex1;
			mPlayInfoMap.put(wndIndex1, playInfo2);
		}

		layoutCellWindows();
	}

	/**
	 * 恢复窗口.
	 */
	public void resumeWindow(int wndIndex) {

		// Clearing max mode first makes getWindow, getCurrentPage and getPageCellNumber use
		// split-page mapping for the rest of this method.
		mIsMaxMode = false;
		if (mMaxCellWindow != null) {
			mMaxCellWindow.setSelected(false);
		}
		mMaxCellWindow = null;

		CellWindow cellWindow = getWindow(mCurrentWndIndex);
		if (cellWindow != null) {
			cellWindow.setSelected(true);
		}
		for (int i = 0; i < MAX_WINDOW; i++) {
			// Each slot is rebound to the logical index it shows on the current page. The slot
			// whose index equals wndIndex is left alone; it is the cell maximizeWindow kept when
			// wndIndex is the maximized window.
			int index = i + getCurrentPage() * getPageCellNumber();

			Log.i("index索引的数量", index+"");
			mCellWindows[i].setWindowIndex(index);

			if (index != wndIndex) {
				// Other slots are replayed from stored info only when the slot fits on the page,
				// and are then added back to this view. Stored infos must be RealPlayInfo or the
				// cast throws ClassCastException.
				RealPlayInfo playInfo = (RealPlayInfo) mPlayInfoMap.get(index);
				if (playInfo != null && i < getPageCellNumber()) {
					mCellWindows[i].play(playInfo);
				}
				mCellWindows[i].setVisibility(View.VISIBLE);
				addView(mCellWindows[i]);

			}
		}
		layoutCellWindows();
		layoutCellBorderWindow();

		if (mWindowListener != null) {
			mWindowListener.onResumeWindowSize(wndIndex);
		}
	}

	public void resumeGisWindow(int wndIndex){

		mIsMaxMode = false;
		if (mMaxCellWindow != null) {
			mMaxCellWindow.setSelected(false);
		}
		mMaxCellWindow = null;

		CellWindow cellWindow = getWindow(mCurrentWndIndex);
		if (cellWindow != null) {
			cellWindow.setSelected(true);
		}

		//修改播放窗格的索引值，直到遇到指定的窗口为止
		for (int i = 0; i < MAX_WINDOW; i++) {
			int index = i + getCurrentPage() * getPageCellNumber();

			Log.i("index索引的数量", index+"");
			mCellWindows[i].setWindowIndex(index);

			if (index == wndIndex) {
				// Slots after wndIndex keep their old indices. Unlike resumeWindow, no cell is
				// added back or replayed here.
				mCellWindows[i].setIdentity();
				break;
			}
		}


		layoutCellWindows();
		layoutCellBorderWindow();

		if (mWindowListener != null) {
			mWindowListener.onResumeWindowSize(wndIndex);
		}
	}
	/**
	 * 最大化窗口.
	 */
	public void maximizeWindow(int wndIndex) {
		for (int i = 0; i < MAX_WINDOW; i++) {
			// Every other cell on the current page is closed and removed from this view.
			if (i + getCurrentPage() * getPageCellNumber() != wndIndex) {
				mCellWindows[i].close();
				removeView(mCellWindows[i]);
			}
		}
		// Read before mIsMaxMode is set, since in max mode getPageCellNumber returns 1 and every
		// index would map to slot 0.
		mMaxCellWindow = mCellWindows[(wndIndex % getPageCellNumber())];
		mIsMaxMode = true;
		layoutCellWindows();

		if (mWindowListener != null) {
			mWindowListener.onMaximineWindowSize(wndIndex);
		}
	}

	/**
	 * 设置工具栏上的文本信息
	 * 
	 * @param wndIndex
	 *            窗口索引
	 * @param strText
	 *            工具栏上的文本内容
	 */
	public void setToolbarText(int wndIndex, String strText) {

		CellWindow cellWindow = getWindow(wndIndex);
		if (cellWindow != null) {
			cellWindow.setToolbarText(strText);
		}
	}

	/**
	 * 启动指定窗口的电子放大功能.
	 * @param wndIndex
	 */
	public void enableEZoom(int wndIndex) {
		CellWindow cellWindow = getWindow(wndIndex);
		if (cellWindow != null) {
			cellWindow.enableEZoom();
		}
	}

	/**
	 * 停止指定窗口的电子放大功能.
	 * @param wndIndex 
	 */
	public void disableEZoom(int wndIndex) {
		CellWindow cellWindow = getWindow(wndIndex);
		if (cellWindow != null) {
			cellWindow.disableEZoom();
		}
	}
	
	/**
	 * 是否正在录像
	 * @param wndIndex
	 */
	
	public boolean isRecording(int wndIndex) {
		CellWindow cellWindow = getWindow(wndIndex);
		return cellWindow != null ? cellWindow.isRecording() : false;
  }
	
	/**
	 * 是否正在播放
	 * @param wndIndex
	 */
	public boolean isPlaying(int wndIndex) {
		CellWindow cellWindow = getWindow(wndIndex);
		return cellWindow != null ? cellWindow.isPlaying() : false;
  }


	/**
	 * 关闭指定窗口的音频
	 * 
	 * @param wndIndex
	 */
	public void stopAudio(int wndIndex) {
		CellWindow cellWindow = getWindow(wndIndex);
		if (cellWindow != null) {
			cellWindow.stopAudio();
		}
  }
	
	/**
	 * 停止当前页所有的窗口
	 */
	public void stopCurPage() {

		for (int i = 0; i < MAX_WINDOW; i++) {
			// All four slots are checked whatever the mode, and only cells that report playing are
			// closed.
			if (mCellWindows[i].isPlaying()){
				mCellWindows[i].close();
			}
		}
	}
	/**
	 * 播放当前页所有的窗口
	 */
	public void playCurPage() {

		if (mIsMaxMode) {

			// Stored infos must be RealPlayInfo. The talk session id is reset to -1 on the stored
			// info before each play.
			RealPlayInfo playInfo = (RealPlayInfo) mPlayInfoMap
					.get(mCurrentWndIndex);
			if (playInfo != null && !mMaxCellWindow.isPlaying()) {
				playInfo.iTalkSessionId = -1;
				mMaxCellWindow.play(playInfo);
			}

		} else {
			int cellNum = getPageCellNumber();

			// Only windows with stored info whose cell is not already playing are started. Example
			// in Split_4 on page 1: keys 4 to 7 go to slots 0 to 3.
			for (int i = 0; i < cellNum; i++) {
				RealPlayInfo playInfo = (RealPlayInfo) mPlayInfoMap
						.get(getCurrentPage() * cellNum + i);
				if (playInfo != null && !mCellWindows[i].isPlaying()) {
					playInfo.iTalkSessionId = -1;
					mCellWindows[i].play(playInfo);
				}
			}
		}
	}
	
	public void disablePTZ(int wndIndex){
		CellWindow cellWindow = getWindow(wndIndex);
		if (cellWindow != null) {
			cellWindow.disablePTZ();
		}
  }
	
	public void enablePTZ(int wndIndex){
		CellWindow cellWindow = getWindow(wndIndex);
		if (cellWindow != null) {
			cellWindow.enablePTZ();
		}
  }
	
	
	/**
	 * 播放指定窗口的音频
	 * 
	 * @param wndIndex
	 * @return
	 */
	public boolean playAudio(int wndIndex) {
		CellWindow cellWindow = getWindow(wndIndex);
		return cellWindow != null ? cellWindow.playAudio() : false;
	}

  /**
   * 关闭所有窗口的音频
   */
  public void closeAllAudio(){
	  
	  for(int i = 0; i < MAX_WINDOW; i++){
	  	  mCellWindows[i].stopAudio();
	  	}
	 
  }



	/**
	 * 判断指定窗口的音频是否开启
	 * 
	 * @param wndIndex
	 * @return
	 */
	public boolean isSoundOn(int wndIndex) {
		CellWindow cellWindow = getWindow(wndIndex);
		return cellWindow != null ? cellWindow.isSoundOn() : false;
	}

	/**
	 * 设置监听器
	 * 
	 * @param listener
	 */
	public void setWindowListener(IWindowListener listener) {
		mWindowListener = listener;
		for (int i = 0; i < MAX_WINDOW; i++) {
			// Each cell gets the same listener, so cells can report to it directly as well as
			// through this view.
			mCellWindows[i].setWindowListener(listener);
		}
	}

	@Override
	public void onCellClicked(int index) {

		// Clicking the already selected window only repeats onWindowSelected. Otherwise the old
		// cell is deselected; getWindow gives null if that cell is off page.
		if (index == mCurrentWndIndex) {
			if (mWindowListener != null) {
				mWindowListener.onWindowSelected(mCurrentWndIndex);
			}
		} else {
			int oldIndex = mCurrentWndIndex;
			CellWindow cellWindow = getWindow(mCurrentWndIndex);
			if (cellWindow != null) {
				cellWindow.setSelected(false);
			}
			mCurrentWndIndex = index;

			cellWindow = getWindow(mCurrentWndIndex);
			if (cellWindow != null) {
				cellWindow.setSelected(true);
			}

			// Listeners hear selected, then unselected, then the change, in that order, before the
			// border moves.
			if (mWindowListener != null) {
				mWindowListener.onWindowSelected(mCurrentWndIndex);
				mWindowListener.onWindowUnSelected(oldIndex);
				mWindowListener
						.onSelectWinIndexChange(mCurrentWndIndex, oldIndex);
			}
			layoutCellBorderWindow();
		}
	}

	private void onPageChange(int prePageIndex) {
		if (mIsMaxMode) {
			// In max mode, paging swaps which physical cell is full screen. The old cell is
			// removed, and slot mCurrentWndIndex % 4 is rebound and added at full size. Example:
			// moving from window 3 to 4 replaces slot 3 with slot 0.
			mMaxCellWindow.setSelected(false);
			mMaxCellWindow.setVisibility(View.INVISIBLE);
			removeView(mMaxCellWindow);
			mMaxCellWindow = mCellWindows[(mCurrentWndIndex % 4)];
			mMaxCellWindow.setWindowIndex(mCurrentWndIndex);
			mMaxCellWindow.setSelected(true);
			mMaxCellWindow.setVisibility(View.VISIBLE);
			addView(mMaxCellWindow, new LayoutParams(getWidth(), getHeight()));
		} else {
			// Otherwise each slot is rebound to the new page's indices, and playCurPage then
			// starts whatever is stored for them.
			int currentPage = getCurrentPage();
			for (int i = 0; i < MAX_WINDOW; i++) {
				mCellWindows[i]
						.setWindowIndex(getPageCellNumber() * currentPage + i);
			}
		}
		playCurPage();

		if (mWindowListener != null) {
			mWindowListener.onPageChange(getCurrentPage(), prePageIndex);
		}
	}

	@Override
	public void onNextPage() {
		// The old page is stopped before the selection moves by one page's worth of indices, so
		// the selected slot stays the same. Example in Split_4: window 2 on page 0 becomes window
		// 6 on page 1. In max mode a page is one window, bounded by getPageCount.
		if (getCurrentPage() != (getPageCount() - 1)) {
			// 停止当前页的播放

			stopCurPage();

			int prePage = getCurrentPage();
			mCurrentWndIndex = mCurrentWndIndex + getPageCellNumber();
			onPageChange(prePage);
		}
	}

	@Override
	public void onPrePage() {
		// Mirror of onNextPage, stopping at page 0.
		if (getCurrentPage() != 0) {
			// 停止当前页的播放
			stopCurPage();

			int prePage = getCurrentPage();
			mCurrentWndIndex = mCurrentWndIndex - getPageCellNumber();
			onPageChange(prePage);
		}
	}

	@Override
	public void onMoveWindowEnd(int wndIndex, float x, float y) {
		if (mWindowListener != null) {
			// A true result means the listener handled the drop, so the cells and border just snap
			// back to their layout. Without a listener nothing is done.
			if (mWindowListener.onMoveWindowEnd(wndIndex, x, y)) {
				layoutCellWindows();
				layoutCellBorderWindow();
			} else {
				int dropWndIndex = -1;
				// The drop point is hit-tested against each other cell of the current page by its
				// global visible rect, so x and y must be in that coordinate space.
				for (int i = 0; i < getPageCellNumber(); i++) {
					if (getCurrentPage() * getPageCellNumber() + i != wndIndex) {
						Rect rect = new Rect();
						mCellWindows[i].getGlobalVisibleRect(rect);
						if (rect.contains((int) x, (int) y)) {
							dropWndIndex = getCurrentPage()
									* getPageCellNumber() + i;
							break;
						}
					}
				}

				// A hit swaps the two windows and selects the drop target; a miss snaps everything
				// back.
				if (dropWndIndex >= 0 && wndIndex != dropWndIndex) {
					swapCellWindow(wndIndex, dropWndIndex);
					onCellClicked(dropWndIndex);
				} else {
					layoutCellWindows();
					layoutCellBorderWindow();
				}

			}
		}
	}

	@Override
	public void onMoveWindowBegin(int wndIndex) {
		CellWindow cellWindow = getWindow(wndIndex);
		if (cellWindow != null) {
			// Brought to the front so the dragged cell draws above its neighbours. The border
			// stays hidden until the next layoutCellBorderWindow.
			bringChildToFront(cellWindow);
		}
		if (mCellWindowBorder != null) {
			mCellWindowBorder.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 重新播放指定窗口。
	 * 
	 * @param wndIndex
	 *            窗口索引
	 */
	public void replay(int wndIndex) {

		CellWindow cellWindow = getWindow(wndIndex);
		RealPlayInfo playInfo = (RealPlayInfo) mPlayInfoMap.get(wndIndex);
		// Needs both a cell on the current page and stored info, and the cast requires
		// RealPlayInfo.
		if (cellWindow != null && playInfo != null) {
			cellWindow.play(playInfo);
		}
	}

	/**
	 * 根据给出的播放信息播放视频.
	 * 
	 * @param playInfo
	 *            播放信息，其中包含窗口索引。
	 * @see RealPlayInfo
	 */
	public void play(BasePlayInfo playInfo) {

		// The info is stored even when the window is off page, so it plays once playCurPage runs
		// for that page.
		mPlayInfoMap.put(playInfo.iWndIndex, playInfo);
		CellWindow cellWindow = getWindow(playInfo.iWndIndex);
		if (cellWindow != null) {
			cellWindow.play(playInfo);
		}

		// Example in Split_4 with iWndIndex 9: mPageNum becomes at least 9/4 + 1 = 3.
		mPageNum = Math.max(mPageNum, playInfo.iWndIndex / getSplitCellNumber()
				+ 1);
	}

	public int getPageNum() {
		return mPageNum;
	}

	public void setPageNum(int mPageNum) {
		this.mPageNum = mPageNum;
	}

	/** 调整wndIndex窗口的播放速度 */
	public void setPlaySpeed(int wndIndex, float speed) {
		CellWindow cellWindow = getWindow(wndIndex);
		if (cellWindow != null) {
			cellWindow.setPlaySpeed(speed);
		}
	}

	public void resume(int wndIndex) {
		CellWindow cellWindow = getWindow(wndIndex);
		if (cellWindow != null) {
			cellWindow.resume();
		}
	}

	public void pause(int wndIndex) {
		CellWindow cellWindow = getWindow(wndIndex);
		if (cellWindow != null) {
			cellWindow.pause();
		}
	}

	public void seek(int wndIndex, long time) {
		CellWindow cellWindow = getWindow(wndIndex);
		if (cellWindow != null) {
			cellWindow.seek(time);
		}
	}

	public int startTalk(int wndIndex) {
		CellWindow cellWindow = getWindow(wndIndex);
		return cellWindow != null ? cellWindow.startTalk() : -107002;
	}

	public void getPictureSize(int wndIndex, PictureSize pictureSize) {
		CellWindow cellWindow = getWindow(wndIndex);
		if (cellWindow != null) {
			cellWindow.getPictureSize(pictureSize);
		}
	}

	public boolean isTalking(int wndIndex) {
		CellWindow cellWindow = getWindow(wndIndex);
		return cellWindow != null ? cellWindow.isTalking() : false;
	}

	public void stopTalk(int wndIndex) {
		CellWindow cellWindow = getWindow(wndIndex);
		if (cellWindow != null) {
			cellWindow.stopTalk();
		}
	}

	public interface IIsOffLineNotify {
		public void onLineHandle(String id);

		public void offLineHandle(String id);
	}

	public void onLineHandle(String id) {
		if (mPlayInfoMap != null && mPlayInfoMap.size() > 0) {

			for (int i = 0; i < mPlayInfoMap.size(); i++) {

				// Only the first stored entry whose camera id matches and whose window is on the
				// current page is replayed. Matches on other pages are passed over and the loop
				// goes on.
				if (mPlayInfoMap.valueAt(i) != null
						&& mPlayInfoMap.valueAt(i).strCameraId.equals(id)) {
					CellWindow cellWindow = getWindow(mPlayInfoMap.valueAt(i).iWndIndex);
					if (cellWindow != null) {
						cellWindow.play(mPlayInfoMap.valueAt(i));
						return;
					}
				}
			}
		}

	}

	public void offLineHandle(String id) {
		if (mPlayInfoMap != null && mPlayInfoMap.size() > 0) {

			for (int i = 0; i < mPlayInfoMap.size(); i++) {

				// Same search as onLineHandle, but the cell is closed and labelled with the
				// offline text. Its stored info is kept, so onLineHandle can replay it later.
				if (mPlayInfoMap.valueAt(i).strCameraId.equals(id)) {
					CellWindow cellWindow = getWindow(mPlayInfoMap.valueAt(i).iWndIndex);
					if (cellWindow != null) {
						cellWindow.close();
						cellWindow.setToolbarText(getResources().getString(
								R.string.common_device_offline));
						return;
					}
				}
			}
		}
	}

}
