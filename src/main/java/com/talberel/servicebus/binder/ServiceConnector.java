/*
 * Process-wide singleton that binds to the remote bus service and passes connection events on to
 * registered listeners. bind() records each listener and starts a bind only from the uninitialised
 * or unbound state. BinderConnection flips the shared state field, stores or clears the remote
 * interface, and calls each listener. sendRequest() works only while remoteService is set, between
 * onServiceConnected and onServiceDisconnected.
 */
package com.talberel.servicebus.binder;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.talberel.servicebus.IModule;
import com.talberel.servicebus.IRemoteBus;

import java.util.ArrayList;
import java.util.List;

public class ServiceConnector 
{
	private static final ServiceConnector INSTANCE = new ServiceConnector();
	
	private BinderConnection connection;
	private final int STATE_UNINIT = 0;
	private final int STATE_BINDING = 1;
	private final int STATE_BINDED = 2;
	private final int STATE_UNBINDED = 3;
	/**
	 * Transitions: UNINIT to BINDING in bind(), BINDING to BINDED on connect, BINDED to UNBINDED
	 * on disconnect, and UNBINDED back to BINDING on a later bind().
	 */
	private int state = STATE_UNINIT;
	private IRemoteBus remoteService;
	
	private com.talberel.servicebus.ServiceConnector binder = null;
	
	private List<ConnectionListener> listeners = new ArrayList<ConnectionListener>();
	
	private ServiceConnector()
	{
		binder = new com.talberel.servicebus.ServiceConnector();
	}
	
	public static ServiceConnector getInstance()
	{
		return INSTANCE;
	}
	
	/**
	 * A listener added while BINDING is told only when the callback arrives; one added while
	 * BINDED is told at once. Adding the same listener twice makes it fire twice per event.
	 */
	public void bind(Context context, String packageName, @Nullable ConnectionListener listener)
	{
		if(listener != null)
		{
			listeners.add(listener);
		}
		
		if (state == STATE_UNINIT)
		{
			connection = new BinderConnection();
			state = STATE_BINDING;
			binder.bind(context, packageName, connection);
		}
		else 
		{
			// Rebinding after a disconnect happens only when a non-null listener is passed; a null
			// listener in that state changes nothing.
			if(listener != null)
			{
				if (state == STATE_BINDED)
				{
					listener.onConnected();
				}
				else if (state == STATE_UNBINDED)
				{
					state = STATE_BINDING;
					binder.bind(context, packageName, connection);
				}
			}
			
		}
		
	}
	
	public void sendRequest(String serviceName, IModule module) throws Exception
	{
		if (remoteService == null)
		{
			throw new Exception("mBinder is null, service is unbind");
		}
		remoteService.registerModule(serviceName, module);
	}
	
	
	class BinderConnection implements ServiceConnection
	{

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			Log.d("DHServiceBusBinder", "onServiceConnected() executed name" + name);
			state = STATE_BINDED;
			remoteService = IRemoteBus.IRemoteBusStub.asInterface(service);
			
			for (ConnectionListener listener : listeners)
			{
				if(listener != null)
				{
					listener.onConnected();
				}
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			Log.d("DHServiceBusBinder", "onServiceDisconnected() executed name" + name);
			state = STATE_UNBINDED;
			remoteService = null;
			
			for (ConnectionListener listener : listeners)
			{
				if(listener != null)
				{
					listener.onDisconnected();
				}
			}
			
		}
		
	}

}
