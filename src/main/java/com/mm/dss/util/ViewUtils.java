/*
 * Shows or hides a view, either at once or after a 300 ms fade from opaque to transparent.
 */
package com.mm.dss.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * View visibility helpers.
 */
public class ViewUtils {

	public static void setGone(View view, boolean gone) {
		// A null view is ignored.
		if (view != null) {
			view.setVisibility(gone ? View.GONE : View.VISIBLE);
		}
	}

	/**
	 * Fades the view out, then hides it.
	 */
	public static void animateToHide(final View view) {
		AlphaAnimation fade = new AlphaAnimation(1f, 0f);
		fade.setDuration(300);
		fade.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The view stays visible while it fades and turns GONE only at the end. The fade
				// keeps no last frame, so without this the view would snap back to opaque.
				view.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		view.startAnimation(fade);
	}
}
