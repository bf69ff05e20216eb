/*
 * Connects the service bus to UserModuleService. injectMethod stores the provider and the
 * registrar, then registers each exposed operation by name along with a list of parameter
 * descriptors. Later, the two dispatch methods route an incoming name to its invoke_ method. Each
 * invoke_ method unpacks positional TypedValue arguments by cast, calls the provider, and wraps
 * any return value in a TypedValue tagged DT_Boolean, or DT_Object with a class name, inside a
 * BusResponse with code 200. The descriptor order given at registration must match the indices the
 * invoke_ methods read. injectMethod must run before any dispatch of a known name, because those
 * paths dereference the stored provider.
 */
package com.android.business.user.servicebus;

import app.servicebus.inject.ServiceInjector;

import com.android.business.exception.BusinessException;
import com.talberel.servicebus.TypedValue;
import com.talberel.servicebus.BusResponse;
import com.talberel.servicebus.client.ServiceRegistrar;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ServiceInjector for UserModuleService and holds no state besides the two fields set
 * by injectMethod. A second injectMethod call replaces both fields and registers every name again.
 */
public class UserModuleService$$SrvInject implements ServiceInjector<UserModuleService> {
    /**
     * The target of every invoke_ call. It is null until injectMethod runs, so dispatching a known
     * name before then throws NullPointerException inside the invoke_ method instead of returning
     * null.
     */
    private UserModuleService mMtdProvider;
    /**
     * Receives each operation name and its descriptor list. Only the private reg_ methods read it,
     * and injectMethod is the only caller of those methods.
     */
    private ServiceRegistrar mMethodRegister;

    /**
     * Routes only getMapServerInfo. Every other name yields null instead of a response, including
     * names registered in injectMethod and names routed by invokeMethodThrwExp.
     */
    @Override
    public BusResponse invokeMehtod(String methodName, List<TypedValue> paramList) {
        // equals is called on the incoming name, so a null methodName throws NullPointerException
        // here instead of reaching the null return.
        if(methodName.equals("getMapServerInfo")){
            return invoke_getMapServerInfo(paramList);
        }
        return null;
    }

    /**
     * Main dispatch. It compares the name against each operation in the same order injectMethod
     * registers them and hands the untouched parameter list to the matching invoke_ method. A
     * BusinessException from the provider leaves through here unchanged, and no BusResponse is
     * returned for that call.
     */
    @Override
    public BusResponse invokeMethodThrwExp(String methodName, List<TypedValue> paramList) throws BusinessException {
        // A linear chain of case-sensitive equals checks; each branch returns at once, so the
        // first match wins. Every name registered in injectMethod has a branch in this chain.
        if(methodName.equals("isFirstLogin")){
            return invoke_isFirstLogin(paramList);
        }else if(methodName.equals("isFirstLoginGesture")){
            return invoke_isFirstLoginGesture(paramList);
        }else if(methodName.equals("isInit")){
            return invoke_isInit(paramList);
        }else if(methodName.equals("init")){
            return invoke_init(paramList);
        }else if(methodName.equals("loginWithParm")){
            return invoke_loginWithParm(paramList);
        }else if(methodName.equals("oauthLogin")){
            return invoke_oauthLogin(paramList);
        }else if(methodName.equals("login")){
            return invoke_login(paramList);
        }else if(methodName.equals("setGesturePsw")){
            return invoke_setGesturePsw(paramList);
        }else if(methodName.equals("equalGesturePsw")){
            return invoke_equalGesturePsw(paramList);
        }else if(methodName.equals("getGesturePsw")){
            return invoke_getGesturePsw(paramList);
        }else if(methodName.equals("saveUserToDB")){
            return invoke_saveUserToDB(paramList);
        }else if(methodName.equals("getUserInfoFromDB")){
            return invoke_getUserInfoFromDB(paramList);
        }else if(methodName.equals("getUserInfoFromDbWithIp")){
            return invoke_getUserInfoFromDbWithIp(paramList);
        }else if(methodName.equals("logout")){
            return invoke_logout(paramList);
        }else if(methodName.equals("logoutClearPswd")){
            return invoke_logoutClearPswd(paramList);
        }else if(methodName.equals("clearPswd")){
            return invoke_clearPswd(paramList);
        }else if(methodName.equals("isExist")){
            return invoke_isExist(paramList);
        }else if(methodName.equals("getUserInfo")){
            return invoke_getUserInfo(paramList);
        }else if(methodName.equals("registered")){
            return invoke_registered(paramList);
        }else if(methodName.equals("resetPassword")){
            return invoke_resetPassword(paramList);
        }else if(methodName.equals("setSubscribeMessageState")){
            return invoke_setSubscribeMessageState(paramList);
        }else if(methodName.equals("getCacheUserName")){
            return invoke_getCacheUserName(paramList);
        }else if(methodName.equals("checkLocalPassWord")){
            return invoke_checkLocalPassWord(paramList);
        }else if(methodName.equals("updateUserInfo")){
            return invoke_updateUserInfo(paramList);
        }else if(methodName.equals("setNewUserNameAndPassword")){
            return invoke_setNewUserNameAndPassword(paramList);
        }else if(methodName.equals("getUserLoginInfo")){
            return invoke_getUserLoginInfo(paramList);
        }else if(methodName.equals("getUserSubscribeStatus")){
            return invoke_getUserSubscribeStatus(paramList);
        }else if(methodName.equals("setUserSubscribeStatus")){
            return invoke_setUserSubscribeStatus(paramList);
        }else if(methodName.equals("setUserDeviceToken")){
            return invoke_setUserDeviceToken(paramList);
        }else if(methodName.equals("getUserGetMenuRights")){
            return invoke_getUserGetMenuRights(paramList);
        }else if(methodName.equals("getUsersTree")){
            return invoke_getUsersTree(paramList);
        }else if(methodName.equals("getMapServerInfo")){
            return invoke_getMapServerInfo(paramList);
        }else if(methodName.equals("getUsersByResourceId")){
            return invoke_getUsersByResourceId(paramList);
        }
        // Reached for any unmatched name, for example "Login" instead of "login". The caller
        // receives null, not a BusResponse carrying a failure code.
        return null;
    }

