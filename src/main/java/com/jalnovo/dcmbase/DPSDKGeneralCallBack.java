/*
 * Callback contract passed to DPSDKGeneral.AddCallbackInfo; its one method takes a
 * GeneralJsonTransportMsg and returns an int.
 */
package com.jalnovo.dcmbase;

public interface DPSDKGeneralCallBack {
	/**
	 * 
	 * @param msg			通用json传输消息
	 */
	
	public int DPSDKCallback(GeneralJsonTransportMsg msg);
	
	public static class GeneralJsonTransportMsg {
		// 要发送的json数据
		public String sdata;		
		public int trantype;
		public String rdata;
		public int mdltype;
		/**
		 * serverId is a raw byte array; it has no initializer and stays null unless something
		 * assigns it.
		 */
		public byte[] serverId;
	}
}
