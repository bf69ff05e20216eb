/*
 * Exposes UserModuleImpl's methods over a service bus and routes incoming calls back to them by
 * name. injectMethod stores the registrar and the target instance, then each reg_ method registers
 * one service name with the ordered list of parameter types it expects. When the bus calls by
 * name, invokeMehtod or invokeMethodThrwExp compare the name against string literals and pass the
 * raw argument list to the matching invoke_ method. That method casts each argument by position,
 * calls the target, and wraps the return value in a TypedValue inside a BusResponse with code 200.
 * Both fields must be set by injectMethod before any dispatch, and a name that matches nothing
 * yields null.
 */
package com.android.business.user;

import android.content.Context;

import app.servicebus.inject.ServiceInjector;

import com.android.business.entity.UserDBInfo;
import com.android.business.exception.BusinessException;
import com.talberel.servicebus.client.ServiceRegistrar;
import com.talberel.servicebus.TypedValue;
import com.talberel.servicebus.BusResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the service methods of UserModuleImpl on the service bus and dispatches calls to them by name.
 */
public class UserModuleImpl$$SrvInject implements ServiceInjector<UserModuleImpl> {

	/**
	 * Registrar received in injectMethod; every reg_ method sends its signature through it, so it
	 * must be assigned before any of them runs.
	 */
	private ServiceRegistrar mMethodRegister;
	/**
	 * Target whose methods every invoke_ method calls; set in injectMethod and shared by both
	 * dispatch paths, so an invoke_ call made before injection throws NullPointerException.
	 */
	private UserModuleImpl mMtdProvider;

