/*
 * Adapter that the service bus calls into. initComponent saves the context, connects a
 * ServiceBusClient, records the service key with AlarmComponentProxy and injects the proxy
 * singleton into ServiceRouter. Later invoke callbacks forward the method id and arguments to
 * ServiceRouter with that same proxy. initComponent must run first, because getDHServiceKey reads
 * the saved context.
 */
package com.talberel.videoalarmcomponent.servicebus;

import android.content.Context;

import app.servicebus.inject.ServiceRouter;
import app.component.proxy.AlarmComponentProxy;

import com.android.business.exception.BusinessException;
import com.talberel.servicebus.BusResponse;
import com.talberel.servicebus.TypedValue;
import com.talberel.servicebus.client.ServiceBusClient;
import com.talberel.servicebus.client.ServiceProvider;
import com.mm.dss.alarmmsg.R;

import java.util.List;

/**
 * description: 服务总线适配类
 */
public class VideoAlarmComponentServiceImpl implements ServiceProvider {
    ServiceBusClient serviceBus = null;
    /**
     * Null until initComponent assigns it.
     */
    Context context;
   
    VideoAlarmComponentProxy proxy = VideoAlarmComponentProxy.getInstance();

    /**
     * InstanceHolder is initialised on the first call, so the instance is created lazily.
     */
    public static VideoAlarmComponentServiceImpl getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public String getDHServiceKey() {
        // Throws NullPointerException if called before initComponent has set the context.
        return context.getString(R.string.VIDEO_ALARM_COMPONENT_SERVICE_KEY);
    }

    @Override
    public boolean initComponent(Context context) {
        this.context = context;
        serviceBus = new ServiceBusClient(context, this);
        // Connects before the key lookup and injection that follow.
        serviceBus.connect(3);
        try {
            // A failure here is only printed, so injection still runs and initComponent still
            // returns true.
            AlarmComponentProxy.setProxyClass(getDHServiceKey());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Binds the proxy singleton to the connected client; the invoke callbacks below pass that
        // same proxy.
        ServiceRouter.inject(serviceBus, proxy);
        return true;
    }

    @Override
    public BusResponse onInvokeDHServiceMehtodThrwExp(String methodID, List<TypedValue> paramLst) throws BusinessException {
        // Unlike onInvokeDHServiceMethod, this callback declares BusinessException, so that
        // checked exception can reach the caller.
        return ServiceRouter.invokeThrowingException(proxy, methodID, paramLst);
    }

    @Override
    public BusResponse onInvokeDHServiceMethod(String methodID, List<TypedValue> paramLst) {
        return ServiceRouter.invoke(proxy, methodID, paramLst);
    }

    static class InstanceHolder {
        static VideoAlarmComponentServiceImpl instance = new VideoAlarmComponentServiceImpl();
    }
}
