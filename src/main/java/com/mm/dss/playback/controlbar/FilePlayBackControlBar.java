/*
 * Implements a playback control bar that pairs a row of optional image buttons with a time bar
 * that concrete subclasses supply. The constructor runs the subclass layout inflation first, then
 * the subclass time-bar setup, then button binding, then auto-hide setup. Clicks on bound buttons
 * are translated into the public ID constants and forwarded to a single ControlListener. Each
 * click, and each switch to VISIBLE, restarts an optional hide countdown on a Handler, which fades
 * the bar out through a weakly held runnable. Button state is addressed by ID constant, so two
 * bars can copy state from each other.
 */
package com.mm.dss.playback.controlbar;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mm.dss.R;
import com.mm.dss.util.ViewUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Subclasses must inflate a layout containing the button views they want; any button absent from
 * the layout stays null and is skipped everywhere.
 */
public abstract class FilePlayBackControlBar extends LinearLayout implements
		View.OnClickListener {

	public static final int ID_CAMERA = 0;
	
	public static final int ID_SOUND = 1;

	public static final int ID_PLAY = 2;

	public static final int ID_EPTZ = 3;

	public static final int ID_CLOSE = 4;


	public static final int ID_RECORD = 5;

	public static final int ID_QUICK_PLAY = 6;

	private ImageView mSlowPlay;

	private ImageView mPlay;

	private ImageView mQuickPlay;

	private ImageView mSound;

	private ImageView mEPTZ;

	private ImageView mCamera;

	private ImageView mClose;

	/**
	 * Set and cleared by subclasses around seek-bar drags and read through isDragging().
	 */
	protected boolean isDraging;

	protected ControlListener mControlListener;

	private Runnable mHideRunnable;

	private Handler mHandler;

	private long mDelay;
	
	/**
	 * False by default, so resetHide does nothing until setAutoHide enables it.
	 */
	private boolean needAutoHide;

	public FilePlayBackControlBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflation must come first so that the findViewById lookups in initTimeBar and
		// initButtons can find the child views.
		inflateLayout();
		initTimeBar();
		initButtons();
		initAutoHide();
	}

	protected void initButtons() {

		mCamera = (ImageView) findViewById(R.id.camera);
		if (null != mCamera) {
			mCamera.setOnClickListener(this);
		}
		
	
		mSound = (ImageView) findViewById(R.id.sound);
		if (null != mSound) {
			mSound.setOnClickListener(this);
		}
	

		// The view with the record id is held in mSlowPlay and is reported and looked up as
		// ID_RECORD.
		mSlowPlay = (ImageView) findViewById(R.id.record);
		if (null != mSlowPlay) {
			mSlowPlay.setOnClickListener(this);
		}
		
		
		mPlay = (ImageView) findViewById(R.id.play);
		if (null != mPlay) {
			mPlay.setOnClickListener(this);
		}
		
		
		mQuickPlay = (ImageView) findViewById(R.id.quickplay);
		if (null != mQuickPlay) {
			mQuickPlay.setOnClickListener(this);
		}
		
		
		mEPTZ = (ImageView) findViewById(R.id.eptz);
		if (null != mEPTZ) {
			mEPTZ.setOnClickListener(this);
		}

		mClose = (ImageView) findViewById(R.id.close);
		if (null != mClose) {
			mClose.setOnClickListener(this);
		}
		

	}

	private void initAutoHide() {
		needAutoHide = false;
		// Default countdown is 5000 ms.
		mDelay = 5 * 1000;
		mHandler = new Handler();
		// The runnable is created once and reused, so removeCallbacks in resetHide can cancel the
		// earlier post.
		mHideRunnable = new AutoHideRunnable(this);
	}

	/**
	 * Takes effect on the next resetHide; a countdown already posted keeps its old delay.
	 */
	public void setAutoHide(boolean autoHide, long delay) {
		needAutoHide = autoHide;
		mDelay = delay;
		
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		if (visibility == View.VISIBLE)
			resetHide();
	}

	/**
	 * Removing before posting keeps at most one pending hide, so the countdown restarts rather
	 * than stacking.
	 */
	public void resetHide() {
		if (needAutoHide) {
			mHandler.removeCallbacks(mHideRunnable);
			mHandler.postDelayed(mHideRunnable, mDelay);
		}
	}

	@Override
	public void onClick(View v) {
		
		// Without a listener, clicks neither restart the hide countdown nor get reported.
		if (mControlListener != null) {
			resetHide();
			int id = v.getId();
			switch (id) {
		
			case R.id.camera:
				mControlListener.onButtonClick(ID_CAMERA);
				break;
				
			case R.id.play:
				mControlListener.onButtonClick(ID_PLAY);
				break;
				
			case R.id.close:
				mControlListener.onButtonClick(ID_CLOSE);
				break;
				
			case R.id.quickplay:
				mControlListener.onButtonClick(ID_QUICK_PLAY);
				break;
				
			case R.id.sound:
				mControlListener.onButtonClick(ID_SOUND);
				break;
				
			case R.id.record:
				mControlListener.onButtonClick(ID_RECORD);
				break;
				
			case R.id.eptz:
				mControlListener.onButtonClick(ID_EPTZ);
				break;

			default:
				break;
			}

		}

	}
	
	public void setControlListener(ControlListener listener) {
		this.mControlListener = listener;
	}

	protected abstract void inflateLayout();

	protected abstract void initTimeBar();

	public abstract void setTimeProgress(float progress);

	public abstract float getTimeProgress();

	public abstract Calendar getTime(float progress);

	public abstract Calendar getBeginTime();
	
	public abstract Calendar getLastTime();

	public Calendar getTime() {
		return getTime(getTimeProgress());
	}

	public abstract void setTime(Calendar cal);

	public abstract void setTimeSlices(ArrayList<Pair<Calendar, Calendar>> timeArray);
	
	public abstract void onOnrientationChanged(int screenOrientation);

	public boolean isDragging() {
		return isDraging;
	}

	/**
	 * Maps an ID constant to its button; unknown IDs or buttons missing from the layout give null,
	 * which setSelected and setVisibility ignore and getSelected treats as false.
	 */
	public View findViewByID(int id) {

		switch (id) {
		
		case ID_CAMERA:
			return mCamera;
			
		case ID_PLAY:
			return mPlay;
		
		case ID_SOUND:
			return mSound;
			
		case ID_CLOSE:
			return mClose;
			
		case ID_RECORD:
			return mSlowPlay;
			
		case ID_QUICK_PLAY:
			return mQuickPlay;
			
		case ID_EPTZ:
			return mEPTZ;
		}
		return null;
	}

	public void setSelected(int index, boolean isSelected) {
		View v = findViewByID(index);
		if (null != v) {
			v.setSelected(isSelected);
		}
	}

	public boolean getSelected(int index) {
		View v = findViewByID(index);
		if (null != v) {
			return v.isSelected();
		} else {
			return false;
		}
	}

	public void setVisibility(int index, int visibility) {
		View v = findViewByID(index);
		if (null != v) {
			v.setVisibility(visibility);
		}
	}

	/**
	 * 获取当前显示按钮的个数
	 * @return
	 */
	protected int getBtnCount(){
		int count = 0;
		if (mCamera != null && mCamera.getVisibility() != View.GONE) {
			count++;
		}
		
		if (mClose != null && mClose.getVisibility() != View.GONE) {
			count++;
		}
		
		
		if (mSlowPlay != null && mSlowPlay.getVisibility() != View.GONE) {
			count++;
		}
		
		if (mPlay != null && mPlay.getVisibility() != View.GONE) {
			count++;
		}
		
		
		if (mQuickPlay != null && mQuickPlay.getVisibility() != View.GONE) {
			count++;
		}
		
		if (mSound != null && mSound.getVisibility() != View.GONE) {
			count++;
		}
		
		if (mEPTZ != null && mEPTZ.getVisibility() != View.GONE) {
			count++;
		}
		return count;
	}
	
	/**
	 * Copies the selected flag of every button and the time progress from another bar, so a second
	 * layout can take over the same playback state.
	 */
	public void syncState(FilePlayBackControlBar bar) {
		
		setSelected(ID_CAMERA, bar.getSelected(ID_CAMERA));
		
		setSelected(ID_CLOSE, bar.getSelected(ID_CLOSE));
		
		setSelected(ID_EPTZ, bar.getSelected(ID_EPTZ));
		
		setSelected(ID_RECORD, bar.getSelected(ID_RECORD));
		
		setSelected(ID_PLAY, bar.getSelected(ID_PLAY));
		
		setSelected(ID_QUICK_PLAY, bar.getSelected(ID_QUICK_PLAY));
		
		setSelected(ID_SOUND, bar.getSelected(ID_SOUND));
		
		setTimeProgress(bar.getTimeProgress());
	}

	public interface ControlListener {
		void onStartSeek();

		/**
		 * progress is a fraction of one day, as produced by the time bar subclasses.
		 */
		void onSeekBarStop(float progress);

		/**
		 * id is one of the ID constants, not a view resource id.
		 */
		void onButtonClick(int id);
	}

	public void clear() {
		setTimeProgress(0);
		// Only play and sound are deselected; the other buttons keep their state.
		setSelected(FilePlayBackControlBar.ID_PLAY, false);
		setSelected(FilePlayBackControlBar.ID_SOUND, false);
		
	}

	/**
	 * Handler执行runnable隐藏控制栏
	 */
	public static class AutoHideRunnable implements Runnable {
		/**
		 * A weak reference lets a pending hide run without keeping a detached bar alive; if the
		 * view was collected, run does nothing.
		 */
		WeakReference<View> ref;

		public AutoHideRunnable(View view) {
			ref = new WeakReference<View>(view);
		}
		@Override
		public void run() {
			if (ref != null && ref.get() != null) {
				ViewUtils.animateToHide(ref.get());
			}
		}

	}


}
