/*
 * Plugs the scan component into a service bus. initComponent must come first. It stores the
 * context, creates and connects the bus client, and names the proxy's service with a key read
 * through that context. It then injects the proxy and adds the standard scan fragment as a tab.
 * Both on*Method calls afterwards forward a method name and typed arguments to ServiceRouter
 * against that same proxy.
 */
package com.talberel.scancode.servicebus;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import app.servicebus.inject.ServiceRouter;

import app.component.proxy.ScanComponentProxy;

import com.android.business.exception.BusinessException;
import com.talberel.scancode.R;
import com.talberel.servicebus.BusResponse;
import com.talberel.servicebus.TypedValue;
import com.talberel.servicebus.client.ServiceBusClient;
import com.talberel.servicebus.client.ServiceProvider;

import java.util.List;

public class ScanComponentServiceImpl implements ServiceProvider {

    ServiceBusClient serviceBus = null;/* ServiceBus */
    Context context;/*Context*/
    ScanComponentServiceProxy proxy = ScanComponentServiceProxy.getInstance();/*服务对应的DHService*/

    /**
     * The holder class creates the single instance on the first call to getInstance.
     */
    static class InstanceHolder {
        static ScanComponentServiceImpl instance = new ScanComponentServiceImpl();
    }

    public static ScanComponentServiceImpl getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public String getDHServiceKey() {
        // Reads a resource through the context set by initComponent; before that call, context is
        // null.
        return context.getString(R.string.SCAN_COMPONENT_SERVICE_KEY);
    }

    @Override
    public boolean initComponent(Context mContext) {
        this.context = mContext;
        serviceBus = new ServiceBusClient(context, this);
        serviceBus.connect(1);

        // A failure here or in the tab step below is only printed, and initComponent still returns
        // true.
        try {
            ScanComponentProxy.setServiceName(getDHServiceKey());
        } catch (Exception e) {
            e.printStackTrace();
        }

        ServiceRouter.inject(serviceBus, proxy);//服务注入
        try {
            ScanComponentProxy.addQRModuleFragment(proxy.getNormalScanFragment(context), context.getResources().getString(R.string.scan_code), ContextCompat.getColorStateList(context, R.drawable.color_scan_tab), R.drawable.icon_scan_code);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }


    @Override
    public BusResponse onInvokeDHServiceMehtodThrwExp(String methodName, List<TypedValue> args) throws BusinessException {
        //服务调用，代理到真实的服务方法执行
        return ServiceRouter.invokeThrowingException(proxy, methodName, args);
    }

    @Override
    public BusResponse onInvokeDHServiceMethod(String methodName, List<TypedValue> args) {
        //服务调用，代理到真实的服务方法执行
        return ServiceRouter.invoke(proxy, methodName, args);
    }


}
