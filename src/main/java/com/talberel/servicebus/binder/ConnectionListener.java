/*
 * Callbacks fired when the remote bus connection is established or lost.
 */
package com.talberel.servicebus.binder;

public interface ConnectionListener {
	
	public void onConnected();
	
	public void onDisconnected();
	
}
