/*
 * An ImageView that pinch-zooms and drags its image through matrix transforms. On the first touch
 * it switches to matrix scaling and saves the current image matrix as the baseline, and every
 * later scale and edge check compares against that baseline. A finger that lands on an unzoomed
 * image puts the view in a paging state where it reports it cannot scroll horizontally. On a
 * zoomed image a single finger drags within bounds, and a second finger more than 10 px away
 * starts a zoom capped at four times the baseline scale.
 */
package com.mm.dss.localfile.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private static final int PAGE = 3;

    /**
     * The cap is relative to the baseline scale, not an absolute scale.
     */
    private static final float MAX_SCALE = 4;

    private Matrix mCurrentMatrix;
    private PointF mStartPoint;
    private PointF mMidPoint;
    private float mStartDis;
    private float mEndDis;

    /**
     * Holds one of NONE, DRAG, ZOOM or PAGE; it is set on down and pointer-down and reset to NONE
     * on up.
     */
    private int mState;

    private boolean isFirstTouch;

    /**
     * These arrays hold the nine Matrix values: index 0 and 4 are the x and y scale, and index 2
     * and 5 are the x and y translation.
     */
    private Matrix mSavedMatrix;
    private float[] mCurrentValues;
    private float[] mSavedValues;

    boolean mCanScroll = true;;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        reset();
    }

    private void reset() {
        mState = NONE;
        mStartPoint = new PointF();
        mMidPoint = new PointF();
        mCurrentMatrix = new Matrix();
        mSavedMatrix = new Matrix();
        mCurrentValues = new float[9];
        mSavedValues = new float[9];
        isFirstTouch = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
            if (isFirstTouch) {
                // MATRIX scale type is needed for setImageMatrix to take effect. The matrix read
                // here becomes the baseline for the zoom cap, the snap-back and the drag bounds.
                setScaleType(ScaleType.MATRIX);
                mSavedMatrix.set(getImageMatrix());
                mSavedMatrix.getValues(mSavedValues);
                isFirstTouch = false;
            }
            mCurrentMatrix.set(getImageMatrix());
            mStartPoint.set(event.getX(), event.getY());
            mCurrentMatrix.getValues(mCurrentValues);
            // This is an exact float compare. It still works after a snap-back, because that sets
            // the saved matrix itself.
            if (mCurrentValues[0] != mSavedValues[0]) {
                mState = DRAG;
            } else {
                mState = PAGE;
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_POINTER_UP:
            if (mState == DRAG) {
                // do nothing;
            } else if (mState == ZOOM) {
                mCurrentMatrix.getValues(mCurrentValues);
                // If the image was zoomed out below the baseline it snaps back. The current matrix
                // is then re-read from the view, and handleDrag(0, 0) pulls any edge gap closed.
                if (mCurrentValues[0] < mSavedValues[0]) {
                    setImageMatrix(mSavedMatrix);
                }
                mCurrentMatrix.set(getImageMatrix());
                handleDrag(0, 0);
            } else if (mState == PAGE) {
                // do nothing
            }
            mState = NONE;
            break;
        case MotionEvent.ACTION_MOVE:
            switch (mState) {
            case DRAG:
                // The start point is reset after each move, so dx and dy are deltas since the
                // previous event rather than since the down.
                float dx = event.getX() - mStartPoint.x; // 得到x轴的移动距离
                float dy = event.getY() - mStartPoint.y; // 得到y轴的移动距离
                handleDrag(dx, dy);
                mStartPoint.set(event.getX(), event.getY());
                break;
            case ZOOM:
                zoom(event);
                break;
            }
            break;
        case MotionEvent.ACTION_POINTER_DOWN:
            // Below the 10 px spacing the state stays whatever the down set, DRAG or PAGE.
            mStartDis = distance(event);
            if (mStartDis > 10f) { // 避免和双击冲突,大于10f才算一次拖拉,未触发拖拉事件
                mState = ZOOM;
            }
            break;

        }
        // Every event is consumed, so a parent only gets the gesture by intercepting it.
        return true;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // This returns false only in PAGE, which lasts from a down on an unzoomed image until up.
        // A parent such as ViewPager asks this before taking a horizontal swipe, so while dragging
        // or zooming it leaves the gesture to this view.
        return mState != PAGE;
    };

    /**
     * 缩放
     */
    private boolean zoom(MotionEvent event) {
        if (event.getPointerCount() < 2) {
            // With one finger left the state drops to NONE, and further moves are ignored until
            // the next down.
            mState = NONE;
            return false;
        }
        setmidPoint(event);
        mEndDis = distance(event);
        if (mEndDis > 10f) {
            // The step is incremental because mStartDis advances after each applied step: spacing
            // 100 to 120 scales by 1.2. When the cap is reached, the step is undone by re-reading
            // the view's matrix, and mStartDis stays put.
            float scale = mEndDis / mStartDis;
            mCurrentMatrix.postScale(scale, scale, mMidPoint.x, mMidPoint.y);
            mCurrentMatrix.getValues(mCurrentValues);
            if (mCurrentValues[0] < mSavedValues[0] * MAX_SCALE) {
                setImageMatrix(mCurrentMatrix);
                mStartDis = mEndDis;
            } else {
                mCurrentMatrix.set(getImageMatrix());
            }
        }
        return true;
    }

    /**
     * 处理拖动，如果可见区域没有不合理的空白出现,仅处理该方向偏移
     */
    private boolean handleDrag(float dx, float dy) {
        mCurrentMatrix.getValues(mCurrentValues);
        float moveLeftDistance = mSavedValues[2] - mCurrentValues[2];
        // The left edge may not move right of the baseline left edge. With baseline translation 0
        // and current translation -50, dx is limited to 50.
        if (dx > moveLeftDistance) { // 如果移动距离大于左边放缩后差值,那么移动距离dx设置为该差值
            dx = moveLeftDistance;
        }

        // This keeps the scaled right edge at or beyond width minus the baseline translation. For
        // example, width 1080, scaled width 2160, baseline 0 and current -500 give -580, so dx
        // cannot go below -580. It is checked after the left bound, so it prevails when the two
        // conflict.
        float moveRightDistance = getWidth()
                - getDrawable().getIntrinsicWidth() * mCurrentValues[0]
                - mSavedValues[2] - mCurrentValues[2];
        if (dx < moveRightDistance) { // 如果移动距离小于右边放缩后差值,那么移动距离dx设置为该差值
            dx = moveRightDistance;
        }

        mCurrentMatrix.getValues(mCurrentValues);
        float moveUpDistance = mSavedValues[5] - mCurrentValues[5];
        if (dy > moveUpDistance) { // 如果移动距离大于上边放缩后差值,那么移动距离dy设置为该差值
            dy = moveUpDistance;
        }

        // The same bounds as for x, applied vertically using the y scale and y translation.
        float moveDownDistance = getHeight()
                - getDrawable().getIntrinsicHeight() * mCurrentValues[4]
                - mSavedValues[5] - mCurrentValues[5];
        if (dy < moveDownDistance) { // 如果移动距离小于下边放缩后差值,那么移动距离dy设置为该差值
            dy = moveDownDistance;
        }

        // The translation is applied after the current scale, so dx and dy stay in screen pixels.
        mCurrentMatrix.postTranslate(dx, dy); // 移动
        setImageMatrix(mCurrentMatrix);
        return true;
    }

    // 计算两个触摸点的中点
    private void setmidPoint(MotionEvent event) {
        // Only the first two pointers are used; any further fingers are ignored.
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        mMidPoint.set(x / 2, y / 2); // 得到中点
    }

    // 计算两个触摸点之间的距离
    private float distance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return FloatMath.sqrt(x * x + y * y);
    }
}
