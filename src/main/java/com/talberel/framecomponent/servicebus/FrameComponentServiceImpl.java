/*
 * Connects the frame component to the service bus and answers bus calls by handing them, through
 * ServiceRouter, to the single FrameComponentServiceProxy. initComponent must run first. It stores
 * the Context that getDHServiceKey reads, opens the ServiceBusClient, publishes the service name
 * and injects the proxy. After that, both invoke callbacks route a method name and its typed
 * argument list to that one proxy.
 */
package com.talberel.framecomponent.servicebus;

import android.content.Context;

import app.component.proxy.FrameComponentProxy;

import app.servicebus.inject.ServiceRouter;

import com.android.business.exception.BusinessException;
import com.talberel.framecomponent.R;
import com.talberel.servicebus.client.ServiceBusClient;
import com.talberel.servicebus.client.ServiceProvider;
import com.talberel.servicebus.TypedValue;
import com.talberel.servicebus.BusResponse;

import java.util.List;

public class FrameComponentServiceImpl implements ServiceProvider {

    ServiceBusClient serviceBus = null;
    FrameComponentServiceProxy serviceProxy = FrameComponentServiceProxy.getInstance();
    Context context;

    @Override
    public boolean initComponent(Context context) {
        // Assigned before anything else because getDHServiceKey reads this field and throws
        // NullPointerException while it is still null.
        this.context = context;
        serviceBus = new ServiceBusClient(context, this);
        serviceBus.connect(3);
        try {
            // A failure here is only printed, so the injection below still runs.
            FrameComponentProxy.setServiceName(getDHServiceKey());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ServiceRouter.inject(serviceBus, serviceProxy);
        return true;
    }

    @Override
    public BusResponse onInvokeDHServiceMehtodThrwExp(String methodName, List<TypedValue> params) throws BusinessException {
        return ServiceRouter.invokeThrowingException(serviceProxy, methodName, params);
    }

    @Override
    public BusResponse onInvokeDHServiceMethod(String methodName, List<TypedValue> params) {
        return ServiceRouter.invoke(serviceProxy, methodName, params);
    }

    @Override
    public String getDHServiceKey() {
        return context.getString(R.string.FRAME_COMPONENT_SERVICE_KEY);
    }

    static class InstanceHolder {
        /**
         * Created when getInstance first loads this holder class; JVM class initialization runs
         * this assignment once.
         */
        static FrameComponentServiceImpl instance = new FrameComponentServiceImpl();
    }

    public static FrameComponentServiceImpl getInstance() {
        return InstanceHolder.instance;
    }

}
