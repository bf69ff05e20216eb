/*
 * Links MapModuleProxy to the service bus. injectMethod stores the provider and the registrar,
 * then registers four method names, each with a list of parameter type descriptors. Incoming calls
 * are matched by name, their parameters are unpacked by position and cast, and the call goes to
 * the provider. The result is wrapped in a BusResponse with code 200. injectMethod must run before
 * any invoke call, since the invoke methods use the provider field it sets.
 */
package com.android.dahua.map.servicebus;

import android.content.Context;

import app.servicebus.inject.ServiceInjector;

import com.talberel.servicebus.BusResponse;
import com.talberel.servicebus.TypedValue;
import com.talberel.servicebus.client.ServiceRegistrar;

import java.util.ArrayList;
import java.util.List;

public class MapModuleProxy$$SrvInject implements ServiceInjector<MapModuleProxy> {
	private  MapModuleProxy mMtdProvider;
	private  ServiceRegistrar mMethodRegister;
	/**
	 * The descriptor order here must match the index used when the argument is read in the
	 * matching invoke method.
	 */
	private void reg_getMapFragment(){
		List<TypedValue> lstPatms = new ArrayList<TypedValue>();
		TypedValue param0 = new TypedValue();
		param0.setType("DT_Object");
		param0.setClassName("android.content.Context");
		lstPatms.add(param0);
		// A failed registration is only printed, and each of the other registrations still runs in
		// its own try.
		try{
			mMethodRegister.registerService("getMapFragment",lstPatms);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	private void reg_getMapStackEntity(){
		List<TypedValue> lstPatms = new ArrayList<TypedValue>();
		TypedValue param0 = new TypedValue();
		param0.setType("DT_Object");
		param0.setClassName("android.content.Context");
		lstPatms.add(param0);
		try{
			mMethodRegister.registerService("getMapStackEntity",lstPatms);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * An empty descriptor list registers a call that takes no arguments.
	 */
	private void reg_getMapTypeAsync(){
		List<TypedValue> lstPatms = new ArrayList<TypedValue>();
		try{
			mMethodRegister.registerService("getMapTypeAsync",lstPatms);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Declares Context, double, double, String, matching the casts at indexes 0 to 3 in
	 * invoke_startMapSignActivity.
	 */
	private void reg_startMapSignActivity(){
		List<TypedValue> lstPatms = new ArrayList<TypedValue>();
		TypedValue param0 = new TypedValue();
		param0.setType("DT_Object");
		param0.setClassName("android.content.Context");
		lstPatms.add(param0);
		TypedValue param1 = new TypedValue();
		param1.setType("DT_Double");
		lstPatms.add(param1);
		TypedValue param2 = new TypedValue();
		param2.setType("DT_Double");
		lstPatms.add(param2);
		TypedValue param3 = new TypedValue();
		param3.setType("DT_Object");
		param3.setClassName("java.lang.String");
		lstPatms.add(param3);
		try{
			mMethodRegister.registerService("startMapSignActivity",lstPatms);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public BusResponse invokeMehtod(String methodName,List<TypedValue> params) {
  		 if(methodName.equals("getMapFragment")){
 return invoke_getMapFragment(params);
 } else if(methodName.equals("getMapTypeAsync")){
 return invoke_getMapTypeAsync(params);
 } else if(methodName.equals("getMapStackEntity")){
 return invoke_getMapStackEntity(params);
 } else if(methodName.equals("startMapSignActivity")){
 return invoke_startMapSignActivity(params);
 }
  		return null;
  	} 
  	@Override
  	public BusResponse invokeMethodThrwExp(String methodName,List<TypedValue> params) {
 		 if(methodName.equals("getMapFragment")){
 return invoke_getMapFragment(params);
 } else if(methodName.equals("getMapTypeAsync")){
 return invoke_getMapTypeAsync(params);
 } else if(methodName.equals("getMapStackEntity")){
 return invoke_getMapStackEntity(params);
 } else if(methodName.equals("startMapSignActivity")){
 return invoke_startMapSignActivity(params);
 }
 
 
 		return null;	
  	}
  	public BusResponse invoke_getMapFragment(List<TypedValue> params) {
  		BusResponse response = new BusResponse();
		TypedValue typedValue = new TypedValue();
		typedValue.setType("DT_Object");
		typedValue.setClassName("android.support.v4.app.Fragment");
		// params.get(0) must hold a Context; a different type throws ClassCastException and an
		// empty list throws IndexOutOfBoundsException.
		typedValue.setValue(mMtdProvider.getMapFragment((Context)params.get(0).getValue()));
	 	
		response.setResult(typedValue);
 		response.setCode(200);
 		return response;
  	}
  	public BusResponse invoke_getMapStackEntity(List<TypedValue> params) {
  		BusResponse response = new BusResponse();
		TypedValue typedValue = new TypedValue();
		typedValue.setType("DT_Object");
		typedValue.setClassName("java.util.Stack");
		typedValue.setValue(mMtdProvider.getMapStackEntity((Context)params.get(0).getValue()));
	 	
		response.setResult(typedValue);
 		response.setCode(200);
 		return response;
  	}
  	public BusResponse invoke_getMapTypeAsync(List<TypedValue> params) {
  		BusResponse response = new BusResponse();
  		// No result is set, only the status code, because the work completes later in a callback.
  		mMtdProvider.getMapTypeAsync();
		response.setCode(200);
 		return response;
  	}
  	public BusResponse invoke_startMapSignActivity(List<TypedValue> params) {
  		BusResponse response = new BusResponse();
  		// Each Double is unboxed to double, so a null value at index 1 or 2 throws
  		// NullPointerException.
  		mMtdProvider.startMapSignActivity((Context)params.get(0).getValue(),(Double)params.get(1).getValue(),(Double)params.get(2).getValue(),(String)params.get(3).getValue());
		response.setCode(200);
 		return response;
  	}
  
  	@Override
  	public void injectMethod(MapModuleProxy provider,ServiceRegistrar register){
		// Both fields are set before the reg_ calls because those calls use the registrar.
		mMethodRegister = register;
		mMtdProvider = provider;
		reg_getMapFragment();
		reg_getMapTypeAsync();
		 
		reg_getMapStackEntity();
		reg_startMapSignActivity();
		 
	}
 
}
