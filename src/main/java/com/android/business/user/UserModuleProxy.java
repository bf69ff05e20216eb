/*
 * Singleton front end for the user module that forwards each call to the UserModuleInterface
 * fetched from UserModuleImpl.getInstance() when the proxy is built. Synchronous methods return
 * the module's result directly. The asyn/async methods put the same call inside an anonymous
 * BaseRunnable built with a caller-supplied BaseHandler. They post the outcome as a message with
 * what 1 and the result as obj, so callers must read results in the handler. If a module call
 * throws out of doBusiness, the send after it never runs and no what-1 message is posted.
 */
package com.android.business.user;

import android.content.Context;
import android.text.TextUtils;

import com.android.business.common.BaseHandler;
import com.android.business.common.BaseRunnable;
import com.android.business.entity.LoginInfo;
import com.android.business.entity.MapServerInfo;
import com.android.business.entity.MenuRightInfo;
import com.android.business.entity.PlatformInfo;
import com.android.business.entity.PltmDictionaryInfo;
import com.android.business.entity.UserDBInfo;
import com.android.business.entity.UserInfo;
import com.android.business.exception.BusinessException;
import com.android.dahua.dhcommon.util.EncryptUtils;

import java.util.List;

/**
 * @ClassName UserModuleProxy
 */
public class UserModuleProxy {

    /**
     * Set once in the private constructor and used by most methods. hasMenuRight, getPlatformInfo,
     * queryCountries and deleteUserInfo call UserModuleImpl.getInstance() again instead.
     */
    private UserModuleInterface userInterface;
    /**
     * Volatile so that a thread skipping the lock in instance() sees a fully built proxy once the
     * reference is non-null.
     */
    private static volatile UserModuleProxy userModuleProxy = null;
    private static final Object userModuleProxyLock = new Object();

    private UserModuleProxy() {
        userInterface = UserModuleImpl.getInstance();
    }

    /**
     * Double-checked locking: the outer null test keeps later calls free of the lock. The inner
     * test stops two threads that both saw null from each building a proxy.
     */
    public static UserModuleProxy instance() {
        if (userModuleProxy == null) {
            synchronized (userModuleProxyLock) {
                if (userModuleProxy == null) {
                    userModuleProxy = new UserModuleProxy();
                }
            }
        }
        return userModuleProxy;
    }

    /**
     * Gives callers the module itself for operations this proxy does not wrap.
     */
    public UserModuleInterface getBusiness() {
        return userInterface;
    }

    public void addLoginListener(LoginListener listener) {
        userInterface.addListener(listener);
    }

    /**
     * 设置手势密码
     *
     * @param psw
     * @return
     */
    public boolean setGesturePsw(String psw) {
        return userInterface.setGesturePsw(psw);
    }

    /**
     * 获取手势密码
     *
     * @return
     */
    public String getGesturePsw() throws BusinessException {
        return userInterface.getGesturePsw();
    }

    /**
     * 判定手势密码
     *
     * @param psw
     * @return
     */
    public boolean equalGesturePsw(String psw) {
        return userInterface.equalGesturePsw(psw);
    }


    /**
     * 是否有菜单权限
     *
     * @param menuRight
     * @return
     */
    public boolean hasMenuRight(String menuRight) {
        // Reads the module from UserModuleImpl.getInstance() rather than the cached field.
        return UserModuleImpl.getInstance().hasMenuRight(menuRight);
    }

