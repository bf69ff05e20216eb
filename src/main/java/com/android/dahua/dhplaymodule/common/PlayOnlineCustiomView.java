/*
 * A view laid over a play window that shows the elapsed record time as text; the caller formats
 * the text and updates it.
 */
package com.android.dahua.dhplaymodule.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView;
import com.android.dahua.dhplaymodule.R;

/**
 * The record mark laid over a play window: shows how long the window has been recording.
 */
public class PlayOnlineCustiomView extends CustomBaseView {
    private final TextView timeText;

    public PlayOnlineCustiomView(Context context) {
        super(context);
        // The layout is attached to this view, so it becomes this view's content.
        LayoutInflater.from(context).inflate(R.layout.play_module_window_record_time, this, true);
        timeText = (TextView) findViewById(R.id.play_module_window_record_time_text);
    }

    public void setPlayRecordTime(String time) {
        // The text is shown exactly as given.
        timeText.setText(time);
    }

    public CharSequence getPlayRecordTime() {
        // Returns the text set last, or the layout's starting text before any set.
        return timeText.getText();
    }
}
