/*
 * Registration of a named service together with its expected parameter template.
 */
package com.talberel.servicebus.client;

import com.talberel.servicebus.TypedValue;

import java.util.List;

public interface ServiceRegistrar
{
	public boolean registerService(String serviceName, List<TypedValue> serviceParams);
}
