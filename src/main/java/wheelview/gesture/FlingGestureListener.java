/*
 * Forwards fling gestures to the wheel: only the vertical velocity goes to scrollBy, and returning
 * true marks the fling as consumed.
 */
package wheelview.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.velvara.ui.wheelview.view.WheelView;

public final class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {

	private final WheelView wheelView;

	public FlingGestureListener(WheelView wheelView) {
		super();
		this.wheelView = wheelView;
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		wheelView.scrollBy(velocityY);
		return true;
	}
}
