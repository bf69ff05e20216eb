/*
 * Exposes the public methods of PlayModuleProxy over a service bus by name. injectMethod stores
 * the proxy and a ServiceRegistrar. It then calls one reg_ method per service, and each sends the
 * registrar a method name plus an ordered list of TypedValue type descriptors. When a call
 * arrives, invokeMehtod or invokeMethodThrwExp matches the name against the same set of strings
 * and hands the argument list to the paired invoke_ method. That method reads values by position,
 * casts them to the proxy's parameter types, calls the proxy and wraps any return value in a
 * BusResponse with code 200. injectMethod must run before any invoke_ call, because both fields
 * start null.
 */
package com.android.dahua.dhplaymodule.servicebus;

import app.servicebus.inject.ServiceInjector;

import com.talberel.servicebus.BusResponse;
import com.talberel.servicebus.TypedValue;
import com.talberel.servicebus.client.ServiceRegistrar;

import java.util.ArrayList;
import java.util.List;

/**
 * Bridges bus calls to PlayModuleProxy. The name string used in each reg_ method must match the
 * one tested in both dispatch chains. The descriptor order in each reg_ method must also match the
 * get(i) indices in its paired invoke_ method, since nothing here checks either.
 */
public class PlayModuleProxy$$SrvInject implements ServiceInjector<PlayModuleProxy> {

	/**
	 * Target proxy whose methods every invoke_ method calls; it is null until injectMethod runs,
	 * so an earlier invoke_ call throws NullPointerException.
	 */
	private PlayModuleProxy mMtdProvider;
	/**
	 * Registrar that receives each method signature; only the reg_ methods read it, and
	 * injectMethod runs them after setting this field.
	 */
	private ServiceRegistrar mMethodRegister;

	/**
	 * Maps a service name to its invoke_ method by exact, case-sensitive String.equals. A null
	 * methodName throws NullPointerException at the first comparison. Argument errors inside the
	 * invoke_ methods propagate as exceptions, because nothing here catches them.
	 */
	@Override
	public BusResponse invokeMehtod(String methodName, List<TypedValue> paramTypes) {
		// The 24 names are distinct and compared with equals, not by prefix, so
		// "startPlayOnlineActivity" never matches "startPlayOnlineActivityAlone"; the test order
		// only changes how many comparisons run.
		if (methodName.equals("startPlayOnlineActivityAlone")) {
			return invoke_startPlayOnlineActivityAlone(paramTypes);
		} else if (methodName.equals("startPlayOnlineActivityAloneWithType")) {
			return invoke_startPlayOnlineActivityAloneWithType(paramTypes);
		} else if (methodName.equals("startPlayBackActivityAlone")) {
			return invoke_startPlayBackActivityAlone(paramTypes);
		} else if (methodName.equals("startPlayOnlineActivityAloneWindowChange")) {
			return invoke_startPlayOnlineActivityAloneWindowChange(paramTypes);
		} else if (methodName.equals("startPlayOnlineActivity")) {
			return invoke_startPlayOnlineActivity(paramTypes);
		} else if (methodName.equals("startPlayOnlineActivityFromVideoShare")) {
			return invoke_startPlayOnlineActivityFromVideoShare(paramTypes);
		} else if (methodName.equals("startPlayOnlineActivityWithType")) {
			return invoke_startPlayOnlineActivityWithType(paramTypes);
		} else if (methodName.equals("startPlayOnlineActivityWindowChange")) {
			return invoke_startPlayOnlineActivityWindowChange(paramTypes);
		} else if (methodName.equals("startPlayBackActivityByChannel")) {
			return invoke_startPlayBackActivityByChannel(paramTypes);
		} else if (methodName.equals("startPadPlayBackActivityByChannel")) {
			return invoke_startPadPlayBackActivityByChannel(paramTypes);
		} else if (methodName.equals("startPlayBackActivityByChannelWithTime")) {
			return invoke_startPlayBackActivityByChannelWithTime(paramTypes);
		} else if (methodName.equals("startPlayBackActivityByRecord")) {
			return invoke_startPlayBackActivityByRecord(paramTypes);
		} else if (methodName.equals("startLocalPlayBackActivityForResult")) {
			return invoke_startLocalPlayBackActivityForResult(paramTypes);
		} else if (methodName.equals("startPadPlayBackActivityByRecord")) {
			return invoke_startPadPlayBackActivityByRecord(paramTypes);
		} else if (methodName.equals("getPlayOnlineFragment")) {
			return invoke_getPlayOnlineFragment(paramTypes);
		} else if (methodName.equals("getPlayBackFragment")) {
			return invoke_getPlayBackFragment(paramTypes);
		} else if (methodName.equals("getPadPreviewFragment")) {
			return invoke_getPadPreviewFragment(paramTypes);
		} else if (methodName.equals("getPadPlayBackFragment")) {
			return invoke_getPadPlayBackFragment(paramTypes);
		} else if (methodName.equals("startPadPlayOnlineActivityAlone")) {
			return invoke_startPadPlayOnlineActivityAlone(paramTypes);
		} else if (methodName.equals("startPadPlayBackActivityAlone")) {
			return invoke_startPadPlayBackActivityAlone(paramTypes);
		} else if (methodName.equals("startPadPlayOnlineActivity")) {
			return invoke_startPadPlayOnlineActivity(paramTypes);
		} else if (methodName.equals("startPadPlayBackActivity")) {
			return invoke_startPadPlayBackActivity(paramTypes);
		} else if (methodName.equals("getPlaybackModuleKey")) {
			return invoke_getPlaybackModuleKey(paramTypes);
		} else if (methodName.equals("startLocalPlayBackActivity")) {
			return invoke_startLocalPlayBackActivity(paramTypes);
		} 
		// An unmatched name, such as a registered name in different letter case, yields null
		// instead of a BusResponse, so callers must handle a null result.
		return null;		
	 }
	 
