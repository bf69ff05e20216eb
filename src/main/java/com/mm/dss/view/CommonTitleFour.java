/*
 * Builds a title bar with a left icon, a right icon, a right text button and a centered title, set
 * up from CommonTitle XML attributes read by index and adjustable afterward. Clicks on the three
 * buttons reach the listener as ID_LEFT, ID_RIGHT or ID_RIGHT_TEXT. The title has no click
 * listener, so taps on it are not reported.
 */
package com.mm.dss.view;

import android.content.Context;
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

public class CommonTitleFour extends RelativeLayout implements
		View.OnClickListener {

	private ImageView                           mLeft;
	private ImageView                           mRight;
	private TextView                          mRightText;
	private TextView                          mTitle;
	private OnTitleClickListener                  mListener;

	public static final int                       ID_LEFT = 0;
	/**
	 * ID_RIGHT_TEXT is 2 here but 3 in CommonTitleThree, so listeners must compare against this
	 * class's constants.
	 */
	public static final int                       ID_RIGHT = 1;
	public static final int                       ID_RIGHT_TEXT = 2;

	public CommonTitleFour(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater.from(context).inflate(
				R.layout.widget_common_title_four, this);

		mLeft = (ImageView) findViewById(R.id.left);
		mRight = (ImageView) findViewById(R.id.right);
		mRightText = (TextView) findViewById(R.id.right_text);
		mTitle = (TextView) findViewById(R.id.title_center);
		mLeft.setOnClickListener(this);
		mRight.setOnClickListener(this);
		mRightText.setOnClickListener(this);

		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.CommonTitle);
		
		// Index 0 is the left icon, 1 the right icon, 8 the right text and 3 the title; each
		// missing one leaves its view INVISIBLE.
		int leftResId = a.getResourceId(0, -1);
		if (leftResId != -1) {
			mLeft.setImageResource(leftResId);
		}else{
			mLeft.setVisibility(INVISIBLE);
		}

		int rightResId = a.getResourceId(1, -1);
		if (rightResId != -1) {
			mRight.setImageResource(rightResId);
		}else{
			mRight.setVisibility(INVISIBLE);
		}
		
		
		String rightTextResId = a.getString(8);
		if (!TextUtils.isEmpty(rightTextResId)) {
			mRightText.setText(rightTextResId);
		}else{
			mRightText.setVisibility(INVISIBLE);
		}
		
		String centerResId = a.getString(3);
		if (!TextUtils.isEmpty(centerResId)) {
			mTitle.setText(centerResId);
		}else{
			mTitle.setVisibility(INVISIBLE);
		}
		
		// Without attribute 6 the color is 0, which as an ARGB value is fully transparent, for
		// both title and right text.
		int color = a.getColor(6, 0);
		mTitle.setTextColor(color);
		mRightText.setTextColor(color);
		
		int size = a.getDimensionPixelSize(7, 16);
		mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		
		// Reads the same attribute 7 as the title, so when it is set both texts get that size;
		// only the fallbacks differ, 16 and 12 pixels.
		int rightSize = a.getDimensionPixelSize(7, 12);
		mRightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightSize);

		a.recycle();
	}
	
	/**
	 * Unlike setLeftIcon and setRightText, setTitle, setText and setTextValue leave visibility
	 * alone, so a title hidden for a missing attribute stays hidden.
	 */
	public void setTitle(String title){
		mTitle.setText(title);
	}

	public void setOnTitleClickListener(OnTitleClickListener listener) {
		this.mListener = listener;
	}

	
	public void setLeftIcon(int resId) {
		if (mLeft != null) {
			mLeft.setVisibility(VISIBLE);
			mLeft.setImageResource(resId);
		}
	}
	
	public void setRightText(int resId) {
		if (mRightText != null) {
			mRightText.setVisibility(VISIBLE);
			mRightText.setText(resId);
		}
	}
	
	/**
	 * flag goes straight to setVisibility, so it should be VISIBLE, INVISIBLE or GONE.
	 */
	public void setRightVisible(int flag){
		if(mRight != null){
			mRight.setVisibility(flag);
		}
	}
	
	public void setRightTextVisible(int flag){
		if(mRightText != null){
			mRightText.setVisibility(flag);
		}
	}
	
	public void setLeftVisible(int flag){
		if(mLeft != null){
			mLeft.setVisibility(flag);
		}
	}
	
	public void setText(int resId) {
		if (this.mTitle != null) {
			this.mTitle.setText(resId);
		}
	}

	public void setTextValue(String value) {
		if (this.mTitle != null) {
			this.mTitle.setText(value);
		}
	}

	@Override
	public void onClick(View v) {
		if (mListener != null) {
			switch (v.getId()) {
			case R.id.left:
				mListener.onCommonTitleClick(ID_LEFT);
				break;
			case R.id.right:
				mListener.onCommonTitleClick(ID_RIGHT);
				break;
			case R.id.right_text:
				mListener.onCommonTitleClick(ID_RIGHT_TEXT);
				break;
			}
		}
	}

	public interface OnTitleClickListener {
		void onCommonTitleClick(int id);
	}
}
