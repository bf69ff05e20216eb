/*
 * Landscape remote control bar that inflates its own layout and sizes its extra width from the
 * visible buttons.
 */
package com.mm.dss.playback.controlbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.jalnovo.common.utils.DisplayUtil;
import com.mm.dss.R;

public class RemoteLandControlBar extends RemoteControlBar {

	public RemoteLandControlBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void autoHide(boolean autoHide, long delay) {

	}

	@Override
	protected void inflateLayout() {
		LayoutInflater.from(getContext()).inflate(R.layout.play_back_land_ctrl,
				this);
	}

	@Override
	protected int getExtarWidth() {
		float density = DisplayUtil.getScreenDensity(getContext());

		int count = getBtnCount();

		int btnWidth = 65;

		// Allows 65 density-scaled pixels per visible button; for example density 2 with three
		// buttons gives 390.
		int extraWidth = (int) (density * btnWidth * count);

		return extraWidth;
	}

}
