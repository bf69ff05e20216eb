/*
 * Native static bindings for recorded-video playback. GetStreamByTime opens a stream for a channel
 * and a begin and end time, delivering media through an fMediaDataCallback. The other stream calls
 * take an int sessionID to pause, resume, change speed or close it. Center series playback is
 * loaded from a QueryRecFileSet_t and cleared per channel number.
 */
package com.jalnovo.dcmbase.playback;

import com.jalnovo.dcmbase.query.QueryRecFileSet_t;

public class PlaybackManager {
	public static long mNativeHandle;

	native public static void Bind(long handle);

	native public static void InitLogical();

	native public static long AddListen(PlaybackListener listen);

	native public static int DeleteListen(long handle);

	native public static void nativeInit();

	native public static void nativeUnInit();

	/**
	 * beginTime and endTime are longs that bound the requested recording, and callback receives
	 * the media data.
	 */
	native public static int GetStreamByTime(int channelNo, String codeID,
			long beginTime, long endTime, fMediaDataCallback callback,
			int streamType, int playCtrl);

	native public static int CloseStream(int sessionID);

	native public static int PauseStream(int sessionID);

	/**
	 * Resuming takes a speed as well, so playback speed can be set in the same call.
	 */
	native public static int ResumeStream(int sessionID, float speed);

	native public static int SetPlaybackSpeed(int sessionID, float speed);

	native public static int SetCenterSeriesPlayFiles(
			QueryRecFileSet_t playFiles);

	native public static int ClearCenterPlaySeriesFiles(int channelNo);

	public static long getNativeHandle() {
		return mNativeHandle;
	}

	static {
		mNativeHandle = 0L;
	}

}
