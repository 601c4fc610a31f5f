// Stand-in for the device's SSO service interface: asks a bound SSO component for its version over Binder.
package com.amazon.dcp.sso;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISSOComponentInformationProvider extends IInterface {
    int getComponentVersion() throws RemoteException;

    abstract class Stub extends Binder implements ISSOComponentInformationProvider {
        private static final String DESCRIPTOR = "com.amazon.dcp.sso.ISSOComponentInformationProvider";
        static final int TRANSACTION_getComponentVersion = IBinder.FIRST_CALL_TRANSACTION;

        protected Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISSOComponentInformationProvider asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            final IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ISSOComponentInformationProvider) {
                return (ISSOComponentInformationProvider) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_getComponentVersion) {
                data.enforceInterface(DESCRIPTOR);
                final int version = getComponentVersion();
                reply.writeNoException();
                reply.writeInt(version);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static final class Proxy implements ISSOComponentInformationProvider {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public int getComponentVersion() throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getComponentVersion, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
