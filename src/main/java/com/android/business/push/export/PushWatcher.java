/*
 * Subclasses supply notify, which receives the command code, method name and JSON text and may
 * throw BusinessException to its caller.
 */
package com.android.business.push.export;

import android.content.Context;
import android.content.Intent;

import com.android.business.exception.BusinessException;

/** A watcher of platform push messages (cmd, method name, JSON body); register it with PushModuleProxy. */
public abstract class PushWatcher {
    public abstract void notify(Context context, Intent intent, int cmd, String method, String json) throws BusinessException;
}
