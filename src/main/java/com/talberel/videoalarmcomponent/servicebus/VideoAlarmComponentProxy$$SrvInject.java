/*
 * Exposes the methods of VideoAlarmComponentProxy over a service bus. injectMethod stores the
 * provider and registrar, then registers ten method names, each with an ordered list of parameter
 * type descriptors. A call arrives at invokeMehtod or invokeMethodThrwExp as a method id plus a
 * positional list of TypedValue arguments. Both route by exact string match to an invoke_ method,
 * which casts each argument by index, calls the provider and wraps any return value in a
 * BusResponse with code 200. The index an invoke_ method reads must match the descriptor order
 * registered under the same name.
 */
package com.talberel.videoalarmcomponent.servicebus;

import app.servicebus.inject.ServiceInjector;

import com.talberel.servicebus.BusResponse;
import com.talberel.servicebus.TypedValue;
import com.talberel.servicebus.client.ServiceRegistrar;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the service methods of VideoAlarmComponentProxy and dispatches calls to them.
 */
public class VideoAlarmComponentProxy$$SrvInject implements ServiceInjector<VideoAlarmComponentProxy> {

	/**
	 * Target of every invoke_ call; it stays null until injectMethod runs, so a dispatch before
	 * that throws NullPointerException.
	 */
	private VideoAlarmComponentProxy mMtdProvider;
	/**
	 * Used only by the reg_ methods, which is why injectMethod assigns it before calling them.
	 */
	private ServiceRegistrar mMethodRegister;

