/*
 * Keeps the wheel's position as initPosition plus a pixel offset totalScrollY, and getCurrentItem
 * and onDraw derive the selected index and the visible rows from that pair. Finger drags change
 * totalScrollY directly in onTouchEvent. A fling or a release hands motion to a FlingTask or
 * ScrollTask built with this view and scheduled on a daemon Timer. Only one task is held, in
 * future, and it is cancelled before another is scheduled. onScrollFinished commits the index and
 * notifies the listener.
 */
package com.velvara.ui.wheelview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

import wheelview.adapter.WheelAdapter;
import wheelview.gesture.FlingGestureListener;
import wheelview.scroll.FlingTask;
import wheelview.scroll.ScrollTask;
import wheelview.scroll.WheelHandler;
import wheelview.text.WheelTextProvider;

/**
 * A vertical wheel of items: the middle row is the selected one. Scrolling and flinging run as
 * timer tasks (wheelview.scroll) that post redraw/finish codes to a WheelHandler.
 */
public class WheelView extends View {

    public enum ScrollMode {
        CLICK, FLING, DAGGLE
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    /**
     * Seven rows are measured, but onDraw paints eight (i runs 0 to 7 inclusive), so the row
     * entering from below while the wheel shifts is also drawn.
     */
    private static final int VISIBLE_ITEMS = 7;

    private final WheelHandler handler = new WheelHandler(this);
    private final GestureDetector gestureDetector;
    /**
     * A daemon timer thread, so pending tasks do not keep the process alive; the tasks run off the
     * main thread.
     */
    private final Timer timer = new Timer("wheel", true);
    private TimerTask future;
    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean loop;
    /**
     * Pixel offset from initPosition; positive values move toward later items.
     */
    private float totalScrollY;
    /**
     * The index shown at offset zero; setAdapter and setCurrentItem reset the offset to zero
     * whenever they set it.
     */
    private int initPosition;
    /**
     * The last committed selection, changed only by setAdapter, setCurrentItem and
     * onScrollFinished.
     */
    private int selectedItem;
    private float itemHeight;
    private float lastY;
    private String label;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new FlingGestureListener(this));
        gestureDetector.setIsLongpressEnabled(false);
        float density = context.getResources().getDisplayMetrics().density;
        setTextSize(16 * density);
        textPaint.setColor(Color.GRAY);
        centerPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextSize(float px) {
        textPaint.setTextSize(px);
        centerPaint.setTextSize(px);
        // Row height is 2.2 times the text size: 16 dp at density 2 gives 32 px text and 70.4 px
        // rows.
        itemHeight = px * 2.2f;
    }

