/*
 * Draws the switch as one rounded GradientDrawable whose colour follows the checked flag. The
 * constructor, setChecked and toggle all go through refresh, which keeps the selected state, the
 * colour and the drawn frame in step.
 */
package com.talberel.settingcomponet.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.Checkable;

/**
 * An on/off switch that does not flip itself when tapped: the screen decides (after a dialog or a
 * check) and then calls setChecked.
 */
public class ToggleSwitch extends AppCompatImageView implements Checkable {
    private boolean checked;
    /**
     * The one drawable shown as the image; refresh recolours it in place and never swaps it.
     */
    private final GradientDrawable track = new GradientDrawable();

    public ToggleSwitch(Context context) {
        this(context, null);
    }

    public ToggleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Rounds the track's corners; a radius of 100 px gives fully round ends on tracks up to
        // 200 px tall.
        track.setCornerRadius(100f);
        setImageDrawable(track);
        setScaleType(ScaleType.FIT_CENTER);
        // Paints the off state at creation, since checked starts false.
        refresh();
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        refresh();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    private void refresh() {
        // Mirrors checked into the view's selected state, so drawables keyed on the selected state
        // follow the switch too.
        setSelected(checked);
        track.setColor(checked ? Color.parseColor("#1C6FD6") : Color.parseColor("#CCCCCC"));
        invalidate();
    }
}
