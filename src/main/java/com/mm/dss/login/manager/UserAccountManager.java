/*
 * Keeps the login settings (server IP and port, user name, password, IMEI number,
 * remember-password flag and a loaded-already flag) in one LoginVo owned by a process-wide
 * instance, which is filled from the "user_info" preferences file when the instance is built. Most
 * methods change the in-memory LoginVo first and then write the matching keys with a blocking
 * commit. saveUser only changes memory, so storeUserInfo must follow it for those values to
 * persist. A second preferences file holds a set of "ip|port|user" strings for successful logins.
 * clearInstance drops the cached instance so the next get() rereads preferences.
 */
package com.mm.dss.login.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.litesuits.android.log.Log;
import com.mm.dss.application.DssApplication;
import com.mm.dss.entity.LoginVo;

import java.util.LinkedHashSet;
import java.util.Set;

public class UserAccountManager {
    
    /**
     * Current settings live in this file; login history lives in the SP_HISTORY file, so clearing
     * one leaves the other intact.
     */
    private static final String SP_NAME = "user_info";
    private static final String SP_HISTORY = "users_login_success";
    
    private static final String KEY_IP = "KEY_IP";
    private static final String KEY_PORT = "KEY_PORT";
    private static final String KEY_USER_NAME = "KEY_USER_NAME";
    private static final String KEY_PASSWORD = "KEY_PASSWORD";
    private static final String KEY_ACCOUNTS = "KEY_ACCOUNTS";
    private static final String KEY_IMEINO = "KEY_IMEINO";
    private static final String KEY_REMEMBER_PASSWORD = "KEY_REMEMBER_PASSWORD";
    private static final String KEY_STATE = "KEY_STATE";
    
    /**
     * Single in-memory copy read and changed by every method; getUserInfo hands out this same
     * object, so changes a caller makes to it are what later store calls write.
     */
    private LoginVo mLoginVo;
    private static UserAccountManager _instance;
    /**
     * Synchronized so that concurrent first calls build only one instance; the constructor is
     * public, so code that calls it directly gets a separate LoginVo.
     */
    public static synchronized UserAccountManager get() {
        if (_instance == null) {
            _instance = new UserAccountManager();
        }
        
        return _instance;
    }
    
    public UserAccountManager(){
    	// Missing keys read as null for strings and false for flags, so on first run the LoginVo
    	// starts with null fields and both flags false.
    	SharedPreferences sp = DssApplication.get().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    	 String ip = sp.getString(KEY_IP, null);
    	 String port = sp.getString(KEY_PORT, null);
    	 String user = sp.getString(KEY_USER_NAME, null);
    	 String password = sp.getString(KEY_PASSWORD, null);
    	 String imeiNo = sp.getString(KEY_IMEINO, null);
    	 boolean isLoadAlready = sp.getBoolean(KEY_STATE, false);
    	 boolean isRemember = sp.getBoolean(KEY_REMEMBER_PASSWORD, false);
    	 
    	 mLoginVo = new LoginVo(ip, port, user, password, imeiNo, isRemember, isLoadAlready);
    }
    
    /**
     * @Description 保存IP、端口
     * @param ip  IP
     * @param port  端口
     */
    public void saveConfig(String ip, String port){
    	mLoginVo.setIp(ip);
    	mLoginVo.setPort(port);
    	
    	SharedPreferences sp = DssApplication.get().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    	SharedPreferences.Editor ed = sp.edit();
    	ed.putString(KEY_IP, ip);
    	ed.putString(KEY_PORT, port);
    	
    	// commit writes on the calling thread before returning; its boolean result is not checked.
    	ed.commit();
    }
    
    /**
     * @Description 保存用户名、密码、IMEI、“记住密码”状态
     * @param user  用户名
     * @param password 密码
     * @param imeiNo IMEI No
     * @param isRembember “记住密码”状态
     */
    public void saveUser(String user, String password, String imeiNo, boolean isRembember){
    	// Memory only: these values reach storage when storeUserInfo runs, and are lost if the
    	// instance is dropped first.
    	mLoginVo.setUserName(user);
        mLoginVo.setPassword(password);
        mLoginVo.setIMEINo(imeiNo);
        mLoginVo.setRememberPassword(isRembember);
    }
    
    /**
     * @Description 保存用户信息
     */
    public void storeUserInfo(){
    	mLoginVo.setLoadedAlready(true);
    	
    	SharedPreferences sp = DssApplication.get().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    	SharedPreferences.Editor ed = sp.edit();
    	// The port is not written here; it is persisted only by saveConfig.
    	ed.putString(KEY_IP, mLoginVo.getIp());
    	ed.putString(KEY_USER_NAME, mLoginVo.getUserName());
    	ed.putString(KEY_PASSWORD, mLoginVo.getPassword());
    	ed.putString(KEY_IMEINO, mLoginVo.getIMEINo());
    	ed.putBoolean(KEY_REMEMBER_PASSWORD, mLoginVo.isRemember());
    	// This flag is what the constructor later reads back as the loaded-already state.
    	ed.putBoolean(KEY_STATE, true);
    	ed.commit();
    	
    }
    
