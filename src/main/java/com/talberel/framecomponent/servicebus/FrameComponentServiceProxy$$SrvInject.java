/*
 * Binds bus method names to FrameComponentServiceProxy. injectMethod stores the proxy and the
 * registrar, then registers each of seventeen names with a list of parameter descriptors. The two
 * invoke entry points later map an incoming name to its invoke_ method. Each invoke_ method reads
 * its arguments from the TypedValue list by position, casts them, calls the proxy, and wraps any
 * return value in a TypedValue inside a BusResponse with code 200. The order of descriptors built
 * in a reg_ method is the order its invoke_ method reads them, so the two must change together.
 */
package com.talberel.framecomponent.servicebus;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.app.Fragment;

import app.servicebus.inject.ServiceInjector;

import com.talberel.configmanagerlibrary.ComponentMode;
import com.talberel.servicebus.client.ServiceRegistrar;
import com.talberel.servicebus.TypedValue;
import com.talberel.servicebus.BusResponse;
import com.talberel.uicommonlib.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class FrameComponentServiceProxy$$SrvInject implements ServiceInjector<com.talberel.framecomponent.servicebus.FrameComponentServiceProxy> {
    /**
     * This is the proxy that every invoke_ method calls; it is null until injectMethod runs, so
     * dispatching before then fails with NullPointerException.
     */
    private FrameComponentServiceProxy mMtdProvider;
    /**
     * This is the registrar used by every reg_ method; injectMethod assigns it before calling any
     * of them.
     */
    private ServiceRegistrar mMethodRegister;

    /**
     * Registers startMainActivity with one DT_Object descriptor naming android.content.Context;
     * the descriptor states only a type and a class name and holds no value.
     */
    private void reg_startMainActivity() {
        List<TypedValue> params = new ArrayList<TypedValue>();
        TypedValue tvContext = new TypedValue();
        tvContext.setType("DT_Object");
        tvContext.setClassName("android.content.Context");
        params.add(tvContext);
        // Registration failures are printed and swallowed, so injectMethod goes on to register the
        // remaining names even if this one fails; every reg_ method handles errors the same way.
        try {
            mMethodRegister.registerService("startMainActivity",params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds two descriptors in order: index 0 is the Context and index 1 is a DT_Boolean, which,
     * unlike DT_Object, gets no class name.
     */
    private void reg_startMainActivity2() {
        List<TypedValue> params = new ArrayList<TypedValue>();
        TypedValue tvContext = new TypedValue();
        tvContext.setType("DT_Object");
        tvContext.setClassName("android.content.Context");
        params.add(tvContext);
        TypedValue tvIsGuest = new TypedValue();
        tvIsGuest.setType("DT_Boolean");
        params.add(tvIsGuest);
        try {
            mMethodRegister.registerService("startMainActivity2",params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Index 1 is a String holding the alarm code; invoke_startMainActivityWithAlarmCode reads it
     * from the same position.
     */
    private void reg_startMainActivityWithAlarmCode() {
        List<TypedValue> params = new ArrayList<TypedValue>();
        TypedValue tvContext = new TypedValue();
        tvContext.setType("DT_Object");
        tvContext.setClassName("android.content.Context");
        params.add(tvContext);
        TypedValue tvKey = new TypedValue();
        tvKey.setType("DT_Object");
        tvKey.setClassName("java.lang.String");
        params.add(tvKey);
        try {
            mMethodRegister.registerService("startMainActivityWithAlarmCode",params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds four descriptors (fragment, menu tag, ColorStateList and a DT_Integer icon resource),
     * matching indexes 0 to 3 as read by invoke_AddModuleFragment.
     */
    private void reg_AddModuleFragment() {
        List<TypedValue> params = new ArrayList<TypedValue>();
        TypedValue tvFragment = new TypedValue();
        tvFragment.setType("DT_Object");
        tvFragment.setClassName("android.support.v4.app.Fragment");
        params.add(tvFragment);
        TypedValue tvMenu_tag = new TypedValue();
        tvMenu_tag.setType("DT_Object");
        tvMenu_tag.setClassName("java.lang.String");
        params.add(tvMenu_tag);
        TypedValue tvColor = new TypedValue();
        tvColor.setType("DT_Object");
        tvColor.setClassName("android.content.res.ColorStateList");
        params.add(tvColor);
        TypedValue tvRes = new TypedValue();
        tvRes.setType("DT_Integer");
        params.add(tvRes);
        try {
            mMethodRegister.registerService("AddModuleFragment",params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the same four descriptors as reg_AddModuleFragment plus a fifth DT_Integer at index 4
     * for the tab position.
     */
    private void reg_AddModuleFragmentTips() {
        List<TypedValue> params = new ArrayList<TypedValue>();
        TypedValue tvFragment = new TypedValue();
        tvFragment.setType("DT_Object");
        tvFragment.setClassName("android.support.v4.app.Fragment");
        params.add(tvFragment);
        TypedValue tvMenu_tag = new TypedValue();
        tvMenu_tag.setType("DT_Object");
        tvMenu_tag.setClassName("java.lang.String");
        params.add(tvMenu_tag);
        TypedValue tvColor = new TypedValue();
        tvColor.setType("DT_Object");
        tvColor.setClassName("android.content.res.ColorStateList");
        params.add(tvColor);
        TypedValue tvRes = new TypedValue();
        tvRes.setType("DT_Integer");
        params.add(tvRes);
        TypedValue tvPosition = new TypedValue();
        tvPosition.setType("DT_Integer");
        params.add(tvPosition);
        try {
            mMethodRegister.registerService("AddModuleFragmentTips",params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registered with an empty descriptor list because getTabList takes no arguments;
     * getLeftMenuTab, isTabLayoutHide, getComponentEntities and getIndustryList are registered the
     * same way.
     */
    private void reg_getTabList() {
        List<TypedValue> params = new ArrayList<TypedValue>();
        try {
            mMethodRegister.registerService("getTabList",params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The declared class is BaseFragment, narrower than the Fragment used by the tab
     * registrations, because invoke_setLeftMenuFragment casts index 0 to BaseFragment.
     */
    private void reg_setLeftMenuFragment() {
        List<TypedValue> params = new ArrayList<TypedValue>();
        TypedValue tvMenuFragment = new TypedValue();
        tvMenuFragment.setType("DT_Object");
        tvMenuFragment.setClassName("com.talberel.uicommonlib.base.BaseFragment");
        params.add(tvMenuFragment);
        try {
            mMethodRegister.registerService("setLeftMenuFragment",params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reg_getLeftMenuTab() {
        List<TypedValue> params = new ArrayList<TypedValue>();
        try {
            mMethodRegister.registerService("getLeftMenuTab",params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reg_isTabLayoutHide() {
        List<TypedValue> params = new ArrayList<TypedValue>();
        try {
            mMethodRegister.registerService("isTabLayoutHide",params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one DT_Boolean; invoke_setTabLayoutHide unboxes it into a primitive, so a null value
     * there raises NullPointerException.
     */
    private void reg_setTabLayoutHide() {
        List<TypedValue> params = new ArrayList<TypedValue>();
        TypedValue tvTabLayoutHide = new TypedValue();
        tvTabLayoutHide.setType("DT_Boolean");
        params.add(tvTabLayoutHide);
        try {
            mMethodRegister.registerService("setTabLayoutHide",params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The class name is the literal string including its generic argument; generic arguments are
     * erased at run time, so the matching cast in invoke_AddComponent cannot check element types.
     */
    private void reg_AddComponent() {
        List<TypedValue> params = new ArrayList<TypedValue>();
        TypedValue tvKeys = new TypedValue();
        tvKeys.setType("DT_Object");
        tvKeys.setClassName("java.util.List<com.talberel.dssdecouplelibrary.tab.TabConfig>");
        params.add(tvKeys);
        try {
            mMethodRegister.registerService("AddComponent",params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reg_RemoveComponent() {
        List<TypedValue> params = new ArrayList<TypedValue>();
        TypedValue tbKeys = new TypedValue();
        tbKeys.setType("DT_Object");
        tbKeys.setClassName("java.util.List<com.talberel.dssdecouplelibrary.tab.TabConfig>");
        params.add(tbKeys);
        try {
            mMethodRegister.registerService("RemoveComponent",params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reg_getComponentEntities() {
        List<TypedValue> params = new ArrayList<TypedValue>();
        try {
            mMethodRegister.registerService("getComponentEntities",params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Declares one String argument, which the proxy compares with each component's label.
     */
    private void reg_getComponentEntityInfo() {
        List<TypedValue> params = new ArrayList<TypedValue>();
        TypedValue tvId = new TypedValue();
        tvId.setType("DT_Object");
        tvId.setClassName("java.lang.String");
        params.add(tvId);
        try {
            mMethodRegister.registerService("getComponentEntityInfo",params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The descriptor names ComponentMode, the type invoke_getComponentsByStyle casts index 0 to.
     */
    private void reg_getComponentsByStyle() {
        List<TypedValue> params = new ArrayList<TypedValue>();
        TypedValue tvComponentMode = new TypedValue();
        tvComponentMode.setType("DT_Object");
        tvComponentMode.setClassName("com.talberel.configmanagerlibrary.ComponentMode");
        params.add(tvComponentMode);
        try {
            mMethodRegister.registerService("getComponentsByStyle",params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reg_getIndustryList() {
        List<TypedValue> params = new ArrayList<TypedValue>();
        try {
            mMethodRegister.registerService("getIndustryList",params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Declares one String, the path that the proxy compares with each TabConfig's getPath value.
     */
    private void reg_getComponentsOfIndustry() {
        List<TypedValue> params = new ArrayList<TypedValue>();
        TypedValue tvComponentMode = new TypedValue();
        tvComponentMode.setType("DT_Object");
        tvComponentMode.setClassName("java.lang.String");
        params.add(tvComponentMode);
        try {
            mMethodRegister.registerService("getComponentsOfIndustry",params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tests methodName against each registered name with case-sensitive equals and returns the
     * first match's result. For example, "gettablist" matches nothing, while "getTabList" reaches
     * invoke_getTabList. A null methodName throws NullPointerException at the first test.
     */
    @Override
    public BusResponse invokeMehtod(String methodName, List<TypedValue> params) {
        if(methodName.equals("startMainActivity")){
            return invoke_startMainActivity(params);
        }
        if(methodName.equals("startMainActivity2")){
            return invoke_startMainActivity2(params);
        }
        if(methodName.equals("startMainActivityWithAlarmCode")){
            return invoke_startMainActivityWithAlarmCode(params);
        }
        if(methodName.equals("AddModuleFragment")){
            return invoke_AddModuleFragment(params);
        }
        if(methodName.equals("AddModuleFragmentTips")){
            return invoke_AddModuleFragmentTips(params);
        }
        if(methodName.equals("getTabList")){
            return invoke_getTabList(params);
        }
        if(methodName.equals("setLeftMenuFragment")){
            return invoke_setLeftMenuFragment(params);
        }
        if(methodName.equals("getLeftMenuTab")){
            return invoke_getLeftMenuTab(params);
        }
        if(methodName.equals("isTabLayoutHide")){
            return invoke_isTabLayoutHide(params);
        }
        if(methodName.equals("setTabLayoutHide")){
            return invoke_setTabLayoutHide(params);
        }
        if(methodName.equals("AddComponent")){
            return invoke_AddComponent(params);
        }
        if(methodName.equals("RemoveComponent")){
            return invoke_RemoveComponent(params);
        }
        if(methodName.equals("getComponentEntities")){
            return invoke_getComponentEntities(params);
        }
        if(methodName.equals("getComponentsByStyle")){
            return invoke_getComponentsByStyle(params);
        }
        if(methodName.equals("getComponentEntityInfo")){
            return invoke_getComponentEntityInfo(params);
        }
        if(methodName.equals("getIndustryList")){
            return invoke_getIndustryList(params);
        }
        if(methodName.equals("getComponentsOfIndustry")){
            return invoke_getComponentsOfIndustry(params);
        }
        // An unknown name gets no BusResponse at all rather than an error code.
        return null;
    }

    /**
     * Uses the same name chain as invokeMehtod, so both entry points give the same results for the
     * same input. It declares no checked exception, so any runtime exception from a cast or from
     * the proxy propagates out of either one.
     */
    @Override
    public BusResponse invokeMethodThrwExp(String methodName, List<TypedValue> params) {
        if(methodName.equals("startMainActivity")){
            return invoke_startMainActivity(params);
        }
        if(methodName.equals("startMainActivity2")){
            return invoke_startMainActivity2(params);
        }
        if(methodName.equals("startMainActivityWithAlarmCode")){
            return invoke_startMainActivityWithAlarmCode(params);
        }
        if(methodName.equals("AddModuleFragment")){
            return invoke_AddModuleFragment(params);
        }
        if(methodName.equals("AddModuleFragmentTips")){
            return invoke_AddModuleFragmentTips(params);
        }
        if(methodName.equals("getTabList")){
            return invoke_getTabList(params);
        }
        if(methodName.equals("setLeftMenuFragment")){
            return invoke_setLeftMenuFragment(params);
        }
        if(methodName.equals("getLeftMenuTab")){
            return invoke_getLeftMenuTab(params);
        }
        if(methodName.equals("isTabLayoutHide")){
            return invoke_isTabLayoutHide(params);
        }
        if(methodName.equals("setTabLayoutHide")){
            return invoke_setTabLayoutHide(params);
        }
        if(methodName.equals("AddComponent")){
            return invoke_AddComponent(params);
        }
        if(methodName.equals("RemoveComponent")){
            return invoke_RemoveComponent(params);
        }
        if(methodName.equals("getComponentEntities")){
            return invoke_getComponentEntities(params);
        }
        if(methodName.equals("getComponentsByStyle")){
            return invoke_getComponentsByStyle(params);
        }
        if(methodName.equals("getComponentEntityInfo")){
            return invoke_getComponentEntityInfo(params);
        }
        if(methodName.equals("getIndustryList")){
            return invoke_getIndustryList(params);
        }
        if(methodName.equals("getComponentsOfIndustry")){
            return invoke_getComponentsOfIndustry(params);
        }
        return null;
    }

    /**
     * Index 0 must hold a Context. A missing entry throws IndexOutOfBoundsException, and a value
     * of another type throws ClassCastException before the proxy is reached.
     */
    public BusResponse invoke_startMainActivity( List<TypedValue> params){
        BusResponse __response_obj = new BusResponse();
        Context context= (Context) params.get(0).getValue();

        mMtdProvider.startMainActivity(context);
        // Code 200 is set only after the proxy call returns, so an exception thrown by the call
        // leaves no response; methods returning void set no result.
        __response_obj.setCode(200);
        return __response_obj;
    }

    public BusResponse invoke_startMainActivity2( List<TypedValue> params){
        BusResponse __response_obj = new BusResponse();
        Context context= (Context) params.get(0).getValue();
        // Cast to Boolean, then unboxed when passed to the proxy's boolean parameter, so a null
        // here throws NullPointerException.
        Boolean isGuest= (Boolean) params.get(1).getValue();

        mMtdProvider.startMainActivity2(context,isGuest);
        __response_obj.setCode(200);
        return __response_obj;
    }

    public BusResponse invoke_startMainActivityWithAlarmCode( List<TypedValue> params){
        BusResponse __response_obj = new BusResponse();
        Context context= (Context) params.get(0).getValue();
        // A null or empty code is passed through unchanged; the proxy decides whether to add it to
        // the intent.
        String CODE_KEY= (String) params.get(1).getValue();

        mMtdProvider.startMainActivityWithAlarmCode(context,CODE_KEY);
        __response_obj.setCode(200);
        return __response_obj;
    }

    public BusResponse invoke_AddModuleFragment( List<TypedValue> params){
        BusResponse __response_obj = new BusResponse();
        Fragment fragment= (Fragment) params.get(0).getValue();
        String menu_tag= (String) params.get(1).getValue();
        ColorStateList Color= (ColorStateList) params.get(2).getValue();
        // The Integer is unboxed into the proxy's int parameter, so a null icon resource throws
        // NullPointerException.
        Integer res= (Integer) params.get(3).getValue();

        mMtdProvider.AddModuleFragment(fragment,menu_tag,Color,res);
        __response_obj.setCode(200);
        return __response_obj;
    }

    public BusResponse invoke_AddModuleFragmentTips( List<TypedValue> params){
        BusResponse __response_obj = new BusResponse();
        Fragment fragment= (Fragment) params.get(0).getValue();
        String menu_tag= (String) params.get(1).getValue();
        ColorStateList Color= (ColorStateList) params.get(2).getValue();
        Integer res= (Integer) params.get(3).getValue();
        // Both res and position are unboxed the same way; the proxy stores position in the
        // FragmentTab it creates.
        Integer position= (Integer) params.get(4).getValue();

        mMtdProvider.AddModuleFragmentTips(fragment,menu_tag,Color,res,position);
        __response_obj.setCode(200);
        return __response_obj;
    }

    public BusResponse invoke_getTabList( List<TypedValue> params){
        BusResponse __response_obj = new BusResponse();

        // The result descriptor is built before the call and given the returned list afterwards;
        // its class name says ArrayList, matching the proxy's declared return type, while other
        // list results say List.
        TypedValue __return_tv = new TypedValue();
        __return_tv.setType("DT_Object");
        __return_tv.setClassName("java.util.ArrayList<com.talberel.dssdecouplelibrary.tab.FragmentTab>");

        java.util.ArrayList<com.talberel.dssdecouplelibrary.tab.FragmentTab> __return_value = mMtdProvider.getTabList();

        __return_tv.setValue(__return_value);
        __response_obj.setResult(__return_tv);
        __response_obj.setCode(200);
        return __response_obj;
    }

    public BusResponse invoke_setLeftMenuFragment( List<TypedValue> params){
        BusResponse __response_obj = new BusResponse();
        // A value that is a Fragment but not a BaseFragment fails this cast with
        // ClassCastException.
        BaseFragment menuFragment= (BaseFragment) params.get(0).getValue();

        mMtdProvider.setLeftMenuFragment(menuFragment);
        __response_obj.setCode(200);
        return __response_obj;
    }

    public BusResponse invoke_getLeftMenuTab( List<TypedValue> params){
        BusResponse __response_obj = new BusResponse();

        TypedValue __return_tv = new TypedValue();
        __return_tv.setType("DT_Object");
        __return_tv.setClassName("com.talberel.dssdecouplelibrary.tab.FragmentTab");

        // This value is null until setLeftMenuFragment has run in the proxy; in that case null is
        // passed to setValue.
        com.talberel.dssdecouplelibrary.tab.FragmentTab __return_value = mMtdProvider.getLeftMenuTab();

        __return_tv.setValue(__return_value);
        __response_obj.setResult(__return_tv);
        __response_obj.setCode(200);
        return __response_obj;
    }

    public BusResponse invoke_isTabLayoutHide( List<TypedValue> params){
        BusResponse __response_obj = new BusResponse();

        TypedValue __return_tv = new TypedValue();
        // A DT_Boolean result has no class name; the primitive boolean from the proxy is passed to
        // setValue below.
        __return_tv.setType("DT_Boolean");

        boolean __return_value = mMtdProvider.isTabLayoutHide();

        __return_tv.setValue(__return_value);
        __response_obj.setResult(__return_tv);
        __response_obj.setCode(200);
        return __response_obj;
    }

    public BusResponse invoke_setTabLayoutHide( List<TypedValue> params){
        BusResponse __response_obj = new BusResponse();
        Boolean tabLayoutHide= (Boolean) params.get(0).getValue();

        mMtdProvider.setTabLayoutHide(tabLayoutHide);
        __response_obj.setCode(200);
        return __response_obj;
    }

    public BusResponse invoke_AddComponent( List<TypedValue> params){
        BusResponse __response_obj = new BusResponse();
        // This cast is unchecked, so elements are not verified here; a non-TabConfig element fails
        // only later, where the proxy reads it as a TabConfig.
        java.util.List<com.talberel.dssdecouplelibrary.tab.TabConfig> keys= (java.util.List<com.talberel.dssdecouplelibrary.tab.TabConfig>) params.get(0).getValue();

        mMtdProvider.AddComponent(keys);
        __response_obj.setCode(200);
        return __response_obj;
    }

    public BusResponse invoke_RemoveComponent( List<TypedValue> params){
        BusResponse __response_obj = new BusResponse();
        // The list goes straight to the proxy, which removes equal entries from its component
        // list.
        java.util.List<com.talberel.dssdecouplelibrary.tab.TabConfig> tbKeys= (java.util.List<com.talberel.dssdecouplelibrary.tab.TabConfig>) params.get(0).getValue();

        mMtdProvider.RemoveComponent(tbKeys);
        __response_obj.setCode(200);
        return __response_obj;
    }

    public BusResponse invoke_getComponentEntities( List<TypedValue> params){
        BusResponse __response_obj = new BusResponse();

        TypedValue __return_tv = new TypedValue();
        __return_tv.setType("DT_Object");
        __return_tv.setClassName("java.util.List<com.talberel.dssdecouplelibrary.tab.TabConfig>");

        // The proxy hands back its internal list object rather than a copy.
        java.util.List<com.talberel.dssdecouplelibrary.tab.TabConfig> __return_value = mMtdProvider.getComponentEntities();

        __return_tv.setValue(__return_value);
        __response_obj.setResult(__return_tv);
        __response_obj.setCode(200);
        return __response_obj;
    }

    public BusResponse invoke_getComponentEntityInfo( List<TypedValue> params){
        BusResponse __response_obj = new BusResponse();
        // The proxy compares this string with each component's label, not its id, and yields null
        // when none matches.
        String id= (String) params.get(0).getValue();

        TypedValue __return_tv = new TypedValue();
        __return_tv.setType("DT_Object");
        __return_tv.setClassName("com.talberel.dssdecouplelibrary.tab.TabConfig");

        com.talberel.dssdecouplelibrary.tab.TabConfig __return_value = mMtdProvider.getComponentEntityInfo(id);

        __return_tv.setValue(__return_value);
        __response_obj.setResult(__return_tv);
        __response_obj.setCode(200);
        return __response_obj;
    }

    public BusResponse invoke_getComponentsByStyle( List<TypedValue> params){
        BusResponse __response_obj = new BusResponse();
        // A null key makes the proxy throw NullPointerException when it calls toString on it.
        ComponentMode key= (ComponentMode) params.get(0).getValue();

        TypedValue __return_tv = new TypedValue();
        __return_tv.setType("DT_Object");
        __return_tv.setClassName("java.util.List<com.talberel.dssdecouplelibrary.tab.TabConfig>");

        java.util.List<com.talberel.dssdecouplelibrary.tab.TabConfig> __return_value = mMtdProvider.getComponentsByStyle(key);

        __return_tv.setValue(__return_value);
        __response_obj.setResult(__return_tv);
        __response_obj.setCode(200);
        return __response_obj;
    }

    public BusResponse invoke_getIndustryList( List<TypedValue> params){
        BusResponse __response_obj = new BusResponse();

        TypedValue __return_tv = new TypedValue();
        __return_tv.setType("DT_Object");
        __return_tv.setClassName("java.util.List<java.lang.String>");

        // The proxy returns one path per distinct value, in first-seen order.
        java.util.List<java.lang.String> __return_value = mMtdProvider.getIndustryList();

        __return_tv.setValue(__return_value);
        __response_obj.setResult(__return_tv);
        __response_obj.setCode(200);
        return __response_obj;
    }

    public BusResponse invoke_getComponentsOfIndustry( List<TypedValue> params){
        BusResponse __response_obj = new BusResponse();
        // The proxy compares paths with TextUtils.equals, so a null key matches components whose
        // path is null.
        String key= (String) params.get(0).getValue();

        TypedValue __return_tv = new TypedValue();
        __return_tv.setType("DT_Object");
        __return_tv.setClassName("java.util.List<com.talberel.dssdecouplelibrary.tab.TabConfig>");

        java.util.List<com.talberel.dssdecouplelibrary.tab.TabConfig> __return_value = mMtdProvider.getComponentsOfIndustry(key);

        __return_tv.setValue(__return_value);
        __response_obj.setResult(__return_tv);
        __response_obj.setCode(200);
        return __response_obj;
    }



    @Override
    public void injectMethod(com.talberel.framecomponent.servicebus.FrameComponentServiceProxy  mockObj, ServiceRegistrar methodRegister){
        // Both fields are assigned before registration, because every reg_ method uses
        // mMethodRegister and every later invoke_ call needs mMtdProvider.
        mMethodRegister = methodRegister;
        mMtdProvider = mockObj;
        // Makes seventeen registrations, one for each name the dispatch chains accept.
        // getComponentsByStyle is registered before getComponentEntityInfo, an order that has no
        // effect on dispatch because each name is matched exactly.
        reg_startMainActivity();
        reg_startMainActivity2();
        reg_startMainActivityWithAlarmCode();
        reg_AddModuleFragment();
        reg_AddModuleFragmentTips();
        reg_getTabList();
        reg_setLeftMenuFragment();
        reg_getLeftMenuTab();
        reg_isTabLayoutHide();
        reg_setTabLayoutHide();
        reg_AddComponent();
        reg_RemoveComponent();
        reg_getComponentEntities();
        reg_getComponentsByStyle();
        reg_getComponentEntityInfo();
        reg_getIndustryList();
        reg_getComponentsOfIndustry();
    }
}
