/*
 * Callback contract for video intercom events. It covers results of calls this side starts, stops,
 * invites, demands or ceases, and notices of remote actions such as grant, invite, ring, bye,
 * interrupt, cancel and busy. It also reports stream timeouts and the results of info publishing
 * and express notices.
 */
package com.jalnovo.dcmbase.videointercom;

public interface VideoIntercomListener
{
	void OnStartVtCallResult(int result, String urn, int iRingTime, int iCallTime, int iStatus, int iVolume,
			int deviceModel, long lCookie);

	void OnStopVtCallResult(int result, String urn, long lCookie);

	void OnInviteVtCallResult(int result, String urn, int deviceModel, int mediatype, long dataHandle);

	void OnDemandVtCallResult(int result, String urn, int deviceModel, int mediatype, long dataHandle);

	void OnCeasedVtCallResult(int result, String urn, int deviceModel, int mediatype, long dataHandle);

	void OnCallGrantedNotifyVt(String strCaller);
	
	void OnCallCeasedNotifyVt(String caller);
	
	void OnCallByeNotifyVt(String caller);

	void OnCallInterruptNotifyVt(String callee);
	
	void OnCallStreamTimeOutVt(int audiolen, String urn, long dataHandle);

	void OnBusyCallNotifyVt();
	
	void OnCallInviteNotifyVt(InviteVtCallInfo inviteVtCallInfo);
	
	/**
	 * sessionId is an int here, and reason carries the cause of the ring notice.
	 */
	void OnRingCallNotifyVt(int mediatype, int sessionId, int reason);

	void OnCancelCallNotifyVt(int mediatype, int reason, String comment);
	
	void OnInfoPublishResult(int result, String content);
	
	void OnStopPublishResult(int result, String content);

	void OnExpressNoticeResult(int result, String content);
}
