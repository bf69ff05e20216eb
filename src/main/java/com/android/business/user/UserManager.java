/*
 * Process-wide singleton that drives login, reconnection and logout against a server through
 * DataAdapterInterface, and keeps the saved credentials in PreferenceHelper. Every login path
 * calls initServer, then the adapter login, then loginInit. loginInit caches platform and map
 * info, stores the token, sets mUser and mLoginSuccess, and tells the push module. As a
 * PushWatcher registered by init(), it gets server events in notify(). A close event clears
 * mLoginSuccess and starts a retry loop that calls login() until loginInit sets the flag again. A
 * dedicated HandlerThread retries push device-token registration after login.
 */
package com.android.business.user;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.adapter.DataAdapterInterface;
import com.android.business.common.BaseHandler;
import com.android.business.common.BaseRunnable;
import com.android.business.common.BroadCase;
import com.android.business.common.CommonModuleProxy;
import com.android.business.common.PushMessageCode;
import com.android.business.entity.MapServerInfo;
import com.android.business.entity.MenuRightInfo;
import com.android.business.entity.PlatformInfo;
import com.android.business.entity.PltmDictionaryInfo;
import com.android.business.entity.UserDBInfo;
import com.android.business.entity.UserInfo;
import com.android.business.exception.BusinessException;
import com.android.business.push.export.PushModuleProxy;
import com.android.business.push.export.PushWatcher;
import com.android.business.user.dao.UserInfoDao;
import com.android.business.user.userMenu.UserMenuManager;
import com.android.dahua.dhcommon.util.EncryptUtils;
import com.android.dahua.dhcommon.util.LanguageUtils;
import com.android.dahua.dhcommon.util.PreferenceHelper;
import com.velvara.logmodule.LogHelper;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 管理User对象为主的业务类
 */
public class UserManager extends PushWatcher {

    /**
     * 日志标签.
     */
    private static final String TAG = "UserManager";

    /**
     * 登录保存的用户名
     */
    public static final String USER_NAME_HELP = "USER_NAME_HELP";

    /**
     * 登录保存的用户token
     */
    public static final String USER_TOKEN_HELP = "USER_TOKEN_HELP";

    /**
     * 登录保存的用户密码
     */
    public static final String USER_PSW_HELP = "USER_PSW_HELP";

    /**
     * 上次登录的账号类型
     */
    public static final String USER_TYPE_HELP = "USER_TYPE_HELP";

    /**
     * 登录保存用户组ID
     */
    public static final String USER_GROUPID = "USER_GROUPID";

    /**
     * 用户手势秘密保存前缀
     */
    public static final String USER_GESTURE_PSW_HELP = "USER_GESTURE_PSW_HELP";

    /**
     * 国家的类型.
     */
    private static final String Type_Country = "9046";
    /**
     * 单例.
     */
    private static volatile UserManager userManager;
    /**
     * 同步锁.
     */
    private static final byte[] userManagerLock = new byte[0];
    /**
     * 当前成功登录的用户.
     */
    private User mUser;
    /**
     * 当前登录成功状态.
     */
    private boolean mLoginSuccess = false;
    /**
     * 登录监听列表.
     */
    private List<LoginListener> mLoginListeners = new ArrayList<>();

    /**
     * 国家列表缓存.
     */
    private List<PltmDictionaryInfo> countries = null;

    /**
     * DataAdapterInterface
     */
    private DataAdapterInterface dataAdapterInterface = null;

    /**
     * Local database access for saved user records, built on the application context in the
     * constructor.
     */
    private UserInfoDao mUserInfoDao;

    private MapServerInfo mMapServerInfo;

    private PlatformInfo mPlatformInfo;

    /**
     * Cached user tree, filled by getUsersTree and reused until refresh is requested or it is
     * empty.
     */
    private List<UserInfo> mUserCacheInfos;

    private Context envApplication;

    /**
     * Handler on deviceRegThread's looper, so token polling runs off the main thread.
     */
    private Handler deviceRegHandler;

    private HandlerThread deviceRegThread;

    /**
     * get deviceToken retry interval
     */
    public static final int DEVICE_REG_INTERVAL = 1000 * 5;

    /**
     * registerDeviceToken thread name
     */
    public static final String DEVICE_REG_THREAD_NAME = "DEVICE_REG_THREAD_NAME";