    /**
     * Reads index 0 as the password String and boxes the provider's boolean into a DT_Boolean
     * result. An empty list throws IndexOutOfBoundsException, and a non-String value throws
     * ClassCastException, before the provider is reached.
     */
    public BusResponse invoke_checkLocalPassWord(List<TypedValue> para_list){
        BusResponse response = new BusResponse();
        TypedValue typeValue = new TypedValue();
        typeValue.setType("DT_Boolean");
        typeValue.setValue(mMtdProvider.checkLocalPassWord((String)para_list.get(0).getValue()));
        response.setResult(typeValue);
        response.setCode(200);
        return response;
    }
    
    /**
     * Ignores para_list, matching the empty descriptor list in reg_clearPswd. If the provider
     * throws BusinessException, the response being built is dropped and the exception surfaces
     * through invokeMethodThrwExp.
     */
    public BusResponse invoke_clearPswd(List<TypedValue> para_list) throws BusinessException {
        BusResponse response = new BusResponse();
        TypedValue typeValue = new TypedValue();
        typeValue.setType("DT_Boolean");
        typeValue.setValue(mMtdProvider.clearPswd());
        response.setResult(typeValue);
        response.setCode(200);
        return response;
    }
    
    /**
     * Takes one String at index 0 and returns DT_Boolean. Code 200 is set whether the provider
     * answers true or false, so only the boolean value carries the comparison outcome.
     */
    public BusResponse invoke_equalGesturePsw(List<TypedValue> para_list){
        BusResponse response = new BusResponse();
        TypedValue typeValue = new TypedValue();
        typeValue.setType("DT_Boolean");
        typeValue.setValue(mMtdProvider.equalGesturePsw((String)para_list.get(0).getValue()));
        response.setResult(typeValue);
        response.setCode(200);
        return response;
    }
    
    /**
     * Index 0 must hold an android.content.Context object, as reg_getCacheUserName declares. The
     * String result is tagged DT_Object with class name java.lang.String.
     */
    public BusResponse invoke_getCacheUserName(List<TypedValue> para_list){
        BusResponse response = new BusResponse();
        TypedValue typeValue = new TypedValue();
        typeValue.setType("DT_Object");
        typeValue.setClassName("java.lang.String");
        typeValue.setValue(mMtdProvider.getCacheUserName((android.content.Context)para_list.get(0).getValue()));
        response.setResult(typeValue);
        response.setCode(200);
        return response;
    }
    
    /**
     * Takes no arguments and returns the provider's String under DT_Object. Of the two
     * dispatchers, only invokeMethodThrwExp routes here, which fits the BusinessException this
     * method declares.
     */
    public BusResponse invoke_getGesturePsw(List<TypedValue> para_list) throws BusinessException {
        BusResponse response = new BusResponse();
        TypedValue typeValue = new TypedValue();
        typeValue.setType("DT_Object");
        typeValue.setClassName("java.lang.String");
        typeValue.setValue(mMtdProvider.getGesturePsw());
        response.setResult(typeValue);
        response.setCode(200);
        return response;
    }
    
    /**
     * The only invoke_ method that both dispatchers route to. It takes no arguments and tags the
     * result with the MapServerInfo entity class name.
     */
    public BusResponse invoke_getMapServerInfo(List<TypedValue> para_list){
        BusResponse response = new BusResponse();
        TypedValue typeValue = new TypedValue();
        typeValue.setType("DT_Object");
        typeValue.setClassName("com.android.business.entity.MapServerInfo");
        typeValue.setValue(mMtdProvider.getMapServerInfo());
        response.setResult(typeValue);
        response.setCode(200);
        return response;
    }
    
