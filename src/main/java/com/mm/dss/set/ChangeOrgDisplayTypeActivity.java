/*
 * Lets the user pick whether device nodes appear in the organisation tree. Two text rows act as a
 * radio pair. onCreate reads the stored AppConfig flag and selects the matching row. Each row
 * click stores the new flag at once and moves the selection. The title's left icon closes the
 * screen. Because the flag is written on every click, nothing is left to save when the screen
 * closes.
 */
package com.mm.dss.set;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mm.dss.R;
import com.mm.dss.application.AppConfig;
import com.mm.dss.view.CommonTitle;

/**
 * Chooses whether the organisation tree shows device nodes (AppConfig KEY_IS_DISPLAY_DEVICE).
 */
public class ChangeOrgDisplayTypeActivity extends Activity implements CommonTitle.OnTitleClickListener, View.OnClickListener
{
    private TextView mDisplayDevice;
    private TextView mNotDisplayDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_org_display_activity);
        CommonTitle title = (CommonTitle) findViewById(R.id.org_display_title);
        mDisplayDevice = (TextView) findViewById(R.id.org_display_device);
        mNotDisplayDevice = (TextView) findViewById(R.id.org_not_display_device);
        title.setOnTitleClickListener(this);
        mDisplayDevice.setOnClickListener(this);
        mNotDisplayDevice.setOnClickListener(this);
        // With nothing stored yet, devices are shown.
        update(AppConfig.getBoolean("KEY_IS_DISPLAY_DEVICE", true));
    }

    /**
     * Keeps exactly one row selected, so the selected state alone shows the active choice.
     */
    private void update(boolean displayDevice)
    {
        mDisplayDevice.setSelected(displayDevice);
        mNotDisplayDevice.setSelected(!displayDevice);
    }

    @Override
    public void onClick(View v)
    {
        // Only the two rows use this listener, so any view other than the device row means hide
        // devices.
        boolean displayDevice = v == mDisplayDevice;
        AppConfig.putBoolean("KEY_IS_DISPLAY_DEVICE", displayDevice);
        update(displayDevice);
    }

    @Override
    public void onCommonTitleClick(int index)
    {
        // Index 0 is CommonTitle.ID_LEFT, the left icon.
        if (index == 0)
        {
            finish();
        }
    }
}
