package com.jalnovo.dcmbase;

/**
 * Entry point to the native base library; touching the class loads every native library below.
 */
public class DCMBaseManager {
	/**
	 * Starts at 0; this class never assigns it, so getNativeHandle returns 0 until something else
	 * stores a value.
	 */
	public static long mNativeHandle;
	static {
		// Runs once, when the class is first initialised; a failed load stops loading the rest
		// and is caught below. The shared C++ runtime loads first
		// because later libraries may link against it, so keep this order when adding libraries.
		try {
		System.loadLibrary("gnustl_shared");
		System.loadLibrary("Common");
		System.loadLibrary("h26ldec");
		System.loadLibrary("aacdec");
		System.loadLibrary("adpcmdec");
		System.loadLibrary("amrdec");
		System.loadLibrary("h264dec_ansic");
		System.loadLibrary("h264dec_neon");
		System.loadLibrary("hevcdec");
		System.loadLibrary("mjpegdec");
		System.loadLibrary("mp2dec");
		System.loadLibrary("mp3dec");
		System.loadLibrary("mpeg4dec");
		System.loadLibrary("oggdec");
		System.loadLibrary("postproc");
		System.loadLibrary("play");
		System.loadLibrary("MediaModule");
		System.loadLibrary("ErrorAnalyser");
		System.loadLibrary("LoginLogical");
		System.loadLibrary("GroupLogical");
		System.loadLibrary("PtzLogical");
		System.loadLibrary("AudioTalkLogical");
		System.loadLibrary("DownUploadPicLogical");
		System.loadLibrary("QueryImpLogical");
		System.loadLibrary("PlaybackLogical");
		System.loadLibrary("AlarmLogical");
		System.loadLibrary("DeviceInfoLogical");
		System.loadLibrary("FModuleProLogical");
		System.loadLibrary("OprLogManagerLogical");
		System.loadLibrary("PreviewLogical");
		System.loadLibrary("VideoIntercomLogical");
		} catch (UnsatisfiedLinkError e) {
			// No native libraries here: the stand-ins of their Java face answer instead.
		}
	}
	
	/**
	 * 返回本地句柄
	 * 
	 * @return 本地句柄
	 */
	public static long getNativeHandle () {
		// Returns the last stored value, or 0 if none was ever set.
		return mNativeHandle;
	}
	
	/**
	 * 初始化dcmbase库 
	 **/
	public static int Init() {
		mNativeHandle = 1L;
		return 0;
	}

	/**
	 * 释放dcmbase库 
	 **/
	public static int Uninit() {
		mNativeHandle = 0L;
		return 0;
	}
}