    /**
     * Takes no arguments. The provider's MenuRightInfo is set as the value under DT_Object, tagged
     * with its entity class name.
     */
    public BusResponse invoke_getUserGetMenuRights(List<TypedValue> para_list){
        BusResponse response = new BusResponse();
        TypedValue typeValue = new TypedValue();
        typeValue.setType("DT_Object");
        typeValue.setClassName("com.android.business.entity.MenuRightInfo");
        typeValue.setValue(mMtdProvider.getUserGetMenuRights());
        response.setResult(typeValue);
        response.setCode(200);
        return response;
    }
    
    /**
     * Takes no arguments and tags the result as UserInfo. A BusinessException from the provider
     * escapes before code 200 is set.
     */
    public BusResponse invoke_getUserInfo(List<TypedValue> para_list) throws BusinessException {
        BusResponse response = new BusResponse();
        TypedValue typeValue = new TypedValue();
        typeValue.setType("DT_Object");
        typeValue.setClassName("com.android.business.entity.UserInfo");
        typeValue.setValue(mMtdProvider.getUserInfo());
        response.setResult(typeValue);
        response.setCode(200);
        return response;
    }
    
    /**
     * The class name recorded is the generic text
     * java.util.List<com.android.business.entity.UserDBInfo>. Java erases type arguments at run
     * time, so this tag is the only place the element type is written.
     */
    public BusResponse invoke_getUserInfoFromDB(List<TypedValue> para_list){
        BusResponse response = new BusResponse();
        TypedValue typeValue = new TypedValue();
        typeValue.setType("DT_Object");
        typeValue.setClassName("java.util.List<com.android.business.entity.UserDBInfo>");
        typeValue.setValue(mMtdProvider.getUserInfoFromDB());
        response.setResult(typeValue);
        response.setCode(200);
        return response;
    }
    
    /**
     * Passes the String at index 0 to the provider as loginId and uses the same List tag as
     * invoke_getUserInfoFromDB. On the provider side, both reach the same interface call with a
     * different argument.
     */
    public BusResponse invoke_getUserInfoFromDbWithIp(List<TypedValue> para_list){
        BusResponse response = new BusResponse();
        TypedValue typeValue = new TypedValue();
        typeValue.setType("DT_Object");
        typeValue.setClassName("java.util.List<com.android.business.entity.UserDBInfo>");
        typeValue.setValue(mMtdProvider.getUserInfoFromDbWithIp((String)para_list.get(0).getValue()));
        response.setResult(typeValue);
        response.setCode(200);
        return response;
    }
    
    /**
     * Takes no arguments. It returns the LoginInfo entity under DT_Object and may propagate a
     * BusinessException from the provider.
     */
    public BusResponse invoke_getUserLoginInfo(List<TypedValue> para_list) throws BusinessException {
        BusResponse response = new BusResponse();
        TypedValue typeValue = new TypedValue();
        typeValue.setType("DT_Object");
        typeValue.setClassName("com.android.business.entity.LoginInfo");
        typeValue.setValue(mMtdProvider.getUserLoginInfo());
        response.setResult(typeValue);
        response.setCode(200);
        return response;
    }
    
    /**
     * Returns the status as a String tagged java.lang.String, the same type
     * invoke_setUserSubscribeStatus reads at index 0.
     */
    public BusResponse invoke_getUserSubscribeStatus(List<TypedValue> para_list){
        BusResponse response = new BusResponse();
        TypedValue typeValue = new TypedValue();
        typeValue.setType("DT_Object");
        typeValue.setClassName("java.lang.String");
        typeValue.setValue(mMtdProvider.getUserSubscribeStatus());
        response.setResult(typeValue);
        response.setCode(200);
        return response;
    }
    
    /**
     * Index 0 is the resource id String. The List<String> result is tagged with that generic type
     * name.
     */
    public BusResponse invoke_getUsersByResourceId(List<TypedValue> para_list){
        BusResponse response = new BusResponse();
        TypedValue typeValue = new TypedValue();
        typeValue.setType("DT_Object");
        typeValue.setClassName("java.util.List<java.lang.String>");
        typeValue.setValue(mMtdProvider.getUsersByResourceId((String)para_list.get(0).getValue()));
        response.setResult(typeValue);
        response.setCode(200);
        return response;
    }
    
    /**
     * Index 0 is cast to Boolean and then auto-unboxed into the provider's boolean parameter, so a
     * null value in that slot throws NullPointerException. reg_getUsersTree declares this slot as
     * DT_Boolean with no class name.
     */
    public BusResponse invoke_getUsersTree(List<TypedValue> para_list){
        BusResponse response = new BusResponse();
        TypedValue typeValue = new TypedValue();
        typeValue.setType("DT_Object");
        typeValue.setClassName("java.util.List<com.android.business.entity.UserInfo>");
        typeValue.setValue(mMtdProvider.getUsersTree((Boolean)para_list.get(0).getValue()));
        response.setResult(typeValue);
        response.setCode(200);
        return response;
    }
    
