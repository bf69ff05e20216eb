/*
 * Acts as the bus-side provider for the map lookup. initComponent opens a ServiceBusClient for the
 * given context and connects it. It then has ServiceRouter inject the shared EMapModuleService so
 * that its methods are registered on that client. Incoming calls are forwarded by method name to
 * the same instance through ServiceRouter, with one entry point that throws and one that does not.
 * A holder-class singleton supplies the instance.
 */
package com.android.business.emap.serviceBus;

import android.content.Context;

import app.servicebus.inject.ServiceRouter;

import com.android.business.exception.BusinessException;
import com.talberel.servicebus.BusResponse;
import com.talberel.servicebus.TypedValue;
import com.talberel.servicebus.client.ServiceBusClient;
import com.talberel.servicebus.client.ServiceProvider;

import java.util.List;

public class EMapModuleServiceImpl implements ServiceProvider {
    ServiceBusClient mDHServiceProvider = null;
    EMapModuleService groupModuleService = EMapModuleService.getInstance();

    public static EMapModuleServiceImpl getInstance() {
        return Instance.instance;
    }

    @Override
    public boolean initComponent(Context paramContext) {
        // The client is null until this runs, and each call replaces it with a new client for the
        // given context.
        mDHServiceProvider = new ServiceBusClient(paramContext, this);
        mDHServiceProvider.connect(3);
        ServiceRouter.inject(mDHServiceProvider, groupModuleService);
        return true;
    }

    public boolean uninitComponent() {
        return false;
    }

    @Override
    public BusResponse onInvokeDHServiceMehtodThrwExp(String methodName, List<TypedValue> actualParams) throws BusinessException {
        // This path can propagate BusinessException to the bus. onInvokeDHServiceMethod routes the
        // same call without a throws clause.
        return ServiceRouter.invokeThrowingException(groupModuleService, methodName, actualParams);
    }

    @Override
    public BusResponse onInvokeDHServiceMethod(String methodName, List<TypedValue> actualParams) {
        return ServiceRouter.invoke(groupModuleService, methodName, actualParams);
    }

    @Override
    public String getDHServiceKey() {
        // Identical to the @ServiceModuleAnno value on EMapModuleService, so the provider and the
        // annotated module carry the same key.
        return "groupModule.EMapModuleService";
    }

    /**
     * The instance is built when Instance is first initialised, on the first getInstance call. JVM
     * class initialisation guarantees that only one instance is created, even under concurrent
     * first calls.
     */
    static class Instance {
        static EMapModuleServiceImpl instance = new EMapModuleServiceImpl();
    }

}