	/**
	 * Uses exactly the same name-to-method table as invokeMehtod, so any service added or renamed
	 * has to be changed in both chains.
	 */
	@Override
	public BusResponse invokeMethodThrwExp(String methodName, List<TypedValue> paramTypes) {
		if (methodName.equals("startPlayOnlineActivityAlone")) {
			return invoke_startPlayOnlineActivityAlone(paramTypes);
		} else if (methodName.equals("startPlayOnlineActivityAloneWithType")) {
			return invoke_startPlayOnlineActivityAloneWithType(paramTypes);
		} else if (methodName.equals("startPlayBackActivityAlone")) {
			return invoke_startPlayBackActivityAlone(paramTypes);
		} else if (methodName.equals("startPlayOnlineActivityAloneWindowChange")) {
			return invoke_startPlayOnlineActivityAloneWindowChange(paramTypes);
		} else if (methodName.equals("startPlayOnlineActivity")) {
			return invoke_startPlayOnlineActivity(paramTypes);
		} else if (methodName.equals("startPlayOnlineActivityFromVideoShare")) {
			return invoke_startPlayOnlineActivityFromVideoShare(paramTypes);
		} else if (methodName.equals("startPlayOnlineActivityWithType")) {
			return invoke_startPlayOnlineActivityWithType(paramTypes);
		} else if (methodName.equals("startPlayOnlineActivityWindowChange")) {
			return invoke_startPlayOnlineActivityWindowChange(paramTypes);
		} else if (methodName.equals("startPlayBackActivityByChannel")) {
			return invoke_startPlayBackActivityByChannel(paramTypes);
		} else if (methodName.equals("startPadPlayBackActivityByChannel")) {
			return invoke_startPadPlayBackActivityByChannel(paramTypes);
		} else if (methodName.equals("startPlayBackActivityByChannelWithTime")) {
			return invoke_startPlayBackActivityByChannelWithTime(paramTypes);
		} else if (methodName.equals("startPlayBackActivityByRecord")) {
			return invoke_startPlayBackActivityByRecord(paramTypes);
		} else if (methodName.equals("startLocalPlayBackActivityForResult")) {
			return invoke_startLocalPlayBackActivityForResult(paramTypes);
		} else if (methodName.equals("startPadPlayBackActivityByRecord")) {
			return invoke_startPadPlayBackActivityByRecord(paramTypes);
		} else if (methodName.equals("getPlayOnlineFragment")) {
			return invoke_getPlayOnlineFragment(paramTypes);
		} else if (methodName.equals("getPlayBackFragment")) {
			return invoke_getPlayBackFragment(paramTypes);
		} else if (methodName.equals("getPadPreviewFragment")) {
			return invoke_getPadPreviewFragment(paramTypes);
		} else if (methodName.equals("getPadPlayBackFragment")) {
			return invoke_getPadPlayBackFragment(paramTypes);
		} else if (methodName.equals("startPadPlayOnlineActivityAlone")) {
			return invoke_startPadPlayOnlineActivityAlone(paramTypes);
		} else if (methodName.equals("startPadPlayBackActivityAlone")) {
			return invoke_startPadPlayBackActivityAlone(paramTypes);
		} else if (methodName.equals("startPadPlayOnlineActivity")) {
			return invoke_startPadPlayOnlineActivity(paramTypes);
		} else if (methodName.equals("startPadPlayBackActivity")) {
			return invoke_startPadPlayBackActivity(paramTypes);
		} else if (methodName.equals("getPlaybackModuleKey")) {
			return invoke_getPlaybackModuleKey(paramTypes);
		} else if (methodName.equals("startLocalPlayBackActivity")) {
			return invoke_startLocalPlayBackActivity(paramTypes);
		} 
		// Unknown names return null here as well; no exception is raised for them.
		return null;		
	}
	