    /**
     * Takes no arguments and wraps the init outcome as DT_Boolean. Code 200 is set for both true
     * and false, so the caller must read the value to tell them apart.
     */
    public BusResponse invoke_init(List<TypedValue> para_list){
        BusResponse response = new BusResponse();
        TypedValue typeValue = new TypedValue();
        typeValue.setType("DT_Boolean");
        typeValue.setValue(mMtdProvider.init());
        response.setResult(typeValue);
        response.setCode(200);
        return response;
    }
    
    /**
     * Takes one String at index 0 and returns DT_Boolean. It has the same shape and the same
     * failure modes on a short or mistyped list as invoke_checkLocalPassWord.
     */
    public BusResponse invoke_isExist(List<TypedValue> para_list){
        BusResponse response = new BusResponse();
        TypedValue typeValue = new TypedValue();
        typeValue.setType("DT_Boolean");
        typeValue.setValue(mMtdProvider.isExist((String)para_list.get(0).getValue()));
        response.setResult(typeValue);
        response.setCode(200);
        return response;
    }
    
    /**
     * Takes no arguments and returns DT_Boolean. It declares no BusinessException, unlike
     * invoke_isFirstLoginGesture below.
     */
    public BusResponse invoke_isFirstLogin(List<TypedValue> para_list){
        BusResponse response = new BusResponse();
        TypedValue typeValue = new TypedValue();
        typeValue.setType("DT_Boolean");
        typeValue.setValue(mMtdProvider.isFirstLogin());
        response.setResult(typeValue);
        response.setCode(200);
        return response;
    }
    
    /**
     * Takes no arguments and returns DT_Boolean. A BusinessException from the provider propagates,
     * and no response is returned.
     */
    public BusResponse invoke_isFirstLoginGesture(List<TypedValue> para_list) throws BusinessException {
        BusResponse response = new BusResponse();
        TypedValue typeValue = new TypedValue();
        typeValue.setType("DT_Boolean");
        typeValue.setValue(mMtdProvider.isFirstLoginGesture());
        response.setResult(typeValue);
        response.setCode(200);
        return response;
    }
    
    /**
     * Takes no arguments and wraps the provider's isInit answer as DT_Boolean.
     */
    public BusResponse invoke_isInit(List<TypedValue> para_list){
        BusResponse response = new BusResponse();
        TypedValue typeValue = new TypedValue();
        typeValue.setType("DT_Boolean");
        typeValue.setValue(mMtdProvider.isInit());
        response.setResult(typeValue);
        response.setCode(200);
        return response;
    }
    
    /**
     * Reaches the provider's no-argument login(), while invoke_loginWithParm reaches the
     * three-argument form. Both tag the result as UserInfo.
     */
    public BusResponse invoke_login(List<TypedValue> para_list) throws BusinessException {
        BusResponse response = new BusResponse();
        TypedValue typeValue = new TypedValue();
        typeValue.setType("DT_Object");
        typeValue.setClassName("com.android.business.entity.UserInfo");
        typeValue.setValue(mMtdProvider.login());
        response.setResult(typeValue);
        response.setCode(200);
        return response;
    }
    
    /**
     * Reads three positional values matching reg_loginWithParm: indices 0 and 1 as Strings, and
     * index 2 as Integer unboxed to int. For a list holding "host", "8080" and 1, the provider
     * receives server "host", port "8080" and type 1. A null third value throws
     * NullPointerException on unboxing.
     */
    public BusResponse invoke_loginWithParm(List<TypedValue> para_list){
        BusResponse response = new BusResponse();
        TypedValue typeValue = new TypedValue();
        typeValue.setType("DT_Object");
        typeValue.setClassName("com.android.business.entity.UserInfo");
        typeValue.setValue(mMtdProvider.loginWithParm((String)para_list.get(0).getValue(),(String)para_list.get(1).getValue(),(Integer)para_list.get(2).getValue()));
        response.setResult(typeValue);
        response.setCode(200);
        return response;
    }
    
    /**
     * Takes no arguments and returns DT_Boolean. Unlike invoke_logoutClearPswd, it declares no
     * BusinessException.
     */
    public BusResponse invoke_logout(List<TypedValue> para_list){
        BusResponse response = new BusResponse();
        TypedValue typeValue = new TypedValue();
        typeValue.setType("DT_Boolean");
        typeValue.setValue(mMtdProvider.logout());
        response.setResult(typeValue);
        response.setCode(200);
        return response;
    }
    
