/*
 * Callbacks a component implements to be reachable on the bus: a key naming it, setup, and two
 * dispatch methods, the second allowed to throw BusinessException.
 */
package com.talberel.servicebus.client;

import android.content.Context;

import com.android.business.exception.BusinessException;
import com.talberel.servicebus.BusResponse;
import com.talberel.servicebus.TypedValue;

import java.util.List;

public interface ServiceProvider 
{
	
	boolean initComponent(Context activity);
	
	String getDHServiceKey();

	BusResponse onInvokeDHServiceMethod(String serviceName,
			List<TypedValue> params);

	BusResponse onInvokeDHServiceMehtodThrwExp(String serviceName, List<TypedValue> params) throws BusinessException;
	
}
