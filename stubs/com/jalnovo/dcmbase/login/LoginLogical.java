// Stand-in for the old SDK's native login library (libLoginLogical.so) behind com.jalnovo.dcmbase.login.LoginManager:
// logs in to the local platform (biz-core's LocalPlatform: user, password, and host/port set to this machine),
// fills the login result and FTP settings from its data, and tells the registered observers the login state.
package com.jalnovo.dcmbase.login;

import com.android.business.dpsdk.platform.LocalPlatform;
import com.android.business.dpsdk.platform.SdkCodes;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

final class LoginLogical {
	private static final AtomicLong sNextHandle = new AtomicLong(1);
	private static final Map<Long, LoginObserver> sObservers = new ConcurrentHashMap<Long, LoginObserver>();
	private static LoginInfo sLoginInfo;

	private LoginLogical() {
	}

	static long newHandle() {
		return sNextHandle.getAndIncrement();
	}

	static long register(LoginObserver observer) {
		long handle = newHandle();
		sObservers.put(handle, observer);
		return handle;
	}

	static int unregister(long handle) {
		return sObservers.remove(handle) != null ? 0 : SdkCodes.BAD_PARAM;
	}

	private static void notifyObservers(int status, int result) {
		for (LoginObserver observer : sObservers.values()) {
			observer.NotifyLoginStatus(status, result);
		}
	}

	static int login(LoginInfo info) {
		int ret = LocalPlatform.get().login(info.strIp, info.iPort, info.strUsername, info.strPassword);
		if (ret == SdkCodes.OK) {
			sLoginInfo = info;
			notifyObservers(LoginManager.LOGIN_STATUS_OK, ret);
		} else {
			notifyObservers(LoginManager.LOGIN_STATUS_FAILED, ret);
		}
		return ret;
	}

	static int logout() {
		sLoginInfo = null;
		return LocalPlatform.get().logout();
	}

	static int changePassword(String oldPassword, String newPassword) {
		int ret = LocalPlatform.get().changePassword(oldPassword, newPassword);
		if (ret == SdkCodes.OK && sLoginInfo != null) {
			sLoginInfo.strPassword = newPassword;
		}
		return ret;
	}

	static int getLoginResultInfo(LoginResultInfo result) {
		JsonObject user = LocalPlatform.get().loggedUser();
		if (user == null || sLoginInfo == null) {
			return SdkCodes.NOT_LOGIN;
		}
		JsonObject server = LocalPlatform.get().object("server");
		result.strUsername = sLoginInfo.strUsername;
		result.strPassword = sLoginInfo.strPassword;
		result.strIP = sLoginInfo.strIp;
		result.iUserId = user.get("id").getAsInt();
		result.iWebPort = server.has("webPort") ? server.get("webPort").getAsInt() : 0;
		result.strPlatformVersion = server.has("platformVersion") ? server.get("platformVersion").getAsString() : "";
		return SdkCodes.OK;
	}

	static int getFtpServerInfo(FtpServerInfo_t ftp) {
		if (!LocalPlatform.get().isLoggedIn()) {
			return SdkCodes.NOT_LOGIN;
		}
		JsonObject data = LocalPlatform.get().object("ftp");
		if (!data.has("url")) {
			return SdkCodes.NOT_FOUND;
		}
		ftp.strUrl = data.get("url").getAsString();
		ftp.strUser = data.has("userName") ? data.get("userName").getAsString() : "";
		ftp.strPassword = data.has("password") ? data.get("password").getAsString() : "";
		return SdkCodes.OK;
	}
}
