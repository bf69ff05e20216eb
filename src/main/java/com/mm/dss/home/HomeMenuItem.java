/*
 * Builds a home menu entry from a layout that holds a selection image, an icon and a label, fills
 * them from XML attributes, and switches the icon's selected state and the label's text size
 * together.
 */
package com.mm.dss.home;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.dss.R;

public class HomeMenuItem extends LinearLayout
{

    private static final String    TAG = "HomeMenuItem";

    ImageView                      selectIV;
    ImageView                      iconIV;
    TextView                       textTV;
    ScaleAnimation animation = null;

    public HomeMenuItem(Context context, AttributeSet attribute)
    {
        super(context, attribute);

        // The layout is inflated into this view itself, so the three child views can be looked up
        // on it right away.
        LayoutInflater.from(context).inflate(R.layout.layout_home_menuitem, this);
        selectIV = (ImageView) findViewById(R.id.item_select_img);
        iconIV = (ImageView) findViewById(R.id.item_menu_img);
        textTV = (TextView) findViewById(R.id.item_menu_text);

        final TypedArray typedArray = context.obtainStyledAttributes(attribute, R.styleable.HomeMenuItem);
        int imgId = typedArray.getResourceId(R.styleable.HomeMenuItem_menu_src, -1);
        // getResourceId gives the -1 default when menu_src is not set, and the icon then keeps its
        // layout background.
        if (imgId != -1)
        {
            iconIV.setBackgroundResource(imgId);
        }
        String textStr = typedArray.getString(R.styleable.HomeMenuItem_menu_text);
        textTV.setText(textStr);

        boolean isSelect = typedArray.getBoolean(R.styleable.HomeMenuItem_isSelected, false);
        // Applies the isSelected attribute, which is false when absent, so the starting text size
        // matches the icon state.
        setItemSelected(isSelect);

        // Recycled only after every attribute has been read, because a recycled TypedArray must
        // not be used again.
        typedArray.recycle();
    }

    /**
     * A selected item gets a selected icon and the home_item_text_track_right size, and any other
     * item gets home_item_text_track. Both are read as pixel dimensions and applied in pixels, so
     * no further scaling happens.
     */
    public void setItemSelected(boolean isSelect)
    {
        if (isSelect)
        {
            iconIV.setSelected(true);
            textTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.home_item_text_track_right));
        }
        else
        {
            textTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.home_item_text_track));
            iconIV.setSelected(false);
        }
    }

}
