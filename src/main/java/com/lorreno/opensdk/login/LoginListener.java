/*
 * Singleton fan-out point that receives login-layer callbacks as an ILoginListener and passes each
 * one on to the ILoginObserver entries registered through subscribe, each stored with a
 * caller-supplied sign string. Registration and relaying all synchronize on the observer map
 * itself. onLoginResult differs from the other callbacks: it hands the call to a single observer
 * and returns that observer's answer.
 */
package com.lorreno.opensdk.login;

import com.lorreno.common.log.Logger;
import com.lorreno.common.login.ILoginListener;

import java.util.HashMap;
import java.util.Map;

public class LoginListener implements ILoginListener {
	private final String TAG = "LoginListener";

	/**
	 * Maps each observer to its sign string. Because it is a HashMap, iteration order does not
	 * follow subscription order, and subscribing the same observer again leaves one entry.
	 */
	private final Map<ILoginObserver, String> mObserverMap;

	private LoginListener() {
		this.mObserverMap = new HashMap<ILoginObserver, String>();
	}

	private static class SingletonHolder {
		private static LoginListener sInstance = new LoginListener();
	}

	/**
	 * After this runs, getInstance returns null; nothing here creates a new instance.
	 */
	public static void clearInstance() {
		SingletonHolder.sInstance = null;
	}

	public static LoginListener getInstance() {
		return SingletonHolder.sInstance;
	}

	@Override
	public void onDeviceState(String deviceID, int state, String msg) {
		Logger.d(TAG, "onDeviceState:");

		// Observers run while the lock is held, so a callback that subscribes or unsubscribes on
		// this thread changes the HashMap during iteration and throws
		// ConcurrentModificationException.
		synchronized (this.mObserverMap) {
			for (Map.Entry<ILoginObserver, String> observerEntry : this.mObserverMap
					.entrySet()) {
				ILoginObserver iloginObserver = observerEntry.getKey();
				iloginObserver.onDeviceState(deviceID, state, msg);
			}
		}
	}

	@Override
	public int onLoginResult(int type, String deviceId, int result,
			int errorCode, String msg) {
		Logger.d(TAG, "onLoginResult type:" + type + ",deviceSn:" + deviceId + ",code:" + result + ",devType:"
				+ errorCode);
		synchronized (this.mObserverMap) {
			// Only the first subscribed observer decides the result
			for (Map.Entry<ILoginObserver, String> observerEntry : this.mObserverMap
					.entrySet()) {
				String strSign = observerEntry.getValue();
				ILoginObserver iloginObserver = observerEntry.getKey();
				return iloginObserver.onLoginResult(type, deviceId, result,
						errorCode, msg);
			}
		}

		// Reached only when no observer is subscribed.
		return 0;
	}

	@Override
	public void onNetSDKDisconnect(String deviceId, int result) {
		Logger.d(TAG, "onNetSDKDisconnect deviceSn:" + deviceId + ",devType:"
				+ result);

		synchronized (this.mObserverMap) {
			for (Map.Entry<ILoginObserver, String> observerEntry : this.mObserverMap
					.entrySet()) {
				String strSign = observerEntry.getValue();
				ILoginObserver iloginObserver = observerEntry.getKey();
				iloginObserver.onNetSDKDisconnect(deviceId, result);
			}
		}

	}

	@Override
	public void onP2PLogInfo(String msg) {
		Logger.d(TAG, "onP2PLogInfo:");

		synchronized (this.mObserverMap) {
			for (Map.Entry<ILoginObserver, String> observerEntry : this.mObserverMap
					.entrySet()) {
				ILoginObserver iloginObserver = observerEntry.getKey();
				iloginObserver.onP2PLogInfo(msg);
			}
		}
	}

	public void subscribe(ILoginObserver listener, String strSign) {
		synchronized (this.mObserverMap) {
			this.mObserverMap.put(listener, strSign);
		}
	}

	public void unSubscribe(ILoginObserver listener) {
		synchronized (this.mObserverMap) {
			this.mObserverMap.remove(listener);
		}
	}

}
