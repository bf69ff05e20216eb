/*
 * An abstract video cell view that stacks a SurfaceView with centred add, refresh and progress
 * overlays and hidden pan/zoom indicator images above a bottom CellWindowBar. The surface's touch
 * listener turns input into actions: a two-finger pinch, a one-finger scroll, a long-press drag, a
 * fling and taps. Pinches and scrolls go to IWindowListener as pan/tilt/zoom commands in cloud
 * mode, or to BasePlayer as digital zoom and pan. Drags and page flips go to CellListener. Most
 * playback calls forward to mPlayer and return a default when it is null. A deferred play runnable
 * waits for the surface to exist, and delayed Handler messages hide the indicators 500 ms after a
 * gesture ends.
 */
package com.mm.dss.player;

import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.jalnovo.dcmbase.preview.PictureSize;
import com.mm.dss.R;
import com.mm.dss.application.DssApplication;

/**
 * Subclasses supply play() and are expected to set mPlayer; every forwarding method below checks
 * mPlayer for null first, and isPlaying() is simply whether mPlayer is set.
 */
public abstract class CellWindow extends RelativeLayout implements SurfaceHolder.Callback, Handler.Callback
{
    /**
     * View id given to the bar so the container's ABOVE rule can place the video area directly
     * over the bar.
     */
    private static final int BAR_ID = 1;

    /**
     * Handler message codes, all sent with a 500 ms delay when a gesture ends and handled in
     * handleMessage to hide indicator images.
     */
    private static final int MSG_HIDE_PTZ_VIEW = 1;

    private static final int MSG_HIDE_ZOOM_IN_VIEW = 2;

    private static final int MSG_HIDE_ZOOM_OUT_VIEW = 3;

    /**
     * Slot in mPtzDirectionViews where the four-image zoom-out group starts; that group fills
     * slots 9 through 12.
     */
    private static final int ZOOM_OUT_IMAGE_INDEX = 9;

    protected CellWindowBar     mBar;

    protected RelativeLayout    mContainer;

    protected CellListener      mCellListener;

    protected IWindowListener   mWindowListener;

    protected GestureDetector   mGestureDetector;

    /**
     * Index passed back in every listener callback so the owner can tell which cell raised the
     * event.
     */
    protected int               mWndIndex;

    protected SurfaceView       mPlaySurface;

    protected BasePlayer        mPlayer;

    protected BasePlayInfo      mPlayInfo;

    protected ImageView         mAddBtn;

    protected ImageView         mRefreshBtn;

    protected ProgressBar       mProgressBar;

    /**
     * Runnable that is posted once, on the first surfaceCreated, and then cleared, so playback can
     * wait until the surface exists.
     */
    protected Runnable          mDelayPlay;

    /**
     * Set on surfaceCreated and cleared on surfaceDestroyed; surfaceCreated only acts while it is
     * false, so one creation is handled once.
     */
    protected boolean           mIsSurfaceCreated;

    /**
     * When true, pinches and scrolls become pan/tilt/zoom commands to mWindowListener, and flings
     * no longer change pages.
     */
    protected boolean           mIsCloudMode;

    /**
     * Gates every digital zoom and pan call on mPlayer, so these gestures do nothing unless
     * enableEZoom() was called.
     */
    protected boolean           mEnableDigitalZoom;

    /**
     * Pixel distance between the two fingers at the last accepted zoom step, used as the baseline
     * for the next pinch comparison.
     */
    protected double            mFingerDistance = 0;

    /**
     * True from the second finger going down until the gesture ends; while set, the
     * GestureDetector gets no events.
     */
    protected boolean           mIsScaling;

    /**
     * True while a cloud-mode one-finger scroll has started a direction command that has not yet
     * been ended with onSlippingEnd.
     */
    protected boolean           mIsScrolling;

    /**
     * True after a long press accepted by mWindowListener; move events then shift this view's
     * margins until the finger lifts.
     */
    protected boolean           mIsDragging;

    protected int               mZoomType;    // 1-zoomOut; 0-zoomIn

    /**
     * Raw screen position of the last drag step, so each move adds only the distance travelled
     * since the previous event.
     */
    protected PointF            mDragPos = new PointF();

    /**
     * Direction code from 1 to 8 picked in onScroll; it doubles as the index of the matching arrow
     * in mPtzDirectionViews.
     */
    protected int               mPtzDirection;

    /**
     * Slot 0 is never filled. Slots 1 to 8 hold one arrow per direction, slots 5 to 8 also serve
     * as the zoom-in group, and slots 9 to 12 form the zoom-out group.
     */
    protected ImageView[]       mPtzDirectionViews = new ImageView[13];

