/*
 * Registers the map module with the service bus and the app's tab frame. initComponent must run
 * first, because it stores the context that getDHServiceKey reads. It then connects a
 * ServiceBusClient and builds one TabConfig per ModuleInfo that ConfigManager lists for this
 * component. Those tabs go to FrameComponentProxy, and the proxy's methods are injected into
 * ServiceRouter. Both invoke callbacks hand the method name and parameters to ServiceRouter with
 * the shared MapModuleProxy.
 */
package com.android.dahua.map.servicebus;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import app.component.proxy.FrameComponentProxy;
import app.component.proxy.MapModuleProxy2;
import app.servicebus.inject.ServiceRouter;

import com.android.business.exception.BusinessException;
import com.android.dahua.map.R;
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

public class MapModuleServiceImpl implements ServiceProvider {
    /**
     * Stays null until initComponent creates it.
     */
    ServiceBusClient serviceRegister = null;
    MapModuleProxy proxy = MapModuleProxy.getInstance();
    Context context;

    public static MapModuleServiceImpl getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public String getDHServiceKey() {
        // Throws NullPointerException if called before initComponent has set the context.
        return context.getString(R.string.MAP_MOUDLE);
    }

    @Override
    public boolean initComponent(Context context) {
        this.context = context;
        serviceRegister = new ServiceBusClient(context, this);
        serviceRegister.connect(3);
        // Any exception in tab setup is only printed. Because addComponent runs after the loop,
        // none of the tabs built before the failure are added, yet injection still runs.
        try {

            MapModuleProxy2.setServiceName(getDHServiceKey());
            List<TabConfig> lstTabConfig = new ArrayList<TabConfig>();
            List<ModuleInfo> lModuleinfo = ConfigManager.getInstance().getModuleOfComponent(getDHServiceKey());
            for (ModuleInfo moduleInfo : lModuleinfo) {
                Map<String, Integer> imgResId = new HashMap<String, Integer>();
                // Only FRAME_BOTTOM and ICON styles get an icon entry, both with the same
                // drawable; any other style gets none.
                for (String mode : moduleInfo.getStyleList()) {
                    if (TextUtils.equals(mode, ComponentMode.FRAME_BOTTOM.toString())) {
                        imgResId.put(mode, R.drawable.home_tab_map_selecor);
                    } else if (TextUtils.equals(mode, ComponentMode.ICON.toString())) {
                        imgResId.put(mode, R.drawable.home_tab_map_selecor);
                    }
                }

                // Each tab gets its own new MapFragment from the proxy.
                TabConfig config = new TabConfig(getDHServiceKey(), proxy.getMapFragment(context),
                        context.getResources().getString(R.string.map),
                        imgResId, 0,
                        ContextCompat.getColorStateList(context, R.drawable.common_home_tab_textcolor),
                        moduleInfo.getModuleKey(),
                        moduleInfo.getStyleList(), context.getResources().getString(R.string.Industry_Local), null);
                lstTabConfig.add(config);
            }
            FrameComponentProxy.addComponent(lstTabConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Registers the proxy's annotated methods on the bus through the generated injector.
        ServiceRouter.inject(serviceRegister, proxy);

        // Returns true even when tab setup failed.
        return true;
    }

    @Override
    public BusResponse onInvokeDHServiceMehtodThrwExp(String methodName,
                                                      List<TypedValue> params) throws BusinessException {
        // Unlike onInvokeDHServiceMethod, this path lets a BusinessException reach the caller.
        return ServiceRouter.invokeThrowingException(proxy, methodName, params);
    }

    @Override
    public BusResponse onInvokeDHServiceMethod(String fname,
                                               List<TypedValue> args) {

        return ServiceRouter.invoke(proxy, fname, args);
    }

    /**
     * The holder builds the instance on the first getInstance call, and JVM class initialization
     * makes that creation thread-safe.
     */
    static class SingletonHolder {
        static MapModuleServiceImpl instance = new MapModuleServiceImpl();
    }

}
