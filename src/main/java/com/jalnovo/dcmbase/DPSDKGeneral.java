package com.jalnovo.dcmbase;

public class DPSDKGeneral {
	/**
	 * Registers the callback; the returned handle is the value DelCallbackInfo expects.
	 */
	public native static long AddCallbackInfo(DPSDKGeneralCallBack callbackInfo);
	
	/**
	 * Takes the handle from AddCallbackInfo to unregister.
	 */
	public static native int DelCallbackInfo(long pHandle);

	/**
	 * 
	 * @param jsonData			要发送json数据
	 * @param tranType			数据传输类型
	 * @param modeltype			模块类型
	 */
	public static native int GeneralJsonTransport(String jsonData, int tranType, int modeltype);
}
