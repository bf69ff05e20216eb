/*
 * Timer task that eases the wheel by startValue pixels. Each run adds a tenth of the remaining
 * distance, at least ±1, to totalScrollY and posts 1000 to redraw. When one pixel or less remains,
 * or a non-looping wheel would reach an end, it cancels and posts 3000.
 */
package wheelview.scroll;

import com.velvara.ui.wheelview.view.WheelView;

import java.util.TimerTask;

public final class ScrollTask extends TimerTask {

	private int startValue;
	private final WheelView wheelView;
	private int remainingSteps;
	private int step;
	
	public ScrollTask(WheelView wheelView, int startValue) {
		super();
		this.wheelView = wheelView;
		this.startValue = startValue;
		this.remainingSteps = Integer.MAX_VALUE;
		this.step = 0;
	}

	@Override
	public final void run() {
		if (remainingSteps == Integer.MAX_VALUE) {
			remainingSteps = startValue;
		}
		// Example: 50 remaining gives steps 5, 4, 4, 3 and so on. Truncation toward zero turns
		// small remainders into 0, hence the ±1 floor.
		step = (int) ((float) remainingSteps * 0.1F);
		if (step == 0) {
			if (remainingSteps < 0) {
				step = -1;
			} else {
				step = 1;
			}
		}
		if (Math.abs(remainingSteps) <= 1) {
			wheelView.cancelFuture();
			wheelView.getHandler().sendEmptyMessage(3000);
			return;
		}
		wheelView.setTotalScrollY(wheelView.getTotalScrollY() + step);
		if (!wheelView.isLoop()) {
			float itemHeight = wheelView.getItemHeight();
			float top = (-wheelView.getInitPosition()) * itemHeight;
			float bottom = (wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;

			if (wheelView.getTotalScrollY() <= top || wheelView.getTotalScrollY() >= bottom) {
				// The step that reached the end is undone before finishing.
				wheelView.setTotalScrollY(wheelView.getTotalScrollY() - step);
				wheelView.cancelFuture();
				wheelView.getHandler().sendEmptyMessage(3000);
				return;
			}
		}
		wheelView.getHandler().sendEmptyMessage(1000);
		remainingSteps -= step;
	}
}
