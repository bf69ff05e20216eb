/*
 * Builds a title bar with left and right image buttons and two middle text tabs, configured from
 * CommonTitle XML attributes read by index. Each of the four views sends clicks to onClick, which
 * turns the view's resource ID into one of the ID_ constants for the registered listener. The same
 * constants pick a view for setTitleSelected and getTitleSelected.
 */
package com.mm.dss.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.dss.R;

public class CommonSwitchTitle extends RelativeLayout implements
		View.OnClickListener {

	private ImageView                           mLeft;
	private ImageView                           mRight;
	private TextView                           mMidLeft;
	private TextView                           mMidRight;
	private OnTitleClickListener                  mListener;

	/**
	 * These values belong to this class only; CommonTitleThree and CommonTitleFour use different
	 * numbers for similarly named parts.
	 */
	public static final int                       ID_LEFT = 0;
	public static final int                       ID_MID_LEFT = 1;
	public static final int                       ID_MID_RIGHT = 2;
	public static final int                       ID_RIGHT = 3;

	public CommonSwitchTitle(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater.from(context).inflate(
				R.layout.widget_common_switch_title, this);

		mLeft = (ImageView) findViewById(R.id.left);
		mRight = (ImageView) findViewById(R.id.right);
		mMidLeft = (TextView) findViewById(R.id.tag_left);
		mMidRight = (TextView) findViewById(R.id.tag_right);
		mLeft.setOnClickListener(this);
		mRight.setOnClickListener(this);
		mMidLeft.setOnClickListener(this);
		mMidRight.setOnClickListener(this);

		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.CommonTitle);
		
		// Attributes are read by position in the CommonTitle styleable: 0 left icon, 1 right icon,
		// 4 and 5 the middle texts, 6 text color, 7 text size.
		int leftResId = a.getResourceId(0, -1);
		if (leftResId != -1) {
			mLeft.setImageResource(leftResId);
		}else{
			// A missing attribute makes the view INVISIBLE, keeping its space in the layout;
			// invisible views also receive no clicks.
			mLeft.setVisibility(INVISIBLE);
		}

		int rightResId = a.getResourceId(1, -1);
		if (rightResId != -1) {
			mRight.setImageResource(rightResId);
		}else{
			mRight.setVisibility(INVISIBLE);
		}

		String midleftResId = a.getString(4);
		if (!TextUtils.isEmpty(midleftResId)) {
			mMidLeft.setText(midleftResId);
		}else{
			mMidLeft.setVisibility(INVISIBLE);
		}
		
		String midrightResId = a.getString(5);
		if (!TextUtils.isEmpty(midrightResId)) {
			mMidRight.setText(midrightResId);
		}else{
			mMidRight.setVisibility(INVISIBLE);
		}
		
		// A color state list lets the tab text color follow the selected state set through
		// setTitleSelected.
		ColorStateList color = a.getColorStateList(6);
		if (color != null) {
			mMidLeft.setTextColor(color);
			mMidRight.setTextColor(color);
		}
		
		// Without attribute 7 the size is 16, applied as raw pixels.
		int size = a.getDimensionPixelSize(7, 16);
		mMidLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		mMidRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);

		a.recycle();
	}

	public void setOnTitleClickListener(OnTitleClickListener listener) {
		this.mListener = listener;
	}
	
	public void setTitleSelected(boolean selected, int id){
		View v = findViewByID(id);
		if(v != null){
			v.setSelected(selected);
		}
	}
	
	public boolean getTitleSelected(int id){
		View v = findViewByID(id);
		if(v != null){
			return v.isSelected();
		}
		return false;
		
	}

	@Override
	public void onClick(View v) {
		// Clicks before a listener is set are ignored.
		if (mListener != null) {
			switch (v.getId()) {
			case R.id.left:
				mListener.onCommonTitleClick(ID_LEFT);
				break;
			case R.id.right:
				mListener.onCommonTitleClick(ID_RIGHT);
				break;
			case R.id.tag_left:
				mListener.onCommonTitleClick(ID_MID_LEFT);
				break;
			case R.id.tag_right:
				mListener.onCommonTitleClick(ID_MID_RIGHT);
				break;
			}
		}
	}
	
	/**
	 * Returns null for any id other than the four ID_ constants; setTitleSelected then does
	 * nothing and getTitleSelected returns false.
	 */
	private View findViewByID(int id){
		View view = null;
		switch(id){
		case ID_LEFT:
			view = this.mLeft;
			break;
		case ID_RIGHT:
			view = this.mRight;
			break;
		case ID_MID_LEFT:
			view = this.mMidLeft;
			break;
		case ID_MID_RIGHT:
			view = this.mMidRight;
			break;
		}
		return view;
	}

	public interface OnTitleClickListener {
		void onCommonTitleClick(int id);
	}
}
