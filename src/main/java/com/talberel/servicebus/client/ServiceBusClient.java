/*
 * Client facade that lets a component expose its services in-process, on the remote bus, or both.
 * registerService() stores each service's parameter template in a ServiceRegistry built from the
 * provider. connect() publishes that registry under the provider's key, and once the remote bus
 * connects, onConnected() hands the same registry to it through sendRequest().
 */
package com.talberel.servicebus.client;

import android.content.Context;

import com.talberel.servicebus.ComponentRegistry;
import com.talberel.servicebus.TypedValue;
import com.talberel.servicebus.binder.ConnectionListener;
import com.talberel.servicebus.binder.ServiceConnector;

import java.util.List;

public class ServiceBusClient implements ConnectionListener, ServiceRegistrar
{
	
	private ServiceRegistry servRegistry;
	// 1: register in-process only, 2: bind the remote bus only, 3: both
	private int mode = 3;
	private boolean bConnected = false;
	private Context m_Context = null;
	
	public ServiceBusClient(Context context, ServiceProvider provider)
	{
		m_Context = context;
		servRegistry = new ServiceRegistry(provider);
		
	}
	@Override
	public boolean registerService(String serviceName, List<TypedValue> params) 
	{
		// A null provider, or one returning a null key, leaves the registry without a key, so
		// nothing can be registered.
		if (servRegistry.getServiceKey() == null)
		{
			return false;
		}
		
		if (!servRegistry.storeService(serviceName, params))
		{
			return false;
		}
		
		return true;
	}
	
	public boolean connect(int startMod)
	{
		if (bConnected)
		{
			return true;
		}
		if(servRegistry.getServiceKey() == null)
		{
			return false;
		}
		// Any mode other than 1, 2 or 3 leaves bConnected false and returns false, so connect()
		// can be retried.
		this.mode = startMod;
		
		if(mode == 1)
		{
			ComponentRegistry.getInstance().registerComponent(servRegistry.getServiceKey(), servRegistry);
			bConnected = true;
		}
		else if (mode == 2)
		{
			ServiceConnector.getInstance().bind(m_Context, m_Context.getApplicationContext().getPackageName(), this);
			bConnected = true;
		}
		else if(mode == 3)
		{
			ComponentRegistry.getInstance().registerComponent(servRegistry.getServiceKey(), servRegistry);
			
			ServiceConnector.getInstance().bind(m_Context, m_Context.getApplicationContext().getPackageName(), this);
			bConnected = true;
		}
		
		return bConnected;
	}
	
	@Override
	public void onConnected() {
		// A failure, for example the service dropping before this runs, is only printed.
		try {
			ServiceConnector.getInstance().sendRequest(servRegistry.getServiceKey(), servRegistry);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	@Override
	public void onDisconnected() {
	}

}
