/*
 * Registers a verify component on a service bus and forwards bus calls, by method name and typed
 * parameters, to a shared proxy through ServiceRouter. initComponent must run before
 * getDHServiceKey, because it stores the context that the key lookup reads. It also hands the
 * proxy the context, connects the bus client and injects the proxy's methods.
 */
package com.android.dahua.verifycomponent.servicebus;

import android.content.Context;

import app.servicebus.inject.ServiceRouter;

import com.android.business.exception.BusinessException;
import com.talberel.servicebus.BusResponse;
import com.talberel.servicebus.TypedValue;
import com.talberel.servicebus.client.ServiceBusClient;
import com.talberel.servicebus.client.ServiceProvider;

import java.util.List;

public class VerifyComponentServiceImpl implements ServiceProvider {

    private ServiceBusClient serviceBus = null;
    private VerifyComponentProxy proxy;
    private Context context;


    public VerifyComponentServiceImpl() {
        this.proxy = VerifyComponentProxy.getInstance();
    }

    /**
     * The holder class is loaded on first use, so the shared instance is built lazily.
     */
    public static VerifyComponentServiceImpl getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public BusResponse onInvokeDHServiceMehtodThrwExp(String methodName,
                                                      List<TypedValue> params) throws BusinessException {
        // Unlike onInvokeDHServiceMethod, this variant lets a BusinessException from the proxy
        // reach the caller.
        return ServiceRouter.invokeThrowingException(proxy, methodName, params);
    }

    @Override
    public BusResponse onInvokeDHServiceMethod(String methodName, List<TypedValue> params) {
        return ServiceRouter.invoke(proxy, methodName, params);
    }

    @Override
    public String getDHServiceKey() {
        // This reads the context that initComponent sets.
        return context.getString(com.android.dahua.verifycomponent.R.string.VERIFY_SERVICE_KEY);
    }

    @Override
    public boolean initComponent(Context context) {
        proxy.setContext(context);
        this.context = context;
        serviceBus = new ServiceBusClient(context, this);
        serviceBus.connect(3);
        // A failure to set the service name is only printed, and initComponent still returns true.
        try {
            app.component.proxy.VerifyComponentProxy.setServiceName(getDHServiceKey());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // expose the proxy's methods on the service bus
        ServiceRouter.inject(serviceBus, proxy);
        return true;
    }

    static class SingletonHolder {
        static VerifyComponentServiceImpl INSTANCE = new VerifyComponentServiceImpl();
    }

}
