/*
 * Forwards voice and video intercom calls to the static methods of CallManager and GeneralManager
 * and returns their codes unchanged. For startVtCall and inviteVtCall, it returns the response
 * object carried inside the manager's result. It keeps no state of its own and is reached through
 * one shared instance.
 */
package com.android.business.adapter.call;

import com.android.business.dpsdk.CallManager;
import com.android.business.dpsdk.GeneralManager;
import com.android.business.entity.CallConnectInfo;
import com.android.business.entity.InviteVtCallInfo;
import com.android.business.entity.StartVtCallInfo;
import com.android.business.entity.StartVtCallRespInfo;

/**
 * 语音对讲数据适配器实现
 */
public class CallDataAdapterImpl implements CallDataAdapterInterface {
	
	/**
	 * Holder class: the JVM initializes it, creating the instance, once, on the first getInstance
	 * call.
	 */
	static class Instance{
		static CallDataAdapterImpl instance = new CallDataAdapterImpl();
	}
	
	public static CallDataAdapterImpl getInstance(){
		return Instance.instance;
	}

	@Override
	public int setRecvAudioCallBack(long handle) {
		return CallManager.setRecvAudioCallBack(handle);
	}

	@Override
	public String getCallNumber() {
		// The local call number comes from GeneralManager, not CallManager.
		return GeneralManager.getCallNumber();
	}

	@Override
	public int byeVtCall(String callNum, int protocolType, int logicAddress) {
		return CallManager.byeVtCall(callNum, protocolType, logicAddress);
	}

	@Override
	public int connectSCS(String vtProxyIP, String vtProxyPort, int vtSCSID, String deviceID) {
		return GeneralManager.connectSCS(vtProxyIP, vtSCSID, deviceID);
	}

	@Override
	public void stopSCS() {
		
	}

	@Override
	public StartVtCallRespInfo startVtCall(StartVtCallInfo callInfo) {
		// Returns only the startVtCallRespInfo field of the manager's result.
		return CallManager.startVtCall(callInfo).startVtCallRespInfo;
	}

	@Override
	public CallConnectInfo inviteVtCall(InviteVtCallInfo info) {
		// Returns only the callConnectInfo field of the manager's result.
		return CallManager.inviteVtCall(info).callConnectInfo;
	}

	@Override
	public int stopVtCall(String callNum, int protocolType, int logicAddress, int reason, int otherSideProtocolType) {
		return CallManager.stopVtCall(callNum, protocolType, logicAddress, reason, otherSideProtocolType);
	}

	@Override
	public int cancelVtCall(String callNum, int protocolType, int logicAddress, int reason, int otherSideProtocolType) {
		return CallManager.cancelVtCall(callNum, protocolType, logicAddress, reason, otherSideProtocolType);
	}

	@Override
	public int rejectVtCall(String callNum, int protocolType, int logicAddress, int reason) {
		return CallManager.rejectVtCall(callNum, protocolType, logicAddress, reason);
	}
}