    /**
     * 构造函数.
     */
    private UserManager() {
        // The adapter singleton is captured once; every server call in this class goes through it.
        dataAdapterInterface = DataAdapterImpl.getInstance();
        try {
            envApplication = CommonModuleProxy.getInstance().getEnvironmentInfo().getApplication();
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        mUserInfoDao = new UserInfoDao(envApplication);
        deviceRegThread = new HandlerThread(DEVICE_REG_THREAD_NAME);
        // The thread must be started before getLooper(), or there is no looper for the handler to
        // bind to.
        deviceRegThread.start();
        deviceRegHandler = new Handler(deviceRegThread.getLooper());
    }

    /**
     * 获得单例.
     *
     * @return UserManager
     */
    public static UserManager instance() {
        // Double-checked locking: the volatile field lets callers skip the lock once it is set,
        // and the second check inside the lock stops two threads from each building an instance.
        if (userManager == null) {
            synchronized (userManagerLock) {
                if (userManager == null) {
                    userManager = new UserManager();
                }
            }
        }
        return userManager;
    }

    /**
     * <清除Token>
     */
    private void clearToken() {
        PreferenceHelper.getInstance(envApplication).putString(USER_TOKEN_HELP, "");
    }

    /**
     * 删除上次登录保存的会话.
     *
     * @param key String
     */
    private void delLastUserSession(String key) {
        // Only a non-empty saved token is sent for deletion, and it is blanked only after the
        // server call returns without a BusinessException. The log masks the token as "***".
        String token = PreferenceHelper.getInstance(envApplication).getString(USER_TOKEN_HELP);
        if (!TextUtils.isEmpty(token)) {
            try {
                dataAdapterInterface.delUserSession(key, token);
                PreferenceHelper.getInstance(envApplication).putString(USER_TOKEN_HELP, "");
            } catch (BusinessException e) {
                LogHelper.info(TAG, "delLastUserSession error = " + e.errorDescription);
            }
        }
        LogHelper.info(TAG, "delLastUserSession TOKEN = " + (TextUtils.isEmpty(token) ? "" : "***"));
    }

    /**
     * 本地用户名密码登录
     *
     * @param userId userName
     * @param psw    pasword
     * @param type   int
     * @throws BusinessException 业务处理异常
     */
    private UserInfo firstLoginServer(String userId, String psw, int type) {
        // Login listeners and the push module are told only after loginServer returns; if it
        // throws, they are never notified.
        UserInfo info = loginServer(userId, psw, type);
        notifyListeners();
        return info;
    }

    /**
     * <设置手势密码存储key>
     *
     * @param userId String
     * @return String
     */
    private String getGestureStorageKey(String userId) {
        // The key is the prefix joined directly to the user id, e.g. "u1" gives
        // "USER_GESTURE_PSW_HELPu1", so each account has its own gesture entry.
        return USER_GESTURE_PSW_HELP + userId;
    }

    /**
     * 服务断开后循环重新登录，直到登录成功.
     */
    private void handleReconnectServe() {

        final String userName = PreferenceHelper.getInstance(envApplication).getString(USER_NAME_HELP);

        PreferenceHelper.getInstance(envApplication).getString(USER_PSW_HELP);

        try {
            CommonModuleProxy.getInstance().getEnvironmentInfo().getAppId();
            CommonModuleProxy.getInstance().getEnvironmentInfo().getClientMac();
        } catch (BusinessException e) {
            e.printStackTrace();
        }

        // With no saved login name there is nothing to log in with, so no retry loop is set up.
        if (TextUtils.isEmpty(userName)) {
            return;
        }

        // Handler on the main looper that only logs when it gets message what == 2.
        BaseHandler base = new BaseHandler(Looper.getMainLooper()) {

            @Override
            public void handleBusiness(Message msg) {
                if (msg.what == 2) {
                    LogHelper.error(TAG, "reconnect error,quit cycle");
                }
            }

        };

        new BaseRunnable(base) {

            @Override
            public void doBusiness() {
                // Loops while mLoginSuccess is false; login() reaches loginInit, which sets it to
                // true and ends the loop. A failed attempt is swallowed and retried after a
                // one-second sleep.
                while (!mLoginSuccess) {
                    try {
                        LogHelper.info(TAG, "reconnect server,login! ");

                        login();

                        // The reconnect broadcast is sent only after login() returned without
                        // throwing.
                        BroadCase.send("SERVER_RECONNECT_SUCCESS", null, envApplication);

                        LogHelper.info(TAG, "reconnect  success! ");

                    } catch (Exception e) {
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                    }

                }
                LogHelper.error(TAG, "reconnect quit! ");
            }
        };
    }

    /**
     * <保存一些通用的服务configManager>
     *
     * @param info UserInfo
     */
    private void loginInit(UserInfo info) {
        // A null info skips all session setup, but the push login message below is still sent.
        if (info != null) {
            mPlatformInfo = dataAdapterInterface.getPlatform();
            // Map server info is fetched only when a "Protocel" preference exists; a stored value
            // of 1001 passes false to getMapServerInfo, and any other value passes true.
            if (PreferenceHelper.getInstance(envApplication).contains("Protocel")) {
                int DTUAndRes = PreferenceHelper.getInstance(envApplication).getInt("Protocel");
                mMapServerInfo = dataAdapterInterface.getMapServerInfo(DTUAndRes == 1001 ? false : true);
            }
            // mPlatformInfo is used without a null check, so getPlatform() on the adapter must
            // return a value here.
            CommonModuleProxy.getInstance().setPlatform(mPlatformInfo.getPlatform());
            String platformVersion = (String) info.getExtandAttributeValue("platformVersion");
            CommonModuleProxy.getInstance().setPlatformVersion(platformVersion);
            // 保存当前登录到服务器的时间
            info.setLoginTime(System.currentTimeMillis());
            try {
                Object groupIdObj = info.getExtandAttributeValue("groupId");
                String groupId = "";
                // groupId may arrive as a String or a Long; any other type, or a missing value, is
                // saved as an empty string.
                if (groupIdObj instanceof String) {
                    groupId = (String) groupIdObj;
                } else if (groupIdObj instanceof Long) {
                    groupId = ((Long) groupIdObj).toString();
                }
                PreferenceHelper.getInstance(envApplication).putString(USER_GROUPID, groupId);
            } catch (Exception e) {
            }

            try {
                // Each extended attribute is cast inside its own try, so a missing or wrongly
                // typed value skips only that one step.
                Integer webPort = (Integer) info.getExtandAttributeValue("webPort");
                CommonModuleProxy.getInstance().setWebPort(webPort);
            } catch (Exception e) {

            }
            // 保存token
            try {
                String token = (String) info.getExtandAttributeValue("token");
                // The token goes both to the environment info for the current session and to
                // preferences, where delLastUserSession finds it on the next login.
                CommonModuleProxy.getInstance().getEnvironmentInfo().setRestToken(token);
                PreferenceHelper.getInstance(envApplication).putString(UserManager.USER_TOKEN_HELP, token);
                LogHelper.info(TAG, "save TOKEN");
            } catch (Exception e) {
            }
            // 设置登录用户信息
            mUser = new User();
            mUser.setData(info);
            // Login counts as successful before menu rights are loaded, so the reconnect loop
            // stops even if the steps below fail.
            mLoginSuccess = true;
            try {
                info.setMenuRightInfo(dataAdapterInterface.getUserGetMenuRights());
                if (CommonModuleProxy.getInstance().getEnvironmentInfo().isNeedMenuAuths()) {
                    UserMenuManager.getInstance().syncGetAuthMenus();
                }
            } catch (BusinessException e) {
                LogHelper.error("MenuRightInfo----", "getUserGetMenuRights error");
                // Only error code 4 logs the user out and rethrows; other menu-right failures are
                // logged and login goes on.
                if (e.errorCode == 4) {
                    logout();
                    throw e;
                }
            }

            // Device-token registration runs only when the platform name equals the constant
            // compared here.
            if (TextUtils.equals(mPlatformInfo.getPlatform(), "DSS Pro")) {
                registerDeviceToken();
            }
        }

        sendLoginInnerMsg();

    }

    /**
     * 普通用户名密码登录
     *
     * @param userId   userName
     * @param password password
     * @param type     int
     * @return UserInfo
     * @throws BusinessException 业务处理异常
     */
    private UserInfo loginServer(String userId, String password, int type) {
        // Points the adapter at the configured server address and port before every login attempt.
        dataAdapterInterface.initServer(CommonModuleProxy.getInstance().getEnvironmentInfo().getServerIp(), CommonModuleProxy.getInstance()
                .getEnvironmentInfo().getServerPort());

        UserInfo info;
        try {
            info = dataAdapterInterface.login(userId, password, CommonModuleProxy.getInstance().getEnvironmentInfo().getAppId(),
                    CommonModuleProxy.getInstance().getEnvironmentInfo().getClientMac(), type);
        } catch (Exception e) {
            // On any login failure the adapter session is logged out and the same exception is
            // rethrown, so nothing below runs and no credentials are saved.
            e.printStackTrace();
            logout();
            throw e;
        }

        // Credentials are saved only after the server accepts them, so isFirstLogin and login()
        // can replay them later.
        PreferenceHelper.getInstance(envApplication).putString(USER_NAME_HELP, userId);
        PreferenceHelper.getInstance(envApplication).putString(USER_PSW_HELP, password);
        PreferenceHelper.getInstance(envApplication).putInt(USER_TYPE_HELP, type);
        loginInit(info);
        return info;
    }

    /**
     * oauth验证，保存用户信息和token等信息.
     *
     * @param oauth       String
     * @param oauthCode   String
     * @param refreshCode String
     * @param expiresTime String
     * @param type        String
     * @param scope       String
     * @return UserInfo
     * @throws BusinessException 业务处理异常
     */
    private UserInfo oauthLoginServer(String oauth, String oauthCode, String refreshCode, String expiresTime, String type, String scope) {
        dataAdapterInterface.initServer(CommonModuleProxy.getInstance().getEnvironmentInfo().getServerIp(), CommonModuleProxy.getInstance()
                .getEnvironmentInfo().getServerPort());
        // The OAuth path neither saves a user name nor a password; it shares only loginInit with
        // the password path.
        UserInfo info = dataAdapterInterface.oauthLogin(oauth, oauthCode, refreshCode, expiresTime, type, scope);
        loginInit(info);
        return info;
    }

    /**
     * 注册推送设备令牌，令牌尚未获取时定时重试.
     */
    private void registerDeviceToken() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Polls every DEVICE_REG_INTERVAL (5000 ms) until a non-empty "push_deviceId"
                // preference appears.
                if (TextUtils.isEmpty(PreferenceHelper.getInstance(envApplication).getString("push_deviceId"))) {
                    deviceRegHandler.postDelayed(this, DEVICE_REG_INTERVAL);
                } else {
                    final String deviceToken = PreferenceHelper.getInstance(envApplication).getString("push_deviceId");
                    LogHelper.debug("46085", "try registerDeviceToken deviceToken=" +
                            deviceToken);
                    // The token is handed to the adapter first, then read back; registration is
                    // attempted only if the adapter holds a non-null token.
                    dataAdapterInterface.setDeviceToken(deviceToken);

                    if (dataAdapterInterface.getDeviceToken() != null) {
                        try {
                            dataAdapterInterface.registerDevice(dataAdapterInterface
                                            .getDeviceToken(),
                                    CommonModuleProxy.getInstance().getEnvironmentInfo().getClientMac());
                            LogHelper.debug("46085", "try registerDeviceToken success");
                        } catch (BusinessException e) {
                            e.printStackTrace();
                            LogHelper.debug("46085", "try registerDeviceToken failed");
                        }
                    }
                    // The polling thread is quit once an id has been found, whether registration
                    // succeeded or failed.
                    deviceRegThread.quitSafely();
                }
            }
        };

        deviceRegHandler.post(runnable);
    }

    /**
     * 登录后通知PushModuleProxy.
     */
    private void sendLoginInnerMsg() {
        JsonObject json = new JsonObject();
        // Tells the push module that a login took place, as a JSON message with a "cmd" field.
        json.addProperty("cmd", PushMessageCode.DPSDK_CMD_LOGIN.getValue());
        PushModuleProxy.getInstance().addMsg(json.toString());
    }

    /**
     * 添加监听对象.
     *
     * @param listener LoginListener
     */
    public void addListener(LoginListener listener) {
        // Guarded by the list itself, the same lock notifyListeners holds while iterating.
        synchronized (mLoginListeners) {
            mLoginListeners.add(listener);
        }
    }

    /**
     * 校验本地保存的密码.
     *
     * @param passWord String
     * @return boolean
     */
    public boolean checkLocalPassWord(String passWord) {
        // The input is encrypted before comparing, so this matches only values that were stored
        // encrypted; an empty encrypted result always fails.
        passWord = EncryptUtils.encrypt(passWord);
        String lastPassWord = PreferenceHelper.getInstance(envApplication).getString(USER_PSW_HELP);
        if (TextUtils.isEmpty(passWord)) {
            return false;
        }
        if (passWord.equals(lastPassWord)) {
            return true;
        }
        return false;
    }

    /**
     * 清除保存的登录密码.
     *
     * @return boolean
     * @throws BusinessException 业务处理异常
     */
    public boolean clearPswd() throws BusinessException {
        try {
            PreferenceHelper.getInstance(envApplication).putString(USER_PSW_HELP, "");
            return true;
        } catch (Exception e) {
            throw new BusinessException(e);
        }
    }

    /**
     * <删除数据库中的用户信息>.
     *
     * @param userInfoDBs List<UserDBInfo>
     * @return boolean
     */
    public boolean deleteUserInfo(List<UserDBInfo> userInfoDBs) {
        // Delegates to the DAO; the boolean is its result.
        return mUserInfoDao.deleteUserInfo(userInfoDBs);
    }

    /**
     * 手势密码校验.
     *
     * @param gesture String 手势密码
     * @return boolean
     */
    public boolean equalGesturePsw(String gesture) {
        String userName = PreferenceHelper.getInstance(envApplication).getString(USER_NAME_HELP);
        // The gesture is read under the key for the saved login name, so switching accounts
        // switches gestures.
        String localHelp = PreferenceHelper.getInstance(envApplication).getString(getGestureStorageKey(userName));
        if (localHelp.equals(gesture)) {
            return true;
        }
        return false;
    }

    /**
     * 获取app联系电话.
     *
     * @return String
     */
    public String getCallNumber() {
        return dataAdapterInterface.getCallNumber();
    }

    /**
     * <获取国家>
     *
     * @return List<PltmDictionaryInfo>
     */
    public List<PltmDictionaryInfo> getCounties() {
        // The country dictionary is cached and fetched again only while the cache is null or
        // empty.
        if (countries == null || countries.size() == 0) {
            // Chinese locales ask for "zh_CN" and all others for "en"; the next line can replace
            // that with "zh-TW".
            String language = LanguageUtils.isChinese() ? "zh_CN" : "en";
            language = Locale.getDefault().getLanguage().toString().equals(Locale.TRADITIONAL_CHINESE.toString()) ? "zh-TW"
                    : language;
            countries = dataAdapterInterface.queryDictionary(language, Type_Country);
        }
        return countries;
    }

    /**
     * 获取手势密码.
     *
     * @return String
     * @throws BusinessException 业务处理异常
     */
    public String getGesturePsw() throws BusinessException {
        String userName = PreferenceHelper.getInstance(envApplication).getString(USER_NAME_HELP);
        String psw = PreferenceHelper.getInstance(envApplication).getString(getGestureStorageKey(userName));
        // A missing gesture entry is reported as BusinessException(10) instead of returning null.
        if (psw == null) {
            throw new BusinessException(10);
        }
        return psw;
    }

    /**
     * @return MapServerInfo
     */
    public MapServerInfo getMapServerInfo() {
        return mMapServerInfo;
    }

    /**
     * @return PlatformInfo
     */
    public PlatformInfo getPlatformInfo() {
        return mPlatformInfo;
    }

    public String getReusedStatus() {
        return dataAdapterInterface.getReusedStatus();
    }

    public String getServiceStatus() {
        return dataAdapterInterface.getServiceStatus();
    }

    /**
     * <获取保存的用户名>
     *
     * @param context Context
     * @return String
     */
    public String getString(Context context) {
        return PreferenceHelper.getInstance(context).getString(USER_NAME_HELP);
    }

    /**
     * 获取当前登录的用户,如果没有登录,获取的时null.
     *
     * @return User
     */
    public User getUser() {
        return mUser;
    }

    /**
     * @return MenuRightInfo
     */
    public MenuRightInfo getUserGetMenuRights() {
        return dataAdapterInterface.getUserGetMenuRights();
    }

    /**
     * <获取用户>
     *
     * @return UserInfo
     * @throws BusinessException 业务处理异常
     */
    public UserInfo getUserInfo() throws BusinessException {
        // Throws BusinessException(10) when no user is set, either before login or after a logout
        // that cleared mUser.
        if (mUser == null) {
            throw new BusinessException(10);
        } else {
            return mUser.getData();
        }
    }

    /**
     * <从数据库中获取用户信息>.
     *
     * @param userName String
     * @return List<UserDBInfo>
     */
    public List<UserDBInfo> getUserInfoFromDB(String userName) {
        // An empty or null name returns every stored record; otherwise only records for that name
        // are returned.
        if (TextUtils.isEmpty(userName)) {
            return mUserInfoDao.getUserInfos();
        } else {
            return mUserInfoDao.getUserInfos(userName);
        }
    }

    /**
     * 是否订阅推送消息
     */
    String getUserSubscribeStatus() {
        return dataAdapterInterface.getUserSubscribeStatus();
    }

    /**
     * 根据资源获取对应用户群组列表
     */
    public List<String> getUsersByResourceId(String resourceId) {
        return dataAdapterInterface.getUsersByResourceId(resourceId);
    }

    /**
     * <获取用户树列表>
     *
     * @param refresh boolean
     * @return List<UserInfo>
     */
    public List<UserInfo> getUsersTree(boolean refresh) {
        // Fetches from the server when the cache is null, empty or refresh is true; otherwise the
        // cached list is returned.
        if (mUserCacheInfos == null || mUserCacheInfos.size() == 0 || refresh) {
            mUserCacheInfos = dataAdapterInterface.getUsersTree();
        }
        return mUserCacheInfos;
    }

    /**
     * <查询是否有某项菜单或按钮>
     *
     * @param str String
     * @return boolean
     */
    public boolean hasMenuRight(String str) {
        return dataAdapterInterface.hasMenuRight(str);
    }

    /**
     * 添加该服务处理的监听消息.
     *
     * @return boolean
     */
    public boolean init() {
        // Registers this manager with the push module so server events reach notify(); until this
        // is called, disconnect handling never runs.
        return PushModuleProxy.getInstance().addEventWatcher(this);
    }

    /**
     * 判断账号是否已经注册
     *
     * @param userName String
     * @return boolean
     */
    public boolean isExist(String userName) {
        return dataAdapterInterface.isExist(userName);
    }

    /**
     * 是否第一次登录.
     *
     * @return boolean ture 本地账户密码不可用
     * @throws BusinessException 业务处理异常
     */
    public synchronized boolean isFirstLogin() {
        // Reads the same four saved values as login(); the "HOST_HELP" entry must also be present.
        String userName = PreferenceHelper.getInstance(envApplication).getString(USER_NAME_HELP);
        String userPassWord = PreferenceHelper.getInstance(envApplication).getString(USER_PSW_HELP);
        String hostHelp = PreferenceHelper.getInstance(envApplication).getString("HOST_HELP");
        int type = PreferenceHelper.getInstance(envApplication).getInt(USER_TYPE_HELP);
        // Any missing value means the saved login cannot be replayed, so true is returned without
        // contacting the server.
        if (TextUtils.isEmpty(hostHelp) || TextUtils.isEmpty(userName) || TextUtils.isEmpty(userPassWord)) {
            return true;
        } else {
            try {
                // The old server session is removed before the replayed login, and listeners are
                // notified once it succeeds.
                delLastUserSession(userName);
            } catch (BusinessException e) {
                LogHelper.info(TAG, "delLastUserSession error = " + e.errorDescription);
            }
            // A failed login throws out of this method instead of returning true.
            firstLoginServer(userName, userPassWord, type);
            return false;
        }
    }

    /**
     * <判断手势密码是是否填写>
     *
     * @return boolean
     * @throws BusinessException 业务处理异常
     */
    public boolean isFirstLoginGesture() throws BusinessException {
        try {
            String userName = PreferenceHelper.getInstance(envApplication).getString(USER_NAME_HELP);
            String userPassWord = PreferenceHelper.getInstance(envApplication).getString(USER_PSW_HELP);
            String hostHelp = PreferenceHelper.getInstance(envApplication).getString("HOST_HELP");
            String psw = PreferenceHelper.getInstance(envApplication).getString(getGestureStorageKey(userName));
            return TextUtils.isEmpty(psw) || TextUtils.isEmpty(hostHelp) || TextUtils.isEmpty(userName)
                    || TextUtils.isEmpty(userPassWord);
        } catch (Exception e) {
            throw new BusinessException(e);
        }
    }

    /**
     * 是否登录成功.
     *
     * @return boolean
     */
    public boolean isLogin() {
        return mLoginSuccess;
    }

    /**
     * 登录.
     *
     * @return UserInfo
     * @throws BusinessException 业务处理异常
     */
    public UserInfo login() throws BusinessException {
        String userName = PreferenceHelper.getInstance(envApplication).getString(USER_NAME_HELP);
        String userPassWord = PreferenceHelper.getInstance(envApplication).getString(USER_PSW_HELP);
        String hostHelp = PreferenceHelper.getInstance(envApplication).getString("HOST_HELP");
        int type = PreferenceHelper.getInstance(envApplication).getInt(USER_TYPE_HELP);
        // Unlike isFirstLogin, missing saved values raise BusinessException(10) here; listeners
        // are not notified. This is the call the reconnect loop repeats.
        if (TextUtils.isEmpty(hostHelp) || TextUtils.isEmpty(userName) || TextUtils.isEmpty(userPassWord)) {
            throw new BusinessException(10);
        }
        return loginServer(userName, userPassWord, type);
    }

    public UserInfo loginWithParam(String userName, String password, int type) {
        // Drops any saved session token for this name, then logs in with the given credentials and
        // notifies listeners.
        delLastUserSession(userName);
        return firstLoginServer(userName, password, type);
    }

    /**
     * 注销当前用户.
     *
     * @return boolean
     */
    public boolean logout() {
        // Local state and the token are cleared only when the adapter reports a successful logout;
        // on failure mUser and mLoginSuccess keep their values.
        boolean bSuc = dataAdapterInterface.logout();
        if (bSuc) {
            mUser = null;
            mLoginSuccess = false;
            clearToken();
        }
        return bSuc;
    }

    /**
     * 处理服务发送的消息.
     *
     * @param context Context
     * @param intent  Intent
     * @param cmd     int
     * @param data1   String
     * @param data2   String
     * @throws BusinessException 业务处理异常
     */
    @Override
    public void notify(Context context, Intent intent, int cmd, String data1, String data2) throws BusinessException {
        // A server close event clears the login flag first, so the reconnect loop started next
        // keeps running until login succeeds again.
        if (cmd == PushMessageCode.DPSDK_CMD_CMS_CLOSE.getValue()) {
            BroadCase.send("SERVER_DISCONNECTED", null, context);
            mLoginSuccess = false;
            handleReconnectServe();
        } else if (cmd == PushMessageCode.CMD_LICENSE_EXPIRED.getValue()) {
            BroadCase.send("LICENSE_EXPIRED", null, context);
        } else if (cmd == PushMessageCode.DPSKD_CMD_USERPSW_CHANGE.getValue()) {
            BroadCase.send("USER_INFO_CHANGED", null, context);
        }
    }

    /**
     * <通知注册回调>
     */
    public void notifyListeners() {
        synchronized (mLoginListeners) {
            // Callbacks run on the caller's thread while the list lock is held.
            for (LoginListener callback : mLoginListeners) {
                callback.loginSusNotify();
            }
        }
        JsonObject json = new JsonObject();
        // After the listeners, the push module gets a separate first-login message, different from
        // the one sent by loginInit.
        json.addProperty("cmd", PushMessageCode.First_Login_Sucess.getValue());
        PushModuleProxy.getInstance().addMsg(json.toString());
    }

    /**
     * 通过oauth验证，登录.
     *
     * @param oauth       String
     * @param oauthCode   String
     * @param refreshCode String
     * @param expiresTime String
     * @return UserInfo
     * @throws BusinessException 业务处理异常
     */
    public UserInfo oauthLogin(String oauth, String oauthCode, String refreshCode, String expiresTime) throws BusinessException {
        String userName = PreferenceHelper.getInstance(envApplication).getString(USER_NAME_HELP);
        String hostHelp = PreferenceHelper.getInstance(envApplication).getString("HOST_HELP");
        // Needs the saved host entry, a non-empty oauth value and an expiry; otherwise
        // BusinessException(10) is thrown.
        if (TextUtils.isEmpty(hostHelp) || TextUtils.isEmpty(oauth) || TextUtils.isEmpty(expiresTime)) {
            throw new BusinessException(10);
        }
        return oauthLoginServer(oauth, oauthCode, userName, refreshCode, hostHelp, expiresTime);
    }

    /**
     * 注册.
     *
     * @param userName     String
     * @param password     String
     * @param telePhoneNum String
     * @param email        String
     * @param checkCode    String
     * @return boolean
     */
    public boolean registered(String userName, String password, String telePhoneNum, String email, String checkCode) {
        // The password is encrypted before it is sent, and the encrypted form is what gets saved
        // on success.
        String md5Pwd = EncryptUtils.encrypt(password);
        boolean ret = dataAdapterInterface.registered(userName, md5Pwd, telePhoneNum, email, checkCode);
        if (ret) {
            PreferenceHelper.getInstance(envApplication).putString(USER_NAME_HELP, userName);
            PreferenceHelper.getInstance(envApplication).putString(USER_PSW_HELP, md5Pwd);
        }
        return ret;
    }

    /**
     * 重置密码.
     *
     * @param userName String
     * @param msgCode  String
     * @param newPwd   String
     * @return boolean
     */
    public boolean resetPassword(String userName, String msgCode, String newPwd) {
        // As in registered(), the encrypted new password is sent and, on success, saved with the
        // user name.
        String md5Pwd = EncryptUtils.encrypt(newPwd);
        boolean ret = dataAdapterInterface.resetPassword(userName, msgCode, md5Pwd);
        if (ret) {
            PreferenceHelper.getInstance(envApplication).putString(USER_NAME_HELP, userName);
            PreferenceHelper.getInstance(envApplication).putString(USER_PSW_HELP, md5Pwd);
        }
        return ret;
    }

    /**
     * <保存用户登录名跟密码到数据库>.
     *
     * @param userInfDB UserDBInfo
     */
    public void saveUserToDB(UserDBInfo userInfDB) {
        mUserInfoDao.addUserInfo(userInfDB);
    }

    /**
     * 设置手势密码.
     *
     * @param gesture String
     * @return boolean
     */
    public boolean setGesturePsw(String gesture) {
        String userName = PreferenceHelper.getInstance(envApplication).getString(USER_NAME_HELP);
        // Saved under the key for the current saved login name.
        PreferenceHelper.getInstance(envApplication).putString(getGestureStorageKey(userName), gesture);
        return false;
    }

    /**
     * 修改密码验证成功后设置新用户密码.
     *
     * @param newUserName String
     * @param newPassword String
     * @return boolean
     */
    public boolean setNewUserNameAndPassword(String newUserName, String newPassword) {
        // Overwrites the saved credentials as given, with no encryption and no server call.
        PreferenceHelper.getInstance(envApplication).putString(USER_NAME_HELP, newUserName);
        PreferenceHelper.getInstance(envApplication).putString(USER_PSW_HELP, newPassword);
        return true;
    }

    /**
     * 控制登录用户是否订阅推送消息
     *
     * @param bOpen boolean
     */
    public boolean setSubscribeMessageState(boolean bOpen) {
        return dataAdapterInterface.setSubscribeMessageState(bOpen);
    }

    /**
     * 设置终端令牌.
     *
     * @param token String
     */
    void setUserDeviceToken(String token) {
        // The client MAC from the environment info is passed as the third argument together with
        // the fixed value "1".
        String telePhoneNum = CommonModuleProxy.getInstance().getEnvironmentInfo().getClientMac();
        dataAdapterInterface.setUserDeviceToken(token, "1", telePhoneNum);
    }

    /**
     * 设置用户订阅状态.
     *
     * @param bOpen String
     */
    void setUserSubscribeStatus(String bOpen) {
        dataAdapterInterface.setUserSubscribeStatus(bOpen);
    }

    /**
     * <更新当前登录用户的信息>.
     *
     * @return UserInfo
     */
    public UserInfo updateUserInfo() {
        // Refreshes the cached UserInfo from the server; mUser is created if absent, but
        // mLoginSuccess is left unchanged.
        UserInfo info = dataAdapterInterface.getUserInfo();
        if (mUser == null) {
            mUser = new User();
        }
        mUser.setData(info);
        return info;
    }

    /**
     * <从数据库获取用户信息>.
     *
     * @param userId    String
     * @param truePWord String
     */
    public UserDBInfo getUser(String userId, String truePWord) {
        return mUserInfoDao.getUser(userId, truePWord);
    }

    /**
     * 注销当前用户.
     *
     * @return boolean
     * @throws BusinessException 业务处理异常
     */
    public boolean logout(boolean isContainPWord) throws BusinessException {
        // When true, the current user and the saved password are cleared before the server call,
        // so the next launch cannot log in automatically.
        if (isContainPWord) {
            mUser = null;
            try {
                PreferenceHelper.getInstance(envApplication).putString(USER_PSW_HELP, "");
            } catch (Exception e) {
                throw new BusinessException(e);
            }
        }
        boolean ret = dataAdapterInterface.logout();
        // Unlike logout(), the login flag and token are cleared whether or not the adapter logout
        // succeeds.
        mLoginSuccess = false;
        clearToken();
        return ret;
    }
}
