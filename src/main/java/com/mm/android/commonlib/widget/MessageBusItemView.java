/*
 * Builds a message group row in code, with no layout file: the constructor creates the icon, the
 * unread point, a vertical title and subtitle column and the right image, and the setters only
 * change those views. A right image click reports the whole row to the listener, and setSelected
 * carries the row's selected state down to the right image.
 */
package com.mm.android.commonlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One message group row: icon with an unread point, title and subtitle, and a right image
 * (a switch) whose selected state is the row's selected state.
 */
public class MessageBusItemView extends LinearLayout {
    public interface OnRightImgClickListener {
        void onRightImgClick(View view);
    }

    private final ImageView leftImg;
    private final View leftPoint;
    private final TextView title;
    private final TextView subTitle;
    private final ImageView rightImg;

    public MessageBusItemView(Context context) {
        this(context, null);
    }

    public MessageBusItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float d = getResources().getDisplayMetrics().density;
        leftImg = new ImageView(context);
        leftPoint = new View(context);
        // Opaque red square; its size comes from the layout params below.
        leftPoint.setBackgroundColor(0xFFE53935);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        title = new TextView(context);
        subTitle = new TextView(context);
        texts.addView(title);
        texts.addView(subTitle);
        rightImg = new ImageView(context);
        // Sizes are dp times density: on a density-2 screen the icon is 80 px square and the point
        // 12 px.
        addView(leftImg, new LayoutParams((int) (40 * d), (int) (40 * d)));
        addView(leftPoint, new LayoutParams((int) (6 * d), (int) (6 * d)));
        // Width 0 with weight 1 lets the text column take all the width left after the fixed icon,
        // the point and the wrap-content right image.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(rightImg, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLeftImg(int resId) {
        leftImg.setImageResource(resId);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE; GONE also removes the icon's space from the row.
     */
    public void setLeftVisible(int visibility) {
        leftImg.setVisibility(visibility);
    }

    public void setLeftPointVisible(int visibility) {
        leftPoint.setVisibility(visibility);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setSubTitle(String text) {
        subTitle.setText(text);
    }

    public void setSubTitleVisible(int visibility) {
        subTitle.setVisibility(visibility);
    }

    public void setRightImg(int resId) {
        rightImg.setImageResource(resId);
    }

    /**
     * Replaces any earlier click listener on the right image. The listener receives this row, not
     * the image, so one listener can tell rows apart.
     */
    public void setRightImgListner(final OnRightImgClickListener listener) {
        rightImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRightImgClick(MessageBusItemView.this);
            }
        });
    }

    @Override
    public void setSelected(boolean selected) {
        // Copying the state to the right image lets a state-based drawable on it show the switch
        // as on or off.
        super.setSelected(selected);
        rightImg.setSelected(selected);
    }
}
