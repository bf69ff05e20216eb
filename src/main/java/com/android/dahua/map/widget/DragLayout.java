/*
 * Stacks a content view and a draggable bottom panel, both inflated from the layout's attributes.
 * Layout places the panel so its top overlaps the last bottomBorderHeight pixels of the content
 * and records that position as topPoint; bottomPoint is where the panel's bottom meets the
 * content's bottom. ViewDragHelper moves the panel, and on release it settles at one of the two
 * points, with an optional DragStateListener able to block a move. An optional DragTouchListener
 * receives whole gestures that start above the panel.
 */
package com.android.dahua.map.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.dahua.map.R;

/**
 * 可拖动底部面板容器
 */

public class DragLayout extends ViewGroup {
    private ViewDragHelper dragHelper;//拖动处理类

    private Context context;//相关数据
    private LinearLayout contentContainer;
    private LinearLayout bottomContainer;
    private View contentView;
    private View dragView;//拖动View

    private int topEdgeY;//起始点Y
    private int bottomEdgeY;//终点Y

    /**
     * Pixels of panel left showing; 200 unless the BottomBorderHeight attribute is set.
     */
    private int bottomBorderHeight = 200;//底部面板露出来的高度

    private Point topPoint = new Point();//相关数据点
    private Point bottomPoint = new Point();

    private boolean dragging;//是否处于拖动事件中

    private DragStateListener stateListener;//拖动完成状态监听
    private DragTouchListener touchListener;


    public DragLayout(Context context) {
        this(context, null);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Sensitivity 1f keeps the standard touch slop; dragCallback is a field initializer, which
        // runs before this constructor body, so it is ready here.
        dragHelper = ViewDragHelper.create(this, 1f, dragCallback);
        initAttributes(context, attrs);
    }

