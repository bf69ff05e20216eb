/*
 * Runs the launch flow that decides which screen follows the splash. initData closes early if the
 * task was only brought to front, reads login parameters from the intent and verifies app
 * integrity. It then either initialises services and continues, or shows the agreement dialog,
 * whose answer comes back through onResult. After services are set up, checkGuideVersion may send
 * the user to the guide; otherwise decideNextPage chooses gesture verification (answered in
 * onActivityResult) or checkLoginState, whose asynchronous first-login check opens the main page
 * or LoginActivity. The fields host, port, userName, password, loginFlag, alarmCode and
 * needShowAgreement carry state between these steps.
 */
package com.mm.dss.app;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import app.component.proxy.FrameComponentProxy;
import app.component.proxy.VerifyComponentProxy;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.common.BaseHandler;
import com.android.business.common.CommonModuleProxy;
import com.android.business.common.ErrorCodeParser;
import com.android.business.device.DeviceModuleProxy;
import com.android.business.exception.BusinessException;
import com.android.business.group.GroupModuleProxy;
import com.android.business.message.MessageModuleProxy;
import com.android.business.push.export.PushInterface;
import com.android.business.user.UserModuleProxy;
import com.android.dahua.dhcommon.util.AppInitializer;
import com.android.dahua.dhcommon.util.IntegrityChecker;
import com.android.dahua.dhcommon.util.PreferenceHelper;
import com.android.dahua.dhcommon.util.VersionUtils;
import com.velvara.logmodule.LogHelper;
import com.talberel.agreement.AgreementCallback;
import com.talberel.agreement.AgreementConfig;
import com.talberel.configmanagerlibrary.ConfigManager;
import com.talberel.framecomponent.servicebus.FrameComponentServiceProxy;
import com.talberel.login.LoginActivity;
import com.talberel.servicebus.init.ComponentInitializer;
import com.talberel.settingcomponet.widget.AgreementUrls;
import com.talberel.uicommonlib.base.BaseActivity;
import com.mm.dss.encrypt.EncryptUtil;
import com.mm.dss.login.GuideActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Receives the agreement dialog's answer through onResult, which continues the same launch flow as
 * initData.
 */
public class SplashActivity extends BaseActivity implements AgreementCallback {
    private LinearLayout helpLayout;
    /**
     * Host, port and credentials come from readIntentParams and may be replaced in
     * checkGuideVersion; checkLoginState pushes them into the modules.
     */
    private String host;
    private String port;
    private String userName;
    private String password;
    /**
     * Compared in decideNextPage; the switch-account value skips gesture verification.
     */
    private String loginFlag;
    /**
     * Becomes true only when the user declines the agreement in onResult; it is forwarded to the
     * guide and login screens.
     */
    private boolean needShowAgreement;
    /**
     * Null when the launch intent has no such extra; startLoginActivity forwards it only when
     * non-empty, while openAlarmPage always passes it.
     */
    private String alarmCode;//报警编码，传给登录页或主页面

