// Stand-in for the native DPSDK Java face (com.dh.DpsdkCore.IDpsdkCore, libdpsdk*.so), with the members its callers use.
// No platform server stands behind it: handles are real, and calls that would need the server answer DPSDK_RET_NOT_CONNECTED.
package com.dh.DpsdkCore;

import java.util.HashSet;
import java.util.Set;

/**
 * Hands out handles from a counter and keeps them in a set. Every call that would reach the
 * platform checks only the handle: a live one answers not connected, any other answers invalid
 * handle. The structures passed in are left unfilled, unlike the SDK, which fills them on success.
 */
public class IDpsdkCore {

	public static final int DPSDK_RET_SUCCESS = 0;
	public static final int DPSDK_RET_INVALID_HANDLE = 1;
	public static final int DPSDK_RET_NOT_CONNECTED = 2;

	private static final Set<Integer> sHandles = new HashSet<Integer>();
	private static int sNextHandle = 1;

	public static synchronized int DPSDK_Create(int type, Return_Value_Info_t value) {
		value.nReturnValue = sNextHandle++;
		sHandles.add(value.nReturnValue);
		return DPSDK_RET_SUCCESS;
	}

	public static synchronized int DPSDK_Destroy(int handle) {
		return sHandles.remove(handle) ? DPSDK_RET_SUCCESS : DPSDK_RET_INVALID_HANDLE;
	}

	private static synchronized int check(int handle) {
		return sHandles.contains(handle) ? DPSDK_RET_NOT_CONNECTED : DPSDK_RET_INVALID_HANDLE;
	}

	public static int DPSDK_Login(int handle, Login_Info_t info, int timeout) {
		return check(handle);
	}

	public static int DPSDK_Logout(int handle, int timeout) {
		return check(handle);
	}

	public static int DPSDK_GetUserOrgInfo(int handle, GetUserOrgInfo info, int timeout) {
		return check(handle);
	}

	public static int DPSDK_ControlVideoAlarmHost(int handle, byte[] id, int type, int opt, int timeout) {
		return check(handle);
	}

	public static int DPSDK_ControlNetAlarmHostCmd(int handle, byte[] id, int cmd, int type, int no, int opt, int timeout) {
		return check(handle);
	}

	public static int DPSDK_GetDGroupRootInfo(int handle, Dep_Info_t info) {
		return check(handle);
	}

	public static int DPSDK_LoadDGroupInfo(int handle, Return_Value_Info_t value, int timeout) {
		return check(handle);
	}

	public static int DPSDK_GetTalkStream(int handle, Return_Value_Info_t session, Get_TalkStream_Info_t info, fMediaDataCallback callback, int timeout) {
		return check(handle);
	}

	public static int DPSDK_GetSdkAudioCallbackInfo(int handle, Audio_Fun_Info_t info) {
		return check(handle);
	}

	public static int DPSDK_SendAudioData(int handle, Send_Audio_Data_Info_t info) {
		return check(handle);
	}
}