    /**
     * 判断是否有无权访问菜单权限
     * @param menuRight
     * @return
     */
    public boolean checkNoMenuRights(String menuRight) {
        // Returns true only when the current user has a menu-right list that lacks menuRight.
        // Example: rights [a, b] with menuRight c gives true, and with a gives false. No
        // MenuRightInfo, no list, or a BusinessException from getUserInfo all give false, so
        // missing rights data counts as not denied.
        try {
            // The constructor is private, so instance() returns this same proxy and the call
            // reaches userInterface.getUserInfo().
            UserInfo userInfo = UserModuleProxy.instance().getUserInfo();
            if(userInfo.getMenuRightInfo() != null
                    && userInfo.getMenuRightInfo().getMenuRights() != null
                    && !userInfo.getMenuRightInfo().getMenuRights().contains(menuRight)){
                return true;
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 是否存在该用户名
     *
     * @param name
     * @return
     */
    public boolean isExist(String name) {
        return userInterface.isExist(name);
    }

    /**
     * 判定是否为本地密码
     *
     * @param psw
     * @return
     */
    public boolean checkLocalPassWord(String psw) {
        return userInterface.checkLocalPassWord(psw);
    }

    /**
     * 初始化
     *
     * @return
     */
    public boolean init() {
        return userInterface.init();
    }

    public PlatformInfo getPlatformInfo() {
        return UserModuleImpl.getInstance().getPlatformInfo();
    }

    /**
     * 退出登录
     *
     * @return
     */
    public boolean logout() {
        return userInterface.logout();
    }

    /**
     * 获取用户登录信息
     *
     * @return
     * @throws BusinessException
     */
    public LoginInfo getLoginInfo() throws BusinessException {
        return userInterface.getUserLoginInfo();
    }

    public boolean setNewUserNameAndPassword(String userName, String psw) {
        return userInterface.setNewUserNameAndPassword(userName, psw);
    }

    /**
     * 获取服务状态，无法解析时默认5080
     *
     * @param mBaseHandler
     */
    public void asycGetServiceStatus(BaseHandler mBaseHandler){
        new BaseRunnable(mBaseHandler) {
            @Override
            public void doBusiness() {
                String serviceStatus = UserManager.instance().getServiceStatus();
                // Fallback kept whenever the string cannot supply a number. Example: "8080" posts
                // 8080. "" skips parsing and posts 5080. "abc" makes Integer.valueOf throw
                // NumberFormatException, which is caught, so 5080 stays.
                int status = 5080;
                try {
                    if (!TextUtils.isEmpty(serviceStatus)) {
                        status = Integer.valueOf(serviceStatus);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // obj is status boxed as an Integer.
                mBaseHandler.obtainMessage(1, status).sendToTarget();
            }
        };
    }

    /**
     * 重置密码
     * @param accountName 手机号|邮箱
     * @param verifyCode 验证码
     * @param cryptedPsw 密码
     */
    public void asynResetPassword(final String accountName, final String verifyCode,
                                  final String cryptedPsw,BaseHandler mBaseHandler){
        new BaseRunnable(mBaseHandler) {
            @Override
            public void doBusiness() {
                // The boolean outcome is boxed and posted as obj.
                boolean result=userInterface.resetPassword(accountName,verifyCode,cryptedPsw);
                mBaseHandler.obtainMessage(1, result)
                        .sendToTarget();
            }
        };
    }

    /**
     * 修改密码
     * @param oldPsw 旧密码
     * @param psw 新密码
     * @param mBaseHandler 结果handler
     */
    public void asynModifyPassword(final String oldPsw, final String psw, BaseHandler mBaseHandler){
        new BaseRunnable(mBaseHandler) {
            @Override
            public void doBusiness() {
                // The password change goes through the User object from getUser(), not through the
                // interface itself.
                boolean result=userInterface.getUser().updatePassword(oldPsw, psw);
                mBaseHandler.obtainMessage(1, result).sendToTarget();
            }
        };
    }

    /**
     * 普通登录
     * @param userName 用户名
     * @param cryptedPsw md5加密
     */
    public void asynLoginMd5(final String userName, final String cryptedPsw,BaseHandler handler){
        // Defaults loginType to 2; the four-argument overload still passes the password through
        // EncryptUtils.encrypt.
        asynLoginMd5(userName, cryptedPsw, 2, handler);
    }
    /**
     * @param userName
     * @param psw     不需要加密
     * @param handler
     */
    public void asynLoginPlaintextPswd(final String userName, final String psw, BaseHandler handler){
        // Uses the same loginType 2 as the three-argument asynLoginMd5.
        asynLoginPlaintextPswd(userName, psw, 2, handler);
    }
    /**
     * 普通登录
     * @param userName 用户名
     * @param cryptedPsw md5加密
     */
    public void asynLoginMd5(final String userName, final String cryptedPsw,final int loginType,final BaseHandler baseHandler){
        new BaseRunnable(baseHandler) {
            @Override
            public void doBusiness() {
                // Only this entry point passes the password through EncryptUtils.encrypt;
                // asynLoginPlaintextPswd hands psw to login as given. Callers must pick the overload that matches the
                // form of the password they hold.
                String password = EncryptUtils.encrypt(cryptedPsw);
                // login declares no checked exception, so this doBusiness needs no throws clause.
                // The returned UserInfo is posted as obj.
                UserInfo userInfo=userInterface.login(userName, password,loginType);
                baseHandler.obtainMessage(1, userInfo)
                        .sendToTarget();
            }
        };
    }

    /**
     * @param userName
     * @param psw     不需要加密
     * @param handler
     */
    public void asynLoginPlaintextPswd(final String userName, final String psw,final int loginType, BaseHandler handler){
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() {
                // psw reaches login exactly as the caller passed it.
                UserInfo userInfo=userInterface.login(userName, psw,loginType);
                handler.obtainMessage(1, userInfo)
                        .sendToTarget();
            }
        };
    }

    /**
     * 修改手机号码
     * @param phoneNunber 手机号
     * @param verifyCode 验证码
     * @param oldPhone 原手机号
     * @param mBaseHandler 结果handler
     */
    public void asynUpdatePhone(final String phoneNunber, final String verifyCode,
                                final String oldPhone,BaseHandler mBaseHandler){
        new BaseRunnable(mBaseHandler) {
            @Override
            public void doBusiness() {
                // The phone change also goes through the User from getUser(). The new number, code
                // and old number are passed in that order.
                boolean result=userInterface.getUser().updatePhone(phoneNunber, verifyCode,
                                oldPhone);
                mBaseHandler.obtainMessage(1, result).sendToTarget();
            }
        };
    }
    /**
     * asynOauthLogin and asyncOauthLogin have identical bodies, so either name gives the same
     * login.
     */
    public void asynOauthLogin(final String oauthType,final String bizId,final String openId,final String ticket,BaseHandler handler){
        new BaseRunnable(handler){
            @Override
            public void doBusiness() throws BusinessException {
                // If oauthLogin throws BusinessException, doBusiness ends before obtainMessage and
                // no what-1 message is sent.
                UserInfo userInfo=userInterface.oauthLogin(oauthType,bizId,openId,ticket);
                handler.obtainMessage(1,userInfo).sendToTarget();
            }
        };
    }
    public void asyncOauthLogin(final String oauthType,final String bizId,final String openId,final String ticket,BaseHandler handler){
        new BaseRunnable(handler){
            @Override
            public void doBusiness() throws BusinessException {
                UserInfo userInfo=userInterface.oauthLogin(oauthType,bizId,openId,ticket);
                handler.obtainMessage(1,userInfo).sendToTarget();
            }
        };
    }
    /**
     * 更新头像
     * @param photo 图片字节流
     * @param mBaseHandler 结果handler
     */
    public void updateUserIcon(final byte[] photo,BaseHandler mBaseHandler){
        new BaseRunnable(mBaseHandler) {
            @Override
            public void doBusiness() {
                // updateUserIcon returns a String, which is posted as obj, unlike the boolean
                // results of the other User updates.
                String result=userInterface.getUser().updateUserIcon(photo);
                mBaseHandler.obtainMessage(1, result)
                            .sendToTarget();
            }
        };
    }
    public void asynIsExist(final String name, BaseHandler mBaseHandler){
        new BaseRunnable(mBaseHandler) {
            @Override
            public void doBusiness() {
                // Goes through this proxy's isExist, which forwards to the module.
                boolean exist=isExist(name);
                mBaseHandler.obtainMessage(1, exist).sendToTarget();
            }
        };
    }

    /**
     * asynAutoLogin and asynAutoLoginGesture both call the no-argument login(). Nothing here tells
     * them apart, so any difference lies in how the caller handles the posted UserInfo.
     */
    public void asynAutoLogin(BaseHandler mBaseHandler){
        new BaseRunnable(mBaseHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                UserInfo userInfo=userInterface.login();
                mBaseHandler.obtainMessage(1, userInfo)
                        .sendToTarget();
            }
        };
    }

    public void asynAutoLoginGesture(BaseHandler mBaseHandler){
        new BaseRunnable(mBaseHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                UserInfo userInfo=userInterface.login();
                mBaseHandler.obtainMessage(1, userInfo)
                        .sendToTarget();
            }
        };
    }

    public void asynGetUserInfo(BaseHandler mBaseHandler){
        new BaseRunnable(mBaseHandler) {
            @Override
            public void doBusiness() {
                // Calls updateUserInfo, not getUserInfo, so the posted UserInfo comes from the
                // module's update path.
                UserInfo userInfo=userInterface.updateUserInfo();
                mBaseHandler.obtainMessage(1, userInfo)
                        .sendToTarget();
            }
        };
    }
    public void asynGetUserSubscribeStatus(BaseHandler mBaseHandler){
        new BaseRunnable(mBaseHandler) {
            @Override
            public void doBusiness() {
                // Despite the variable name, obj is the subscribe-status String.
                String userInfo=userInterface.getUserSubscribeStatus();
                mBaseHandler.obtainMessage(1, userInfo)
                        .sendToTarget();
            }
        };
    }

    public void asynLogout(BaseHandler mBaseHandler){
        new BaseRunnable(mBaseHandler) {
            @Override
            public void doBusiness() {
                // Calls this proxy's logout, which forwards to userInterface.logout().
                boolean userInfo=logout();
                mBaseHandler.obtainMessage(1, userInfo)
                        .sendToTarget();
            }
        };
    }

    public void asynLogoutClearPswd(BaseHandler mBaseHandler){
        new BaseRunnable(mBaseHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                // A BusinessException from logoutClearPswd ends doBusiness before the result is
                // posted.
                boolean userInfo=userInterface.logoutClearPswd();
                mBaseHandler.obtainMessage(1, userInfo)
                        .sendToTarget();
            }
        };
    }

    public void asynCheckFirstLogin(BaseHandler mBaseHandler){
        new BaseRunnable(mBaseHandler) {
            @Override
            public void doBusiness() {
                boolean userInfo=userInterface.isFirstLogin();
                mBaseHandler.obtainMessage(1, userInfo)
                        .sendToTarget();
            }
        };
    }

    public void asynCheckFirstLoginGesture(BaseHandler mBaseHandler){
        new BaseRunnable(mBaseHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean userInfo=userInterface.isFirstLoginGesture();
                mBaseHandler.obtainMessage(1, userInfo)
                        .sendToTarget();
            }
        };
    }

