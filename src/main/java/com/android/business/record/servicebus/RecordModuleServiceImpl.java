/*
 * Connects RecordModuleService to the service bus through one shared provider instance.
 * initComponent creates the bus client with this object as its callback target, connects it, and
 * hands the client and the service to ServiceRouter. Incoming calls, throwing or not, are then
 * forwarded by name through ServiceRouter to that same service instance.
 */
package com.android.business.record.servicebus;

import android.content.Context;

import app.servicebus.inject.ServiceRouter;

import com.android.business.exception.BusinessException;
import com.talberel.servicebus.BusResponse;
import com.talberel.servicebus.TypedValue;
import com.talberel.servicebus.client.ServiceBusClient;
import com.talberel.servicebus.client.ServiceProvider;

import java.util.List;

public class RecordModuleServiceImpl implements ServiceProvider {

	ServiceBusClient mDHServiceProvider = null;

	public static RecordModuleServiceImpl getInstance() {
		return Instance.instance;
	}

	/**
	 * Holder class: the JVM creates the instance once, when getInstance first touches this class.
	 */
	static class Instance {
		static RecordModuleServiceImpl instance = new RecordModuleServiceImpl();
	}

	RecordModuleService recordModuleService = RecordModuleService
			.getInstance();

	@Override
	public boolean initComponent(Context context) {
		mDHServiceProvider = new ServiceBusClient(context, this);
		mDHServiceProvider.connect(3);
		// inject takes the client created above, so the client must exist before this call.
		ServiceRouter.inject(mDHServiceProvider, recordModuleService);
		return true;
	}

	public boolean uninitComponent() {

		return false;
	}

	@Override
	public BusResponse onInvokeDHServiceMehtodThrwExp(String methodName,
			List<TypedValue> parameters) throws BusinessException {
		return ServiceRouter.invokeThrowingException(recordModuleService,
				methodName, parameters);
	}

	@Override
	public BusResponse onInvokeDHServiceMethod(String methodName,
			List<TypedValue> parameters) {
		return ServiceRouter.invoke(recordModuleService, methodName, parameters);
	}

	@Override
	public String getDHServiceKey() {
		// Matches the value in RecordModuleService's ServiceModuleAnno annotation.
		return "recordModule.RecordModuleService";
	}

}