    /**
     * 设置登录参数后检查是否第一次登录
     */
    private void checkLoginState() {
        // Host and port are joined as host:port, so "srv" and "9000" become "srv:9000"; each pair
        // is applied only when both of its parts are non-empty.
        try {
            if (!TextUtils.isEmpty(host) && !TextUtils.isEmpty(port))
                CommonModuleProxy.getInstance().setHost(host + ":" + port);
            if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password))
                UserModuleProxy.instance().setNewUserNameAndPassword(userName, password);
        } catch (BusinessException e) {
            // A rejected host or credential is only logged, and the first-login check below still
            // runs.
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(PreferenceHelper.getInstance(this).getString("USER_PSW_HELP"))) {//有账号密码信息的情况
            // With stored credentials but the agreement not accepted, the user goes straight to
            // login; the return skips the first-login check.
            if (needShowAgreement) {
                startLoginActivity();
                return;
            }
            //显示遮罩层
            helpLayout.setVisibility(View.VISIBLE);
        }

        //检查是不是第一次登陆
        UserModuleProxy.instance().asynCheckFirstLogin(new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                // what == 1 means the check succeeded and obj holds the boolean; any other value
                // is a failure whose error code is in arg1.
                if (msg.what == 1) {
                    boolean ret = (boolean) msg.obj;
                    if (!ret) {//不是第一次登录的情况
                        openAlarmPage();
                    } else {
                        startLoginActivity();
                    }
                } else {
                    // On failure the error text is shown and login is the fallback, so the splash
                    // does not stay open on this path.
                    String errMsg = ErrorCodeParser.getErrorDesc(msg.arg1);
                    feedbackHelper.showMessage(errMsg);
                    startLoginActivity();
                }
            }
        });
    }

    /**
     * 判断启动应用后是要到手势密码页面，还是到登录页面，直接到报警页面
     */
    private void decideNextPage() {
        // Same preference key that checkLoginState reads; an empty value means no password is
        // stored.
        String pswd = PreferenceHelper.getInstance(this).getString("USER_PSW_HELP");
        boolean isGestureLockOpen = false;
        try {
            // If the verify component throws, the lock is treated as closed and the login path is
            // taken.
            isGestureLockOpen = VerifyComponentProxy.isGestureLockOpen();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // All three conditions must hold: with the gesture lock on but the flag set to switch
        // account, checkLoginState runs instead.
        if (isGestureLockOpen && !"VALUE_LOGIN_FLAG_SWITCH_ACCOUNT".equals(loginFlag) && !TextUtils.isEmpty(pswd)) {//有手势密码信息的情况
            startPasswordCheck();
        } else {
            checkLoginState();
        }
    }

    /**
     * 引导页，只在第一次运行或者升级之后展示
     */
    private void checkGuideVersion() {
        //是否展示引导页
        int versionCode = VersionUtils.getVersionCode(getApplicationContext());
        // A current version higher than the stored one marks a first run or an upgrade, e.g.
        // stored 5 and current 6; once 6 is saved, this block is skipped on later launches.
        int loadVersion = PreferenceHelper.getInstance(this).getInt("Key_Guide_Load_Version");
        String hostPort = "";
        if (versionCode > loadVersion) {
            try {
                hostPort = CommonModuleProxy.getInstance().getEnvironmentInfo().getHost();
                // Splits at the last colon, so "srv:9000" gives host "srv" and port "9000";
                // without a colon, host and port keep the values read from the intent.
                if (!TextUtils.isEmpty(hostPort) && hostPort.contains(":")) {
                    host = hostPort.substring(0, hostPort.lastIndexOf(":"));
                    port = hostPort.substring(hostPort.lastIndexOf(":") + 1);
                }
            } catch (BusinessException e) {
                e.printStackTrace();
            }

            //获取用户名密码
            userName = PreferenceHelper.getInstance(this).getString("USER_NAME_HELP");
            // These stored values replace any credentials read from the intent, even when they are
            // empty.
            password = PreferenceHelper.getInstance(this).getString("USER_PSW_HELP");

            //host、端口、用户名或密码为空时展示引导页
            if (TextUtils.isEmpty(host) || TextUtils.isEmpty(port) || TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
                // The version is not saved on this path, so the guide check repeats on every
                // launch until all four values exist.
                startActivity(new Intent(this, GuideActivity.class).putExtra("Key_Need_Show_Agreement", needShowAgreement));
                overridePendingTransition(0, 0); //取消页面切换动画
                finish();
                return;
            } else {
                // Recording the version here means the guide check is skipped on later launches.
                PreferenceHelper.getInstance(this).putInt("Key_Guide_Load_Version", versionCode);
            }
        }

        decideNextPage();
    }

    /**
     * 退出App
     */
    private void exitApp() {
        // finishAndRemoveTask needs API 21; on older systems only this activity is finished.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            this.finishAndRemoveTask();
        else
            this.finish();
        System.exit(0);

        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private void startLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        // Tells the login screen whether the agreement was declined.
        intent.putExtra("Key_Need_Show_Agreement", needShowAgreement);
        if (!TextUtils.isEmpty(alarmCode))
            intent.putExtra("KEY_ALARM_CODE", alarmCode);
        startActivity(intent);
        overridePendingTransition(0, 0); //取消页面切换动画
        // Finishing removes the splash, so pressing back on the next screen does not return here.
        finish();
    }


    private void openAlarmPage() {
        try {
            FrameComponentProxy.startMainActivityWithAlarmCode(this, alarmCode);
            // finish runs only if the start call did not throw; on failure the splash stays
            // visible.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startPasswordCheck() {
        try {
            // The result arrives in onActivityResult under request code 2.
            VerifyComponentProxy.startVerifyActivityForResult(this, 0, 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initServices() {
        // The device id is set before initModules, which overrides the IMEI when a value is stored
        // under IMEI_HELP.
        reserved();
        initDeviceId();
        try {
            // Any module failure is logged, so navigation continues with whatever was already
            // initialised.
            initModules();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadUserInfo() {
        // Loads the user record from the database asynchronously; initModules continues without
        // waiting for it.
        UserModuleProxy.instance().getUserInfoFromDBAsync(new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
            }
        });
    }

    private void initModules() throws Exception {
        CommonModuleProxy.getInstance().setPlatformSDKPackageName("com.android.business.adapter.DataAdapteeImpl");

        List<PushInterface.PushType> typeList = new ArrayList<>();
        typeList.add(PushInterface.PushType.eDSSPush);
        // Only the single push type in this list is registered.
        CommonModuleProxy.getInstance().initPushTypes(typeList);        // 初始化推送方式

        PreferenceHelper.getInstance(this).apply();
        // A stored IMEI replaces the generated device id that initDeviceId set just before.
        String IMEI = PreferenceHelper.getInstance(this).getString("IMEI_HELP");
        if (!TextUtils.isEmpty(IMEI)) {
            CommonModuleProxy.getInstance().setIMEI(IMEI);
        }

        CommonModuleProxy.getInstance().initEnvironment(getApplicationContext());
        PreferenceHelper.getInstance(this).putInt("Protocel", 0);
        DataAdapterImpl.getInstance().setLogEnable(true);        // --------------日志开关
        LogHelper.setEnable(true);
        CommonModuleProxy.getInstance().setDeviceTreeCompress(true);
        //如果没有设置DeviceTree配置，则走默认配置
        if (!CommonModuleProxy.getInstance().hasGroupTreeShowDevNodeConfig()) {
            // The default applies only when no configuration exists, so a saved choice survives
            // restarts.
            CommonModuleProxy.getInstance().setGroupTreeShowDeviceNode(false, true);
        }

        CommonModuleProxy.getInstance().addAppModule(5);
        ErrorCodeParser.init(getApplicationContext());
        UserModuleProxy.instance().init();
        DeviceModuleProxy.getInstance().init();
        GroupModuleProxy.getInstance().init();

        GroupModuleProxy.getInstance().setLoadByGroupId(false);

        MessageModuleProxy.instance().initMsgGroup(getApplicationContext());//初始化告警消息组
        // Caps the stored alarm messages at 200.
        MessageModuleProxy.instance().setMaxAlarmMsgCount(200);

        loadUserInfo();

        // Component setup runs last, after all modules are initialised.
        initServiceConfig();
    }

    private void initDeviceId() {
        // The id is generated once and persisted, so the same random UUID is reused on every later
        // launch.
        String deviceId = PreferenceHelper.getInstance(this).getDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
            PreferenceHelper.getInstance(this).setDeviceId(deviceId);
        }
        CommonModuleProxy.getInstance().setIMEI(deviceId);
    }

    /**
     * 获取登录参数
     * intent传入的
     * url传入的
     * 赋值给相关变量
     */
    private void readIntentParams() {
        // Extras are read first, then URI query parameters override them when the intent has a
        // scheme; extras ip "a" and port "1" with URI ip "b" and port "2" end with host "b" and
        // port "2".
        if (getIntent() != null) {
            try {
                loginFlag = getIntent().getStringExtra("KEY_LOGIN_FLAG");
                alarmCode = getIntent().getStringExtra("KEY_ALARM_CODE");
                String userNameNew = getIntent().getStringExtra("username");
                String passwordNew = getIntent().getStringExtra("password");
                String hostNew = getIntent().getStringExtra("ip");
                String portNew = getIntent().getStringExtra("port");
                // Name and password are taken only as a pair, so a name without a password is
                // ignored; the same holds for ip and port.
                if (!TextUtils.isEmpty(userNameNew) && !TextUtils.isEmpty(passwordNew)) {
                    userName = userNameNew;
                    password = passwordNew;
                }
                if (!TextUtils.isEmpty(hostNew) && !TextUtils.isEmpty(portNew)) {
                    host = hostNew;
                    port = portNew;
                }

                if (!TextUtils.isEmpty(getIntent().getScheme())) {
                    Uri uri = getIntent().getData();
                    if (uri != null) {
                        String ipUri = uri.getQueryParameter("ip");
                        String portUri = uri.getQueryParameter("port");
                        String userNameUri = uri.getQueryParameter("username");
                        String passwordUri = uri.getQueryParameter("password");

                        if (!TextUtils.isEmpty(userNameUri) && !TextUtils.isEmpty(passwordUri)) {
                            userName = userNameUri;
                            password = passwordUri;
                        }
                        if (!TextUtils.isEmpty(ipUri) && !TextUtils.isEmpty(portUri)) {
                            host = ipUri;
                            port = portUri;
                        }
                    }
                }
            } catch (Exception e) {
                // Values already read before an exception are kept.
                e.printStackTrace();
            }
        }
    }

    private void initServiceConfig() {
        // Only NullPointerException is caught here; other exceptions propagate to initServices,
        // which logs them.
        try {
            // Returns the component names listed in ConfigFile.json; a null result skips component
            // initialisation.
            String[] ServiceKeyArray = ConfigManager.getInstance().init(getApplicationContext(), "ConfigFile.json");//返回配置文件中的组件名称
            int ComponentsInitMode = 3;

            ComponentInitializer.initByMode(getApplicationContext(), ComponentsInitMode);
            if (ServiceKeyArray != null) {
                ComponentInitializer.initComponents(getApplicationContext(), ServiceKeyArray);
            }
        } catch (NullPointerException e) {
            System.out.println("ServiceKeyArray is null");
        }
    }

    /**
     * 预留方法
     */
    private void reserved() {
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initLayout() {
        // findViewById yields the view only after setContentView in initViews has run, and
        // checkLoginState needs helpLayout to be non-null.
        helpLayout = findViewById(R.id.help_layout);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_splash);
        AppInitializer.init(getApplication());
    }

    @Override
    public void onResult(boolean result) {
        // Declining sets needShowAgreement to true; accepting persists the flag, so initData skips
        // the dialog next time.
        needShowAgreement = !result;
        if (result) {//同意协议
            PreferenceHelper.getInstance(this).putBoolean("Key_User_Agreement_New1", true);
            initServices();
            checkGuideVersion();
        } else {//不同意协议
            // A declined answer is not stored, so the dialog appears again on the next launch
            // unless guest mode is on.
            initServices();
            FrameComponentServiceProxy.getInstance().startMainActivity2(this, true);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 matches startPasswordCheck; result codes other than 1000 and 1001 leave
        // the splash open.
        if (requestCode == 2) {
            switch (resultCode) {
                case 1000:
                    //是否显示协议
                    if (needShowAgreement) {
                        // The agreement answer is delivered to onResult, which continues the flow.
                        AgreementConfig.getInstance().showDialog(getSupportFragmentManager(), this, 2, AgreementUrls::applyUrls);
                    } else {
                        checkLoginState();
                    }
                    break;
                case 1001:
                    startLoginActivity();
                    break;
            }
        } else if (requestCode == 1) {
            try {
                if (data != null) {
                    String pa = data.getStringExtra("password");
                    // The returned password is stored as the gesture password before the main page
                    // opens.
                    VerifyComponentProxy.setGesturePswd(pa);
                }
                openAlarmPage();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, exitApp ends the process, so pressing back on the
        // splash closes the whole app.
        exitApp();
    }

    @Override
    protected void initData() {
        //界面被带到前台时直接结束
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // An existing task being brought to front has already run this flow, so the duplicate
            // splash just closes.
            finish();
            return;
        }

        // The agreement page locations must be set before showDialog is called below or in
        // onActivityResult.
        AgreementConfig.getInstance().privacyUrl = "file:///android_asset/agreement/privacy_policy_zh_gdss.html";
        AgreementConfig.getInstance().licenseUrl = "file:///android_asset/agreement/agreement_zh_cloud.html";

        // Intent parameters are read before any navigation, so later steps can use or replace
        // them.
        readIntentParams();

        IntegrityChecker checker = new IntegrityChecker(getApplicationContext(), EncryptUtil.getAppKey());
        // On integrity failure the non-cancelable dialog offers only exit, and the return skips
        // all service setup.
        if (!checker.verify()) {
            new AlertDialog.Builder(this).setMessage(R.string.main_err_data_illegal)
                    .setPositiveButton(R.string.key_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //退出应用
                            exitApp();
                        }
                    }).setCancelable(false).show();
            return;
        }
        // The same key that onResult writes when the user accepts.
        boolean isAgree = PreferenceHelper.getInstance(this).getBoolean("Key_User_Agreement_New1", false);
        if (!isAgree) {
            Boolean isOpenGuest = PreferenceHelper.getInstance(this).getBoolean("MODE_GUEST_OPEN", false);
            // Guest mode skips the agreement and opens the main screen without the guide or login
            // checks.
            if (isOpenGuest) {
                initServices();
                FrameComponentServiceProxy.getInstance().startMainActivity2(this, true);
            } else {
                AgreementConfig.getInstance().showDialog(getSupportFragmentManager(), this, 2, AgreementUrls::applyUrls);
            }
        } else {
            // Already accepted, so this takes the same path as onResult with true.
            initServices();
            checkGuideVersion();//检查版本
        }
    }
}
