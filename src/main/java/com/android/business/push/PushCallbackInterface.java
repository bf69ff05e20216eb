/*
 * Single callback that receives the raw message: context, intent, message id, method name and JSON
 * text.
 */
package com.android.business.push;

import android.content.Context;
import android.content.Intent;

/** Where a push channel hands its messages (see PushWatched). */
public interface PushCallbackInterface {
    void callback(Context context, Intent intent, int msgId, String methodName, String jsonData);
}
