/*
 * Callbacks reporting a finished image load and a connect's success or failure.
 */
package com.talberel.ftputil;

public interface LoadListener {

    void onLoaded(String url, Object obj, boolean thumbnail);

    void onConnected();


    void onConnectFailed();
}
