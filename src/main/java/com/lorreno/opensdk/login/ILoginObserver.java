/*
 * Callback contract for login events: device state changes, login outcome with error code, network
 * disconnects and P2P log text.
 */
package com.lorreno.opensdk.login;

/**
 * One subscriber of LoginListener; it is told each login callback.
 */
public interface ILoginObserver {

	void onDeviceState(String deviceID, int state, String msg);

	int onLoginResult(int type, String deviceId, int result, int errorCode, String msg);

	void onNetSDKDisconnect(String deviceId, int result);

	void onP2PLogInfo(String msg);
}
