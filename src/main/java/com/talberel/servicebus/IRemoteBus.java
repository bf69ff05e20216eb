/*
 * Binder contract for the bus itself: register a module under a name, remove it, or invoke a
 * module by name with two string arguments and get a string back. IRemoteBusStub decodes incoming
 * transactions into the three abstract methods, which DHRemoteServiceBus implements.
 * IRemoteBusProxy encodes the same calls for a client that holds the bus's binder. Module
 * references cross the process boundary as binders, and IModule.IModuleStub.asInterface rewraps
 * them on arrival.
 */
package com.talberel.servicebus;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRemoteBus extends IInterface {
    void registerModule(String name, IModule module) throws RemoteException;

    void unregisterModule(String name);

    String invokeModule(String module, String method, String parameters) throws RemoteException;

    public static abstract class IRemoteBusStub extends Binder implements IRemoteBus {
        private static final String DESCRIPTOR = "com.talberel.servicebus.IBinderInterface";
        /**
         * Transaction codes tell the stub which method a Parcel carries, and stub and proxy share
         * these same constants. Any code not listed here falls through to super.onTransact.
         */
        public static final int TRANSACTION_invokeModule = (IBinder.FIRST_CALL_TRANSACTION + 0);
        public static final int TRANSACTION_registerModule = (IBinder.FIRST_CALL_TRANSACTION + 1);
        public static final int TRANSACTION_unregisterModule = (IBinder.FIRST_CALL_TRANSACTION + 2);


        public static IRemoteBus asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                // Callers in the same process receive the stub object itself; any other binder is
                // wrapped in a proxy.
                IInterface iRemoteBus = binder.queryLocalInterface(DESCRIPTOR);
                if (iRemoteBus != null && iRemoteBus instanceof IRemoteBus) {
                    return (IRemoteBus) iRemoteBus;
                } else {
                    return new IRemoteBusProxy(binder);
                }

            }
        }


        @Override
        public IBinder asBinder() {
            return this;
        }

        public IRemoteBusStub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_invokeModule: {
                    data.enforceInterface(DESCRIPTOR);
                    String module = data.readString();
                    String component = data.readString();
                    String method = data.readString();
                    // The three strings are passed on in the order they were read, so the third
                    // string the proxy sent becomes the third argument of invokeModule.
                    String result = invokeModule(module, component, method);
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_registerModule: {
                    data.enforceInterface(DESCRIPTOR);
                    String name = data.readString();
                    // Turns the module's binder back into an IModule: a proxy when the module
                    // lives in another process, or null when the sender wrote a null binder. In
                    // that case null is stored, and later lookups of that name get the 404 reply.
                    IModule imodule = IModule.IModuleStub.asInterface(data.readStrongBinder());
                    registerModule(name, imodule);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterModule: {
                    data.enforceInterface(DESCRIPTOR);
                    String name = data.readString();
                    unregisterModule(name);
                    reply.writeNoException();
                    return true;
                }
                // Answers a descriptor query with the interface token.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class IRemoteBusProxy implements IRemoteBus {
            private IBinder remote;

            @Override
            public IBinder asBinder() {
                return remote;
            }

            IRemoteBusProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public void registerModule(String module, IModule imodule) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(module);
                    // A null module is sent as a null binder instead of failing here.
                    data.writeStrongBinder(imodule != null ? imodule.asBinder() : null);
                    // Flags 0 makes a blocking two-way call that waits for the reply Parcel.
                    this.remote.transact(TRANSACTION_registerModule, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void unregisterModule(String module) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(module);
                    this.remote.transact(TRANSACTION_unregisterModule, data, reply, 0);
                    reply.readException();
                } catch (RemoteException e) {
                    e.printStackTrace();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Returns whatever string the bus's invokeModule wrote, including its 404 JSON when
             * the module name is unknown.
             */
            @Override
            public String invokeModule(String module, String component, String method) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(module);
                    data.writeString(component);
                    data.writeString(method);
                    this.remote.transact(TRANSACTION_invokeModule, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

        }
    }
}
