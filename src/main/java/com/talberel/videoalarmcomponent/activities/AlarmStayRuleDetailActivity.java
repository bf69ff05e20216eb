/*
 * Shows a rule passed in the starting intent. initViews sets the layout, initData reads the
 * serialized rule, sets its name and lists its channels through ChannelRuleAdapter in a vertical
 * RecyclerView, and initListeners lets the title's back item close the screen.
 */
package com.talberel.videoalarmcomponent.activities;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.android.business.entity.passenger.PassengerRuleInfo;
import com.mm.dss.alarmmsg.R;
import com.talberel.uicommonlib.base.BaseActivity;
import com.velvara.ui.title.CommonTitle;

import app.alarm.adapter.ChannelRuleAdapter;

/**
 * One passenger stay rule (extra "PassengerRuleInfo"): its name and the channels it watches.
 */
public class AlarmStayRuleDetailActivity extends BaseActivity {
    private PassengerRuleInfo rule;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_alarm_stay_rule_detail);
    }

    @Override
    protected void initData() {
        rule = (PassengerRuleInfo) getIntent().getSerializableExtra("PassengerRuleInfo");
        // Without a rule there is nothing to show, so the screen closes. finish only schedules the
        // close, so initListeners still runs after this return.
        if (rule == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tx_rule_name)).setText(rule.getRuleName());
        RecyclerView channels = findViewById(R.id.recycler_rule_channels);
        channels.setLayoutManager(new LinearLayoutManager(this));
        channels.setAdapter(new ChannelRuleAdapter(this, rule.getChannels()));
    }

    @Override
    protected void initListeners() {
        // the title's back leaves the rule
        ((CommonTitle) findViewById(R.id.title_rule_detail)).setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onTitleClick(int id) {
                // This screen treats title item id 0 as back and ignores every other id.
                if (id == 0) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initLayout() {
    }
}
