/*
 * Static help screen that shows a titled page of text from string resources and closes when title
 * position 0 is tapped.
 */
package com.talberel.settingcomponet;

import android.widget.TextView;

import com.velvara.ui.title.CommonTitle;
import com.talberel.uicommonlib.base.BaseActivity;

/**
 * 帮助activity
 */
public class HelpActivity extends BaseActivity {

    private CommonTitle titleBar;
    private TextView contentText;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_setting_common);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        // Only position 0 is handled, and it finishes the activity.
        titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onTitleClick(int pos) {
                switch (pos){
                    case 0:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void initLayout() {
        // Title and body text are set right after lookup, because initData() adds nothing.
        // invalidate() requests a redraw of the title with its new text.
        titleBar = (CommonTitle)findViewById(R.id.ct_title);
        contentText = (TextView) findViewById(R.id.txt_content);

        titleBar.setTitle(getString(R.string.setting_help));
        titleBar.invalidate();
        contentText.setText(getString(R.string.setting_help_content_cloud));
    }
}
