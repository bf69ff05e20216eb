/*
 * A vertical toolbar built from the normal_toolbar layout: a back button, a title, an optional
 * function text and two image buttons, styled from NormalToolbar attributes and followed by a
 * DividerView. All three constructors go through initView. The one-argument constructor passes
 * null attrs, so every attribute read falls back to its default.
 */
package com.velvara.ui.toolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import ui.dahua.com.uiframe.R;

public class NormalToolbar extends LinearLayout {

    /**
     * These hold the inflated children. initView finds each one once, and later code reuses the
     * references instead of searching the view tree again.
     */
    ImageButton backButton,image1Button,image2Button;
    TextView titleText,functionText;
    ToolbarListener listener;
    ProgressBar loadingBar;

    public NormalToolbar(Context context) {
        super(context);
        initView(context,null);
    }

    private void initView(final Context context,AttributeSet attrs) {
        // Vertical orientation puts the inflated content above the divider that is added at the
        // end of initView.
        this.setOrientation(VERTICAL);
        // Because this toolbar is passed as the root, the layout's children attach to it and the
        // call returns the toolbar itself. The findViewById calls below therefore search those
        // children.
        View rootView = LayoutInflater.from(context).inflate(R.layout.normal_toolbar,this);

        backButton = (ImageButton)rootView.findViewById(R.id.back_btn);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    throw null;
                }
            }
        });
        titleText = (TextView)rootView.findViewById(R.id.title_tv);
        functionText = (TextView)rootView.findViewById(R.id.function_tv);
        image1Button = (ImageButton)rootView.findViewById(R.id.img1);
        image2Button = (ImageButton)rootView.findViewById(R.id.img2);

        // When attrs is null, which happens for the one-argument constructor, each get call below
        // returns the default value passed to it.
        TypedArray arr = context.obtainStyledAttributes(attrs,R.styleable.NormalToolbar);
        // With no back_color attribute the background is transparent, so whatever lies behind the
        // toolbar shows through.
        this.setBackgroundColor(arr.getColor(R.styleable.NormalToolbar_normalToolbar_back_color,Color.TRANSPARENT));
        Drawable backDrawable = arr.getDrawable(R.styleable.NormalToolbar_normalToolbar_backImg);
        if (backDrawable != null){
            backButton.setImageDrawable(backDrawable);
        } else {
            // Both branches set a drawable, so the back button always has an image, falling back
            // to nav_btn_back_n.
            backButton.setImageDrawable(getResources().getDrawable(R.drawable.nav_btn_back_n));
        }
        String titleString = arr.getString(R.styleable.NormalToolbar_normalToolbar_title);
        // If no title attribute is given, titleString is null, and TextView shows null as empty
        // text.
        titleText.setText(titleString);
        titleText.setTextColor(arr.getColor(R.styleable.NormalToolbar_normalToolbar_title_color,getResources().getColor(R.color.C1)));
        String function_string = arr.getString(R.styleable.NormalToolbar_normalToolbar_function_content);
        // INVISIBLE, unlike GONE, still takes up the function text's space in the layout.
        if (TextUtils.isEmpty(function_string)){
            functionText.setVisibility(INVISIBLE);
        } else {
            functionText.setVisibility(VISIBLE);
            functionText.setText(function_string);
        }
        Drawable image1Drawable = arr.getDrawable(R.styleable.NormalToolbar_normalToolbar_img1);
        // If an image attribute is absent, the button keeps whatever image the inflated layout
        // gave it.
        if (image1Drawable != null){
            image1Button.setImageDrawable(image1Drawable);
        }
        Drawable image2Drawable = arr.getDrawable(R.styleable.NormalToolbar_normalToolbar_img2);
        if (image2Drawable != null){
            image2Button.setImageDrawable(image2Drawable);
        }

        image1Button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    throw null;
                }
            }
        });

        image2Button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    throw null;
                }
            }
        });

        functionText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    throw null;
                }
            }
        });

        // Every attribute has been read before this point; the TypedArray must not be used after
        // recycle.
        arr.recycle();

        loadingBar = (ProgressBar)rootView.findViewById(R.id.common_request_loading);
        // The divider is added after inflation, so it is the last child in the vertical stack and
        // sits under the toolbar content.
        this.addView(new DividerView(context));
    }

    public void setListener(ToolbarListener listener) {
    }

    public NormalToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    public NormalToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }
}
