/*
 * Serves as the process-wide user module: a lazily created singleton that forwards nearly every
 * call to one shared UserManager and returns its result unchanged. Methods marked with
 * ServiceMethodAnno are the ones the injector registers on the service bus, with the annotation
 * value giving the bus name where an overload needs its own (loginWithParam,
 * getUserInfoFromDbWithIp). Unmarked methods such as addListener, getUser and hasMenuRight are
 * reached only through the interface. getUserLoginInfo is the one method that builds its result
 * itself, combining user info, server address and a stored preference.
 */
package com.android.business.user;

import android.content.Context;

import com.android.business.common.CommonModuleProxy;
import com.android.business.entity.LoginInfo;
import com.android.business.entity.MapServerInfo;
import com.android.business.entity.MenuRightInfo;
import com.android.business.entity.PlatformInfo;
import com.android.business.entity.PltmDictionaryInfo;
import com.android.business.entity.UserDBInfo;
import com.android.business.entity.UserInfo;
import com.android.business.exception.BusinessException;
import com.android.dahua.dhcommon.util.PreferenceHelper;
import com.velvara.srvanno.ServiceMethodAnno;
import com.velvara.srvanno.ServiceModuleAnno;

import java.util.List;

@ServiceModuleAnno
public class UserModuleImpl implements UserModuleInterface{

	private static final String TAG = "UserModuleImpl";
	
	/**
	 * Fetched once, when the singleton is built; every delegating method uses this same manager.
	 */
	private UserManager userManager = UserManager.instance();

	/**
	 * Private so the only instance is the one held by Instance.
	 */
	private UserModuleImpl(){
	}
	
	/**
	 * Holder class: the JVM initializes it on the first call to getInstance, creating the instance
	 * lazily and only once without explicit locking.
	 */
	private static class Instance {
		static UserModuleImpl instance = new UserModuleImpl();
	}
	
	/**
	 * Returned as the interface type, so callers see only UserModuleInterface methods.
	 */
	public static UserModuleInterface getInstance() {
		return Instance.instance;
	}
	
	@Override
	@ServiceMethodAnno
	public boolean init() {
		return userManager.init();
	}

	@Override
	public void addListener(LoginListener loginListener) {
		userManager.addListener(loginListener);
	}

	@Override
	@ServiceMethodAnno
	public boolean isFirstLogin() {
		return userManager.isFirstLogin();
	}

	@Override
	@ServiceMethodAnno
	public boolean isFirstLoginGesture() throws BusinessException {
		return userManager.isFirstLoginGesture();
	}

	@Override
	@ServiceMethodAnno
	public UserInfo login() throws BusinessException {
		return userManager.login();
	}

	/**
	 * The annotation value gives this overload its own bus name so it does not clash with the
	 * no-argument login; it forwards to the manager's loginWithParam.
	 */
	@Override
	@ServiceMethodAnno("loginWithParam")
	public UserInfo login(String address, String name, int port) {
		return userManager.loginWithParam(address, name, port);
	}

	@Override
	@ServiceMethodAnno
    public UserInfo oauthLogin(String address, String name, String accountId, String token) throws BusinessException {
		return userManager.oauthLogin(address, name, accountId, token);
	}

	@Override
	@ServiceMethodAnno
	public boolean setGesturePsw(String pswstr) {
		return userManager.setGesturePsw(pswstr);
	}

	@Override
	@ServiceMethodAnno
	public boolean equalGesturePsw(String passWord) {
		return userManager.equalGesturePsw(passWord);
	}

	@Override
	@ServiceMethodAnno
	public String getGesturePsw() throws BusinessException {
		return userManager.getGesturePsw();
	}

	@Override
	@ServiceMethodAnno
	public void saveUserToDB(UserDBInfo db) {
		userManager.saveUserToDB(db);
	}

	@Override
    @ServiceMethodAnno
	public List<UserDBInfo> getUserInfoFromDB() {
		// Both overloads reach the same manager method; this one supplies a fixed host argument
		// instead of taking one.
		return userManager.getUserInfoFromDB("");
	}
	@Override
	@ServiceMethodAnno("getUserInfoFromDbWithIp")
	public List<UserDBInfo> getUserInfoFromDB(String host) {
		return userManager.getUserInfoFromDB(host);
	}

	@Override
	public boolean deleteUserInfo(List<UserDBInfo> userDBInfos) {
		return userManager.deleteUserInfo(userDBInfos);
	}
	
	@Override
	@ServiceMethodAnno
	public boolean logout() {
		return userManager.logout();
	}
	
	@Override
	@ServiceMethodAnno
	public boolean logoutClearPswd() throws BusinessException {
		// Calls the manager's logout overload with true, whereas logout() calls the no-argument
		// form.
		return userManager.logout(true);
	}
	
