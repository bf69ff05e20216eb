/*
 * A bar of four image buttons for share, delete, export and select all, inflated into this
 * LinearLayout. Each click is routed by its view id to the single registered listener. The host
 * can show or hide each button through one of the four int action constants. The select-all
 * button's selected flag serves as the "all selected" state, which the host reads and writes.
 */
package com.mm.dss.localfile.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mm.dss.R;

public class FileActionBar extends LinearLayout implements View.OnClickListener {
    /**
     * These are keys for setItemVisibility, not view ids; onClick matches the R.id values instead.
     */
    public static final int SHARE = 0;
    public static final int DLELTE = 1;
    public static final int EXPORT = 2;
    public static final int ALL = 3;

    private ImageView mShare;
    private ImageView mDelete;
    private ImageView mExport;
    private ImageView mSelectAll;

    /**
     * Null until setOnActionBarClickListener is called, so clicks before then are dropped by
     * onClick.
     */
    OnActionBarClickListener mListener;

    public FileActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the root attaches the layout's children directly, which is why
        // findViewById on this finds the four buttons.
        LayoutInflater.from(context).inflate(R.layout.file_manager_action_bar,
                this);
        mShare = (ImageView) findViewById(R.id.share);
        mDelete = (ImageView) findViewById(R.id.delete);
        mExport = (ImageView) findViewById(R.id.export);
        mSelectAll = (ImageView) findViewById(R.id.all);
        mShare.setOnClickListener(this);
        mDelete.setOnClickListener(this);
        mExport.setOnClickListener(this);
        mSelectAll.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (mListener == null || v == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.share) {
            mListener.onActionShare();
        } else if (id == R.id.delete) {
            mListener.onActionDelete();
        } else if (id == R.id.export) {
            mListener.onActionExport();
        } else if (id == R.id.all) {
            mListener.onActionAll();
        }
    }

    /**
     * Clicking the select-all button does not toggle this flag. Only setAllSelectedState changes
     * it, so the listener must call that to flip it.
     */
    public boolean getAllSelectedState() {
        return mSelectAll.isSelected();
    }

    /**
     * The visibility argument takes the View.VISIBLE, INVISIBLE or GONE values. An action other
     * than the four constants matches no case and changes nothing.
     */
    public void setItemVisibility(int action, int visibility) {
        switch (action) {
        case SHARE:
            mShare.setVisibility(visibility);
            break;
        case DLELTE:
            mDelete.setVisibility(visibility);
            break;
        case EXPORT:
            mExport.setVisibility(visibility);
            break;
        case ALL:
            mSelectAll.setVisibility(visibility);
            break;
        }
    }

    public interface OnActionBarClickListener {
        void onActionShare();

        void onActionDelete();

        void onActionExport();

        void onActionAll();
    }

    public void setOnActionBarClickListener(OnActionBarClickListener l) {
        mListener = l;
    }

    public void setAllSelectedState(boolean state) {
        mSelectAll.setSelected(state);
    }

}
