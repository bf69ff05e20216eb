/*
 * Finds the generated injector for an object's class by reflection and routes registration and
 * service calls through it. All three entry points resolve the injector the same way: a cache
 * lookup by class name, otherwise loading, instantiating and caching the generated class. Lookup
 * failures are printed. inject then does nothing, while both invoke methods return
 * BusResponse.internalError().
 */
package app.servicebus.inject;

import android.support.v4.util.ArrayMap;

import com.android.business.exception.BusinessException;
import com.talberel.servicebus.BusResponse;
import com.talberel.servicebus.TypedValue;
import com.talberel.servicebus.client.ServiceRegistrar;

import java.util.List;

public class ServiceRouter {
    // Injectors are generated classes named "<target class>$$SrvInject", cached per target class
    private static final ArrayMap<String, ServiceInjector> injectors = new ArrayMap();

    public ServiceRouter() {
    }

    public static void inject(ServiceRegistrar registrar, Object target) {
        String className = target.getClass().getName();

        try {
            // The key is the runtime class name, so a subclass needs its own generated injector
            // and does not reuse its parent's.
            ServiceInjector e = injectors.get(className);
            if (e == null) {
                Class clazz = Class.forName(className + "$$SrvInject");
                // newInstance needs an accessible no-argument constructor on the generated class;
                // otherwise it throws InstantiationException or IllegalAccessException.
                e = (ServiceInjector) clazz.newInstance();
                injectors.put(className, e);
            }

            e.injectMethod(target, registrar);
        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
        } catch (InstantiationException ex) {
            ex.printStackTrace();
        } catch (IllegalAccessException ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Only the three reflection failures are caught; any unchecked exception thrown by the
     * injector's invokeMehtod reaches the caller.
     */
    public static BusResponse invoke(Object target, String targetServiceName, List<TypedValue> params) {
        String className = target.getClass().getName();

        try {
            ServiceInjector e = injectors.get(className);
            if (e == null) {
                Class clazz = Class.forName(className + "$$SrvInject");
                e = (ServiceInjector) clazz.newInstance();
                injectors.put(className, e);
            }

            return e.invokeMehtod(targetServiceName, params);
        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
        } catch (InstantiationException ex) {
            ex.printStackTrace();
        } catch (IllegalAccessException ex) {
            ex.printStackTrace();
        }

        return BusResponse.internalError();
    }

    /**
     * Same lookup as invoke, but a BusinessException thrown by the injector passes up to the
     * caller.
     */
    public static BusResponse invokeThrowingException(Object target, String targetServiceName, List<TypedValue> params) throws BusinessException {
        String className = target.getClass().getName();

        try {
            ServiceInjector e = injectors.get(className);
            if (e == null) {
                Class clazz = Class.forName(className + "$$SrvInject");
                e = (ServiceInjector) clazz.newInstance();
                injectors.put(className, e);
            }

            return e.invokeMethodThrwExp(targetServiceName, params);
        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
        } catch (InstantiationException ex) {
            ex.printStackTrace();
        } catch (IllegalAccessException ex) {
            ex.printStackTrace();
        }

        return BusResponse.internalError();
    }
}
