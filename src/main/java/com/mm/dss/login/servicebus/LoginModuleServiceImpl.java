/*
 * Connects the login module to the service bus. initComponent stores the context, creates and
 * connects a ServiceBusClient, sets the service name on a separate proxy class, and injects
 * LoginModuleProxy through ServiceRouter. Both incoming call paths hand the method name and
 * parameters to ServiceRouter with that same proxy. The single instance is created when the holder
 * class is first loaded by getInstance.
 */
package com.mm.dss.login.servicebus;

import android.content.Context;

import app.servicebus.inject.ServiceRouter;


import com.android.business.exception.BusinessException;
import com.talberel.servicebus.BusResponse;
import com.talberel.servicebus.TypedValue;
import com.talberel.servicebus.client.ServiceBusClient;
import com.talberel.servicebus.client.ServiceProvider;
import com.mm.dss.login.R;

import java.util.List;

public class LoginModuleServiceImpl implements ServiceProvider{

    Context context;
    ServiceBusClient serviceHelper = null;
    LoginModuleProxy proxy = LoginModuleProxy.getInstance();
    public static LoginModuleServiceImpl getInstance(){
        return SingletonHolder.INSTANCE;
    }
    
    @Override
    public String getDHServiceKey() {
        // context is set only in initComponent, so calling this earlier throws a
        // NullPointerException.
        return context.getString(R.string.LOGIN_MOUDLE);
    }

    @Override
    public boolean initComponent(Context context) {
        this.context = context;
        serviceHelper = new ServiceBusClient(context,this);
        serviceHelper.connect(3);
        
        try {
            // A failure here is printed, and injection still goes ahead.
            app.component.proxy.LoginModuleProxy.setServiceName(getDHServiceKey());
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        
        ServiceRouter.inject(serviceHelper, proxy);
        return true;
    }

    @Override
    public BusResponse onInvokeDHServiceMehtodThrwExp(String methodName, List<TypedValue> parms) throws BusinessException {
        // Unlike onInvokeDHServiceMethod, this path may throw BusinessException.
        return ServiceRouter.invokeThrowingException(proxy, methodName, parms);
    }

    @Override
    public BusResponse onInvokeDHServiceMethod(String methodName, List<TypedValue> parms) {
        return ServiceRouter.invoke(proxy, methodName, parms);
    }
    
    static class SingletonHolder {
        static LoginModuleServiceImpl INSTANCE = new LoginModuleServiceImpl();
    }

}
