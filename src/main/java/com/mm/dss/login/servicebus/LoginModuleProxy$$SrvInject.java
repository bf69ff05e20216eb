/*
 * Registers two methods of LoginModuleProxy with a ServiceRegistrar under their names, each
 * described as taking one Context argument, and routes incoming calls by name back to the proxy.
 * injectMethod must run first, since it stores the registrar and proxy that every other method
 * uses. Both dispatch entry points route the same names the same way, and each invoke_ method
 * calls the proxy and answers with code 200.
 */
package com.mm.dss.login.servicebus;

import android.content.Context;

import app.servicebus.inject.ServiceInjector;

import com.talberel.servicebus.BusResponse;
import com.talberel.servicebus.TypedValue;
import com.talberel.servicebus.client.ServiceRegistrar;

import java.util.ArrayList;
import java.util.List;

public class LoginModuleProxy$$SrvInject implements ServiceInjector<LoginModuleProxy>{
     private ServiceRegistrar mMethodRegister;
     private LoginModuleProxy mMtdProvider;
     /**
      * Declares one object parameter of class android.content.Context; a registration exception is
      * printed and swallowed, so the second registration still runs.
      */
     private void reg_startGuideActivity(){
          ArrayList<TypedValue> params = new ArrayList<TypedValue>() ;
          
          TypedValue  mprms0 = new TypedValue() ;
          mprms0.setType( "DT_Object" );
          mprms0.setClassName( "android.content.Context" );
          params.add(mprms0);
          try {
              mMethodRegister.registerService("startGuideActivity" , params);
          } catch (Exception ex) {
              ex.printStackTrace();
          }
     }
     private void reg_startLoginActivity(){
          ArrayList<TypedValue> params = new ArrayList<TypedValue>() ;
          
          TypedValue  mprms0 = new TypedValue() ;
          mprms0.setType( "DT_Object" );
          mprms0.setClassName( "android.content.Context" );
          params.add(mprms0);
          try {
              mMethodRegister.registerService("startLoginActivity" , params);
          } catch (Exception ex) {
              ex.printStackTrace();
          }
     }
     @Override
     public BusResponse invokeMehtod(String methodName, List<TypedValue> parms) {
          if(methodName.equals("startGuideActivity")){
              return invoke_startGuideActivity(parms);
          }
          if(methodName.equals("startLoginActivity")){
              return invoke_startLoginActivity(parms);
          }
          return null;
     }
     
     @Override
     public BusResponse invokeMethodThrwExp(String methodName, List<TypedValue> parms) {
          if(methodName.equals("startGuideActivity")){
              return invoke_startGuideActivity(parms);
          }
          if(methodName.equals("startLoginActivity")){
              return invoke_startLoginActivity(parms);
          }
          return null;
     }
     public BusResponse invoke_startGuideActivity(List<TypedValue> parms){
          BusResponse response = new BusResponse();
               // Casts the first parameter's value to Context, so the list must hold at least one
               // entry whose value is a Context; the code is set to 200 only after the proxy call
               // returns.
               mMtdProvider.startGuideActivity((Context)parms.get(0).getValue());
               response.setCode(200);
          return response ;
     }
     public BusResponse invoke_startLoginActivity(List<TypedValue> parms){
          BusResponse response = new BusResponse();
               mMtdProvider.startLoginActivity((Context)parms.get(0).getValue());
               response.setCode(200);
          return response ;
     }
     
     @Override
     public void injectMethod(LoginModuleProxy mMtdProvider ,ServiceRegistrar register) {
      this.mMethodRegister = register;
      this.mMtdProvider    = mMtdProvider;
      reg_startGuideActivity();
      reg_startLoginActivity();
     }
}
