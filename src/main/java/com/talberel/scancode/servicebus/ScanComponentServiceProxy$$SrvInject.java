/*
 * Binds the scan proxy's methods to a service bus by name. injectMethod stores the proxy and
 * registrar, then registers five method names, each with an ordered list of parameter descriptors.
 * The invoke methods match an incoming name exactly and unpack the argument list by position. They
 * cast each value to its registered type, call the proxy, and wrap any return value in a
 * BusResponse with code 200. Both invoke entry points use the same table. injectMethod must run
 * before either, since it sets the proxy they call.
 */
package com.talberel.scancode.servicebus;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.app.Fragment;

import app.servicebus.inject.ServiceInjector;

import com.talberel.servicebus.BusResponse;
import com.talberel.servicebus.TypedValue;
import com.talberel.servicebus.client.ServiceRegistrar;

import java.util.ArrayList;
import java.util.List;

public class ScanComponentServiceProxy$$SrvInject
        implements
        ServiceInjector<ScanComponentServiceProxy> {
    /**
     * Target of every invoke_ call; it stays null until injectMethod runs.
     */
    private ScanComponentServiceProxy mMtdProvider;
    private ServiceRegistrar mMethodRegister;

    /**
     * Each reg_ method describes parameters in call order. Objects carry type "DT_Object" and a
     * class name, while integers carry only "DT_Integer". The order must match the list indexes
     * read in the matching invoke_ method.
     */
    private void reg_startScanMainActivity() {
        ArrayList<TypedValue> inputParams = new ArrayList<TypedValue>();
        TypedValue inParam_context = new TypedValue();
        inParam_context.setType("DT_Object");
        inParam_context.setClassName("android.content.Context");
        inputParams.add(inParam_context);
        try {
            mMethodRegister.registerService("startScanMainActivity", inputParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers three parameters: index 0 the Context, index 1 the image size as Integer, and
     * index 2 the text to encode as a String, matching invoke_getQRCode.
     */
    private void reg_getQRCode() {
        ArrayList<TypedValue> inputParams = new ArrayList<TypedValue>();
        TypedValue inParam_context = new TypedValue();
        inParam_context.setType("DT_Object");
        inParam_context.setClassName("android.content.Context");
        inputParams.add(inParam_context);
        TypedValue inParam_imageSize = new TypedValue();
        inParam_imageSize.setType("DT_Integer");
        inputParams.add(inParam_imageSize);
        TypedValue inParam_url = new TypedValue();
        inParam_url.setType("DT_Object");
        inParam_url.setClassName("java.lang.String");
        inputParams.add(inParam_url);
        // A failed registration is printed and the remaining reg_ calls still run, so one bad
        // entry does not stop the others.
        try {
            mMethodRegister.registerService("getQRCode", inputParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reg_AddQRModuleFragment() {
        ArrayList<TypedValue> inputParams = new ArrayList<TypedValue>();
        TypedValue inParam_fragment = new TypedValue();
        inParam_fragment.setType("DT_Object");
        inParam_fragment.setClassName("android.support.v4.app.Fragment");
        inputParams.add(inParam_fragment);
        TypedValue inParam_title = new TypedValue();
        inParam_title.setType("DT_Object");
        inParam_title.setClassName("java.lang.String");
        inputParams.add(inParam_title);
        TypedValue inParam_colorStateList = new TypedValue();
        inParam_colorStateList.setType("DT_Object");
        inParam_colorStateList.setClassName("android.content.res.ColorStateList");
        inputParams.add(inParam_colorStateList);
        // resourceId is the fourth parameter, read at index 3 and unboxed to int.
        TypedValue inParam_resourceId = new TypedValue();
        inParam_resourceId.setType("DT_Integer");
        inputParams.add(inParam_resourceId);
        try {
            mMethodRegister.registerService(
                    "AddQRModuleFragment", inputParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reg_getQRTabList() {
        ArrayList<TypedValue> inputParams = new ArrayList<TypedValue>();
        // An empty list registers a method that takes no arguments.
        try {
            mMethodRegister.registerService("getQRTabList", inputParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reg_getNormalScanFragment() {
        ArrayList<TypedValue> inputParams = new ArrayList<TypedValue>();
        TypedValue inParam_context = new TypedValue();
        inParam_context.setType("DT_Object");
        inParam_context.setClassName("android.content.Context");
        inputParams.add(inParam_context);
        try {
            mMethodRegister.registerService("getNormalScanFragment",
                    inputParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void injectMethod(ScanComponentServiceProxy mMtdProvider,
                             ServiceRegistrar mMethodRegister) {
        this.mMethodRegister = mMethodRegister;
        this.mMtdProvider = mMtdProvider;
        this.reg_startScanMainActivity();
        this.reg_getQRCode();
        this.reg_AddQRModuleFragment();
        this.reg_getQRTabList();
        this.reg_getNormalScanFragment();
    }

    @Override
    public BusResponse invokeMehtod(String methodName, List<TypedValue> args) {
        // Names are compared case-sensitively, so "AddQRModuleFragment" must keep its capital A.
        // An unknown name returns null rather than a response.
        if (methodName.equals("startScanMainActivity")) {
            return invoke_startScanMainActivity(args);
        }
        if (methodName.equals("getQRCode")) {
            return invoke_getQRCode(args);
        }
        if (methodName.equals("AddQRModuleFragment")) {
            return invoke_AddQRModuleFragment(args);
        }
        if (methodName.equals("getQRTabList")) {
            return invoke_getQRTabList(args);
        }
        if (methodName.equals("getNormalScanFragment")) {
            return invoke_getNormalScanFragment(args);
        }
        return null;
    }

    @Override
    public BusResponse invokeMethodThrwExp(String methodName, List<TypedValue> args) {
        // This uses the same table as invokeMehtod; none of the proxy methods declare a checked
        // exception, so both paths behave alike.
        if (methodName.equals("startScanMainActivity")) {
            return invoke_startScanMainActivity(args);
        }
        if (methodName.equals("getQRCode")) {
            return invoke_getQRCode(args);
        }
        if (methodName.equals("AddQRModuleFragment")) {
            return invoke_AddQRModuleFragment(args);
        }
        if (methodName.equals("getQRTabList")) {
            return invoke_getQRTabList(args);
        }
        if (methodName.equals("getNormalScanFragment")) {
            return invoke_getNormalScanFragment(args);
        }
        return null;
    }

    public BusResponse invoke_startScanMainActivity(List<TypedValue> list) {
        // Only the code is set, since startScanMainActivity returns nothing and there is no result
        // to attach.
        BusResponse response = new BusResponse();
        ((ScanComponentServiceProxy) this.mMtdProvider)
                .startScanMainActivity((Context) ((TypedValue) list.get(0))
                        .getValue());
        response.setCode(200);
        return response;
    }

    public BusResponse invoke_getQRCode(List<TypedValue> list) {
        BusResponse response = new BusResponse();
        TypedValue result = new TypedValue();
        result.setType("DT_Object");
        result.setClassName("android.graphics.Bitmap");
        // The Integer at index 1 is unboxed to the int size, so a null value there throws
        // NullPointerException. A list shorter than three entries throws
        // IndexOutOfBoundsException.
        Object resultValue = ((ScanComponentServiceProxy) this.mMtdProvider)
                .getQRCode((Context) ((TypedValue) list.get(0)).getValue(),
                        (Integer) ((TypedValue) list.get(1)).getValue(),
                        (String) ((TypedValue) list.get(2)).getValue());
        // The Bitmap is wrapped in a TypedValue whose class name tells the caller how to read it.
        result.setValue(resultValue);
        response.setResult(result);
        response.setCode(200);
        return response;
    }

    public BusResponse invoke_AddQRModuleFragment(List<TypedValue> list) {
        // Reads four arguments at indexes 0 to 3 in registration order: fragment, title, colors
        // and icon resource id. The call only appends a tab, so no result is attached.
        BusResponse response = new BusResponse();
        ((ScanComponentServiceProxy) this.mMtdProvider).AddQRModuleFragment(
                (Fragment) ((TypedValue) list.get(0))
                        .getValue(), (String) ((TypedValue) list.get(1))
                        .getValue(), (ColorStateList) ((TypedValue) list.get(2))
                        .getValue(), (Integer) ((TypedValue) list.get(3))
                        .getValue());
        response.setCode(200);
        return response;
    }

    public BusResponse invoke_getQRTabList(List<TypedValue> list) {
        BusResponse response = new BusResponse();
        TypedValue result = new TypedValue();
        result.setType("DT_Object");
        result.setClassName("java.util.ArrayList<com.talberel.dssdecouplelibrary.entity.TabEntity>");
        // Returns the proxy's own tab list object, so callers see later additions too.
        Object resultValue = ((ScanComponentServiceProxy) this.mMtdProvider)
                .getQRTabList();
        result.setValue(resultValue);
        response.setResult(result);
        response.setCode(200);
        return response;
    }

    public BusResponse invoke_getNormalScanFragment(List<TypedValue> list) {
        BusResponse response = new BusResponse();
        TypedValue result = new TypedValue();
        result.setType("DT_Object");
        result.setClassName("android.support.v4.app.Fragment");
        // Each call yields a new fragment from the proxy, so callers never share one instance.
        Object resultValue = ((ScanComponentServiceProxy) this.mMtdProvider)
                .getNormalScanFragment((Context) ((TypedValue) list.get(0))
                        .getValue());
        result.setValue(resultValue);
        response.setResult(result);
        response.setCode(200);
        return response;
    }
}
