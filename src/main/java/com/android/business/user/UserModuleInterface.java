/*
 * Declares the user-account operations of the user module: login variants, logout, registration,
 * password and gesture-password handling, menu rights, subscription state and locally stored user
 * records. UserModuleProxy takes its implementation from UserModuleImpl.getInstance(). It calls
 * these methods either directly or inside BaseRunnable tasks that post each result to a handler.
 */
package com.android.business.user;

import android.content.Context;

import com.android.business.entity.LoginInfo;
import com.android.business.entity.MapServerInfo;
import com.android.business.entity.MenuRightInfo;
import com.android.business.entity.PlatformInfo;
import com.android.business.entity.PltmDictionaryInfo;
import com.android.business.entity.UserDBInfo;
import com.android.business.entity.UserInfo;
import com.android.business.exception.BusinessException;

import java.util.List;

/**
 * @ClassName UserModuleInterface
 */
public interface UserModuleInterface {
    void addListener(LoginListener listener); // 添加登录监听

    boolean init(); // 初始化

    boolean isInit(); // 是否已初始化

    boolean isFirstLogin(); // 是否第一次登陆

    /**
     * Declares BusinessException, so callers that wrap it in a task must let the exception leave
     * doBusiness.
     */
    UserInfo login() throws BusinessException; // 登录（无参数用于自动登录）

    /**
     * Declares no checked exception, so the proxy's password-login tasks call it without a throws
     * clause.
     */
    UserInfo login(String userName, String cryptedPsw, int loginType); // 登录

    boolean logout(); // 退出登录

    boolean logoutClearPswd() throws BusinessException; // 退出登录清除密码

    /**
     * The returned User is where the proxy sends password, phone and icon changes.
     */
    User getUser(); // 获取单个用户信息

    boolean checkLocalPassWord(String psw); // 检测本地密码

    UserInfo getUserInfo() throws BusinessException; // 查询当前用户信息

    PlatformInfo getPlatformInfo();

    boolean registered(String userName, String cryptedPsw, String phoneName, String phoneNumber, String verifyCode); // 注册用户

    boolean isExist(String userName); // 判定用户名是否存在

    UserInfo updateUserInfo(); // 更新当前用户信息

    boolean resetPassword(String accountName, String verifyCode, String cryptedPsw); // 忘记密码后重置密码

    MenuRightInfo getUserGetMenuRights(); // 通过接口获取用户菜单权限

    boolean hasMenuRight(String menuRight); // 判定是否有该菜单权限

    boolean setGesturePsw(String psw); // 设置手势密码

    boolean isFirstLoginGesture() throws BusinessException; // 是否第一次设置手势密码

    String getGesturePsw() throws BusinessException; // 获取手势密码

    boolean equalGesturePsw(String psw); // 判定手势密码

    /**
     * Both OAuth entry points in the proxy pass the four values straight through in this order.
     */
    UserInfo oauthLogin(String oauthType,String bizId,String openId,String ticket) throws BusinessException;

    public boolean setNewUserNameAndPassword(String userName,String psw) ;

    public void setUserDeviceToken(String deviceToken);

    public String getCallNumber();


    public List<PltmDictionaryInfo> getCounties();

    public void setUserSubscribeStatus(String status);

    public String getUserSubscribeStatus();

    public boolean setSubscribeMessageState(boolean status);

    /**
     * 获取上次登录成功的用户名
     */
    public String getCacheUserName(Context context);

    public String getReusedStatus();
    
    public MapServerInfo getMapServerInfo();

    boolean deleteUserInfo(List<UserDBInfo> userInfos);

    public  List<UserDBInfo> getUserInfoFromDB();

    boolean clearPswd() throws BusinessException;
    
    public  void saveUserToDB(UserDBInfo info);

    LoginInfo getUserLoginInfo()throws BusinessException;

    /**
     * The proxy passes false for a normal fetch and true when the tree must be reloaded.
     */
    List<UserInfo> getUsersTree(boolean reload);

    List<UserDBInfo> getUserInfoFromDB(String userName);
    
    /**
     * Returns the stored UserDBInfo record for a name and password, unlike the no-argument
     * getUser, which returns a User.
     */
    UserDBInfo getUser(String username,String pswd);

    public List<String> getUsersByResourceId(String id);
}
