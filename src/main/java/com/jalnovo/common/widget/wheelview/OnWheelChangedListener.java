package com.jalnovo.common.widget.wheelview;

/**
 * Receives current-item changes from either wheel class; implementers must provide both overloads,
 * even if only one wheel type is used.
 */
public interface OnWheelChangedListener {
	/**
	 * Callback method to be invoked when current item changed
	 * @param wheel the wheel view whose state has changed
	 * @param oldValue the old value of current item
	 * @param newValue the new value of current item
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
	
	/**
	 * Same callback for WheelViewThree; the static type of the wheel argument decides which
	 * overload runs.
	 */
	void onChanged(WheelViewThree wheel, int oldValue, int newValue);
}
