/*
 * Connects FavoriteComponentProxy to the service bus. injectMethod stores the registrar and the
 * provider, then registers six method names, each with an ordered list of argument type
 * descriptors. Incoming calls reach invokeMehtod or invokeMethodThrwExp, which match the name and
 * pass the argument list to the matching invoke_ method. Each invoke_ method reads arguments by
 * position, casts them, calls the provider, and wraps any return value in a BusResponse with code
 * 200. The argument order registered for a name must match the indices its invoke_ method reads.
 */
package com.talberel.favoritecomponent.servicebus;

import android.content.Context;

import app.servicebus.inject.ServiceInjector;

import com.android.business.entity.ChannelInfo;
import com.talberel.servicebus.BusResponse;
import com.talberel.servicebus.TypedValue;
import com.talberel.servicebus.client.ServiceRegistrar;

import java.util.ArrayList;
import java.util.List;

public class FavoriteComponentProxy$$SrvInject implements ServiceInjector<FavoriteComponentProxy> {
	/**
	 * Set in injectMethod. Every reg_ method dereferences it, so injectMethod must assign it
	 * before registering anything.
	 */
	private ServiceRegistrar mMethodRegister;
	/**
	 * The proxy whose methods the invoke_ methods call. It stays null until injectMethod runs.
	 */
	private FavoriteComponentProxy mMtdProvider;
	
