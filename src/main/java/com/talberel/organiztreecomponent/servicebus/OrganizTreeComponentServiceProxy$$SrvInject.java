/*
 * Exposes the organiz-tree provider's methods over a service bus by name. injectMethod stores the
 * provider and registrar, then registers eighteen service names, each with an ordered list of
 * TypedValue descriptors for its parameters. Later, invokeMehtod or invokeMethodThrwExp matches an
 * incoming name against the same eighteen strings and passes the raw parameter list to an invoke_
 * method. That method casts each entry by position, calls the provider, and wraps any return value
 * in a TypedValue inside a BusResponse with code 200. Each registration list and its invoke_ casts
 * must keep the same order and count.
 */
package com.talberel.organiztreecomponent.servicebus;

import app.servicebus.inject.ServiceInjector;

import com.talberel.servicebus.client.ServiceRegistrar;
import com.talberel.servicebus.BusResponse;
import com.talberel.servicebus.TypedValue;

import java.util.ArrayList;
import java.util.List;

public class OrganizTreeComponentServiceProxy$$SrvInject implements
		ServiceInjector<OrganizTreeComponentServiceProxy> {

	/**
	 * Target of every invoke_ call. It is set only by injectMethod, so an invoke_ call made before
	 * injection fails on a null provider.
	 */
	private OrganizTreeComponentServiceProxy mMtdProvider;
	/**
	 * Registrar kept from injectMethod. The reg_ methods read it, so they are called only after it
	 * has been assigned.
	 */
	private ServiceRegistrar mMethodRegister;
	/**
	 * Registers one DT_Integer parameter. invoke_setMaxTreeCheckCounts reads it back as
	 * parameters.get(0).
	 */
	private void reg_setMaxTreeCheckCounts() {
		List<TypedValue> _parameterTypes = new ArrayList<>();
		TypedValue tvmaxTreeCheckCount=new TypedValue();
		tvmaxTreeCheckCount.setType("DT_Integer");
		_parameterTypes.add(tvmaxTreeCheckCount);
		try
		{
			// Each reg_ method catches its own failure and prints the stack trace. A rejected
			// registration is therefore skipped, and injectMethod still goes on to register the
			// rest.
			mMethodRegister.registerService("setMaxTreeCheckCounts",_parameterTypes);
		}catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * An empty list declares a service that takes no parameters. The matching invoke_ method never
	 * reads the list it is given.
	 */
	private void reg_getMaxTreeCheckCounts() {
		List<TypedValue> _parameterTypes = new ArrayList<>();
		try
		{
			mMethodRegister.registerService("getMaxTreeCheckCounts",_parameterTypes);
		}catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Object parameters carry a class name as well as the DT_Object tag, while booleans carry only
	 * DT_Boolean. The resulting order is module, isAllow, customMatcher, which
	 * invoke_addGroupTreeFilter reads at indexes 0, 1 and 2.
	 */
	private void reg_addGroupTreeFilter() {
		List<TypedValue> _parameterTypes = new ArrayList<>();
		TypedValue tvmodule=new TypedValue();
		tvmodule.setType("DT_Object");
		tvmodule.setClassName("java.lang.String");
		_parameterTypes.add(tvmodule);
		TypedValue tvisAllow=new TypedValue();
		tvisAllow.setType("DT_Boolean");
		_parameterTypes.add(tvisAllow);
		TypedValue tvcustomMatcher=new TypedValue();
		tvcustomMatcher.setType("DT_Object");
		tvcustomMatcher.setClassName("com.android.business.cusfilter.ICustomMatcher");
		_parameterTypes.add(tvcustomMatcher);
		try
		{
			mMethodRegister.registerService("addGroupTreeFilter",_parameterTypes);
		}catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Five descriptors, at indexes 0 to 4: module, isAllow, isNeedMonitor, isAllowSuper,
	 * customMatcher. invoke_addGroupTreeFilterNew casts them in the same order, so the three
	 * DT_Boolean entries must not be reordered.
	 */
	private void reg_addGroupTreeFilterNew() {
		List<TypedValue> _parameterTypes = new ArrayList<>();
		TypedValue tvmodule=new TypedValue();
		tvmodule.setType("DT_Object");
		tvmodule.setClassName("java.lang.String");
		_parameterTypes.add(tvmodule);
		TypedValue tvisAllow=new TypedValue();
		tvisAllow.setType("DT_Boolean");
		_parameterTypes.add(tvisAllow);
		TypedValue tvisNeedMonitor=new TypedValue();
		tvisNeedMonitor.setType("DT_Boolean");
		_parameterTypes.add(tvisNeedMonitor);
		TypedValue tvisAllowSuper=new TypedValue();
		tvisAllowSuper.setType("DT_Boolean");
		_parameterTypes.add(tvisAllowSuper);
		TypedValue tvcustomMatcher=new TypedValue();
		tvcustomMatcher.setType("DT_Object");
		tvcustomMatcher.setClassName("com.android.business.cusfilter.ICustomMatcher");
		_parameterTypes.add(tvcustomMatcher);
		try
		{
			mMethodRegister.registerService("addGroupTreeFilterNew",_parameterTypes);
		}catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Declares mode as a String and actionCallback as an ActionCallback, at indexes 0 and 1.
	 */
	private void reg_getOrganizTreeFrameFragment() {
		List<TypedValue> _parameterTypes = new ArrayList<>();
		TypedValue tvmode=new TypedValue();
		tvmode.setType("DT_Object");
		tvmode.setClassName("java.lang.String");
		_parameterTypes.add(tvmode);
		TypedValue tvactionCallback=new TypedValue();
		tvactionCallback.setType("DT_Object");
		tvactionCallback.setClassName("com.talberel.dssdecouplelibrary.ActionCallback");
		_parameterTypes.add(tvactionCallback);
		try
		{
			mMethodRegister.registerService("getOrganizTreeFrameFragment",_parameterTypes);
		}catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Declares the order mode, isVideoTalk, actionCallback, which matches the casts in
	 * invoke_getOrganizTreeFrameFragmentForVideoTalk.
	 */
	private void reg_getOrganizTreeFrameFragmentForVideoTalk() {
		List<TypedValue> _parameterTypes = new ArrayList<>();
		TypedValue tvmode=new TypedValue();
		tvmode.setType("DT_Object");
		tvmode.setClassName("java.lang.String");
		_parameterTypes.add(tvmode);
		TypedValue tvisVideoTalk=new TypedValue();
		tvisVideoTalk.setType("DT_Boolean");
		_parameterTypes.add(tvisVideoTalk);
		TypedValue tvactionCallback=new TypedValue();
		tvactionCallback.setType("DT_Object");
		tvactionCallback.setClassName("com.talberel.dssdecouplelibrary.ActionCallback");
		_parameterTypes.add(tvactionCallback);
		try
		{
			mMethodRegister.registerService("getOrganizTreeFrameFragmentForVideoTalk",_parameterTypes);
		}catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Both leading parameters are Strings, so a swap would not show up as a type mismatch. Order
	 * is mode, then viewType, then the callback.
	 */
	private void reg_getOrganizTreeFrameFragmentNew() {
		List<TypedValue> _parameterTypes = new ArrayList<>();
		TypedValue tvmode=new TypedValue();
		tvmode.setType("DT_Object");
		tvmode.setClassName("java.lang.String");
		_parameterTypes.add(tvmode);
		TypedValue tvviewType=new TypedValue();
		tvviewType.setType("DT_Object");
		tvviewType.setClassName("java.lang.String");
		_parameterTypes.add(tvviewType);
		TypedValue tvactionCallback=new TypedValue();
		tvactionCallback.setType("DT_Object");
		tvactionCallback.setClassName("com.talberel.dssdecouplelibrary.ActionCallback");
		_parameterTypes.add(tvactionCallback);
		try
		{
			mMethodRegister.registerService("getOrganizTreeFrameFragmentNew",_parameterTypes);
		}catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Same shape as the viewType variant, but index 1 carries messageType.
	 */
	private void reg_getOrganizTreeFrameFragmentWithMessageType() {
		List<TypedValue> _parameterTypes = new ArrayList<>();
		TypedValue tvmode=new TypedValue();
		tvmode.setType("DT_Object");
		tvmode.setClassName("java.lang.String");
		_parameterTypes.add(tvmode);
		TypedValue tvmessageType=new TypedValue();
		tvmessageType.setType("DT_Object");
		tvmessageType.setClassName("java.lang.String");
		_parameterTypes.add(tvmessageType);
		TypedValue tvactionCallback=new TypedValue();
		tvactionCallback.setType("DT_Object");
		tvactionCallback.setClassName("com.talberel.dssdecouplelibrary.ActionCallback");
		_parameterTypes.add(tvactionCallback);
		try
		{
			mMethodRegister.registerService("getOrganizTreeFrameFragmentWithMessageType",_parameterTypes);
		}catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Declares one String parameter, mode.
	 */
	private void reg_getOrganizTreeSearchFragment() {
		List<TypedValue> _parameterTypes = new ArrayList<>();
		TypedValue tvmode=new TypedValue();
		tvmode.setType("DT_Object");
		tvmode.setClassName("java.lang.String");
		_parameterTypes.add(tvmode);
		try
		{
			mMethodRegister.registerService("getOrganizTreeSearchFragment",_parameterTypes);
		}catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Order is module, maxnumber as DT_Integer, isShowTreeCheck as DT_Boolean, then the callback.
	 * The provider receives the two middle values as int and boolean, so null values there cannot
	 * be unboxed.
	 */
	private void reg_getTreeFragmentByFaceChannel() {
		List<TypedValue> _parameterTypes = new ArrayList<>();
		TypedValue tvmodule=new TypedValue();
		tvmodule.setType("DT_Object");
		tvmodule.setClassName("java.lang.String");
		_parameterTypes.add(tvmodule);
		TypedValue tvmaxnumber=new TypedValue();
		tvmaxnumber.setType("DT_Integer");
		_parameterTypes.add(tvmaxnumber);
		TypedValue tvisShowTreeCheck=new TypedValue();
		tvisShowTreeCheck.setType("DT_Boolean");
		_parameterTypes.add(tvisShowTreeCheck);
		TypedValue tvactionCallback=new TypedValue();
		tvactionCallback.setType("DT_Object");
		tvactionCallback.setClassName("com.talberel.dssdecouplelibrary.ActionCallback");
		_parameterTypes.add(tvactionCallback);
		try
		{
			mMethodRegister.registerService("getTreeFragmentByFaceChannel",_parameterTypes);
		}catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * The Context descriptor comes first because invoke_startOrganizTreeActivity casts index 0 to
	 * android.content.Context.
	 */
	private void reg_startOrganizTreeActivity() {
		List<TypedValue> _parameterTypes = new ArrayList<>();
		TypedValue tvcontext=new TypedValue();
		tvcontext.setType("DT_Object");
		tvcontext.setClassName("android.content.Context");
		_parameterTypes.add(tvcontext);
		TypedValue tvmode=new TypedValue();
		tvmode.setType("DT_Object");
		tvmode.setClassName("java.lang.String");
		_parameterTypes.add(tvmode);
		try
		{
			mMethodRegister.registerService("startOrganizTreeActivity",_parameterTypes);
		}catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Declares context, mode and viewType at indexes 0 to 2.
	 */
	private void reg_startOrganizTreeActivityNew() {
		List<TypedValue> _parameterTypes = new ArrayList<>();
		TypedValue tvcontext=new TypedValue();
		tvcontext.setType("DT_Object");
		tvcontext.setClassName("android.content.Context");
		_parameterTypes.add(tvcontext);
		TypedValue tvmode=new TypedValue();
		tvmode.setType("DT_Object");
		tvmode.setClassName("java.lang.String");
		_parameterTypes.add(tvmode);
		TypedValue tvviewType=new TypedValue();
		tvviewType.setType("DT_Object");
		tvviewType.setClassName("java.lang.String");
		_parameterTypes.add(tvviewType);
		try
		{
			mMethodRegister.registerService("startOrganizTreeActivityNew",_parameterTypes);
		}catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Declares the same two parameters as startOrganizTreeActivity, context then mode.
	 */
	private void reg_startOrganizTreeSearchActivity() {
		List<TypedValue> _parameterTypes = new ArrayList<>();
		TypedValue tvcontext=new TypedValue();
		tvcontext.setType("DT_Object");
		tvcontext.setClassName("android.content.Context");
		_parameterTypes.add(tvcontext);
		TypedValue tvmode=new TypedValue();
		tvmode.setType("DT_Object");
		tvmode.setClassName("java.lang.String");
		_parameterTypes.add(tvmode);
		try
		{
			mMethodRegister.registerService("startOrganizTreeSearchActivity",_parameterTypes);
		}catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * The fragment goes first and the node id second. The provider only acts when the fragment is
	 * an OrganizTreeContainerFragment.
	 */
	private void reg_updateDoorViewWithFragment() {
		List<TypedValue> _parameterTypes = new ArrayList<>();
		TypedValue tvbaseFragment=new TypedValue();
		tvbaseFragment.setType("DT_Object");
		tvbaseFragment.setClassName("com.talberel.uicommonlib.base.BaseFragment");
		_parameterTypes.add(tvbaseFragment);
		TypedValue tvid=new TypedValue();
		tvid.setType("DT_Object");
		tvid.setClassName("java.lang.String");
		_parameterTypes.add(tvid);
		try
		{
			mMethodRegister.registerService("updateDoorViewWithFragment",_parameterTypes);
		}catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Declares the fragment, then a DT_Boolean that is unboxed to boolean for the provider.
	 */
	private void reg_setDoorEditStatusWithFragment() {
		List<TypedValue> _parameterTypes = new ArrayList<>();
		TypedValue tvbaseFragment=new TypedValue();
		tvbaseFragment.setType("DT_Object");
		tvbaseFragment.setClassName("com.talberel.uicommonlib.base.BaseFragment");
		_parameterTypes.add(tvbaseFragment);
		TypedValue tvisEditAble=new TypedValue();
		tvisEditAble.setType("DT_Boolean");
		_parameterTypes.add(tvisEditAble);
		try
		{
			mMethodRegister.registerService("setDoorEditStatusWithFragment",_parameterTypes);
		}catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Declares the fragment, then a String that the provider forwards to the container fragment.
	 */
	private void reg_setTitleTextWithFragment() {
		List<TypedValue> _parameterTypes = new ArrayList<>();
		TypedValue tvbaseFragment=new TypedValue();
		tvbaseFragment.setType("DT_Object");
		tvbaseFragment.setClassName("com.talberel.uicommonlib.base.BaseFragment");
		_parameterTypes.add(tvbaseFragment);
		TypedValue tvtitle=new TypedValue();
		tvtitle.setType("DT_Object");
		tvtitle.setClassName("java.lang.String");
		_parameterTypes.add(tvtitle);
		try
		{
			mMethodRegister.registerService("setTitleTextWithFragment",_parameterTypes);
		}catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Same descriptor shape as setTitleTextWithFragment: fragment first, then a String.
	 */
	private void reg_setBottomMenuTextWithFragment() {
		List<TypedValue> _parameterTypes = new ArrayList<>();
		TypedValue tvbaseFragment=new TypedValue();
		tvbaseFragment.setType("DT_Object");
		tvbaseFragment.setClassName("com.talberel.uicommonlib.base.BaseFragment");
		_parameterTypes.add(tvbaseFragment);
		TypedValue tvtitle=new TypedValue();
		tvtitle.setType("DT_Object");
		tvtitle.setClassName("java.lang.String");
		_parameterTypes.add(tvtitle);
		try
		{
			mMethodRegister.registerService("setBottomMenuTextWithFragment",_parameterTypes);
		}catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Declares only the fragment. The selected data comes back as the result value, not as a
	 * parameter.
	 */
	private void reg_getSelectedChannelsWithFragment() {
		List<TypedValue> _parameterTypes = new ArrayList<>();
		TypedValue tvbaseFragment=new TypedValue();
		tvbaseFragment.setType("DT_Object");
		tvbaseFragment.setClassName("com.talberel.uicommonlib.base.BaseFragment");
		_parameterTypes.add(tvbaseFragment);
		try
		{
			mMethodRegister.registerService("getSelectedChannelsWithFragment",_parameterTypes);
		}catch (Exception e)
		{
			e.printStackTrace();
		}
	}




	/**
	 * Dispatch is by exact, case-sensitive name match. An unknown name returns null rather than a
	 * response, so callers must handle null. Casting or index errors raised inside the invoke_
	 * methods are not caught here.
	 */
	@Override
	public BusResponse invokeMehtod(String methodName,
			List<TypedValue> parameters) {
		// Every invoke_ method returns its response from the branch it matches, so at most one
		// provider method runs per call.
		if(methodName.equals("setMaxTreeCheckCounts"))
		{
			return this.invoke_setMaxTreeCheckCounts(parameters);
		}
		if(methodName.equals("getMaxTreeCheckCounts"))
		{
			return this.invoke_getMaxTreeCheckCounts(parameters);
		}
		if(methodName.equals("addGroupTreeFilter"))
		{
			return this.invoke_addGroupTreeFilter(parameters);
		}
		if(methodName.equals("addGroupTreeFilterNew"))
		{
			return this.invoke_addGroupTreeFilterNew(parameters);
		}
		if(methodName.equals("getOrganizTreeFrameFragment"))
		{
			return this.invoke_getOrganizTreeFrameFragment(parameters);
		}
		if(methodName.equals("getOrganizTreeFrameFragmentNew"))
		{
			return this.invoke_getOrganizTreeFrameFragmentNew(parameters);
		}
		if(methodName.equals("getOrganizTreeSearchFragment"))
		{
			return this.invoke_getOrganizTreeSearchFragment(parameters);
		}
		if(methodName.equals("getTreeFragmentByFaceChannel"))
		{
			return this.invoke_getTreeFragmentByFaceChannel(parameters);
		}
		if(methodName.equals("getOrganizTreeFrameFragmentForVideoTalk"))
		{
			return this.invoke_getOrganizTreeFrameFragmentForVideoTalk(parameters);
		}
		if(methodName.equals("getOrganizTreeFrameFragmentWithMessageType"))
		{
			return this.invoke_getOrganizTreeFrameFragmentWithMessageType(parameters);
		}
		if(methodName.equals("startOrganizTreeActivity"))
		{
			return this.invoke_startOrganizTreeActivity(parameters);
		}
		if(methodName.equals("startOrganizTreeActivityNew"))
		{
			return this.invoke_startOrganizTreeActivityNew(parameters);
		}
		if(methodName.equals("startOrganizTreeSearchActivity"))
		{
			return this.invoke_startOrganizTreeSearchActivity(parameters);
		}
		if(methodName.equals("updateDoorViewWithFragment"))
		{
			return this.invoke_updateDoorViewWithFragment(parameters);
		}
		if(methodName.equals("setDoorEditStatusWithFragment"))
		{
			return this.invoke_setDoorEditStatusWithFragment(parameters);
		}
		if(methodName.equals("setTitleTextWithFragment"))
		{
			return this.invoke_setTitleTextWithFragment(parameters);
		}
		if(methodName.equals("setBottomMenuTextWithFragment"))
		{
			return this.invoke_setBottomMenuTextWithFragment(parameters);
		}
		if(methodName.equals("getSelectedChannelsWithFragment"))
		{
			return this.invoke_getSelectedChannelsWithFragment(parameters);
		}
		// Reached only when the name matches none of the eighteen strings.
		return null;
	}

	/**
	 * Dispatches the same names to the same invoke_ methods as invokeMehtod, with the same null
	 * result for unknown names. Both methods behave identically in the code shown.
	 */
	@Override
	public BusResponse invokeMethodThrwExp(String methodName,
			List<TypedValue> parameters) {
		if(methodName.equals("setMaxTreeCheckCounts"))
		{
			return this.invoke_setMaxTreeCheckCounts(parameters);
		}
		if(methodName.equals("getMaxTreeCheckCounts"))
		{
			return this.invoke_getMaxTreeCheckCounts(parameters);
		}
		if(methodName.equals("addGroupTreeFilter"))
		{
			return this.invoke_addGroupTreeFilter(parameters);
		}
		if(methodName.equals("addGroupTreeFilterNew"))
		{
			return this.invoke_addGroupTreeFilterNew(parameters);
		}
		if(methodName.equals("getOrganizTreeFrameFragment"))
		{
			return this.invoke_getOrganizTreeFrameFragment(parameters);
		}
		if(methodName.equals("getOrganizTreeFrameFragmentNew"))
		{
			return this.invoke_getOrganizTreeFrameFragmentNew(parameters);
		}
		if(methodName.equals("getOrganizTreeSearchFragment"))
		{
			return this.invoke_getOrganizTreeSearchFragment(parameters);
		}
		if(methodName.equals("getTreeFragmentByFaceChannel"))
		{
			return this.invoke_getTreeFragmentByFaceChannel(parameters);
		}
		if(methodName.equals("getOrganizTreeFrameFragmentForVideoTalk"))
		{
			return this.invoke_getOrganizTreeFrameFragmentForVideoTalk(parameters);
		}
		if(methodName.equals("getOrganizTreeFrameFragmentWithMessageType"))
		{
			return this.invoke_getOrganizTreeFrameFragmentWithMessageType(parameters);
		}
		if(methodName.equals("startOrganizTreeActivity"))
		{
			return this.invoke_startOrganizTreeActivity(parameters);
		}
		if(methodName.equals("startOrganizTreeActivityNew"))
		{
			return this.invoke_startOrganizTreeActivityNew(parameters);
		}
		if(methodName.equals("startOrganizTreeSearchActivity"))
		{
			return this.invoke_startOrganizTreeSearchActivity(parameters);
		}
		if(methodName.equals("updateDoorViewWithFragment"))
		{
			return this.invoke_updateDoorViewWithFragment(parameters);
		}
		if(methodName.equals("setDoorEditStatusWithFragment"))
		{
			return this.invoke_setDoorEditStatusWithFragment(parameters);
		}
		if(methodName.equals("setTitleTextWithFragment"))
		{
			return this.invoke_setTitleTextWithFragment(parameters);
		}
		if(methodName.equals("setBottomMenuTextWithFragment"))
		{
			return this.invoke_setBottomMenuTextWithFragment(parameters);
		}
		if(methodName.equals("getSelectedChannelsWithFragment"))
		{
			return this.invoke_getSelectedChannelsWithFragment(parameters);
		}
		// Unknown method names yield null here as well.
		return null;
	}

	/**
	 * The Integer cast is unboxed to the provider's int parameter, so a null value at index 0
	 * throws before any response is returned. The response has no result, only code 200.
	 */
	public BusResponse invoke_setMaxTreeCheckCounts(List<TypedValue> parameters) {
		BusResponse response = new BusResponse();
		this.mMtdProvider.setMaxTreeCheckCounts( 
		(Integer) parameters.get(0).getValue());
		response.setCode(200);
		return response;
	}

	/**
	 * Ignores parameters. It wraps the provider's stored int in a DT_Integer TypedValue so the
	 * caller receives the value through response.getResult().
	 */
	public BusResponse invoke_getMaxTreeCheckCounts(List<TypedValue> parameters) {
		BusResponse response = new BusResponse();
		TypedValue tv = new TypedValue();
		tv.setType("DT_Integer");
		tv.setValue(this.mMtdProvider.getMaxTreeCheckCounts());
		response.setResult(tv);
		response.setCode(200);
		return response;
	}

	/**
	 * Casts by position to String, Boolean and ICustomMatcher. A value of the wrong type throws
	 * ClassCastException, and a short list throws IndexOutOfBoundsException. Code 200 is set only
	 * after the provider call returns.
	 */
	public BusResponse invoke_addGroupTreeFilter(List<TypedValue> parameters) {
		BusResponse response = new BusResponse();
		this.mMtdProvider.addGroupTreeFilter( 
		(java.lang.String) parameters.get(0).getValue(),
		(java.lang.Boolean) parameters.get(1).getValue(),
		(com.android.business.cusfilter.ICustomMatcher) parameters.get(2).getValue());
		response.setCode(200);
		return response;
	}

	/**
	 * The three Boolean casts at indexes 1 to 3 are unboxed to boolean by the provider, so none of
	 * them may be null.
	 */
	public BusResponse invoke_addGroupTreeFilterNew(List<TypedValue> parameters) {
		BusResponse response = new BusResponse();
		this.mMtdProvider.addGroupTreeFilterNew( 
		(java.lang.String) parameters.get(0).getValue(),
		(java.lang.Boolean) parameters.get(1).getValue(),
		(java.lang.Boolean) parameters.get(2).getValue(),
		(java.lang.Boolean) parameters.get(3).getValue(),
		(com.android.business.cusfilter.ICustomMatcher) parameters.get(4).getValue());
		response.setCode(200);
		return response;
	}

	/**
	 * The returned fragment is wrapped as a DT_Object with class name BaseFragment. The type tag
	 * is written before the provider is called, but the response is assembled only if the call
	 * succeeds.
	 */
	public BusResponse invoke_getOrganizTreeFrameFragment(List<TypedValue> parameters) {
		BusResponse response = new BusResponse();
		TypedValue tv = new TypedValue();
		tv.setType("DT_Object");
		tv.setClassName("com.talberel.uicommonlib.base.BaseFragment");
		tv.setValue(this.mMtdProvider.getOrganizTreeFrameFragment( 
		(java.lang.String) parameters.get(0).getValue(),
		(com.talberel.dssdecouplelibrary.ActionCallback) parameters.get(1).getValue()
				));
		response.setResult(tv);
		response.setCode(200);
		return response;
	}

	/**
	 * Reads mode, isVideoTalk and actionCallback at indexes 0 to 2 and returns the new fragment as
	 * the result.
	 */
	public BusResponse invoke_getOrganizTreeFrameFragmentForVideoTalk(List<TypedValue> parameters) {
		BusResponse response = new BusResponse();
		TypedValue tv = new TypedValue();
		tv.setType("DT_Object");
		tv.setClassName("com.talberel.uicommonlib.base.BaseFragment");
		tv.setValue(this.mMtdProvider.getOrganizTreeFrameFragmentForVideoTalk( 
		(java.lang.String) parameters.get(0).getValue(),
		(java.lang.Boolean) parameters.get(1).getValue(),
		(com.talberel.dssdecouplelibrary.ActionCallback) parameters.get(2).getValue()));
		response.setResult(tv);
		response.setCode(200);
		return response;
	}

	/**
	 * Index 1 is passed as viewType. Swapping indexes 0 and 1 in the list would still cast
	 * successfully, because both are Strings.
	 */
	public BusResponse invoke_getOrganizTreeFrameFragmentNew(List<TypedValue> parameters) {
		BusResponse response = new BusResponse();
		TypedValue tv = new TypedValue();
		tv.setType("DT_Object");
		tv.setClassName("com.talberel.uicommonlib.base.BaseFragment");
		tv.setValue(this.mMtdProvider.getOrganizTreeFrameFragmentNew( 
		(java.lang.String) parameters.get(0).getValue(),
		(java.lang.String) parameters.get(1).getValue(),
		(com.talberel.dssdecouplelibrary.ActionCallback) parameters.get(2).getValue()));
		response.setResult(tv);
		response.setCode(200);
		return response;
	}

	/**
	 * Same as the viewType variant, except index 1 goes to the messageType argument.
	 */
	public BusResponse invoke_getOrganizTreeFrameFragmentWithMessageType(List<TypedValue> parameters) {
		BusResponse response = new BusResponse();
		TypedValue tv = new TypedValue();
		tv.setType("DT_Object");
		tv.setClassName("com.talberel.uicommonlib.base.BaseFragment");
		tv.setValue(this.mMtdProvider.getOrganizTreeFrameFragmentWithMessageType( 
		(java.lang.String) parameters.get(0).getValue(),
		(java.lang.String) parameters.get(1).getValue(),
		(com.talberel.dssdecouplelibrary.ActionCallback) parameters.get(2).getValue()));
		response.setResult(tv);
		response.setCode(200);
		return response;
	}

	/**
	 * Reads a single String and returns the search fragment as a BaseFragment-typed result.
	 */
	public BusResponse invoke_getOrganizTreeSearchFragment(List<TypedValue> parameters) {
		BusResponse response = new BusResponse();
		TypedValue tv = new TypedValue();
		tv.setType("DT_Object");
		tv.setClassName("com.talberel.uicommonlib.base.BaseFragment");
		tv.setValue(this.mMtdProvider.getOrganizTreeSearchFragment( 
		(java.lang.String) parameters.get(0).getValue()
				));
		response.setResult(tv);
		response.setCode(200);
		return response;
	}

	/**
	 * Index 1 is cast to Integer and index 2 to Boolean. Both are unboxed into the provider's int
	 * and boolean parameters.
	 */
	public BusResponse invoke_getTreeFragmentByFaceChannel(List<TypedValue> parameters) {
		BusResponse response = new BusResponse();
		TypedValue tv = new TypedValue();
		tv.setType("DT_Object");
		tv.setClassName("com.talberel.uicommonlib.base.BaseFragment");
		tv.setValue(this.mMtdProvider.getTreeFragmentByFaceChannel( 
		(java.lang.String) parameters.get(0).getValue(),
		(java.lang.Integer) parameters.get(1).getValue(),
		(java.lang.Boolean) parameters.get(2).getValue(),
		(com.talberel.dssdecouplelibrary.ActionCallback) parameters.get(3).getValue()));
		response.setResult(tv);
		response.setCode(200);
		return response;
	}

	/**
	 * Starts an activity through the supplied Context. No result is set, so success is reported
	 * only by code 200.
	 */
	public BusResponse invoke_startOrganizTreeActivity(List<TypedValue> parameters) {
		BusResponse response = new BusResponse();
		this.mMtdProvider.startOrganizTreeActivity( 
		(android.content.Context) parameters.get(0).getValue(),
		(java.lang.String) parameters.get(1).getValue()
				);
		response.setCode(200);
		return response;
	}

	/**
	 * Passes context, mode and viewType in registration order.
	 */
	public BusResponse invoke_startOrganizTreeActivityNew(List<TypedValue> parameters) {
		BusResponse response = new BusResponse();
		this.mMtdProvider.startOrganizTreeActivityNew( 
		(android.content.Context) parameters.get(0).getValue(),
		(java.lang.String) parameters.get(1).getValue(),
		(java.lang.String) parameters.get(2).getValue()
				);
		response.setCode(200);
		return response;
	}

	/**
	 * Passes context and mode to the search-activity launcher.
	 */
	public BusResponse invoke_startOrganizTreeSearchActivity(List<TypedValue> parameters) {
		BusResponse response = new BusResponse();
		this.mMtdProvider.startOrganizTreeSearchActivity( 
		(android.content.Context) parameters.get(0).getValue(),
		(java.lang.String) parameters.get(1).getValue()
				);
		response.setCode(200);
		return response;
	}

	/**
	 * The provider ignores fragments of other types, so code 200 does not confirm that a node was
	 * set.
	 */
	public BusResponse invoke_updateDoorViewWithFragment(List<TypedValue> parameters) {
		BusResponse response = new BusResponse();
		this.mMtdProvider.updateDoorViewWithFragment( 
		(com.talberel.uicommonlib.base.BaseFragment) parameters.get(0).getValue(),
		(java.lang.String) parameters.get(1).getValue()
				);
		response.setCode(200);
		return response;
	}

	/**
	 * Index 1 must be a non-null Boolean because the provider takes a primitive boolean.
	 */
	public BusResponse invoke_setDoorEditStatusWithFragment(List<TypedValue> parameters) {
		BusResponse response = new BusResponse();
		this.mMtdProvider.setDoorEditStatusWithFragment( 
		(com.talberel.uicommonlib.base.BaseFragment) parameters.get(0).getValue(),
		(java.lang.Boolean) parameters.get(1).getValue()
				);
		response.setCode(200);
		return response;
	}

	/**
	 * Forwards the fragment and String. As with the other fragment setters, a non-matching
	 * fragment still gets code 200.
	 */
	public BusResponse invoke_setTitleTextWithFragment(List<TypedValue> parameters) {
		BusResponse response = new BusResponse();
		this.mMtdProvider.setTitleTextWithFragment( 
		(com.talberel.uicommonlib.base.BaseFragment) parameters.get(0).getValue(),
		(java.lang.String) parameters.get(1).getValue()
				);
		response.setCode(200);
		return response;
	}

	/**
	 * Forwards the fragment and String to the provider's bottom-menu setter.
	 */
	public BusResponse invoke_setBottomMenuTextWithFragment(List<TypedValue> parameters) {
		BusResponse response = new BusResponse();
		this.mMtdProvider.setBottomMenuTextWithFragment( 
		(com.talberel.uicommonlib.base.BaseFragment) parameters.get(0).getValue(),
		(java.lang.String) parameters.get(1).getValue()
				);
		response.setCode(200);
		return response;
	}

	/**
	 * The result value is null when the fragment is null or not an OrganizTreeContainerFragment,
	 * so callers should check the result value as well as the code.
	 */
	public BusResponse invoke_getSelectedChannelsWithFragment(List<TypedValue> parameters) {
		BusResponse response = new BusResponse();
		TypedValue tv = new TypedValue();
		tv.setType("DT_Object");
		// The class name is stored as a plain descriptive string that includes the generic element
		// type.
		tv.setClassName("java.util.List<com.android.business.entity.DataInfo>");
		tv.setValue(this.mMtdProvider.getSelectedChannelsWithFragment(
				(com.talberel.uicommonlib.base.BaseFragment) parameters.get(0).getValue()));
		response.setResult(tv);
		response.setCode(200);
		return response;
	}

	/**
	 * Must run before any invoke_ call, because it assigns the provider that those methods use.
	 * Calling it again replaces the provider and registrar and registers every name again.
	 */
	@Override
	public void injectMethod(OrganizTreeComponentServiceProxy provider,
			ServiceRegistrar register) {
		// Both fields are assigned before the first reg_ call, because each reg_ method reads
		// mMethodRegister.
		this.mMethodRegister =register;
		this.mMtdProvider =provider;
		this.reg_setMaxTreeCheckCounts();
		this.reg_getMaxTreeCheckCounts();
		this.reg_addGroupTreeFilter();
		this.reg_addGroupTreeFilterNew();
		this.reg_getOrganizTreeFrameFragment();
		this.reg_getOrganizTreeFrameFragmentNew();
		this.reg_getOrganizTreeSearchFragment();
		this.reg_getTreeFragmentByFaceChannel();
		this.reg_getOrganizTreeFrameFragmentForVideoTalk();
		this.reg_getOrganizTreeFrameFragmentWithMessageType();
		this.reg_startOrganizTreeActivity();
		this.reg_startOrganizTreeActivityNew();
		this.reg_startOrganizTreeSearchActivity();
		this.reg_updateDoorViewWithFragment();
		this.reg_setDoorEditStatusWithFragment();
		this.reg_setTitleTextWithFragment();
		this.reg_setBottomMenuTextWithFragment();
		this.reg_getSelectedChannelsWithFragment();
	}
}
