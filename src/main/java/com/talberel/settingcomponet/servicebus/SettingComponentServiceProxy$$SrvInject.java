/*
 * Connects SettingComponentServiceProxy to the service bus by method name. injectMethod stores the
 * proxy and the registrar, then registers nine methods, each described by a one-element parameter
 * list declaring an android.content.Context object. invokeMehtod and invokeMethodThrwExp map a
 * name to its invoke_ helper through the same chain of string comparisons; each helper reads the
 * Context from parameter 0, calls the proxy and answers with code 200. injectMethod must run
 * before any invoke, since the helpers call through the stored proxy.
 */
package com.talberel.settingcomponet.servicebus;

import app.servicebus.inject.ServiceInjector;

import com.talberel.servicebus.BusResponse;
import com.talberel.servicebus.TypedValue;
import com.talberel.servicebus.client.ServiceRegistrar;

import java.util.ArrayList;
import java.util.List;

/**
 * SettingComponentServiceProxy 的 Typed Method Injector；
 */
public class SettingComponentServiceProxy$$SrvInject implements ServiceInjector<com.talberel.settingcomponet.servicebus.SettingComponentServiceProxy> {
  /**
   * Target of every invoke_ helper; null until injectMethod runs.
   */
  private com.talberel.settingcomponet.servicebus.SettingComponentServiceProxy mMtdProvider;
  /**
   * Used only by the reg_ helpers during injectMethod.
   */
  private ServiceRegistrar mMethodRegister;
  @Override
  public void injectMethod(com.talberel.settingcomponet.servicebus.SettingComponentServiceProxy provider, ServiceRegistrar methodRegister) {
    // Both fields are stored before any registration, because each reg_ helper reads
    // mMethodRegister.
    mMethodRegister = methodRegister;
    mMtdProvider=provider;
    // Each reg_ call is independent; a failure in one is printed inside that helper and the
    // following registrations still run.
    reg_getSettingFragment();
    reg_startHelpActivity();
    reg_startAboutActivity();
    reg_startLocalFileActivity();
    reg_startVersionActivity();
    reg_startUserMessageActivity();
    reg_startUserManualActivity();
    reg_startSettingGeneralActivity();
    reg_startSettingGestureActivity();
  }
  @Override
  public BusResponse invokeMehtod(String __methodName, List<TypedValue> __params) {
    if(__methodName.equals("getSettingFragment")) {
      return invoke_getSettingFragment(__params);
    }
    if(__methodName.equals("startHelpActivity")) {
      return invoke_startHelpActivity(__params);
    }
    if(__methodName.equals("startAboutActivity")) {
      return invoke_startAboutActivity(__params);
    }
    if(__methodName.equals("startLocalFileActivity")) {
      return invoke_startLocalFileActivity(__params);
    }
    if(__methodName.equals("startVersionActivity")) {
      return invoke_startVersionActivity(__params);
    }
    if(__methodName.equals("startUserMessageActivity")) {
      return invoke_startUserMessageActivity(__params);
    }
    if(__methodName.equals("startUserManualActivity")) {
      return invoke_startUserManualActivity(__params);
    }
    if(__methodName.equals("startSettingGeneralActivity")) {
      return invoke_startSettingGeneralActivity(__params);
    }
    if(__methodName.equals("startSettingGestureActivity")) {
      return invoke_startSettingGestureActivity(__params);
    }
    return null;
  }
  @Override
  public BusResponse invokeMethodThrwExp(String __methodName, List<TypedValue> __params) {
    if(__methodName.equals("getSettingFragment")) {
      return invoke_getSettingFragment(__params);
    }
    if(__methodName.equals("startHelpActivity")) {
      return invoke_startHelpActivity(__params);
    }
    if(__methodName.equals("startAboutActivity")) {
      return invoke_startAboutActivity(__params);
    }
    if(__methodName.equals("startLocalFileActivity")) {
      return invoke_startLocalFileActivity(__params);
    }
    if(__methodName.equals("startVersionActivity")) {
      return invoke_startVersionActivity(__params);
    }
    if(__methodName.equals("startUserMessageActivity")) {
      return invoke_startUserMessageActivity(__params);
    }
    if(__methodName.equals("startUserManualActivity")) {
      return invoke_startUserManualActivity(__params);
    }
    if(__methodName.equals("startSettingGeneralActivity")) {
      return invoke_startSettingGeneralActivity(__params);
    }
    if(__methodName.equals("startSettingGestureActivity")) {
      return invoke_startSettingGestureActivity(__params);
    }
    return null;
  }
  /**
   * 方法调用器；
   */
  public BusResponse invoke_getSettingFragment(List<TypedValue> params) {
    // The response carries the fragment as a result value, unlike the void methods, which set only
    // a code.
    BusResponse __response=new BusResponse();
    // setResult.
    TypedValue setResult=new TypedValue();
    // Tagged as an object of the support Fragment class so the receiver knows which type the value
    // holds.
    setResult.setType("DT_Object");
    setResult.setClassName("android.support.v4.app.Fragment");
    // Parameter 0 must hold a Context: an empty list throws IndexOutOfBoundsException and any
    // other value type throws ClassCastException, before a result is set.
    setResult.setValue(mMtdProvider.getSettingFragment((android.content.Context) params.get(0).getValue()));
    __response.setResult(setResult);
    // Reached only when the proxy call returns normally; an exception from it propagates out with
    // no response.
    __response.setCode(200);
    return __response;
  }
  /**
   * 方法注册器；
   */
  private void reg_getSettingFragment() {
    // Declares the signature as one object of class android.content.Context, matching the index-0
    // cast in invoke_getSettingFragment.
    List<TypedValue> params = new ArrayList<TypedValue>();
    TypedValue contextParam = new TypedValue();
    contextParam.setType("DT_Object");
    contextParam.setClassName("android.content.Context");
    params.add(contextParam);
    // A registration failure is printed and not rethrown, so injectMethod continues.
    try {
      mMethodRegister.registerService("getSettingFragment", params);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * 方法调用器；
   */
  public BusResponse invoke_startAboutActivity(List<TypedValue> params) {
    BusResponse __response=new BusResponse();
    // Void call: the response gets code 200 and no result value once the activity start returns.
    mMtdProvider.startAboutActivity((android.content.Context) params.get(0).getValue());
    __response.setCode(200);
    return __response;
  }
  /**
   * 方法注册器；
   */
  private void reg_startAboutActivity() {
    // Same single Context parameter description as every other registration here.
    List<TypedValue> params = new ArrayList<TypedValue>();
    TypedValue contextParam = new TypedValue();
    contextParam.setType("DT_Object");
    contextParam.setClassName("android.content.Context");
    params.add(contextParam);
    try {
      mMethodRegister.registerService("startAboutActivity", params);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * 方法调用器；
   */
  public BusResponse invoke_startHelpActivity(List<TypedValue> params) {
    BusResponse __response=new BusResponse();
    // A missing or non-Context parameter 0 fails here, as in invoke_getSettingFragment.
    mMtdProvider.startHelpActivity((android.content.Context) params.get(0).getValue());
    __response.setCode(200);
    return __response;
  }
  /**
   * 方法注册器；
   */
  private void reg_startHelpActivity() {
    List<TypedValue> params = new ArrayList<TypedValue>();
    TypedValue contextParam = new TypedValue();
    contextParam.setType("DT_Object");
    contextParam.setClassName("android.content.Context");
    params.add(contextParam);
    try {
      // Registered under the exact string that invokeMehtod compares against, so the two must stay
      // identical.
      mMethodRegister.registerService("startHelpActivity", params);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * 方法调用器；
   */
  public BusResponse invoke_startLocalFileActivity(List<TypedValue> params) {
    BusResponse __response=new BusResponse();
    // The proxy builds an explicit component Intent; any failure to start it surfaces as an
    // exception from this call.
    mMtdProvider.startLocalFileActivity((android.content.Context) params.get(0).getValue());
    __response.setCode(200);
    return __response;
  }
  /**
   * 方法注册器；
   */
  private void reg_startLocalFileActivity() {
    List<TypedValue> params = new ArrayList<TypedValue>();
    TypedValue contextParam = new TypedValue();
    contextParam.setType("DT_Object");
    contextParam.setClassName("android.content.Context");
    params.add(contextParam);
    try {
      // Name must match the corresponding branch in both dispatch methods.
      mMethodRegister.registerService("startLocalFileActivity", params);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * 方法调用器；
   */
  public BusResponse invoke_startSettingGeneralActivity(List<TypedValue> params) {
    BusResponse __response=new BusResponse();
    // Reports code 200 whenever the proxy method returns without throwing.
    mMtdProvider.startSettingGeneralActivity((android.content.Context) params.get(0).getValue());
    __response.setCode(200);
    return __response;
  }
  /**
   * 方法注册器；
   */
  private void reg_startSettingGeneralActivity() {
    List<TypedValue> params = new ArrayList<TypedValue>();
    TypedValue contextParam = new TypedValue();
    contextParam.setType("DT_Object");
    contextParam.setClassName("android.content.Context");
    params.add(contextParam);
    try {
      mMethodRegister.registerService("startSettingGeneralActivity", params);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * 方法调用器；
   */
  public BusResponse invoke_startSettingGestureActivity(List<TypedValue> params) {
    BusResponse __response=new BusResponse();
    // Same pattern: cast parameter 0 to Context, call the proxy, answer with code 200.
    mMtdProvider.startSettingGestureActivity((android.content.Context) params.get(0).getValue());
    __response.setCode(200);
    return __response;
  }
  /**
   * 方法注册器；
   */
  private void reg_startSettingGestureActivity() {
    List<TypedValue> params = new ArrayList<TypedValue>();
    TypedValue contextParam = new TypedValue();
    contextParam.setType("DT_Object");
    contextParam.setClassName("android.content.Context");
    params.add(contextParam);
    try {
      // Failure is printed and registration of the remaining methods continues.
      mMethodRegister.registerService("startSettingGestureActivity", params);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * 方法调用器；
   */
  public BusResponse invoke_startUserManualActivity(List<TypedValue> params) {
    BusResponse __response=new BusResponse();
    // Parameter 0 must be a Context; other types throw ClassCastException.
    mMtdProvider.startUserManualActivity((android.content.Context) params.get(0).getValue());
    __response.setCode(200);
    return __response;
  }
  /**
   * 方法注册器；
   */
  private void reg_startUserManualActivity() {
    List<TypedValue> params = new ArrayList<TypedValue>();
    TypedValue contextParam = new TypedValue();
    contextParam.setType("DT_Object");
    contextParam.setClassName("android.content.Context");
    params.add(contextParam);
    try {
      mMethodRegister.registerService("startUserManualActivity", params);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * 方法调用器；
   */
  public BusResponse invoke_startUserMessageActivity(List<TypedValue> params) {
    BusResponse __response=new BusResponse();
    // Void call; the response carries no result value.
    mMtdProvider.startUserMessageActivity((android.content.Context) params.get(0).getValue());
    __response.setCode(200);
    return __response;
  }
  /**
   * 方法注册器；
   */
  private void reg_startUserMessageActivity() {
    List<TypedValue> params = new ArrayList<TypedValue>();
    TypedValue contextParam = new TypedValue();
    contextParam.setType("DT_Object");
    contextParam.setClassName("android.content.Context");
    params.add(contextParam);
    try {
      // Must stay in step with the startUserMessageActivity branches in both dispatch methods.
      mMethodRegister.registerService("startUserMessageActivity", params);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * 方法调用器；
   */
  public BusResponse invoke_startVersionActivity(List<TypedValue> params) {
    BusResponse __response=new BusResponse();
    // Called last in the dispatch chain; reached only after every earlier name comparison fails.
    mMtdProvider.startVersionActivity((android.content.Context) params.get(0).getValue());
    __response.setCode(200);
    return __response;
  }
  /**
   * 方法注册器；
   */
  private void reg_startVersionActivity() {
    List<TypedValue> params = new ArrayList<TypedValue>();
    TypedValue contextParam = new TypedValue();
    contextParam.setType("DT_Object");
    contextParam.setClassName("android.content.Context");
    params.add(contextParam);
    try {
      // The last registration made by injectMethod.
      mMethodRegister.registerService("startVersionActivity", params);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
