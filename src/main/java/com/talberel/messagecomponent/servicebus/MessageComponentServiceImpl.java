/*
 * Connects the message component to the service bus and to the home frame. initComponent must run
 * first, since getDHServiceKey reads the context it stores. It starts the bus client, publishes
 * one home tab per configured module, then injects the shared MessageComponentProxy into the
 * router. Incoming bus calls go through ServiceRouter to that same proxy.
 */
package com.talberel.messagecomponent.servicebus;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import app.component.proxy.FrameComponentProxy;
import app.component.proxy.MessageComponentProxy2;
import app.servicebus.inject.ServiceRouter;

import com.android.business.exception.BusinessException;
import com.talberel.configmanagerlibrary.ComponentMode;
import com.talberel.configmanagerlibrary.ConfigManager;
import com.talberel.configmanagerlibrary.ModuleInfo;
import com.talberel.dssdecouplelibrary.tab.TabConfig;
import com.talberel.messagecomponent.R;
import com.talberel.servicebus.client.ServiceBusClient;
import com.talberel.servicebus.client.ServiceProvider;
import com.talberel.servicebus.TypedValue;
import com.talberel.servicebus.BusResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageComponentServiceImpl implements ServiceProvider {

    ServiceBusClient serviceRegister = null;
    Context context;
    /**
     * The shared proxy singleton, which receives both the router injection and every dispatched
     * call.
     */
    MessageComponentProxy proxy= MessageComponentProxy.getInstance();

    @Override
    public String getDHServiceKey() {
        return context.getString(R.string.MESSAGE_COMPONENT_SERVICE_KEY);
    }

    @Override
    public boolean initComponent(Context context) {
        this.context = context;

        //添加入口
        serviceRegister = new ServiceBusClient(this.context, this);
        serviceRegister.connect(3);

        // Any failure while building the tabs is printed and skipped, so the proxy is still
        // injected and initComponent returns true.
        try {
            MessageComponentProxy2.setServiceName(MessageComponentServiceImpl.this.getDHServiceKey());

            ComponentMode bottomMode = ComponentMode.FRAME_BOTTOM;
            ComponentMode iconMode = ComponentMode.ICON;
            List<TabConfig> configs = new ArrayList<>();
            List<ModuleInfo> moduleInfoList=ConfigManager.getInstance().getModuleOfComponent(this.getDHServiceKey());
            for(ModuleInfo info:moduleInfoList){
                Map<String, Integer> map=new HashMap<>();
                List<String> list=info.getStyleList();
                // The bottom-frame and icon styles both map to the same drawable; any other style
                // name gets no entry in the map.
                for(String str:list){
                    if (TextUtils.equals(str,bottomMode.toString())){
                        map.put(str,R.drawable.home_tab_alarm_selecor);
                    }else if (TextUtils.equals(str,iconMode.toString())){
                        map.put(str,R.drawable.home_tab_alarm_selecor);
                    }
                }
                // getMessageFragment returns one cached fragment, so the tab of every module
                // shares the same fragment instance.
                TabConfig config = new TabConfig(getDHServiceKey(), proxy.getMessageFragment(context),
                        context.getResources().getString(R.string.message),
                        map,
                        R.drawable.icon_message_tip_point,
                        ContextCompat.getColorStateList(context,R.drawable.common_home_tab_textcolor),
                        info.getModuleKey(),info.getStyleList(),context.getResources().getString(R.string.Industry_Local),null);
                configs.add(config);
            }
            FrameComponentProxy.addComponent(configs);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ServiceRouter.inject(serviceRegister,proxy);

        return true;
    }


    @Override
    public BusResponse onInvokeDHServiceMehtodThrwExp(String methodName, List<TypedValue> params) throws BusinessException {
        // Both invoke paths hand the call to ServiceRouter with the same proxy; this one lets
        // BusinessException reach the caller.
        return ServiceRouter.invokeThrowingException(proxy,methodName, params);
    }

    @Override
    public BusResponse onInvokeDHServiceMethod(String methodName, List<TypedValue> params) {
        return  ServiceRouter.invoke(proxy, methodName, params);
    }

    /**
     * The instance is created on first access to Holder, and class initialisation makes that
     * happen only once.
     */
    static class Holder {
        static MessageComponentServiceImpl instance = new MessageComponentServiceImpl();
    }

    public static MessageComponentServiceImpl getInstance() {
        return Holder.instance;
    }


}
