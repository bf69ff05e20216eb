/*
 * Builds a horizontal row in code from two TextViews: the title stretches to fill the row and the
 * value sits at its end. The setters change only the value's text, size, colour and line mode,
 * except setLeftText, which replaces the title.
 */
package com.mm.android.commonlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One settings row: a title (android:text) on the left and a value on the right.
 */
public class CommonItemView extends LinearLayout {
    private final TextView titleText;
    private final TextView rightText;

    public CommonItemView(Context context) {
        this(context, null);
    }

    public CommonItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 12 dp turned into pixels by screen density: at density 2 the padding is 24 px on each
        // side.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        titleText = new TextView(context);
        rightText = new TextView(context);
        rightText.setGravity(Gravity.END);
        if (attrs != null) {
            // Reads android:text from the layout's attribute set as a string; the value is not
            // resolved through resources here.
            titleText.setText(attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text"));
        }
        // Width 0 with weight 1 gives the title all the space the value does not use.
        addView(titleText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(rightText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLeftText(CharSequence text) {
        titleText.setText(text);
    }

    public void setRightText(CharSequence text) {
        rightText.setText(text);
    }

    public String getRightText() {
        // Returns the shown value as a String; TextView stores null text as empty, so this gives
        // an empty string rather than null.
        return rightText.getText().toString();
    }

    public void setRightTextSize(float sp) {
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    /** Keeps the value on one line (long values such as date-times end in an ellipsis). */
    public void setRightSingleLine() {
        rightText.setSingleLine(true);
        rightText.setEllipsize(android.text.TextUtils.TruncateAt.END);
    }

    public void setRightTextColor(int color) {
        rightText.setTextColor(color);
    }
}
