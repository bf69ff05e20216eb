/*
 * Draws a day's time line from three pieces of state: position in seconds from startDate (clamped
 * to 0..86400), scale (clamped to 1..48) and the recorded spans. onDraw centres the position on
 * the red middle line, converting seconds to pixels with width times scale over a day. A
 * horizontal drag moves position the other way by the dragged pixels over pixels per second, and a
 * pinch multiplies the scale; each gesture is reported to the listener. getSeekTime adds position
 * to startDate in seconds since 1970 and timeText formats that value.
 */
package com.mm.android.commonlib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Playback time line of one day. The position (seconds from the start date) sits under the middle
 * mark; recorded spans are filled. Dragging moves the day under the mark, pinching zooms (scale
 * 1 shows the whole day). The listener hears the drag start, each move (with the time text) and
 * the end (as seconds since 1970), and the end of a zoom.
 */
public class DateSeekBar extends View {
    /**
     * start and end are seconds from startDate, the same unit as position.
     */
    public static class ClipRect {
        public final long start;
        public final long end;

        public ClipRect(long start, long end) {
            this.start = start;
            this.end = end;
        }
    }

    public interface OnDateSeekBarChangeListener {
        void onProgressChanged(DateSeekBar dateSeekBar, float cur, float pos);

        void onStartTrackingTouch(DateSeekBar dateSeekBar, float curPos, float scale);

        /**
         * winIndex is passed back unchanged, so the caller can tell which view's drag ended.
         */
        void onStopTrackingTouch(DateSeekBar dateSeekBar, long curSeconds, int winIndex);

        void onStopZoom(DateSeekBar dateSeekBar, float curScale);

        void onChangeTime(DateSeekBar dateSeekBar, String strCurTime, float curPos);
    }

    /**
     * 86400 seconds; position is bounded by it and pixel sizes are derived from it.
     */
    private static final float DAY = 24 * 3600;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<ClipRect> clips = new ArrayList<>();
    private final ScaleGestureDetector zoom;
    private OnDateSeekBarChangeListener listener;
    private Date startDate = new Date();
    private int winIndex;
    private boolean hideDateTime;
    /**
     * At 1 the whole day spans the width; at 48 the width covers 86400 / 48 = 1800 seconds, half
     * an hour.
     */
    private float scale = 1f;
    private float position;
    private float lastX;

    public DateSeekBar(Context context) {
        this(context, null);
    }

    public DateSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        zoom = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Pinch factors multiply the current scale, and setScale keeps the result within 1
                // to 48.
                setScale(scale * detector.getScaleFactor());
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                if (listener != null) listener.onStopZoom(DateSeekBar.this, scale);
            }
        });
    }

    public void setOnSeekBarChangeListener(OnDateSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void setWinIndex(int winIndex) {
        this.winIndex = winIndex;
    }

    public void setStartDate(Date date) {
        startDate = date;
        invalidate();
    }

    public void hideDateTime(boolean hide) {
        hideDateTime = hide;
        invalidate();
    }

    public void setClipRects(List<ClipRect> list) {
        clips.clear();
        // A null list just leaves no spans.
        if (list != null) clips.addAll(list);
        invalidate();
    }

    public void setScale(float scale) {
        this.scale = Math.max(1f, Math.min(48f, scale));
        invalidate();
    }

    public void setProgress(float seconds) {
        // Values outside the day are clamped, so -10 becomes 0 and 90000 becomes 86400.
        position = Math.max(0, Math.min(DAY, seconds));
        invalidate();
    }

    /** The position as seconds since 1970. */
    public long getSeekTime() {
        // startDate in whole seconds plus the position; a start at midnight with position 3600
        // gives one hour after midnight.
        return startDate.getTime() / 1000 + (long) position;
    }

    /** Drops the recorded spans and returns to the start of the day, unzoomed. */
    public void clear() {
        clips.clear();
        position = 0;
        scale = 1f;
        invalidate();
    }

    private String timeText() {
        // A new formatter on each call; with hideDateTime set only the time of day is shown.
        return new SimpleDateFormat(hideDateTime ? "HH:mm:ss" : "yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                .format(new Date(getSeekTime() * 1000));
    }

    private float pixelsPerSecond() {
        // With a width of 1080, scale 1 gives 0.0125 px per second and scale 48 gives 0.6; it is 0
        // before layout.
        return getWidth() * scale / DAY;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float mid = getWidth() / 2f;
        float pps = pixelsPerSecond();
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(0xFF4CAF50);
        for (ClipRect clip : clips) {
            // A span is drawn relative to the middle line: width 1000, scale 1, position 43200 and
            // a span 43200 to 46800 cover x 500 to about 541.7; spans off either edge are drawn
            // outside the canvas.
            canvas.drawRect(mid + (clip.start - position) * pps, 0, mid + (clip.end - position) * pps, getHeight(), paint);
        }
        paint.setColor(Color.RED);
        canvas.drawLine(mid, 0, mid, getHeight(), paint);
        paint.setColor(Color.BLACK);
        paint.setTextSize(getHeight() / 3f);
        // The time text sits in the top left, its size a third of the view height.
        canvas.drawText(timeText(), 4, getHeight() / 3f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        zoom.onTouchEvent(event);
        // During a pinch no drag is handled, and with no listener set, dragging does nothing at
        // all.
        if (zoom.isInProgress() || listener == null) return true;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Drags are measured from the last x, so each move applies only its own delta.
                lastX = event.getX();
                listener.onStartTrackingTouch(this, position, scale);
                break;
            case MotionEvent.ACTION_MOVE:
                float pps = pixelsPerSecond();
                // Dragging right moves to an earlier time: 100 px at 0.5 px per second moves
                // position back 200 seconds. Before layout pps is 0 and the position stays.
                if (pps > 0) setProgress(position - (event.getX() - lastX) / pps);
                lastX = event.getX();
                // The second value is the position as a fraction of the day, 43200 giving 0.5.
                listener.onProgressChanged(this, position, position / DAY);
                listener.onChangeTime(this, timeText(), position);
                break;
            case MotionEvent.ACTION_UP:
            // A cancelled drag is reported like a finished one, with the time reached so far.
            case MotionEvent.ACTION_CANCEL:
                listener.onStopTrackingTouch(this, getSeekTime(), winIndex);
                break;
        }
        return true;
    }
}
