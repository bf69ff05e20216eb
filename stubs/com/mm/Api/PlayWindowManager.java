// Stand-in for the old player component SDK's com.mm.Api.PlayWindowManager: the players of a play window by window
// index (one com.lorreno.common.play.PlayManager each), the window's listener, and the window's page state (current
// page, cells per page, the maximized window) that the page calls act on. Only the members the app calls.
package com.mm.Api;

import com.lorreno.common.play.PlayManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class PlayWindowManager {
	private final Map<Integer, PlayManager> mPlayers = new TreeMap<Integer, PlayManager>();
	private IWindowCall mListener;
	private int mNetWaitTime;
	private int mCurPage;
	private int mCellNumber = 1;
	private int mMaxIndex = -1;

	public void setListener(IWindowCall listener) {
		mListener = listener;
	}

	public IWindowCall getListener() {
		return mListener;
	}

	/** How long a player waits for its stream (seconds). */
	public void setNetWaitTime(int waitTime) {
		mNetWaitTime = waitTime;
	}

	public synchronized void createPlayer(int index, String url) {
		destroyPlayer(index);
		mPlayers.put(index, new PlayManager(url));
	}

	public synchronized void destroyPlayer(int index) {
		PlayManager player = mPlayers.remove(index);
		if (player != null) {
			player.stop();
		}
	}

	public synchronized void destroyAllPlayer() {
		for (PlayManager player : mPlayers.values()) {
			player.stop();
		}
		mPlayers.clear();
	}

	public synchronized PlayManager getPlayer(int index) {
		return mPlayers.get(index);
	}

	public synchronized boolean isPlayerExist(int index) {
		return mPlayers.containsKey(index);
	}

	/** Window indexes shown on the current page (only the maximized one while a window is maximized). */
	private synchronized List<Integer> curPageIndexes() {
		List<Integer> indexes = new ArrayList<Integer>();
		for (Integer index : mPlayers.keySet()) {
			if (mMaxIndex >= 0 ? index == mMaxIndex : index / mCellNumber == mCurPage) {
				indexes.add(index);
			}
		}
		return indexes;
	}

	public void playCurPageAsync() {
		for (int index : curPageIndexes()) {
			getPlayer(index).playAsync();
			if (mListener != null) {
				mListener.onStreamStartRequest(index);
			}
		}
	}

	public void stopCurPageAsync() {
		for (int index : curPageIndexes()) {
			getPlayer(index).stopAsync();
		}
	}

	public void pauseCurPageAsync() {
		for (int index : curPageIndexes()) {
			getPlayer(index).pause();
		}
	}

	public void resumeCurPageAsync() {
		for (int index : curPageIndexes()) {
			getPlayer(index).resume();
		}
	}

	public synchronized void closeAllAudio() {
		for (PlayManager player : mPlayers.values()) {
			player.stopAudio();
		}
	}

	public synchronized void onMaxWindow(int index, int prePage, int prePageCellNumber) {
		mMaxIndex = index;
	}

	public synchronized void onResumeWindow(int index, int curPage, int curPageCellNumber) {
		mMaxIndex = -1;
		mCurPage = curPage;
		mCellNumber = Math.max(1, curPageCellNumber);
	}

	public synchronized void onChangePage(int newPage, int prePage, int type) {
		mCurPage = newPage;
	}

	public synchronized void onChangeSplit(int newCellNumber, int newPage, int preCellNumber, int prePage) {
		mMaxIndex = -1;
		mCellNumber = Math.max(1, newCellNumber);
		mCurPage = newPage;
	}
}
