/*
 * Native static bindings for video intercom calls. Listeners are registered by handle, and
 * InviteVtCall starts a call with a media data callback and takes an IntRetValue for the data
 * handle. Later calls end, reject or cancel the call, and SendAudioData pushes raw audio bytes.
 */
package com.jalnovo.dcmbase.videointercom;

import com.jalnovo.dcmbase.IntRetValue;
import com.jalnovo.dcmbase.playback.fMediaDataCallback;

public class VideoIntercomManager
{
	public static long mNativeHandle;

	native public static void Bind(long handle);
	
	native public static void InitLogical();

	native public static long AddListener(VideoIntercomListener videoIntercomListener);
	
	native public static int DeleteListen(long handle);

	native public static void nativeInit();

	native public static void nativeUnInit();	
	
	native public static int InviteVtCall(InviteVtCallInfo inviteInfo, IntRetValue dataHandle, fMediaDataCallback callback);
	
	/**
	 * dataHandle is an int here, while the listener callbacks pass it as a long.
	 */
	native public static int ByeVtCall(int dataHandle);
	
	native public static int RejectVtCall(String calleeUrn, int deviceModel, int dataHandle, int reason);
	
	native public static int CancelVtCall(String calleeUrn, int deviceModel, int reason, int imptInfo, int isUrgent);
	
	native public static int SendAudioData(byte[] audioBuf);

	public static long getNativeHandle()
	{
		return mNativeHandle;
	}
	
	static
	{
		mNativeHandle = 0L;
	}
}