	@Override
	@ServiceMethodAnno
	public boolean clearPswd() throws BusinessException {
		return userManager.clearPswd();
	}
	
	@Override
	@ServiceMethodAnno
	public boolean isExist(String strUserName) {
		return userManager.isExist(strUserName);
	}

	@Override
	@ServiceMethodAnno
	public UserInfo getUserInfo() throws BusinessException{
		return userManager.getUserInfo();
	}

	@Override
	public User getUser() {
		return userManager.getUser();
	}

	@Override
	@ServiceMethodAnno
	public boolean registered(String strAddress, String strUserName, String strPassword, String strPhone, String strCode) {
		return userManager.registered(strAddress, strUserName, strPassword, strPhone, strCode);
	}
	
	@Override
	@ServiceMethodAnno
	public boolean resetPassword(String strAddress, String strPassword, String strCode) {
		return userManager.resetPassword(strAddress, strPassword, strCode);
	}
	
	@Override
	@ServiceMethodAnno
	public boolean setSubscribeMessageState(boolean bSubscribe) {
		return userManager.setSubscribeMessageState(bSubscribe);
	}
	
	@Override
	@ServiceMethodAnno
	public String getCacheUserName(Context mContext) {
		// The manager method called here is getString, given the caller's Context.
		return userManager.getString(mContext);
	}
	
	@Override
	@ServiceMethodAnno
	public boolean checkLocalPassWord(String strPwsText) {
		return userManager.checkLocalPassWord(strPwsText);
	}
	
	@Override
	public boolean hasMenuRight(String menuType) {
		return userManager.hasMenuRight(menuType);
	}
	
	@Override
	@ServiceMethodAnno
	public UserInfo updateUserInfo() {
		return userManager.updateUserInfo();
	}

	@Override
	public UserDBInfo getUser(String userId, String address) {
		return userManager.getUser(userId, address);
	}
	
	@Override
	@ServiceMethodAnno
	public boolean setNewUserNameAndPassword(String oldPassword, String newPassword){
		return userManager.setNewUserNameAndPassword(oldPassword, newPassword);
	}
	
	@Override
	@ServiceMethodAnno
	public LoginInfo getUserLoginInfo() throws BusinessException {
		// getUserInfo may throw BusinessException, which ends the method before any LoginInfo
		// field is set.
		UserInfo userInfo = getUserInfo();
		LoginInfo loginInfo = new LoginInfo();
    	// IP and port come from the common module's environment info, not from the user record.
    	loginInfo.setIp(
    			CommonModuleProxy.getInstance().getEnvironmentInfo()
    			.getServerIp());
    	loginInfo.setPort(
				CommonModuleProxy.getInstance().getEnvironmentInfo()
    			.getServerPort());
    	
		// userInfo is dereferenced without a check, so a null from getUserInfo throws
		// NullPointerException here.
		loginInfo.setUserName(userInfo.getName());
		// The password is read from the application's preferences under the key USER_PSW_HELP,
		// using the application taken from the same environment info.
		loginInfo.setPassword(PreferenceHelper.getInstance(CommonModuleProxy.getInstance().getEnvironmentInfo().getApplication()).getString("USER_PSW_HELP"));
		return loginInfo;
	}	
	
	@Override
	@ServiceMethodAnno
	public String getUserSubscribeStatus() {
		return userManager.getUserSubscribeStatus();
	}

	@Override
	@ServiceMethodAnno
	public void setUserSubscribeStatus(String userName) {
		userManager.setUserSubscribeStatus(userName); 
	}

	@Override
	@ServiceMethodAnno
	public void setUserDeviceToken(String token) {
		userManager.setUserDeviceToken(token); 
	}

	@Override
	public PlatformInfo getPlatformInfo() {
		return userManager.getPlatformInfo();
	}

	@Override
	public String getReusedStatus() {
		return userManager.getReusedStatus();
	}

	@Override
	public List<PltmDictionaryInfo> getCounties() {
		return userManager.getCounties();
	}

	@Override
	public String getCallNumber(){
		return userManager.getCallNumber();
	}
	
	@Override
	@ServiceMethodAnno
	public MenuRightInfo getUserGetMenuRights() {
		return userManager.getUserGetMenuRights();
	}

	@Override
	@ServiceMethodAnno
	public List<UserInfo> getUsersTree(boolean showOnly) {
		
		return userManager.getUsersTree(showOnly);
	}

	@Override
	@ServiceMethodAnno
	public MapServerInfo getMapServerInfo() {
		
		return userManager.getMapServerInfo();
	}

	@Override
	@ServiceMethodAnno
	public List<String> getUsersByResourceId(String chnId) {
		
		return userManager.getUsersByResourceId(chnId);
	}

	@Override
	public boolean isInit() {

		return false;
	}
	
}
