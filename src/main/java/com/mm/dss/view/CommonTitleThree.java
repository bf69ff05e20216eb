/*
 * Builds a title bar with a left icon, two right icons, a right text button and a centered title,
 * set up from CommonTitle XML attributes read by index and adjustable through setters. The four
 * buttons report clicks to the listener as ID_LEFT, ID_RIGHT, ID_RIGHT_TWO and ID_RIGHT_TEXT. The
 * title itself has no click listener.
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

public class CommonTitleThree extends RelativeLayout implements
		View.OnClickListener {

	private ImageView                           mLeft;
	private ImageView                           mRight;
	private ImageView                           mRightTwo;
	private TextView                           mRightText;
	private TextView                          mTitle;
	private OnTitleClickListener                  mListener;

	/**
	 * Values differ from CommonTitleFour, where ID_RIGHT_TEXT is 2; here 2 means the second right
	 * icon.
	 */
	public static final int                       ID_LEFT = 0;
	public static final int                       ID_RIGHT = 1;
	public static final int                       ID_RIGHT_TWO = 2;
	public static final int                       ID_RIGHT_TEXT = 3;

	public CommonTitleThree(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater.from(context).inflate(
				R.layout.widget_common_title_three, this);

		mLeft = (ImageView) findViewById(R.id.left);
		mRight = (ImageView) findViewById(R.id.right);
		mRightTwo = (ImageView) findViewById(R.id.right_two);
		mRightText = (TextView) findViewById(R.id.right_text);
		mTitle = (TextView) findViewById(R.id.title_center);
		mLeft.setOnClickListener(this);
		mRight.setOnClickListener(this);
		mRightTwo.setOnClickListener(this);
		mRightText.setOnClickListener(this);

		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.CommonTitle);
		
		// Index 0 is the left icon, 1 the right icon, 8 the right text, 2 the second right icon
		// and 3 the title; a missing one leaves its view INVISIBLE, so it takes space but gets no
		// clicks.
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
		
		int rightTwoResId = a.getResourceId(2, -1);
		if (rightTwoResId != -1) {
			mRightTwo.setImageResource(rightTwoResId);
		}else{
			mRightTwo.setVisibility(INVISIBLE);
		}
		
		String centerResId = a.getString(3);
		if (!TextUtils.isEmpty(centerResId)) {
			mTitle.setText(centerResId);
		}else{
			mTitle.setVisibility(INVISIBLE);
		}
		
		// A missing attribute 6 yields 0, a fully transparent ARGB color, for both title and right
		// text.
		int color = a.getColor(6, 0);
		mTitle.setTextColor(color);
		mRightText.setTextColor(color);
		
		// One size, attribute 7 or 16 pixels, serves both the title and the right text.
		int size = a.getDimensionPixelSize(7, 16);
		mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		mRightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);

		a.recycle();
	}
	
	public void setTitle(String title){
		mTitle.setText(title);
	}

	/**
	 * Changes only the text; a right text hidden for a missing attribute stays INVISIBLE until
	 * setRightTextVisible is called.
	 */
	public void setRightText(String mText) {
		mRightText.setText(mText);
	}
	
	public void setOnTitleClickListener(OnTitleClickListener listener) {
		this.mListener = listener;
	}

	
	/**
	 * The icon setters make their view VISIBLE before loading the image, undoing the INVISIBLE set
	 * for a missing attribute.
	 */
	public void setLeftIcon(int resId) {
		if (mLeft != null) {
			mLeft.setVisibility(VISIBLE);
			mLeft.setImageResource(resId);
		}
	}
	
	public void setRightIcon(int resId){
		if(mRight != null){
			mRight.setVisibility(VISIBLE);
			mRight.setImageResource(resId);
		}
	}
	
	/**
	 * flag goes straight to setVisibility, so pass VISIBLE, INVISIBLE or GONE.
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
	
	public void setRightTwoVisible(int flag){
			if(mRightTwo != null){
			mRightTwo.setVisibility(flag);
		}
	}
	
	public void setRightTwoIcon(int resId){
		if(mRightTwo != null){
			mRightTwo.setVisibility(VISIBLE);
			mRightTwo.setImageResource(resId);
		}
	}
	
	public void setLeftVisible(int flag){
		if(mLeft != null){
			mLeft.setVisibility(flag);
		}
	}
	
	/**
	 * Like setTitle and setTextValue, this keeps the title's visibility, so a title hidden in the
	 * constructor stays hidden.
	 */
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
		// Clicks arriving before setOnTitleClickListener are dropped, not queued.
		if (mListener != null) {
			switch (v.getId()) {
			case R.id.left:
				mListener.onCommonTitleClick(ID_LEFT);
				break;
			case R.id.right:
				mListener.onCommonTitleClick(ID_RIGHT);
				break;
			case R.id.right_two:
				mListener.onCommonTitleClick(ID_RIGHT_TWO);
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
