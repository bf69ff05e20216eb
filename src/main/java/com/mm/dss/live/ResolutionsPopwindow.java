/*
 * Shows a popup holding a non-cyclic wheel of the given strings, preselected at lastCheckPos, and
 * reports the wheel's current index to the listener when the confirm text is tapped. newInstance
 * only forwards to the constructor, which stores the arguments, inflates the layout and only then
 * calls initView, so the list and position are set before the wheel is built.
 */
package com.mm.dss.live;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalnovo.common.utils.DisplayUtil;
import com.jalnovo.common.widget.wheelview.StringWheelAdapter;
import com.jalnovo.common.widget.wheelview.WheelView;
import com.mm.dss.R;

import java.util.List;

public class ResolutionsPopwindow extends PopupWindow implements OnClickListener {

	private onResolutionsPopupWindowListener resolutionsPopupWindowListener;

	private WheelView mResolutions;
	
	private List<String> mResolutionList;

	private int checkPos;

	private Context context;
	
	public static ResolutionsPopwindow newInstance(Context context , List<String> resolutionList ,int lastCheckPos, onResolutionsPopupWindowListener listener) {

		ResolutionsPopwindow favoritesPopupWindow = new ResolutionsPopwindow(
				context,resolutionList,lastCheckPos, listener);

		return favoritesPopupWindow;

	}

	ResolutionsPopwindow(Context context, List<String> resolutionList, int lastCheckPos , onResolutionsPopupWindowListener listener) {

		super(context);

		this.context = context;
		
		mResolutionList = resolutionList;
		
		resolutionsPopupWindowListener = listener;

		checkPos = lastCheckPos;

		View popwindowView = LayoutInflater.from(context).inflate(R.layout.popwindow_trans_stream, null);

		setContentView(popwindowView);

		this.setHeight(LayoutParams.WRAP_CONTENT);

		this.setWidth(LayoutParams.WRAP_CONTENT);

		// A non-null background together with the focusable and outside-touchable flags lets a
		// touch outside the window dismiss it; some platform versions need a background set for
		// that to work.
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		setFocusable(true);
		
		setOutsideTouchable(true);

		initView(popwindowView);

	}

	private void initView(View popwindowView) {

		// Font size scales with density and is truncated to int: at density 2.0, 175*2/5 = 70,
		// minus 30 gives 40, times 0.8 gives 32; at 3.0 the same steps give 60.
		int textSize = (int) ((175.0f * DisplayUtil.getScreenDensity(context) / 5.0f - 30.0f) * 0.8) ;
		
		mResolutions = (WheelView) popwindowView.findViewById(R.id.wheel);

		StringWheelAdapter adapter = new StringWheelAdapter(mResolutionList);

		Log.i("inflateResoLutionLayout adapter  ", "adapter size = " + mResolutionList.toString());

		mResolutions.setAdapter(adapter);

		mResolutions.setTextSize(textSize);
		
		mResolutions.setCyclic(false);

		// The preselected index and the index later reported by onConfirm both count positions in
		// mResolutionList.
		mResolutions.setCurrentItem(checkPos);
		
		TextView confirmTxt = (TextView) popwindowView.findViewById(R.id.confirm_txt);
		confirmTxt.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.confirm_txt:
			if (resolutionsPopupWindowListener != null) {
				
				
				// Only the index is sent; this method never calls dismiss(), so closing the window
				// is left to the listener or to an outside touch.
				resolutionsPopupWindowListener.onConfirm(mResolutions.getCurrentItem());
				
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Interface for PopupWindow listener
	 * 
	 */
	public interface onResolutionsPopupWindowListener {

		/**
		 * Called with the wheel position selected on confirm.
		 */
		public void onConfirm(int currentItem);
	
	}

	

}
