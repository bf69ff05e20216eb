/*
 * Callback with a single no-argument method, called after a successful login.
 */
package com.android.business.user;

/** Told when a login to the platform has succeeded (see UserModuleProxy.addLoginListener). */
public interface LoginListener {
    void loginSusNotify();
}
