package com.jalnovo.common.widget.wheelview;

/**
 * 滚动监听器
 * 
 */
public interface OnWheelScrollListener {
	/**
	 * 滚动开始时，触发
	 * @param wheel the wheel view
	 */
	void onScrollingStarted(WheelView wheel);
	
	/**
	 * 滚动结束时，触发
	 * @param wheel the wheel view
	 */
	void onScrollingFinished(WheelView wheel);
	
	
	
	/**
	 * Overloads for WheelViewThree; every implementer must handle both wheel classes' start and
	 * finish events.
	 */
	void onScrollingStarted(WheelViewThree wheel);
	
	/**
	 * 滚动结束时，触发
	 * @param wheel the wheel view
	 */
	void onScrollingFinished(WheelViewThree wheel);
}