	/**
	 * Registers one Context descriptor. A registration failure is only printed, so injectMethod
	 * still goes on to the next name.
	 */
	private void reg_startAlarmSchemeActivity() {

		List<TypedValue> paramClsTypeList = new ArrayList<TypedValue>();
		TypedValue paramClsType1 = new TypedValue();
		// Object parameters carry both the DT_Object tag and a class name; primitive ones, as in
		// setCMSOnline, carry only a type tag.
		paramClsType1.setType("DT_Object");
		paramClsType1.setClassName("android.content.Context");
		paramClsTypeList.add(paramClsType1);

		try {
			mMethodRegister.registerService("startAlarmSchemeActivity", paramClsTypeList);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void reg_setCMSOnline() {

		List<TypedValue> paramClsTypeList = new ArrayList<TypedValue>();
		TypedValue paramClsType1 = new TypedValue();
		// The boolean is described by its type tag alone; invoke_setCMSOnline unboxes it from
		// index 0.
		paramClsType1.setType("DT_Boolean");
		paramClsTypeList.add(paramClsType1);

		try {
			mMethodRegister.registerService("setCMSOnline", paramClsTypeList);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Same single-Context shape as startAlarmSchemeActivity; the matching invoke_ call returns no
	 * result.
	 */
	private void reg_loadSchemeList() {

		List<TypedValue> paramClsTypeList = new ArrayList<TypedValue>();
		TypedValue paramClsType1 = new TypedValue();
		paramClsType1.setType("DT_Object");
		paramClsType1.setClassName("android.content.Context");
		paramClsTypeList.add(paramClsType1);

		try {
			mMethodRegister.registerService("loadSchemeList", paramClsTypeList);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * The order Context, String, Integer here is the order invoke_startAlarmClaimActivityForResult
	 * reads back at indices 0, 1 and 2.
	 */
	private void reg_startAlarmClaimActivityForResult() {

		List<TypedValue> paramClsTypeList = new ArrayList<TypedValue>();
		TypedValue paramClsType1 = new TypedValue();
		paramClsType1.setType("DT_Object");
		paramClsType1.setClassName("android.content.Context");
		paramClsTypeList.add(paramClsType1);
		TypedValue paramClsType2 = new TypedValue();
		paramClsType2.setType("DT_Object");
		paramClsType2.setClassName("java.lang.String");
		paramClsTypeList.add(paramClsType2);
		TypedValue paramClsType3 = new TypedValue();
		paramClsType3.setType("DT_Integer");
		paramClsTypeList.add(paramClsType3);

		try {
			mMethodRegister.registerService("startAlarmClaimActivityForResult", paramClsTypeList);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Two descriptors, Context then String. Unlike most entries, the invoke side returns a value.
	 */
	private void reg_getHistoryFragment() {

		List<TypedValue> paramClsTypeList = new ArrayList<TypedValue>();
		TypedValue paramClsType1 = new TypedValue();
		paramClsType1.setType("DT_Object");
		paramClsType1.setClassName("android.content.Context");
		paramClsTypeList.add(paramClsType1);
		TypedValue paramClsType2 = new TypedValue();
		paramClsType2.setType("DT_Object");
		paramClsType2.setClassName("java.lang.String");
		paramClsTypeList.add(paramClsType2);

		try {
			mMethodRegister.registerService("getHistoryFragment", paramClsTypeList);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Four descriptors: Context, two Strings and an Integer. On the provider side index 1 is
	 * msgCategory and index 2 is alarmId, so callers must not swap the two strings.
	 */
	private void reg_startAlarmDetailActivityForResult() {

		List<TypedValue> paramClsTypeList = new ArrayList<TypedValue>();
		TypedValue paramClsType1 = new TypedValue();
		paramClsType1.setType("DT_Object");
		paramClsType1.setClassName("android.content.Context");
		paramClsTypeList.add(paramClsType1);
		TypedValue paramClsType2 = new TypedValue();
		paramClsType2.setType("DT_Object");
		paramClsType2.setClassName("java.lang.String");
		paramClsTypeList.add(paramClsType2);
		TypedValue paramClsType3 = new TypedValue();
		paramClsType3.setType("DT_Object");
		paramClsType3.setClassName("java.lang.String");
		paramClsTypeList.add(paramClsType3);
		TypedValue paramClsType4 = new TypedValue();
		paramClsType4.setType("DT_Integer");
		paramClsTypeList.add(paramClsType4);

		try {
			mMethodRegister.registerService("startAlarmDetailActivityForResult", paramClsTypeList);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Same layout as startAlarmDetailActivityForResult, except the first argument is a support
	 * Fragment rather than a Context.
	 */
	private void reg_startAlarmDetailActivityForResultByFragment() {

		List<TypedValue> paramClsTypeList = new ArrayList<TypedValue>();
		TypedValue paramClsType1 = new TypedValue();
		paramClsType1.setType("DT_Object");
		paramClsType1.setClassName("android.support.v4.app.Fragment");
		paramClsTypeList.add(paramClsType1);
		TypedValue paramClsType2 = new TypedValue();
		paramClsType2.setType("DT_Object");
		paramClsType2.setClassName("java.lang.String");
		paramClsTypeList.add(paramClsType2);
		TypedValue paramClsType3 = new TypedValue();
		paramClsType3.setType("DT_Object");
		paramClsType3.setClassName("java.lang.String");
		paramClsTypeList.add(paramClsType3);
		TypedValue paramClsType4 = new TypedValue();
		paramClsType4.setType("DT_Integer");
		paramClsTypeList.add(paramClsType4);

		try {
			mMethodRegister.registerService("startAlarmDetailActivityForResultByFragment", paramClsTypeList);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void reg_getAlarmRuleFragment() {

		// The list is left empty because getAlarmRuleFragment takes no arguments; its invoke_
		// method never reads paramLst.
		List<TypedValue> paramClsTypeList = new ArrayList<TypedValue>();

		try {
			mMethodRegister.registerService("getAlarmRuleFragment", paramClsTypeList);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Context, String and Integer, read back at indices 0 to 2.
	 */
	private void reg_startAlarmPendingActivityForResult() {

		List<TypedValue> paramClsTypeList = new ArrayList<TypedValue>();
		TypedValue paramClsType1 = new TypedValue();
		paramClsType1.setType("DT_Object");
		paramClsType1.setClassName("android.content.Context");
		paramClsTypeList.add(paramClsType1);
		TypedValue paramClsType2 = new TypedValue();
		paramClsType2.setType("DT_Object");
		paramClsType2.setClassName("java.lang.String");
		paramClsTypeList.add(paramClsType2);
		TypedValue paramClsType3 = new TypedValue();
		paramClsType3.setType("DT_Integer");
		paramClsTypeList.add(paramClsType3);

		try {
			mMethodRegister.registerService("startAlarmPendingActivityForResult", paramClsTypeList);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Fragment, AlarmMessageInfo and Integer; the info object is passed through unchanged to the
	 * provider.
	 */
	private void reg_startVideoAlarmDetailActivity() {

		List<TypedValue> paramClsTypeList = new ArrayList<TypedValue>();
		TypedValue paramClsType1 = new TypedValue();
		paramClsType1.setType("DT_Object");
		paramClsType1.setClassName("android.support.v4.app.Fragment");
		paramClsTypeList.add(paramClsType1);
		TypedValue paramClsType2 = new TypedValue();
		paramClsType2.setType("DT_Object");
		paramClsType2.setClassName("com.android.business.entity.AlarmMessageInfo");
		paramClsTypeList.add(paramClsType2);
		TypedValue paramClsType3 = new TypedValue();
		paramClsType3.setType("DT_Integer");
		paramClsTypeList.add(paramClsType3);

		try {
			mMethodRegister.registerService("startVideoAlarmDetailActivity", paramClsTypeList);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only an exact, case-sensitive match is dispatched. An unknown id returns null, not a
	 * response, and a null methodId throws NullPointerException because equals is called on it.
	 */
	@Override
	public BusResponse invokeMehtod(String methodId, List<TypedValue> params) {
		if(methodId.equals("startAlarmSchemeActivity")){
			return invoke_startAlarmSchemeActivity(params);
		}
		if(methodId.equals("setCMSOnline")){
			return invoke_setCMSOnline(params);
		}
		if(methodId.equals("loadSchemeList")){
			return invoke_loadSchemeList(params);
		}
		if(methodId.equals("startAlarmClaimActivityForResult")){
			return invoke_startAlarmClaimActivityForResult(params);
		}
		if(methodId.equals("getHistoryFragment")){
			return invoke_getHistoryFragment(params);
		}
		if(methodId.equals("startAlarmDetailActivityForResult")){
			return invoke_startAlarmDetailActivityForResult(params);
		}
		if(methodId.equals("startAlarmDetailActivityForResultByFragment")){
			return invoke_startAlarmDetailActivityForResultByFragment(params);
		}
		if(methodId.equals("getAlarmRuleFragment")){
			return invoke_getAlarmRuleFragment(params);
		}
		if(methodId.equals("startAlarmPendingActivityForResult")){
			return invoke_startAlarmPendingActivityForResult(params);
		}
		if(methodId.equals("startVideoAlarmDetailActivity")){
			return invoke_startVideoAlarmDetailActivity(params);
		}
		return null;
	}

	/**
	 * Has the same branches as invokeMehtod. Neither method catches anything, so a failed cast or
	 * provider exception reaches the caller either way.
	 */
	@Override
	public BusResponse invokeMethodThrwExp(String methodId, List<TypedValue> params) {
		if(methodId.equals("startAlarmSchemeActivity")){
			return invoke_startAlarmSchemeActivity(params);
		}
		if(methodId.equals("setCMSOnline")){
			return invoke_setCMSOnline(params);
		}
		if(methodId.equals("loadSchemeList")){
			return invoke_loadSchemeList(params);
		}
		if(methodId.equals("startAlarmClaimActivityForResult")){
			return invoke_startAlarmClaimActivityForResult(params);
		}
		if(methodId.equals("getHistoryFragment")){
			return invoke_getHistoryFragment(params);
		}
		if(methodId.equals("startAlarmDetailActivityForResult")){
			return invoke_startAlarmDetailActivityForResult(params);
		}
		if(methodId.equals("startAlarmDetailActivityForResultByFragment")){
			return invoke_startAlarmDetailActivityForResultByFragment(params);
		}
		if(methodId.equals("getAlarmRuleFragment")){
			return invoke_getAlarmRuleFragment(params);
		}
		if(methodId.equals("startAlarmPendingActivityForResult")){
			return invoke_startAlarmPendingActivityForResult(params);
		}
		if(methodId.equals("startVideoAlarmDetailActivity")){
			return invoke_startVideoAlarmDetailActivity(params);
		}
		return null;
	}

	public BusResponse invoke_getAlarmRuleFragment(List<TypedValue> paramLst) {

		BusResponse resp = new BusResponse();
		// Takes no arguments. The returned fragment is wrapped as a DT_Object labelled with the
		// BaseFragment class name.
		com.talberel.uicommonlib.base.BaseFragment ret  = mMtdProvider.getAlarmRuleFragment();
		TypedValue value = new TypedValue();
		value.setType("DT_Object");
		value.setClassName("com.talberel.uicommonlib.base.BaseFragment");
		value.setValue(ret);

		resp.setResult(value);
		resp.setCode(200);
		return resp;
	}

	public BusResponse invoke_getHistoryFragment(List<TypedValue> paramLst) {

		BusResponse resp = new BusResponse();
		// Reads index 0 as Context and index 1 as String; a list shorter than two throws
		// IndexOutOfBoundsException.
		Object ret  = mMtdProvider.getHistoryFragment((android.content.Context)paramLst.get(0).getValue(),(java.lang.String)paramLst.get(1).getValue());
		TypedValue value = new TypedValue();
		value.setType("DT_Object");
		value.setClassName("com.talberel.uicommonlib.base.BaseFragment");
		value.setValue(ret);

		resp.setResult(value);
		resp.setCode(200);
		return resp;
	}

	public BusResponse invoke_loadSchemeList(List<TypedValue> paramLst) {

		BusResponse resp = new BusResponse();
		// Void provider calls produce a response with only the code set and no result.
		mMtdProvider.loadSchemeList((android.content.Context)paramLst.get(0).getValue());
		resp.setCode(200);
		return resp;
	}

	public BusResponse invoke_setCMSOnline(List<TypedValue> paramLst) {

		BusResponse resp = new BusResponse();
		// Unboxing cast: a null value throws NullPointerException, and a non-Boolean value throws
		// ClassCastException.
		mMtdProvider.setCMSOnline((boolean)paramLst.get(0).getValue());
		resp.setCode(200);
		return resp;
	}

	public BusResponse invoke_startAlarmClaimActivityForResult(List<TypedValue> paramLst) {

		BusResponse resp = new BusResponse();
		// For example, params [activity, "x", 5] become startAlarmClaimActivityForResult(activity,
		// "x", 5).
		mMtdProvider.startAlarmClaimActivityForResult((android.content.Context)paramLst.get(0).getValue(),(java.lang.String)paramLst.get(1).getValue(),(int)paramLst.get(2).getValue());
		resp.setCode(200);
		return resp;
	}

	public BusResponse invoke_startAlarmDetailActivityForResult(List<TypedValue> paramLst) {

		BusResponse resp = new BusResponse();
		// Index 1 goes to msgCategory and index 2 to alarmId, matching the registered order. The
		// int at index 3 must be a non-null Integer.
		mMtdProvider.startAlarmDetailActivityForResult((android.content.Context)paramLst.get(0).getValue(),(java.lang.String)paramLst.get(1).getValue(),(java.lang.String)paramLst.get(2).getValue(),(int)paramLst.get(3).getValue());
		resp.setCode(200);
		return resp;
	}

	public BusResponse invoke_startAlarmDetailActivityForResultByFragment(List<TypedValue> paramLst) {

		BusResponse resp = new BusResponse();
		// Same positional mapping as invoke_startAlarmDetailActivityForResult, with index 0 cast
		// to a support Fragment.
		mMtdProvider.startAlarmDetailActivityForResultByFragment((android.support.v4.app.Fragment)paramLst.get(0).getValue(),(java.lang.String)paramLst.get(1).getValue(),(java.lang.String)paramLst.get(2).getValue(),(int)paramLst.get(3).getValue());
		resp.setCode(200);
		return resp;
	}

	public BusResponse invoke_startAlarmPendingActivityForResult(List<TypedValue> paramLst) {

		BusResponse resp = new BusResponse();
		// Index 1 is passed as alarmId and index 2 as requestCode.
		mMtdProvider.startAlarmPendingActivityForResult((android.content.Context)paramLst.get(0).getValue(),(java.lang.String)paramLst.get(1).getValue(),(int)paramLst.get(2).getValue());
		resp.setCode(200);
		return resp;
	}

	public BusResponse invoke_startAlarmSchemeActivity(List<TypedValue> paramLst) {

		BusResponse resp = new BusResponse();
		// A single Context read from index 0.
		mMtdProvider.startAlarmSchemeActivity((android.content.Context)paramLst.get(0).getValue());
		resp.setCode(200);
		return resp;
	}

	public BusResponse invoke_startVideoAlarmDetailActivity(List<TypedValue> paramLst) {

		BusResponse resp = new BusResponse();
		// Index 1 must hold an AlarmMessageInfo instance, or the cast throws ClassCastException.
		mMtdProvider.startVideoAlarmDetailActivity((android.support.v4.app.Fragment)paramLst.get(0).getValue(),(com.android.business.entity.AlarmMessageInfo)paramLst.get(1).getValue(),(int)paramLst.get(2).getValue());
		resp.setCode(200);
		return resp;
	}

	/**
	 * Must run before any dispatch. It assigns both fields and then registers every method in a
	 * fixed order.
	 */
	@Override
	public void injectMethod(VideoAlarmComponentProxy provider, ServiceRegistrar methodRegister) {

		// Set first because each reg_ method reads this field.
		mMethodRegister = methodRegister;
		mMtdProvider = provider;

		reg_startAlarmSchemeActivity();
		reg_setCMSOnline();
		reg_loadSchemeList();
		reg_startAlarmClaimActivityForResult();
		reg_getHistoryFragment();
		reg_startAlarmDetailActivityForResult();
		reg_startAlarmDetailActivityForResultByFragment();
		reg_getAlarmRuleFragment();
		reg_startAlarmPendingActivityForResult();
		reg_startVideoAlarmDetailActivity();
	}
}
