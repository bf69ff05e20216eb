/*
 * Image view that builds its own PhotoViewController when constructed and resets the zoom each
 * time a new drawable is set. Callers set listeners and zoom limits through getController.
 */
package com.mm.android.commonlib.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.support.v7.widget.AppCompatImageView;

/**
 * ImageView whose picture can be zoomed and dragged (through a PhotoViewController).
 */
public class PhotoView extends AppCompatImageView {
    private PhotoViewController controller;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        controller = new PhotoViewController(this);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The null check is needed because the ImageView constructor may apply a src drawable
        // through this method before controller has been assigned.
        if (controller != null) controller.reset();
    }

    public PhotoViewController getController() {
        return controller;
    }
}