    /**
     * Takes no arguments and returns DT_Boolean. A BusinessException from the provider propagates
     * through invokeMethodThrwExp.
     */
    public BusResponse invoke_logoutClearPswd(List<TypedValue> para_list) throws BusinessException {
        BusResponse response = new BusResponse();
        TypedValue typeValue = new TypedValue();
        typeValue.setType("DT_Boolean");
        typeValue.setValue(mMtdProvider.logoutClearPswd());
        response.setResult(typeValue);
        response.setCode(200);
        return response;
    }
    
    /**
     * Passes indices 0 to 3, in order, as password, appAddress, account and appGuid, which is the
     * provider's parameter order. All four slots are Strings, so a reorder on one side only would
     * swap values without any cast failure.
     */
    public BusResponse invoke_oauthLogin(List<TypedValue> para_list) throws BusinessException {
        BusResponse response = new BusResponse();
        TypedValue typeValue = new TypedValue();
        typeValue.setType("DT_Object");
        typeValue.setClassName("com.android.business.entity.UserInfo");
        typeValue.setValue(mMtdProvider.oauthLogin((String)para_list.get(0).getValue(),(String)para_list.get(1).getValue(),(String)para_list.get(2).getValue(),(String)para_list.get(3).getValue()));
        response.setResult(typeValue);
        response.setCode(200);
        return response;
    }
    
    /**
     * Maps five Strings by index to password, userName, phoneNumber, mailNumber and hostOrGuid. A
     * list with only four entries throws IndexOutOfBoundsException at get(4) before the provider
     * is called.
     */
    public BusResponse invoke_registered(List<TypedValue> para_list){
        BusResponse response = new BusResponse();
        TypedValue typeValue = new TypedValue();
        typeValue.setType("DT_Boolean");
        typeValue.setValue(mMtdProvider.registered((String)para_list.get(0).getValue(),(String)para_list.get(1).getValue(),(String)para_list.get(2).getValue(),(String)para_list.get(3).getValue(),(String)para_list.get(4).getValue()));
        response.setResult(typeValue);
        response.setCode(200);
        return response;
    }
    
    /**
     * Maps indices 0 to 2 to password, userName and checkNumber, and returns the provider's
     * boolean as DT_Boolean.
     */
    public BusResponse invoke_resetPassword(List<TypedValue> para_list){
        BusResponse response = new BusResponse();
        TypedValue typeValue = new TypedValue();
        typeValue.setType("DT_Boolean");
        typeValue.setValue(mMtdProvider.resetPassword((String)para_list.get(0).getValue(),(String)para_list.get(1).getValue(),(String)para_list.get(2).getValue()));
        response.setResult(typeValue);
        response.setCode(200);
        return response;
    }
    
    /**
     * The provider method returns void, so no TypedValue is built and the response carries code
     * 200 with no result. Index 0 must be a UserDBInfo instance or the cast throws
     * ClassCastException.
     */
    public BusResponse invoke_saveUserToDB(List<TypedValue> para_list){
        BusResponse response = new BusResponse();
        mMtdProvider.saveUserToDB((com.android.business.entity.UserDBInfo)para_list.get(0).getValue());
        response.setCode(200);
        return response;
    }
    
    /**
     * Takes one String at index 0 as the gesture and returns the provider's boolean as DT_Boolean.
     */
    public BusResponse invoke_setGesturePsw(List<TypedValue> para_list){
        BusResponse response = new BusResponse();
        TypedValue typeValue = new TypedValue();
        typeValue.setType("DT_Boolean");
        typeValue.setValue(mMtdProvider.setGesturePsw((String)para_list.get(0).getValue()));
        response.setResult(typeValue);
        response.setCode(200);
        return response;
    }
    
    /**
     * Index 0 is the user name and index 1 the password, matching the provider's parameter order.
     */
    public BusResponse invoke_setNewUserNameAndPassword(List<TypedValue> para_list){
        BusResponse response = new BusResponse();
        TypedValue typeValue = new TypedValue();
        typeValue.setType("DT_Boolean");
        typeValue.setValue(mMtdProvider.setNewUserNameAndPassword((String)para_list.get(0).getValue(),(String)para_list.get(1).getValue()));
        response.setResult(typeValue);
        response.setCode(200);
        return response;
    }
    
    /**
     * Index 0 is cast to Boolean and unboxed, so a null value throws NullPointerException before
     * the provider runs.
     */
    public BusResponse invoke_setSubscribeMessageState(List<TypedValue> para_list){
        BusResponse response = new BusResponse();
        TypedValue typeValue = new TypedValue();
        typeValue.setType("DT_Boolean");
        typeValue.setValue(mMtdProvider.setSubscribeMessageState((Boolean)para_list.get(0).getValue()));
        response.setResult(typeValue);
        response.setCode(200);
        return response;
    }
    
    /**
     * A void provider call: the token at index 0 is passed on, and the response carries code 200
     * only.
     */
    public BusResponse invoke_setUserDeviceToken(List<TypedValue> para_list){
        BusResponse response = new BusResponse();
        mMtdProvider.setUserDeviceToken((String)para_list.get(0).getValue());
        response.setCode(200);
        return response;
    }
    
