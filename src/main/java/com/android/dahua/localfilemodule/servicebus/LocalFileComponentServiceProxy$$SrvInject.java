/*
 * Connects the bus to LocalFileComponentServiceProxy by string method keys. injectMethod must be
 * called first: it stores the registrar and provider, then registers startLocalFileActivity,
 * startPhotoBrowserActivity and getLocalFiles, each with an ordered list of argument type
 * descriptors. Incoming calls arrive at invokeMehtod or invokeMethodThrwExp, which pick an invoke_
 * helper by key. The helper casts each TypedValue by position and calls the provider, so those
 * positions must match the registered descriptor order.
 */
package com.android.dahua.localfilemodule.servicebus;

import android.content.Context;

import app.servicebus.inject.ServiceInjector;

import com.talberel.dssdecouplelibrary.FileDataCallback;
import com.talberel.servicebus.BusResponse;
import com.talberel.servicebus.TypedValue;
import com.talberel.servicebus.client.ServiceRegistrar;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务代理注册类
 */
public class LocalFileComponentServiceProxy$$SrvInject implements ServiceInjector<LocalFileComponentServiceProxy> {
    private ServiceRegistrar mMethodRegister;
    private LocalFileComponentServiceProxy mMtdProvider;

    @Override
    public BusResponse invokeMehtod(String methodKey, List<TypedValue> args) {
        // An unknown key falls through to a null response rather than an error.
        if (methodKey.equals("startLocalFileActivity")) {
            return invoke_startLocalFileActivity(args);
        } else if (methodKey.equals("startPhotoBrowserActivity")) {
            return invoke_startPhotoBrowserActivity(args);
        } else if (methodKey.equals("getLocalFiles")) {
            return invoke_getLocalFiles(args);
        }
        return null;
    }

    @Override
    public BusResponse invokeMethodThrwExp(String methodKey, List<TypedValue> args) {
        // Same dispatch as invokeMehtod; none of the helpers declares a checked exception, so both
        // paths behave alike.
        if (methodKey.equals("startLocalFileActivity")) {
            return invoke_startLocalFileActivity(args);
        } else if (methodKey.equals("startPhotoBrowserActivity")) {
            return invoke_startPhotoBrowserActivity(args);
        } else if (methodKey.equals("getLocalFiles")) {
            return invoke_getLocalFiles(args);
        }
        return null;
    }

    /**
     * Argument 0 is the callback and argument 1 the Context, matching reg_getLocalFiles. A value
     * of the wrong type fails the cast with ClassCastException. Code 200 is set once the call
     * returns, and loaded files reach the caller only through the callback, not through this
     * response.
     */
    public BusResponse invoke_getLocalFiles(List<TypedValue> args) {
        BusResponse result = new BusResponse();
        mMtdProvider.getLocalFiles(
                (FileDataCallback) args.get(0).getValue()
                , (Context) args.get(1).getValue()
        );
        result.setCode(200);
        return result;
    }

    public BusResponse invoke_startLocalFileActivity(List<TypedValue> args) {
        BusResponse result = new BusResponse();
        mMtdProvider.startLocalFileActivity(
                (Context) args.get(0).getValue()
        );
        result.setCode(200);
        return result;
    }

    public BusResponse invoke_startPhotoBrowserActivity(List<TypedValue> args) {
        BusResponse result = new BusResponse();
        // Context first and URL string second, in the same order as declared in
        // reg_startPhotoBrowserActivity.
        mMtdProvider.startPhotoBrowserActivity(
                (Context) args.get(0).getValue()
                , (String) args.get(1).getValue()
        );
        result.setCode(200);
        return result;
    }

    @Override
    public void injectMethod(LocalFileComponentServiceProxy provider, ServiceRegistrar registrar) {
        // These fields must be set before any invoke_ helper runs, since each helper calls through
        // mMtdProvider.
        mMethodRegister = registrar;
        mMtdProvider = provider;
        reg_startLocalFileActivity();
        reg_startPhotoBrowserActivity();
        reg_getLocalFiles();
    }

    private void reg_startLocalFileActivity() {
        ArrayList<TypedValue> typList = new ArrayList<TypedValue>();
        TypedValue tv = null;
        tv = new TypedValue();
        // Each argument is described by an object type plus the fully qualified class name that
        // invoke_startLocalFileActivity casts it to.
        tv.setType("DT_Object");
        tv.setClassName("android.content.Context");
        typList.add(tv);

        try {
            // A registration failure is printed and swallowed, so the remaining methods in
            // injectMethod are still registered.
            mMethodRegister.registerService("startLocalFileActivity", typList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reg_startPhotoBrowserActivity() {
        ArrayList<TypedValue> typList = new ArrayList<TypedValue>();
        TypedValue tv = null;
        tv = new TypedValue();
        tv.setType("DT_Object");
        tv.setClassName("android.content.Context");
        typList.add(tv);
        tv = new TypedValue();
        tv.setType("DT_Object");
        tv.setClassName("java.lang.String");
        typList.add(tv);

        try {
            mMethodRegister.registerService("startPhotoBrowserActivity", typList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reg_getLocalFiles() {
        ArrayList<TypedValue> typList = new ArrayList<TypedValue>();
        TypedValue tv = null;
        tv = new TypedValue();
        tv.setType("DT_Object");
        tv.setClassName("com.talberel.dssdecouplelibrary.FileDataCallback");
        typList.add(tv);
        tv = new TypedValue();
        tv.setType("DT_Object");
        tv.setClassName("android.content.Context");
        typList.add(tv);

        try {
            mMethodRegister.registerService("getLocalFiles", typList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
