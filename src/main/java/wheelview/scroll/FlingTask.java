/*
 * Timer task that slows a fling step by step. Each run lowers totalScrollY by velocity/100,
 * reduces the velocity's magnitude by 20 and posts 1000 to redraw. Once the magnitude is 20 or
 * less it cancels and posts 2000, so the handler starts a fling-mode smooth scroll.
 */
package wheelview.scroll;

import com.velvara.ui.wheelview.view.WheelView;

import java.util.TimerTask;

public final class FlingTask extends TimerTask {

	private float currentVelocity;
	private final float velocity;
	private final WheelView wheelView;
	
	public FlingTask(WheelView wheelView, float velocityY) {
		super();
		this.wheelView = wheelView;
		this.velocity = velocityY;
		// Integer.MAX_VALUE marks that the first run has not yet clamped the velocity.
		this.currentVelocity = Integer.MAX_VALUE;
	}

	@Override
	public final void run() {
		if (currentVelocity == Integer.MAX_VALUE) {
			// The starting velocity is clamped to ±2000; for example, -3500 becomes -2000.
			if (Math.abs(velocity) > 2000F) {
				if (velocity > 0.0F) {
					currentVelocity = 2000F;
				} else {
					currentVelocity = -2000F;
				}
			} else {
				currentVelocity = velocity;
			}
		}
		if (Math.abs(currentVelocity) >= 0.0F && Math.abs(currentVelocity) <= 20F) {
			wheelView.cancelFuture();
			wheelView.getHandler().sendEmptyMessage(2000);
			return;
		}
		// Example: a velocity of 2000 lowers totalScrollY by 20, then 1980 lowers it by 19. A
		// start at 2000 moves on 99 runs before the velocity reaches 20.
		int offset = (int) (currentVelocity / 100F);
		wheelView.setTotalScrollY(wheelView.getTotalScrollY() - offset);
		if (!wheelView.isLoop()) {
			float itemHeight = wheelView.getItemHeight();
			float top = (-wheelView.getInitPosition()) * itemHeight;
			float bottom = (wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;
			// Within a quarter item of either end, that limit becomes the position before this
			// step. When the clamp below applies, the velocity is set to ±40, which decays to ±20
			// and stops on the next run.
			if (wheelView.getTotalScrollY() - itemHeight * 0.25D < top) {
				top = wheelView.getTotalScrollY() + offset;
			} else if (wheelView.getTotalScrollY() + itemHeight * 0.25D > bottom) {
				bottom = wheelView.getTotalScrollY() + offset;
			}

			if (wheelView.getTotalScrollY() <= top) {
				currentVelocity = (float) 40;
				wheelView.setTotalScrollY((int) top);
			} else if (wheelView.getTotalScrollY() >= bottom) {
				wheelView.setTotalScrollY((int) bottom);
				currentVelocity = (float) -40;
			}
		}
		if (currentVelocity < 0.0F) {
			currentVelocity = currentVelocity + (float) 20;
		} else {
			currentVelocity = currentVelocity - (float) 20;
		}
		wheelView.getHandler().sendEmptyMessage(1000);
	}
}
