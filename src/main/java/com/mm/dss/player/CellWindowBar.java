/*
 * Builds a cell window's title-and-buttons strip in code: a right-aligned horizontal row of three
 * image buttons plus a speed indicator, and a single-line marquee title filling the rest. Button
 * ids double as array indices and view ids, and each button swaps between a normal and a focus
 * drawable. onSizeChanged keeps the title from running under the button row, and showSpeed maps a
 * playback rate to an indicator image.
 */
package com.mm.dss.player;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mm.dss.R;
import com.mm.dss.view.MarqueeTextView;

public class CellWindowBar extends RelativeLayout {
	/**
	 * Ids 0 to 2 index mBarBtns, mBtnImageNormal and mBtnImageFocus; setBtnOn and setBtnVisible
	 * ignore indices of 3 or more.
	 */
	public static final int MAX_BTN_COUNT = 3;
	public static final int SOUND_BTN_ID = 0;
	public static final int TALK_BTN_ID = 1;
	public static final int RECORD_BTN_ID = 2;
	private ImageView[] mBarBtns;
	private int[] mBtnImageNormal;
	private int[] mBtnImageFocus;
	private MarqueeTextView mTitle;
	private ImageView mSpeedImg;
	private Context ctx;
	private LinearLayout btnLayout;
	public CellWindowBar(Context context) {
		super(context);
		ctx = context;
		mBtnImageNormal = new int[MAX_BTN_COUNT];
		mBtnImageNormal[SOUND_BTN_ID] = R.drawable.livepreview_body_sound_p;
		mBtnImageNormal[TALK_BTN_ID] = R.drawable.livepreview_body_talk_n;
		mBtnImageNormal[RECORD_BTN_ID] = R.drawable.livepreview_body_record_n;
		mBtnImageFocus = new int[MAX_BTN_COUNT];
		mBtnImageFocus[SOUND_BTN_ID] = R.drawable.livepreview_body_sound_n;
		mBtnImageFocus[TALK_BTN_ID] = R.drawable.livepreview_body_talk_p;
		mBtnImageFocus[RECORD_BTN_ID] = R.drawable.livepreview_body_record_p;

		btnLayout = new LinearLayout (context);
		btnLayout.setId(0);
		mBarBtns = new ImageView[MAX_BTN_COUNT];
		for (int i = 0; i < MAX_BTN_COUNT; i++) {
			mBarBtns[i] = new ImageView(context);
			mBarBtns[i].setId(i);
			mBarBtns[i].setImageResource(mBtnImageNormal[i]);
			int nPW = getResources().getDimensionPixelSize(R.dimen.cell_window_bar_btn_width);
			int nPH = getResources().getDimensionPixelSize(R.dimen.cell_window_bar_btn_height);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(nPW, nPH);
			// Margins are in pixels, so a 3 px gap follows each button, including the last one
			// before the speed image.
			params.rightMargin = 3;
		
			btnLayout.addView(mBarBtns[i], params);			
		}
		mSpeedImg = new ImageView(context);
		LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		btnLayout.addView(mSpeedImg, lparams);
		LayoutParams params = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(ALIGN_PARENT_RIGHT);	
		params.addRule(CENTER_VERTICAL);
		addView(btnLayout, params);
		
		mTitle = new MarqueeTextView(ctx, null);
		mTitle.setSingleLine();
		mTitle.setTextColor(Color.WHITE);
		mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(
				R.dimen.text_size_cell_window_bar));
		mTitle.setGravity(CENTER_VERTICAL);

		// The title matches the parent in both directions and has no right margin until
		// onSizeChanged runs.
		LayoutParams mparams = new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		mparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		addView(mTitle, mparams);
	}
	
	@Override
	protected void onSizeChanged (int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// keep the title clear of the button area
		LayoutParams mparams = (LayoutParams) mTitle.getLayoutParams();
		// Uses the button row's current laid-out width, so a later change to that row only takes
		// effect on the bar's next size change.
		mparams.rightMargin = btnLayout.getWidth();
		mTitle.setLayoutParams(mparams);
	}

	public void setTile(String title) {
		mTitle.setText(title);
	}

	public void setTile(int resId) {
		mTitle.setText(ctx.getString(resId));
	}

	public void setBtnOn(int nIndex, boolean bOn) {
		if (nIndex < MAX_BTN_COUNT) {
			mBarBtns[nIndex]
					.setImageResource(bOn ? mBtnImageFocus[nIndex]
							: mBtnImageNormal[nIndex]);
		}
	}
	
	public void setBtnVisible(int nIndex, boolean visible) {
		if (nIndex < MAX_BTN_COUNT) {
			// INVISIBLE rather than GONE keeps the button's space, so the other buttons and the
			// title margin do not shift.
			mBarBtns[nIndex].setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		}
	}
	
	public void showSpeed(float speed) {
		// Each range includes its upper bound: above 4 shows 8x, (2,4] 4x, (1,2] 2x, (0.5,1]
		// clears the image, (0.25,0.5] 1/2, (0.125,0.25] 1/4 and (0.0625,0.125] 1/8. For example,
		// 3.0 shows the 4x image, and 0.0625 or less leaves the previous image in place.
		if(speed > 4.0f){
			mSpeedImg.setImageResource(R.drawable.playback_8x_h);
		} else if(speed > 2.0f) {
			mSpeedImg.setImageResource(R.drawable.playback_4x_h);
		} else if(speed > 1.0f) {
			mSpeedImg.setImageResource(R.drawable.playback_2x_h);
		} else if(speed > 0.5f) {
			mSpeedImg.setImageDrawable(null);
		} else if(speed > 0.25f) {
			mSpeedImg.setImageResource(R.drawable.playback_1_2x_h);
		} else if(speed > 0.125f) {
			mSpeedImg.setImageResource(R.drawable.playback_1_4x_h);
		} else if(speed > 0.0625f) {
			mSpeedImg.setImageResource(R.drawable.playback_1_8x_h);
		}
	}
}
