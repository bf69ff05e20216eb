/*
 * Reads an optional username and password from the launching intent's extras, or from the query of
 * a custom-scheme URI, shows the splash layout and then routes the user from a handler message. If
 * the guide flag in preferences is false it opens the guide. Otherwise it hands any supplied
 * credentials to the user module and asks it asynchronously whether this is a first login, then
 * opens the main or login screen and finishes itself. The two credential fields carry values from
 * onCreate to initData.
 */
package com.mm.dss.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.android.business.common.BaseHandler;
import com.android.business.exception.BusinessException;
import com.android.business.user.UserModuleProxy;
import com.example.dhcommonlib.util.PreferencesHelper;
import com.mm.android.commonlib.base.BaseActivity;
import com.mm.dss.R;
import com.mm.dss.common.DSSErrorCode;
import com.mm.dss.main.MainActivity;

public class SplashActivity extends BaseActivity {
    /**
     * Message code for the deferred routing step; it is only ever sent with zero delay.
     */
    private static final int SLEEP_TIME = 1001;
    private String mUserName;
    private String mPassword;

    /**
     * Created during activity construction, so it runs on the main thread's looper. It skips
     * routing once the activity is finishing, so no second screen is opened after it closes.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (isFinishing()) {
                return false;
            }
            switch (msg.what) {
                case SLEEP_TIME:
                    initData();
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 用户名、密码可通过intent参数或自定义Scheme的URL参数传入：?username=$username&password=$password

        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Both extras must be non-empty, so a half pair never overwrites the fields.
        if (intent != null){//接收自定义Scheme的动作
            String username = intent.getStringExtra("username");
            String password = intent.getStringExtra("password");
            if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
                mUserName = username;
                mPassword = password;
            }

            // URI values are applied after the extras, so the URI wins when both give a full pair:
            // extras a/b plus ?username=c&password=d leaves c/d.
            String scheme = intent.getScheme();
            if (!TextUtils.isEmpty(scheme)) {
                //scheme:启动Activity的intent
                Uri uri = intent.getData();
                if (uri != null) {
                    String userNameFromScheme = uri.getQueryParameter("username");
                    String passwordFromScheme = uri.getQueryParameter("password");
                    if (!TextUtils.isEmpty(userNameFromScheme) && !TextUtils.isEmpty(passwordFromScheme)) {
                        mUserName = userNameFromScheme;
                        mPassword = passwordFromScheme;
                    }
                }
            }

        }
        setContentView(R.layout.startup_splash_activity);
        // Zero delay still posts through the queue, so routing runs after onCreate has returned
        // and the layout is set.
        mHandler.sendEmptyMessageDelayed(SLEEP_TIME, 0);
    }

    private void initData() {
        boolean isLoad = PreferencesHelper.getInstance(this).getBoolean("Key_Guide_Load",false);
        if (!isLoad) {
            startActivity(new Intent(this, GuideActivity.class));// 跳转到引导页面
            finish();
            return;
        }

        try {
            // Credentials are pushed only as a full pair. A BusinessException is logged and
            // swallowed, so the first-login check still runs.
            if(!TextUtils.isEmpty(mUserName) && !TextUtils.isEmpty(mPassword)) {
                UserModuleProxy.instance().setNewUserNameAndPassword(mUserName, mPassword);
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }

        UserModuleProxy.instance().asynCheckFirstLogin(new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                // Success carries a Boolean in obj: false opens the main screen, true opens login.
                if (msg.what == 1) {
                    Boolean isFirstAndNotice = (Boolean) msg.obj;
                    if (!isFirstAndNotice){
                        gotoMainActivity();
                    } else {
                        gotoLoginActivity();
                        // Zero transition animations, then finish so Back cannot return to the
                        // splash.
                        overridePendingTransition(0, 0);
                        SplashActivity.this.finish();
                    }
                } else {// 自动登录失败需提示错误，后进入登录界面动画过渡
                    gotoLoginActivity();
                    String strError = DSSErrorCode.getErrorDesc(msg.arg1);
                    toast(strError);
                    overridePendingTransition(0, 0);
                    SplashActivity.this.finish();
                }
            }
        });
    }

    /**
     * Only starts the login screen; callers do the transition and finish themselves.
     */
    private void gotoLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    private void gotoMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
        SplashActivity.this.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
