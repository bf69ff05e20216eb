/*
 * Connects the GroupModuleService singleton to the service bus in the same way as the other
 * providers. The constructor fetches that singleton, and initComponent creates a ServiceBusClient
 * around this provider, connects it with argument 3 and passes client and service to
 * ServiceRouter.inject. Each incoming method string and argument list goes to ServiceRouter with
 * the group service, in a variant that can throw BusinessException or one that declares none.
 */
package com.android.business.serviceBus;

import android.content.Context;

import app.servicebus.inject.ServiceRouter;

import com.android.business.exception.BusinessException;
import com.talberel.servicebus.TypedValue;
import com.talberel.servicebus.BusResponse;
import com.talberel.servicebus.client.ServiceBusClient;
import com.talberel.servicebus.client.ServiceProvider;

import java.util.List;

public class GroupModuleServiceImpl implements ServiceProvider {

    ServiceBusClient     mDHServiceProvider = null;
    GroupModuleService   groupModuleService = null;


    /**
     * Holder class: the instance is created on the first getInstance call, under the JVM's
     * one-time class initialization.
     */
    static class Instance {
        static GroupModuleServiceImpl instance = new GroupModuleServiceImpl();
    }

    public static GroupModuleServiceImpl getInstance() {
        return Instance.instance;

    }


    public GroupModuleServiceImpl() {
        groupModuleService = GroupModuleService.getInstance();
    }

    @Override
    public boolean initComponent(Context context) {

        // Each call replaces the stored client with a new one wrapping this provider.
        mDHServiceProvider = new ServiceBusClient(context, this);
        mDHServiceProvider.connect(3);

        ServiceRouter.inject(mDHServiceProvider, groupModuleService);

        return true;
    }


    public boolean uninitComponent() {

        return false;
    }

    @Override
    public BusResponse onInvokeDHServiceMehtodThrwExp(String method, List<TypedValue> args) throws BusinessException {

        // Lets BusinessException from the routed group call propagate to the caller.
        return ServiceRouter.invokeThrowingException(groupModuleService, method, args);
    }

    @Override
    public BusResponse onInvokeDHServiceMethod(String method, List<TypedValue> args) {

        return ServiceRouter.invoke(groupModuleService, method, args);
    }

    @Override
    public String getDHServiceKey() {
        // Fixed key string this provider reports to the bus.
        return "groupModule.GroupModuleService";
    }
}
