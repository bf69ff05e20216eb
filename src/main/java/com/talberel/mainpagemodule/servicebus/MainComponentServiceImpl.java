/*
 * Registers the main-page component with the service bus and the tab frame. initComponent stores
 * the Context, opens a ServiceBusClient and names the main component proxy after the service key.
 * It then builds one TabConfig per configured module, hands them to FrameComponentProxy, and ties
 * the bus client to the shared MainComponentServiceProxy. Incoming bus invocations go to
 * ServiceRouter with that same proxy. initComponent has to run first, because getDHServiceKey
 * reads the Context it sets.
 */
package com.talberel.mainpagemodule.servicebus;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import app.component.proxy.FrameComponentProxy;
import app.component.proxy.MainComponentProxy;
import app.servicebus.inject.ServiceRouter;

import com.android.business.exception.BusinessException;
import com.talberel.configmanagerlibrary.ComponentMode;
import com.talberel.configmanagerlibrary.ConfigManager;
import com.talberel.configmanagerlibrary.ModuleInfo;
import com.talberel.dssdecouplelibrary.tab.TabConfig;
import com.talberel.mainpagemodule.R;
import com.talberel.servicebus.BusResponse;
import com.talberel.servicebus.TypedValue;
import com.talberel.servicebus.client.ServiceBusClient;
import com.talberel.servicebus.client.ServiceProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainComponentServiceImpl implements ServiceProvider
{
    /**
     * Null until initComponent runs.
     */
    Context context;
    ServiceBusClient componentService = null;
    MainComponentServiceProxy proxy = MainComponentServiceProxy.getInstance();

    /**
     * Holder idiom: the single instance is created the first time getInstance touches
     * InstanceHolder, under the JVM's class-initialization locking.
     */
    static class InstanceHolder{
        static MainComponentServiceImpl instance = new MainComponentServiceImpl();
    }

    public static MainComponentServiceImpl getInstance(){
        return InstanceHolder.instance;
    }


    @Override
    public String getDHServiceKey() {
        // Reads a string resource, so it needs the Context stored by initComponent.
        return context.getString(R.string.MAIN_COMPONENT_SERVICE_KEY);
    }

    @Override
    public boolean initComponent(Context context) {
        this.context = context;
        componentService = new ServiceBusClient(context,this);
        componentService.connect(3);

        // Any exception while building tabs is printed and dropped; the injection below still runs
        // and the method still returns true.
        try {
            MainComponentProxy.setServiceName(getDHServiceKey());
            List<TabConfig> listParams = new ArrayList<>();

            List<ModuleInfo> mainModuels = ConfigManager.getInstance().getModuleOfComponent(getDHServiceKey());
            for(ModuleInfo moduleInfo : mainModuels)
            {
                Map moduleResourceMap = new HashMap();
                List<String> modes = moduleInfo.getStyleList();
                // Only FRAME_BOTTOM and ICON styles get an entry, both mapped to the same selector
                // drawable; any other style leaves no key in the map.
                for(String mode : modes)  {
                    if(TextUtils.equals(mode,ComponentMode.FRAME_BOTTOM.toString())) {
                        moduleResourceMap.put(mode, R.drawable.home_tab_main_selecor);
                    }else if(TextUtils.equals(mode,ComponentMode.ICON.toString())) {
                        moduleResourceMap.put(mode, R.drawable.home_tab_main_selecor);
                    }
                }

                // Each tab gets a fresh fragment from the proxy, which picks the main or guest
                // page at this moment.
                listParams.add(new TabConfig(getDHServiceKey(),proxy.getMainPageFragment(context),context.getResources().getString(R.string.main_page),
                        moduleResourceMap, 0, ContextCompat.getColorStateList(context, R.drawable.common_home_tab_textcolor),
                        moduleInfo.getModuleKey(), moduleInfo.getStyleList(), context.getResources().getString(R.string.Industry_Local),null));
            }

            FrameComponentProxy.addComponent(listParams);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Binds the bus client to the proxy so later onInvoke calls resolve against this same
        // instance.
        ServiceRouter.inject(componentService, proxy);

        return true;
    }

    @Override
    public BusResponse onInvokeDHServiceMehtodThrwExp(String proxyId, List<TypedValue> params) throws BusinessException {
        return ServiceRouter.invokeThrowingException(proxy, proxyId, params);
    }

    @Override
    public BusResponse onInvokeDHServiceMethod(String proxyId, List<TypedValue> params) {
        return ServiceRouter.invoke(proxy, proxyId, params);
    }
}
