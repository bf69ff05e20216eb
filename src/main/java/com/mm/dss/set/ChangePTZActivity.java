/*
 * Sets the PTZ speed stored in AppConfig under KEY_PTZ with a seek bar. A SeekBar starts at 0, so
 * the bar holds the offset from MIN_PTZ. onCreate sets the range and the stored position.
 * onProgressChanged adds MIN_PTZ back, shows the value and saves it. The left title icon closes
 * the screen.
 */
package com.mm.dss.set;

import android.app.Activity;
import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mm.dss.R;
import com.mm.dss.application.AppConfig;
import com.mm.dss.view.CommonTitle;

/**
 * Sets the PTZ speed (AppConfig KEY_PTZ, MIN_PTZ..MAX_PTZ) that live view uses.
 */
public class ChangePTZActivity extends Activity implements CommonTitle.OnTitleClickListener, SeekBar.OnSeekBarChangeListener
{
    private TextView mValue;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_ptz_activity);
        CommonTitle title = (CommonTitle) findViewById(R.id.ptz_title);
        SeekBar seek = (SeekBar) findViewById(R.id.ptz_seekbar);
        mValue = (TextView) findViewById(R.id.ptz_value);
        title.setOnTitleClickListener(this);
        // A range of 0..MAX_PTZ-MIN_PTZ covers every speed, and progress p stands for speed
        // MIN_PTZ+p. A stored speed of MIN_PTZ+3 puts the thumb at 3.
        seek.setMax(AppConfig.MAX_PTZ - AppConfig.MIN_PTZ);
        int ptz = AppConfig.getInt(AppConfig.KEY_PTZ, AppConfig.DEFAUTL_PTZ);
        seek.setProgress(ptz - AppConfig.MIN_PTZ);
        mValue.setText(String.valueOf(ptz));
        // The listener is registered only after setProgress, so that first setProgress does not
        // write the stored value back.
        seek.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        int ptz = progress + AppConfig.MIN_PTZ;
        mValue.setText(String.valueOf(ptz));
        // The value is saved on every step of a drag, not only when the finger lifts.
        AppConfig.putInt(AppConfig.KEY_PTZ, ptz);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
    }

    @Override
    public void onCommonTitleClick(int index)
    {
        // Index 0 is CommonTitle.ID_LEFT.
        if (index == 0)
        {
            finish();
        }
    }
}
