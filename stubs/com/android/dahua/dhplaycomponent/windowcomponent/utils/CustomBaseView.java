/* Stand-in for the video player SDK class CustomBaseView: a view the app lays over one play cell. */
package com.android.dahua.dhplaycomponent.windowcomponent.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CustomBaseView extends FrameLayout {
    public CustomBaseView(Context context) {
        super(context);
    }

    public CustomBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
