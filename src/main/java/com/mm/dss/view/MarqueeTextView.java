/*
 * Scrolls a single line of text by drawing it itself at horizontal offset mCX. A handler message 0
 * moves the text one pixel left about every 30 ms while the text is wider than the view, and
 * restarts it from the right edge once it has scrolled fully out. Text narrower than the view is
 * drawn at x = 0 and the loop stops. setText, attaching and size changes restart the loop, and
 * detaching stops it.
 */
package com.mm.dss.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

/**
 * 跑马灯控件
 * 
 */
public class MarqueeTextView extends TextView {

		private static final String TAG = "MarqueeTextView";
		private String mTxtString;
		private boolean mIsAttachToWindow;
		private float mTextStrWidth; // 文字的长度  
		private float mCX;  
	 
		public MarqueeTextView(Context context, AttributeSet attr) {
			super(context, attr);
		}

		/**
		 * 给TextView设置文字，并做相应的初始化
		 * @param text
		 */
		public void setText(String text) {
			this.mTxtString = text;
			// The width is measured with the current paint; the handler compares it with the view
			// width to choose scrolling or static drawing.
			mTextStrWidth = this.getPaint().measureText(mTxtString);
			// Removing any pending message keeps a single loop running, so repeated calls do not
			// speed up the scroll.
			if (mHandler.hasMessages(0)) {
				mHandler.removeMessages(0);
			}
			mHandler.sendEmptyMessageDelayed(0, 30);
		}
		
		@Override
		protected void onAttachedToWindow() {
			super.onAttachedToWindow();
			// The handler reschedules itself only while this flag is true, so the loop ends after
			// detach.
			mIsAttachToWindow = true;
			if (mTxtString != null) {
				mHandler.removeMessages(0);
				mHandler.sendEmptyMessageDelayed(0, 30);
			}
		}
		
		@Override
		protected void onDetachedFromWindow() {
			super.onDetachedFromWindow();
			mIsAttachToWindow = false;
			if (mHandler.hasMessages(0)) {
				mHandler.removeMessages(0);
			}
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			if (this.mTxtString != null) {
				// Baseline is half the view height plus 4, e.g. top 100 and bottom 140
				// give 24.
				canvas.drawText(mTxtString, mCX,
						(this.getBottom() - this.getTop()) / 2+4, this.getPaint());
			}
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			super.onSizeChanged(w, h, oldw, oldh);
			invalidate();
			mHandler.removeMessages(0);
			// Posting at once re-evaluates scroll versus static against the new width.
			mHandler.sendEmptyMessage(0);
		}

		private Handler mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					// With text 300 px wide in a 200 px view, mCX falls 0, -1, and so on until it
					// reaches -301, then resets to 200; each later pass takes 501 ticks, roughly
					// 15 seconds.
					if (mTextStrWidth > MarqueeTextView.this.getWidth()) {
						if (Math.abs(mCX) > mTextStrWidth) {
							mCX = MarqueeTextView.this.getWidth();
							invalidate();
							if (mIsAttachToWindow) {
								mHandler.sendEmptyMessageDelayed(0, 30);
							}
							Log.i(TAG, "mCX==" + mCX + "mTextWidth=="
									+ mTextStrWidth + "mWidth=="
									+ MarqueeTextView.this.getWidth());
						} else {
							mCX -= 1;
							invalidate();
							if (mIsAttachToWindow) {
								mHandler.sendEmptyMessageDelayed(0, 30);
							}
							Log.i(TAG, "movewwe ----");
						}
					} else {// 如果字符串的宽度小于view的宽度的时候 直接显示
						// No message is rescheduled here, so scrolling resumes only after another
						// setText, attach or size change.
						mCX = 0;
						invalidate();
				}
					break;

				default:
					break;
				}
			}
		};
}
