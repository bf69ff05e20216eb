/*
 * Extends the bitmap photo browser with two extras. A save folder is set at construction when
 * canSave is true. The page-dot row's visibility is stored and applied again in onStart, because
 * the row may not exist yet when setPointVisible is called.
 */
package com.mm.android.commonlib.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.annotation.StyleRes;
import android.view.View;

import com.mm.android.commonlib.R;

import java.util.List;

/**
 * Full-screen pager over in-memory pictures (a PhotoBrowserDialog of bitmaps). With canSave the
 * shown picture can be saved to the phone's Pictures folder; the page dots can be hidden.
 */
public class PhotoViewDialog extends PhotoBrowserDialog {
    /**
     * Last requested visibility, kept so onStart can reapply it.
     */
    private int pointVisibility = View.VISIBLE;

    public PhotoViewDialog(Context context, @StyleRes int theme, List<Bitmap> list, int startPosition, boolean canSave) {
        super(context, theme, list, startPosition);
        if (canSave) {
            // Without canSave, setSavePath is never called.
            setSavePath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath());
        }
    }

    /** Shows or hides the row of page dots (VISIBLE, INVISIBLE or GONE). */
    public void setPointVisible(int visibility) {
        pointVisibility = visibility;
        View points = findViewById(R.id.layout_viewpager_point);
        // Before the dialog's views exist the row is not found, and only the stored value changes.
        if (points != null) {
            points.setVisibility(visibility);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        setPointVisible(pointVisibility);
    }
}
