// Stand-in for the Baidu map SDK's com.baidu.mapapi.SDKInitializer: keeps the application context
// the SDK's other parts (resource pictures) read; no key check, no network.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
	private static Context sContext;

	public static void initialize(Context context) {
		sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static Context getContext() {
		return sContext;
	}
}