    /**
     * Handler(Callback) binds to the looper of the constructing thread, normally the UI thread,
     * and routes the delayed hide messages to handleMessage.
     */
    protected Handler           mHandler = new Handler(this);

    /**
     * Builds the whole view tree. The bar is added first with a fixed id, then the container with
     * the surface and its overlays is placed above it. Listeners read fields lazily, so they may
     * be set after construction.
     */
    public CellWindow(Context context)
    {
        super(context);
        mGestureDetector = new GestureDetector(context, mGestureListener);
        mGestureDetector.setOnDoubleTapListener(mDoubleTapListener);
        mBar = new CellWindowBar(context);
        mBar.setId(BAR_ID);
        mBar.setBackgroundColor(context.getResources().getColor(R.color.playWindow_sub_n));
        LayoutParams relateParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.cell_window_bar_height));
        // The bar is pinned to the bottom at a fixed height; the container's ABOVE rule fills
        // whatever space is left.
        relateParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(mBar, relateParams);
        mBar.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mCellListener != null)
                {
                    mCellListener.onCellClicked(mWndIndex);
                }
            }
        });

        // Every child of mContainer is added after the surface, so the buttons, progress bar and
        // indicators draw on top of the video.
        mContainer = new RelativeLayout(context);
        mPlaySurface = new SurfaceView(context);
        mPlaySurface.setBackgroundColor(getResources().getColor(R.color.playWindow_main_n));
        mPlaySurface.getHolder().addCallback(this);
        mContainer.addView(mPlaySurface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Returns true for every event so this view keeps the whole touch stream. Pinch, drag and
        // cloud-scroll cleanup are handled here by hand; single-finger events go on to the
        // GestureDetector afterwards.
        mPlaySurface.setOnTouchListener(new OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                switch (event.getActionMasked())
                {
                    case MotionEvent.ACTION_MOVE:
                        // Pinch handling runs only while exactly two pointers are down and
                        // ACTION_POINTER_DOWN has already recorded the starting distance.
                        if (event.getPointerCount() == 2)
                        {
                            if (mIsScaling)     // 双指操作
                            {
                                float disX = event.getX(0) - event.getX(1);
                                float disY = event.getY(0) - event.getY(1);
                                double newDis = Math.sqrt(disX * disX + disY * disY);
                                // A positive delta means the fingers moved together and a negative
                                // delta means they spread apart. For example, a baseline of 200 px
                                // and a new distance of 230 px gives a delta of -30.
                                double delta = mFingerDistance - newDis;

                                Log.v("", "delta = " + delta);
                                // In cloud mode the spread must exceed 100 px before a step fires;
                                // in digital mode any spread does. With a delta of -30, digital
                                // mode zooms in and cloud mode waits.
                                if (delta < (mIsCloudMode ? -100 : 0))     // 放大
                                {
                                    mZoomType = 0;
                                    if (mIsCloudMode)
                                    {
                                        if (mWindowListener != null)
                                        {
                                            // Cancels any pending hide of the zoom-in group so an
                                            // earlier release cannot hide the images that are
                                            // about to be shown.
                                            mHandler.removeMessages(MSG_HIDE_ZOOM_IN_VIEW);
                                            mWindowListener.onPTZZooming(mWndIndex, mZoomType);
                                            setZoomOutViewVisible(false);
                                            setZoomInViewVisible(true);
                                        }
                                    }
                                    else
                                    {
                                        if (mEnableDigitalZoom && mPlayer != null)
                                        {
                                            // The ratio of the new to the old distance is the zoom
                                            // step. Going from 200 to 230 px passes 1.15.
                                            mPlayer.zoomIn(newDis / mFingerDistance);
                                        }
                                    }
                                    // The baseline moves only when a step fires. In cloud mode the
                                    // 100 px threshold is therefore measured from the last step,
                                    // not from the last event.
                                    mFingerDistance = newDis;
                                }
                                else if (delta > (mIsCloudMode ? 100 : 0)) // 缩小
                                {
                                    // Pinching in gives a ratio below 1. For example, 200 to 180
                                    // px gives a delta of 20 and passes 0.9 to zoomOut in digital
                                    // mode; cloud mode needs a delta above 100.
                                    mZoomType = 1;
                                    if (mIsCloudMode)
                                    {
                                        if (mWindowListener != null)
                                        {
                                            mHandler.removeMessages(MSG_HIDE_ZOOM_OUT_VIEW);
                                            mWindowListener.onPTZZooming(mWndIndex, mZoomType);
                                            setZoomInViewVisible(false);
                                            setZoomOutViewVisible(true);
                                        }
                                    }
                                    else
                                    {
                                        if (mEnableDigitalZoom && mPlayer != null)
                                        {
                                            mPlayer.zoomOut(newDis / mFingerDistance);
                                        }
                                    }
                                    mFingerDistance = newDis;
                                }
                            }
                        }
                        else if (mIsDragging)   // 拖动窗口
                        {
                            // The owner is told the raw finger position first, then the view moves
                            // itself through its layout margins.
                            if (mWindowListener != null)
                            {
                                mWindowListener.onMovingWindow(mWndIndex, event.getRawX(), event.getRawY());
                            }
                            // The cast requires the parent to lay this view out with
                            // FrameLayout.LayoutParams; any other parent makes this throw
                            // ClassCastException.
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
                            // Adds the raw movement since the last event. A finger going from x
                            // 300 to 312 raises leftMargin by 12.
                            params.leftMargin += (event.getRawX() - mDragPos.x);
                            params.topMargin += (event.getRawY() - mDragPos.y);
                            mDragPos.x = event.getRawX();
                            mDragPos.y = event.getRawY();
                            setLayoutParams(params);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // On release or cancel, each active mode is closed separately and its end
                        // callback is sent, so a cancel ends things the same way a lift does.
                        if (mIsScaling)
                        {
                            mIsScaling = false;
                            if (mIsCloudMode && mWindowListener != null)
                            {
                                mWindowListener.onPTZZoomEnd(mWndIndex, mZoomType);
                                // The indicator group matching the last zoom direction stays
                                // visible for 500 ms after the pinch ends, then handleMessage
                                // hides it.
                                mHandler.sendEmptyMessageDelayed(mZoomType == 0 ? MSG_HIDE_ZOOM_IN_VIEW
                                        : MSG_HIDE_ZOOM_OUT_VIEW, 500);
                            }
                            else
                            {
                                if (mEnableDigitalZoom && mPlayer != null)
                                {
                                    mPlayer.zoomEnd();
                                }
                            }
                        }
                        // Ends a cloud-mode direction command and schedules the hide of its arrow,
                        // carrying the direction in arg1 so the handler knows which image to hide.
                        if (mIsScrolling)
                        {
                            mIsScrolling = false;
                            if (mWindowListener != null)
                            {
                                mWindowListener.onSlippingEnd(mPtzDirection);
                                Message msg = mHandler.obtainMessage(MSG_HIDE_PTZ_VIEW);
                                msg.arg1 = mPtzDirection;
                                mHandler.sendMessageDelayed(msg, 500);
                            }
                        }
                        if (mIsDragging)
                        {
                            mIsDragging = false;
                            if (mCellListener != null)
                            {
                                mCellListener.onMoveWindowEnd(mWndIndex, event.getRawX(), event.getRawY());
                            }
                        }
                        // Ends any digital pan on every release. ACTION_DOWN only begins one when
                        // the image is zoomed past scale 1, but this call is made whether or not
                        // one began.
                        if (mEnableDigitalZoom && mPlayer != null)
                        {
                            mPlayer.translateEnd();
                        }
                        break;
                    case MotionEvent.ACTION_DOWN:
                        // A pan can only start when digital zoom is on and the image is already
                        // magnified; at scale 1 or below there is nothing to move.
                        if (mEnableDigitalZoom && mPlayer != null && mPlayer.getScale() > 1)
                        {
                            mPlayer.translateBegin();
                        }
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // The second finger starts a pinch: the starting distance becomes the
                        // baseline, and any cloud scroll still running is ended so a direction
                        // command and a zoom never overlap.
                        if (event.getPointerCount() == 2)
                        {
                            if (!mIsScaling)
                            {
                                mIsScaling = true;
                                float disX = event.getX(0) - event.getX(1);
                                float disY = event.getY(0) - event.getY(1);
                                mFingerDistance = Math.sqrt(disX * disX + disY * disY);
                                if (mIsScrolling)
                                {
                                    mIsScrolling = false;
                                    if (mWindowListener != null)
                                    {
                                        mWindowListener.onSlippingEnd(mPtzDirection);
                                        Message msg = mHandler.obtainMessage(MSG_HIDE_PTZ_VIEW);
                                        msg.arg1 = mPtzDirection;
                                        mHandler.sendMessageDelayed(msg, 500);
                                    }
                                }
                            }
                        }
                        break;
                }
                // The GestureDetector sees only single-pointer events outside a pinch, so two
                // fingers cannot trigger scroll, fling or long press.
                if (event.getPointerCount() == 1 && !mIsScaling)
                {
                    mGestureDetector.onTouchEvent(event);
                }
                return true;
            }
        });

        mAddBtn = new ImageView(context);
        mAddBtn.setImageResource(R.drawable.common_add);
        mAddBtn.setClickable(true);
        LayoutParams relateParams1 = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relateParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
        mContainer.addView(mAddBtn, relateParams1);
        // Tapping the add button first selects this cell, then asks the window listener to open
        // something in it.
        mAddBtn.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mCellListener != null)
                {
                    mCellListener.onCellClicked(mWndIndex);
                }
                if (mWindowListener != null)
                {
                    mWindowListener.onControlClick(mWndIndex, IWindowListener.ControlType.Control_Open);
                }
            }
        });

        mRefreshBtn = new ImageView(context);
        mRefreshBtn.setImageResource(R.drawable.liveperview_body_refresh_n);
        mRefreshBtn.setVisibility(View.GONE);
        mRefreshBtn.setClickable(true);
        LayoutParams relateParams2 = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relateParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
        mContainer.addView(mRefreshBtn, relateParams2);
        // The refresh button raises the same cell selection as the add button, followed by a
        // refresh request instead of an open request.
        mRefreshBtn.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mCellListener != null)
                {
                    mCellListener.onCellClicked(mWndIndex);
                }
                if (mWindowListener != null)
                {
                    mWindowListener.onControlClick(mWndIndex, IWindowListener.ControlType.Control_Refresh);
                }
            }
        });

        // All three centred overlays share the middle of the container; the show and hide methods
        // below decide which one is visible.
        mProgressBar = new ProgressBar(context);
        mProgressBar.setVisibility(View.GONE);
        LayoutParams relateParams3 = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relateParams3.addRule(RelativeLayout.CENTER_IN_PARENT);
        mContainer.addView(mProgressBar, relateParams3);

        // 云镜方向视图
        initPtzViews(mContainer);

        LayoutParams relateParams4 = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        relateParams4.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        relateParams4.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // Keeps the video area from overlapping the bar; this rule only works because the bar was
        // given BAR_ID.
        relateParams4.addRule(RelativeLayout.ABOVE, BAR_ID);
        addView(mContainer, relateParams4);
    }

    /**
     * Runs the delayed hides posted at the end of gestures and always reports the message as
     * handled. MSG_HIDE_PTZ_VIEW uses arg1 as the direction to hide.
     */
    @Override
    public boolean handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case MSG_HIDE_ZOOM_IN_VIEW:
                setZoomInViewVisible(false);
                break;
            case MSG_HIDE_ZOOM_OUT_VIEW:
                setZoomOutViewVisible(false);
                break;
            case MSG_HIDE_PTZ_VIEW:
                setPtzDirectionViewVisible(msg.arg1, false);
                break;
        }
        return true;
    }

    /**
     * Creates twelve invisible indicator images in slots 1 to 12 and pins each to an edge or
     * corner of the container. They are added after the overlays, so they draw above them.
     */
    private void initPtzViews(RelativeLayout parentLayout)
    {
        {
            ImageView image = new ImageView(getContext());
            image.setImageResource(R.drawable.ptz_up_h);
            image.setVisibility(View.INVISIBLE);
            // Slot numbers are the direction codes from onScroll, so slot 1 here matches
            // mPtzDirection 1.
            mPtzDirectionViews[1] = image;
            RelativeLayout.LayoutParams relateParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            relateParams.addRule(ALIGN_PARENT_TOP);
            relateParams.addRule(CENTER_HORIZONTAL);
            parentLayout.addView(image, relateParams);
        }

        {
            ImageView image = new ImageView(getContext());
            image.setImageResource(R.drawable.ptz_down_h);
            image.setVisibility(View.INVISIBLE);
            mPtzDirectionViews[2] = image;
            RelativeLayout.LayoutParams relateParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            relateParams.addRule(ALIGN_PARENT_BOTTOM);
            relateParams.addRule(CENTER_HORIZONTAL);
            parentLayout.addView(image, relateParams);
        }

        {
            ImageView image = new ImageView(getContext());
            image.setImageResource(R.drawable.ptz_left_h);
            image.setVisibility(View.INVISIBLE);
            mPtzDirectionViews[3] = image;
            RelativeLayout.LayoutParams relateParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            relateParams.addRule(ALIGN_PARENT_LEFT);
            relateParams.addRule(CENTER_VERTICAL);
            parentLayout.addView(image, relateParams);
        }

        {
            ImageView image = new ImageView(getContext());
            image.setImageResource(R.drawable.ptz_right_h);
            image.setVisibility(View.INVISIBLE);
            mPtzDirectionViews[4] = image;
            RelativeLayout.LayoutParams relateParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            relateParams.addRule(ALIGN_PARENT_RIGHT);
            relateParams.addRule(CENTER_VERTICAL);
            parentLayout.addView(image, relateParams);
        }

        {
            ImageView image = new ImageView(getContext());
            image.setImageResource(R.drawable.ptz_leftup_h);
            image.setVisibility(View.INVISIBLE);
            mPtzDirectionViews[5] = image;
            RelativeLayout.LayoutParams relateParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            relateParams.addRule(ALIGN_PARENT_LEFT);
            relateParams.addRule(ALIGN_PARENT_TOP);
            parentLayout.addView(image, relateParams);
        }

        {
            ImageView image = new ImageView(getContext());
            image.setImageResource(R.drawable.ptz_leftdown_h);
            image.setVisibility(View.INVISIBLE);
            mPtzDirectionViews[6] = image;
            RelativeLayout.LayoutParams relateParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            relateParams.addRule(ALIGN_PARENT_LEFT);
            relateParams.addRule(ALIGN_PARENT_BOTTOM);
            parentLayout.addView(image, relateParams);
        }

        {
            ImageView image = new ImageView(getContext());
            image.setImageResource(R.drawable.ptz_rightup_h);
            image.setVisibility(View.INVISIBLE);
            mPtzDirectionViews[7] = image;
            RelativeLayout.LayoutParams relateParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            relateParams.addRule(ALIGN_PARENT_RIGHT);
            relateParams.addRule(ALIGN_PARENT_TOP);
            parentLayout.addView(image, relateParams);
        }

        {
            ImageView image = new ImageView(getContext());
            image.setImageResource(R.drawable.ptz_rightdown_h);
            image.setVisibility(View.INVISIBLE);
            mPtzDirectionViews[8] = image;
            RelativeLayout.LayoutParams relateParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            relateParams.addRule(ALIGN_PARENT_RIGHT);
            relateParams.addRule(ALIGN_PARENT_BOTTOM);
            parentLayout.addView(image, relateParams);
        }

        {   // zoom out : ZOOM_OUT_IMAGE_INDEX

            // First image of the zoom-out group. The group reuses the corner drawables, placed in
            // the corners opposite those of slots 5 to 8.
            ImageView image = new ImageView(getContext());
            image.setImageResource(R.drawable.ptz_rightdown_h);
            image.setVisibility(View.INVISIBLE);
            mPtzDirectionViews[ZOOM_OUT_IMAGE_INDEX] = image;
            RelativeLayout.LayoutParams relateParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            relateParams.addRule(ALIGN_PARENT_LEFT);
            relateParams.addRule(ALIGN_PARENT_TOP);
            parentLayout.addView(image, relateParams);
        }

        {
            ImageView image = new ImageView(getContext());
            image.setImageResource(R.drawable.ptz_leftdown_h);
            image.setVisibility(View.INVISIBLE);
            mPtzDirectionViews[10] = image;
            RelativeLayout.LayoutParams relateParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            relateParams.addRule(ALIGN_PARENT_RIGHT);
            relateParams.addRule(ALIGN_PARENT_TOP);
            parentLayout.addView(image, relateParams);
        }

        {
            ImageView image = new ImageView(getContext());
            image.setImageResource(R.drawable.ptz_rightup_h);
            image.setVisibility(View.INVISIBLE);
            mPtzDirectionViews[11] = image;
            RelativeLayout.LayoutParams relateParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            relateParams.addRule(ALIGN_PARENT_LEFT);
            relateParams.addRule(ALIGN_PARENT_BOTTOM);
            parentLayout.addView(image, relateParams);
        }

        {
            ImageView image = new ImageView(getContext());
            image.setImageResource(R.drawable.ptz_leftup_h);
            image.setVisibility(View.INVISIBLE);
            mPtzDirectionViews[12] = image;
            RelativeLayout.LayoutParams relateParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            relateParams.addRule(ALIGN_PARENT_RIGHT);
            relateParams.addRule(ALIGN_PARENT_BOTTOM);
            parentLayout.addView(image, relateParams);
        }
    }

    /**
     * Accepts only direction codes 1 to 8; other values, such as the zoom slots, are ignored and
     * no array access happens.
     */
    private void setPtzDirectionViewVisible(int direction, boolean bVisible)
    {
        if (direction >= 1 && direction <= 8)
        {
            mPtzDirectionViews[direction].setVisibility(bVisible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Shows or hides the four corner images in slots 5 to 8 together as the zoom-in indicator;
     * these are the same views used for the diagonal directions.
     */
    private void setZoomInViewVisible(boolean bVisible)
    {
        mPtzDirectionViews[5].setVisibility(bVisible ? View.VISIBLE : View.INVISIBLE);
        mPtzDirectionViews[6].setVisibility(bVisible ? View.VISIBLE : View.INVISIBLE);
        mPtzDirectionViews[7].setVisibility(bVisible ? View.VISIBLE : View.INVISIBLE);
        mPtzDirectionViews[8].setVisibility(bVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Shows or hides slots 9 to 12 together; the pinch code always hides the other group first, so
     * only one group is visible at a time.
     */
    private void setZoomOutViewVisible(boolean bVisible)
    {
        mPtzDirectionViews[9].setVisibility(bVisible ? View.VISIBLE : View.INVISIBLE);
        mPtzDirectionViews[10].setVisibility(bVisible ? View.VISIBLE : View.INVISIBLE);
        mPtzDirectionViews[11].setVisibility(bVisible ? View.VISIBLE : View.INVISIBLE);
        mPtzDirectionViews[12].setVisibility(bVisible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
        if (mPlayer != null)
        {
            mPlayer.onSurfaceChanged(holder, format, width, height);
        }
    }

    public abstract void play(BasePlayInfo info);

    /**
     * The guard makes repeat callbacks without a destroy in between do nothing. The deferred play
     * is posted through the application's main-thread runner, and the player only hears about the
     * surface if one is already attached.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
        Log.v("hyd", "surfaceCreated");
        if (!mIsSurfaceCreated)
        {
            mIsSurfaceCreated = true;
            // Clearing the field after posting makes the deferred play run at most once; a later
            // play request would have to set it again.
            if (mDelayPlay != null)
            {
                DssApplication.get().runOnMainThread(mDelayPlay);
                mDelayPlay = null;
            }
            if (mPlayer != null)
            {
                mPlayer.onSurfaceCreated(holder);
            }
        }
    }

    /**
     * Only the flag is reset; the player is not told that the surface went away, so a later
     * surfaceCreated runs the full path again.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
        Log.v("hyd", "surfaceDestroyed");
        mIsSurfaceCreated = false;
    }

    /**
     * Resets the cell to its empty look and stops recording, talk, audio and speed, then closes
     * the player. Returns false when no player was set. The stop calls must run before mPlayer is
     * cleared because each one forwards to it.
     */
    public boolean close()
    {
        showOpenBtn();
        hideRefreshBtn();
        hideWaitProgress();
        // Turns off the first three bar buttons. The bar indexes its buttons from 0.
        for (int i = 0; i < 3; i++)
        {
            mBar.setBtnOn(i, false);
        }
        setToolbarText("");
        stopRecord();
        stopTalk();
        stopAudio();
        setPlaySpeed(1.0f);

        boolean ret = false;
        // Playback teardown. mPlayer is cleared after close() so isPlaying() turns false, and the
        // surface is moved back to index 0 so it stays beneath the overlays.
        if (mPlayer != null)
        {
            ret = mPlayer.close();
            mPlayer = null;

            if (mPlaySurface != null)
            {
                mContainer.removeView(mPlaySurface);
                mContainer.addView(mPlaySurface, 0);
            }
        }

        // Runs after mPlayer is cleared, so setSelected sees the cell as idle and repaints the
        // surface background for its selection state.
        setSelected(isSelected());  // update background color
        return ret;
    }

    public boolean snapShot(String path)
    {
        return mPlayer != null ? mPlayer.snapShot(path) : false;
    }

    public boolean startRecord(String path)
    {
        return mPlayer != null ? mPlayer.startRecord(path) : false;
    }

    /**
     * Asks isRecording first, so a null player, or one that is not recording, gives false without
     * calling stopRecord on it.
     */
    public boolean stopRecord()
    {
        return isRecording() ? mPlayer.stopRecord() : false;
    }

    public void setToolbarText(String text)
    {
        mBar.setTile(text);
    }

    public boolean isRecording()
    {
        return mPlayer != null ? mPlayer.isRecording() : false;
    }

    public void showWaitProgress()
    {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    public void hideWaitProgress()
    {
        mProgressBar.setVisibility(View.INVISIBLE);
    }

    public void hideRefreshBtn()
    {
        mRefreshBtn.setVisibility(View.INVISIBLE);
    }

    public void showRefreshBtn()
    {
        mRefreshBtn.setVisibility(View.VISIBLE);
    }

    public void showOpenBtn()
    {
        mAddBtn.setVisibility(View.VISIBLE);
    }

    public void hideOpenBtn()
    {
        mAddBtn.setVisibility(View.INVISIBLE);
    }

    /**
     * Means only that a player is attached; it does not check whether frames are actually being
     * shown.
     */
    public boolean isPlaying()
    {
        return mPlayer != null;
    }

    public void stopToolbarBtnFlash(int btnIndex)
    {
        mBar.setBtnOn(btnIndex, false);
    }

    public void startToolbarBtnFlash(int btnIndex)
    {
        mBar.setBtnOn(btnIndex, true);
    }

    public void setToolbarBtnVisible(int btnIndex, boolean bVisible)
    {
        mBar.setBtnVisible(btnIndex, bVisible);
    }

    public void stopAudio()
    {
        if (mPlayer != null)
        {
            mPlayer.stopAudio();
        }
    }

    public boolean playAudio()
    {
        return mPlayer != null ? mPlayer.playAudio() : false;
    }

    public boolean isSoundOn()
    {
        return mPlayer != null ? mPlayer.isSoundOn() : false;
    }

    public void setWindowListener(IWindowListener listener)
    {
        mWindowListener = listener;
    }

    public void setCellListener(CellListener listener)
    {
        mCellListener = listener;
    }

    public void setWindowIndex(int wndIndex)
    {
        mWndIndex = wndIndex;
    }

    /**
     * Single-finger gestures that reach this detector only when the touch listener saw exactly one
     * pointer and no pinch.
     */
    GestureDetector.OnGestureListener mGestureListener = new GestureDetector.OnGestureListener()
    {
        @Override
        public boolean onDown(MotionEvent e)
        {
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e)
        {
        }

        // A tap selects the cell through CellListener; this path runs as soon as the finger lifts,
        // separate from the double-tap listener.
        @Override
        public boolean onSingleTapUp(MotionEvent e)
        {
            if (mCellListener != null)
            {
                mCellListener.onCellClicked(mWndIndex);
            }
            return true;
        }

        // In cloud mode only the first scroll event of a gesture picks a direction; later events
        // change nothing until the release or a second finger ends the scroll. Outside cloud mode,
        // each scroll event pans a magnified image.
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
        {
            if (!mIsScaling && !mIsScrolling && mIsCloudMode)    // 云镜移动
            {
                mIsScrolling = true;
                // The slope of this step. distanceX and distanceY are last minus current, so a
                // positive distanceX means the finger moved left.
                double tan = Math.abs(distanceY / distanceX);
                // Below 30 degrees counts as horizontal. For example, distanceX 10 and distanceY 3
                // give a slope of 0.3, below 0.577, so the direction is 3 for a leftward move.
                if (tan < Math.tan(Math.PI / 6))
                {
                    mPtzDirection = distanceX > 0 ? 3 : 4;
                }
                else if (tan < Math.tan(Math.PI / 3))
                {
                    // Between 30 and 60 degrees counts as diagonal. For example, distanceX -10 and
                    // distanceY -10 give a slope of 1, with the finger moving right and down, so
                    // the direction is 8.
                    if (distanceX > 0)
                    {
                        mPtzDirection = distanceY > 0 ? 5 : 6;
                    }
                    else
                    {
                        mPtzDirection = distanceY > 0 ? 7 : 8;
                    }
                }
                else
                {
                    // Steeper than 60 degrees counts as vertical. distanceX 0 makes the slope
                    // Infinity, which lands here; 0 over 0 gives NaN, which fails both comparisons
                    // and also lands here, giving 2.
                    mPtzDirection = distanceY > 0 ? 1 : 2;
                }

                if (mWindowListener != null)
                {
                    mWindowListener.onSlippingBegin(mPtzDirection);
                    setPtzDirectionViewVisible(mPtzDirection, true);
                }
            }
            else if (mEnableDigitalZoom && mPlayer != null && mPlayer.getScale() > 1)     // 电子放大
            {
                // The pan is scaled to a fraction of the surface size times the current zoom. For
                // example, width 1000, distanceX 10 and scale 2 give an x step of -0.02. X is
                // negated and y is not because screen y points down.
                mPlayer.translate(-distanceX / mPlaySurface.getWidth() * mPlayer.getScale(),
                        distanceY / mPlaySurface.getHeight() * mPlayer.getScale());
            }
            return true;
        }

        // Reads the player's zoom and reports 1 when no player is attached, so onFling treats an
        // empty cell as not zoomed.
        private float getScale()
        {
            return mPlayer != null ? mPlayer.getScale() : 1;
        }

        @Override
        public void onLongPress(MotionEvent e)
        {
            // Dragging starts only if the window listener accepts the long press by returning
            // true. The start point is recorded so the first move adds only the movement since the
            // press.
            if (!mIsScaling && mWindowListener != null && (mWindowListener.onWindowLongPressed(mWndIndex)))
            {
                mIsDragging = true;
                mDragPos.x = e.getRawX();
                mDragPos.y = e.getRawY();
                mWindowListener.onMoveWindowBegin(mWndIndex);
                if (mCellListener != null)
                {
                    mCellListener.onMoveWindowBegin(mWndIndex);
                }
            }
        }

        // Flips pages only outside cloud mode and when the image is not magnified, so that a swipe
        // is not confused with a pan or direction command.
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
        {
            if (!mIsCloudMode && getScale() <= 1) // 翻页
            {
                // Needs more than 100 px of horizontal travel. For example, a press at x 400 and a
                // lift at x 250 gives 150, a leftward swipe, which calls onNextPage.
                if (e1.getX() - e2.getX() > 100)
                {
                    if (mCellListener != null)
                    {
                        mCellListener.onNextPage();
                    }
                }
                else if (e1.getX() - e2.getX() < -100)
                {
                    if (mCellListener != null)
                    {
                        mCellListener.onPrePage();
                    }
                }
            }
            return true;
        }
    };

    /**
     * Also repaints both colours. The surface background changes only while idle, since a playing
     * surface shows video; the bar always follows the selection.
     */
    @Override
    public void setSelected(boolean bSelected)
    {
        super.setSelected(bSelected);
        if (!isPlaying())
        {
            mPlaySurface.setBackgroundColor(getResources().getColor(bSelected ? R.color.playWindow_main_h
                    : R.color.playWindow_main_n));
        }
        mBar.setBackgroundColor(getResources().getColor(bSelected ? R.color.playWindow_sub_h : R.color.playWindow_sub_n));
    }

    public void enablePTZ()
    {
        mIsCloudMode = true;
    }

    public void disablePTZ()
    {
        mIsCloudMode = false;
    }

    public void enableEZoom()
    {
        mEnableDigitalZoom = true;
    }

    public void disableEZoom()
    {
        mEnableDigitalZoom = false;
    }

    /**
     * Only updates the bar's speed label when a player accepted the speed, so with no player the
     * label keeps its previous value.
     */
    public void setPlaySpeed(float speed)
    {
        if (mPlayer != null)
        {
            mPlayer.setPlaySpeed(speed);
            mBar.showSpeed(speed);
        }
    }

    public void pause()
    {
        if (mPlayer != null)
        {
            mPlayer.pause();
        }
    }

    public void resume()
    {
        if (mPlayer != null)
        {
            mPlayer.resume();
        }
    }

    public void seek(long time)
    {
        if (mPlayer != null)
        {
            mPlayer.seek(time);
        }
    }

    /**
     * With no player this returns the fixed code -107001 instead of the player's result.
     */
    public int startTalk()
    {
        return mPlayer != null ? mPlayer.startTalk() : -107001;
    }

    public boolean isTalking()
    {
        return mPlayer != null ? mPlayer.isTalking() : false;
    }

    public void stopTalk()
    {
        if (mPlayer != null)
        {
            mPlayer.stopTalk();
        }
    }

    /**
     * Double-tap handling. Every part of a double-tap gesture resets the player's transform, and
     * the completed double tap is also reported to the window listener.
     */
    GestureDetector.OnDoubleTapListener mDoubleTapListener = new GestureDetector.OnDoubleTapListener()
    {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e)
        {
            return true;
        }

        // Called for each event inside the double tap (down, move and up), so the zoom and pan
        // reset repeats during the gesture.
        @Override
        public boolean onDoubleTapEvent(MotionEvent e)
        {
            setIdentity();
            return true;
        }

        // The extra reset here runs only when a window listener is set; the reset in
        // onDoubleTapEvent already runs without one.
        @Override
        public boolean onDoubleTap(MotionEvent e)
        {
            if (mWindowListener != null)
            {
                mWindowListener.onWindowDBClick(mWndIndex);
                setIdentity();
            }
            return true;
        }
    };

    /**
     * Delegates the reset of digital zoom and pan to the player; nothing happens when no player is
     * attached.
     */
    public void setIdentity()
    {
        if (mPlayer != null)
        {
            mPlayer.setIdentity();
        }
    }

    public void getPictureSize(PictureSize pictureSize)
    {

    }

    /**
     * Callbacks to the owning grid about selection, page flips and drag start and end, each tagged
     * with this cell's window index.
     */
    public static interface CellListener
    {
        public void onCellClicked(int index);
        public void onPrePage();
        public void onNextPage();
        public void onMoveWindowEnd(int windowIndex, float x, float y);
        public void onMoveWindowBegin(int windowIndex);
    }
}
