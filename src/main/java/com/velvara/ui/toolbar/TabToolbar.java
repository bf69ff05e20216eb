/*
 * A vertical container that inflates a TabLayout from custom_tab. It reads tab text colours,
 * selected background, text size and paddings from TabToolbar attributes into fields, and can add
 * a DividerView underneath. setItemSelected selects a tab by its position.
 */
package com.velvara.ui.toolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import base.ui.util.screen.DensityUtil;
import ui.dahua.com.uiframe.R;

public class TabToolbar extends LinearLayout {

    TabLayout tabLayout;
    /**
     * Holds the context passed to initView.
     */
    Context context;

    private float horizontalPadding = 0,verticalPadding = 0;
    private int currentIndex = 0;
    private int selectedTextColor,unselectTextColor;
    private Drawable selectedBackground;
    private float textSize;

    public TabToolbar(Context context) {
        super(context);
        initView(context,null);
    }

    private void initView(Context context,AttributeSet attrs) {
        this.context = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.custom_tab,this);
        this.setOrientation(VERTICAL);
        TypedArray arr = context.obtainStyledAttributes(attrs,R.styleable.TabToolbar);
        // Unselected text defaults to C1 and selected text to C9.
        unselectTextColor = arr.getColor(R.styleable.TabToolbar_tabToolbar_unselect_text_color,getResources().getColor(R.color.C1));
        selectedTextColor = arr.getColor(R.styleable.TabToolbar_tabToolbar_selected_text_color,getResources().getColor(R.color.C9));
        selectedBackground = arr.getDrawable(R.styleable.TabToolbar_tabToolbar_selected_bg);
        // getDimension gives pixels as a float, defaulting to the T2_size dimension.
        textSize = arr.getDimension(R.styleable.TabToolbar_tabToolbar_text_size,getResources().getDimension(R.dimen.T2_size));
        horizontalPadding = arr.getDimension(R.styleable.TabToolbar_tabToolbar_horizontal_padding,DensityUtil.dp2px(context,5.0F));
        verticalPadding = arr.getDimension(R.styleable.TabToolbar_tabToolbar_vertical_padding,DensityUtil.dp2px(context,10.0F));
        // The bottom divider is off unless the attribute is set to true.
        boolean withBottomDivider = arr.getBoolean(R.styleable.TabToolbar_tabToolbar_with_bottom_divider,false);
        // Every attribute value has been copied into a field, so the array can be recycled before
        // the view lookup.
        arr.recycle();
        tabLayout = (TabLayout)rootView.findViewById(R.id.tablayout);

        // Adding the divider after inflation places it below the tabs.
        if (withBottomDivider){
            this.addView(new DividerView(context));
        }
    }

    public void setItemSelected(int index) {
        // getTabAt returns null for an index below zero or past the last tab, so such an index
        // does nothing instead of throwing.
        if (tabLayout.getTabAt(index) != null) tabLayout.getTabAt(index).select();
    }

    public TabToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    public TabToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }
}
