/*
 * Title bar that inflates a left icon, a centre title and a right icon into itself. The
 * constructor reads the left icon and the title text from XML attributes and always hides the
 * right icon. Setters later change the text or show either icon. Both icons send their clicks
 * through onClick to the single registered listener.
 */
package com.mm.dss.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.dss.R;

/**
 * Title bar of the old screens: a left icon, a centre title and a right icon. Clicks on the icons
 * are told to the listener as ID_LEFT (0) and ID_RIGHT (1).
 */
public class CommonTitle extends RelativeLayout implements View.OnClickListener {
	public static final int ID_LEFT = 0;
	public static final int ID_RIGHT = 1;

	private ImageView mLeft;
	private ImageView mRight;
	private TextView mTitle;

	private OnTitleClickListener mListener;

	public CommonTitle(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.widget_common_title, this);
		mLeft = (ImageView) findViewById(R.id.left);
		mRight = (ImageView) findViewById(R.id.right);
		mTitle = (TextView) findViewById(R.id.title_center);

		mLeft.setOnClickListener(this);
		mRight.setOnClickListener(this);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTitle);
		// CommonTitle attribute indices, as CommonTitleTwo reads them: 0 left icon, 3 center text
		int leftResId = a.getResourceId(0, -1);
		// getResourceId returns the default -1 when the attribute is unset.
		if (leftResId != -1) {
			mLeft.setImageResource(leftResId);
		} else {
			// INVISIBLE, unlike GONE, keeps the icon's space in the layout.
			mLeft.setVisibility(View.INVISIBLE);
		}
		// The right icon is hidden whatever the XML says, until setRightIcon or setRightVisible
		// shows it.
		mRight.setVisibility(View.INVISIBLE);
		String center = a.getString(3);
		// An empty or missing text leaves the layout's own title.
		if (!TextUtils.isEmpty(center)) {
			mTitle.setText(center);
		}
		a.recycle();
	}

	public void setOnTitleClickListener(OnTitleClickListener listener) {
		this.mListener = listener;
	}

	public void setTitle(String title) {
		mTitle.setText(title);
	}

	/**
	 * Takes a string resource id, while setTitle and setTextValue take the text itself.
	 */
	public void setText(int resId) {
		mTitle.setText(resId);
	}

	public void setTextValue(String value) {
		mTitle.setText(value);
	}

	public void setLeftIcon(int resId) {
		mLeft.setVisibility(View.VISIBLE);
		mLeft.setImageResource(resId);
	}

	public void setRightIcon(int resId) {
		mRight.setVisibility(View.VISIBLE);
		mRight.setImageResource(resId);
	}

	public void setRightVisible(int visibility) {
		mRight.setVisibility(visibility);
	}

	@Override
	public void onClick(View v) {
		// Without a listener, taps on the icons do nothing.
		if (mListener == null) {
			return;
		}
		switch (v.getId()) {
		case R.id.left:
			mListener.onCommonTitleClick(ID_LEFT);
			break;
		case R.id.right:
			mListener.onCommonTitleClick(ID_RIGHT);
			break;
		}
	}

	public interface OnTitleClickListener {
		public void onCommonTitleClick(int id);
	}
}
