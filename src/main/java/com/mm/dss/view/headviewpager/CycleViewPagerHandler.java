/*
 * Handler subclass that only stores the given context and adds no message handling.
 */
package com.mm.dss.view.headviewpager;

import android.content.Context;
import android.os.Handler;

/**
 * Handler for View Circulation
 * 
 */
public class CycleViewPagerHandler extends Handler {
	Context context;
	public CycleViewPagerHandler(Context context) {
		this.context = context;
	}
}
