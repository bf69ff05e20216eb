/*
 * Guest-mode personal page with four entries: about, help, local files and the username, which
 * leads to adding an account. createView inflates the layout and caches the four text views.
 * initView registers this fragment as the single click listener for all of them, and onClick picks
 * the target screen by comparing the clicked view's id.
 */
package com.talberel.mainpagemodule.mainpage;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.component.proxy.LocalFileComponentProxy;

import com.talberel.mainpagemodule.R;
import com.talberel.settingcomponet.AboutActivity;
import com.talberel.settingcomponet.HelpActivity;
import com.talberel.uicommonlib.base.BaseFragment;

public class GuestMineFragment extends BaseFragment implements View.OnClickListener {

    private TextView aboutText;
    private TextView helpText;
    private TextView localAllText;
    private TextView usernameText;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        aboutText.setOnClickListener(this);
        helpText.setOnClickListener(this);
        localAllText.setOnClickListener(this);
        usernameText.setOnClickListener(this);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_guest_mine, null, false);
        aboutText = view.findViewById(R.id.tx_about);
        helpText = view.findViewById(R.id.tx_help);
        localAllText = view.findViewById(R.id.tx_local_all);
        usernameText = view.findViewById(R.id.tx_username);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Each branch matches one of the ids looked up in createView, and a click from any other
        // view passes every branch and does nothing.
        if(v.getId() == R.id.tx_about){
            //关于
            Intent intent = new Intent(getActivity(), AboutActivity.class);
            startActivity(intent);
        }else if(v.getId() == R.id.tx_help){
            Intent intent = new Intent(getActivity(), HelpActivity.class);
            startActivity(intent);
        }else if(v.getId() == R.id.tx_local_all){
            try {
                // The local file screen is opened through a proxy, and any exception is printed
                // and swallowed, so the tap then simply has no effect.
                LocalFileComponentProxy.startLocalFileActivity(getActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(v.getId() == R.id.tx_username){
            // Tapping the username opens the same add-account screen that the guest message page
            // opens from its login link.
            Intent intent = new Intent(getActivity(), AddAccountActivity.class);
            startActivity(intent);
        }
    }
}
