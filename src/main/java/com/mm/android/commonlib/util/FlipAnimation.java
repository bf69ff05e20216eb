package com.mm.android.commonlib.util;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;


public class FlipAnimation extends Animation {
	private Camera camera = new Camera();

	private final float pivotX;
	private final float pivotY;
	private final boolean reverse;
	private FlipListener listener;

	/**
	 * Lasts 800 ms unless setDuration is called later. pivotX and pivotY are the rotation centre
	 * in the view's own coordinates.
	 */
	public FlipAnimation(float pivotX, float pivotY, boolean reverse) {
		this.pivotX = pivotX;
		this.pivotY = pivotY;
		this.reverse = reverse;
		setDuration(800);
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		if (listener != null) {
			listener.onProgress(interpolatedTime);
		}
		// With reverse the angle runs from 0 to 180 degrees, otherwise from 360 down to 180.
		float degrees = reverse ? (0 + (180 - 0) * interpolatedTime)
				: (reverse ? (0 + (0 - 0) * interpolatedTime) : (360 + (180 - 360) * interpolatedTime));
		// After the halfway point, flip the angle so the back side is shown the right way round
		float rDegrees = (interpolatedTime > 0.5f ? degrees - 180 : degrees);

		// Push the view away from the camera most strongly at mid-flip
		float depth = 310 * (0.5f - Math.abs(interpolatedTime - 0.5f));
		// Depth peaks at 310 * 0.5 = 155 when t = 0.5 and is 0 at both ends.
		Matrix matrix = t.getMatrix();
		camera.save();
		camera.translate(0, 0, depth);
		camera.rotateY(rDegrees);
		camera.getMatrix(matrix);
		camera.restore();
		// Shifting the pivot to the origin and back makes the flip turn about the pivot, not the
		// top-left corner.
		matrix.preTranslate(-pivotX, -pivotY);
		matrix.postTranslate(pivotX, pivotY);
	}

	@Override
	public void initialize(int width, int height, int parentWidth,
			int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		// A fresh camera for each run; the field's own one serves a run that asks for
		// transformations without initializing first.
		camera = new Camera();
	}

	public interface FlipListener {
		public void onProgress(float progress);
	}

}
