/*
 * Exposes the user module's operations through one process-wide object whose annotated methods
 * each delegate to the UserModuleInterface obtained from UserModuleImpl at construction. The
 * instance is built when the class initialises and is reached through getInstance. Each annotated
 * method matches a name the injector in this package registers and calls. Return values and any
 * BusinessException pass straight through. A few exposed names differ from the interface calls
 * they reach.
 */
package com.android.business.user.servicebus;

import android.content.Context;

import com.android.business.entity.LoginInfo;
import com.android.business.entity.MapServerInfo;
import com.android.business.entity.MenuRightInfo;
import com.android.business.entity.UserDBInfo;
import com.android.business.entity.UserInfo;
import com.android.business.exception.BusinessException;
import com.android.business.user.UserModuleImpl;
import com.android.business.user.UserModuleInterface;
import com.velvara.srvanno.ServiceMethodAnno;
import com.velvara.srvanno.ServiceModuleAnno;

import java.util.List;

/**
 * ServiceModuleAnno names the module with the string userModule.UserModuleService, and every
 * public instance method below carries ServiceMethodAnno.
 */
@ServiceModuleAnno("userModule.UserModuleService")
public class UserModuleService {
    /**
     * Set once in the constructor and read by every method. If UserModuleImpl.getInstance returned
     * null, every call here would throw NullPointerException.
     */
    private final UserModuleInterface mUserModuleInterface;

    /**
     * Created during class initialisation, which the JVM performs once, so getInstance needs no
     * locking and returns the same object on each call.
     */
    private static final UserModuleService ourInstance = new UserModuleService();

    public static UserModuleService getInstance() {
        return ourInstance;
    }

    /**
     * Private, so ourInstance is the only instance.
     */
    private UserModuleService() {
        mUserModuleInterface = UserModuleImpl.getInstance();
    }

    @ServiceMethodAnno
    public boolean isFirstLogin() {
        return mUserModuleInterface.isFirstLogin();
    }

    @ServiceMethodAnno
    public boolean isFirstLoginGesture() throws BusinessException {
        return mUserModuleInterface.isFirstLoginGesture();
    }

    @ServiceMethodAnno
    public boolean isInit() {
        return mUserModuleInterface.isInit();
    }

    @ServiceMethodAnno
    public boolean init() {
        return mUserModuleInterface.init();
    }

    /**
     * The exposed name loginWithParm maps onto the interface's three-argument login. The
     * no-argument login below maps onto the other overload.
     */
    @ServiceMethodAnno
    public UserInfo loginWithParm(String server, String port, int type) {
        return mUserModuleInterface.login(server, port, type);
    }

    @ServiceMethodAnno
    public UserInfo oauthLogin(String password, String appAddress, String account, String appGuid)
        throws BusinessException {
        return mUserModuleInterface.oauthLogin(password, appAddress, account, appGuid);
    }

    @ServiceMethodAnno
    public UserInfo login() throws BusinessException {
        return mUserModuleInterface.login();
    }

    @ServiceMethodAnno
    public boolean setGesturePsw(String gesture) {
        return mUserModuleInterface.setGesturePsw(gesture);
    }

    @ServiceMethodAnno
    public boolean equalGesturePsw(String gesture) {
        return mUserModuleInterface.equalGesturePsw(gesture);
    }

    @ServiceMethodAnno
    public String getGesturePsw() throws BusinessException {
        return mUserModuleInterface.getGesturePsw();
    }

    @ServiceMethodAnno
    public void saveUserToDB(UserDBInfo info) {
        mUserModuleInterface.saveUserToDB(info);
    }

    /**
     * Makes the same interface call as getUserInfoFromDbWithIp, but passes an empty string where
     * that method passes the caller's loginId.
     */
    @ServiceMethodAnno
    public List<UserDBInfo> getUserInfoFromDB() {
        return mUserModuleInterface.getUserInfoFromDB("");
    }

    @ServiceMethodAnno
    public List<UserDBInfo> getUserInfoFromDbWithIp(String loginId) {
        return mUserModuleInterface.getUserInfoFromDB(loginId);
    }

    @ServiceMethodAnno
    public boolean logout() {
        return mUserModuleInterface.logout();
    }

    @ServiceMethodAnno
    public boolean logoutClearPswd() throws BusinessException {
        return mUserModuleInterface.logoutClearPswd();
    }

    @ServiceMethodAnno
    public boolean clearPswd() throws BusinessException {
        return mUserModuleInterface.clearPswd();
    }

    @ServiceMethodAnno
    public boolean isExist(String loginId) {
        return mUserModuleInterface.isExist(loginId);
    }

    @ServiceMethodAnno
    public UserInfo getUserInfo() throws BusinessException {
        return mUserModuleInterface.getUserInfo();
    }

    /**
     * The argument order password, userName, phoneNumber, mailNumber, hostOrGuid is the order the
     * injector reads from the bus list.
     */
    @ServiceMethodAnno
    public boolean registered(String password, String userName, String phoneNumber, String mailNumber,
        String hostOrGuid) {
        return mUserModuleInterface.registered(password, userName, phoneNumber, mailNumber, hostOrGuid);
    }

    @ServiceMethodAnno
    public boolean resetPassword(String password, String userName, String checkNumber) {
        return mUserModuleInterface.resetPassword(password, userName, checkNumber);
    }

    @ServiceMethodAnno
    public boolean setSubscribeMessageState(boolean on) {
        return mUserModuleInterface.setSubscribeMessageState(on);
    }

    @ServiceMethodAnno
    public String getCacheUserName(Context context) {
        return mUserModuleInterface.getCacheUserName(context);
    }

    @ServiceMethodAnno
    public boolean checkLocalPassWord(String pwd) {
        return mUserModuleInterface.checkLocalPassWord(pwd);
    }

    @ServiceMethodAnno
    public UserInfo updateUserInfo() {
        return mUserModuleInterface.updateUserInfo();
    }

    @ServiceMethodAnno
    public boolean setNewUserNameAndPassword(String userName, String psw) {
        return mUserModuleInterface.setNewUserNameAndPassword(userName, psw);
    }

    @ServiceMethodAnno
    public LoginInfo getUserLoginInfo() throws BusinessException {
        return mUserModuleInterface.getUserLoginInfo();
    }

    @ServiceMethodAnno
    public String getUserSubscribeStatus() {
        return mUserModuleInterface.getUserSubscribeStatus();
    }

    @ServiceMethodAnno
    public void setUserSubscribeStatus(String status) {
        mUserModuleInterface.setUserSubscribeStatus(status);
    }

    @ServiceMethodAnno
    public void setUserDeviceToken(String token) {
        mUserModuleInterface.setUserDeviceToken(token);
    }

    @ServiceMethodAnno
    public MenuRightInfo getUserGetMenuRights() {
        return mUserModuleInterface.getUserGetMenuRights();
    }

    /**
     * The flag is passed through unchanged. Across the bus, it arrives as a Boolean that the
     * injector unboxes.
     */
    @ServiceMethodAnno
    public List<UserInfo> getUsersTree(boolean isDisCompanyLevel) {
        return mUserModuleInterface.getUsersTree(isDisCompanyLevel);
    }

    @ServiceMethodAnno
    public MapServerInfo getMapServerInfo() {
        return mUserModuleInterface.getMapServerInfo();
    }

    @ServiceMethodAnno
    public List<String> getUsersByResourceId(String id) {
        return mUserModuleInterface.getUsersByResourceId(id);
    }
}
