/*
 * Connects the message module to the service bus and answers bus calls for it. initComponent
 * creates a ServiceBusClient with this object as its provider, connects it and has ServiceRouter
 * inject the shared MessageModuleService into the client. Incoming calls from the bus arrive
 * through the two onInvoke methods, which pass the method name and parameters to ServiceRouter
 * together with that same service object.
 */
package com.android.business.message.messageModuleService;

import android.content.Context;

import app.servicebus.inject.ServiceRouter;

import com.android.business.exception.BusinessException;
import com.talberel.servicebus.BusResponse;
import com.talberel.servicebus.TypedValue;
import com.talberel.servicebus.client.ServiceBusClient;
import com.talberel.servicebus.client.ServiceProvider;

import java.util.List;

public class MessageModuleServiceImpl implements ServiceProvider {
    /**
     * Holder class: the instance is built only when getInstance first touches Instance, and JVM
     * class initialisation makes that creation happen once.
     */
    static class Instance {
        static MessageModuleServiceImpl instance = new MessageModuleServiceImpl();
    }

    public static MessageModuleServiceImpl getInstance() {
        return Instance.instance;
    }

    ServiceBusClient mDHServiceProvider = null;

    MessageModuleService messageModuleService = MessageModuleService.getInstance();

    @Override
    public boolean initComponent(Context context) {
        // The client must exist and be connected before ServiceRouter.inject receives it. Each
        // call replaces the previous client with a new one.
        mDHServiceProvider = new ServiceBusClient(context, this);
        mDHServiceProvider.connect(3);
        ServiceRouter.inject(mDHServiceProvider, messageModuleService);

        return true;
    }

    /**
     * Releases nothing and always reports false.
     */
    public boolean uninitComponent() {
        return false;
    }

    @Override
    public BusResponse onInvokeDHServiceMehtodThrwExp(String methodName, List<TypedValue> params) throws BusinessException {
        return ServiceRouter.invokeThrowingException(messageModuleService, methodName, params);
    }

    @Override
    public BusResponse onInvokeDHServiceMethod(String methodName,
            List<TypedValue> params) {
        return ServiceRouter.invoke(messageModuleService, methodName, params);
    }

    @Override
    public String getDHServiceKey() {
        // Same string as the @ServiceModuleAnno value on MessageModuleService.
        return "messageModule.MessageModuleService";
    }

}