    /**
     * @Description 保存用户登录历史
     */
    public void saveIntoLoginHistory(){
    	SharedPreferences sp = DssApplication.get().getSharedPreferences(SP_HISTORY, Context.MODE_PRIVATE);
    	// copy: the set returned by getStringSet must not be modified
    	Set<String> accountsSet = new LinkedHashSet<String>(sp.getStringSet(KEY_ACCOUNTS, new LinkedHashSet<String>()));
    	String userInfo = String.format("%s|%s|%s", mLoginVo.getIp(), mLoginVo.getPort(), 
    			mLoginVo.getUserName());
    	accountsSet.add(userInfo);
    	Log.i("saveIntoLoginHistory", "accountsSet size ="+accountsSet.size());
    	sp.edit().putStringSet(KEY_ACCOUNTS, accountsSet).commit();
    }
    
    
    /*
     * 清除密码
     */
    public void clearPassword(){
    	// Sets an empty string rather than null, and resets both flags so a later instance also
    	// starts with them false.
    	mLoginVo.setPassword("");
    	mLoginVo.setRememberPassword(false);
    	mLoginVo.setLoadedAlready(false);
    	SharedPreferences sp = DssApplication.get().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    	SharedPreferences.Editor ed = sp.edit();
    	ed.putString(KEY_PASSWORD, "");
    	ed.putBoolean(KEY_REMEMBER_PASSWORD, false);
    	ed.putBoolean(KEY_STATE, false);
    	ed.commit();
    }
    
    /**
     * Description 判断IP、端口是否配置
     * @return
     */
    public boolean isIpConfigded(){
    	return mLoginVo.isIpConfigded();
    }
    
    /**
     * @Description 判断能否自动登陆
     * @return
     */
    public boolean canAutoLogin(){
    	return mLoginVo.canAutoLogin();
    }
    
    /**
     * @Description 获得用户信息
     * @return
     */
    public LoginVo getUserInfo(){
    	return mLoginVo;
    }
    
    /**
     * @Description 获得“记住密码”状态
     * @return
     */
    public boolean isRememberPassword(){
    	return mLoginVo.isRemember();
    }
    
    /**
     * @Description 修改密码
     * @param oldPwd
     * @param newPwd
     * @param confirm
     * @return
     */
    public boolean changePassword(String oldPwd,String newPwd, String confirm){
    	// Clears the stored password and remember flag but leaves KEY_STATE as it was; the method
    	// always returns true.
    	mLoginVo.setPassword("");
        mLoginVo.setRememberPassword(false);
    	SharedPreferences sp = DssApplication.get().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    	SharedPreferences.Editor ed = sp.edit();
    	ed.putString(KEY_PASSWORD, "");
		ed.putBoolean(KEY_REMEMBER_PASSWORD, false);
		ed.commit();
    	return true;
    }
    
    /**
     * Resets every field to an empty string, but the loaded-already flag (in memory and in
     * storage) and the login history are left untouched.
     */
    public void clear(){
    	mLoginVo.setIp("");
        mLoginVo.setPort("");
        mLoginVo.setUserName("");
        mLoginVo.setPassword("");
    	 mLoginVo.setIMEINo("");
    	mLoginVo.setRememberPassword(false);
    	
    	SharedPreferences sp = DssApplication.get().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    	SharedPreferences.Editor ed = sp.edit();
    	ed.putString(KEY_IP, "");
		ed.putString(KEY_PORT, "");
		ed.putString(KEY_USER_NAME, "");
		ed.putString(KEY_PASSWORD, "");
		ed.putString(KEY_IMEINO, "");
		ed.putBoolean(KEY_REMEMBER_PASSWORD, false);
		ed.commit();
    }
    
    /**
     * Only the static reference is dropped; holders of the old instance keep using it, while the
     * next get() builds a fresh one from preferences.
     */
    public static void clearInstance(){
		if (_instance != null) {
			_instance = null;
		}
    }
    
    /**
     * Updates the flag in memory and storage; returns true whatever the commit result.
     */
    public boolean saveLoadState(boolean state) {
    	mLoginVo.setLoadedAlready(state);
    	
    	SharedPreferences sp = DssApplication.get().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    	SharedPreferences.Editor ed = sp.edit();
		ed.putBoolean(KEY_STATE, state);
		ed.commit();
		return true;
	}
}
