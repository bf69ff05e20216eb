/*
 * Hand-written Binder contract for a module that exposes one call, invoke, which takes two strings
 * and returns a string. IModuleStub is the receiving side: it unpacks a transaction and calls the
 * subclass's invoke. IModuleProxy is the calling side and packs the same two strings into a
 * Parcel. asInterface chooses between them, so callers never handle Parcels directly.
 */
package com.talberel.servicebus;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IModule extends IInterface {
    /**
     * invoke method from remote
     */
    public String invoke(String method, String parameters) throws RemoteException;

    public static abstract class IModuleStub extends Binder implements IModule {
        /**
         * Interface token that the proxy writes and the stub checks; both ends must use the
         * identical string, or enforceInterface rejects the call.
         */
        private   static  final String DESCRIPTOR = "com.talberel.servicebus.IModuleInterface";
        static final int TRANSACTION_invoke = IBinder.FIRST_CALL_TRANSACTION + 0;

        public IModuleStub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IModule asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                // In the same process the binder is the stub itself, so it is returned and invoke
                // runs as a direct call; otherwise a proxy is wrapped around the remote binder.
                IInterface module = binder.queryLocalInterface(DESCRIPTOR);
                if (module != null && module instanceof IModule) {
                    return (IModule) module;
                } else {
                    return new IModuleProxy(binder);
                }

            }
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_invoke: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads must follow the proxy's write order: the first string goes to the
                    // first argument and the second string to the second.
                    String component = data.readString();
                    String method = data.readString();
                    String result = this.invoke(component, method);
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class IModuleProxy implements IModule {
            private IBinder remote;

            public IBinder asBinder() {
                return this.remote;
            }

            IModuleProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            public String invoke(String component, String method) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(component);
                    data.writeString(method);
                    this.remote.transact(TRANSACTION_invoke, data, reply, 0);
                    // Rethrows any exception the remote side reported; on success it consumes the
                    // header written by writeNoException so that the string can be read next.
                    reply.readException();
                    String result = reply.readString();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
