/*
 * Carries out the timer tasks' requests on the handler's thread: 1000 redraws, 2000 starts a
 * fling-mode smooth scroll and 3000 reports that scrolling finished. Any other code is ignored.
 */
package wheelview.scroll;

import android.os.Handler;
import android.os.Message;

import com.velvara.ui.wheelview.view.WheelView;

public final class WheelHandler extends Handler {

	private final WheelView wheelView;
	
	/**
	 * The no-argument Handler constructor binds this handler to the Looper of the thread that
	 * creates it.
	 */
	public WheelHandler(WheelView views) {
		this.wheelView = views;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 1000:
			wheelView.invalidate();
			break;

		case 2000:
			wheelView.smoothScroll(WheelView.ScrollMode.FLING);
			break;

		case 3000:
			wheelView.onScrollFinished();
			break;
		}
	}
}