	/**
	 * Registers two object arguments in the order Context then ChannelInfo. This matches indices 0
	 * and 1 as read by invoke_getFavoriteHorPopWindow.
	 */
	private void reg_getFavoriteHorPopWindow() {
		List<TypedValue> retArgTypes = new ArrayList<TypedValue>();
		TypedValue tpV;
		
		tpV = new TypedValue();
		tpV.setType("DT_Object");
		tpV.setClassName("android.content.Context");
		retArgTypes.add(tpV);
		
		tpV = new TypedValue();
		tpV.setType("DT_Object");
		tpV.setClassName("com.android.business.entity.ChannelInfo");
		retArgTypes.add(tpV);
		
		// A failed registration is printed and swallowed, so injectMethod still goes on to
		// register the remaining names.
		try{
			mMethodRegister.registerService("getFavoriteHorPopWindow", retArgTypes);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Uses the same Context then ChannelInfo layout as the horizontal pop-up, under its own name.
	 */
	private void reg_getFavoritePadPopWindow() {
		List<TypedValue> retArgTypes = new ArrayList<TypedValue>();
		TypedValue tpV;
		
		tpV = new TypedValue();
		tpV.setType("DT_Object");
		tpV.setClassName("android.content.Context");
		retArgTypes.add(tpV);
		
		tpV = new TypedValue();
		tpV.setType("DT_Object");
		tpV.setClassName("com.android.business.entity.ChannelInfo");
		retArgTypes.add(tpV);
		
		try{
			mMethodRegister.registerService("getFavoritePadPopWindow", retArgTypes);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Uses the same two-argument layout; only the registered name differs.
	 */
	private void reg_getFavoriteVerDialog() {
		List<TypedValue> retArgTypes = new ArrayList<TypedValue>();
		TypedValue tpV;
		
		tpV = new TypedValue();
		tpV.setType("DT_Object");
		tpV.setClassName("android.content.Context");
		retArgTypes.add(tpV);
		
		tpV = new TypedValue();
		tpV.setType("DT_Object");
		tpV.setClassName("com.android.business.entity.ChannelInfo");
		retArgTypes.add(tpV);
		
		try{
			mMethodRegister.registerService("getFavoriteVerDialog", retArgTypes);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Uses the same two-argument layout as the other pop-up registrations.
	 */
	private void reg_getFavoriteVerPopWindow() {
		List<TypedValue> retArgTypes = new ArrayList<TypedValue>();
		TypedValue tpV;
		
		tpV = new TypedValue();
		tpV.setType("DT_Object");
		tpV.setClassName("android.content.Context");
		retArgTypes.add(tpV);
		
		tpV = new TypedValue();
		tpV.setType("DT_Object");
		tpV.setClassName("com.android.business.entity.ChannelInfo");
		retArgTypes.add(tpV);
		
		try{
			mMethodRegister.registerService("getFavoriteVerPopWindow", retArgTypes);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The order here is String then Context, the reverse of the pop-up methods.
	 * invoke_startFavoritesChannelActivity reads the folder name at index 0 and the context at
	 * index 1.
	 */
	private void reg_startFavoritesChannelActivity() {
		List<TypedValue> retArgTypes = new ArrayList<TypedValue>();
		TypedValue tpV;
		
		tpV = new TypedValue();
		tpV.setType("DT_Object");
		tpV.setClassName("java.lang.String");
		retArgTypes.add(tpV);
		
		tpV = new TypedValue();
		tpV.setType("DT_Object");
		tpV.setClassName("android.content.Context");
		retArgTypes.add(tpV);
		
		try{
			mMethodRegister.registerService("startFavoritesChannelActivity", retArgTypes);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Registers a single Context argument, read at index 0 by invoke_startFavoritesFolderActivity.
	 */
	private void reg_startFavoritesFolderActivity() {
		List<TypedValue> retArgTypes = new ArrayList<TypedValue>();
		TypedValue tpV;
		
		tpV = new TypedValue();
		tpV.setType("DT_Object");
		tpV.setClassName("android.content.Context");
		retArgTypes.add(tpV);
		
		try{
			mMethodRegister.registerService("startFavoritesFolderActivity", retArgTypes);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Dispatches by exact, case-sensitive name comparison. A name outside the six registered ones
	 * returns null rather than a response, and a null methodName throws NullPointerException from
	 * equals.
	 */
	@Override
	public BusResponse invokeMehtod(String methodName, List<TypedValue> args) {
		if(methodName.equals("startFavoritesChannelActivity"))
		return invoke_startFavoritesChannelActivity(args);
		if(methodName.equals("startFavoritesFolderActivity"))
		return invoke_startFavoritesFolderActivity(args);
		if(methodName.equals("getFavoriteVerPopWindow"))
		return invoke_getFavoriteVerPopWindow(args);
		if(methodName.equals("getFavoriteHorPopWindow"))
		return invoke_getFavoriteHorPopWindow(args);
		if(methodName.equals("getFavoritePadPopWindow"))
		return invoke_getFavoritePadPopWindow(args);
		if(methodName.equals("getFavoriteVerDialog"))
		return invoke_getFavoriteVerDialog(args);
		return null;
	}
	
	/**
	 * Uses the same dispatch table as invokeMehtod. Neither path catches anything, so a
	 * ClassCastException or IndexOutOfBoundsException from bad arguments, or anything the provider
	 * throws, reaches the caller.
	 */
	@Override
	public BusResponse invokeMethodThrwExp(String methodName, List<TypedValue> args) {
		if(methodName.equals("startFavoritesChannelActivity"))
		return invoke_startFavoritesChannelActivity(args);
		if(methodName.equals("startFavoritesFolderActivity"))
		return invoke_startFavoritesFolderActivity(args);
		if(methodName.equals("getFavoriteVerPopWindow"))
		return invoke_getFavoriteVerPopWindow(args);
		if(methodName.equals("getFavoriteHorPopWindow"))
		return invoke_getFavoriteHorPopWindow(args);
		if(methodName.equals("getFavoritePadPopWindow"))
		return invoke_getFavoritePadPopWindow(args);
		if(methodName.equals("getFavoriteVerDialog"))
		return invoke_getFavoriteVerDialog(args);
		return null;
	}
	
	/**
	 * Expects args to hold at least two entries, whose values are a Context and a ChannelInfo. A
	 * shorter list throws IndexOutOfBoundsException and a wrong type throws ClassCastException.
	 * The result is tagged with the BasePopupWindow class name.
	 */
	public BusResponse invoke_getFavoriteHorPopWindow(List<TypedValue> args) {
		BusResponse busRes = new BusResponse();
		TypedValue retV = new TypedValue();

		// Class RetType:BasePopwindow
		// Uisng declare class:BasePopwindow
		retV.setType("DT_Object");
		retV.setClassName("com.mm.android.commonlib.base.BasePopupWindow");
		
		
		retV.setValue(mMtdProvider.getFavoriteHorPopWindow((Context)args.get(0).getValue(), (ChannelInfo)args.get(1).getValue()));
		busRes.setResult(retV);
		// Code 200 is set only after the provider call returns, so a throwing call produces no
		// response at all.
		busRes.setCode(200);
		return busRes;
	}
	
	
	/**
	 * Has the same argument contract as invoke_getFavoriteHorPopWindow and forwards to the pad
	 * variant.
	 */
	public BusResponse invoke_getFavoritePadPopWindow(List<TypedValue> args) {
		BusResponse busRes = new BusResponse();
		TypedValue retV = new TypedValue();

		// Class RetType:BasePopwindow
		// Uisng declare class:BasePopwindow
		retV.setType("DT_Object");
		retV.setClassName("com.mm.android.commonlib.base.BasePopupWindow");
		
		
		retV.setValue(mMtdProvider.getFavoritePadPopWindow((Context)args.get(0).getValue(), (ChannelInfo)args.get(1).getValue()));
		busRes.setResult(retV);
		busRes.setCode(200);
		return busRes;
	}
	
	
	public BusResponse invoke_getFavoriteVerDialog(List<TypedValue> args) {
		BusResponse busRes = new BusResponse();
		TypedValue retV = new TypedValue();

		// Class RetType:DialogFragment
		// Uisng declare class:DialogFragment
		retV.setType("DT_Object");
		// This result is tagged as a DialogFragment rather than a pop-up window, matching the
		// provider's return type.
		retV.setClassName("android.support.v4.app.DialogFragment");
		
		
		retV.setValue(mMtdProvider.getFavoriteVerDialog((Context)args.get(0).getValue(), (ChannelInfo)args.get(1).getValue()));
		busRes.setResult(retV);
		busRes.setCode(200);
		return busRes;
	}
	
	
	/**
	 * Has the same argument contract and result tagging as the other pop-up invokers.
	 */
	public BusResponse invoke_getFavoriteVerPopWindow(List<TypedValue> args) {
		BusResponse busRes = new BusResponse();
		TypedValue retV = new TypedValue();

		// Class RetType:BasePopwindow
		// Uisng declare class:BasePopwindow
		retV.setType("DT_Object");
		retV.setClassName("com.mm.android.commonlib.base.BasePopupWindow");
		
		
		retV.setValue(mMtdProvider.getFavoriteVerPopWindow((Context)args.get(0).getValue(), (ChannelInfo)args.get(1).getValue()));
		busRes.setResult(retV);
		busRes.setCode(200);
		return busRes;
	}
	
	
	/**
	 * The target is void, so the response carries only code 200 and no result value. args[0] must
	 * be the folder name String and args[1] the Context.
	 */
	public BusResponse invoke_startFavoritesChannelActivity(List<TypedValue> args) {
		BusResponse busRes = new BusResponse();
		
		mMtdProvider.startFavoritesChannelActivity((String)args.get(0).getValue(), (Context)args.get(1).getValue());
		
		busRes.setCode(200);
		return busRes;
	}
	
	
	/**
	 * Needs a single Context at index 0. The response has no result.
	 */
	public BusResponse invoke_startFavoritesFolderActivity(List<TypedValue> args) {
		BusResponse busRes = new BusResponse();
		
		mMtdProvider.startFavoritesFolderActivity((Context)args.get(0).getValue());
		
		busRes.setCode(200);
		return busRes;
	}
	
	
	/**
	 * Stores both references before registering, because each reg_ method uses mMethodRegister.
	 * Any invoke_ call made before this point dereferences a null provider.
	 */
	@Override
	public void injectMethod(FavoriteComponentProxy provider, ServiceRegistrar register) {
		mMethodRegister = register;
		mMtdProvider = provider;
		
		reg_startFavoritesChannelActivity();
		reg_startFavoritesFolderActivity();
		reg_getFavoriteVerPopWindow();
		reg_getFavoriteHorPopWindow();
		reg_getFavoritePadPopWindow();
		reg_getFavoriteVerDialog();
	}
}
