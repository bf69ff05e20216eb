/*
 * Starts the bus pieces an app needs. initComponents loads each named class by reflection and
 * initializes its singleton with the context, and initByMode creates the local registry, starts
 * the remote bus service, or does both. A failure for one component is logged and skipped so the
 * others still initialize, and both methods always return true.
 */
package com.talberel.servicebus.init;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.talberel.servicebus.ComponentRegistry;
import com.talberel.servicebus.DHRemoteServiceBus;
import com.talberel.servicebus.client.ServiceProvider;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Services 初始化
 */
public class ComponentInitializer {
    public static boolean initComponents(Context context, String... components) {

        for (String component : components) {
            ServiceProvider idhService = null;
            Class<?> componentClass = null;
            try {
                componentClass = Class.forName(component);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                continue;
            }
            try {
                // getMethod finds only public methods, and invoking with a null receiver requires
                // getInstance to be static and to take no arguments. A missing method ends in the
                // NoSuchMethodException branch.
                Method method = componentClass.getMethod("getInstance");
                Object result = method.invoke(null);
                if (result != null) {
                    // The instance must implement ServiceProvider for this cast to succeed.
                    idhService = (ServiceProvider) result;
                }

                if (idhService == null) {
                    Log.e("DHServiceBusInit", component + " getInstance static method is not exit");
                    continue;
                } else {
                    idhService.initComponent(context);

                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            if (idhService == null) {
                Log.e("DHServiceBusInit", component + " idhService is null");
            } else {
                Log.e("DHServiceBusInit", component + " init success");
            }
        }
        return true;
    }

    // mode 1: local registry, 2: remote service bus, 3: both
    public static boolean initByMode(Context context, int mode) {
        // Mode 1 only forces creation of the ComponentRegistry singleton; modes other than 1, 2 or
        // 3 do nothing.
        if (mode == 1) {
            ComponentRegistry.getInstance();
        } else if (mode == 2) {
            Intent serviesIntent = new Intent();
            serviesIntent.setClass(context, DHRemoteServiceBus.class);
            // Starting the service rather than binding to it lets it run before any client
            // connects.
            context.startService(serviesIntent);
        } else if (mode == 3) {
            ComponentRegistry.getInstance();
            Intent serviesIntent = new Intent();
            serviesIntent.setClass(context, DHRemoteServiceBus.class);
            context.startService(serviesIntent);
        }
        return true;
    }


}
