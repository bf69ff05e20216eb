/*
 * Shows export progress in a popup that fills the parent and has a translucent black backdrop. The
 * constructor inflates a layout with a seek bar and a text view, and update turns the finished,
 * failed and partial counts into a percentage shown in both.
 */
package com.mm.dss.localfile.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mm.dss.R;

public class ExportPopWindow extends PopupWindow {
    private Context mContext;
    private SeekBar mSeek;
    private TextView mText;

    public ExportPopWindow(Context context) {
        super(context);
        mContext = context;
        View root = LayoutInflater.from(context).inflate(
                R.layout.file_manager_export_pop, null);
        mSeek = (SeekBar) root.findViewById(R.id.seekbar);
        mText = (TextView) root.findViewById(R.id.text);
        setContentView(root);
        setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0x88000000));
        setFocusable(true);
    }

    public void update(float index, int total, int done, int error) {
        // The int counts plus the float index give float division. For example, done 3, error 1,
        // index 0.5 and total 10 give 0.45, shown as 45. A total of 0 throws nothing but yields
        // Infinity or NaN.
        float value = (done + error + index) / total;
        mSeek.setProgress((int) (value * 100));
        mText.setText(mContext.getString(R.string.file_manager_export_format,
                (int) (value * 100)));
    }
}
