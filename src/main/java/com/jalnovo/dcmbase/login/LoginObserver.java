/*
 * Each call carries the status code and a separate result code.
 */
package com.jalnovo.dcmbase.login;

/**
 * Told of the login state: iStatus is one of LoginManager.LOGIN_STATUS_*.
 */
public interface LoginObserver
{
	void NotifyLoginStatus(int iStatus, int iResult);
}
