/*
 * Defines the binder interface for the OTA control service, together with its stub and proxy. A
 * client turns a service IBinder into an IOTAControlService with Stub.asInterface. Calls on the
 * returned Proxy are written into Parcels and sent with transact. The service-side Stub unpacks
 * them in onTransact, calls the real implementation and writes the result back. Both sides must
 * agree on the descriptor, the transaction codes, and the order in which arguments and results are
 * written.
 */
package com.amazon.dcp.ota;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Internal OTA control service interface. Do not call directly.
 */
public interface IOTAControlService extends IInterface {

    /**
     * Local-side IPC implementation stub class.
     */
    public abstract static class Stub extends Binder
            implements IOTAControlService {

        /**
         * Every request starts with this descriptor, and enforceInterface checks it, so a parcel
         * meant for another interface is rejected.
         */
        private static final String DESCRIPTOR = "com.amazon.dcp.ota.IOTAControlService";

        /**
         * Proxy and onTransact share these three codes. Changing one side without the other sends
         * calls to the wrong method.
         */
        static final int TRANSACTION_checkForUpdates = 1;

        static final int TRANSACTION_getReasonsNotToInstallUpdates = 2;

        static final int TRANSACTION_startInstallUpdates = 3;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an IOTAControlService interface,
         * generating a proxy if needed.
         */
        public static IOTAControlService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // When the binder lives in this process, queryLocalInterface returns the Stub itself,
            // so calls go straight to the implementation without any parceling. Otherwise a Proxy
            // wraps the remote binder.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IOTAControlService) {
                return (IOTAControlService) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply,
                int flags) throws RemoteException {
            switch (code) {
                // INTERFACE_TRANSACTION is the framework's descriptor query. Answering with
                // DESCRIPTOR lets a caller check which interface the binder implements.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_checkForUpdates:
                    data.enforceInterface(DESCRIPTOR);
                    // The proxy writes the boolean as 1 or 0, and any nonzero int is read back as
                    // true.
                    final boolean _arg0 = (0 != data.readInt());
                    final String _result = checkForUpdates(_arg0);
                    // writeNoException must come before the result, because the proxy's
                    // readException expects the status marker first.
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;

                case TRANSACTION_getReasonsNotToInstallUpdates:
                    data.enforceInterface(DESCRIPTOR);
                    final String _arg1 = data.readString();
                    final List<OTAInstallWaitReason> _result1
                            = getReasonsNotToInstallUpdates(_arg1);
                    reply.writeNoException();
                    // The list is written with writeTypedList, which matches the proxy's
                    // createTypedArrayList using OTAInstallWaitReason.CREATOR.
                    reply.writeTypedList(_result1);
                    return true;

                case TRANSACTION_startInstallUpdates:
                    data.enforceInterface(DESCRIPTOR);
                    final String _arg2 = data.readString();
                    startInstallUpdates(_arg2);
                    reply.writeNoException();
                    return true;

                default: {
                    // Binder handles unknown codes: it answers the framework's own transactions
                    // and otherwise returns false.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements IOTAControlService {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public String checkForUpdates(boolean forceRefresh)
                    throws RemoteException
                {
                    // Both parcels are recycled in finally, so they go back to the pool even when
                    // transact or readException throws.
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    String _result;
                    try {
                        _data.writeInterfaceToken(DESCRIPTOR);
                        _data.writeInt((forceRefresh) ? 1 : 0);
                        // Flags of 0 make this a synchronous call that blocks until the service
                        // has written the reply.
                        mRemote.transact(Stub.TRANSACTION_checkForUpdates, _data, _reply, 0);
                        // readException rethrows on this side any exception the service wrote into
                        // the reply in place of a result.
                        _reply.readException();
                        _result = _reply.readString();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                    return _result;
                }

            @Override
            public List<OTAInstallWaitReason> getReasonsNotToInstallUpdates(final String manifestIdentifier)
                    throws RemoteException
                {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    List<OTAInstallWaitReason> _result;
                    try {
                        _data.writeInterfaceToken(DESCRIPTOR);
                        _data.writeString(manifestIdentifier);
                        mRemote.transact(Stub.TRANSACTION_getReasonsNotToInstallUpdates, _data, _reply, 0);
                        _reply.readException();
                        _result = _reply.createTypedArrayList(OTAInstallWaitReason.CREATOR);
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                    return _result;
                }

            @Override
            public void startInstallUpdates(final String manifestIdentifier)
                    throws RemoteException
                {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken(DESCRIPTOR);
                        _data.writeString(manifestIdentifier);
                        // Even though there is no result, the call waits for the reply and checks
                        // it, so failures on the service side still reach the caller.
                        mRemote.transact(Stub.TRANSACTION_startInstallUpdates, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                }

        }

    }

    /**
	 * See {@link OTAController#checkForUpdates(boolean)}.
	 */
    public String checkForUpdates(final boolean forceRefresh)
            throws RemoteException;

	/**
	 * See {@link OTAController#getReasonsNotToInstallUpdates(String)}.
	 */
    public List<OTAInstallWaitReason> getReasonsNotToInstallUpdates(final String manifestIdentifier)
            throws RemoteException;

	/**
	 * See {@link OTAController#startInstallUpdates(String)}.
	 */
    public void startInstallUpdates(final String manifestIdentifier)
            throws RemoteException;

}
