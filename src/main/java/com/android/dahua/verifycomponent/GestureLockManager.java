/*
 * Keeps the gesture-lock pattern in shared preferences under a key tied to the saved user name and
 * host, which are re-read from preferences on every call. The singleton holds a context that
 * setContext supplies, or that falls back to the application from the environment info. Every read
 * or write throws BusinessException when no user name or host is saved. The exception is
 * hasGesturePattern, which reports false instead.
 */
package com.android.dahua.verifycomponent;

import android.content.Context;
import android.text.TextUtils;

import com.android.business.common.CommonModuleProxy;
import com.android.business.exception.BusinessException;
import com.android.dahua.dhcommon.util.PreferenceHelper;

public class GestureLockManager {
    private Context context;
    private String userName;
    private String host = "";

    // Key prefix built from the saved user name and host
    private String getKeyPrefix() throws BusinessException {
        // Falls back to the environment's application when setContext was never called.
        if (context == null) {
            context = CommonModuleProxy.getInstance().getEnvironmentInfo()
                .getApplication();
        }
        userName = PreferenceHelper.getInstance(context).getString(
                "USER_NAME_HELP");
        if (TextUtils.isEmpty(userName)) {
            throw new BusinessException(10);
        }
        host = PreferenceHelper.getInstance(context).getString(
                "HOST_HELP");
        if (TextUtils.isEmpty(host)) {
            throw new BusinessException(10);
        }
        // For example, user "u1" and host "h1" give "u1h1", so the pattern is stored under
        // "u1h1PATTERN_LOCK_KEY".
        return userName + host;
    }

    private static class SingletonHolder {
        static GestureLockManager instance = new GestureLockManager();
    }

    public static GestureLockManager getInstance() {
        return SingletonHolder.instance;
    }

    public void clearGesturePattern() throws BusinessException {
        String key = getKeyPrefix();
        // Clears by storing an empty string rather than removing the key; hasGesturePattern treats
        // an empty value as no pattern.
        PreferenceHelper.getInstance(context).putString(key+"PATTERN_LOCK_KEY", "");
    }

    public String getGesturePattern() throws BusinessException {
        String key =getKeyPrefix();
        return PreferenceHelper.getInstance(context).getString(key+
                "PATTERN_LOCK_KEY");
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public boolean hasGesturePattern() {
        try {
            // Returns false both when no pattern is stored and when the key prefix cannot be
            // built.
            if (!TextUtils.isEmpty(getGesturePattern())) {
                return true;
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void setGesturePattern(String pattern) throws BusinessException {
        String key = getKeyPrefix();
        PreferenceHelper.getInstance(context).putString(key+"PATTERN_LOCK_KEY",pattern);
    }
}
