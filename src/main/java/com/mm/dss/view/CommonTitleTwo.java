/*
 * Builds a title bar with a left image button, a centered title and a right text button, set up
 * from the CommonTitle styleable attributes and changed later through setters. The constructor
 * inflates the layout into this view, finds the three children and makes this view their click
 * handler. Clicks on the left or right child reach a registered OnTitleClickListener as ID_LEFT or
 * ID_RIGHT; with no listener set, clicks do nothing.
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

public class CommonTitleTwo extends RelativeLayout implements View.OnClickListener {
	public static final int ID_LEFT = 0;
	public static final int ID_RIGHT = 1;

	private ImageView mLeft;
	private TextView mRight;
	private TextView mTitle;

	private OnTitleClickListener mListener;

	public CommonTitleTwo(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.widget_common_title_two,
				this);
		mLeft = (ImageView) findViewById(R.id.left);
		mRight = (TextView) findViewById(R.id.right);
		mTitle = (TextView) findViewById(R.id.title_center);

		mLeft.setOnClickListener(this);
		mRight.setOnClickListener(this);

		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.CommonTitle);

		// CommonTitle attribute indices: 0 left icon, 8 right text, 3 center text, 6 text color, 7 text size
		int leftResId = a.getResourceId(0, -1);
		// -1 is the default for a missing attribute; a missing icon becomes INVISIBLE rather than
		// GONE, so it still takes its space in the layout.
		if (leftResId != -1) {
			mLeft.setImageResource(leftResId);
		} else {
			mLeft.setVisibility(View.INVISIBLE);
		}

		String rightResId = a
				.getString(8);
		// An absent or empty string hides the right button; setRightText shows it again.
		if (!TextUtils.isEmpty(rightResId)) {
			mRight.setText(rightResId);
		} else {
			mRight.setVisibility(View.INVISIBLE);
		}

		String centerResId = a
				.getString(3);
		if (!TextUtils.isEmpty(centerResId)) {
			mTitle.setText(centerResId);
		} else {
			mTitle.setVisibility(View.INVISIBLE);
		}
		
		// The default 0 gives fully transparent text when the attribute is absent; the title and
		// right button share this one color.
		int titleColor = a.getColor(6, 0);
		mTitle.setTextColor(titleColor);
		mRight.setTextColor(titleColor);

		// Both sizes read the same attribute, so they differ only by their defaults when it is
		// absent, 16 px for the title and 12 px for the button; the values are pixels, hence
		// COMPLEX_UNIT_PX.
		int textSize = a.getDimensionPixelSize(7, 16);
		mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		int buttonSize = a.getDimensionPixelSize(7, 12);
		mRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonSize);
		a.recycle();
	}

	public void setTitle(String title) {
		mTitle.setText(title);
	}
	
	/**
	 * 设置标题可见性
	 * @param visibility
	 */
	public void setTitleVisibility(int visibility) {
		if(mTitle!=null){
			mTitle.setVisibility(visibility);
		}
	}

	public void setOnTitleClickListener(OnTitleClickListener listener) {
		this.mListener = listener;
	}
	
	/**
	 * 动态设置左侧图片
	 * @param leftIcon
	 */
	public void setLeftIcon(int leftIcon){
		if(mLeft!=null){
			// Visibility is forced on because the constructor may have hidden the icon.
			mLeft.setVisibility(View.VISIBLE);
			mLeft.setImageResource(leftIcon);
		}
	}
	
	/**
	 * 动态设置标题右侧名称
	 * @param s
	 */
	public void setRightText(int s){
		if(mRight!=null){
			mRight.setVisibility(View.VISIBLE);
			mRight.setText(s);
		}
	}
	
	/**
	 * 是否显示Right文字内容
	 * @param visibile
	 */
	public void setRightVisible(int visibile){
		if(mRight!=null){
			mRight.setVisibility(visibile);
		}
	}
	
	public void setLeftVisible(int visibile){
		if(mLeft!=null){
			mLeft.setVisibility(visibile);
		}
	}
	
	public void setText(int s){
		if(mTitle!=null){
			mTitle.setText(s);
		}
	}
	
	public void setTextValue(String s){
		if(mTitle!=null){
			mTitle.setText(s);
		}
	}

	@Override
	public void onClick(View v) {
		if (mListener != null) {
			// Only the left and right children use this listener, so any other id is ignored.
			switch (v.getId()) {
			case R.id.left:
				mListener.onCommonTitleTwoClick(ID_LEFT);
				break;
			case R.id.right:
				mListener.onCommonTitleTwoClick(ID_RIGHT);
				break;
			}
		}
	}

	public interface OnTitleClickListener {
		public void onCommonTitleTwoClick(int whichId);
	}
}
