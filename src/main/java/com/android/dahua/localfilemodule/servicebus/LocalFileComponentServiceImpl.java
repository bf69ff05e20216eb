/*
 * Registers the local file module with a service bus host and with the app's bottom frame.
 * initComponent must run first: it stores the Context that getDHServiceKey reads and connects the
 * bus client. It then builds one tab per module configured for this service key and hands the tabs
 * to the frame. Last, it injects the singleton LocalFileComponentServiceProxy into the router, and
 * from then on incoming bus calls reach that proxy through ServiceRouter.
 */
package com.android.dahua.localfilemodule.servicebus;

import android.content.Context;
import android.text.TextUtils;

import app.component.proxy.FrameComponentProxy;
import app.component.proxy.LocalFileComponentProxy;
import app.servicebus.inject.ServiceRouter;

import com.android.business.exception.BusinessException;
import com.android.dahua.localfilemodule.R;
import com.talberel.configmanagerlibrary.ComponentMode;
import com.talberel.configmanagerlibrary.ConfigManager;
import com.talberel.configmanagerlibrary.ModuleInfo;
import com.talberel.dssdecouplelibrary.tab.TabConfig;
import com.talberel.servicebus.BusResponse;
import com.talberel.servicebus.TypedValue;
import com.talberel.servicebus.client.ServiceBusClient;
import com.talberel.servicebus.client.ServiceProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocalFileComponentServiceImpl implements ServiceProvider {

    ServiceBusClient serviceHost = null;
    Context context;
    /**
     * The same singleton that the router is injected with and later dispatches to; both invoke
     * entry points pass this field.
     */
    LocalFileComponentServiceProxy proxy = LocalFileComponentServiceProxy.getInstance();

    public static LocalFileComponentServiceImpl getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Holder idiom: the instance is created when getInstance first touches this class, and JVM
     * class initialization makes that creation happen once even across threads.
     */
    static class InstanceHolder {
        static LocalFileComponentServiceImpl instance = new LocalFileComponentServiceImpl();
    }

    /**
     * Host服务的key
     */
    @Override
    public String getDHServiceKey() {
        // Reads the key from resources through the stored context, so it cannot work until
        // initComponent has set context.
        return context.getString(R.string.LOCALFILE_COMPONENT_SERVICE_KEY);
    }

    /**
     * 初始化组件
     */
    @Override
    public boolean initComponent(Context context) {
        this.context = context;
        serviceHost = new ServiceBusClient(context, this);
        serviceHost.connect(3);
        LocalFileComponentProxy.setServiceName(getDHServiceKey());
        //添加底部动态菜单
        List<TabConfig> tabConfigs = new ArrayList<>();
        // Each module configured under this key becomes one tab; with no modules, an empty list is
        // still passed to the frame.
        List<ModuleInfo> moduleInfos = ConfigManager.getInstance().getModuleOfComponent(getDHServiceKey());
        for (ModuleInfo m : moduleInfos) {
            Map<String, Integer> iconMap = new HashMap<>();

            // Only the FRAME_BOTTOM and ICON styles get an icon entry (the selected and normal
            // icon respectively); any other style is left out of the map.
            for (String s : m.getStyleList()) {
                if (TextUtils.equals(s, ComponentMode.FRAME_BOTTOM.toString())) {
                    iconMap.put(s, R.mipmap.icon_main_localfile_s);
                } else if (TextUtils.equals(s, ComponentMode.ICON.toString())) {
                    iconMap.put(s, R.mipmap.icon_main_localfile_n);
                }
            }
            // The initializer runs when the tab is initialized and opens the local file screen; a
            // failure there is printed, not rethrown.
            TabConfig tabConfig = new TabConfig(getDHServiceKey(), null, context.getResources().getString(R.string.local_app_name), iconMap, 0, null, m.getModuleKey(), m.getStyleList(), context.getResources().getString(R.string.Industry_Local), m.isShow(), new TabConfig.Initializer() {
                @Override
                public void initialize(Context context) {
                    try {
                        LocalFileComponentProxy.startLocalFileActivity(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            tabConfigs.add(tabConfig);
        }

        try {
            FrameComponentProxy.addComponent(tabConfigs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Done after the tabs are added; an error from adding tabs is printed and does not stop
        // this step or the true result.
        ServiceRouter.inject(serviceHost, proxy);
        return true;
    }

    @Override
    public BusResponse onInvokeDHServiceMehtodThrwExp(String serviceKey, List<TypedValue> args) throws BusinessException {
        // This variant lets BusinessException reach the bus caller; the other entry point uses
        // ServiceRouter.invoke on the same proxy.
        return ServiceRouter.invokeThrowingException(proxy, serviceKey, args);
    }

    @Override
    public BusResponse onInvokeDHServiceMethod(String serviceKey, List<TypedValue> args) {
        return ServiceRouter.invoke(proxy, serviceKey, args);
    }
}
