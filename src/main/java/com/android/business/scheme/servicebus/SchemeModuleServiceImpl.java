/*
 * Hooks the scheme service into the service bus. initComponent creates a ServiceBusClient,
 * connects it, and has ServiceRouter inject SchemeModuleService. Incoming calls are then routed by
 * method name to that singleton through the two onInvoke methods.
 */
package com.android.business.scheme.servicebus;

import android.content.Context;

import app.servicebus.inject.ServiceRouter;

import com.android.business.exception.BusinessException;
import com.talberel.servicebus.BusResponse;
import com.talberel.servicebus.TypedValue;
import com.talberel.servicebus.client.ServiceBusClient;
import com.talberel.servicebus.client.ServiceProvider;

import java.util.List;

public class SchemeModuleServiceImpl implements ServiceProvider {

    /**
     * Null until initComponent runs, which is when the client is created.
     */
    ServiceBusClient mDHServiceProvider = null;
    /**
     * Reading SchemeModuleService.getInstance here initialises that singleton when this object is
     * constructed.
     */
    SchemeModuleService schemeModuleService = SchemeModuleService.getInstance();

    public static SchemeModuleServiceImpl getInstance(){
        return Instance.instance;
    }

    @Override
    public boolean initComponent(Context context) {
        mDHServiceProvider = new ServiceBusClient(context, this);
        // The client must exist before the inject call below, which receives it as the registrar
        // target.
        mDHServiceProvider.connect(3);

        ServiceRouter.inject(mDHServiceProvider, schemeModuleService);
        return true;
    }

    public boolean uninitComponent() {
        // It does nothing and reports false; the client created in initComponent is left as is.
        return false;
    }

    @Override
    public BusResponse onInvokeDHServiceMehtodThrwExp(String methodName, List<TypedValue> srbParam) throws BusinessException {
        // Unlike onInvokeDHServiceMethod, this path lets a BusinessException from the scheme
        // service reach the caller.
        return ServiceRouter.invokeThrowingException(schemeModuleService, methodName, srbParam);
    }

    @Override
    public BusResponse onInvokeDHServiceMethod(String methodName, List<TypedValue> srbParam) {
        return ServiceRouter.invoke(schemeModuleService, methodName, srbParam);
    }

    @Override
    public String getDHServiceKey() {
        // The key must equal the ServiceModuleAnno value on SchemeModuleService.
        return "schemeModule.SchemeModuleService";
    }

    /**
     * The JVM creates the instance the first time getInstance touches this holder class, and does
     * so only once.
     */
    static class Instance{
        static SchemeModuleServiceImpl instance = new SchemeModuleServiceImpl();
    }
}