    /**
     * Declares checkLocalPassWord as taking one String. The order of entries in this list is the
     * order in which the matching invoke_ method reads arguments by index, so the two must change
     * together.
     */
    private void reg_checkLocalPassWord() {

		final List<TypedValue> typedValuesIn = new ArrayList<TypedValue>();

		TypedValue tv;
		tv = new TypedValue();
		tv.setType("DT_Object");
		tv.setClassName("java.lang.String");
		typedValuesIn.add(tv);
		
		// Registration failures are printed and swallowed, so injectMethod goes on with the
		// remaining services and a service that failed to register gives no other sign.
		try {
			mMethodRegister.registerService("checkLocalPassWord", typedValuesIn);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * An empty parameter list registers clearPswd as taking no arguments, matching
     * invoke_clearPswd, which never reads typedValuesIn.
     */
    private void reg_clearPswd() {

		final List<TypedValue> typedValuesIn = new ArrayList<TypedValue>();

		try {
			mMethodRegister.registerService("clearPswd", typedValuesIn);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * One String parameter, read at index 0 by invoke_equalGesturePsw.
     */
    private void reg_equalGesturePsw() {

		final List<TypedValue> typedValuesIn = new ArrayList<TypedValue>();

		TypedValue tv;
		tv = new TypedValue();
		tv.setType("DT_Object");
		tv.setClassName("java.lang.String");
		typedValuesIn.add(tv);
		
		try {
			mMethodRegister.registerService("equalGesturePsw", typedValuesIn);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * The single parameter is declared with class name android.content.Context, matching the cast
     * to Context at index 0 in invoke_getCacheUserName.
     */
    private void reg_getCacheUserName() {

		final List<TypedValue> typedValuesIn = new ArrayList<TypedValue>();

		TypedValue tv;
		tv = new TypedValue();
		tv.setType("DT_Object");
		tv.setClassName("android.content.Context");
		typedValuesIn.add(tv);
		
		try {
			mMethodRegister.registerService("getCacheUserName", typedValuesIn);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * Registered with no parameters; invoke_getGesturePsw returns the target's String and ignores
     * the argument list.
     */
    private void reg_getGesturePsw() {

		final List<TypedValue> typedValuesIn = new ArrayList<TypedValue>();

		try {
			mMethodRegister.registerService("getGesturePsw", typedValuesIn);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

    private void reg_getMapServerInfo() {

		final List<TypedValue> typedValuesIn = new ArrayList<TypedValue>();

		try {
			mMethodRegister.registerService("getMapServerInfo", typedValuesIn);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

    private void reg_getUserGetMenuRights() {

		final List<TypedValue> typedValuesIn = new ArrayList<TypedValue>();

		try {
			mMethodRegister.registerService("getUserGetMenuRights", typedValuesIn);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * No parameters; the result is labelled as a UserInfo object in invoke_getUserInfo.
     */
    private void reg_getUserInfo() {

		final List<TypedValue> typedValuesIn = new ArrayList<TypedValue>();

		try {
			mMethodRegister.registerService("getUserInfo", typedValuesIn);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * The no-argument form; the host-taking form is registered separately under
     * getUserInfoFromDbWithIp.
     */
    private void reg_getUserInfoFromDB() {

		final List<TypedValue> typedValuesIn = new ArrayList<TypedValue>();

		try {
			mMethodRegister.registerService("getUserInfoFromDB", typedValuesIn);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * Registered under its own name so the bus can tell it apart from the no-argument
     * getUserInfoFromDB; both names reach overloads of the same target method.
     */
    private void reg_getUserInfoFromDbWithIp() {

		final List<TypedValue> typedValuesIn = new ArrayList<TypedValue>();

		TypedValue tv;
		tv = new TypedValue();
		tv.setType("DT_Object");
		tv.setClassName("java.lang.String");
		typedValuesIn.add(tv);
		
		try {
			mMethodRegister.registerService("getUserInfoFromDbWithIp", typedValuesIn);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

    private void reg_getUserLoginInfo() {

		final List<TypedValue> typedValuesIn = new ArrayList<TypedValue>();

		try {
			mMethodRegister.registerService("getUserLoginInfo", typedValuesIn);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

    private void reg_getUserSubscribeStatus() {

		final List<TypedValue> typedValuesIn = new ArrayList<TypedValue>();

		try {
			mMethodRegister.registerService("getUserSubscribeStatus", typedValuesIn);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * One String parameter, passed to the target as the resource id and answered with a list of
     * strings.
     */
    private void reg_getUsersByResourceId() {

		final List<TypedValue> typedValuesIn = new ArrayList<TypedValue>();

		TypedValue tv;
		tv = new TypedValue();
		tv.setType("DT_Object");
		tv.setClassName("java.lang.String");
		typedValuesIn.add(tv);
		
		try {
			mMethodRegister.registerService("getUsersByResourceId", typedValuesIn);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * DT_Boolean entries carry no class name, unlike DT_Object entries; invoke_getUsersTree reads
     * index 0 as a Boolean.
     */
    private void reg_getUsersTree() {

		final List<TypedValue> typedValuesIn = new ArrayList<TypedValue>();

		TypedValue tv;
		tv = new TypedValue();
		tv.setType("DT_Boolean");
		typedValuesIn.add(tv);
		
		try {
			mMethodRegister.registerService("getUsersTree", typedValuesIn);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * No parameters; invoke_init returns the target's boolean as a DT_Boolean result.
     */
    private void reg_init() {

		final List<TypedValue> typedValuesIn = new ArrayList<TypedValue>();

		try {
			mMethodRegister.registerService("init", typedValuesIn);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * One String parameter, the user name whose existence the target checks.
     */
    private void reg_isExist() {

		final List<TypedValue> typedValuesIn = new ArrayList<TypedValue>();

		TypedValue tv;
		tv = new TypedValue();
		tv.setType("DT_Object");
		tv.setClassName("java.lang.String");
		typedValuesIn.add(tv);
		
		try {
			mMethodRegister.registerService("isExist", typedValuesIn);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

    private void reg_isFirstLogin() {

		final List<TypedValue> typedValuesIn = new ArrayList<TypedValue>();

		try {
			mMethodRegister.registerService("isFirstLogin", typedValuesIn);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

    private void reg_isFirstLoginGesture() {

		final List<TypedValue> typedValuesIn = new ArrayList<TypedValue>();

		try {
			mMethodRegister.registerService("isFirstLoginGesture", typedValuesIn);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * login with no parameters; the three-argument overload is registered separately as
     * loginWithParam so both can be told apart by name alone.
     */
    private void reg_login() {

		final List<TypedValue> typedValuesIn = new ArrayList<TypedValue>();

		try {
			mMethodRegister.registerService("login", typedValuesIn);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * Signature is String, String, Integer in that order, matching the address, name and port that
     * invoke_loginWithParam passes to the target's login overload.
     */
    private void reg_loginWithParam() {

		final List<TypedValue> typedValuesIn = new ArrayList<TypedValue>();

		TypedValue tv;
		tv = new TypedValue();
		tv.setType("DT_Object");
		tv.setClassName("java.lang.String");
		typedValuesIn.add(tv);
		tv = new TypedValue();
		tv.setType("DT_Object");
		tv.setClassName("java.lang.String");
		typedValuesIn.add(tv);
		tv = new TypedValue();
		tv.setType("DT_Integer");
		typedValuesIn.add(tv);
		
		try {
			mMethodRegister.registerService("loginWithParam", typedValuesIn);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * No parameters; the variant that also clears the password is registered separately as
     * logoutClearPswd.
     */
    private void reg_logout() {

		final List<TypedValue> typedValuesIn = new ArrayList<TypedValue>();

		try {
			mMethodRegister.registerService("logout", typedValuesIn);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

    private void reg_logoutClearPswd() {

		final List<TypedValue> typedValuesIn = new ArrayList<TypedValue>();

		try {
			mMethodRegister.registerService("logoutClearPswd", typedValuesIn);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * Four String parameters, read back by index 0 through 3 in invoke_oauthLogin as address,
     * name, account id and token.
     */
    private void reg_oauthLogin() {

		final List<TypedValue> typedValuesIn = new ArrayList<TypedValue>();

		TypedValue tv;
		tv = new TypedValue();
		tv.setType("DT_Object");
		tv.setClassName("java.lang.String");
		typedValuesIn.add(tv);
		tv = new TypedValue();
		tv.setType("DT_Object");
		tv.setClassName("java.lang.String");
		typedValuesIn.add(tv);
		tv = new TypedValue();
		tv.setType("DT_Object");
		tv.setClassName("java.lang.String");
		typedValuesIn.add(tv);
		tv = new TypedValue();
		tv.setType("DT_Object");
		tv.setClassName("java.lang.String");
		typedValuesIn.add(tv);
		
		try {
			mMethodRegister.registerService("oauthLogin", typedValuesIn);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * Five String parameters; the count here must stay equal to the number of get(i) reads in
     * invoke_registered, since that method reads indexes 0 through 4 without checking the list
     * size.
     */
    private void reg_registered() {

		final List<TypedValue> typedValuesIn = new ArrayList<TypedValue>();

		TypedValue tv;
		tv = new TypedValue();
		tv.setType("DT_Object");
		tv.setClassName("java.lang.String");
		typedValuesIn.add(tv);
		tv = new TypedValue();
		tv.setType("DT_Object");
		tv.setClassName("java.lang.String");
		typedValuesIn.add(tv);
		tv = new TypedValue();
		tv.setType("DT_Object");
		tv.setClassName("java.lang.String");
		typedValuesIn.add(tv);
		tv = new TypedValue();
		tv.setType("DT_Object");
		tv.setClassName("java.lang.String");
		typedValuesIn.add(tv);
		tv = new TypedValue();
		tv.setType("DT_Object");
		tv.setClassName("java.lang.String");
		typedValuesIn.add(tv);
		
		try {
			mMethodRegister.registerService("registered", typedValuesIn);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * Three String parameters, read as address, password and code by invoke_resetPassword.
     */
    private void reg_resetPassword() {

		final List<TypedValue> typedValuesIn = new ArrayList<TypedValue>();

		TypedValue tv;
		tv = new TypedValue();
		tv.setType("DT_Object");
		tv.setClassName("java.lang.String");
		typedValuesIn.add(tv);
		tv = new TypedValue();
		tv.setType("DT_Object");
		tv.setClassName("java.lang.String");
		typedValuesIn.add(tv);
		tv = new TypedValue();
		tv.setType("DT_Object");
		tv.setClassName("java.lang.String");
		typedValuesIn.add(tv);
		
		try {
			mMethodRegister.registerService("resetPassword", typedValuesIn);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * The class name is the fully qualified UserDBInfo, which invoke_saveUserToDB casts index 0
     * to.
     */
    private void reg_saveUserToDB() {

		final List<TypedValue> typedValuesIn = new ArrayList<TypedValue>();

		TypedValue tv;
		tv = new TypedValue();
		tv.setType("DT_Object");
		tv.setClassName("com.android.business.entity.UserDBInfo");
		typedValuesIn.add(tv);
		
		try {
			mMethodRegister.registerService("saveUserToDB", typedValuesIn);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * One String parameter, passed to the target's setGesturePsw.
     */
    private void reg_setGesturePsw() {

		final List<TypedValue> typedValuesIn = new ArrayList<TypedValue>();

		TypedValue tv;
		tv = new TypedValue();
		tv.setType("DT_Object");
		tv.setClassName("java.lang.String");
		typedValuesIn.add(tv);
		
		try {
			mMethodRegister.registerService("setGesturePsw", typedValuesIn);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * Two String parameters, passed in order as the old and new value to
     * setNewUserNameAndPassword.
     */
    private void reg_setNewUserNameAndPassword() {

		final List<TypedValue> typedValuesIn = new ArrayList<TypedValue>();

		TypedValue tv;
		tv = new TypedValue();
		tv.setType("DT_Object");
		tv.setClassName("java.lang.String");
		typedValuesIn.add(tv);
		tv = new TypedValue();
		tv.setType("DT_Object");
		tv.setClassName("java.lang.String");
		typedValuesIn.add(tv);
		
		try {
			mMethodRegister.registerService("setNewUserNameAndPassword", typedValuesIn);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * One DT_Boolean parameter, unboxed by invoke_setSubscribeMessageState into the target's
     * boolean argument.
     */
    private void reg_setSubscribeMessageState() {

		final List<TypedValue> typedValuesIn = new ArrayList<TypedValue>();

		TypedValue tv;
		tv = new TypedValue();
		tv.setType("DT_Boolean");
		typedValuesIn.add(tv);
		
		try {
			mMethodRegister.registerService("setSubscribeMessageState", typedValuesIn);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * One String parameter; the matching invoke_ method returns no result value, only the code.
     */
    private void reg_setUserDeviceToken() {

		final List<TypedValue> typedValuesIn = new ArrayList<TypedValue>();

		TypedValue tv;
		tv = new TypedValue();
		tv.setType("DT_Object");
		tv.setClassName("java.lang.String");
		typedValuesIn.add(tv);
		
		try {
			mMethodRegister.registerService("setUserDeviceToken", typedValuesIn);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * One String parameter; like setUserDeviceToken, the target returns nothing.
     */
    private void reg_setUserSubscribeStatus() {

		final List<TypedValue> typedValuesIn = new ArrayList<TypedValue>();

		TypedValue tv;
		tv = new TypedValue();
		tv.setType("DT_Object");
		tv.setClassName("java.lang.String");
		typedValuesIn.add(tv);
		
		try {
			mMethodRegister.registerService("setUserSubscribeStatus", typedValuesIn);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * No parameters; the refreshed UserInfo comes back as the result.
     */
    private void reg_updateUserInfo() {

		final List<TypedValue> typedValuesIn = new ArrayList<TypedValue>();

		try {
			mMethodRegister.registerService("updateUserInfo", typedValuesIn);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}


    /**
     * Handles only getCacheUserName and getMapServerInfo; every other name, including all the ones
     * invokeMethodThrwExp serves, returns null here. Names are compared with equals on methodName,
     * so a null name throws NullPointerException.
     */
    @Override
    public BusResponse invokeMehtod(String methodName, List<TypedValue> typedValuesIn) {

		if(methodName.equals("getCacheUserName")) { 
			return invoke_getCacheUserName( typedValuesIn);
		}
		if(methodName.equals("getMapServerInfo")) { 
			return invoke_getMapServerInfo( typedValuesIn);
		}
		return null;

	}

    /**
     * Serves every registered service name through a chain of exact string comparisons, first
     * match wins. BusinessException from the target propagates to the caller instead of being
     * turned into a response, and an unknown name returns null, so the caller must treat null as
     * not handled. Adding a service needs a reg_ method, a call in injectMethod, an invoke_ method
     * and a branch here.
     */
    @Override
    public BusResponse invokeMethodThrwExp(String methodName, List<TypedValue> typedValuesIn) throws BusinessException {

		if(methodName.equals("isFirstLogin")) { 
			return invoke_isFirstLogin( typedValuesIn);
		}
		if(methodName.equals("isFirstLoginGesture")) { 
			return invoke_isFirstLoginGesture( typedValuesIn);
		}
		if(methodName.equals("init")) { 
			return invoke_init( typedValuesIn);
		}
		// loginWithParam is tested before login; since equals matches the whole string, the order
		// of these two branches does not change which one is taken.
		if(methodName.equals("loginWithParam")) { 
			return invoke_loginWithParam( typedValuesIn);
		}
		if(methodName.equals("login")) { 
			return invoke_login( typedValuesIn);
		}
		if(methodName.equals("oauthLogin")) { 
			return invoke_oauthLogin( typedValuesIn);
		}
		if(methodName.equals("setGesturePsw")) { 
			return invoke_setGesturePsw( typedValuesIn);
		}
		if(methodName.equals("equalGesturePsw")) { 
			return invoke_equalGesturePsw( typedValuesIn);
		}
		if(methodName.equals("getGesturePsw")) { 
			return invoke_getGesturePsw( typedValuesIn);
		}
		if(methodName.equals("saveUserToDB")) { 
			return invoke_saveUserToDB( typedValuesIn);
		}
		if(methodName.equals("getUserInfoFromDB")) { 
			return invoke_getUserInfoFromDB( typedValuesIn);
		}
		if(methodName.equals("getUserInfoFromDbWithIp")) { 
			return invoke_getUserInfoFromDbWithIp( typedValuesIn);
		}
		if(methodName.equals("logout")) { 
			return invoke_logout( typedValuesIn);
		}
		if(methodName.equals("logoutClearPswd")) { 
			return invoke_logoutClearPswd( typedValuesIn);
		}
		if(methodName.equals("clearPswd")) { 
			return invoke_clearPswd( typedValuesIn);
		}
		if(methodName.equals("isExist")) { 
			return invoke_isExist( typedValuesIn);
		}
		if(methodName.equals("getUserInfo")) { 
			return invoke_getUserInfo( typedValuesIn);
		}
		if(methodName.equals("registered")) { 
			return invoke_registered( typedValuesIn);
		}
		if(methodName.equals("resetPassword")) { 
			return invoke_resetPassword( typedValuesIn);
		}
		if(methodName.equals("setSubscribeMessageState")) { 
			return invoke_setSubscribeMessageState( typedValuesIn);
		}
		// getCacheUserName appears here as well as in invokeMehtod, so both entry points reach the
		// same invoke_ method.
		if(methodName.equals("getCacheUserName")) { 
			return invoke_getCacheUserName( typedValuesIn);
		}
		if(methodName.equals("checkLocalPassWord")) { 
			return invoke_checkLocalPassWord( typedValuesIn);
		}
		if(methodName.equals("updateUserInfo")) { 
			return invoke_updateUserInfo( typedValuesIn);
		}
		if(methodName.equals("setNewUserNameAndPassword")) { 
			return invoke_setNewUserNameAndPassword( typedValuesIn);
		}
		if(methodName.equals("getUserLoginInfo")) { 
			return invoke_getUserLoginInfo( typedValuesIn);
		}
		if(methodName.equals("getUserSubscribeStatus")) { 
			return invoke_getUserSubscribeStatus( typedValuesIn);
		}
		if(methodName.equals("setUserSubscribeStatus")) { 
			return invoke_setUserSubscribeStatus( typedValuesIn);
		}
		if(methodName.equals("setUserDeviceToken")) { 
			return invoke_setUserDeviceToken( typedValuesIn);
		}
		if(methodName.equals("getUserGetMenuRights")) { 
			return invoke_getUserGetMenuRights( typedValuesIn);
		}
		if(methodName.equals("getUsersTree")) { 
			return invoke_getUsersTree( typedValuesIn);
		}
		if(methodName.equals("getMapServerInfo")) { 
			return invoke_getMapServerInfo( typedValuesIn);
		}
		if(methodName.equals("getUsersByResourceId")) { 
			return invoke_getUsersByResourceId( typedValuesIn);
		}
		return null;

	}
	/**
	 * Casts argument 0 to String and returns the target's boolean as a DT_Boolean result. An empty
	 * list throws IndexOutOfBoundsException and a value of another type throws ClassCastException;
	 * neither is caught here.
	 */
	public BusResponse invoke_checkLocalPassWord(List<TypedValue> typedValuesIn) {
		BusResponse response = new BusResponse();
		TypedValue typedValueOut = null;

		typedValueOut = new TypedValue();
		typedValueOut.setType("DT_Boolean");
		typedValueOut.setValue(mMtdProvider.checkLocalPassWord(
				(String)typedValuesIn.get(0).getValue()));

		// Code 200 is set only after the target returns normally; an exception from the target
		// skips the response entirely.
		response.setResult(typedValueOut);
		response.setCode(200);
		return response;
	}

	/**
	 * No arguments are read, so typedValuesIn may be empty; a BusinessException from clearPswd
	 * leaves this method before any response is built.
	 */
	public BusResponse invoke_clearPswd(List<TypedValue> typedValuesIn) throws BusinessException {
		BusResponse response = new BusResponse();
		TypedValue typedValueOut = null;

		typedValueOut = new TypedValue();
		typedValueOut.setType("DT_Boolean");
		typedValueOut.setValue(mMtdProvider.clearPswd(
				));

		response.setResult(typedValueOut);
		response.setCode(200);
		return response;
	}

	/**
	 * Same shape as invoke_checkLocalPassWord: one String in, a DT_Boolean out.
	 */
	public BusResponse invoke_equalGesturePsw(List<TypedValue> typedValuesIn) {
		BusResponse response = new BusResponse();
		TypedValue typedValueOut = null;

		typedValueOut = new TypedValue();
		typedValueOut.setType("DT_Boolean");
		typedValueOut.setValue(mMtdProvider.equalGesturePsw(
				(String)typedValuesIn.get(0).getValue()));

		response.setResult(typedValueOut);
		response.setCode(200);
		return response;
	}

	/**
	 * The result is labelled as a java.lang.String object; the Context in argument 0 is handed to
	 * the target as received from the bus caller.
	 */
	public BusResponse invoke_getCacheUserName(List<TypedValue> typedValuesIn) {
		BusResponse response = new BusResponse();
		TypedValue typedValueOut = null;

		typedValueOut = new TypedValue();
		typedValueOut.setType("DT_Object");
		typedValueOut.setClassName("java.lang.String");
		typedValueOut.setValue(mMtdProvider.getCacheUserName(
				(Context)typedValuesIn.get(0).getValue()));

		response.setResult(typedValueOut);
		response.setCode(200);
		return response;
	}

	/**
	 * Declares BusinessException because the target's getGesturePsw does, so it is reachable only
	 * through invokeMethodThrwExp.
	 */
	public BusResponse invoke_getGesturePsw(List<TypedValue> typedValuesIn) throws BusinessException {
		BusResponse response = new BusResponse();
		TypedValue typedValueOut = null;

		typedValueOut = new TypedValue();
		typedValueOut.setType("DT_Object");
		typedValueOut.setClassName("java.lang.String");
		typedValueOut.setValue(mMtdProvider.getGesturePsw(
				));

		response.setResult(typedValueOut);
		response.setCode(200);
		return response;
	}

	/**
	 * Result is labelled with the MapServerInfo class name; this is one of the two invoke_ methods
	 * reachable through invokeMehtod as well.
	 */
	public BusResponse invoke_getMapServerInfo(List<TypedValue> typedValuesIn) {
		BusResponse response = new BusResponse();
		TypedValue typedValueOut = null;

		typedValueOut = new TypedValue();
		typedValueOut.setType("DT_Object");
		typedValueOut.setClassName("com.android.business.entity.MapServerInfo");
		typedValueOut.setValue(mMtdProvider.getMapServerInfo(
				));

		response.setResult(typedValueOut);
		response.setCode(200);
		return response;
	}

	public BusResponse invoke_getUserGetMenuRights(List<TypedValue> typedValuesIn) {
		BusResponse response = new BusResponse();
		TypedValue typedValueOut = null;

		typedValueOut = new TypedValue();
		typedValueOut.setType("DT_Object");
		typedValueOut.setClassName("com.android.business.entity.MenuRightInfo");
		typedValueOut.setValue(mMtdProvider.getUserGetMenuRights(
				));

		response.setResult(typedValueOut);
		response.setCode(200);
		return response;
	}

	/**
	 * The UserInfo class name on the result is only a label; the value is whatever getUserInfo
	 * returns, including null.
	 */
	public BusResponse invoke_getUserInfo(List<TypedValue> typedValuesIn) throws BusinessException {
		BusResponse response = new BusResponse();
		TypedValue typedValueOut = null;

		typedValueOut = new TypedValue();
		typedValueOut.setType("DT_Object");
		typedValueOut.setClassName("com.android.business.entity.UserInfo");
		typedValueOut.setValue(mMtdProvider.getUserInfo(
				));

		response.setResult(typedValueOut);
		response.setCode(200);
		return response;
	}

	/**
	 * The class name string includes the generic element type; that label is all the bus receives
	 * about the list's contents.
	 */
	public BusResponse invoke_getUserInfoFromDB(List<TypedValue> typedValuesIn) {
		BusResponse response = new BusResponse();
		TypedValue typedValueOut = null;

		typedValueOut = new TypedValue();
		typedValueOut.setType("DT_Object");
		typedValueOut.setClassName("java.util.List<com.android.business.entity.UserDBInfo>");
		typedValueOut.setValue(mMtdProvider.getUserInfoFromDB(
				));

		response.setResult(typedValueOut);
		response.setCode(200);
		return response;
	}

	/**
	 * Calls the one-argument getUserInfoFromDB overload with the host string from index 0, which
	 * is the overload the target exposes under this service name.
	 */
	public BusResponse invoke_getUserInfoFromDbWithIp(List<TypedValue> typedValuesIn) {
		BusResponse response = new BusResponse();
		TypedValue typedValueOut = null;

		typedValueOut = new TypedValue();
		typedValueOut.setType("DT_Object");
		typedValueOut.setClassName("java.util.List<com.android.business.entity.UserDBInfo>");
		typedValueOut.setValue(mMtdProvider.getUserInfoFromDB(
				(String)typedValuesIn.get(0).getValue()));

		response.setResult(typedValueOut);
		response.setCode(200);
		return response;
	}

	/**
	 * The LoginInfo result is assembled by the target from user info, server settings and
	 * preferences; a BusinessException from it propagates.
	 */
	public BusResponse invoke_getUserLoginInfo(List<TypedValue> typedValuesIn) throws BusinessException {
		BusResponse response = new BusResponse();
		TypedValue typedValueOut = null;

		typedValueOut = new TypedValue();
		typedValueOut.setType("DT_Object");
		typedValueOut.setClassName("com.android.business.entity.LoginInfo");
		typedValueOut.setValue(mMtdProvider.getUserLoginInfo(
				));

		response.setResult(typedValueOut);
		response.setCode(200);
		return response;
	}

	public BusResponse invoke_getUserSubscribeStatus(List<TypedValue> typedValuesIn) {
		BusResponse response = new BusResponse();
		TypedValue typedValueOut = null;

		typedValueOut = new TypedValue();
		typedValueOut.setType("DT_Object");
		typedValueOut.setClassName("java.lang.String");
		typedValueOut.setValue(mMtdProvider.getUserSubscribeStatus(
				));

		response.setResult(typedValueOut);
		response.setCode(200);
		return response;
	}

	/**
	 * Result is labelled as a list of strings, matching the target's List<String> return type.
	 */
	public BusResponse invoke_getUsersByResourceId(List<TypedValue> typedValuesIn) {
		BusResponse response = new BusResponse();
		TypedValue typedValueOut = null;

		typedValueOut = new TypedValue();
		typedValueOut.setType("DT_Object");
		typedValueOut.setClassName("java.util.List<java.lang.String>");
		typedValueOut.setValue(mMtdProvider.getUsersByResourceId(
				(String)typedValuesIn.get(0).getValue()));

		response.setResult(typedValueOut);
		response.setCode(200);
		return response;
	}

	/**
	 * Argument 0 is cast to Boolean and then unboxed for the target's boolean parameter, so a null
	 * value throws NullPointerException.
	 */
	public BusResponse invoke_getUsersTree(List<TypedValue> typedValuesIn) {
		BusResponse response = new BusResponse();
		TypedValue typedValueOut = null;

		typedValueOut = new TypedValue();
		typedValueOut.setType("DT_Object");
		typedValueOut.setClassName("java.util.List<com.android.business.entity.UserInfo>");
		typedValueOut.setValue(mMtdProvider.getUsersTree(
				(Boolean)typedValuesIn.get(0).getValue()));

		response.setResult(typedValueOut);
		response.setCode(200);
		return response;
	}

	/**
	 * No arguments; wraps the target's boolean in a DT_Boolean result.
	 */
	public BusResponse invoke_init(List<TypedValue> typedValuesIn) {
		BusResponse response = new BusResponse();
		TypedValue typedValueOut = null;

		typedValueOut = new TypedValue();
		typedValueOut.setType("DT_Boolean");
		typedValueOut.setValue(mMtdProvider.init(
				));

		response.setResult(typedValueOut);
		response.setCode(200);
		return response;
	}

	public BusResponse invoke_isExist(List<TypedValue> typedValuesIn) {
		BusResponse response = new BusResponse();
		TypedValue typedValueOut = null;

		typedValueOut = new TypedValue();
		typedValueOut.setType("DT_Boolean");
		typedValueOut.setValue(mMtdProvider.isExist(
				(String)typedValuesIn.get(0).getValue()));

		response.setResult(typedValueOut);
		response.setCode(200);
		return response;
	}

	public BusResponse invoke_isFirstLogin(List<TypedValue> typedValuesIn) {
		BusResponse response = new BusResponse();
		TypedValue typedValueOut = null;

		typedValueOut = new TypedValue();
		typedValueOut.setType("DT_Boolean");
		typedValueOut.setValue(mMtdProvider.isFirstLogin(
				));

		response.setResult(typedValueOut);
		response.setCode(200);
		return response;
	}

	public BusResponse invoke_isFirstLoginGesture(List<TypedValue> typedValuesIn) throws BusinessException {
		BusResponse response = new BusResponse();
		TypedValue typedValueOut = null;

		typedValueOut = new TypedValue();
		typedValueOut.setType("DT_Boolean");
		typedValueOut.setValue(mMtdProvider.isFirstLoginGesture(
				));

		response.setResult(typedValueOut);
		response.setCode(200);
		return response;
	}

	/**
	 * Calls the no-argument login; both this and invoke_loginWithParam label the result as
	 * UserInfo.
	 */
	public BusResponse invoke_login(List<TypedValue> typedValuesIn) throws BusinessException {
		BusResponse response = new BusResponse();
		TypedValue typedValueOut = null;

		typedValueOut = new TypedValue();
		typedValueOut.setType("DT_Object");
		typedValueOut.setClassName("com.android.business.entity.UserInfo");
		typedValueOut.setValue(mMtdProvider.login(
				));

		response.setResult(typedValueOut);
		response.setCode(200);
		return response;
	}

	/**
	 * The Integer at index 2 is unboxed into the int port parameter, so a null port throws
	 * NullPointerException before login runs.
	 */
	public BusResponse invoke_loginWithParam(List<TypedValue> typedValuesIn) {
		BusResponse response = new BusResponse();
		TypedValue typedValueOut = null;

		typedValueOut = new TypedValue();
		typedValueOut.setType("DT_Object");
		typedValueOut.setClassName("com.android.business.entity.UserInfo");
		typedValueOut.setValue(mMtdProvider.login(
				(String)typedValuesIn.get(0).getValue(),
				(String)typedValuesIn.get(1).getValue(),
				(Integer)typedValuesIn.get(2).getValue()));

		response.setResult(typedValueOut);
		response.setCode(200);
		return response;
	}

	/**
	 * Calls the no-argument logout; invoke_logoutClearPswd reaches a different target method.
	 */
	public BusResponse invoke_logout(List<TypedValue> typedValuesIn) {
		BusResponse response = new BusResponse();
		TypedValue typedValueOut = null;

		typedValueOut = new TypedValue();
		typedValueOut.setType("DT_Boolean");
		typedValueOut.setValue(mMtdProvider.logout(
				));

		response.setResult(typedValueOut);
		response.setCode(200);
		return response;
	}

	public BusResponse invoke_logoutClearPswd(List<TypedValue> typedValuesIn) throws BusinessException {
		BusResponse response = new BusResponse();
		TypedValue typedValueOut = null;

		typedValueOut = new TypedValue();
		typedValueOut.setType("DT_Boolean");
		typedValueOut.setValue(mMtdProvider.logoutClearPswd(
				));

		response.setResult(typedValueOut);
		response.setCode(200);
		return response;
	}

	/**
	 * Reads four Strings by index; a list shorter than four throws IndexOutOfBoundsException
	 * before the target is called.
	 */
	public BusResponse invoke_oauthLogin(List<TypedValue> typedValuesIn) throws BusinessException {
		BusResponse response = new BusResponse();
		TypedValue typedValueOut = null;

		typedValueOut = new TypedValue();
		typedValueOut.setType("DT_Object");
		typedValueOut.setClassName("com.android.business.entity.UserInfo");
		typedValueOut.setValue(mMtdProvider.oauthLogin(
				(String)typedValuesIn.get(0).getValue(),
				(String)typedValuesIn.get(1).getValue(),
				(String)typedValuesIn.get(2).getValue(),
				(String)typedValuesIn.get(3).getValue()));

		response.setResult(typedValueOut);
		response.setCode(200);
		return response;
	}

	/**
	 * Reads five Strings by index in the order declared by reg_registered and returns the target's
	 * boolean.
	 */
	public BusResponse invoke_registered(List<TypedValue> typedValuesIn) {
		BusResponse response = new BusResponse();
		TypedValue typedValueOut = null;

		typedValueOut = new TypedValue();
		typedValueOut.setType("DT_Boolean");
		typedValueOut.setValue(mMtdProvider.registered(
				(String)typedValuesIn.get(0).getValue(),
				(String)typedValuesIn.get(1).getValue(),
				(String)typedValuesIn.get(2).getValue(),
				(String)typedValuesIn.get(3).getValue(),
				(String)typedValuesIn.get(4).getValue()));

		response.setResult(typedValueOut);
		response.setCode(200);
		return response;
	}

	/**
	 * Reads three Strings at indexes 0, 1 and 2 and returns the target's boolean.
	 */
	public BusResponse invoke_resetPassword(List<TypedValue> typedValuesIn) {
		BusResponse response = new BusResponse();
		TypedValue typedValueOut = null;

		typedValueOut = new TypedValue();
		typedValueOut.setType("DT_Boolean");
		typedValueOut.setValue(mMtdProvider.resetPassword(
				(String)typedValuesIn.get(0).getValue(),
				(String)typedValuesIn.get(1).getValue(),
				(String)typedValuesIn.get(2).getValue()));

		response.setResult(typedValueOut);
		response.setCode(200);
		return response;
	}

	/**
	 * The target returns nothing, so the response carries only code 200 and no result value.
	 */
	public BusResponse invoke_saveUserToDB(List<TypedValue> typedValuesIn) {
		BusResponse response = new BusResponse();

		mMtdProvider.saveUserToDB(
				(UserDBInfo)typedValuesIn.get(0).getValue());

		response.setCode(200);
		return response;
	}

	public BusResponse invoke_setGesturePsw(List<TypedValue> typedValuesIn) {
		BusResponse response = new BusResponse();
		TypedValue typedValueOut = null;

		typedValueOut = new TypedValue();
		typedValueOut.setType("DT_Boolean");
		typedValueOut.setValue(mMtdProvider.setGesturePsw(
				(String)typedValuesIn.get(0).getValue()));

		response.setResult(typedValueOut);
		response.setCode(200);
		return response;
	}

	/**
	 * Two Strings at indexes 0 and 1, passed in that order; the target's boolean becomes the
	 * result.
	 */
	public BusResponse invoke_setNewUserNameAndPassword(List<TypedValue> typedValuesIn) {
		BusResponse response = new BusResponse();
		TypedValue typedValueOut = null;

		typedValueOut = new TypedValue();
		typedValueOut.setType("DT_Boolean");
		typedValueOut.setValue(mMtdProvider.setNewUserNameAndPassword(
				(String)typedValuesIn.get(0).getValue(),
				(String)typedValuesIn.get(1).getValue()));

		response.setResult(typedValueOut);
		response.setCode(200);
		return response;
	}

	/**
	 * Argument 0 is unboxed from Boolean, so a null value throws NullPointerException.
	 */
	public BusResponse invoke_setSubscribeMessageState(List<TypedValue> typedValuesIn) {
		BusResponse response = new BusResponse();
		TypedValue typedValueOut = null;

		typedValueOut = new TypedValue();
		typedValueOut.setType("DT_Boolean");
		typedValueOut.setValue(mMtdProvider.setSubscribeMessageState(
				(Boolean)typedValuesIn.get(0).getValue()));

		response.setResult(typedValueOut);
		response.setCode(200);
		return response;
	}

	/**
	 * Void target: the response has code 200 and no result, the same as
	 * invoke_setUserSubscribeStatus.
	 */
	public BusResponse invoke_setUserDeviceToken(List<TypedValue> typedValuesIn) {
		BusResponse response = new BusResponse();

		mMtdProvider.setUserDeviceToken(
				(String)typedValuesIn.get(0).getValue());

		response.setCode(200);
		return response;
	}

	public BusResponse invoke_setUserSubscribeStatus(List<TypedValue> typedValuesIn) {
		BusResponse response = new BusResponse();

		mMtdProvider.setUserSubscribeStatus(
				(String)typedValuesIn.get(0).getValue());

		response.setCode(200);
		return response;
	}

	/**
	 * No arguments; the returned UserInfo is labelled with its class name.
	 */
	public BusResponse invoke_updateUserInfo(List<TypedValue> typedValuesIn) {
		BusResponse response = new BusResponse();
		TypedValue typedValueOut = null;

		typedValueOut = new TypedValue();
		typedValueOut.setType("DT_Object");
		typedValueOut.setClassName("com.android.business.entity.UserInfo");
		typedValueOut.setValue(mMtdProvider.updateUserInfo(
				));

		response.setResult(typedValueOut);
		response.setCode(200);
		return response;
	}


	 /**
	  * Must run before any dispatch: it stores the registrar and target, then registers each
	  * service in the order below. Each reg_ call catches its own failure, so one failed
	  * registration does not stop the rest. Calling it again replaces both fields and registers
	  * every name again through the new registrar.
	  */
	 @Override
	    public void injectMethod(UserModuleImpl mtdProvider, ServiceRegistrar register) {
	    	mMethodRegister = register;
	    	mMtdProvider = mtdProvider;

	    	
			reg_isFirstLogin();
			reg_isFirstLoginGesture();
			reg_init();
			reg_loginWithParam();
			reg_login();
			reg_oauthLogin();
			reg_setGesturePsw();
			reg_equalGesturePsw();
			reg_getGesturePsw();
			reg_saveUserToDB();
			reg_getUserInfoFromDB();
			reg_getUserInfoFromDbWithIp();
			reg_logout();
			reg_logoutClearPswd();
			reg_clearPswd();
			reg_isExist();
			reg_getUserInfo();
			reg_registered();
			reg_resetPassword();
			reg_setSubscribeMessageState();
			reg_getCacheUserName();
			reg_checkLocalPassWord();
			reg_updateUserInfo();
			reg_setNewUserNameAndPassword();
			reg_getUserLoginInfo();
			reg_getUserSubscribeStatus();
			reg_setUserSubscribeStatus();
			reg_setUserDeviceToken();
			reg_getUserGetMenuRights();
			reg_getUsersTree();
			reg_getMapServerInfo();
			reg_getUsersByResourceId();
		}
}
