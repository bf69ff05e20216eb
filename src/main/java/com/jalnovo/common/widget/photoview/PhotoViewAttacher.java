/*
 * Composes two matrices into the one the view draws with. mBaseMatrix fits the drawable to the
 * view by the chosen scale type and is rebuilt on every layout. mSuppMatrix collects the user's
 * pinch scaling and drags. apply writes base then supp into mDrawMatrix, sets it on the view and
 * tells the listener. After cleanup, apply does nothing and getDisplayRect returns null.
 */
package com.jalnovo.common.widget.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * Makes an ImageView's picture zoomable (pinch, 1x..4x) and movable (drag). The listener is told
 * the picture's on-screen bounds after each change; a tap on the picture is told as fractions
 * (0..1) of its width and height.
 */
public class PhotoViewAttacher implements View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {

	public interface OnMatrixChangedListener {
		void onMatrixChanged(RectF rect);
	}

	public interface OnPhotoTapListener {
		void onPhotoTap(View view, float x, float y);
	}

	private static final float MAX_SCALE = 4f;

	private ImageView mImageView;
	private final Matrix mBaseMatrix = new Matrix();
	/**
	 * Only uniform scales and translations are posted here, so its X scale entry is the zoom level
	 * that currentScale reads.
	 */
	private final Matrix mSuppMatrix = new Matrix();
	private final Matrix mDrawMatrix = new Matrix();
	private final ScaleGestureDetector mScaleDetector;
	private final GestureDetector mGestureDetector;
	private ImageView.ScaleType mScaleType = ImageView.ScaleType.FIT_CENTER;
	private OnMatrixChangedListener mMatrixListener;
	private OnPhotoTapListener mTapListener;

	public PhotoViewAttacher(ImageView imageView) {
		mImageView = imageView;
		// The MATRIX scale type is needed for setImageMatrix to take effect; the attacher's own
		// mScaleType decides the base fit instead.
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		imageView.setOnTouchListener(this);
		// The view has no size until it is laid out, so the base matrix is built in onGlobalLayout
		// rather than here.
		imageView.getViewTreeObserver().addOnGlobalLayoutListener(this);
		mScaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float scale = currentScale();
				float factor = detector.getScaleFactor();
				// The factor is cut so the zoom stays within 1x..4x. At 3x, a factor of 1.5 would
				// give 4.5, so 4/3 is used and the zoom lands on 4.
				if (scale * factor > MAX_SCALE) {
					factor = MAX_SCALE / scale;
				} else if (scale * factor < 1f) {
					factor = 1f / scale;
				}
				mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				apply();
				return true;
			}
		});
		mGestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				// onScroll distances are the previous position minus the current one, so negating
				// them moves the picture with the finger. Nothing keeps the picture inside the
				// view.
				mSuppMatrix.postTranslate(-dx, -dy);
				apply();
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				RectF rect = getDisplayRect();
				if (mTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
					// The tap is reported as a fraction of the picture: with left 100 and width
					// 400, a tap at x 300 gives 0.5. Taps outside the picture, or with no
					// listener, return false.
					mTapListener.onPhotoTap(mImageView, (e.getX() - rect.left) / rect.width(), (e.getY() - rect.top) / rect.height());
					return true;
				}
				return false;
			}
		});
	}

	public void setScaleType(ImageView.ScaleType scaleType) {
		mScaleType = scaleType;
		updateBaseMatrix();
	}

	public void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
		mMatrixListener = listener;
	}

	public void setOnPhotoTapListener(OnPhotoTapListener listener) {
		mTapListener = listener;
	}

	/** Back to the unzoomed, unmoved picture. */
	public void resetMatrix() {
		mSuppMatrix.reset();
		apply();
	}

	/** Detaches from the view. */
	public void cleanup() {
		if (mImageView != null) {
			mImageView.setOnTouchListener(null);
			mImageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			mImageView = null;
		}
	}

	/** The picture's bounds on the screen, or null without a picture. */
	public RectF getDisplayRect() {
		Drawable d = mImageView == null ? null : mImageView.getDrawable();
		if (d == null) {
			return null;
		}
		RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		mDrawMatrix.mapRect(rect);
		return rect;
	}

	private float currentScale() {
		float[] v = new float[9];
		mSuppMatrix.getValues(v);
		return v[Matrix.MSCALE_X];
	}

	private void updateBaseMatrix() {
		Drawable d = mImageView == null ? null : mImageView.getDrawable();
		// Skipped without a drawable or before the view has a width; the next layout tries again.
		if (d == null || mImageView.getWidth() == 0) {
			return;
		}
		RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		RectF dst = new RectF(0, 0, mImageView.getWidth(), mImageView.getHeight());
		mBaseMatrix.reset();
		// FIT_START, FIT_END and FIT_XY map to the matching ScaleToFit; every other type,
		// CENTER_CROP included, is fitted centred.
		Matrix.ScaleToFit fit = mScaleType == ImageView.ScaleType.FIT_START ? Matrix.ScaleToFit.START
				: mScaleType == ImageView.ScaleType.FIT_END ? Matrix.ScaleToFit.END
				: mScaleType == ImageView.ScaleType.FIT_XY ? Matrix.ScaleToFit.FILL : Matrix.ScaleToFit.CENTER;
		mBaseMatrix.setRectToRect(src, dst, fit);
		apply();
	}

	private void apply() {
		if (mImageView == null) {
			return;
		}
		// Rebuilt each time so the fit comes first and the user's zoom and pan are applied after
		// it, in view coordinates.
		mDrawMatrix.set(mBaseMatrix);
		mDrawMatrix.postConcat(mSuppMatrix);
		mImageView.setImageMatrix(mDrawMatrix);
		RectF rect = getDisplayRect();
		if (mMatrixListener != null && rect != null) {
			mMatrixListener.onMatrixChanged(rect);
		}
	}

	@Override
	public void onGlobalLayout() {
		updateBaseMatrix();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		mScaleDetector.onTouchEvent(event);
		mGestureDetector.onTouchEvent(event);
		// Returning true claims every touch for this view, so both detectors see whole gestures.
		return true;
	}
}
