/*
 * Full-screen popup that picks a playback date, a recording source and, in the GIS variant, a
 * channel, each on its own wheel page inside a JazzyViewPager. Tab clicks and page swipes both go
 * through switchTab, which marks the tab and moves the pager. The playback button hands the raw
 * wheel indices to OnSetDateListener, and tapping the outer layout dismisses the popup.
 */
package com.mm.dss.playback.picker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.jalnovo.common.utils.DisplayUtil;
import com.jalnovo.common.widget.jazzyviewpager.JazzyViewPager;
import com.jalnovo.common.widget.jazzyviewpager.OutlineContainer;
import com.jalnovo.common.widget.wheelview.NumericWheelAdapter;
import com.jalnovo.common.widget.wheelview.OnWheelChangedListener;
import com.jalnovo.common.widget.wheelview.StringWheelAdapter;
import com.jalnovo.common.widget.wheelview.WheelView;
import com.jalnovo.common.widget.wheelview.WheelViewThree;
import com.mm.dss.R;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class PlayBackDatePicker extends PopupWindow implements View.OnClickListener ,ViewPager.OnPageChangeListener{
	
	Context mContext;
	View mRoot;
	
	/**
	 * Set by the factory methods after construction; startPlayBack skips the callback while it is
	 * null.
	 */
	OnSetDateListener mListener;
	
	RelativeLayout mSetDateLlt;
	
	//上方的选项卡
	Button mTabDate;
	Button mTabSource;
	Button mTabChannel;
	/**
	 * Indexed by the TAB_ constants, which equal the pager positions, so one index selects both
	 * tab and page.
	 */
	Button[] mTabs;
	
	/**
	 * Starts at 0, matching TAB_DATE, so the first switchTab call has nothing to deselect.
	 */
	private int mCurrentIndex;
	private final static int TAB_DATE = 0;
	private final static int TAB_SOURCE = 1;
	private final static int TAB_CHANNEL = 2;
	
	//3个pager的布局
	View mDateLayout;
	WheelView mYear;
	WheelView mMonth;
	WheelView mDay;
	
	View mSourceLayout;
	WheelView mSource;
	
	View mChannelLayout;
	WheelView mChannel;
	
	JazzyViewPager mViewPager;
	
	Button mPlayBack;
	
	/**
	 * Builds the two-tab variant with no channel page and a null channel list.
	 */
	public static PlayBackDatePicker createGroupListInstance(Context context,OnSetDateListener listener){
		PlayBackDatePicker picker = new PlayBackDatePicker(context,false,null);
		picker.mListener = listener;
		return picker;
	}
	
	/**
	 * Builds the three-tab variant whose channel wheel lists the given names.
	 */
	public static PlayBackDatePicker createGisInstance(Context context,List<String> channels,OnSetDateListener listener){
		PlayBackDatePicker picker = new PlayBackDatePicker(context,true,channels);
		picker.mListener = listener;
		return picker;
	}
	
	private boolean hasChannelTab;
	private List<String> mChannels;
	private PlayBackDatePicker(Context context,boolean hasChannelTab, List<String> channels) {
		super(context);
		mContext = context;
		// Both fields are set before initLayout because it reads them to build the channel wheel
		// and the page count.
		this.hasChannelTab = hasChannelTab;
		mChannels = channels;
		mRoot = LayoutInflater.from(context).inflate(R.layout.play_back_date_picker, null);
		initLayout();
		setContentView(mRoot);
		int width = ViewGroup.LayoutParams.MATCH_PARENT;
		int height = ViewGroup.LayoutParams.MATCH_PARENT;
		setHeight(height);
		setWidth(width);
		// With a background set plus focus and outside touch enabled, a touch outside the window
		// or the Back key dismisses the popup.
		setBackgroundDrawable(new ColorDrawable(0x00000000));
		setFocusable(true);
		setOutsideTouchable(true);
		
		// This id matches no case in onClick, so a click on it falls to default and does nothing.
		mRoot.findViewById(R.id.group_list_setdate_llt).setOnClickListener(this);
	}
	
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	private void initLayout(){
		mSetDateLlt = (RelativeLayout) mRoot.findViewById(R.id.group_list_setdate_rlt);
		mSetDateLlt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				PlayBackDatePicker.this.dismiss();
			}
		});
		
		mTabDate = (Button) mRoot.findViewById(R.id.tab_time_btn);
		mTabSource = (Button) mRoot.findViewById(R.id.tab_source_btn);
		mTabChannel = (Button) mRoot.findViewById(R.id.tab_channel_btn);
		mTabs = new Button[]{mTabDate,mTabSource,mTabChannel};
		
		mDateLayout = inflateDateLayout();
		mSourceLayout = inflateSourceLayout();
		mChannelLayout = inflateChannelLayout();
		
		mViewPager = (JazzyViewPager) mRoot.findViewById(R.id.content);
		mViewPager.setAdapter(new InnerAdapter());
		// The flip transition is set only below API 21; newer devices keep the pager's default
		// effect.
		if(Build.VERSION.SDK_INT < 21){
			mViewPager.setTransitionEffect(JazzyViewPager.TransitionEffect.FlipHorizontal);
		}
		mViewPager.setOnPageChangeListener(this);
		
		mPlayBack = (Button) mRoot.findViewById(R.id.playback_btn);
		
		mTabDate.setOnClickListener(this);
		mTabSource.setOnClickListener(this);
		mTabChannel.setOnClickListener(this);
		mPlayBack.setOnClickListener(this);
		
		// Selects the date tab first; the branch then styles the source tab as a middle or a
		// right-end tab.
		switchTab(TAB_DATE);
		if(hasChannelTab){
			mTabChannel.setVisibility(View.VISIBLE);
			mTabSource.setBackgroundResource(R.drawable.map_body_midtab_selector);
		}else{
			mTabChannel.setVisibility(View.GONE);
			mTabSource.setBackgroundResource(R.drawable.map_body_righttab_selector);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.tab_time_btn:
			switchTab(TAB_DATE);
			break;
		case R.id.tab_source_btn:
			switchTab(TAB_SOURCE);
			break;
		case R.id.tab_channel_btn:
			switchTab(TAB_CHANNEL);
			break;
		case R.id.playback_btn:
			startPlayBack();
			break;
		default:
			break;
		}
	}

	private void startPlayBack() {
		if(mListener != null){
			// Passes wheel indices, not calendar values: 2024, March, the 5th arrive as 2024, 2,
			// 4, and source and channel are positions in their lists.
			mListener.onDateSelected(mYear.getCurrentItem(), mMonth.getCurrentItem(), mDay.getCurrentItem(), mSource.getCurrentItem(), mChannel.getCurrentItem());
		}
	}
	
	private void switchTab(int index){
		// Only the previous tab is deselected, so at most one tab is marked selected at a time.
		if(index != mCurrentIndex){
			mTabs[mCurrentIndex].setSelected(false);
		}
		mCurrentIndex = index;
		mTabs[mCurrentIndex].setSelected(true);
		mViewPager.setCurrentItem(index);
	}

	/**
	 * 通道选择布局
	 */
	private View inflateChannelLayout(){
		View view = LayoutInflater.from(mContext).inflate(R.layout.play_back_date_picker_one_wheel, null);
		int textSize = 0;
		float screenDensity = DisplayUtil.getScreenDensity(mContext);
		// Same size formula as the other wheels: at density 2.0, (2.0*175/5 - 30)*0.8 =
		// (70-30)*0.8 = 32.
		textSize = (int) ((screenDensity * 175 / 5 - 30) * 0.8);
		mChannel = (WheelView) view.findViewById(R.id.wheel);
		mChannel.setAdapter(new StringWheelAdapter(mChannels));
		mChannel.setTextSize(textSize);
		mChannel.setCyclic(false);
		mChannel.setCurrentItem(0);
		return view;
	}
	
	/**
	 * 录像来源选择布局
	 */
	private View inflateSourceLayout(){
		View view = LayoutInflater.from(mContext).inflate(R.layout.play_back_date_picker_one_wheel, null);
		int textSize = 0;
		float screenDensity = DisplayUtil.getScreenDensity(mContext);
		textSize = (int) ((screenDensity * 175 / 5 - 30) * 0.8);
		// Entries come from the playback_source array resource, and the wheel starts on index 1,
		// the second entry.
		String[] array = mContext.getResources().getStringArray(R.array.playback_source);
		List<String> data = Arrays.asList(array);
		mSource = (WheelView) view.findViewById(R.id.wheel);
		mSource.setAdapter(new StringWheelAdapter(data));
		mSource.setTextSize(textSize);
		mSource.setCyclic(false);
		mSource.setCurrentItem(1);
		return view;
	}
	
	/**
	 * 日期选择布局
	 */
	private View inflateDateLayout(){
	
		View view = LayoutInflater.from(mContext).inflate(R.layout.play_back_date_picker_three_wheel, null);
		int textSize = 0;
		Calendar shareEndTimeCalendar = Calendar.getInstance();

		float screenDensity = DisplayUtil.getScreenDensity(mContext);
		textSize = (int) ((screenDensity * 175 / 5 - 30) * 0.8);
		mYear = (WheelView) view.findViewById(R.id.year);
		// The range starts at 0, so a wheel index equals the year it shows; index 2024 shows 2024.
		mYear.setAdapter(new NumericWheelAdapter(0, 10000));
		mYear.setTextSize(textSize);
		mYear.setCyclic(true);
		mYear.setCurrentItem(shareEndTimeCalendar.get(Calendar.YEAR));
		mMonth = (WheelView) view.findViewById(R.id.month);
		mMonth.setAdapter(new NumericWheelAdapter(1, 12));
		mMonth.setTextSize(textSize);
		mMonth.setCyclic(true);
		// Calendar.MONTH is 0-based and the adapter starts at 1, so index 0 shows 1 and the index
		// stays one below the month shown.
		mMonth.setCurrentItem(shareEndTimeCalendar.get(Calendar.MONTH));
		Calendar mCalendar = Calendar.getInstance();
		int max = mCalendar.getActualMaximum(Calendar.DATE);
		mDay = (WheelView) view.findViewById(R.id.day);
		mDay.setAdapter(new NumericWheelAdapter(1, max, "%02d"));
		mDay.setTextSize(textSize);
		mDay.setCyclic(true);
		// Days are 1-based, so the index is the date minus one; the 15th is index 14.
		mDay.setCurrentItem(shareEndTimeCalendar.get(Calendar.DATE) - 1);

		mMonth.addChangingListener(new OnWheelChangedListener(){

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Read before the adapter is replaced so the old day can be compared with the new
				// month's length.
				int item = mDay.getCurrentItem();
				Calendar mCalendar = Calendar.getInstance();
				// 先置为1日，避免切换到天数较少的月份时溢出到下个月
				mCalendar.set(Calendar.DATE, 1);
				// The wheel index is used directly as the 0-based Calendar month, within the year
				// shown on the year wheel.
				mCalendar.set(Calendar.YEAR, mYear.getCurrentItem());
				mCalendar.set(Calendar.MONTH, newValue);
				// For February this gives 29 when the year wheel shows 2024 and 28 when it shows
				// 2023.
				int maxDay = mCalendar.getActualMaximum(Calendar.DATE);
				mDay.setAdapter(new NumericWheelAdapter(1, maxDay, "%02d"));
				// Clamps only when the old day exceeds the new month: index 30, the 31st, moving
				// to April with maxDay 30 becomes index 29, the 30th.
				if (item > maxDay - 1) {
					mDay.setCurrentItem(maxDay - 1);
				}
			}

			@Override
			public void onChanged(WheelViewThree wheel, int oldValue, int newValue) {
				
			}

		});

		return view;
	
	}
	
	class InnerAdapter extends PagerAdapter{
		@Override
		public int getCount() {
			// Without a channel tab only the date and source pages exist, so position 2 is never
			// requested.
			return hasChannelTab ? 3 : 2;
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			// Pages held in an OutlineContainer are matched by its first child; other pages are
			// matched directly.
			if (view instanceof OutlineContainer) {
				return ((OutlineContainer) view).getChildAt(0) == obj;
			} else {
				return view == obj;
			}
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view;
			switch(position){
			case 0:
				view = mDateLayout;
				break;
			case 1:
				view = mSourceLayout;
				break;
			default:
				view = mChannelLayout;
			}
			container.addView(view);
            // Registering the view with the pager lets destroyItem look it up by position later.
            mViewPager.setObjectForPosition(view, position);
            return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(mViewPager.findViewFromObject(position));
		}
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {}
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
	@Override
	public void onPageSelected(int index) {
		// A swipe selects the matching tab so the tab bar follows the visible page.
		switchTab(index);
	}
	
	public interface OnSetDateListener{
		public void onDateSelected(int year,int month,int day,int sourceCode,int channelCode);
	}
}
