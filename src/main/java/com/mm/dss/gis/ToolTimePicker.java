/*
 * Full-screen popup for choosing a begin time and an end time, each on its own page of a two-page
 * JazzyViewPager with six wheels for year, month, day, hour, minute and second. Each page is a
 * TimeWheelView that inflates its layout once and keeps references to its wheels. The two tab
 * buttons and the pager stay in step through switchTab, which runs on tab clicks and on page
 * selection. The complete button hands all twelve wheel indexes, not formatted values, to the
 * ICompleteListener given to createInstance, the only way to build an instance.
 */
package com.mm.dss.gis;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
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
import com.jalnovo.common.widget.wheelview.WheelView;
import com.jalnovo.common.widget.wheelview.WheelViewThree;
import com.mm.dss.R;

import java.util.Calendar;

public class ToolTimePicker extends PopupWindow implements View.OnClickListener,ViewPager.OnPageChangeListener {
	private final static int TAB_BEGIN_TIME 		= 0;
	private final static int TAB_END_TIME 		= 1;

	public interface ICompleteListener
	{
		public void OnComplete(int beginYearIndex, int beginMonthIndex, int beginDayIndex, int beginHourIndex,int beginMilinusIndex, int beginSecondIndex,
				    			int endYearIndex, int endMonthIndex, int endDayIndex, int endHourIndex,int endMilinusIndex, int endSecondIndex );
	}
	
	/**
	 * Index into mTabs and the pager position: 0 for the begin page, 1 for the end page.
	 */
	private int mCurrentIndex;	
	
					
	View mRoot;
	
	JazzyViewPager mViewPager;
	
	Button mTabBeginTime;
	Button mTabEndTime;
	
	Button [] mTabs;
	
	View mBeginTimeLayout;
	View mEndTimeLayout;
	
	
	Button mComplete;
	
	TimeWheelView mBeginTimeWheelWiew;	
	TimeWheelView mEndTimeWheelWiew;	
	
	RelativeLayout mToolTimePickLlt;
	
	Context mContext;
	
	ICompleteListener mListener;
	
	/**
	 * The listener is set after the constructor runs, so it is still null during construction.
	 */
	public static ToolTimePicker createInstance(Context context, ICompleteListener listener )
	{
		ToolTimePicker picker = new ToolTimePicker(context);
		picker.mListener = listener;
		return picker;
	}