    public void asynCheckIsInit(BaseHandler mBaseHandler){
        new BaseRunnable(mBaseHandler) {
            @Override
            public void doBusiness() {
                // Posts the module's isInit flag. Nothing here calls init first.
                boolean userInfo=userInterface.isInit();
                mBaseHandler.obtainMessage(1, userInfo)
                        .sendToTarget();
            }
        };
    }

    public void asynSetUserDeviceToken(final String deviceToken, BaseHandler mBaseHandler){
        new BaseRunnable(mBaseHandler) {
            @Override
            public void doBusiness() {
                userInterface.setUserDeviceToken(deviceToken);
                // obtainMessage(1) carries no obj, so the handler gets only what 1 as a completion
                // signal, with obj null.
                mBaseHandler.obtainMessage(1)
                        .sendToTarget();
            }
        };
    }

    public void asynSetUserSubscribeStatus(final String status, BaseHandler mBaseHandler){
        new BaseRunnable(mBaseHandler) {
            @Override
            public void doBusiness() {
                userInterface.setUserSubscribeStatus(status);
                // As with the device token, only a completion message with null obj is posted.
                mBaseHandler.obtainMessage(1)
                        .sendToTarget();
            }
        };
    }

    public void asynRegistered(final String userName, final String cryptedPsw, final String phoneName, final String phoneNumber, final String verifyCode, BaseHandler mBaseHandler){
        new BaseRunnable(mBaseHandler) {
            @Override
            public void doBusiness() {
                // The password and other fields go to registered unchanged, and the boolean result
                // is posted.
                boolean isSucess=userInterface.registered(userName,cryptedPsw,phoneName,phoneNumber,verifyCode);
                mBaseHandler.obtainMessage(1, isSucess)
                        .sendToTarget();
            }
        };
    }


