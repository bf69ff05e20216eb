/*
 * Connects the common-module service object to the service bus. The constructor fetches the
 * CommonModuleService singleton, and initComponent then builds a ServiceBusClient around this
 * provider, connects it with argument 1 and passes the client and the service to
 * ServiceRouter.inject. Incoming bus calls arrive as a method string plus typed arguments and are
 * handed to ServiceRouter together with that service object, through either a throwing or a
 * non-throwing variant.
 */
package com.android.business.servicebus;

import android.content.Context;

import app.servicebus.inject.ServiceRouter;

import com.android.business.exception.BusinessException;
import com.talberel.servicebus.TypedValue;
import com.talberel.servicebus.BusResponse;
import com.talberel.servicebus.client.ServiceBusClient;
import com.talberel.servicebus.client.ServiceProvider;

import java.util.List;

public class CommonModuleServiceImpl implements ServiceProvider {

    ServiceBusClient     mDHServiceProvider = null;
    CommonModuleService commonModuleService   = null;


    /**
     * Holder class: the instance is created when getInstance first touches Instance, under the
     * JVM's one-time class initialization.
     */
    static class Instance {
        static CommonModuleServiceImpl instance = new CommonModuleServiceImpl();
    }

    public static CommonModuleServiceImpl getInstance() {

        return Instance.instance;
    }


    public CommonModuleServiceImpl() {

        commonModuleService = CommonModuleService.getInstance();
    }

    @Override
    public boolean initComponent(Context context) {

        // Each call builds a new client around this provider and replaces the field.
        mDHServiceProvider = new ServiceBusClient(context, this);
        mDHServiceProvider.connect(1);

        ServiceRouter.inject(mDHServiceProvider, commonModuleService);

        return true;
    }


    public boolean uninitComponent() {

        return false;
    }

    @Override
    public BusResponse onInvokeDHServiceMehtodThrwExp(String method, List<TypedValue> args) throws BusinessException {

        return ServiceRouter.invokeThrowingException(commonModuleService, method, args);
    }

    @Override
    public BusResponse onInvokeDHServiceMethod(String method, List<TypedValue> args) {

        return ServiceRouter.invoke(commonModuleService, method, args);
    }

    @Override
    public String getDHServiceKey() {
        // Same string as the value in CommonModuleService's @ServiceModuleAnno.
        return "commonModule.CommonModuleSservice";
    }
}