	/**
	 * Registers a one-argument signature: a single DT_Object descriptor naming
	 * android.content.Context, matching get(0) in invoke_startPlayOnlineActivityAlone.
	 */
	private void reg_startPlayOnlineActivityAlone(){
		ArrayList<TypedValue> paramTypes = new ArrayList<TypedValue>();
			TypedValue paramType1 = new TypedValue();
			paramType1.setType("DT_Object");
			paramType1.setClassName("android.content.Context");
		paramTypes.add(paramType1);
		
		// A failure from registerService is printed and swallowed, so injectMethod goes on to
		// register the remaining services and this name simply stays unregistered.
		try {
			mMethodRegister.registerService("startPlayOnlineActivityAlone", paramTypes);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Calls the proxy with the Context at index 0; the list must hold at least one element, or
	 * get(0) throws IndexOutOfBoundsException.
	 */
	public BusResponse invoke_startPlayOnlineActivityAlone(List<TypedValue> paramTypes) {
		BusResponse response = new BusResponse();
		// The cast checks the runtime type: a value that is not a Context throws
		// ClassCastException, while a null value passes the cast and reaches the proxy.
		mMtdProvider.startPlayOnlineActivityAlone((android.content.Context) paramTypes.get(0).getValue());
		// Code 200 is set only after the proxy call returns; if the proxy throws, no response is
		// returned and the exception reaches the dispatch caller.
		response.setCode(200);
		return response;
	}
	
	/**
	 * Two descriptors in order, Context then DT_Integer; the integer descriptor carries no class
	 * name, unlike the object descriptors.
	 */
	private void reg_startPlayOnlineActivityAloneWithType(){
		ArrayList<TypedValue> paramTypes = new ArrayList<TypedValue>();
			TypedValue paramType1 = new TypedValue();
			paramType1.setType("DT_Object");
			paramType1.setClassName("android.content.Context");
		paramTypes.add(paramType1);
			TypedValue paramType2 = new TypedValue();
			paramType2.setType("DT_Integer");
		paramTypes.add(paramType2);
		
		try {
			mMethodRegister.registerService("startPlayOnlineActivityAloneWithType", paramTypes);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public BusResponse invoke_startPlayOnlineActivityAloneWithType(List<TypedValue> paramTypes) {
		BusResponse response = new BusResponse();
		// The Integer at index 1 is unboxed to the proxy's int parameter, so a null there throws
		// NullPointerException before the proxy runs.
		mMtdProvider.startPlayOnlineActivityAloneWithType((android.content.Context) paramTypes.get(0).getValue(), (Integer) paramTypes.get(1).getValue());
		response.setCode(200);
		return response;
	}
	
	/**
	 * Same single-Context signature as reg_startPlayOnlineActivityAlone, registered under its own
	 * name.
	 */
	private void reg_startPlayBackActivityAlone(){
		ArrayList<TypedValue> paramTypes = new ArrayList<TypedValue>();
			TypedValue paramType1 = new TypedValue();
			paramType1.setType("DT_Object");
			paramType1.setClassName("android.content.Context");
		paramTypes.add(paramType1);
		
		try {
			mMethodRegister.registerService("startPlayBackActivityAlone", paramTypes);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Passes index 0 as the Context; the response holds no result, only code 200.
	 */
	public BusResponse invoke_startPlayBackActivityAlone(List<TypedValue> paramTypes) {
		BusResponse response = new BusResponse();
		mMtdProvider.startPlayBackActivityAlone((android.content.Context) paramTypes.get(0).getValue());
		response.setCode(200);
		return response;
	}
	
	/**
	 * Four descriptors: Context, two DT_Boolean values and one DT_Integer, in the order the proxy
	 * method declares them.
	 */
	private void reg_startPlayOnlineActivityAloneWindowChange(){
		ArrayList<TypedValue> paramTypes = new ArrayList<TypedValue>();
			TypedValue paramType1 = new TypedValue();
			paramType1.setType("DT_Object");
			paramType1.setClassName("android.content.Context");
		paramTypes.add(paramType1);
			TypedValue paramType2 = new TypedValue();
			paramType2.setType("DT_Boolean");
		paramTypes.add(paramType2);
			TypedValue paramType3 = new TypedValue();
			paramType3.setType("DT_Boolean");
		paramTypes.add(paramType3);
			TypedValue paramType4 = new TypedValue();
			paramType4.setType("DT_Integer");
		paramTypes.add(paramType4);
		
		try {
			mMethodRegister.registerService("startPlayOnlineActivityAloneWindowChange", paramTypes);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public BusResponse invoke_startPlayOnlineActivityAloneWindowChange(List<TypedValue> paramTypes) {
		BusResponse response = new BusResponse();
		// Indices 1 and 2 are both Boolean, so a caller that swaps them goes undetected. Each
		// value is unboxed, so a null at index 1, 2 or 3 throws NullPointerException. For example,
		// [ctx, true, false, 4] calls the proxy with selectChannelEnable true, windowChangeEnable
		// false and windowCount 4.
		mMtdProvider.startPlayOnlineActivityAloneWindowChange((android.content.Context) paramTypes.get(0).getValue(), (Boolean) paramTypes.get(1).getValue(), (Boolean) paramTypes.get(2).getValue(), (Integer) paramTypes.get(3).getValue());
		response.setCode(200);
		return response;
	}
	
	/**
	 * Registers Context plus a channel list; the list descriptor is DT_Object with the generic
	 * type written out in its class name string.
	 */
	private void reg_startPlayOnlineActivity(){
		ArrayList<TypedValue> paramTypes = new ArrayList<TypedValue>();
			TypedValue paramType1 = new TypedValue();
			paramType1.setType("DT_Object");
			paramType1.setClassName("android.content.Context");
		paramTypes.add(paramType1);
			TypedValue paramType2 = new TypedValue();
			paramType2.setType("DT_Object");
			// The class name includes the type argument as plain text; here it is only a label
			// passed to registerService, not a Class lookup.
			paramType2.setClassName("java.util.List<com.android.business.entity.ChannelInfo>");
		paramTypes.add(paramType2);
		
		try {
			mMethodRegister.registerService("startPlayOnlineActivity", paramTypes);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public BusResponse invoke_startPlayOnlineActivity(List<TypedValue> paramTypes) {
		BusResponse response = new BusResponse();
		// The List cast is unchecked: only the List type is tested at runtime, so elements that
		// are not ChannelInfo are not caught here.
		mMtdProvider.startPlayOnlineActivity((android.content.Context) paramTypes.get(0).getValue(), (java.util.List<com.android.business.entity.ChannelInfo>) paramTypes.get(1).getValue());
		response.setCode(200);
		return response;
	}
	
	/**
	 * Same Context-and-channel-list signature as reg_startPlayOnlineActivity, under a separate
	 * name.
	 */
	private void reg_startPlayOnlineActivityFromVideoShare(){
		ArrayList<TypedValue> paramTypes = new ArrayList<TypedValue>();
			TypedValue paramType1 = new TypedValue();
			paramType1.setType("DT_Object");
			paramType1.setClassName("android.content.Context");
		paramTypes.add(paramType1);
			TypedValue paramType2 = new TypedValue();
			paramType2.setType("DT_Object");
			paramType2.setClassName("java.util.List<com.android.business.entity.ChannelInfo>");
		paramTypes.add(paramType2);
		
		try {
			mMethodRegister.registerService("startPlayOnlineActivityFromVideoShare", paramTypes);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public BusResponse invoke_startPlayOnlineActivityFromVideoShare(List<TypedValue> paramTypes) {
		BusResponse response = new BusResponse();
		// Forwards both values unchanged; the video-share flag is added by the proxy, not taken
		// from the bus arguments.
		mMtdProvider.startPlayOnlineActivityFromVideoShare((android.content.Context) paramTypes.get(0).getValue(), (java.util.List<com.android.business.entity.ChannelInfo>) paramTypes.get(1).getValue());
		response.setCode(200);
		return response;
	}
	
	/**
	 * Three descriptors: Context, channel list, then DT_Integer.
	 */
	private void reg_startPlayOnlineActivityWithType(){
		ArrayList<TypedValue> paramTypes = new ArrayList<TypedValue>();
			TypedValue paramType1 = new TypedValue();
			paramType1.setType("DT_Object");
			paramType1.setClassName("android.content.Context");
		paramTypes.add(paramType1);
			TypedValue paramType2 = new TypedValue();
			paramType2.setType("DT_Object");
			paramType2.setClassName("java.util.List<com.android.business.entity.ChannelInfo>");
		paramTypes.add(paramType2);
			TypedValue paramType3 = new TypedValue();
			paramType3.setType("DT_Integer");
		paramTypes.add(paramType3);
		
		try {
			mMethodRegister.registerService("startPlayOnlineActivityWithType", paramTypes);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public BusResponse invoke_startPlayOnlineActivityWithType(List<TypedValue> paramTypes) {
		BusResponse response = new BusResponse();
		// Index 2 is unboxed to int, so a null at that position throws NullPointerException.
		mMtdProvider.startPlayOnlineActivityWithType((android.content.Context) paramTypes.get(0).getValue(), (java.util.List<com.android.business.entity.ChannelInfo>) paramTypes.get(1).getValue(), (Integer) paramTypes.get(2).getValue());
		response.setCode(200);
		return response;
	}
	
	/**
	 * Five descriptors, tied with reg_startPlayBackActivityByChannelWithTime for the longest
	 * signature here: Context, channel list, two DT_Boolean and one DT_Integer.
	 */
	private void reg_startPlayOnlineActivityWindowChange(){
		ArrayList<TypedValue> paramTypes = new ArrayList<TypedValue>();
			TypedValue paramType1 = new TypedValue();
			paramType1.setType("DT_Object");
			paramType1.setClassName("android.content.Context");
		paramTypes.add(paramType1);
			TypedValue paramType2 = new TypedValue();
			paramType2.setType("DT_Object");
			paramType2.setClassName("java.util.List<com.android.business.entity.ChannelInfo>");
		paramTypes.add(paramType2);
			TypedValue paramType3 = new TypedValue();
			paramType3.setType("DT_Boolean");
		paramTypes.add(paramType3);
			TypedValue paramType4 = new TypedValue();
			paramType4.setType("DT_Boolean");
		paramTypes.add(paramType4);
			TypedValue paramType5 = new TypedValue();
			paramType5.setType("DT_Integer");
		paramTypes.add(paramType5);
		
		try {
			mMethodRegister.registerService("startPlayOnlineActivityWindowChange", paramTypes);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public BusResponse invoke_startPlayOnlineActivityWindowChange(List<TypedValue> paramTypes) {
		BusResponse response = new BusResponse();
		// Reads indices 0 through 4, so a list shorter than five elements throws
		// IndexOutOfBoundsException; elements past index 4 are ignored.
		mMtdProvider.startPlayOnlineActivityWindowChange((android.content.Context) paramTypes.get(0).getValue(), (java.util.List<com.android.business.entity.ChannelInfo>) paramTypes.get(1).getValue(), (Boolean) paramTypes.get(2).getValue(), (Boolean) paramTypes.get(3).getValue(), (Integer) paramTypes.get(4).getValue());
		response.setCode(200);
		return response;
	}
	
	/**
	 * Context plus channel list for the non-Pad channel playback entry.
	 */
	private void reg_startPlayBackActivityByChannel(){
		ArrayList<TypedValue> paramTypes = new ArrayList<TypedValue>();
			TypedValue paramType1 = new TypedValue();
			paramType1.setType("DT_Object");
			paramType1.setClassName("android.content.Context");
		paramTypes.add(paramType1);
			TypedValue paramType2 = new TypedValue();
			paramType2.setType("DT_Object");
			paramType2.setClassName("java.util.List<com.android.business.entity.ChannelInfo>");
		paramTypes.add(paramType2);
		
		try {
			mMethodRegister.registerService("startPlayBackActivityByChannel", paramTypes);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public BusResponse invoke_startPlayBackActivityByChannel(List<TypedValue> paramTypes) {
		BusResponse response = new BusResponse();
		// Passes the list as received, including null; the proxy then skips that extra.
		mMtdProvider.startPlayBackActivityByChannel((android.content.Context) paramTypes.get(0).getValue(), (java.util.List<com.android.business.entity.ChannelInfo>) paramTypes.get(1).getValue());
		response.setCode(200);
		return response;
	}
	
	/**
	 * Same descriptors as reg_startPlayBackActivityByChannel; only the registered name differs.
	 */
	private void reg_startPadPlayBackActivityByChannel(){
		ArrayList<TypedValue> paramTypes = new ArrayList<TypedValue>();
			TypedValue paramType1 = new TypedValue();
			paramType1.setType("DT_Object");
			paramType1.setClassName("android.content.Context");
		paramTypes.add(paramType1);
			TypedValue paramType2 = new TypedValue();
			paramType2.setType("DT_Object");
			paramType2.setClassName("java.util.List<com.android.business.entity.ChannelInfo>");
		paramTypes.add(paramType2);
		
		try {
			mMethodRegister.registerService("startPadPlayBackActivityByChannel", paramTypes);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public BusResponse invoke_startPadPlayBackActivityByChannel(List<TypedValue> paramTypes) {
		BusResponse response = new BusResponse();
		// Routes to the Pad variant of channel playback with the same two arguments.
		mMtdProvider.startPadPlayBackActivityByChannel((android.content.Context) paramTypes.get(0).getValue(), (java.util.List<com.android.business.entity.ChannelInfo>) paramTypes.get(1).getValue());
		response.setCode(200);
		return response;
	}
	
	/**
	 * Descriptor order is Context, channel list, DT_Long, DT_Long, DT_Boolean; the two longs are
	 * told apart only by position.
	 */
	private void reg_startPlayBackActivityByChannelWithTime(){
		ArrayList<TypedValue> paramTypes = new ArrayList<TypedValue>();
			TypedValue paramType1 = new TypedValue();
			paramType1.setType("DT_Object");
			paramType1.setClassName("android.content.Context");
		paramTypes.add(paramType1);
			TypedValue paramType2 = new TypedValue();
			paramType2.setType("DT_Object");
			paramType2.setClassName("java.util.List<com.android.business.entity.ChannelInfo>");
		paramTypes.add(paramType2);
			TypedValue paramType3 = new TypedValue();
			paramType3.setType("DT_Long");
		paramTypes.add(paramType3);
			TypedValue paramType4 = new TypedValue();
			paramType4.setType("DT_Long");
		paramTypes.add(paramType4);
			TypedValue paramType5 = new TypedValue();
			paramType5.setType("DT_Boolean");
		paramTypes.add(paramType5);
		
		try {
			mMethodRegister.registerService("startPlayBackActivityByChannelWithTime", paramTypes);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public BusResponse invoke_startPlayBackActivityByChannelWithTime(List<TypedValue> paramTypes) {
		BusResponse response = new BusResponse();
		// Index 2 becomes startTime and index 3 becomes endTime, so [ctx, list, 1000L, 500L,
		// false] is passed exactly as sent, with no ordering check. A value sent as Integer
		// instead of Long throws ClassCastException, and a null at indices 2 to 4 throws
		// NullPointerException on unboxing.
		mMtdProvider.startPlayBackActivityByChannelWithTime((android.content.Context) paramTypes.get(0).getValue(), (java.util.List<com.android.business.entity.ChannelInfo>) paramTypes.get(1).getValue(), (Long) paramTypes.get(2).getValue(), (Long) paramTypes.get(3).getValue(), (Boolean) paramTypes.get(4).getValue());
		response.setCode(200);
		return response;
	}
	
	/**
	 * Registers Context and a RecordInfo list, the record-based counterpart of the channel-list
	 * signatures.
	 */
	private void reg_startPlayBackActivityByRecord(){
		ArrayList<TypedValue> paramTypes = new ArrayList<TypedValue>();
			TypedValue paramType1 = new TypedValue();
			paramType1.setType("DT_Object");
			paramType1.setClassName("android.content.Context");
		paramTypes.add(paramType1);
			TypedValue paramType2 = new TypedValue();
			paramType2.setType("DT_Object");
			paramType2.setClassName("java.util.List<com.android.business.entity.RecordInfo>");
		paramTypes.add(paramType2);
		
		try {
			mMethodRegister.registerService("startPlayBackActivityByRecord", paramTypes);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public BusResponse invoke_startPlayBackActivityByRecord(List<TypedValue> paramTypes) {
		BusResponse response = new BusResponse();
		// Unchecked List cast, as in the channel variants; element types are not verified here.
		mMtdProvider.startPlayBackActivityByRecord((android.content.Context) paramTypes.get(0).getValue(), (java.util.List<com.android.business.entity.RecordInfo>) paramTypes.get(1).getValue());
		response.setCode(200);
		return response;
	}
	
	/**
	 * Four descriptors: Context, a support-library Fragment, a String path and a DT_Integer
	 * request code.
	 */
	private void reg_startLocalPlayBackActivityForResult(){
		ArrayList<TypedValue> paramTypes = new ArrayList<TypedValue>();
			TypedValue paramType1 = new TypedValue();
			paramType1.setType("DT_Object");
			paramType1.setClassName("android.content.Context");
		paramTypes.add(paramType1);
			TypedValue paramType2 = new TypedValue();
			paramType2.setType("DT_Object");
			paramType2.setClassName("android.support.v4.app.Fragment");
		paramTypes.add(paramType2);
			TypedValue paramType3 = new TypedValue();
			paramType3.setType("DT_Object");
			paramType3.setClassName("java.lang.String");
		paramTypes.add(paramType3);
			TypedValue paramType4 = new TypedValue();
			paramType4.setType("DT_Integer");
		paramTypes.add(paramType4);
		
		try {
			mMethodRegister.registerService("startLocalPlayBackActivityForResult", paramTypes);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public BusResponse invoke_startLocalPlayBackActivityForResult(List<TypedValue> paramTypes) {
		BusResponse response = new BusResponse();
		// A null Fragment at index 1 passes the cast and sends the proxy down its Activity branch;
		// the Integer at index 3 is unboxed and must not be null.
		mMtdProvider.startLocalPlayBackActivityForResult((android.content.Context) paramTypes.get(0).getValue(), (android.support.v4.app.Fragment) paramTypes.get(1).getValue(), (java.lang.String) paramTypes.get(2).getValue(), (Integer) paramTypes.get(3).getValue());
		response.setCode(200);
		return response;
	}
	
	/**
	 * Pad counterpart of reg_startPlayBackActivityByRecord, with the same two descriptors.
	 */
	private void reg_startPadPlayBackActivityByRecord(){
		ArrayList<TypedValue> paramTypes = new ArrayList<TypedValue>();
			TypedValue paramType1 = new TypedValue();
			paramType1.setType("DT_Object");
			paramType1.setClassName("android.content.Context");
		paramTypes.add(paramType1);
			TypedValue paramType2 = new TypedValue();
			paramType2.setType("DT_Object");
			paramType2.setClassName("java.util.List<com.android.business.entity.RecordInfo>");
		paramTypes.add(paramType2);
		
		try {
			mMethodRegister.registerService("startPadPlayBackActivityByRecord", paramTypes);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public BusResponse invoke_startPadPlayBackActivityByRecord(List<TypedValue> paramTypes) {
		BusResponse response = new BusResponse();
		// Forwards the record list to the Pad playback entry.
		mMtdProvider.startPadPlayBackActivityByRecord((android.content.Context) paramTypes.get(0).getValue(), (java.util.List<com.android.business.entity.RecordInfo>) paramTypes.get(1).getValue());
		response.setCode(200);
		return response;
	}
	
	/**
	 * Single Bundle descriptor; unlike the start methods, the fragment getters return a value.
	 */
	private void reg_getPlayOnlineFragment(){
		ArrayList<TypedValue> paramTypes = new ArrayList<TypedValue>();
			TypedValue paramType1 = new TypedValue();
			paramType1.setType("DT_Object");
			paramType1.setClassName("android.os.Bundle");
		paramTypes.add(paramType1);
		
		try {
			mMethodRegister.registerService("getPlayOnlineFragment", paramTypes);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Wraps the proxy's fragment in a TypedValue, so the bus receives it as the result rather than
	 * only a status code.
	 */
	public BusResponse invoke_getPlayOnlineFragment(List<TypedValue> paramTypes) {
		BusResponse response = new BusResponse();
		TypedValue value = new TypedValue();
		value.setType("DT_Object");
		// The result is labelled with the BaseFragment class name, the proxy's declared return
		// type, whatever subclass is actually built.
		value.setClassName("com.talberel.uicommonlib.base.BaseFragment");
 		value.setValue(mMtdProvider.getPlayOnlineFragment((android.os.Bundle) paramTypes.get(0).getValue()));
		// The result and the code are set only after the proxy returns successfully.
		response.setResult(value);
		response.setCode(200);
		return response;
	}
	
	/**
	 * Same Bundle-only signature as reg_getPlayOnlineFragment.
	 */
	private void reg_getPlayBackFragment(){
		ArrayList<TypedValue> paramTypes = new ArrayList<TypedValue>();
			TypedValue paramType1 = new TypedValue();
			paramType1.setType("DT_Object");
			paramType1.setClassName("android.os.Bundle");
		paramTypes.add(paramType1);
		
		try {
			mMethodRegister.registerService("getPlayBackFragment", paramTypes);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Returns the playback fragment wrapped the same way and labelled BaseFragment.
	 */
	public BusResponse invoke_getPlayBackFragment(List<TypedValue> paramTypes) {
		BusResponse response = new BusResponse();
		TypedValue value = new TypedValue();
		value.setType("DT_Object");
		value.setClassName("com.talberel.uicommonlib.base.BaseFragment");
 		value.setValue(mMtdProvider.getPlayBackFragment((android.os.Bundle) paramTypes.get(0).getValue()));
		response.setResult(value);
		response.setCode(200);
		return response;
	}
	
	/**
	 * Bundle-only signature for the Pad preview fragment.
	 */
	private void reg_getPadPreviewFragment(){
		ArrayList<TypedValue> paramTypes = new ArrayList<TypedValue>();
			TypedValue paramType1 = new TypedValue();
			paramType1.setType("DT_Object");
			paramType1.setClassName("android.os.Bundle");
		paramTypes.add(paramType1);
		
		try {
			mMethodRegister.registerService("getPadPreviewFragment", paramTypes);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * A null Bundle at index 0 passes the cast and goes to the proxy, which hands it to the
	 * fragment factory.
	 */
	public BusResponse invoke_getPadPreviewFragment(List<TypedValue> paramTypes) {
		BusResponse response = new BusResponse();
		TypedValue value = new TypedValue();
		value.setType("DT_Object");
		value.setClassName("com.talberel.uicommonlib.base.BaseFragment");
 		value.setValue(mMtdProvider.getPadPreviewFragment((android.os.Bundle) paramTypes.get(0).getValue()));
		response.setResult(value);
		response.setCode(200);
		return response;
	}
	
	/**
	 * Bundle-only signature for the Pad playback fragment.
	 */
	private void reg_getPadPlayBackFragment(){
		ArrayList<TypedValue> paramTypes = new ArrayList<TypedValue>();
			TypedValue paramType1 = new TypedValue();
			paramType1.setType("DT_Object");
			paramType1.setClassName("android.os.Bundle");
		paramTypes.add(paramType1);
		
		try {
			mMethodRegister.registerService("getPadPlayBackFragment", paramTypes);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Wraps the Pad playback fragment as a DT_Object result with code 200.
	 */
	public BusResponse invoke_getPadPlayBackFragment(List<TypedValue> paramTypes) {
		BusResponse response = new BusResponse();
		TypedValue value = new TypedValue();
		value.setType("DT_Object");
		value.setClassName("com.talberel.uicommonlib.base.BaseFragment");
 		value.setValue(mMtdProvider.getPadPlayBackFragment((android.os.Bundle) paramTypes.get(0).getValue()));
		response.setResult(value);
		response.setCode(200);
		return response;
	}
	
	/**
	 * Single-Context signature for the Pad live view entry.
	 */
	private void reg_startPadPlayOnlineActivityAlone(){
		ArrayList<TypedValue> paramTypes = new ArrayList<TypedValue>();
			TypedValue paramType1 = new TypedValue();
			paramType1.setType("DT_Object");
			paramType1.setClassName("android.content.Context");
		paramTypes.add(paramType1);
		
		try {
			mMethodRegister.registerService("startPadPlayOnlineActivityAlone", paramTypes);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * The response holds no value, only code 200, set once the activity start call returns.
	 */
	public BusResponse invoke_startPadPlayOnlineActivityAlone(List<TypedValue> paramTypes) {
		BusResponse response = new BusResponse();
		mMtdProvider.startPadPlayOnlineActivityAlone((android.content.Context) paramTypes.get(0).getValue());
		response.setCode(200);
		return response;
	}
	
	/**
	 * Single-Context signature for the Pad playback entry.
	 */
	private void reg_startPadPlayBackActivityAlone(){
		ArrayList<TypedValue> paramTypes = new ArrayList<TypedValue>();
			TypedValue paramType1 = new TypedValue();
			paramType1.setType("DT_Object");
			paramType1.setClassName("android.content.Context");
		paramTypes.add(paramType1);
		
		try {
			mMethodRegister.registerService("startPadPlayBackActivityAlone", paramTypes);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Forwards the Context at index 0 to the Pad playback starter.
	 */
	public BusResponse invoke_startPadPlayBackActivityAlone(List<TypedValue> paramTypes) {
		BusResponse response = new BusResponse();
		mMtdProvider.startPadPlayBackActivityAlone((android.content.Context) paramTypes.get(0).getValue());
		response.setCode(200);
		return response;
	}
	
	/**
	 * Context plus channel list for the Pad live view.
	 */
	private void reg_startPadPlayOnlineActivity(){
		ArrayList<TypedValue> paramTypes = new ArrayList<TypedValue>();
			TypedValue paramType1 = new TypedValue();
			paramType1.setType("DT_Object");
			paramType1.setClassName("android.content.Context");
		paramTypes.add(paramType1);
			TypedValue paramType2 = new TypedValue();
			paramType2.setType("DT_Object");
			paramType2.setClassName("java.util.List<com.android.business.entity.ChannelInfo>");
		paramTypes.add(paramType2);
		
		try {
			mMethodRegister.registerService("startPadPlayOnlineActivity", paramTypes);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public BusResponse invoke_startPadPlayOnlineActivity(List<TypedValue> paramTypes) {
		BusResponse response = new BusResponse();
		// Forwards the Context and channel list to startPadPlayOnlineActivity.
		mMtdProvider.startPadPlayOnlineActivity((android.content.Context) paramTypes.get(0).getValue(), (java.util.List<com.android.business.entity.ChannelInfo>) paramTypes.get(1).getValue());
		response.setCode(200);
		return response;
	}
	
	/**
	 * Context plus channel list for the Pad playback view.
	 */
	private void reg_startPadPlayBackActivity(){
		ArrayList<TypedValue> paramTypes = new ArrayList<TypedValue>();
			TypedValue paramType1 = new TypedValue();
			paramType1.setType("DT_Object");
			paramType1.setClassName("android.content.Context");
		paramTypes.add(paramType1);
			TypedValue paramType2 = new TypedValue();
			paramType2.setType("DT_Object");
			paramType2.setClassName("java.util.List<com.android.business.entity.ChannelInfo>");
		paramTypes.add(paramType2);
		
		try {
			mMethodRegister.registerService("startPadPlayBackActivity", paramTypes);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public BusResponse invoke_startPadPlayBackActivity(List<TypedValue> paramTypes) {
		BusResponse response = new BusResponse();
		// Forwards both arguments to startPadPlayBackActivity.
		mMtdProvider.startPadPlayBackActivity((android.content.Context) paramTypes.get(0).getValue(), (java.util.List<com.android.business.entity.ChannelInfo>) paramTypes.get(1).getValue());
		response.setCode(200);
		return response;
	}
	
	/**
	 * Single-Context signature; the proxy uses this Context to read a resource string.
	 */
	private void reg_getPlaybackModuleKey(){
		ArrayList<TypedValue> paramTypes = new ArrayList<TypedValue>();
			TypedValue paramType1 = new TypedValue();
			paramType1.setType("DT_Object");
			paramType1.setClassName("android.content.Context");
		paramTypes.add(paramType1);
		
		try {
			mMethodRegister.registerService("getPlaybackModuleKey", paramTypes);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Returns the proxy's String wrapped as a DT_Object labelled java.lang.String.
	 */
	public BusResponse invoke_getPlaybackModuleKey(List<TypedValue> paramTypes) {
		BusResponse response = new BusResponse();
		TypedValue value = new TypedValue();
		value.setType("DT_Object");
		value.setClassName("java.lang.String");
 		value.setValue(mMtdProvider.getPlaybackModuleKey((android.content.Context) paramTypes.get(0).getValue()));
		response.setResult(value);
		response.setCode(200);
		return response;
	}
	
	/**
	 * Context then a String path, both registered as DT_Object descriptors.
	 */
	private void reg_startLocalPlayBackActivity(){
		ArrayList<TypedValue> paramTypes = new ArrayList<TypedValue>();
			TypedValue paramType1 = new TypedValue();
			paramType1.setType("DT_Object");
			paramType1.setClassName("android.content.Context");
		paramTypes.add(paramType1);
			TypedValue paramType2 = new TypedValue();
			paramType2.setType("DT_Object");
			paramType2.setClassName("java.lang.String");
		paramTypes.add(paramType2);
		
		try {
			mMethodRegister.registerService("startLocalPlayBackActivity", paramTypes);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Index 1 is cast to String: a non-String throws ClassCastException, while a null is forwarded
	 * as the path.
	 */
	public BusResponse invoke_startLocalPlayBackActivity(List<TypedValue> paramTypes) {
		BusResponse response = new BusResponse();
		mMtdProvider.startLocalPlayBackActivity((android.content.Context) paramTypes.get(0).getValue(), (java.lang.String) paramTypes.get(1).getValue());
		response.setCode(200);
		return response;
	}
	
	/**
	 * Called with the proxy and the registrar; it stores both and then registers all 24 services
	 * in a fixed order.
	 */
	@Override
	public void injectMethod(PlayModuleProxy instance, ServiceRegistrar serviceRegistrar) {
		// Both fields are set before the first reg_ call because each reg_ method reads
		// mMethodRegister. In the other order, every registration would hit a
		// NullPointerException, which the reg_ method catches and prints.
		this.mMethodRegister = serviceRegistrar;
		this.mMtdProvider = instance;
		// Each registration catches its own failure, so one failing name does not stop the rest.
		reg_startPlayOnlineActivityAlone();
		reg_startPlayOnlineActivityAloneWithType();
		reg_startPlayBackActivityAlone();
		reg_startPlayOnlineActivityAloneWindowChange();
		reg_startPlayOnlineActivity();
		reg_startPlayOnlineActivityFromVideoShare();
		reg_startPlayOnlineActivityWithType();
		reg_startPlayOnlineActivityWindowChange();
		reg_startPlayBackActivityByChannel();
		reg_startPadPlayBackActivityByChannel();
		reg_startPlayBackActivityByChannelWithTime();
		reg_startPlayBackActivityByRecord();
		reg_startLocalPlayBackActivityForResult();
		reg_startPadPlayBackActivityByRecord();
		reg_getPlayOnlineFragment();
		reg_getPlayBackFragment();
		reg_getPadPreviewFragment();
		reg_getPadPlayBackFragment();
		reg_startPadPlayOnlineActivityAlone();
		reg_startPadPlayBackActivityAlone();
		reg_startPadPlayOnlineActivity();
		reg_startPadPlayBackActivity();
		reg_getPlaybackModuleKey();
		reg_startLocalPlayBackActivity();
	}
	 
 }
