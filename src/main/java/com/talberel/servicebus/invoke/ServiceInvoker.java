/*
 * Static entry points that look up a component's ServiceRegistry in the shared ComponentRegistry
 * and run one of its registered services with ready-made arguments. They return notFound when no
 * component is registered under that name.
 */
package com.talberel.servicebus.invoke;

import com.android.business.exception.BusinessException;
import com.talberel.servicebus.BusResponse;
import com.talberel.servicebus.ComponentRegistry;
import com.talberel.servicebus.TypedValue;
import com.talberel.servicebus.client.ServiceRegistry;

import java.util.List;

public class ServiceInvoker
{
	public static final ServiceInvoker INSTANCE = new ServiceInvoker();

	public static BusResponse invoke(String componentName, String methodName, List<TypedValue> params)
	{
		ServiceRegistry serviceRegistry = ComponentRegistry.getInstance().getComponent(componentName);
		if(serviceRegistry == null)
			return BusResponse.notFound();
		return serviceRegistry.invokeSafely(methodName, params);
	}
	
	/**
	 * Same lookup as invoke(), but a BusinessException from the provider propagates to the caller.
	 */
	public static BusResponse invokeOrThrow(String componentName, String methodName, List<TypedValue> params) throws BusinessException
	{
		ServiceRegistry serviceRegistry = ComponentRegistry.getInstance().getComponent(componentName);
		if(serviceRegistry == null)
			return BusResponse.notFound();

		return serviceRegistry.invokeOrThrow(methodName, params);
	}
}
