/*
 * Guest-mode message screen with three tappable entries: alarm subscription, message history and a
 * login link. createView inflates the layout and stores the three views in fields. initView then
 * attaches a click listener to each one, so it depends on createView having filled those fields
 * first; otherwise the setOnClickListener calls would hit null.
 */
package com.talberel.mainpagemodule.mainpage;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.component.proxy.AlarmComponentProxy;

import com.talberel.mainpagemodule.R;
import com.talberel.messagecomponent.MessageHistoryActivity;
import com.talberel.uicommonlib.base.BaseFragment;

public class GuestMessageFragment extends BaseFragment {
    private FrameLayout subscribeLayout;
    private FrameLayout historyLayout;
    private TextView loginText;

    @Override
    protected void initView() {
        subscribeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The alarm screen is reached through a component proxy, and any exception is
                    // printed and swallowed, so a failing alarm component leaves the tap without
                    // effect instead of closing the page.
                    AlarmComponentProxy.startAlarmSchemeActivity(getActivity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        historyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MessageHistoryActivity.class);
                startActivity(intent);
            }
        });

        loginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AddAccountActivity has no import, so it resolves to the class of that name in
                // this same package.
                Intent intent = new Intent(getActivity(), AddAccountActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflating with a null parent and attachToRoot false returns a detached view, so the
        // root's layout params from XML are not resolved against any parent here.
        View view = layoutInflater.inflate(R.layout.fragment_guest_message, null, false);
        subscribeLayout = view.findViewById(R.id.layout_message_subscribe);
        historyLayout = view.findViewById(R.id.layout_message_history);
        loginText = view.findViewById(R.id.tx_login);
        return view;
    }
}
