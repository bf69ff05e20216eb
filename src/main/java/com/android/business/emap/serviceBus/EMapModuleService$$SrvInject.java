/*
 * Connects EMapModuleService to the service bus. injectMethod stores the provider and the
 * registrar, then registers getPositionByChannelId as taking one String parameter. Later calls
 * arrive by name at invokeMethodThrwExp, which forwards them to the provider and wraps the result
 * in a response with code 200. injectMethod must run before any invoke, because the invoke path
 * reads the provider field that it sets.
 */
package com.android.business.emap.serviceBus;

import app.servicebus.inject.ServiceInjector;

import com.talberel.servicebus.client.ServiceRegistrar;

import java.util.ArrayList;
import java.util.List;

public class EMapModuleService$$SrvInject implements ServiceInjector<EMapModuleService> {
  private ServiceRegistrar mMethodRegister;

  private EMapModuleService mMtdProvider;

  /**
   * The method is declared to the bus under its exact Java name, with one object parameter of
   * class java.lang.String. A failed registration is printed and swallowed, so injection finishes
   * without it.
   */
  private void reg_getPositionByChannelId() {
    ArrayList<com.talberel.servicebus.TypedValue> methodParams_0 = new ArrayList<com.talberel.servicebus.TypedValue>();
    com.talberel.servicebus.TypedValue mappParam_0 = new com.talberel.servicebus.TypedValue();
        mappParam_0.setType("DT_Object");
        mappParam_0.setClassName("java.lang.String");
    methodParams_0.add(mappParam_0);
    try {
        mMethodRegister.registerService("getPositionByChannelId", methodParams_0);
    } catch (Exception e) {
        e.printStackTrace();
    }
  }

  @Override
  public com.talberel.servicebus.BusResponse invokeMehtod(final String methodName,
      final List<com.talberel.servicebus.TypedValue> params) {
    return null;
  }

  @Override
  public com.talberel.servicebus.BusResponse invokeMethodThrwExp(final String methodName,
      final List<com.talberel.servicebus.TypedValue> params) {
    // Only an exact, case-sensitive name match is dispatched. Any other name, including one that
    // differs only in case, returns null instead of a response.
    if(methodName.equals("getPositionByChannelId")) {
       return invoke_getPositionByChannelId(params);
    }
    return null;
  }

  /**
   * The parameter count is not checked. An empty list throws IndexOutOfBoundsException at get(0),
   * and a first value that is not a String throws ClassCastException.
   */
  public com.talberel.servicebus.BusResponse invoke_getPositionByChannelId(
      final List<com.talberel.servicebus.TypedValue> params) {
    // do not check parameters number

        /**extract args value from TypedValue*/

        String channelId = (String) params.get(0).getValue();
    com.talberel.servicebus.TypedValue result = new com.talberel.servicebus.TypedValue();
    result.setType("DT_Object");
    result.setClassName("com.android.business.entity.emap.EMapChannelPoint");
    // Whatever the provider returns, including null, is wrapped as the value, and code 200 is
    // still set.
    result.setValue(mMtdProvider.getPositionByChannelId(channelId));
    com.talberel.servicebus.BusResponse busRes = new com.talberel.servicebus.BusResponse();
    busRes.setResult(result);
    busRes.setCode(200);
    return busRes;
  }

  @Override
  public void injectMethod(final EMapModuleService provider, final ServiceRegistrar regstr) {
    mMethodRegister = regstr;
    mMtdProvider= provider;
         reg_getPositionByChannelId();
 }
}
