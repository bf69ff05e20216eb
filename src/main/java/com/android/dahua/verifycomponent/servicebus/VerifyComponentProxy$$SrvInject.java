/*
 * Connects VerifyComponentProxy to a service bus. injectMethod registers each exposed method's
 * name and parameter signature with the ServiceRegistrar, and both invoke entry points route a
 * call by name to the matching invoke_ adapter. Each adapter reads its arguments by position from
 * the TypedValue list, casts them, calls the proxy, and wraps any return value in a BusResponse
 * with code 200. injectMethod must run before any invocation, because it sets the two fields the
 * adapters and registrations use.
 */
package com.android.dahua.verifycomponent.servicebus;

import app.servicebus.inject.ServiceInjector;

import com.talberel.servicebus.BusResponse;
import com.talberel.servicebus.TypedValue;
import com.talberel.servicebus.client.ServiceRegistrar;

import java.util.ArrayList;
import java.util.List;

public class VerifyComponentProxy$$SrvInject implements ServiceInjector<VerifyComponentProxy> {
	
	/**
	 * Target of every invoke_ call; null until injectMethod runs, so dispatching earlier throws
	 * NullPointerException.
	 */
	private VerifyComponentProxy mMtdProvider;
	/**
	 * Read only by the reg_ methods during injectMethod.
	 */
	private ServiceRegistrar mMethodRegister;
	
