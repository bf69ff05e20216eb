/*
 * Contract for generated per-class injectors that register a target's services and dispatch calls
 * by service name, with or without passing BusinessException on.
 */
package app.servicebus.inject;

import com.android.business.exception.BusinessException;
import com.talberel.servicebus.BusResponse;
import com.talberel.servicebus.TypedValue;
import com.talberel.servicebus.client.ServiceRegistrar;

import java.util.List;

public interface ServiceInjector<T> {
    void injectMethod(T target, ServiceRegistrar registrar);

    BusResponse invokeMethodThrwExp(String targetServiceName, List<TypedValue> params) throws BusinessException;

    BusResponse invokeMehtod(String targetServiceName, List<TypedValue> params);
}
