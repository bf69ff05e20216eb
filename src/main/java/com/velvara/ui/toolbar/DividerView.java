/*
 * A full-width horizontal rule, two dp tall and filled with the colour resource C7. Every
 * constructor runs the same setupView, so it looks the same whether built in code or inflated from
 * XML.
 */
package com.velvara.ui.toolbar;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import base.ui.util.screen.DensityUtil;
import ui.dahua.com.uiframe.R;

public class DividerView extends View {
    public DividerView(Context context) {
        super(context);
        setupView(context);
    }

    private void setupView(Context context) {
        setBackgroundColor(getResources().getColor(R.color.C7));
        // With its layout params set here, a caller can use addView(new DividerView(context))
        // without passing any params. MATCH_PARENT makes the rule span its parent's width.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 2.0F)));
    }

    public DividerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }

    public DividerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView(context);
    }
}
