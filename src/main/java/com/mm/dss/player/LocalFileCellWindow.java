/*
 * Cell window that plays a local file: the sound, record and talk buttons are hidden, and play
 * swaps in a LocalFilePlayer and titles the bar with the file path.
 */
package com.mm.dss.player;

import android.content.Context;
import android.graphics.Color;

public class LocalFileCellWindow extends CellWindow {

	public LocalFileCellWindow(Context context) {
		super(context);
		setToolbarBtnVisible(CellWindowBar.SOUND_BTN_ID, false);
		setToolbarBtnVisible(CellWindowBar.RECORD_BTN_ID, false);
		setToolbarBtnVisible(CellWindowBar.TALK_BTN_ID, false);
	}
	
	@Override
	public void play(BasePlayInfo playInfo) {
		if (isPlaying()) {
			close();
		}
		
		mPlayInfo = playInfo;
		// playInfo must be a LocalFilePlayInfo; any other BasePlayInfo fails this cast.
		mPlayer = new LocalFilePlayer((LocalFilePlayInfo) playInfo,
				mPlaySurface, mWindowListener);
		Runnable run = new Runnable() {

			@Override
			public void run() {
				mPlaySurface.setBackgroundColor(Color.TRANSPARENT);
				if (mPlayer.play()) {
					// The open button is hidden only when play() reports success.
					hideOpenBtn();
				}
			}
		};
		
		// start now if the surface exists, otherwise once it is created
		if (mIsSurfaceCreated ) {
			run.run();
		} else {
			mDelayPlay = run;
		}
		mBar.setTile(((LocalFilePlayInfo) playInfo).strFilePath);
	}
}
