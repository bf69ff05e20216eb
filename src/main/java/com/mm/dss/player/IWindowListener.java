/*
 * Callback contract through which player windows report playback, gesture, PTZ, paging, recording
 * and talk events to their owner, mostly keyed by the cell window's index. The nested enums name
 * the values some callbacks carry: pan directions, open, refresh and replay controls, zoom
 * direction and a single event type. BasePlayer's decode callback is the caller of onPlayerTime.
 */
package com.mm.dss.player;

import java.util.Calendar;

public interface IWindowListener {
	public enum Direction {
		/**
		 * Eight compass directions plus Unknown_Value.
		 */
		Up,Down,Left,Right,Left_up,Left_down,Right_up,Right_down,Unknown_Value
	}

	public enum ControlType {
		Control_Open, Control_Refresh, Control_Replay
	}
	
	public static enum ZoomType {
		ZOOM_IN, ZOOM_OUT
	}
	
	public enum EventType {
		Event_Remove_All_Camera
	}
	
	public void onSwapCell(int fromIndex, int toIndex) ;
	public void onPlayReady(int winddex);
	public void onFrameLost(int winddex);
	public void onReceiveData(int winddex, int len);
	public void onResolutionChanged(int winddex, int w, int h);
	public void onControlClick(int winddex, ControlType t);
	public void onSlippingBegin(int windex);
	public void onSlippingEnd(int windex);
	public boolean onDirectionEvent(Direction dir);
	public void onSplitNumber(int winddex, int number, int row, int col);
	public void onSurfaceCreated(CellWindow cellWindow, int windIndex);
	public void onSurfaceChanged(CellWindow cellWindow, int windIndex);
	public void onStreamPlayed(int winddex);
	public void onMoveWindowBegin(int winddex);
	public void onMovingWindow(int winddex, float dx, float dy);
	public boolean onMoveWindowEnd(int winddex, float vx, float vy);
	public void onMaximineWindowSize(int winddex);
	public void onResumeWindowSize(int winddex);
	public boolean onWindowDBClick(int winIndex);
	public boolean onWindowLongPressed(int winIndex);
	public void onWindowSelected(int winIndex);
	public void onWindowUnSelected(int winIndex);
	public void onEZoomBegin(int winIndex);
	public void onEZoomEnd(int winIndex);
	public void onEZooming(int winIndex, float zoom);
	public void onTranslate(int winIndex, float dx, float dy);
	public boolean onTranslateBegin(int winIndex);
	public boolean onTranslateEnd(int winIndex);
	public boolean onWindowLongPressBegin(int windex, Direction dir);
	public boolean onWindowLongPressing(int windex, Direction dir);
	public boolean onWindowLongPressEnd(int windex, Direction dir);
	public void onPTZZoomBegin(int windex);
	public void onPTZZooming(int windex, int direction);
	public void onPTZZoomEnd(int windex, int direction);
	public void onNoMorePage(boolean bTrue);
	public void onPageChange(int windex, int index);
	public void onSnapShotResult(boolean result, int windex);
	public void onNetworkDisconnected(int windex);
	/**
	 * BasePlayer makes at most one call per second per player, with a Calendar built from the
	 * decoded frame's date and time and the window index taken from its BasePlayInfo.
	 */
	public void onPlayerTime(int windex, Calendar time);
	public void onFileTime(int windex, Calendar startTime, Calendar endTime);
	public void onPlayerResult(int windex, int errCode); 
	public void onBadFile(int windex);
	public boolean onEvent(EventType evt, String user, String info);
	public void onRecordStop(int winIndex, int state);
	public void onSelectWinIndexChange(int oldIndex, int newIndex);
	public void onStopTalkResult(int winIndex, int result);
	public void onTalkResult(int winIndex, int result);
	public void onStreamStartRequest(int windex);
	public void onPlayFinished(int windex);
}
