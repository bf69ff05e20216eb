/*
 * Full-screen popup holding one wheel of playback speeds, read from the playback_speed array,
 * inside a single-page JazzyViewPager. The wheel starts at the index passed to the factory. The
 * confirm label reports the chosen index through OnSetSpeedListener and closes the popup, while
 * the cancel label or a tap on the outer layout just closes it.
 */
package com.mm.dss.playback.picker;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnovo.common.utils.DisplayUtil;
import com.jalnovo.common.widget.jazzyviewpager.JazzyViewPager;
import com.jalnovo.common.widget.jazzyviewpager.OutlineContainer;
import com.jalnovo.common.widget.wheelview.StringWheelAdapter;
import com.jalnovo.common.widget.wheelview.WheelViewThree;
import com.mm.dss.R;

import java.util.Arrays;
import java.util.List;

public class PlayBackSpeedPicker extends PopupWindow implements View.OnClickListener ,ViewPager.OnPageChangeListener{
	
	Context mContext;
	View mRoot;
	
	/**
	 * Assigned by the factory right after construction and called without a null check on confirm.
	 */
	OnSetSpeedListener mListener;
	
	RelativeLayout mSetSpeedLlt;
	
	//上方的选项卡
	TextView mCancel;
	TextView mSpeed;
	TextView mSure;
	/**
	 * Only cancel and confirm have cases in onClick; a click on the middle speed label does
	 * nothing.
	 */
	TextView[] mTabs;
	
	private int mCurrentIndex;

	
	//pager的布局
	private View mSpeedLayout;
	private WheelViewThree mSpeedWheel;
	
	JazzyViewPager mViewPager;
	/**
	 * Initial wheel index, read by inflateSpeedLayout during construction.
	 */
	private int mindex;
	private List<String> mSpeeds;
	
	public static PlayBackSpeedPicker createSpeedListInstance(Context context,OnSetSpeedListener listener,int index){
		PlayBackSpeedPicker picker = new PlayBackSpeedPicker(context,false,index);
		picker.mListener = listener;
		return picker;
	}
	
	private PlayBackSpeedPicker(Context context,boolean hasChannelTab, int index) {
		super(context);
		
		mContext = context;
		// Must be stored before initLayout, which builds the speed wheel and positions it at this
		// index.
		mindex = index;
		mRoot = LayoutInflater.from(context).inflate(R.layout.play_back_speed_picker, null);
		initLayout();
		setContentView(mRoot);
		int width = ViewGroup.LayoutParams.MATCH_PARENT;
		int height = ViewGroup.LayoutParams.MATCH_PARENT;
		setHeight(height);
		setWidth(width);
		setBackgroundDrawable(new ColorDrawable(0x00000000));
		setFocusable(true);
		setOutsideTouchable(true);
		
		// This id matches no case in onClick, so clicking it does nothing.
		mRoot.findViewById(R.id.group_list_setspeed_llt).setOnClickListener(this);
	}
	
	private void initLayout(){
		mSetSpeedLlt = (RelativeLayout) mRoot.findViewById(R.id.group_list_setspeed_rlt);
		mSetSpeedLlt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				PlayBackSpeedPicker.this.dismiss();
			}
		});
		
		mCancel = (TextView) mRoot.findViewById(R.id.tab_cancel_btn);
		mSpeed = (TextView) mRoot.findViewById(R.id.tab_speed_btn);
		mSure = (TextView) mRoot.findViewById(R.id.tab_sure_btn);
		mTabs = new TextView[]{mCancel,mSpeed,mSure};
		
		mSpeedLayout = inflateSpeedLayout();
		
		
		mViewPager = (JazzyViewPager) mRoot.findViewById(R.id.content);
		mViewPager.setAdapter(new InnerAdapter());
		// Unlike the date picker, the flip effect is set on every API level.
		mViewPager.setTransitionEffect(JazzyViewPager.TransitionEffect.FlipHorizontal);
		mViewPager.setOnPageChangeListener(this);
		
		mCancel.setOnClickListener(this);
		mSpeed.setOnClickListener(this);
		mSure.setOnClickListener(this);
		
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.tab_cancel_btn:
			this.dismiss();
			break;
		case R.id.tab_sure_btn:
			// Reports the wheel position within playback_speed, e.g. 2 for the third entry, then
			// dismisses the popup.
			mListener.onSpeedSelected(mSpeedWheel.getCurrentItem());
			this.dismiss();
			break;
		}
	}
	
	private void switchTab(int index){
		if(index != mCurrentIndex){
			mTabs[mCurrentIndex].setSelected(false);
		}
		mCurrentIndex = index;
		mTabs[mCurrentIndex].setSelected(true);
		mViewPager.setCurrentItem(index);
	}
	
	/**
	 * 播放速度布局
	 */
	private View inflateSpeedLayout(){
		View view = LayoutInflater.from(mContext).inflate(R.layout.play_back_speed_picker_one_wheel, null);
		int textSize = 0;
		float screenDensity = DisplayUtil.getScreenDensity(mContext);
		// Same size as the date picker wheels: at density 3.0, (3.0*175/5 - 30)*0.8 = (105-30)*0.8
		// = 60.
		textSize = (int) ((screenDensity * 175 / 5 - 30) * 0.8);
		String[] array = mContext.getResources().getStringArray(R.array.playback_speed);
		List<String> data = Arrays.asList(array);
		mSpeedWheel = (WheelViewThree) view.findViewById(R.id.wheel);
		StringWheelAdapter swa = new StringWheelAdapter(data);
		mSpeedWheel.setAdapter(swa);
		mSpeedWheel.setCurrentItem(mindex);
		mSpeedWheel.setTextSize(textSize);
		mSpeedWheel.setCyclic(false);
		return view;
	}
	
	
	
	class InnerAdapter extends PagerAdapter{
		@Override
		public int getCount() {
			// A single page, and instantiateItem maps every position to mSpeedLayout.
			return 1;
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			if (view instanceof OutlineContainer) {
				// Pages held in an OutlineContainer are matched by its first child; other pages
				// are matched directly.
				return ((OutlineContainer) view).getChildAt(0) == obj;
			} else {
				return view == obj;
			}
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view;
			switch(position){
			default:
				view = mSpeedLayout;
			}
			container.addView(view);
            // Registered so destroyItem can find the view by its position.
            mViewPager.setObjectForPosition(view, position);
            return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(mViewPager.findViewFromObject(position));
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	/**
	 * With only one page there is no tab to keep in step, so page events are ignored.
	 */
	@Override
	public void onPageSelected(int position) {
		
	}
	
	/**
	 * onSpeedSelected receives the wheel index into playback_speed, not a speed value.
	 */
	public interface OnSetSpeedListener{
		
		/**
		 * 播放速度
		 * @param speedCode
		 */
		public void onSpeedSelected(int speedCode);
	}
}