	private ToolTimePicker(Context context ) {
		super(context);
		mContext = context;

		mRoot = LayoutInflater.from(context).inflate(R.layout.tool_time_picker_layout, null);
		// Both wheel holders must exist before initLayout, which inflates their page views.
		mBeginTimeWheelWiew = new TimeWheelView();
		mEndTimeWheelWiew = new TimeWheelView();

		initLayout();
		setContentView(mRoot);
		
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT); 
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT); 

		// A transparent, non-null background, together with focusable and outside-touchable, lets
		// a touch outside the content or the back key dismiss the popup.
		setBackgroundDrawable(new ColorDrawable(0));

		setFocusable(true);
		setOutsideTouchable(true);
		
		// This view's id matches no case in onClick, so its clicks reach the default branch and do
		// nothing.
		mRoot.findViewById(R.id.tool_time_picker_llt).setOnClickListener(this);
		

	}

	private void initLayout(){
		
		mToolTimePickLlt = (RelativeLayout) mRoot.findViewById(R.id.tool_time_picker_rlt);
		// Clicks on this layout close the picker without notifying the listener.
		mToolTimePickLlt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dismiss();
			}
		});
		
		mTabBeginTime = (Button) mRoot.findViewById(R.id.tab_time_begin_btn);
		mTabEndTime = (Button) mRoot.findViewById(R.id.tab_time_end_btn);
		mTabs = new Button[]{mTabBeginTime,mTabEndTime};
		
		mBeginTimeLayout = mBeginTimeWheelWiew.inflateDateLayout();
		mEndTimeLayout = mEndTimeWheelWiew.inflateDateLayout();
		
		mViewPager = (JazzyViewPager) mRoot.findViewById(R.id.content);
		mViewPager.setAdapter(new InnerAdapter());
		mViewPager.setTransitionEffect(JazzyViewPager.TransitionEffect.FlipHorizontal);
		mViewPager.setOnPageChangeListener(this);

		mComplete = (Button) mRoot.findViewById(R.id.set_complete_btn);

		
		mTabBeginTime.setOnClickListener(this);
		mTabEndTime.setOnClickListener(this);
		mComplete.setOnClickListener(this);
		
		switchTab(0);
	}
	/**
	 * Only the previously selected tab is cleared; on the first call from initLayout both indexes
	 * are 0, so tab 0 is simply selected. When called from onPageSelected the pager is already on
	 * that page.
	 */
	private void switchTab(int index){
		if (index != mCurrentIndex) {
			mTabs[mCurrentIndex].setSelected(false);
		}
		mCurrentIndex = index;
		mTabs[mCurrentIndex].setSelected(true);
		mViewPager.setCurrentItem(index);
	
	}
	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}
	@Override
	public void onPageSelected(int index) {
		switchTab(index);
	}
	
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.tab_time_begin_btn:
			switchTab(TAB_BEGIN_TIME);
			break;
		case R.id.tab_time_end_btn:
			switchTab(TAB_END_TIME);
			break;
		case R.id.set_complete_btn:
			onClickComplete();
			break;
		default:
			break;
		}
		
	}
	
	
	/**
	 * Without a listener, pressing complete does nothing and the popup stays open.
	 */
	private void onClickComplete()
	{
		if ( mListener != null )
		{
			mListener.OnComplete(mBeginTimeWheelWiew.mYear.getCurrentItem(), mBeginTimeWheelWiew.mMonth.getCurrentItem(),mBeginTimeWheelWiew.mDay.getCurrentItem(), 
								mBeginTimeWheelWiew.mHour.getCurrentItem(), mBeginTimeWheelWiew.mMilinus.getCurrentItem(),mBeginTimeWheelWiew.mSecond.getCurrentItem(),
								mEndTimeWheelWiew.mYear.getCurrentItem(),	 mEndTimeWheelWiew.mMonth.getCurrentItem(), 	mEndTimeWheelWiew.mDay.getCurrentItem(),
								mEndTimeWheelWiew.mHour.getCurrentItem(),	mEndTimeWheelWiew.mMilinus.getCurrentItem(),	mEndTimeWheelWiew.mSecond.getCurrentItem());
		}
	}
	
	public class TimeWheelView 
	{
		WheelView mYear;
		WheelView mMonth;
		WheelView mDay;
		
		WheelView mHour;
		WheelView mMilinus;
		WheelView mSecond;
		
	
		public View inflateDateLayout()
		{ 
			View view = LayoutInflater.from(mContext).inflate(R.layout.tool_time_picker_six_wheel, null);

			Calendar  shareEndTimeCalendar = Calendar.getInstance();
			// Text size grows with screen density: at density 2.0 it is ((175 * 2 / 5) - 30) * 0.8
			// = 32.
			int wheelSize = (int) (((175.0F * DisplayUtil.getScreenDensity(mContext) / 5.0F) - 30.0F) * 0.8);
			
			mYear = (WheelView) view.findViewById(R.id.year);
			mYear.setAdapter(new NumericWheelAdapter(0,10000));
			mYear.setTextSize(wheelSize);
			mYear.setCyclic(true);
			// The index is set to the current year itself; because the range starts at 0, index
			// and shown year agree, so the listener can treat the year index as a year.
			mYear.setCurrentItem(shareEndTimeCalendar.get(Calendar.YEAR));
			
			mMonth = (WheelView) view.findViewById(R.id.month);
			mMonth.setAdapter(new NumericWheelAdapter(1,12));
			mMonth.setTextSize(wheelSize);
			mMonth.setCyclic(true);
			// Calendar.MONTH counts from 0 while the wheel shows 1 to 12, so index 0 displays 1
			// and the index stays 0-based, as GregorianCalendar expects.
			mMonth.setCurrentItem(shareEndTimeCalendar.get(Calendar.MONTH));
			
			Calendar calendar  = Calendar.getInstance();
			
			// The day wheel first gets the length of the current month, since it opens on today.
			int endDays = calendar.getActualMaximum(Calendar.DATE);

			mDay = (WheelView) view.findViewById(R.id.day);
			mDay.setAdapter(new NumericWheelAdapter(1, endDays,"%02d"));
			mDay.setTextSize(wheelSize);
			mDay.setCyclic(true);
			// The day index is the day of month minus one; ToolTimeResult adds the one back.
			mDay.setCurrentItem(shareEndTimeCalendar.get(Calendar.DATE) -1);
			
			// Rebuild the day wheel when the month changes so it shows that month's day count
			OnWheelChangedListener onMonthChangeListener = new OnWheelChangedListener(){
				@Override
				public void onChanged(WheelView wheel, int oldValue, int newValue) {
					// The day count is taken for the new month within the year shown on the year
					// wheel.
					int daySelectIndex = mDay.getCurrentItem();
					Calendar calendar = Calendar.getInstance();
					// Setting day 1 before year and month stops lenient roll-over: from the 31st,
					// moving to February would otherwise be normalised into March and report 31
					// days.
					calendar.set(Calendar.DATE, 1);
					calendar.set(Calendar.YEAR, mYear.getCurrentItem());
					calendar.set(Calendar.MONTH, newValue);
					int endDays = calendar.getActualMaximum(Calendar.DATE);  
					
					mDay.setAdapter(new NumericWheelAdapter(1,endDays,"%02d"));
					
					// The old day index is kept if it still fits; otherwise it is clamped to the
					// last day, so index 30 (day 31) becomes index 27 in a 28-day February.
					if (daySelectIndex > (endDays -1))
					{
						mDay.setCurrentItem(endDays-1);
					}

				}

				// Required by OnWheelChangedListener; left empty here.
				@Override
				public void onChanged(WheelViewThree wheel, int oldValue, int newValue) {
				}

			};
			
			mMonth.addChangingListener(onMonthChangeListener);
			
			
			mHour = (WheelView) view.findViewById(R.id.hour);
			mHour.setAdapter(new NumericWheelAdapter(0, 23,"%02d"));
			mHour.setTextSize(wheelSize);
			mHour.setCyclic(true);
			mHour.setCurrentItem(shareEndTimeCalendar.get(Calendar.HOUR_OF_DAY));

			mMilinus = (WheelView) view.findViewById(R.id.milinus);
			mMilinus.setAdapter(new NumericWheelAdapter(0, 59,"%02d"));
			mMilinus.setTextSize(wheelSize);
			mMilinus.setCyclic(true);
			mMilinus.setCurrentItem(shareEndTimeCalendar.get(Calendar.MINUTE));

			mSecond = (WheelView) view.findViewById(R.id.second);
			mSecond.setAdapter(new NumericWheelAdapter(0, 59,"%02d"));
			mSecond.setTextSize(wheelSize);
			mSecond.setCyclic(true);
			mSecond.setCurrentItem(shareEndTimeCalendar.get(Calendar.SECOND));

			return view;
		}
		

	}

	
	/**
	 * Serves the two pre-inflated pages; the same two view objects are handed out each time a page
	 * is created.
	 */
	class InnerAdapter extends PagerAdapter {

		public InnerAdapter() {
		}

		@Override
		public int getCount() {
			return 2;
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			// JazzyViewPager may wrap a page in an OutlineContainer, so the wrapped first child is
			// what gets compared with the page object.
			if (view instanceof OutlineContainer) {
				return ((OutlineContainer) view).getChildAt(0) == obj;
			} else {
				return view == obj;
			}
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View mChild = null;
			switch (position) {
			case 0:
				mChild = mBeginTimeLayout;
				break;
			case 1:
				mChild = mEndTimeLayout;
				break;
			// Positions other than 0 and 1 fall back to the begin page, though getCount allows
			// only those two.
			default:
				mChild = mBeginTimeLayout;
				break;
			}

			container.addView(mChild);

			// Registering the view lets the pager find it again by position, as destroyItem does.
			mViewPager.setObjectForPosition(mChild, position);
			return mChild;

		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The page must be removed before it can be instantiated again, because the same view
			// object is re-added and a view can have only one parent.
			container.removeView(mViewPager.findViewFromObject(position));
		}
	}

}
