/*
 * Shows the logged-in user's name, login time, server address and port, and offers logout and
 * account switching. initData fills these from UserModuleProxy and CommonModuleProxy in separate
 * try blocks, so a failure in one leaves the other fields as laid out. Logout goes through a
 * confirmation sheet, then a progress dialog, then an asynchronous logout call whose callback
 * restarts the whole app through restartApp. The views are looked up in initLayout and must exist
 * before initData and initListeners use them.
 */
package com.talberel.settingcomponet;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.activitystack.ActivityStack;

import com.android.business.common.CommonModuleProxy;
import com.android.business.entity.UserInfo;
import com.android.business.exception.BusinessException;
import com.android.business.user.UserModuleProxy;
import com.android.dahua.dhcommon.utils.TimeUtils;
import com.velvara.ui.title.CommonTitle;
import com.talberel.uicommonlib.base.BaseActivity;
import com.mm.android.commonlib.widget.BottomSelectDialog;
import com.mm.android.commonlib.widget.DialogHelper;

import com.android.business.common.BaseHandler;

public class UserMessageActivity extends BaseActivity {
    private CommonTitle titleView;
    private TextView usernameView;
    private TextView ipView;
    private TextView portView;
    private TextView loginTimeView;
    private TextView logoutView;
    private BottomSelectDialog logoutDialog;
    private ProgressDialog progressDialog;
    private TextView switchAccountView;

    // Closes all activities, relaunches the app and kills the current process
    private void restartApp() {
        // Order matters. The activities are finished first and the launch request is sent next.
        // The process is killed last, so nothing from the old in-memory state carries into the
        // relaunched app.
        ActivityStack.getInstance().finishAll();
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        Process.killProcess(Process.myPid());
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_user_message);
    }

    @Override
    protected void initData() {
        try {
            UserInfo userInfo = UserModuleProxy.instance().getUserInfo();
            // A null user leaves the name and login-time fields unchanged.
            if(userInfo != null){
                usernameView.setText(userInfo.getName());
                loginTimeView.setText(TimeUtils.formatTime(userInfo.getLoginTime()));
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        try {
            String ipAddr = CommonModuleProxy.getInstance().getEnvironmentInfo().getHost();
            if (!TextUtils.isEmpty(ipAddr)) {
                String ip = ipAddr.substring(0, ipAddr.lastIndexOf(":"));
                String port = ipAddr.substring(ipAddr.lastIndexOf(":") + 1);
                ipView.setText(ip);
                portView.setText(port);
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initListeners() {
        titleView.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onTitleClick(int i) {
                if(0 == i){
                    finish();
                }
            }
        });
        logoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet and its delete listener are built on the first tap only and reused
                // afterwards.
                if (logoutDialog == null) {
                    logoutDialog = BottomSelectDialog.newInstanceWithText(getString(R.string.setting_logout));
                    logoutDialog.setDeleteListener(new BottomSelectDialog.DeleteListener() {
                        @Override
                        public void onDelete() {
                            progressDialog = DialogHelper.createProgressDialog(UserMessageActivity.this, getString(R.string.setting_user_logouting));
                            // Touching outside cannot dismiss the progress dialog while the logout
                            // call is running.
                            progressDialog.setCanceledOnTouchOutside(false);
                            progressDialog.show();
                            UserModuleProxy.instance().asynLogoutClearPswd(new BaseHandler() {
                                @Override
                                public void handleBusiness(Message msg) {
                                    // Checking for null and isShowing avoids dismissing a dialog
                                    // that was never shown or is already closed.
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                    // The app restarts whatever the callback message holds,
                                    // because msg is never inspected.
                                    restartApp();
                                }
                            });
                        }
                    });
                }
                // The guard stops repeated taps from adding the same dialog fragment twice.
                if(!logoutDialog.isAdded() && !logoutDialog.isDialogShowing()) {
                    logoutDialog.show(getSupportFragmentManager(), logoutDialog.getTag());
                }
            }
        });
        // Opens SwitchAccountActivity on top of this screen, and this screen stays in the back
        // stack.
        switchAccountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == switchAccountView) {
                    Intent intent = new Intent(UserMessageActivity.this, SwitchAccountActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initLayout() {
        titleView = findViewById(R.id.title_user_message);
        usernameView = findViewById(R.id.tx_username);
        ipView = findViewById(R.id.tx_ip);
        portView = findViewById(R.id.tx_port);
        loginTimeView = findViewById(R.id.tx_login_time);
        logoutView = findViewById(R.id.tx_logout);
        switchAccountView = findViewById(R.id.txt_switchaccount);
    }
}
