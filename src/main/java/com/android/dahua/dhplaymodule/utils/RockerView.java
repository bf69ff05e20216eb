/*
 * Draws a round pad with a knob that follows the finger, and turns each touch position into a
 * direction relative to the view centre. A press calls onStart, each move is classified by
 * directionOf and possibly reported through onDirection, and release or cancel recentres the knob
 * and calls onFinish. The direction mode sets 4 or 8 sectors; the callback mode decides whether
 * repeated moves in one direction are reported.
 */
package com.android.dahua.dhplaymodule.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A joystick for PTZ: dragging the knob reports the direction (4 or 8 ways), and when the drag
 * starts and ends.
 */
public class RockerView extends View {
    public enum Direction {
        DIRECTION_LEFT, DIRECTION_RIGHT, DIRECTION_UP, DIRECTION_DOWN,
        DIRECTION_UP_LEFT, DIRECTION_UP_RIGHT, DIRECTION_DOWN_LEFT, DIRECTION_DOWN_RIGHT, DIRECTION_CENTER
    }

    public enum DirectionMode {
        DIRECTION_4_ROTATE_0, DIRECTION_8
    }

    /** MOVE reports every move; STATE_CHANGE only when the direction changes. */
    public enum CallBackMode {
        CALL_BACK_MODE_MOVE, CALL_BACK_MODE_STATE_CHANGE
    }

    public interface OnShakeListener {
        void onStart();

        void onDirection(Direction direction);

        void onFinish();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CallBackMode callBackMode = CallBackMode.CALL_BACK_MODE_MOVE;
    private DirectionMode directionMode = DirectionMode.DIRECTION_8;
    private OnShakeListener listener;
    /**
     * Last classified direction; it is reset to centre on press and release, so the first
     * direction of each drag is always reported.
     */
    private Direction last = Direction.DIRECTION_CENTER;
    /**
     * -1 marks no drag, and onDraw then puts the knob in the centre.
     */
    private float knobX = -1;
    private float knobY = -1;

    public RockerView(Context context) {
        super(context);
    }

    public RockerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallBackMode(CallBackMode mode) {
        this.callBackMode = mode;
    }

    public void setOnShakeListener(DirectionMode mode, OnShakeListener listener) {
        this.directionMode = mode;
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last = Direction.DIRECTION_CENTER;
                if (listener != null) {
                    listener.onStart();
                }
                move(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                move(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                knobX = knobY = -1;
                invalidate();
                last = Direction.DIRECTION_CENTER;
                if (listener != null) {
                    listener.onFinish();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void move(float x, float y) {
        knobX = x;
        knobY = y;
        invalidate();
        // Offsets are measured from the view centre, not from the press point.
        Direction d = directionOf(x - getWidth() / 2f, y - getHeight() / 2f);
        // Centre is never reported; in STATE_CHANGE mode a direction is reported only when it
        // differs from the previous sample.
        if (listener != null && d != Direction.DIRECTION_CENTER
                && (callBackMode == CallBackMode.CALL_BACK_MODE_MOVE || d != last)) {
            listener.onDirection(d);
        }
        // Stored even for centre, so going back to centre and out to the same direction reports
        // that direction again.
        last = d;
    }

    /** The direction of a drag from the centre; small drags count as centre. */
    Direction directionOf(float dx, float dy) {
        // A drag shorter than an eighth of the smaller side counts as centre; for a 200 by 200
        // view that is 25 pixels.
        float dead = Math.min(getWidth(), getHeight()) / 8f;
        if (Math.hypot(dx, dy) < dead) {
            return Direction.DIRECTION_CENTER;
        }
        // dy is negated because screen y grows downward, so angles run counter-clockwise from the
        // right, with up at 90, and end up in 0 to 360.
        double angle = Math.toDegrees(Math.atan2(-dy, dx));
        if (angle < 0) {
            angle += 360;
        }
        if (directionMode == DirectionMode.DIRECTION_4_ROTATE_0) {
            // Adding 45 makes right cover 315 to 45 degrees. A drag of dx 30, dy -30 gives 45
            // degrees; (45+45)/90 = 1, so UP.
            int sector = (int) (((angle + 45) % 360) / 90);
            return new Direction[]{Direction.DIRECTION_RIGHT, Direction.DIRECTION_UP, Direction.DIRECTION_LEFT, Direction.DIRECTION_DOWN}[sector];
        }
        // The same drag in 8-way mode gives (45+22.5)/45 = 1.5, truncated to 1, so UP_RIGHT.
        int sector = (int) (((angle + 22.5) % 360) / 45);
        return new Direction[]{Direction.DIRECTION_RIGHT, Direction.DIRECTION_UP_RIGHT, Direction.DIRECTION_UP,
                Direction.DIRECTION_UP_LEFT, Direction.DIRECTION_LEFT, Direction.DIRECTION_DOWN_LEFT,
                Direction.DIRECTION_DOWN, Direction.DIRECTION_DOWN_RIGHT}[sector];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The pad's radius is half the smaller side; the knob has a third of that radius.
        float r = Math.min(cx, cy);
        paint.setColor(0x33000000);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(knobX < 0 ? cx : knobX, knobY < 0 ? cy : knobY, r / 3, paint);
    }
}
