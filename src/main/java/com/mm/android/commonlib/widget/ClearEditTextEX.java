/*
 * Edit text with no behaviour of its own; both constructors only pass through, so its look and
 * input come entirely from layout attributes.
 */
package com.mm.android.commonlib.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * Search field of the scheme list.
 */
public class ClearEditTextEX extends AppCompatEditText {
    public ClearEditTextEX(Context context) {
        super(context);
    }

    public ClearEditTextEX(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
