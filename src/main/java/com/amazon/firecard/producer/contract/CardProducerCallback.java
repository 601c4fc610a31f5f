/*
 * Declares a one-method Binder interface and its server-side stub: a caller sends transaction
 * FIRST_CALL_TRANSACTION with the interface descriptor, and the stub answers by calling the
 * subclass's getSyncHash and writing the bytes into the reply.
 */
package com.amazon.firecard.producer.contract;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface CardProducerCallback extends IInterface {

    byte[] getSyncHash() throws RemoteException;

    abstract class Stub extends Binder implements CardProducerCallback {

        static final int METHOD_ID_getSyncHash = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            // Registering the descriptor lets queryLocalInterface return this object to callers in
            // the same process instead of a proxy.
            attachInterface(this, CardProducerCallback.class.getName());
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags)
                throws RemoteException {
            final boolean result;

            switch (code) {
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString(CardProducerCallback.class.getName());
                    result = true;
                    break;

                case METHOD_ID_getSyncHash:
                    // Rejects a request whose data does not start with this interface's
                    // descriptor.
                    data.enforceInterface(CardProducerCallback.class.getName());

                    final byte[] syncHash = getSyncHash();

                    // The no-exception marker precedes the byte array, the order a reading proxy
                    // expects.
                    reply.writeNoException();
                    reply.writeByteArray(syncHash);

                    result = true;
                    break;

                default:
                    result = super.onTransact(code, data, reply, flags);
                    break;
            }

            return result;
        }
    }
}
