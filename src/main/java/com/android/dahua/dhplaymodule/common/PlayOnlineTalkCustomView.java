/*
 * A view laid over a play window that shows the elapsed talk time as text, formatted and updated
 * by the caller.
 */
package com.android.dahua.dhplaymodule.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView;
import com.android.dahua.dhplaymodule.R;

/**
 * The talk mark laid over a play window: shows how long the talk has lasted.
 */
public class PlayOnlineTalkCustomView extends CustomBaseView {
    private final TextView timeText;

    public PlayOnlineTalkCustomView(Context context) {
        super(context);
        // The layout is attached to this view, so it becomes this view's content.
        LayoutInflater.from(context).inflate(R.layout.play_module_window_talk_time, this, true);
        timeText = (TextView) findViewById(R.id.play_module_window_talk_time_text);
    }

    public void setPlayTalkTime(String time) {
        // The text is shown exactly as given.
        timeText.setText(time);
    }
}