    /**
     * 拖拽事件回调
     */
    private ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // Only the panel can be captured; touches on the content are never dragged.
            return dragView == child;
        }

        @Override
        public void onEdgeTouched(int edgeFlags, int pointerId) {
            super.onEdgeTouched(edgeFlags, pointerId);
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            // Vertical position is not clamped, so the panel can be dragged past either settle
            // point.
            return top;
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            // Keeps the panel between the left padding and the width minus panel width minus left
            // padding; with width 1080, a full-width panel and no padding, left is always 0.
            int leftBound = getPaddingLeft();//x轴左侧边界估值
            int rightBound = getWidth() - dragView.getWidth() - leftBound;//右侧边界估值
            int newLeft = Math.min(Math.max(left, leftBound), rightBound);//比较大小
            return newLeft;
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return getMeasuredWidth() - child.getMeasuredWidth();//控件可拖拽宽度范围
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            return getMeasuredHeight() - child.getMeasuredHeight();//控件可拖拽高度范围
        }


        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int
                dx, int dy) {
            if (changedView == dragView) {//改变是否为拖拽view
                int contentViewHeight = contentView.getHeight();//获取子View高度
                int dragViewHeight = dragView.getHeight();
                int totalHeight = contentView.getHeight();
                int paddingBottom = bottomBorderHeight;
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            //处理拖拽view回弹效果
            if (releasedChild == dragView) {
                // Example with content height 1000 and border 200: topEdgeY is 400 and bottomEdgeY
                // 900, so releasing above y 400 or flinging up at 1000 px/s or faster moves the
                // panel to bottomPoint, if the listener allows it.
                if (releasedChild.getY() < topEdgeY || yvel <= -1000) {//停而留在上半屏或快速上滑
                    if (stateListener == null || stateListener.canSettleTop()) {
                        dragHelper.settleCapturedViewAt(bottomPoint.x, bottomPoint.y);
                    }
                } else if (releasedChild.getY() >= topEdgeY || yvel >= 1000) {
                    // A slow release between 400 and 900 returns to topPoint; one at or below 900,
                    // or a fast downward fling, returns there only when there is no listener or
                    // canSettleBottom is false.
                    if (yvel < 1000 && releasedChild.getY() < bottomEdgeY) {//停在中间区域
                        dragHelper.settleCapturedViewAt(topPoint.x, topPoint.y);
                    } else if (stateListener == null || !stateListener.canSettleBottom()) {//停而留在下，快速划下
                        dragHelper.settleCapturedViewAt(topPoint.x, topPoint.y);
                    }
                }
                // Starts the frame loop that computeScroll continues while the settle animation
                // runs.
                invalidate();
            }
        }
    };

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DragLayout);
        if (typedArray != null) {
            int contentViewId, bottomViewId, borderHeight;
            int index = 0;
            // The content layout is inflated first, so it becomes child 0 and the panel child 1;
            // both roots must be LinearLayout for the casts to hold.
            boolean hasContentView = typedArray.hasValue(contentViewId = R.styleable.DragLayout_ContentView);
            if (hasContentView) {
                LayoutInflater.from(context).inflate(typedArray.getResourceId(contentViewId, 0), this, true);
                contentView = getChildAt(index++);
                contentContainer = (LinearLayout) contentView;
            }


            boolean hasDragView = typedArray.hasValue(bottomViewId = R.styleable.DragLayout_BottomView);
            if (hasDragView) {
                LayoutInflater.from(context).inflate(typedArray.getResourceId(bottomViewId, 0), this, true);
                dragView = getChildAt(index++);
                bottomContainer = (LinearLayout) dragView;
            }

            boolean hasBottomBorderHeight = typedArray.hasValue(borderHeight = R.styleable
                    .DragLayout_BottomBorderHeight);
            if (hasBottomBorderHeight) {
                // getDimension returns pixels, truncated here to an int.
                bottomBorderHeight = (int) typedArray.getDimension(borderHeight, 200);
            }
            typedArray.recycle();
        }
    }

    @Override
    public void computeScroll() {
        // Each frame advances the settle animation and asks for another frame until it finishes.
        if (dragHelper.continueSettling(true)) {//处理回弹效果
            invalidate();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With a touch listener set, a gesture whose down event lands above the panel's current y
        // goes wholly to that listener, moves and up included, with dragging marking it until the
        // up; other gestures take the normal path. The panel must exist here.
        if (touchListener != null) {
            Log.d("46085", "ev.getY()=" + ev.getY());

            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    Log.d("46085", "ACTION_DOWN");
                    if (ev.getY() < dragView.getY()) {
                        dragging = true;
                        return touchListener.onTouchEvent(ev);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    Log.d("46085", "ACTION_UP");
                    if (dragging) {
                        dragging = false;
                        return touchListener.onTouchEvent(ev);
                    }
                    break;
                default:
                    Log.d("46085", "ev.getAction() = " + ev.getAction());
                    if (dragging) {
                        return touchListener.onTouchEvent(ev);
                    }
                    break;
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    public void addBottomView(View view) {
        bottomContainer.addView(view);
    }

    public void addContentView(View view) {
        contentContainer.addView(view);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When the panel sits at y 0 the default interception applies; otherwise ViewDragHelper
        // decides whether to take the gesture.
        if (dragView.getY() == 0) {
            return super.onInterceptTouchEvent(ev);
        } else {
            Log.d("46085", "ev.getY() " + ev.getY());
            return dragHelper.shouldInterceptTouchEvent(ev);//处理拖拽view事件拦截
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        //处理界面排列
        if (contentView != null) {
            // The content spans the padded width and ends at its measured height.
            contentView.layout(getPaddingLeft(), getPaddingTop(), getWidth() -
                    getPaddingRight(), contentView.getMeasuredHeight());
        }

        if (dragView != null && contentView != null) {
            // A new layout pass puts the panel back at this position, whatever offset dragging
            // gave it.
            dragView.layout(getPaddingLeft(), contentView.getHeight() - bottomBorderHeight,
                    getWidth() - getPaddingRight(), getMeasuredHeight() - bottomBorderHeight);

            topPoint.x = dragView.getLeft();
            topPoint.y = dragView.getTop();
            bottomPoint.x = dragView.getLeft();
            // With content height 1000 and a 600-pixel panel, bottomPoint.y is 400.
            bottomPoint.y = contentView.getHeight() - dragView.getHeight();

            //获取拖拽面板的强度范围
            topEdgeY = (contentView.getHeight() - bottomBorderHeight) / 2;
            bottomEdgeY = contentView.getHeight() - bottomBorderHeight / 2;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both children get the parent's own specs; height is their sum plus vertical padding,
        // e.g. 600 + 1000 + 0 = 1600, and width is the spec size.
        int height = 0, contentHeight = 0;
        if (dragView != null) {
            measureChild(dragView, widthMeasureSpec, heightMeasureSpec);
            height = dragView.getMeasuredHeight();
        }

        if (contentView != null) {
            measureChild(contentView, widthMeasureSpec, heightMeasureSpec);
            contentHeight = contentView.getMeasuredHeight();
        }

        //总高度为两个子View高度加上下内边距
        int finalHeight = height + contentHeight + getPaddingBottom() + getPaddingTop();
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), finalHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always consuming lets the helper see every event of a gesture once it reaches this view.
        dragHelper.processTouchEvent(event);
        return true;
    }

    public void setOnStateListener(DragStateListener listener) {
        stateListener = listener;
    }

    public void setOnTouchEventListener(DragTouchListener listener) {
        touchListener = listener;
    }

    /**
     * canSettleTop gates the move to bottomPoint; a true canSettleBottom skips settling in the
     * lower branch, leaving the panel where it was released.
     */
    public interface DragStateListener {
        boolean canSettleTop();//是否可以从底下移向上边

        boolean canSettleBottom();//是否可以从上面移向下面
    }
}
