/*
 * Process-wide singleton that maps a name to a ServiceRegistry; the nested holder class creates it
 * lazily the first time getInstance runs. Lookups and registrations synchronize on one shared
 * lock, an unknown name yields null, and registering a name that already exists replaces the
 * earlier entry.
 */
package com.talberel.servicebus;

import com.talberel.servicebus.client.ServiceRegistry;

import java.util.HashMap;

public class ComponentRegistry {
    public static ComponentRegistry getInstance(){
        return RegistryHolder.instance;
    }
    private ComponentRegistry() {
    }

    private static class RegistryHolder {
        static ComponentRegistry instance = new ComponentRegistry();
    }

    public ServiceRegistry getComponent(String name) {
        ServiceRegistry serviceRegistry = null;
        synchronized (lock) {
            if (components.containsKey(name)) {
                serviceRegistry = components.get(name);
            }
        }
        return serviceRegistry;
    }

    public void registerComponent(String name, ServiceRegistry serviceRegistry) {
        synchronized (lock) {
            components.put(name, serviceRegistry);
        }
    }

    private static final Byte[] lock = new Byte[0];
    private HashMap<String, ServiceRegistry> components = new HashMap<>();
}
