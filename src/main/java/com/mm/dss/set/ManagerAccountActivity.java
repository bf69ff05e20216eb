/*
 * Account management screen with a title bar, a logout label and a list backed by AccountsAdapter.
 * Logging out sends a broadcast with action "log_out". It is triggered either by tapping the label
 * or by a RESULT_OK returned for request code MODIFY_PASSWORD, which ChangePasswordActivity sets
 * after a successful change.
 */
package com.mm.dss.set;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnovo.common.utils.DisplayUtil;
import com.mm.dss.R;
import com.mm.dss.common.baseclass.BaseActivity;
import com.mm.dss.entity.LoginVo;
import com.mm.dss.view.CommonTitle;

import java.util.ArrayList;
import java.util.List;

public class ManagerAccountActivity extends BaseActivity implements CommonTitle.OnTitleClickListener
{
    private List<LoginVo> testAccounts;
    private AccountsAdapter mAdapter;
    private CommonTitle mTitle;
    private final static int MODIFY_PASSWORD = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fm_setting_manager_account);

        mTitle = (CommonTitle) findViewById(R.id.title);
        mTitle.setOnTitleClickListener(this);

        TextView logOutTxt = (TextView) findViewById(R.id.txt_manager_account_log_out);
        logOutTxt.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                logout();
            }
        });

        ListView accountsLv = (ListView) findViewById(R.id.listview_account);


        // Screen width becomes each row's name width, so the delete label only appears once a row
        // is swiped.
        int screenW = DisplayUtil.getScreenWidth(this);
        mAdapter = new AccountsAdapter(this, screenW);
        testAccounts = new ArrayList<LoginVo>();
        mAdapter.setOnLeftMenuDeleteListener(new AccountsAdapter.LeftMenuDeleteListener()
        {
            @Override
            public void onLeftMenuDelete(String data)
            {
                // Calls remove on testAccounts with the string the adapter reports, then refreshes
                // the list.
                testAccounts.remove(data);
                mAdapter.notifyDataSetChanged();
            }
        });
        accountsLv.setAdapter(mAdapter);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Both the request code (100) and RESULT_OK have to match; a cancelled or unrelated result
        // does nothing.
        if (requestCode == MODIFY_PASSWORD && resultCode == RESULT_OK)
        {
            // 登出
            logout();
        }
    }

    private void logout()
    {
        /** 发送退出广播 **/
        Intent intent = new Intent();
        // The receivers that act on this action are registered elsewhere; this method only sends
        // it.
        intent.setAction("log_out");
        sendBroadcast(intent);
    }

    @Override
    public void onCommonTitleClick(int index)
    {
        if (index == 0)
        {
            finish();
        }
    }

}
