/*
 * A ListView whose rows can be dragged left to reveal a delete button behind the row content, and
 * dragged right again to hide it. Each row must be a ViewGroup whose child 0 is the
 * LinearLayout-sized content and child 1 the button, whose layout width sets how far the content
 * may slide. onTouchEvent sends down, move and up events to three handlers that share the start
 * point, the touched row, its layout params and the open/locked flags. The listener learns the
 * touched position on every down and whether an up counts as a tap.
 */
package com.mm.dss.eventlist;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mm.dss.database.EventMessageDBO;

public class HorizontalSlideDeleteListView extends ListView{
	private EventMessageDBO eventMessageDBO;
	private int mStartX;
	private int mStartY;
	private int mStopX;
	private int mStopY;
	/**
	 * Taken from the layout width of the touched row's child 1; it caps the left slide and sets
	 * the one-third snap threshold.
	 */
	private int mDeleteBtnWidth;
	private OnHorizontalSlideListener onSlideListener;
	private ViewGroup mCurrentListItem;
	private ViewGroup mSecondListItem;
	/**
	 * True once an up has snapped a row open; while set, a down does not pick up a new row, so the
	 * open row stays the current one.
	 */
	private boolean isDeleteBtnShow;
	/**
	 * The row most recently snapped open; only this row can be dragged right to close it again.
	 */
	private ViewGroup latestItem;
	private LinearLayout.LayoutParams mLayoutParams;
	private int mScreenWidth ;
	/**
	 * Set when a drag moves onto a different row while one is open; it blocks all sliding until
	 * the next up clears it.
	 */
	public boolean isLeftScrolling;
	Context context;
/**
 * Set on every up and cleared again when that up leaves the row closed, so it stays true while a
 * button is open; canshow() returns its negation.
 */
public	boolean canShow = false;
	public void setOnHorizontalSlideListener(OnHorizontalSlideListener onSlideListener) {
		this.onSlideListener = onSlideListener;
	}

	public HorizontalSlideDeleteListView(Context paramContext,
			AttributeSet paramAttributeSet) {
		this(paramContext, paramAttributeSet, 0);
		this.context = paramContext;
	}

	public HorizontalSlideDeleteListView(Context paramContext,
			AttributeSet paramAttributeSet, int paramInt) {
		super(paramContext, paramAttributeSet, paramInt);
		this.context = paramContext;
		WindowManager wm = (WindowManager) context  
		        .getSystemService(Context.WINDOW_SERVICE);  
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		// Used as the row content width so the delete button starts beyond the right edge.
		mScreenWidth = dm.widthPixels;
	}


	//每次触摸屏幕会先调用该方法
	@Override
	public boolean onTouchEvent(MotionEvent paramMotionEvent) {
		
		
		switch (paramMotionEvent.getAction()) {
		
		case MotionEvent.ACTION_DOWN:
			handleActionDown(paramMotionEvent);
			break;
		case MotionEvent.ACTION_UP:
			handleActionUp(paramMotionEvent);
			break;
		case MotionEvent.ACTION_MOVE:
			return handleActionMove(paramMotionEvent);
			
		}
		return super.onTouchEvent(paramMotionEvent); 
	}

	//手指按下触摸屏幕的时候调用
	private void handleActionDown(MotionEvent paramMotionEvent) {
		mStartX = (int) paramMotionEvent.getX();
		mStartY = (int) paramMotionEvent.getY();
		
		if (!isDeleteBtnShow) {
			// Off any row pointToPosition gives -1, and getChildAt returns null for an
			// out-of-range index, so the row steps below are skipped.
			mCurrentListItem = (ViewGroup) getChildAt(pointToPosition(mStartX, mStartY) - getFirstVisiblePosition());
			
			if(mCurrentListItem!= null){
				mDeleteBtnWidth = mCurrentListItem.getChildAt(1).getLayoutParams().width;
				mLayoutParams = (LinearLayout.LayoutParams) mCurrentListItem.getChildAt(0).getLayoutParams();
				// Fixing the content at full screen width pushes child 1 off to the right until
				// leftMargin turns negative.
				mLayoutParams.width=mScreenWidth;
				onSlideListener.onClickScrollItem(pointToPosition(mStartX, mStartY));
				mCurrentListItem.getChildAt(0).setLayoutParams(mLayoutParams);
			}
		}	
	}
	
