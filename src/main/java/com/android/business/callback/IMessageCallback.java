/*
 * The single entry point for message text from the platform SDK.
 */
package com.android.business.callback;

/** Receives the platform SDK's messages as JSON text {"cmd":N,...}. */
public interface IMessageCallback {
    void callback(String json);
}
