/*
 * Callbacks for device state, login results, disconnects and P2P log text; only onLoginResult
 * returns an int to its caller.
 */
package com.lorreno.common.login;

/**
 * Login callbacks of the device SDK.
 */
public interface ILoginListener {

	void onDeviceState(String deviceID, int state, String msg);

	int onLoginResult(int type, String deviceId, int result, int errorCode, String msg);

	void onNetSDKDisconnect(String deviceId, int result);

	void onP2PLogInfo(String msg);
}
