/*
 * Registers the favorite component with the service bus and with the app frame. initComponent
 * saves the context, connects a bus client, publishes the service key, and builds one tab
 * configuration per configured module. It then adds those tabs to the frame and hands the client
 * and the FavoriteComponentProxy singleton to ServiceRouter.inject. Later bus calls arrive through
 * the two onInvoke methods, which forward the method name and arguments to ServiceRouter with the
 * same proxy.
 */
package com.talberel.favoritecomponent.servicebus;

import android.content.Context;
import android.text.TextUtils;

import app.component.proxy.FrameComponentProxy;

import app.servicebus.inject.ServiceRouter;

import com.android.business.exception.BusinessException;
import com.talberel.configmanagerlibrary.ComponentMode;
import com.talberel.configmanagerlibrary.ConfigManager;
import com.talberel.configmanagerlibrary.ModuleInfo;
import com.talberel.dssdecouplelibrary.tab.TabConfig;
import com.talberel.favoritecomponent.R;
import com.talberel.servicebus.BusResponse;
import com.talberel.servicebus.TypedValue;
import com.talberel.servicebus.client.ServiceBusClient;
import com.talberel.servicebus.client.ServiceProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FavoriteComponentServiceImpl implements ServiceProvider {
	ServiceBusClient injector = null;
	FavoriteComponentProxy proxy = FavoriteComponentProxy.getInstance();
	/**
	 * Null until initComponent runs. getDHServiceKey reads a string resource through it, so that
	 * method must not run before initComponent.
	 */
	Context context;

	public static FavoriteComponentServiceImpl getInstance() {
		return InstanceHolder.instance;
	}

	@Override
	public String getDHServiceKey() {
		return context.getString(R.string.FAVORITE_COMPONENT_SERVICE_KEY);
	}

	@Override
	public boolean initComponent(Context ctx) {
		context = ctx;
		injector = new ServiceBusClient(context, this);
		injector.connect(3);
		try {
			// This is the FavoriteComponentProxy in app.component.proxy, not the one in this
			// package. A failure here is printed and initialization continues.
			app.component.proxy.FavoriteComponentProxy.setServiceName(getDHServiceKey());
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		List<TabConfig> list = new ArrayList<>();
		List<ModuleInfo> moduleInfos = ConfigManager.getInstance().getModuleOfComponent(getDHServiceKey());
		for (ModuleInfo moduleInfo : moduleInfos) {
			Map<String, Integer> resMap = new HashMap<>();
			// Only the FRAME_BOTTOM and ICON styles get an icon, and both map to the same mipmap.
			// Any other style leaves no entry in resMap.
			for (String str : moduleInfo.getStyleList()) {
				if (TextUtils.equals(str, ComponentMode.FRAME_BOTTOM.toString())){
					resMap.put(str, R.mipmap.main_favoritefolders_n);
				}else if(TextUtils.equals(str, ComponentMode.ICON.toString())){
					resMap.put(str, R.mipmap.main_favoritefolders_n);
				}
			}

			TabConfig tabConfig = new TabConfig(getDHServiceKey(), null,
					ctx.getResources().getString(R.string.MODULE_FAVORITE),
					resMap, 0,
					null,
					moduleInfo.getModuleKey(),
					moduleInfo.getStyleList(),
					ctx.getResources().getString(R.string.Industry_Local),
					moduleInfo.isShow(),
					new TabConfig.Initializer() {
						// Runs with the Context the tab passes in and opens the folder screen. Any
						// exception is printed instead of propagating.
						@Override
						public void initialize(Context context) {
							try {
								app.component.proxy.FavoriteComponentProxy.startFavoritesFolderActivity(context);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
			list.add(tabConfig);
		}

		try {
			// A failure to add the tabs is printed, and initComponent still goes on to inject and
			// return true.
			FrameComponentProxy.addComponent(list);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Injection comes last, after the tabs are added. Every path that reaches this point
		// returns true.
		ServiceRouter.inject(injector, proxy);
		return true;
	}

	@Override
	public BusResponse onInvokeDHServiceMehtodThrwExp(
			String methodName, List<TypedValue> args)
			throws BusinessException {
		return  ServiceRouter.invokeThrowingException(proxy, methodName, args);
	}

	
	@Override
	public BusResponse onInvokeDHServiceMethod(String methodName,
											   List<TypedValue> args) {
		return ServiceRouter.invoke(proxy, methodName, args);
	}

	/**
	 * The holder class is initialized on the first getInstance call, and JVM class initialization
	 * makes the instance get created only once, even across threads.
	 */
	static class InstanceHolder {
		static FavoriteComponentServiceImpl instance = new FavoriteComponentServiceImpl();
	}
}
