/*
 * Satisfies ServiceInjector for CommonModuleService with empty bodies, so a bus lookup through it
 * finds nothing and every invocation returns null.
 */
package com.android.business.servicebus;

import app.servicebus.inject.ServiceInjector;

import com.talberel.servicebus.client.ServiceRegistrar;
import com.talberel.servicebus.TypedValue;
import com.talberel.servicebus.BusResponse;

import java.util.List;

/**
 * Bus adapter for CommonModuleService, which exposes no methods: injectMethod registers no name,
 * and both dispatchers return null for every name, as the other adapters do for an unmatched one.
 */
public class CommonModuleService$$SrvInject implements ServiceInjector<CommonModuleService> {

    /**
     * Nothing is registered, so the registrar learns of no method from this adapter.
     */
    @Override
    public void injectMethod(CommonModuleService mMtdProvider, ServiceRegistrar mMethodRegister) {
    }

    @Override
    public BusResponse invokeMethodThrwExp(String methodName, List<TypedValue> lstParamVal) {
        return null;
    }

    @Override
    public BusResponse invokeMehtod(String methodName, List<TypedValue> lstParamVal) {
        return null;
    }
}
