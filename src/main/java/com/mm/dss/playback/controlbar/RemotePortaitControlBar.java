/*
 * Portrait form of RemoteControlBar. It overrides two of the base bar's hooks: it inflates the
 * portrait playback layout into itself and reports no extra width.
 */
package com.mm.dss.playback.controlbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.mm.dss.R;

/**
 * Portrait remote bar built from the play_back_port_ctrl layout; its buttons take no extra width.
 */
public class RemotePortaitControlBar extends RemoteControlBar {

	public RemotePortaitControlBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void inflateLayout() {
		// Passing this as the root makes the layout's views children of the bar.
		LayoutInflater.from(getContext()).inflate(R.layout.play_back_port_ctrl, this);
	}

	@Override
	protected int getExtarWidth() {
		return 0;
	}
}