	/**
	 * Registers an empty parameter list because closeGestureLock takes no arguments.
	 */
	private void reg_closeGestureLock() {
		List<TypedValue> parameters = new ArrayList<TypedValue>();
		
		// Each registration catches its own exception, so if one method fails to register, only
		// its trace is printed and the remaining registrations in injectMethod still run.
		try {
			mMethodRegister.registerService("closeGestureLock", parameters);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Registers no parameters; the String result is described only in the response that
	 * invoke_getGesturePswd builds.
	 */
	private void reg_getGesturePswd() {
		List<TypedValue> parameters = new ArrayList<TypedValue>();
		
		try {
			mMethodRegister.registerService("getGesturePswd", parameters);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * No parameters; the boolean result goes back as a DT_Boolean value.
	 */
	private void reg_isGestureLockOpen() {
		List<TypedValue> parameters = new ArrayList<TypedValue>();
		
		try {
			mMethodRegister.registerService("isGestureLockOpen", parameters);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * One parameter, an object of class java.lang.String, which invoke_setGesturePswd reads back
	 * at index 0.
	 */
	private void reg_setGesturePswd() {
		List<TypedValue> parameters = new ArrayList<TypedValue>();
		TypedValue mType0 = new TypedValue();
		
			// DT_Object entries carry a class name, while the primitive entries later in this file
			// set only a type tag.
			mType0.setType("DT_Object");
			mType0.setClassName("java.lang.String");
			parameters.add(mType0);
		
		try {
			mMethodRegister.registerService("setGesturePswd", parameters);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Signature order is Activity, boolean, int, matching indexes 0, 1 and 2 read by
	 * invoke_startGestureSettingActivityForResult; reordering one side without the other breaks
	 * the casts.
	 */
	private void reg_startGestureSettingActivityForResult() {
		List<TypedValue> parameters = new ArrayList<TypedValue>();
		TypedValue mType0 = new TypedValue();
		
			mType0.setType("DT_Object");
			mType0.setClassName("android.app.Activity");
			parameters.add(mType0);
		TypedValue mType1 = new TypedValue();
		
			// The boolean skip-title flag is registered with only its DT_Boolean tag and no class
			// name.
			mType1.setType("DT_Boolean");
			parameters.add(mType1);
		TypedValue mType2 = new TypedValue();
		
			mType2.setType("DT_Integer");
			parameters.add(mType2);
		
		try {
			mMethodRegister.registerService("startGestureSettingActivityForResult", parameters);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same shape as the Activity variant, but with a support-library Fragment at index 0.
	 */
	private void reg_startGestureSettingActivityForResultByFragment() {
		List<TypedValue> parameters = new ArrayList<TypedValue>();
		TypedValue mType0 = new TypedValue();
		
			mType0.setType("DT_Object");
			mType0.setClassName("android.support.v4.app.Fragment");
			parameters.add(mType0);
		TypedValue mType1 = new TypedValue();
		
			mType1.setType("DT_Boolean");
			parameters.add(mType1);
		TypedValue mType2 = new TypedValue();
		
			mType2.setType("DT_Integer");
			parameters.add(mType2);
		
		try {
			mMethodRegister.registerService("startGestureSettingActivityForResultByFragment", parameters);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same signature as the Activity variant above; only the registered name differs.
	 */
	private void reg_startGestureSettingActivityForResultLand() {
		List<TypedValue> parameters = new ArrayList<TypedValue>();
		TypedValue mType0 = new TypedValue();
		
			mType0.setType("DT_Object");
			mType0.setClassName("android.app.Activity");
			parameters.add(mType0);
		TypedValue mType1 = new TypedValue();
		
			mType1.setType("DT_Boolean");
			parameters.add(mType1);
		TypedValue mType2 = new TypedValue();
		
			mType2.setType("DT_Integer");
			parameters.add(mType2);
		
		try {
			mMethodRegister.registerService("startGestureSettingActivityForResultLand", parameters);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fragment, boolean, int, the same shape as the other fragment gesture-setting registration.
	 */
	private void reg_startGestureSettingActivityForResultLandByFragment() {
		List<TypedValue> parameters = new ArrayList<TypedValue>();
		TypedValue mType0 = new TypedValue();
		
			mType0.setType("DT_Object");
			mType0.setClassName("android.support.v4.app.Fragment");
			parameters.add(mType0);
		TypedValue mType1 = new TypedValue();
		
			mType1.setType("DT_Boolean");
			parameters.add(mType1);
		TypedValue mType2 = new TypedValue();
		
			mType2.setType("DT_Integer");
			parameters.add(mType2);
		
		try {
			mMethodRegister.registerService("startGestureSettingActivityForResultLandByFragment", parameters);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Signature is Activity, int, int: the second entry is the verify type, not a boolean flag.
	 */
	private void reg_startVerifyActivityForResult() {
		List<TypedValue> parameters = new ArrayList<TypedValue>();
		TypedValue mType0 = new TypedValue();
		
			mType0.setType("DT_Object");
			mType0.setClassName("android.app.Activity");
			parameters.add(mType0);
		TypedValue mType1 = new TypedValue();
		
			// Verify type, read at index 1 by invoke_startVerifyActivityForResult.
			mType1.setType("DT_Integer");
			parameters.add(mType1);
		TypedValue mType2 = new TypedValue();
		
			mType2.setType("DT_Integer");
			parameters.add(mType2);
		
		try {
			mMethodRegister.registerService("startVerifyActivityForResult", parameters);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fragment, int, int, mirroring the Activity verify registration.
	 */
	private void reg_startVerifyActivityForResultByFragment() {
		List<TypedValue> parameters = new ArrayList<TypedValue>();
		TypedValue mType0 = new TypedValue();
		
			mType0.setType("DT_Object");
			mType0.setClassName("android.support.v4.app.Fragment");
			parameters.add(mType0);
		TypedValue mType1 = new TypedValue();
		
			mType1.setType("DT_Integer");
			parameters.add(mType1);
		TypedValue mType2 = new TypedValue();
		
			mType2.setType("DT_Integer");
			parameters.add(mType2);
		
		try {
			mMethodRegister.registerService("startVerifyActivityForResultByFragment", parameters);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Activity, int, int, the same as the portrait verify registration under a different name.
	 */
	private void reg_startVerifyActivityForResultLand() {
		List<TypedValue> parameters = new ArrayList<TypedValue>();
		TypedValue mType0 = new TypedValue();
		
			mType0.setType("DT_Object");
			mType0.setClassName("android.app.Activity");
			parameters.add(mType0);
		TypedValue mType1 = new TypedValue();
		
			mType1.setType("DT_Integer");
			parameters.add(mType1);
		TypedValue mType2 = new TypedValue();
		
			mType2.setType("DT_Integer");
			parameters.add(mType2);
		
		try {
			mMethodRegister.registerService("startVerifyActivityForResultLand", parameters);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fragment, int, int; the last of the twelve registrations that injectMethod runs.
	 */
	private void reg_startVerifyActivityForResultLandByFragment() {
		List<TypedValue> parameters = new ArrayList<TypedValue>();
		TypedValue mType0 = new TypedValue();
		
			mType0.setType("DT_Object");
			mType0.setClassName("android.support.v4.app.Fragment");
			parameters.add(mType0);
		TypedValue mType1 = new TypedValue();
		
			mType1.setType("DT_Integer");
			parameters.add(mType1);
		TypedValue mType2 = new TypedValue();
		
			mType2.setType("DT_Integer");
			parameters.add(mType2);
		
		try {
			mMethodRegister.registerService("startVerifyActivityForResultLandByFragment", parameters);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * Routes by exact, case-sensitive name match; a name matching none of the twelve returns null
	 * instead of a response, and a null name throws NullPointerException from equals.
	 */
	@Override
	public BusResponse invokeMehtod(String paramString,
			List<TypedValue> parameters) {
		
			if (paramString.equals("getGesturePswd")) {
				return invoke_getGesturePswd(parameters);
			}
			if (paramString.equals("setGesturePswd")) {
				return invoke_setGesturePswd(parameters);
			}
			if (paramString.equals("closeGestureLock")) {
				return invoke_closeGestureLock(parameters);
			}
			if (paramString.equals("isGestureLockOpen")) {
				return invoke_isGestureLockOpen(parameters);
			}
			if (paramString.equals("startGestureSettingActivityForResult")) {
				return invoke_startGestureSettingActivityForResult(parameters);
			}
			if (paramString.equals("startGestureSettingActivityForResultByFragment")) {
				return invoke_startGestureSettingActivityForResultByFragment(parameters);
			}
			if (paramString.equals("startGestureSettingActivityForResultLand")) {
				return invoke_startGestureSettingActivityForResultLand(parameters);
			}
			if (paramString.equals("startGestureSettingActivityForResultLandByFragment")) {
				return invoke_startGestureSettingActivityForResultLandByFragment(parameters);
			}
			if (paramString.equals("startVerifyActivityForResult")) {
				return invoke_startVerifyActivityForResult(parameters);
			}
			if (paramString.equals("startVerifyActivityForResultLand")) {
				return invoke_startVerifyActivityForResultLand(parameters);
			}
			if (paramString.equals("startVerifyActivityForResultByFragment")) {
				return invoke_startVerifyActivityForResultByFragment(parameters);
			}
			if (paramString.equals("startVerifyActivityForResultLandByFragment")) {
				return invoke_startVerifyActivityForResultLandByFragment(parameters);
			}
		return null;

	}

	
	/**
	 * Routes exactly as invokeMehtod does, with no extra handling in this class; any exception
	 * from an adapter, such as a failed cast, propagates from either entry point.
	 */
	@Override
	public BusResponse invokeMethodThrwExp(String paramString,
			List<TypedValue> parameters) {
		
			if (paramString.equals("getGesturePswd")) {
				return invoke_getGesturePswd(parameters);
			}
			if (paramString.equals("setGesturePswd")) {
				return invoke_setGesturePswd(parameters);
			}
			if (paramString.equals("closeGestureLock")) {
				return invoke_closeGestureLock(parameters);
			}
			if (paramString.equals("isGestureLockOpen")) {
				return invoke_isGestureLockOpen(parameters);
			}
			if (paramString.equals("startGestureSettingActivityForResult")) {
				return invoke_startGestureSettingActivityForResult(parameters);
			}
			if (paramString.equals("startGestureSettingActivityForResultByFragment")) {
				return invoke_startGestureSettingActivityForResultByFragment(parameters);
			}
			if (paramString.equals("startGestureSettingActivityForResultLand")) {
				return invoke_startGestureSettingActivityForResultLand(parameters);
			}
			if (paramString.equals("startGestureSettingActivityForResultLandByFragment")) {
				return invoke_startGestureSettingActivityForResultLandByFragment(parameters);
			}
			if (paramString.equals("startVerifyActivityForResult")) {
				return invoke_startVerifyActivityForResult(parameters);
			}
			if (paramString.equals("startVerifyActivityForResultLand")) {
				return invoke_startVerifyActivityForResultLand(parameters);
			}
			if (paramString.equals("startVerifyActivityForResultByFragment")) {
				return invoke_startVerifyActivityForResultByFragment(parameters);
			}
			if (paramString.equals("startVerifyActivityForResultLandByFragment")) {
				return invoke_startVerifyActivityForResultLandByFragment(parameters);
			}
		return null;

	}

	/**
	 * Reads no arguments and sets no result, only the status code.
	 */
	public BusResponse invoke_closeGestureLock(List<TypedValue> parameters) {
		BusResponse response = new BusResponse();
		
		
		mMtdProvider.closeGestureLock();
		
		
		// Set only after the proxy call returns, so a response with code 200 means the call did
		// not throw.
		response.setCode(200);
		return response;
	}

	/**
	 * Wraps the proxy's String in a DT_Object TypedValue. The proxy returns an empty string when
	 * the key prefix cannot be built, so that case looks the same as an unset pattern.
	 */
	public BusResponse invoke_getGesturePswd(List<TypedValue> parameters) {
		BusResponse response = new BusResponse();
		TypedValue result = new TypedValue();
		
		String myReturn = null;
		myReturn = mMtdProvider.getGesturePswd();
	    result.setType("DT_Object");
	    result.setClassName("java.lang.String");
		result.setValue(myReturn);
		response.setResult(result);
		
		response.setCode(200);
		return response;
	}

	public BusResponse invoke_isGestureLockOpen(List<TypedValue> parameters) {
		BusResponse response = new BusResponse();
		TypedValue result = new TypedValue();
		
		boolean myReturn = false;
		myReturn = mMtdProvider.isGestureLockOpen();
	    // Only the DT_Boolean tag and the value are set; no class name is needed for a primitive
	    // result.
	    result.setType("DT_Boolean");
		result.setValue(myReturn);
		response.setResult(result);
		
		response.setCode(200);
		return response;
	}

	/**
	 * Expects at least one parameter: an empty list throws IndexOutOfBoundsException from get(0),
	 * and a non-String value throws ClassCastException.
	 */
	public BusResponse invoke_setGesturePswd(List<TypedValue> parameters) {
		BusResponse response = new BusResponse();
		
		java.lang.String xpswd_0 = (java.lang.String) parameters.get(0).getValue();
		
		mMtdProvider.setGesturePswd(xpswd_0);
		
		
		response.setCode(200);
		return response;
	}

	/**
	 * Reads three positional arguments. A null Boolean or Integer at index 1 or 2 throws
	 * NullPointerException when unboxed, before the proxy is called.
	 */
	public BusResponse invoke_startGestureSettingActivityForResult(List<TypedValue> parameters) {
		BusResponse response = new BusResponse();
		
		android.app.Activity xactivity_0 = (android.app.Activity) parameters.get(0).getValue();
		
		// Cast to Boolean, then unboxed into the primitive the proxy method takes.
		boolean xisShowSkipTitle_1 = (java.lang.Boolean) parameters.get(1).getValue();
		
		int xrequestCode_2 = (java.lang.Integer) parameters.get(2).getValue();
		
		mMtdProvider.startGestureSettingActivityForResult(xactivity_0, xisShowSkipTitle_1, xrequestCode_2);
		
		
		response.setCode(200);
		return response;
	}

	/**
	 * Same unpacking as the Activity variant, with a support-library Fragment at index 0.
	 */
	public BusResponse invoke_startGestureSettingActivityForResultByFragment(List<TypedValue> parameters) {
		BusResponse response = new BusResponse();
		
		android.support.v4.app.Fragment xfragment_0 = (android.support.v4.app.Fragment) parameters.get(0).getValue();
		
		boolean xisShowSkipTitle_1 = (java.lang.Boolean) parameters.get(1).getValue();
		
		int xrequestCode_2 = (java.lang.Integer) parameters.get(2).getValue();
		
		mMtdProvider.startGestureSettingActivityForResultByFragment(xfragment_0, xisShowSkipTitle_1, xrequestCode_2);
		
		
		response.setCode(200);
		return response;
	}

	/**
	 * Same unpacking as the portrait variant; the proxy method is what adds the landscape extra.
	 */
	public BusResponse invoke_startGestureSettingActivityForResultLand(List<TypedValue> parameters) {
		BusResponse response = new BusResponse();
		
		android.app.Activity xactivity_0 = (android.app.Activity) parameters.get(0).getValue();
		
		boolean xisShowSkipTitle_1 = (java.lang.Boolean) parameters.get(1).getValue();
		
		int xrequestCode_2 = (java.lang.Integer) parameters.get(2).getValue();
		
		mMtdProvider.startGestureSettingActivityForResultLand(xactivity_0, xisShowSkipTitle_1, xrequestCode_2);
		
		
		response.setCode(200);
		return response;
	}

	/**
	 * Fragment, Boolean and Integer at indexes 0 to 2, as registered.
	 */
	public BusResponse invoke_startGestureSettingActivityForResultLandByFragment(List<TypedValue> parameters) {
		BusResponse response = new BusResponse();
		
		android.support.v4.app.Fragment xfragment_0 = (android.support.v4.app.Fragment) parameters.get(0).getValue();
		
		boolean xisShowSkipTitle_1 = (java.lang.Boolean) parameters.get(1).getValue();
		
		int xrequestCode_2 = (java.lang.Integer) parameters.get(2).getValue();
		
		mMtdProvider.startGestureSettingActivityForResultLandByFragment(xfragment_0, xisShowSkipTitle_1, xrequestCode_2);
		
		
		response.setCode(200);
		return response;
	}

	/**
	 * The Integer at index 1 is the verify type, passed unchanged to the proxy together with the
	 * request code at index 2.
	 */
	public BusResponse invoke_startVerifyActivityForResult(List<TypedValue> parameters) {
		BusResponse response = new BusResponse();
		
		android.app.Activity xactivity_0 = (android.app.Activity) parameters.get(0).getValue();
		
		int xverifyType_1 = (java.lang.Integer) parameters.get(1).getValue();
		
		int xrequestCode_2 = (java.lang.Integer) parameters.get(2).getValue();
		
		mMtdProvider.startVerifyActivityForResult(xactivity_0, xverifyType_1, xrequestCode_2);
		
		
		response.setCode(200);
		return response;
	}

	/**
	 * Fragment at index 0, then two Integers unboxed the same way as the Activity variant.
	 */
	public BusResponse invoke_startVerifyActivityForResultByFragment(List<TypedValue> parameters) {
		BusResponse response = new BusResponse();
		
		android.support.v4.app.Fragment xfragment_0 = (android.support.v4.app.Fragment) parameters.get(0).getValue();
		
		int xverifyType_1 = (java.lang.Integer) parameters.get(1).getValue();
		
		int xrequestCode_2 = (java.lang.Integer) parameters.get(2).getValue();
		
		mMtdProvider.startVerifyActivityForResultByFragment(xfragment_0, xverifyType_1, xrequestCode_2);
		
		
		response.setCode(200);
		return response;
	}

	/**
	 * Activity, verify type and request code, unpacked as in the portrait verify adapter.
	 */
	public BusResponse invoke_startVerifyActivityForResultLand(List<TypedValue> parameters) {
		BusResponse response = new BusResponse();
		
		android.app.Activity xactivity_0 = (android.app.Activity) parameters.get(0).getValue();
		
		int xverifyType_1 = (java.lang.Integer) parameters.get(1).getValue();
		
		int xrequestCode_2 = (java.lang.Integer) parameters.get(2).getValue();
		
		mMtdProvider.startVerifyActivityForResultLand(xactivity_0, xverifyType_1, xrequestCode_2);
		
		
		response.setCode(200);
		return response;
	}

	/**
	 * Fragment, verify type and request code; a wrong type at any index throws ClassCastException.
	 */
	public BusResponse invoke_startVerifyActivityForResultLandByFragment(List<TypedValue> parameters) {
		BusResponse response = new BusResponse();
		
		android.support.v4.app.Fragment xfragment_0 = (android.support.v4.app.Fragment) parameters.get(0).getValue();
		
		int xverifyType_1 = (java.lang.Integer) parameters.get(1).getValue();
		
		int xrequestCode_2 = (java.lang.Integer) parameters.get(2).getValue();
		
		mMtdProvider.startVerifyActivityForResultLandByFragment(xfragment_0, xverifyType_1, xrequestCode_2);
		
		
		response.setCode(200);
		return response;
	}

	
	/**
	 * Called once before any dispatch. It stores the registrar and provider, then registers all
	 * twelve methods; registration order does not affect routing, which depends only on the name
	 * checks above.
	 */
	@Override
	public void injectMethod(VerifyComponentProxy mtdProvider,
			ServiceRegistrar registrar) {
		// Both fields are assigned before the reg_ calls because each reg_ method reads
		// mMethodRegister.
		this.mMethodRegister = registrar;
		this.mMtdProvider = mtdProvider;		
		reg_getGesturePswd();
		reg_setGesturePswd();
		reg_closeGestureLock();
		reg_isGestureLockOpen();
		reg_startGestureSettingActivityForResult();
		reg_startGestureSettingActivityForResultByFragment();
		reg_startGestureSettingActivityForResultLand();
		reg_startGestureSettingActivityForResultLandByFragment();
		reg_startVerifyActivityForResult();
		reg_startVerifyActivityForResultLand();
		reg_startVerifyActivityForResultByFragment();
		reg_startVerifyActivityForResultLandByFragment();
	}
}