	//手指按下触摸屏幕并拖动屏幕的时候调用
	private boolean handleActionMove(MotionEvent paramMotionEvent) {
		int nowX = (int) paramMotionEvent.getX();
		int nowY = (int) paramMotionEvent.getY();
		mSecondListItem = (ViewGroup) getChildAt(pointToPosition(nowX, nowY) - getFirstVisiblePosition());
		if(mCurrentListItem!=null&&mSecondListItem!=null&&canshow()){
		// Slides only when the drag is more horizontal than vertical and still on the row where it
		// began.
		if(Math.abs(nowX - mStartX) > Math.abs(nowY - mStartY)&&mCurrentListItem.equals(mSecondListItem)&&!isLeftScrolling)
		{
			
			if(nowX<mStartX){
				
				int leftMargin = (nowX - mStartX);	//滑动距离
				// Example with a 150 px button: a drag from x 300 to 290 gives -10, inside the 15
				// px dead zone, so 0; to 200 gives -100; to 100 gives -200, clamped to -150.
				if(-leftMargin<15){	//未达到左滑的有效距离
					leftMargin = 0;
				}
				if (-leftMargin >= mDeleteBtnWidth ) {
					leftMargin = -mDeleteBtnWidth;
				}
				mLayoutParams.leftMargin = leftMargin;
				mCurrentListItem.getChildAt(0).setLayoutParams(mLayoutParams);
				}
		}
		
		// While the row is shifted, super.onTouchEvent is skipped, so the list itself does not
		// handle this move.
		if(mLayoutParams.leftMargin<0 ){
			return false;
		}
		}
		
		if(canshow()){
			return super.onTouchEvent(paramMotionEvent);
		}
		else if(mCurrentListItem!=null&&mSecondListItem!=null &&(!mCurrentListItem.equals(mSecondListItem) ) ){
			turnToNormal();
			isLeftScrolling = true;
			return true;
		}
		else if(latestItem!=null&&mSecondListItem!=null &&latestItem.equals(mSecondListItem) &&!isLeftScrolling ){
		
			// Dragging the open row right: with a 150 px button and dx 60 the margin is 60 - 150 =
			// -90, reaching 0 once dx is 150 or more.
			if(Math.abs(nowX - mStartX) > Math.abs(nowY - mStartY)&&nowX>mStartX ){
				int leftMargin = (nowX - mStartX);
				if (leftMargin >= mDeleteBtnWidth ) {
					leftMargin = mDeleteBtnWidth;
				}
				
				mLayoutParams.leftMargin = leftMargin - mDeleteBtnWidth;
				mSecondListItem.getChildAt(0).setLayoutParams(mLayoutParams);
			}
		}
		return false;
		
	}

	private void handleActionUp(MotionEvent paramMotionEvent) {
		mStopX = (int) paramMotionEvent.getX();
		mStopY = (int) paramMotionEvent.getY();
		int listP = pointToPosition(mStartX,mStartY);
		 canShow = true;
		 
		 
		if (mCurrentListItem != null) {
			 
			// Mostly vertical, and either moved sideways or a button is open, reports no tap;
			// otherwise an up within 10 px horizontally reports a tap.
			if(Math.abs(mStopX-mStartX)<=Math.abs(mStopY-mStartY)
			&&( mStopX-mStartX!=0 || !isClickAble())){  //竖向滑动
				
				
				onSlideListener.onClickHorizontalItem(listP, false);
			}
			else if(Math.abs(mStopX-mStartX)<10)
			{
				
				onSlideListener.onClickHorizontalItem(listP, true);
			}
			
			// Integer threshold: with a 150 px button, a left slide of 50 px or more snaps fully
			// open, less slides back closed.
			if (-mLayoutParams.leftMargin >= mDeleteBtnWidth/3) {
				
					// 左拉的距离大于删除按钮的width/3，则显示删除按钮
					mLayoutParams.leftMargin = -mDeleteBtnWidth;
					isDeleteBtnShow = true;
				
			} else {
				// 反之隐藏删除按钮
				turnToNormal();
				canShow = false;
			}		
			
			if(mLayoutParams.leftMargin==-mDeleteBtnWidth ){
			    latestItem = mCurrentListItem;
			
			}
			mCurrentListItem.getChildAt(0).setLayoutParams(mLayoutParams);
			
		 
		}
		isLeftScrolling = false;
	}

/**
 * Closes the current row by zeroing its margin; before the first row is touched mLayoutParams is
 * null and nothing happens.
 */
public	void turnToNormal() {
		if(mLayoutParams!=null){
		mLayoutParams.leftMargin = 0;
		mCurrentListItem.getChildAt(0).setLayoutParams(mLayoutParams);
		isDeleteBtnShow = false;
		}
	}
public	boolean isClickAble(){
	return !(isDeleteBtnShow);
}

public boolean canshow(){
	return !canShow;
}
	public  interface OnHorizontalSlideListener{
		public void onClickHorizontalItem(int listP,boolean isClick);
		public void onClickScrollItem(int listP);
	}
}
