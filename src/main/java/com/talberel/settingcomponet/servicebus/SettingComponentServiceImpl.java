/*
 * Registers the settings component with the service bus and the host frame. initComponent must run
 * first: it stores the context that getDHServiceKey reads, connects a ServiceBusClient, builds one
 * tab description per module configured for this component's key, hands the list to
 * FrameComponentProxy, and then injects the shared SettingComponentServiceProxy into the bus.
 * Later bus calls are forwarded by method name through ServiceRouter to that same proxy.
 */
package com.talberel.settingcomponet.servicebus;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import app.component.proxy.DeviceTreeComponentProxy;
import app.component.proxy.FrameComponentProxy;
import app.component.proxy.SettingComponentProxy;
import app.servicebus.inject.ServiceRouter;

import com.android.business.exception.BusinessException;
import com.talberel.configmanagerlibrary.ComponentMode;
import com.talberel.configmanagerlibrary.ConfigManager;
import com.talberel.configmanagerlibrary.ModuleInfo;
import com.talberel.dssdecouplelibrary.tab.TabConfig;
import com.talberel.servicebus.BusResponse;
import com.talberel.servicebus.TypedValue;
import com.talberel.servicebus.client.ServiceBusClient;
import com.talberel.servicebus.client.ServiceProvider;
import com.talberel.settingcomponet.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingComponentServiceImpl implements ServiceProvider {

    /**
     * Set only by initComponent; before that, getDHServiceKey throws NullPointerException because
     * it reads a string resource through this field.
     */
    Context context;

    ServiceBusClient serviceBus = null;

    /**
     * The one proxy object that both the injection in initComponent and every forwarded call
     * target.
     */
    SettingComponentServiceProxy proxy = SettingComponentServiceProxy.getInstance();

    public static SettingComponentServiceImpl getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public String getDHServiceKey() {
        return context.getString(R.string.SETTING_COMPONENT_SERVICE_KEY);
    }

    @Override
    public boolean initComponent(Context context) {
        this.context = context;
        serviceBus = new ServiceBusClient(context, this);
        serviceBus.connect(3);

        // Failures while reading module configuration or building tabs are printed and swallowed,
        // so the bus injection below still runs and the method still returns true.
        try {
            SettingComponentProxy.setServiceName(getDHServiceKey());
            List<TabConfig> list=new ArrayList<>();
            // One TabConfig per configured module; with no modules, an empty list is handed to the
            // frame.
            for (ModuleInfo moduleInfo : ConfigManager.getInstance().getModuleOfComponent(getDHServiceKey())) {
                Map<String, Integer> map = new HashMap<>();
                // Only the FRAME_BOTTOM and ICON style names get an icon entry; any other style is
                // missing from the map but still appears in the style list passed below.
                for (String mode : moduleInfo.getStyleList()) {
                    if (TextUtils.equals(mode, ComponentMode.FRAME_BOTTOM.toString())) {
                        map.put(mode, R.drawable.home_tab_my_selecor);
                    } else if (TextUtils.equals(mode, ComponentMode.ICON.toString())) {
                        map.put(mode, R.drawable.home_tab_my_selecor);
                    }
                }
                // Every tab gets the same fragment object, because getSettingFragment caches a
                // single MineFragment.
                list.add(new TabConfig(getDHServiceKey(),
                        proxy.getSettingFragment(context),
                        context.getResources().getString(R.string.my_txt),
                        map,
                        0,
                        ContextCompat.getColorStateList(context,R.drawable.common_home_tab_textcolor),
                        moduleInfo.getModuleKey(),
                        moduleInfo.getStyleList(),
                        context.getResources().getString(R.string.Industry_Local),
                        new TabConfig.Initializer() {
                            @Override
                            public void initialize(Context context) {
                                // An exception from starting the device activity is printed and
                                // not passed back to the caller of initialize.
                                try {
                                    DeviceTreeComponentProxy.startDeviceActivity(context);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                ));
            }
            FrameComponentProxy.addComponent(list);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs after the try block so the proxy's methods reach the bus even when tab setup
        // failed.
        ServiceRouter.inject(serviceBus, proxy);
        return true;
    }

    @Override
    public BusResponse onInvokeDHServiceMehtodThrwExp(String methodName, List<TypedValue> parameters) throws BusinessException {
        // Dispatches by name through ServiceRouter to the shared proxy; unlike
        // onInvokeDHServiceMethod, this path lets BusinessException reach the bus.
        return ServiceRouter.invokeThrowingException(proxy, methodName, parameters);
    }

    @Override
    public BusResponse onInvokeDHServiceMethod(String methodName, List<TypedValue> parameters) {
        return ServiceRouter.invoke(proxy, methodName, parameters);
    }

    /**
     * Created once, when this holder class is first initialized by a getInstance call.
     */
    static class SingletonHolder {
        static SettingComponentServiceImpl instance = new SettingComponentServiceImpl();
    }

}
