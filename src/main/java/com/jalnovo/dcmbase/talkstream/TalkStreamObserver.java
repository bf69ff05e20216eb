/*
 * Each notice comes as a Param holding the state, the session id, a result code and the talk's
 * audio settings as longs.
 */
package com.jalnovo.dcmbase.talkstream;

/**
 * Told of the state of a talk: enumState 0 started, 1 stopped, 3 peer failure, 4 stop and report.
 */
public interface TalkStreamObserver
{
	public static class Param
	{
		public int enumState;
		public int iSessionId;
		public int iResult;
		public long callbackstate;
		public long nAudioType;
		public long nBitsPerSam;
		public long nSamPerSec;
	}

	void NotifyTalkState(Param param);
}