    /**
     * 异步获取当前用户类型，同步返回值始终为false
     *
     * @return
     */
    public boolean getUserType(final String parentNodeId, BaseHandler baseHandler) {
        new BaseRunnable(baseHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                // getUserInfo may throw BusinessException, which ends doBusiness before anything
                // is posted.
                UserInfo userInfo = getUserInfo();
                baseHandler.obtainMessage(1, userInfo.getUserType())
                        .sendToTarget();
            }
        };
        // Returns false at once whatever the user type. The real value arrives only as obj of the
        // what-1 message.
        return false;
    }

    /**
     * 获取当前的用户信息
     *
     * @return
     * @throws BusinessException
     */
    public UserInfo getUserInfo() throws BusinessException {
        return userInterface.getUserInfo();
    }

    /**
     * 获取用户本地登陆信息
     * @return
     */
    public UserDBInfo getUser(String username,String pswd){
        return userInterface.getUser(username,pswd);
    }

    /**
     * 清除账号密码
     * @throws BusinessException
     */
    public void clearPassword() throws BusinessException {
        // clearPswd's boolean result is dropped; only a thrown BusinessException reaches the
        // caller.
        userInterface.clearPswd();
    }

    /**
     * 获取用户菜单权限
     *
     * @param mBaseHandler
     */
    public void getUserGetMenuRights(BaseHandler mBaseHandler) {
        new BaseRunnable(mBaseHandler) {
            @Override
            public void doBusiness() {
                MenuRightInfo userInfo = userInterface.getUserGetMenuRights();
                mBaseHandler.obtainMessage(1, userInfo).sendToTarget();
            }
        };
    }

    public void queryCountries(BaseHandler baseHandler){
        new BaseRunnable(baseHandler){
            @Override
            public void doBusiness() {
                // Fetches the module from UserModuleImpl.getInstance() instead of the field and
                // posts the dictionary list as obj.
                List<PltmDictionaryInfo> dictionaryInfoList = UserModuleImpl.getInstance().getCounties();
                baseHandler.obtainMessage(1,dictionaryInfoList).sendToTarget();
            }
        };
    }

    public void setSubscribeMessageState(final boolean status,BaseHandler mBaseHandler){
        new BaseRunnable(mBaseHandler) {
            @Override
            public void doBusiness() {
               // The boolean from the module is posted so the handler can tell whether the state
               // change succeeded.
               boolean isSucess = userInterface.setSubscribeMessageState(status);
                mBaseHandler.obtainMessage(1, isSucess).sendToTarget();
            }
        };
    }

    public void getUsersTree(BaseHandler mBaseHandler){
        new BaseRunnable(mBaseHandler) {
            @Override
            public void doBusiness() {
                // false asks the module for the tree without forcing a reload, unlike
                // reloadUsersTree.
                List<UserInfo> root = userInterface.getUsersTree(false);
                mBaseHandler.obtainMessage(1, root).sendToTarget();
            }
        };
    }

    public void reloadUsersTree(BaseHandler mBaseHandler){
        new BaseRunnable(mBaseHandler) {
            @Override
            public void doBusiness() {
                // true forces the module to reload the tree before it is posted.
                List<UserInfo> root = userInterface.getUsersTree(true);
                mBaseHandler.obtainMessage(1, root).sendToTarget();
            }
        };
    }

    public  List<UserDBInfo> getUserInfoFromDB(){
        return userInterface.getUserInfoFromDB();
    }
    
    public  List<UserDBInfo> getUserInfoFromDB(String userName){
        return userInterface.getUserInfoFromDB(userName);
    }

    public void getUserInfoFromDBAsync(BaseHandler baseHandler){
        new BaseRunnable(baseHandler){
            @Override
            public void doBusiness() {
                // Calls the no-argument overload on this proxy, so all stored users are posted,
                // not a filtered list.
                List<UserDBInfo> dbUserInfos = getUserInfoFromDB();
                baseHandler.obtainMessage(1,dbUserInfos).sendToTarget();
            }
        };
    }

    public MapServerInfo getMapServerInfo(){

        return userInterface.getMapServerInfo();
    }

    public void getUsersByResourceId(final String id,BaseHandler baseHandler){
        new BaseRunnable(baseHandler) {
            @Override
            public void doBusiness() {
               // The list of user names for the resource id is posted as obj.
               List<String> usernames = userInterface.getUsersByResourceId(id);
                baseHandler.obtainMessage(1,usernames).sendToTarget();
            }
        };
    }

    public void deleteUserInfo(List<UserDBInfo> userinfos){
        // The module's boolean result is dropped, so callers cannot tell whether the delete
        // succeeded.
        UserModuleImpl.getInstance().deleteUserInfo(userinfos);
    }

    public String getCacheUserName(Context context){
        // The Context is passed through to the module, which returns the last successfully
        // logged-in user name.
        return userInterface.getCacheUserName(context);
    }
    public void saveUserToDB(UserDBInfo info){
        // Runs on the caller's thread; unlike the async methods, no handler message follows.
        userInterface.saveUserToDB(info);
    }
}
