/*
 * Draws a day-long time line with the progress fixed at the centre under a red line. Everything
 * else is placed relative to the progress. toPixel converts seconds from the start date to pixels
 * using pxPerSecond, and the scale multiplies that rate, so scale 2 shows half a day. On touch
 * down the bar records the finger and progress positions. Each move sets the progress from the
 * finger's offset, and lifting reports the absolute time.
 */
package com.mm.dss.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Time line of one day from a start date: recorded spans (ClipRect, seconds from the start) are
 * filled, the progress (seconds from the start) is marked, and a drag moves it; the listener is
 * told where a drag starts, moves and ends (as seconds since 1970 of the new position). The
 * scale widens the visible span (1 = the whole day).
 */
public class DateSeekBar extends View {

	public interface OnDateSeekBarChangeListener {
		void onStartTrackingTouch(DateSeekBar seekBar, float fromX, float y);

		void onProgressChanged(DateSeekBar seekBar, float toX, float y);

		void onStopTrackingTouch(DateSeekBar seekBar, long curSeconds, int winIndex);

		void onStopZoom(DateSeekBar seekBar, float scaleValue);
	}

	/**
	 * 86400 seconds: the whole span at scale 1 and the upper bound of the progress.
	 */
	private static final int DAY_SECONDS = 24 * 60 * 60;

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Holds its own copy of the spans passed in, so later changes to the caller's list are not
	 * drawn.
	 */
	private final List<ClipRect> mClips = new ArrayList<ClipRect>();
	private OnDateSeekBarChangeListener mListener;
	private Date mStartDate = new Date();
	private int mOrientation = LinearLayout.HORIZONTAL;
	private int mFillBgColor = Color.DKGRAY;
	private int mFillColor = Color.GREEN;
	/**
	 * Handed back unchanged in onStopTrackingTouch, so a listener can tell which window the bar
	 * serves.
	 */
	private int mWinIndex;
	private float mScale = 1f;
	private float mProgress;
	private float mDownPos;
	private float mDownProgress;

	public DateSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnSeekBarChangeListener(OnDateSeekBarChangeListener listener) {
		mListener = listener;
	}

	public void setWinIndex(int winIndex) {
		mWinIndex = winIndex;
	}

	public void setStartDate(Date date) {
		mStartDate = date;
		invalidate();
	}

	public void setClipRects(List<ClipRect> clips) {
		mClips.clear();
		if (clips != null) {
			mClips.addAll(clips);
		}
		invalidate();
	}

	public void setScale(float scale) {
		mScale = Math.max(1f, scale);
		invalidate();
	}

	public void setProgress(float seconds) {
		// Clamped to 0..86400, so -50 becomes 0 and 90000 becomes 86400.
		mProgress = Math.max(0, Math.min(DAY_SECONDS, seconds));
		invalidate();
	}

	public void setOrientation(int orientation) {
		mOrientation = orientation;
		invalidate();
	}

	public void setFillBgColor(int color) {
		mFillBgColor = color;
		invalidate();
	}

	public void setFillColor(int color) {
		mFillColor = color;
		invalidate();
	}

	/**
	 * Keeps the start date, orientation, colours and listener.
	 */
	public void clear() {
		mClips.clear();
		mProgress = 0;
		mScale = 1f;
		invalidate();
	}

	private boolean horizontal() {
		return mOrientation == LinearLayout.HORIZONTAL;
	}

	private float length() {
		return horizontal() ? getWidth() : getHeight();
	}

	/** Pixels per second: the visible span is the day divided by the scale, centred on the progress. */
	private float pxPerSecond() {
		// A 720 px bar at scale 1 gives one pixel per 120 s, and at scale 4 one pixel per 30 s.
		// The result is 0 before layout.
		return length() * mScale / DAY_SECONDS;
	}

	private float toPixel(float seconds) {
		// With a 720 px bar, scale 1 and progress 36000, a span starting at 39600 is drawn at 360
		// + 3600/120 = 390.
		return length() / 2 + (seconds - mProgress) * pxPerSecond();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float thick = horizontal() ? getHeight() : getWidth();
		mPaint.setColor(mFillBgColor);
		canvas.drawRect(0, 0, getWidth(), getHeight(), mPaint);
		mPaint.setColor(mFillColor);
		for (ClipRect clip : mClips) {
			float a = toPixel(clip.start);
			float b = toPixel(clip.end);
			if (horizontal()) {
				canvas.drawRect(a, 0, b, thick, mPaint);
			} else {
				canvas.drawRect(0, a, thick, b, mPaint);
			}
		}
		mPaint.setColor(Color.RED);
		float mid = length() / 2;
		if (horizontal()) {
			canvas.drawLine(mid, 0, mid, thick, mPaint);
		} else {
			canvas.drawLine(0, mid, thick, mid, mPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float pos = horizontal() ? event.getX() : event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownPos = pos;
			mDownProgress = mProgress;
			if (mListener != null) {
				mListener.onStartTrackingTouch(this, event.getX(), event.getY());
			}
			return true;
		case MotionEvent.ACTION_MOVE:
			if (pxPerSecond() > 0) {
				// The offset is measured from the touch-down point, not from the last move, so
				// error does not build up. Dragging 60 px right at scale 1 moves progress back
				// 7200 s. The guard avoids dividing by zero before layout.
				setProgress(mDownProgress - (pos - mDownPos) / pxPerSecond());
			}
			if (mListener != null) {
				mListener.onProgressChanged(this, event.getX(), event.getY());
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mListener != null) {
				// The start date's milliseconds become seconds before the progress is added. A
				// cancel reports the same way as a lift.
				mListener.onStopTrackingTouch(this, mStartDate.getTime() / 1000 + (long) mProgress, mWinIndex);
			}
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}
}
