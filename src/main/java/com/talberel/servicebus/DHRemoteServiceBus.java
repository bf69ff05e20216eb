/*
 * Android service that keeps a table from module name to IModule and hands out its binder, so
 * other processes can register modules and call them through it. invokeModule reads the table
 * under the lock but calls the module outside it, so a slow cross-process call does not block
 * registration. An unknown module, or one registered as null, yields a fixed JSON reply with code
 * 404.
 */
package com.talberel.servicebus;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.util.HashMap;

public class DHRemoteServiceBus extends Service {
    private static final String TAG = DHRemoteServiceBus.class.getSimpleName();
    public static final Byte[] lock = new Byte[0];
    HashMap<String, IModule> modules = new HashMap<>();
    IRemoteBus.IRemoteBusStub binder = new IRemoteBus.IRemoteBusStub() {

        public void registerModule(String named, IModule module) {
            synchronized (lock) {
                modules.put(named, module);
            }
        }

        public void unregisterModule(String name) {
            synchronized (lock) {
                modules.remove(name);
            }
        }

        @Override
        public String invokeModule(String module, String component, String method) throws RemoteException {
            IModule imodule = null;
            synchronized (lock) {
                imodule = modules.get(module);
            }
            if (imodule == null) {
                return "{ \"code\":404}";
            } else {
                return imodule.invoke(component, method);
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        Log.i(TAG, "onBind");
        return binder;
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "Received start command.");
        // START_STICKY asks the system to recreate the service after it is killed.
        return Service.START_STICKY;
    }
}
