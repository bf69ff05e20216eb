/*
 * Draws an ImageView's picture through three matrices: baseMatrix fits the drawable into the view
 * by scaleType, suppMatrix holds the user's zoom and pan, and drawMatrix is base followed by supp.
 * Touches go first to a scale detector and, when no pinch is running, to a gesture detector whose
 * tap, double-tap, scroll and long-press handlers change suppMatrix or report to listeners. Every
 * change ends in apply, which pushes drawMatrix to the view and reports the displayed rectangle
 * when it moved. update rebuilds baseMatrix on layout changes, new drawables and scale-type
 * changes.
 */
package com.mm.android.commonlib.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AlertDialog;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Pinch zoom, double-tap zoom and drag for the picture of an ImageView. A tap on the picture is
 * reported with its place as fractions of the picture, a tap beside it with view coordinates; a
 * long press offers the menu (0: back, 1: reload).
 */
public class PhotoViewController implements View.OnTouchListener {
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    public interface ViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    public interface MenuListener {
        void onMenuSelected(int type);
    }

    /** Told the picture's displayed rectangle (view coordinates) whenever it moves or scales. */
    public interface OnMatrixChangedListener {
        void onMatrixChanged(RectF rect);
    }

    private final ImageView imageView;
    /**
     * Fit of the drawable into the view, rebuilt by update; identity until the view has a size.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * Zoom and pan by the user relative to the fitted picture; its x scale is what getScale
     * reports.
     */
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
    /**
     * Default double-tap steps: 1 to 1.75 to 3 and back to 1.
     */
    private float mediumScale = 1.75f;
    private float maximumScale = 3.0f;
    private OnPhotoTapListener photoTapListener;
    private ViewTapListener viewTapListener;
    private MenuListener menuListener;
    private OnMatrixChangedListener matrixListener;
    /**
     * Last rectangle sent to the matrix listener; starts empty so the first real rectangle is
     * always reported.
     */
    private final RectF reportedRect = new RectF();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    public PhotoViewController(ImageView imageView) {
        this.imageView = imageView;
        // setImageMatrix takes effect only under the MATRIX scale type, so the wanted fit is kept
        // in scaleType and applied through baseMatrix instead.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        // A size change alters the fit, so baseMatrix is recomputed on every layout change.
        imageView.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> update());
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                // Cycles through the steps: below medium goes to medium, below maximum goes to
                // maximum, otherwise back to 1. At scale 2 the target is 3 and the factor 1.5,
                // centred on the tap.
                float target = scale < mediumScale ? mediumScale : (scale < maximumScale ? maximumScale : 1f);
                zoomBy(target / scale, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // The scroll distances are the last position minus the new one, so they are
                // negated to move the picture with the finger.
                suppMatrix.postTranslate(-dx, -dy);
                apply();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                showMenu();
            }
        });
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        // Before the first layout the view has no size, so this leaves baseMatrix as identity
        // until the layout listener fires.
        update();
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        update();
    }

    public void setMediumScale(float mediumScale) {
        this.mediumScale = mediumScale;
    }

    public void setMaximumScale(float maximumScale) {
        this.maximumScale = maximumScale;
    }

    public void setPhotoTapListener(OnPhotoTapListener listener) {
        this.photoTapListener = listener;
    }

    public void setViewTapListener(ViewTapListener listener) {
        this.viewTapListener = listener;
    }

    public void setMenuListener(MenuListener listener) {
        this.menuListener = listener;
    }

    public void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
        this.matrixListener = listener;
        // Applied at once so a new listener hears the current rectangle if it differs from the
        // last one reported.
        apply();
    }

    /** Back to the unzoomed picture. */
    public void reset() {
        suppMatrix.reset();
        update();
    }

    /** Stops gestures in progress: the current one is cancelled. */
    public void pause() {
        // A cancel event ends a pending tap, long press or scroll in the gesture detector; the
        // scale detector is not given it.
        MotionEvent cancel = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0);
        gestureDetector.onTouchEvent(cancel);
        cancel.recycle();
    }

    public float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        // Only suppMatrix is read, so 1 means the fitted, unzoomed picture whatever the fit scale
        // is.
        return values[Matrix.MSCALE_X];
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Taps and drags are ignored while a pinch runs, so the two gestures do not both move the
        // picture.
        if (!scaleDetector.isInProgress()) gestureDetector.onTouchEvent(event);
        // Always consuming keeps the whole touch stream coming to the detectors.
        return true;
    }

    private void zoomBy(float factor, float x, float y) {
        float target = getScale() * factor;
        // Clamps the result to the range 1 to maximumScale. At scale 2.5 a factor of 1.5 would
        // give 3.75, so the factor becomes 3 / 2.5 = 1.2; at 1.2 a factor of 0.5 becomes 1 / 1.2.
        if (target < 1f) factor = 1f / getScale();
        else if (target > maximumScale) factor = maximumScale / getScale();
        suppMatrix.postScale(factor, factor, x, y);
        apply();
    }

    private void onTap(float x, float y) {
        RectF rect = getDisplayRect();
        if (rect != null && rect.contains(x, y)) {
            if (photoTapListener != null) {
                // Reports the place as fractions of the displayed picture: with left 100, width
                // 400 and a tap at x 300, x is 0.5.
                photoTapListener.onPhotoTap(imageView, (x - rect.left) / rect.width(), (y - rect.top) / rect.height());
            }
        } else if (viewTapListener != null) {
            // Also reached when there is no drawable, because the rectangle is null then.
            viewTapListener.onViewTap(imageView, x, y);
        }
    }

    private void showMenu() {
        if (menuListener == null) return;
        new AlertDialog.Builder(imageView.getContext())
                .setItems(new String[]{"Back", "Reload"}, (dialog, which) -> menuListener.onMenuSelected(which))
                .show();
    }

    private RectF getDisplayRect() {
        Drawable d = imageView.getDrawable();
        if (d == null) return null;
        // The drawable's own size, mapped through drawMatrix to where it is drawn in the view now.
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.mapRect(rect);
        return rect;
    }

    private void update() {
        Drawable d = imageView.getDrawable();
        baseMatrix.reset();
        int vw = imageView.getWidth(), vh = imageView.getHeight();
        // Leaves baseMatrix as identity when the view is not laid out yet or the drawable has no
        // positive intrinsic size.
        if (d != null && vw > 0 && vh > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, vw, vh);
            // FIT_XY stretches, FIT_START and FIT_END align to a side, and every other scale type
            // is treated as a centred fit.
            Matrix.ScaleToFit fit = scaleType == ImageView.ScaleType.FIT_XY ? Matrix.ScaleToFit.FILL
                    : scaleType == ImageView.ScaleType.FIT_START ? Matrix.ScaleToFit.START
                    : scaleType == ImageView.ScaleType.FIT_END ? Matrix.ScaleToFit.END : Matrix.ScaleToFit.CENTER;
            baseMatrix.setRectToRect(src, dst, fit);
        }
        apply();
    }

    private void apply() {
        drawMatrix.set(baseMatrix);
        // Order matters: the user's zoom and pan are applied after the fit, so they act in view
        // coordinates.
        drawMatrix.postConcat(suppMatrix);
        imageView.setImageMatrix(drawMatrix);
        RectF rect = getDisplayRect();
        if (matrixListener != null && rect != null && !rect.equals(reportedRect)) {
            // reportedRect is a copy, so a listener changing the rectangle it receives does not
            // affect the next comparison.
            reportedRect.set(rect);
            matrixListener.onMatrixChanged(rect);
        }
    }
}