    /**
     * A void provider call taking the status String at index 0. No result is attached to the
     * response.
     */
    public BusResponse invoke_setUserSubscribeStatus(List<TypedValue> para_list){
        BusResponse response = new BusResponse();
        mMtdProvider.setUserSubscribeStatus((String)para_list.get(0).getValue());
        response.setCode(200);
        return response;
    }
    
    /**
     * Takes no arguments and tags the returned UserInfo with its entity class name. It declares no
     * BusinessException, unlike invoke_getUserInfo.
     */
    public BusResponse invoke_updateUserInfo(List<TypedValue> para_list){
        BusResponse response = new BusResponse();
        TypedValue typeValue = new TypedValue();
        typeValue.setType("DT_Object");
        typeValue.setClassName("com.android.business.entity.UserInfo");
        typeValue.setValue(mMtdProvider.updateUserInfo());
        response.setResult(typeValue);
        response.setCode(200);
        return response;
    }
    
    /**
     * Each descriptor carries only a type tag and, for objects, a class name, with no value set.
     * The list's length and order define the signature that invoke_checkLocalPassWord reads at
     * index 0.
     */
    private void reg_checkLocalPassWord(){
        List<TypedValue> para_list = new ArrayList<TypedValue>();
        TypedValue typeValue0 = new TypedValue();
        typeValue0.setType("DT_Object");
        typeValue0.setClassName("java.lang.String");
        para_list.add(typeValue0);
        try{
            mMethodRegister.registerService("checkLocalPassWord", para_list);
        }catch(Exception e){
            // Registration failures are printed and swallowed, so injectMethod moves on to the
            // next name and this one stays unregistered. The same pattern repeats in every reg_
            // method.
            e.printStackTrace();
        }
    }
    
