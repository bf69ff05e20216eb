/*
 * Binds a caller to the DHRemoteServiceBus service in the app named by packageName, and keeps the
 * context and ServiceConnection it was given.
 */
package com.talberel.servicebus;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.util.Log;

public class ServiceConnector {
    protected Context context;
    protected ServiceConnection connection;
    protected boolean bound = false;

    public boolean bind(Context context, String packageName, ServiceConnection connection) {
        // Once a bind has succeeded, later calls return true without binding again; after a
        // failure the next call tries again.
        if (bound) return bound;
        this.connection = connection;
        this.context = context;
        Intent serviceIntent = new Intent();
        ComponentName componentName = new ComponentName(packageName,
                "com.talberel.servicebus.DHRemoteServiceBus");
        serviceIntent.setComponent(componentName);
        // Starting the service before binding keeps it running after the connection is released,
        // because a started service outlives its last unbind.
        this.context.startService(serviceIntent);
        bound = this.context.bindService(serviceIntent, this.connection, Context.BIND_AUTO_CREATE);
        Log.d("BRSC", bound ? "BindService to service com.talberel.servicebus.DHRemoteServiceBus success" : "BindService to service com.talberel.servicebus.DHRemoteServiceBus failed");
        return bound;
    }
}
