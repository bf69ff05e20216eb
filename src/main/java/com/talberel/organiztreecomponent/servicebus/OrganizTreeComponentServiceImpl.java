/*
 * Connects a service bus to the organization-tree proxy. initComponent stores the context, opens a
 * ServiceBusClient, publishes the service key to OrganizTreeProxy and lets ServiceRouter inject
 * the client into the shared proxy. Incoming calls arrive as a method-name string plus typed
 * arguments, and ServiceRouter routes them to that same proxy, with or without passing on
 * BusinessException. One instance is shared through getInstance.
 */
package com.talberel.organiztreecomponent.servicebus;

import android.content.Context;

import app.component.proxy.OrganizTreeProxy;
import app.servicebus.inject.ServiceRouter;

import com.android.business.exception.BusinessException;
import com.talberel.padgrouptreecomponent.R;
import com.talberel.servicebus.BusResponse;
import com.talberel.servicebus.TypedValue;
import com.talberel.servicebus.client.ServiceBusClient;
import com.talberel.servicebus.client.ServiceProvider;

import java.util.List;

public class OrganizTreeComponentServiceImpl implements ServiceProvider {
    private Context context;
    private OrganizTreeComponentServiceProxy serviceProxy = OrganizTreeComponentServiceProxy.getInstance();

    @Override
    public String getDHServiceKey() {
        // context stays null until initComponent assigns it, so this only works after
        // initComponent has run.
        return context.getString(R.string.ORGANIZTREE_COMPONENT_SERVICE_KEY);
    }

    @Override
    public boolean initComponent(Context context) {
        this.context = context;
        ServiceBusClient serviceBusClient = new ServiceBusClient(context,this);
        serviceBusClient.connect(3);
        // 绑定到proxy

        try {
            // A failure to set the service name is printed and ignored, so injection still runs
            // and initComponent still returns true.
            OrganizTreeProxy.setServiceName(getDHServiceKey());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ServiceRouter.inject(serviceBusClient, serviceProxy);
        return true;
    }


    @Override
    public BusResponse onInvokeDHServiceMehtodThrwExp(String s, List<TypedValue> list) throws BusinessException {
        return ServiceRouter.invokeThrowingException(serviceProxy, s, list);
    }

    @Override
    public BusResponse onInvokeDHServiceMethod(String s, List<TypedValue> list) {
        return ServiceRouter.invoke(serviceProxy, s, list);
    }

    static class InstanceHolder {
        static OrganizTreeComponentServiceImpl instance = new OrganizTreeComponentServiceImpl();
    }

    public static OrganizTreeComponentServiceImpl getInstance() {
        return InstanceHolder.instance;
    }

}
