/*
 * Horizontal panel of four text buttons (main, assist, third and self streams) inflated from a
 * layout. A tap clears every button's selected state, forwards the tap to the registered listener,
 * then marks the tapped button selected. setSelectedTxt and setSelfSelectedState change the
 * selection without calling the listener, so code can mirror a stream switch made elsewhere. The
 * listener must be set with setOnHorStreamPanelClick before the first tap, because onClick calls
 * it directly.
 */
package com.mm.dss.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.dss.R;

public class HorStreamPanelLay extends LinearLayout implements
		View.OnClickListener {

	private IOnHorStreamPanelClick mClick;
	private View view;
	private TextView horMainTxt;
	private TextView horAssistTxt;
	private TextView horThirdTxt;
	private TextView horSelfTxt;

	public interface IOnHorStreamPanelClick {
		void onHorMainClicked();

		void onHorAssistClicked();

		void onHorThirdClicked();

		void onHorSelfClicked();
	}

	/**
	 * Inflates nothing and wires no buttons, so the TextView fields stay null; only the attribute
	 * constructor used for XML inflation builds the panel.
	 */
	public HorStreamPanelLay(Context context) {
		super(context);
	}

	public HorStreamPanelLay(Context context, AttributeSet attrs) {
		super(context, attrs);
		view = LayoutInflater.from(context).inflate(
				R.layout.widget_hor_stream_panel, null);
		addView(view);
		horMainTxt = (TextView) view.findViewById(R.id.hor_main_stream);
		horAssistTxt = (TextView) view.findViewById(R.id.hor_assist_stream);
		horThirdTxt = (TextView) view.findViewById(R.id.hor_third_stream);
		horSelfTxt = (TextView) view.findViewById(R.id.hor_self);
		horMainTxt.setOnClickListener(this);
		horAssistTxt.setOnClickListener(this);
		horThirdTxt.setOnClickListener(this);
		horSelfTxt.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Clearing first keeps at most one button selected, whichever path set it.
		clearTxtsState();
		switch (v.getId()) {
		// The listener runs before the button is marked selected, so it still sees the cleared
		// state.
		case R.id.hor_main_stream:
			mClick.onHorMainClicked();
			horMainTxt.setSelected(true);
			break;
		case R.id.hor_assist_stream:
			mClick.onHorAssistClicked();
			horAssistTxt.setSelected(true);
			break;
		case R.id.hor_third_stream:
			mClick.onHorThirdClicked();
			horThirdTxt.setSelected(true);
			break;
		case R.id.hor_self:
			mClick.onHorSelfClicked();
			horSelfTxt.setSelected(true);
			break;
		default:
			break;
		}
	}

	private void clearTxtsState() {
		horMainTxt.setSelected(false);
		horAssistTxt.setSelected(false);
		horThirdTxt.setSelected(false);
		horSelfTxt.setSelected(false);
	}

	/**
	 * 选中码流按钮：1 主码流，2 辅码流，3 第三码流
	 * 
	 * @param tag
	 */
	public void setSelectedTxt(int tag) {

		// Any tag other than 1, 2 or 3, such as 0 or 4, leaves every button unselected; the self
		// button is selected only by a tap or setSelfSelectedState.
		clearTxtsState();

		switch (tag) {
		case 1:
			horMainTxt.setSelected(true);
			break;
		case 2:
			horAssistTxt.setSelected(true);
			break;
		case 3:
			horThirdTxt.setSelected(true);
			break;
		default:
			break;
		}
	}

	
	/**
	 * 设置自传码流按钮状态为选中状态
	 * 
	 */
	public void setSelfSelectedState() {
		clearTxtsState();
		horSelfTxt.setSelected(true);
	}
	
	/**
	 * 是否允许自传码流
	 * @param enable
	 */
	public void setSelfTranseEnable(boolean enable) {
		// A disabled view does not deliver taps, so onHorSelfClicked cannot fire while this is
		// false; the current selection is left as it is.
		horSelfTxt.setEnabled(enable);
	}

	public void setOnHorStreamPanelClick(IOnHorStreamPanelClick listener) {
		this.mClick = listener;
	}
}
