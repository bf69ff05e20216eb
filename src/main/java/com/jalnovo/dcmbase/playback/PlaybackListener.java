/*
 * Every callback names its play session and carries lUserParam. OnLastPlaybackOver also names the
 * last session and its record source, and OnCenterNextFilePlay names the current session and its
 * begin time.
 */
package com.jalnovo.dcmbase.playback;

/**
 * Told of the state of a playback stream opened by PlaybackManager.
 */
public interface PlaybackListener
{
	void OnStreamRunState(int nResult, int nCmd, int nPlaySessionId, long lUserParam);

	void OnPlaybackDataOver(int nPlaySessionId, long lUserParam);

	void OnLastPlaybackOver(int nPlaySessionId, int nLastPlaySessionId, int nRecSource, long lUserParam);

	void OnCenterNextFilePlay(int nPlaySessionId, int nCurSession, long nBeginTime, long lUserParam);
}
