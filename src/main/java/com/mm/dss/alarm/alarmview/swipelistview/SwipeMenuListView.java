/*
 * Intercepts touch events before ListView handles them, to drag a row's horizontal scroll offset.
 * The row's menu is laid out just past its right edge, so scrolling the row right by up to the
 * menu's width slides the menu into view. Each adapter view is wrapped in a MenuRow by
 * MenuAdapter. The fields touchedRow, startScroll, swiping and swallowing describe the current
 * gesture and are reset on every ACTION_DOWN. openRow persists across gestures.
 */
package com.mm.dss.alarm.alarmview.swipelistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import java.util.List;

/**
 * A list whose rows slide left under the finger to show the buttons of their swipe menu (built by
 * the SwipeMenuCreator for each row). A row opens when slid past half its menu, else it closes; one
 * row is open at a time, and a touch elsewhere closes it. A tap on a button reports the row's
 * position, its menu and the button's index, then closes the row.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /**
     * Called only when a new MenuRow is created; recycled rows keep the menu they were built with.
     */
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    /**
     * The smallest horizontal travel, in pixels, that can count as a swipe.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * The touched row's scroll offset at the down event, so dragging an already open row continues
     * from its open offset.
     */
    private int startScroll;
    private MenuRow touchedRow;
    private MenuRow openRow;
    private boolean swiping;
    /**
     * True for a gesture whose down only closed another row; all its remaining events are
     * consumed.
     */
    private boolean swallowing;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Every row view passes through MenuAdapter; getWrappedAdapter returns the adapter given
        // here.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                swallowing = false;
                touchedRow = rowAt(ev.getX(), ev.getY());
                startScroll = touchedRow == null ? 0 : touchedRow.getScrollX();
                // A down anywhere but on the open row closes that row and consumes the whole
                // gesture, so the same tap never also clicks a row. A down on the open row itself
                // lets it be dragged or its buttons tapped.
                if (openRow != null && openRow != touchedRow) {
                    openRow.close();
                    openRow = null;
                    swallowing = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (swallowing) {
                    return true;
                }
                float dx = ev.getX() - downX;
                // A swipe needs a row with a non-zero menu, travel beyond the slop and more
                // horizontal than vertical motion. For example, with a slop of 16, dx 20 and dy 5
                // starts a swipe, but dx 20 and dy 25 is left to list scrolling.
                if (!swiping && touchedRow != null && touchedRow.menuWidth() > 0
                        && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    swiping = true;
                    // Stops ancestors from taking the gesture over once it is known to be
                    // horizontal.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // A cancel copy makes ListView drop its pending press and click for this
                    // gesture; the copy is recycled because it was obtained.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    // Moving left makes dx negative and so raises the offset, which is clamped to
                    // [0, menuWidth]. With a 200 px menu and startScroll 0, dx -120 gives 120 and
                    // dx -300 clamps to 200; on an open row (startScroll 200), dx +50 gives 150.
                    int x = (int) (startScroll - dx);
                    touchedRow.scrollTo(Math.max(0, Math.min(x, touchedRow.menuWidth())), 0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swallowing) {
                    swallowing = false;
                    return true;
                }
                if (swiping) {
                    swiping = false;
                    // The comparison is strict and uses integer halving: with a 200 px menu,
                    // offset 101 opens the row and 100 closes it.
                    if (touchedRow.getScrollX() > touchedRow.menuWidth() / 2) {
                        touchedRow.open();
                        // No other row can be open here, because a down away from the open row was
                        // swallowed.
                        openRow = touchedRow;
                    } else {
                        touchedRow.close();
                        if (openRow == touchedRow) {
                            openRow = null;
                        }
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        // Taps, vertical scrolling and button clicks inside an open row all reach ListView
        // unchanged.
        return super.dispatchTouchEvent(ev);
    }

    private MenuRow rowAt(float x, float y) {
        int position = pointToPosition((int) x, (int) y);
        if (position == INVALID_POSITION) {
            return null;
        }
        // pointToPosition gives an adapter position, so the first visible position is subtracted
        // to get the child index; a child that is not a MenuRow yields null.
        View child = getChildAt(position - getFirstVisiblePosition());
        return child instanceof MenuRow ? (MenuRow) child : null;
    }

    /** A row: the adapter's view, with its menu laid out just beyond its right edge. */
    private class MenuRow extends ViewGroup {
        /**
         * Always the first child; it is swapped by setContent when the wrapped adapter returns a
         * different view.
         */
        private View content;
        private final LinearLayout menuView;
        private final SwipeMenu menu;
        /**
         * The adapter position of the last bind, read at click time so a recycled row reports its
         * current position.
         */
        private int position;

        MenuRow(Context context, View content, SwipeMenu menu) {
            super(context);
            this.menu = menu;
            this.content = content;
            addView(content);
            menuView = new LinearLayout(context);
            menuView.setOrientation(LinearLayout.HORIZONTAL);
            List<SwipeMenuItem> items = menu.getMenuItems();
            for (int i = 0; i < items.size(); i++) {
                // Captured so each button reports its own index in the menu, counting from 0 on
                // the left.
                final int index = i;
                SwipeMenuItem item = items.get(i);
                TextView button = new TextView(context);
                button.setGravity(Gravity.CENTER);
                button.setText(item.getTitle());
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                button.setTextColor(item.getTitleColor());
                button.setBackgroundDrawable(item.getBackground());
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row is closed and openRow cleared before the listener runs, so the
                        // listener sees no open row.
                        close();
                        if (openRow == MenuRow.this) {
                            openRow = null;
                        }
                        if (menuItemClickListener != null) {
                            menuItemClickListener.onMenuItemClick(position, MenuRow.this.menu, index);
                        }
                    }
                });
                // The button width is the item's width in pixels, and its height fills the row.
                menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
            }
            addView(menuView);
        }

        void setContent(View view) {
            if (view != content) {
                removeView(content);
                content = view;
                // Reinserted at index 0 so it stays before menuView.
                addView(content, 0);
            }
        }

        /**
         * Recomputed on each call as the sum of the item widths, for example 100 + 120 = 220. A
         * row with no items has 0, which disables swiping.
         */
        int menuWidth() {
            int width = 0;
            for (SwipeMenuItem item : menu.getMenuItems()) {
                width += item.getWidth();
            }
            return width;
        }

        void open() {
            scrollTo(menuWidth(), 0);
        }

        void close() {
            scrollTo(0, 0);
        }

        /**
         * The row takes the content's size; the menu is measured to exactly its total width and
         * the content's height, so the buttons match the row height.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            int width = content.getMeasuredWidth();
            int height = content.getMeasuredHeight();
            menuView.measure(MeasureSpec.makeMeasureSpec(menuWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = r - l;
            content.layout(0, 0, width, b - t);
            // The menu starts at the row's right edge, outside the visible area until the row is
            // scrolled.
            menuView.layout(width, 0, width + menuView.getMeasuredWidth(), b - t);
        }
    }

    /** Wraps the given adapter's rows in MenuRows. */
    private class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuRow row = convertView instanceof MenuRow ? (MenuRow) convertView : null;
            // The recycled row's old content goes back to the wrapped adapter for reuse, with the
            // row as parent when there is one.
            View content = adapter.getView(position, row == null ? null : row.content, row == null ? parent : row);
            if (row == null) {
                // The creator receives no position, so every new row gets the same kind of menu.
                SwipeMenu menu = new SwipeMenu();
                if (menuCreator != null) {
                    menuCreator.create(menu);
                }
                row = new MenuRow(parent.getContext(), content, menu);
                // A list child must carry AbsListView layout params.
                row.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            } else {
                row.setContent(content);
            }
            row.position = position;
            // A reused row that is not the open one is reset to closed, so it never shows a partly
            // open menu at its new position.
            if (row != openRow) {
                row.close();
            }
            return row;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Observers are registered on the wrapped adapter, so its notifyDataSetChanged reaches
            // the list directly.
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