    /**
     * An empty descriptor list declares an operation with no parameters. invoke_clearPswd never
     * reads its list.
     */
    private void reg_clearPswd(){
        List<TypedValue> para_list = new ArrayList<TypedValue>();
        try{
            mMethodRegister.registerService("clearPswd", para_list);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    private void reg_equalGesturePsw(){
        List<TypedValue> para_list = new ArrayList<TypedValue>();
        TypedValue typeValue0 = new TypedValue();
        typeValue0.setType("DT_Object");
        typeValue0.setClassName("java.lang.String");
        para_list.add(typeValue0);
        try{
            mMethodRegister.registerService("equalGesturePsw", para_list);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    /**
     * Declares a Context object parameter. This is the only registration whose parameter is not a
     * String, Boolean, Integer or UserDBInfo.
     */
    private void reg_getCacheUserName(){
        List<TypedValue> para_list = new ArrayList<TypedValue>();
        TypedValue typeValue0 = new TypedValue();
        typeValue0.setType("DT_Object");
        typeValue0.setClassName("android.content.Context");
        para_list.add(typeValue0);
        try{
            mMethodRegister.registerService("getCacheUserName", para_list);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    private void reg_getGesturePsw(){
        List<TypedValue> para_list = new ArrayList<TypedValue>();
        try{
            mMethodRegister.registerService("getGesturePsw", para_list);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    private void reg_getMapServerInfo(){
        List<TypedValue> para_list = new ArrayList<TypedValue>();
        try{
            mMethodRegister.registerService("getMapServerInfo", para_list);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    private void reg_getUserGetMenuRights(){
        List<TypedValue> para_list = new ArrayList<TypedValue>();
        try{
            mMethodRegister.registerService("getUserGetMenuRights", para_list);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    private void reg_getUserInfo(){
        List<TypedValue> para_list = new ArrayList<TypedValue>();
        try{
            mMethodRegister.registerService("getUserInfo", para_list);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    private void reg_getUserInfoFromDB(){
        List<TypedValue> para_list = new ArrayList<TypedValue>();
        try{
            mMethodRegister.registerService("getUserInfoFromDB", para_list);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    private void reg_getUserInfoFromDbWithIp(){
        List<TypedValue> para_list = new ArrayList<TypedValue>();
        TypedValue typeValue0 = new TypedValue();
        typeValue0.setType("DT_Object");
        typeValue0.setClassName("java.lang.String");
        para_list.add(typeValue0);
        try{
            mMethodRegister.registerService("getUserInfoFromDbWithIp", para_list);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    private void reg_getUserLoginInfo(){
        List<TypedValue> para_list = new ArrayList<TypedValue>();
        try{
            mMethodRegister.registerService("getUserLoginInfo", para_list);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    private void reg_getUserSubscribeStatus(){
        List<TypedValue> para_list = new ArrayList<TypedValue>();
        try{
            mMethodRegister.registerService("getUserSubscribeStatus", para_list);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    private void reg_getUsersByResourceId(){
        List<TypedValue> para_list = new ArrayList<TypedValue>();
        TypedValue typeValue0 = new TypedValue();
        typeValue0.setType("DT_Object");
        typeValue0.setClassName("java.lang.String");
        para_list.add(typeValue0);
        try{
            mMethodRegister.registerService("getUsersByResourceId", para_list);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    /**
     * A boolean parameter is declared as DT_Boolean with no class name, the same tag the invoke_
     * methods use for boolean results.
     */
    private void reg_getUsersTree(){
        List<TypedValue> para_list = new ArrayList<TypedValue>();
        TypedValue typeValue0 = new TypedValue();
        typeValue0.setType("DT_Boolean");
        para_list.add(typeValue0);
        try{
            mMethodRegister.registerService("getUsersTree", para_list);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    private void reg_init(){
        List<TypedValue> para_list = new ArrayList<TypedValue>();
        try{
            mMethodRegister.registerService("init", para_list);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    private void reg_isExist(){
        List<TypedValue> para_list = new ArrayList<TypedValue>();
        TypedValue typeValue0 = new TypedValue();
        typeValue0.setType("DT_Object");
        typeValue0.setClassName("java.lang.String");
        para_list.add(typeValue0);
        try{
            mMethodRegister.registerService("isExist", para_list);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    private void reg_isFirstLogin(){
        List<TypedValue> para_list = new ArrayList<TypedValue>();
        try{
            mMethodRegister.registerService("isFirstLogin", para_list);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    private void reg_isFirstLoginGesture(){
        List<TypedValue> para_list = new ArrayList<TypedValue>();
        try{
            mMethodRegister.registerService("isFirstLoginGesture", para_list);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    private void reg_isInit(){
        List<TypedValue> para_list = new ArrayList<TypedValue>();
        try{
            mMethodRegister.registerService("isInit", para_list);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    private void reg_login(){
        List<TypedValue> para_list = new ArrayList<TypedValue>();
        try{
            mMethodRegister.registerService("login", para_list);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    /**
     * Descriptors are added in index order: two Strings, then a DT_Integer at position 2, which
     * invoke_loginWithParm casts to Integer.
     */
    private void reg_loginWithParm(){
        List<TypedValue> para_list = new ArrayList<TypedValue>();
        TypedValue typeValue0 = new TypedValue();
        typeValue0.setType("DT_Object");
        typeValue0.setClassName("java.lang.String");
        para_list.add(typeValue0);
        TypedValue typeValue1 = new TypedValue();
        typeValue1.setType("DT_Object");
        typeValue1.setClassName("java.lang.String");
        para_list.add(typeValue1);
        TypedValue typeValue2 = new TypedValue();
        typeValue2.setType("DT_Integer");
        para_list.add(typeValue2);
        try{
            mMethodRegister.registerService("loginWithParm", para_list);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    private void reg_logout(){
        List<TypedValue> para_list = new ArrayList<TypedValue>();
        try{
            mMethodRegister.registerService("logout", para_list);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    private void reg_logoutClearPswd(){
        List<TypedValue> para_list = new ArrayList<TypedValue>();
        try{
            mMethodRegister.registerService("logoutClearPswd", para_list);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    /**
     * Four identical String descriptors, so only their count and order distinguish this signature
     * from any other four-String method.
     */
    private void reg_oauthLogin(){
        List<TypedValue> para_list = new ArrayList<TypedValue>();
        TypedValue typeValue0 = new TypedValue();
        typeValue0.setType("DT_Object");
        typeValue0.setClassName("java.lang.String");
        para_list.add(typeValue0);
        TypedValue typeValue1 = new TypedValue();
        typeValue1.setType("DT_Object");
        typeValue1.setClassName("java.lang.String");
        para_list.add(typeValue1);
        TypedValue typeValue2 = new TypedValue();
        typeValue2.setType("DT_Object");
        typeValue2.setClassName("java.lang.String");
        para_list.add(typeValue2);
        TypedValue typeValue3 = new TypedValue();
        typeValue3.setType("DT_Object");
        typeValue3.setClassName("java.lang.String");
        para_list.add(typeValue3);
        try{
            mMethodRegister.registerService("oauthLogin", para_list);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    /**
     * Five String descriptors in the order invoke_registered reads them, indices 0 through 4.
     */
    private void reg_registered(){
        List<TypedValue> para_list = new ArrayList<TypedValue>();
        TypedValue typeValue0 = new TypedValue();
        typeValue0.setType("DT_Object");
        typeValue0.setClassName("java.lang.String");
        para_list.add(typeValue0);
        TypedValue typeValue1 = new TypedValue();
        typeValue1.setType("DT_Object");
        typeValue1.setClassName("java.lang.String");
        para_list.add(typeValue1);
        TypedValue typeValue2 = new TypedValue();
        typeValue2.setType("DT_Object");
        typeValue2.setClassName("java.lang.String");
        para_list.add(typeValue2);
        TypedValue typeValue3 = new TypedValue();
        typeValue3.setType("DT_Object");
        typeValue3.setClassName("java.lang.String");
        para_list.add(typeValue3);
        TypedValue typeValue4 = new TypedValue();
        typeValue4.setType("DT_Object");
        typeValue4.setClassName("java.lang.String");
        para_list.add(typeValue4);
        try{
            mMethodRegister.registerService("registered", para_list);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    private void reg_resetPassword(){
        List<TypedValue> para_list = new ArrayList<TypedValue>();
        TypedValue typeValue0 = new TypedValue();
        typeValue0.setType("DT_Object");
        typeValue0.setClassName("java.lang.String");
        para_list.add(typeValue0);
        TypedValue typeValue1 = new TypedValue();
        typeValue1.setType("DT_Object");
        typeValue1.setClassName("java.lang.String");
        para_list.add(typeValue1);
        TypedValue typeValue2 = new TypedValue();
        typeValue2.setType("DT_Object");
        typeValue2.setClassName("java.lang.String");
        para_list.add(typeValue2);
        try{
            mMethodRegister.registerService("resetPassword", para_list);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    /**
     * The class name names the entity type that invoke_saveUserToDB casts index 0 to.
     */
    private void reg_saveUserToDB(){
        List<TypedValue> para_list = new ArrayList<TypedValue>();
        TypedValue typeValue0 = new TypedValue();
        typeValue0.setType("DT_Object");
        typeValue0.setClassName("com.android.business.entity.UserDBInfo");
        para_list.add(typeValue0);
        try{
            mMethodRegister.registerService("saveUserToDB", para_list);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    private void reg_setGesturePsw(){
        List<TypedValue> para_list = new ArrayList<TypedValue>();
        TypedValue typeValue0 = new TypedValue();
        typeValue0.setType("DT_Object");
        typeValue0.setClassName("java.lang.String");
        para_list.add(typeValue0);
        try{
            mMethodRegister.registerService("setGesturePsw", para_list);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    private void reg_setNewUserNameAndPassword(){
        List<TypedValue> para_list = new ArrayList<TypedValue>();
        TypedValue typeValue0 = new TypedValue();
        typeValue0.setType("DT_Object");
        typeValue0.setClassName("java.lang.String");
        para_list.add(typeValue0);
        TypedValue typeValue1 = new TypedValue();
        typeValue1.setType("DT_Object");
        typeValue1.setClassName("java.lang.String");
        para_list.add(typeValue1);
        try{
            mMethodRegister.registerService("setNewUserNameAndPassword", para_list);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    /**
     * Declares one DT_Boolean slot, which invoke_setSubscribeMessageState casts to Boolean and
     * unboxes.
     */
    private void reg_setSubscribeMessageState(){
        List<TypedValue> para_list = new ArrayList<TypedValue>();
        TypedValue typeValue0 = new TypedValue();
        typeValue0.setType("DT_Boolean");
        para_list.add(typeValue0);
        try{
            mMethodRegister.registerService("setSubscribeMessageState", para_list);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    private void reg_setUserDeviceToken(){
        List<TypedValue> para_list = new ArrayList<TypedValue>();
        TypedValue typeValue0 = new TypedValue();
        typeValue0.setType("DT_Object");
        typeValue0.setClassName("java.lang.String");
        para_list.add(typeValue0);
        try{
            mMethodRegister.registerService("setUserDeviceToken", para_list);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    private void reg_setUserSubscribeStatus(){
        List<TypedValue> para_list = new ArrayList<TypedValue>();
        TypedValue typeValue0 = new TypedValue();
        typeValue0.setType("DT_Object");
        typeValue0.setClassName("java.lang.String");
        para_list.add(typeValue0);
        try{
            mMethodRegister.registerService("setUserSubscribeStatus", para_list);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    private void reg_updateUserInfo(){
        List<TypedValue> para_list = new ArrayList<TypedValue>();
        try{
            mMethodRegister.registerService("updateUserInfo", para_list);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    /**
     * Stores both collaborators, then registers each operation, in the same order as the branches
     * of invokeMethodThrwExp. Each reg_ call catches its own failures, so one failed registration
     * does not skip the rest.
     */
    @Override
    public void injectMethod(UserModuleService mtdProvider,ServiceRegistrar methodRegister){
        // Must be assigned before the reg_ calls. If it were assigned after them, every
        // registerService call would throw NullPointerException, the catch blocks would swallow
        // it, and nothing would be registered.
        mMethodRegister = methodRegister;
        mMtdProvider = mtdProvider;
        reg_isFirstLogin();
        reg_isFirstLoginGesture();
        reg_isInit();
        reg_init();
        reg_loginWithParm();
        reg_oauthLogin();
        reg_login();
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
