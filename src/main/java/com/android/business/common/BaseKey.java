/*
 * Declares one string key whose value equals its own name.
 */
package com.android.business.common;

public class BaseKey {
    public static final String KEY_MESSAGE_SUBSCRIBE_STATUS_CHANGED = "KEY_MESSAGE_SUBSCRIBE_STATUS_CHANGED";
}
