/*
 * Connects MainComponentServiceProxy to a service bus by method name. injectMethod stores the
 * registrar and the provider, then registers eight method names, each with a list of TypedValue
 * descriptors for its parameters. Later calls name a method as proxyId, and both dispatch methods
 * match it against the same eight names. The matching invoke_ method unpacks values by index,
 * casts them, calls the provider and wraps any return value in a TypedValue tagged with a type and
 * class name. injectMethod must run before any invocation, because the invoke_ methods use the
 * provider it stores.
 */
package com.talberel.mainpagemodule.servicebus;

import android.content.Context;
import android.support.v4.app.Fragment;

import app.servicebus.inject.ServiceInjector;

import com.talberel.dssdecouplelibrary.tab.TabItem;
import com.talberel.servicebus.BusResponse;
import com.talberel.servicebus.TypedValue;
import com.talberel.servicebus.client.ServiceRegistrar;

import java.util.ArrayList;
import java.util.List;

public class MainComponentServiceProxy$$SrvInject  implements ServiceInjector<MainComponentServiceProxy> {
    /**
     * Set by injectMethod and used by every reg_ method.
     */
    private ServiceRegistrar mMethodRegister;

    private MainComponentServiceProxy  mMtdProvider;

    /**
     * Declares one Fragment object parameter. A registration that throws is printed and skipped,
     * and the other registrations still proceed.
     */
    private void reg_AddDynamicFragment() {
        ArrayList params = new ArrayList();

        TypedValue pam_tab = new TypedValue();
        pam_tab.setType("DT_Object");
        pam_tab.setClassName("android.support.v4.app.Fragment");
        params.add(pam_tab);

        try {
            mMethodRegister.registerService("AddDynamicFragment",params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Five parameters in order: three Strings, an integer and a listener object. This order must
     * match the indexes read in invoke_addModuleInfo.
     */
    private void reg_addModuleInfo() {
        ArrayList params = new ArrayList();
        TypedValue param1 = new TypedValue();
        param1.setType("DT_Object");
        param1.setClassName("java.lang.String");
        params.add(param1);
        TypedValue param2 = new TypedValue();
        param2.setType("DT_Object");
        param2.setClassName("java.lang.String");
        params.add(param2);
        TypedValue param3 = new TypedValue();
        param3.setType("DT_Object");
        param3.setClassName("java.lang.String");
        params.add(param3);
        TypedValue param4 = new TypedValue();
        // The integer descriptor carries no class name, unlike the object parameters.
        param4.setType("DT_Integer");
        params.add(param4);
        TypedValue param5 = new TypedValue();
        param5.setType("DT_Object");
        param5.setClassName("com.talberel.dssdecouplelibrary.entity.ModuleEntity.OnModuleLinstener");
        params.add(param5);
        try {
            mMethodRegister.registerService("addModuleInfo",params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Registered with an empty list because the provider method takes no arguments;
     * getIndustryList below does the same.
     */
    private void reg_getDynamicFragmentList() {
        ArrayList params = new ArrayList();

        try {
            mMethodRegister.registerService("getDynamicFragmentList",params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void reg_getIndustryList() {
            ArrayList params = new ArrayList();

            try {
                mMethodRegister.registerService("getIndustryList",params);
            } catch (Exception e) {
                e.printStackTrace();
            }

    }

    /**
     * One Context parameter, the same as getMainPageFragment.
     */
    private void reg_getLeftMenuFragment() {
        ArrayList params = new ArrayList();
        TypedValue param1 = new TypedValue();
        param1.setType("DT_Object");
        param1.setClassName("android.content.Context");

        params.add(param1);

        try {
            mMethodRegister.registerService("getLeftMenuFragment",params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void reg_getMainPageFragment() {
        ArrayList params = new ArrayList();
        TypedValue param1 = new TypedValue();
        param1.setType("DT_Object");
        param1.setClassName("android.content.Context");

        params.add(param1);

        try {
            mMethodRegister.registerService("getMainPageFragment",params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void reg_getModuleEntity() {
        ArrayList params = new ArrayList();
        TypedValue param1 = new TypedValue();
        param1.setType("DT_Object");
        param1.setClassName("java.lang.String");
        params.add(param1);

        try {
            mMethodRegister.registerService("getModuleEntity",params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void reg_getModuleList() {
        ArrayList params = new ArrayList();
        TypedValue param1 = new TypedValue();
        param1.setType("DT_Object");
        param1.setClassName("java.lang.String");
        params.add(param1);
        try {
            mMethodRegister.registerService("getModuleList",params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public BusResponse invokeMehtod(String proxyId, List<TypedValue> params){
        // Plain string comparison on the name. A name not in this list returns null rather than a
        // response, and a null proxyId throws NullPointerException.
        if (proxyId.equals("getMainPageFragment"))
            return invoke_getMainPageFragment(params);
        if (proxyId.equals("addModuleInfo"))
            return invoke_addModuleInfo(params);
        if (proxyId.equals("getModuleEntity"))
            return invoke_getModuleEntity(params);
        if (proxyId.equals("getModuleList"))
            return invoke_getModuleList(params);
        if (proxyId.equals("getIndustryList"))
            return invoke_getIndustryList(params);
        if (proxyId.equals("getLeftMenuFragment"))
            return invoke_getLeftMenuFragment(params);
        if (proxyId.equals("AddDynamicFragment"))
            return invoke_AddDynamicFragment(params);
        if (proxyId.equals("getDynamicFragmentList"))
            return invoke_getDynamicFragmentList(params);
        return null;
    }

    @Override
    public BusResponse invokeMethodThrwExp(String proxyId, List<TypedValue> params){
        // Same table as invokeMehtod; nothing is thrown here beyond what the provider call itself
        // throws.
        if (proxyId.equals("getMainPageFragment"))
            return invoke_getMainPageFragment(params);
        if (proxyId.equals("addModuleInfo"))
            return invoke_addModuleInfo(params);
        if (proxyId.equals("getModuleEntity"))
            return invoke_getModuleEntity(params);
        if (proxyId.equals("getModuleList"))
            return invoke_getModuleList(params);
        if (proxyId.equals("getIndustryList"))
            return invoke_getIndustryList(params);
        if (proxyId.equals("getLeftMenuFragment"))
            return invoke_getLeftMenuFragment(params);
        if (proxyId.equals("AddDynamicFragment"))
            return invoke_AddDynamicFragment(params);
        if (proxyId.equals("getDynamicFragmentList"))
            return invoke_getDynamicFragmentList(params);
        return null;
    }

    public BusResponse invoke_AddDynamicFragment(List<TypedValue> params) {
        BusResponse resp = new BusResponse();
        // A value of the wrong type fails with ClassCastException, and an empty params list fails
        // with IndexOutOfBoundsException; no response is built in either case.
        mMtdProvider.AddDynamicFragment((Fragment)params.get(0).getValue());
        // 200 marks success; methods with no return value set no result.
        resp.setCode(200);
        return resp;
    }

    public BusResponse invoke_addModuleInfo(List<TypedValue> params) {
        BusResponse resp = new BusResponse();
        // Index order matches the registration in reg_addModuleInfo. The fourth value is cast to
        // Integer and unboxed to int, so it must not be null.
        mMtdProvider.addModuleInfo((String)params.get(0).getValue(),(String)params.get(1).getValue(),(String)params.get(2).getValue(),(Integer)params.get(3).getValue(),(TabItem.Marker)params.get(4).getValue());
        resp.setCode(200);
        return resp;
    }

    public BusResponse invoke_getDynamicFragmentList(List<TypedValue> params) {
        BusResponse resp = new BusResponse();
        TypedValue result = new TypedValue();
        result.setType("DT_Object");
        // The class name is a descriptive string that includes generic arguments, telling the
        // receiver what the value holds.
        result.setClassName("java.util.List<android.support.v4.app.Fragment>");

        // The provider returns its own list, so the caller gets the live list and not a copy.
        result.setValue(mMtdProvider.getDynamicFragmentList());
        resp.setResult(result);
        resp.setCode(200);
        return resp;
    }


    public BusResponse invoke_getIndustryList(List<TypedValue> params) {
        BusResponse resp = new BusResponse();
        TypedValue result = new TypedValue();
        result.setType("DT_Object");
        result.setClassName("java.util.ArrayList<java.lang.String>");

        result.setValue(mMtdProvider.getIndustryList());
        resp.setResult(result);
        resp.setCode(200);
        return resp;
    }

    public BusResponse invoke_getLeftMenuFragment(List<TypedValue> params) {
        BusResponse resp = new BusResponse();
        TypedValue result = new TypedValue();
        result.setType("DT_Object");
        result.setClassName("com.talberel.uicommonlib.base.BaseFragment");

        result.setValue(mMtdProvider.getLeftMenuFragment((Context)params.get(0).getValue()));
        resp.setResult(result);
        resp.setCode(200);
        return resp;
    }

    public BusResponse invoke_getMainPageFragment(List<TypedValue> params) {
        BusResponse resp = new BusResponse();
        TypedValue result = new TypedValue();
        result.setType("DT_Object");
        result.setClassName("android.support.v4.app.Fragment");

        // The Context arrives as the first parameter value and is passed straight through.
        result.setValue(mMtdProvider.getMainPageFragment((Context)params.get(0).getValue()));
        resp.setResult(result);
        resp.setCode(200);
        return resp;
    }

    public BusResponse invoke_getModuleEntity(List<TypedValue> params) {
        BusResponse resp = new BusResponse();
        TypedValue result = new TypedValue();
        result.setType("DT_Object");
        result.setClassName("com.talberel.dssdecouplelibrary.entity.ModuleEntity");

        // The result value is null when no entry has that route.
        result.setValue(mMtdProvider.getModuleEntity((String)params.get(0).getValue()));
        resp.setResult(result);
        resp.setCode(200);
        return resp;
    }

    public BusResponse invoke_getModuleList(List<TypedValue> params) {
        BusResponse resp = new BusResponse();
        TypedValue result = new TypedValue();
        result.setType("DT_Object");
        result.setClassName("java.util.ArrayList<com.talberel.dssdecouplelibrary.entity.ModuleEntity>");

        // The result value is null for an industry never added through addModuleInfo.
        result.setValue(mMtdProvider.getModuleList((String)params.get(0).getValue()));
        resp.setResult(result);
        resp.setCode(200);
        return resp;
    }



    @Override
    public void injectMethod(MainComponentServiceProxy provider, ServiceRegistrar registra){
        // Both fields are set before the reg_ calls below, which use the registrar.
        mMethodRegister = registra;
        mMtdProvider = provider;
        reg_getMainPageFragment();
        reg_addModuleInfo();
        reg_getModuleEntity();
        reg_getModuleList();
        reg_getIndustryList();
        reg_getLeftMenuFragment();
        reg_AddDynamicFragment();
        reg_getDynamicFragmentList();
    }

}
