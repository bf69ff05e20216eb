/*
 * Builds a full-width popup offering main, assist, third and self stream choices, enables each
 * according to what the caller says is supported, highlights the current choice, and forwards taps
 * to a listener. The constructor stores every argument before calling initPopWindow, which
 * inflates the layout and sets the window flags, and only then initPopWindowContent, which looks
 * up text views in that inflated view; swapping the two calls would leave popwindowView null.
 */
package com.mm.dss.live;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mm.dss.R;

public class StreamPanelPopwindow extends PopupWindow implements OnClickListener {

	private View popwindowView;
	
	private onStreamPanelPopupWindowListener resolutionsPopupWindowListener;

	private int supportStreamTag;
	
	private boolean isSupportTrans;

	private boolean isOnResolutionState;
	
	private int lastSelectStreamTag;
	
	private Context context;

	public static StreamPanelPopwindow newInstance(Context context, int supportStreamTag,
			boolean isSupportTrans, boolean isOnResolutionState, int lastSelectStreamTag, onStreamPanelPopupWindowListener listener) {

		StreamPanelPopwindow favoritesPopupWindow = new StreamPanelPopwindow(
				context, supportStreamTag , isSupportTrans , isOnResolutionState ,lastSelectStreamTag, listener);

		return favoritesPopupWindow;

	}

	StreamPanelPopwindow(Context context, int supportStreamTag, boolean isSupportTrans, boolean isOnResolutionState,
			int lastSelectStreamTag, onStreamPanelPopupWindowListener listener) {

		super(context);

		this.resolutionsPopupWindowListener = listener;

		this.supportStreamTag = supportStreamTag;
		
		this.isSupportTrans = isSupportTrans;
		
		this.isOnResolutionState = isOnResolutionState;
		
		this.lastSelectStreamTag = lastSelectStreamTag;
		
		// context must be assigned before initPopWindow, which inflates from this field.
		this.context = context;
		
		initPopWindow();
		
		initPopWindowContent();
	}

	private void initPopWindowContent() {
		TextView mainTxt = (TextView) popwindowView.findViewById(R.id.main_txt);
		TextView assistTxt = (TextView) popwindowView.findViewById(R.id.assist_txt);
		TextView thirdTxt = (TextView) popwindowView.findViewById(R.id.third_txt);
		TextView selfTxt = (TextView) popwindowView.findViewById(R.id.self_txt);
		TextView cancelTxt = (TextView) popwindowView.findViewById(R.id.cancel);
		
		mainTxt.setOnClickListener(this);
		assistTxt.setOnClickListener(this);
		thirdTxt.setOnClickListener(this);
		selfTxt.setOnClickListener(this);
		cancelTxt.setOnClickListener(this);
		
		// Main is always left enabled; the other three start disabled and are switched on below
		// only by the flags.
		assistTxt.setEnabled(false);
		thirdTxt.setEnabled(false);
		selfTxt.setEnabled(false);
		
		if(isSupportTrans){
			selfTxt.setEnabled(true);
		}
		
		// 1 = main stream, 2 = sub stream, 3 = third stream
		switch (supportStreamTag) {
		case 2:
			assistTxt.setEnabled(true);
			break;
		case 3:
			assistTxt.setEnabled(true);
			thirdTxt.setEnabled(true);
			break;
		}
		// When isOnResolutionState is true the self entry is highlighted whatever
		// lastSelectStreamTag is; otherwise a tag outside 1–3 highlights nothing. Example: tag 3,
		// trans false, state false, last 2 gives main, assist and third enabled, self disabled,
		// and assist selected.
		if(!isOnResolutionState){
			switch (lastSelectStreamTag) {
			case 1:
				mainTxt.setSelected(true);
				break;
			case 2:
				assistTxt.setSelected(true);
				break;
			case 3:
				thirdTxt.setSelected(true);
				break;
			}
		}else{
			selfTxt.setSelected(true);
		}
	}

	private void initPopWindow() {
		popwindowView = LayoutInflater.from(context).inflate(
				R.layout.popwindow_stream_panel, null);
		
		setContentView(popwindowView);

		this.setHeight(LayoutParams.WRAP_CONTENT);

		this.setWidth(LayoutParams.MATCH_PARENT);

		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		setFocusable(true);
		
		setOutsideTouchable(true);
	}

	@Override
	public void onClick(View view) {
		// With no listener every tap, cancel included, does nothing; disabled entries get no click
		// events from the framework, so they never reach these callbacks.
		if (resolutionsPopupWindowListener != null) {
			switch (view.getId()) {
			case R.id.cancel:
				resolutionsPopupWindowListener.onDismissClicked();
				break;
			case R.id.main_txt:
				resolutionsPopupWindowListener.onMainClicked();
				break;
			case R.id.assist_txt:
				resolutionsPopupWindowListener.onAssistClicked();
				break;
			case R.id.third_txt:
				resolutionsPopupWindowListener.onThirdClicked();
				break;
			case R.id.self_txt:
				resolutionsPopupWindowListener.onSelfClicked();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Interface for PopupWindow listener
	 * 
	 */
	public interface onStreamPanelPopupWindowListener {

		public void onDismissClicked();

		public void onMainClicked();
		
		public void onAssistClicked();
		
		public void onThirdClicked();

		public void onSelfClicked();
	}

	

}
