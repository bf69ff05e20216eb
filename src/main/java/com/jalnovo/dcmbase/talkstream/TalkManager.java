/*
 * Native static bindings for voice talk: observers are added and removed by handle, and talk is
 * started and stopped per code id and stream type. SetTalkParam and GetTalkParam exchange settings
 * through a TalkParam object.
 */
package com.jalnovo.dcmbase.talkstream;

public class TalkManager
{
	/**
	 * This empty public constructor lets the class be instantiated, although every other member is
	 * static.
	 */
	public TalkManager()
	{
	}
	
	public static long mNativeHandle;
	 
	native public static void Bind(long handle);
	
	native public static void InitLogical();
	
	native public static long AddListen(TalkStreamObserver talkob);
	
	native public static int DeleteListen(long handle);
	
	native public static int StartTalk(String codeId, int iStreamType, long ditDevHandle);
	
	native public static int StopTalk(String codeId, int iStreamType, int talkingType);
	
	native public static int SetTalkParam(TalkParam talkparam);
	
	native public static int GetTalkParam(TalkParam talkparam);

	native public static void nativeInit();
	
	native public static void nativeUnInit();
	
	public static long getNativeHandle()
	{
		return mNativeHandle;
	}
	
	static
	{
		mNativeHandle = 0L;
	}
}
