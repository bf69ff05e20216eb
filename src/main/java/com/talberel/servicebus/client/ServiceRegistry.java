/*
 * Holds one provider's services, each mapped to a list of sample TypedValues that act as its
 * parameter template, and calls the provider only after checking arguments against that template.
 * Remote calls arrive at invoke() with a JSON parameter string, which invokeService() parses
 * against the template before invokeOrThrow(). In-process callers pass ready lists to
 * invokeSafely() or invokeOrThrow(). Results are BusResponse objects, serialised to JSON on the
 * remote path.
 */
package com.talberel.servicebus.client;

import android.text.TextUtils;

import com.android.business.exception.BusinessException;
import com.talberel.servicebus.BusResponse;
import com.talberel.servicebus.IModule;
import com.talberel.servicebus.json.JsonConverter;
import com.talberel.servicebus.TypedValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServiceRegistry extends IModule.IModuleStub
{
	private ServiceProvider provider = null;
	private String serviceKey = null;
	
	/**
	 * ConcurrentHashMap rejects nulls, so storeService() with a null name or a null params list
	 * throws NullPointerException.
	 */
	private Map<String, List<TypedValue>> registeredServices = new ConcurrentHashMap<String, List<TypedValue>>();
	
	public ServiceRegistry(ServiceProvider provider)
	{
		this.provider = provider;
		if (provider != null)
		{
			serviceKey = provider.getDHServiceKey();
		}
	}
	
	/**
	 * Positional match. An empty template accepts only a null or empty argument list. Otherwise
	 * the sizes must be equal, and each argument's class name must equal its sample's unless the
	 * argument's type is DT_UNDEFINED. Example: template [A, B] with arguments [A, x typed
	 * DT_UNDEFINED] matches; arguments [A] fail on size.
	 */
	private boolean matchParams(List<TypedValue> params, List<TypedValue> sample)
	{
		if (sample == null || sample.isEmpty())
		{
			if (params == null  || params.isEmpty())
			{
				return true;
			}
			else {
				return false;
			}
		}
		
		if(params.size() != sample.size())
		{
			return false;
		}
		
		int index = 0;
		
		while(index < params.size())
		{
			TypedValue paramInvoke = params.get(index);
			
			TypedValue param = sample.get(index);
			
			if (!"DT_UNDEFINED".equals(paramInvoke.getType()) && !TextUtils.equals(paramInvoke.getClassName(), param.getClassName()))
			{
				return false;
			}
			index ++;
		}
		
		return true;
	}

	@Override
	public String invoke(String serviceName, String parameters) {
		
		try {
			return invokeService(serviceName, parameters);
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, including a BusinessException from the provider, becomes an
			// internal-error response rather than leaving invoke().
			return JsonConverter.toJson2(BusResponse.internalError());
		}
		
		
	}
	
	public String getServiceKey()
	{
		return serviceKey;
	}
	
	public String invokeService(String serviceName, String parameters) throws BusinessException
	{
		
		if (!registeredServices.containsKey(serviceName))
		{
			BusResponse response = BusResponse.notImplemented();
			return JsonConverter.toJson2(response);
		}
		List<TypedValue> serviceParams = registeredServices.get(serviceName);
		
		List<TypedValue> invokeParams = new ArrayList<TypedValue>();
		
		// A service with no template skips parsing and is called with an empty list, whatever the
		// parameter string holds.
		if (serviceParams != null && serviceParams.size() > 0)
		{
			invokeParams = JsonConverter.parseParams(parameters, serviceParams);
			if (invokeParams == null)
			{
				BusResponse response = BusResponse.badRequest();
				return JsonConverter.toJson2(response);
			}
		}
		
		BusResponse response = invokeOrThrow(serviceName, invokeParams);
		
		return JsonConverter.toJson2(response);
	}
	
	/**
	 * Unlike invokeOrThrow(), an unregistered name gives notFound rather than notImplemented.
	 */
	public BusResponse invokeSafely(String serviceName, List<TypedValue> params)
	{
		if (provider == null)
		{
			return BusResponse.notFound();
		}
		
		if (!registeredServices.containsKey(serviceName))
		{
			return BusResponse.notFound();
		}
		
		List<TypedValue> paramSamples = registeredServices.get(serviceName);
		
		if (!matchParams(params, paramSamples))
		{
			return BusResponse.badRequest();
		}
		
		return provider.onInvokeDHServiceMethod(serviceName, params);
	}
	
	public BusResponse invokeOrThrow(String serviceName, List<TypedValue> params) throws BusinessException
	{
		if (provider == null)
		{
			return BusResponse.notFound();
		}
		
		if (!registeredServices.containsKey(serviceName))
		{
			return BusResponse.notImplemented();
		}
		
		List<TypedValue> paramSamples = registeredServices.get(serviceName);
		
		if (!matchParams(params, paramSamples))
		{
			return BusResponse.badRequest();
		}
		
		return provider.onInvokeDHServiceMehtodThrwExp(serviceName, params);
	}
	
	public boolean storeService(String serviceName, List<TypedValue> params)
	{
		registeredServices.put(serviceName,params);
		return true;
	}

}