    public void setCenterTextColor(int color) {
        centerPaint.setColor(color);
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCyclic(boolean cyclic) {
        loop = cyclic;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        totalScrollY = 0;
        // Clamps an earlier start index into the new adapter's range; with an empty adapter it
        // becomes 0.
        if (initPosition >= getItemsCount()) {
            initPosition = Math.max(0, getItemsCount() - 1);
        }
        selectedItem = initPosition;
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCurrentItem(int index) {
        cancelFuture();
        // Clamps into [0, count-1]: index 12 with 10 items becomes 9, and with no items any index
        // becomes 0.
        initPosition = Math.max(0, Math.min(index, Math.max(0, getItemsCount() - 1)));
        selectedItem = initPosition;
        totalScrollY = 0;
        invalidate();
    }

    /** The selected index: the row nearest the middle, wrapped into range on a looping wheel. */
    public int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        // Rounds to the nearest row: with rows of 70 px and an offset of 110, 110/70 ≈ 1.57 rounds
        // to 2, so initPosition 3 gives index 5.
        int index = initPosition + Math.round(totalScrollY / itemHeight);
        if (loop) {
            // Double modulo keeps the result non-negative: index -2 with 10 items gives ((-2 % 10)
            // + 10) % 10 = 8.
            index = ((index % count) + count) % count;
        } else {
            index = Math.max(0, Math.min(count - 1, index));
        }
        return index;
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    public boolean isLoop() {
        return loop;
    }

    public float getItemHeight() {
        return itemHeight;
    }

    public int getInitPosition() {
        return initPosition;
    }

    public float getTotalScrollY() {
        return totalScrollY;
    }

    public void setTotalScrollY(float totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    public void cancelFuture() {
        if (future != null) {
            // TimerTask.cancel stops further runs; a run already in progress still completes.
            future.cancel();
            future = null;
        }
    }

    /** Starts a fling with the given vertical speed. */
    public void scrollBy(float velocityY) {
        cancelFuture();
        // The task runs at once and then every 5 ms.
        future = new FlingTask(this, velocityY);
        timer.schedule(future, 0, 5);
    }

    /** Settles on the nearest row. */
    public void smoothScroll(ScrollMode mode) {
        cancelFuture();
        // Offset into the current row, made non-negative: an offset of -30 with 70 px rows gives
        // 40.
        float offset = (totalScrollY % itemHeight + itemHeight) % itemHeight;
        // Past half a row it moves forward to the next boundary, otherwise back to this one. An
        // offset of 40 of 70 gives +30; 20 gives -20. The result is truncated to whole pixels.
        int distance = (int) (offset > itemHeight / 2 ? itemHeight - offset : -offset);
        future = new ScrollTask(this, distance);
        // The settle task runs every 10 ms.
        timer.schedule(future, 0, 10);
    }

    public void onScrollFinished() {
        // Commits the rounded index; this is the only place the listener hears of a change.
        selectedItem = getCurrentItem();
        invalidate();
        if (listener != null) {
            listener.onItemSelected(selectedItem);
        }
    }

    private String textOf(Object item) {
        if (item == null) {
            return "";
        }
        if (item instanceof WheelTextProvider) {
            return ((WheelTextProvider) item).getText();
        }
        if (item instanceof Integer) {
            // Integers get at least two digits: 5 draws as "05", while 123 stays "123".
            return String.format("%02d", (Integer) item);
        }
        return item.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height is always seven rows, whatever the parent's height spec; the width takes the
        // spec's size.
        setMeasuredDimension(width, (int) (itemHeight * VISIBLE_ITEMS));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        // Index of the top drawn row. Example: initPosition 5, offset 100, rows of 70 gives
        // floor(1.43) = 1, so first = 5 + 1 - 3 = 3.
        int first = initPosition + (int) Math.floor(totalScrollY / itemHeight) - VISIBLE_ITEMS / 2;
        // The part of a row already scrolled, in [0, itemHeight) because of floor: an offset of
        // 100 gives 30, and -30 gives 40.
        float shift = totalScrollY - (float) Math.floor(totalScrollY / itemHeight) * itemHeight;
        int current = getCurrentItem();
        for (int i = 0; i <= VISIBLE_ITEMS; i++) {
            int index = first + i;
            if (loop) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            // Row i sits (i - 3) rows from the middle, raised by shift. Continuing the example, i
            // = 3 is index 6, drawn 30 px above the centre, and getCurrentItem also gives 6
            // because 1.43 rounds to 1.
            float y = centerY + (i - VISIBLE_ITEMS / 2) * itemHeight - shift;
            String text = textOf(adapter.getItem(index));
            // The label is appended only to the highlighted row.
            if (index == current && label != null) {
                text = text + label;
            }
            // The baseline is lowered by a third of the text size, so the glyphs sit roughly
            // centred on y.
            canvas.drawText(text, x, y + textPaint.getTextSize() / 3, index == current ? centerPaint : textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the detector reports the event handled, the drag handling below is skipped for that
        // event.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any running fling or settle so the finger takes over.
                cancelFuture();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates; dy is positive when the finger moves up, which scrolls
                // toward later items.
                float dy = lastY - event.getRawY();
                lastY = event.getRawY();
                totalScrollY += dy;
                if (!loop) {
                    // Without looping, the offset is held between the positions that centre the
                    // first and the last item: initPosition 2, 10 items and 70 px rows give -140
                    // and 490.
                    float top = -initPosition * itemHeight;
                    float bottom = (getItemsCount() - 1 - initPosition) * itemHeight;
                    totalScrollY = Math.max(top, Math.min(bottom, totalScrollY));
                }
                invalidate();
                break;
            default:
                // Up, cancel and every other action settle the wheel onto the nearest row.
                smoothScroll(ScrollMode.DAGGLE);
                break;
        }
        return true;
    }
}
