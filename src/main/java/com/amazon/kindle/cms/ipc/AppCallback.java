/*
 * Defines the binder interface that the CMS service calls on the client, and the Stub that decodes
 * incoming transactions into its three methods. onTransact checks the interface token, reads the
 * caller's CMSServiceCalls binder and the string arguments in a fixed order, and calls the
 * matching method. Only execute writes a reply: a no-exception status followed by its int result.
 * The caller must use the same transaction codes and the same argument order.
 */
package com.amazon.kindle.cms.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AppCallback extends IInterface {
	public void sync(CMSServiceCalls calls, String sourceUri) throws RemoteException;
	public int execute(CMSServiceCalls calls, String source, String action) throws RemoteException;
	public void notifyAction(CMSServiceCalls calls, String source, String action) throws RemoteException;

	public static abstract class Stub extends Binder implements AppCallback {

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {
				case INTERFACE_TRANSACTION: {
					// Answers the interface query with the descriptor; this path does no token
					// check.
					reply.writeString(DESCRIPTOR);
				    return true;
				}
				case TRANSACTION_sync: {
					// enforceInterface throws SecurityException when the parcel's interface token
					// is not DESCRIPTOR.
					data.enforceInterface(DESCRIPTOR);
					final CMSServiceCalls _arg0;
					// asInterface wraps the caller's binder as a CMSServiceCalls, so the callee
					// can call back into the service.
					_arg0 = CMSServiceCalls.Stub.asInterface(data.readStrongBinder());
					final String _arg1 = data.readString();
					this.sync(_arg0, _arg1);
					return true;
				}
				case TRANSACTION_execute: {
					data.enforceInterface(DESCRIPTOR);
					final CMSServiceCalls _arg0;
					_arg0 = CMSServiceCalls.Stub.asInterface(data.readStrongBinder());
					final String _arg1 = data.readString();
					final String _arg2 = data.readString();
					// two trailing strings are read and ignored.
					data.readString();
					data.readString();

					final int _result = this.execute(_arg0, _arg1, _arg2);
					// The status must come before the int, because the caller reads the status
					// first.
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				}
				case TRANSACTION_notifyAction: {
					data.enforceInterface(DESCRIPTOR);
					final CMSServiceCalls _arg0;
					_arg0 = CMSServiceCalls.Stub.asInterface(data.readStrongBinder());
					final String _arg1 = data.readString();
					final String _arg2 = data.readString();
					// two trailing strings are read and ignored.
					data.readString();
					data.readString();

					this.notifyAction(_arg0, _arg1, _arg2);
					return true;
				}
			}

			// Codes not handled here fall through to Binder, which handles system transactions and
			// returns false for all others.
			return super.onTransact(code, data, reply, flags);
		}

		private static final String DESCRIPTOR = "com.amazon.kindle.cms.ipc.AppCallback";
		/**
		 * Codes follow the order sync, execute, notifyAction, counting up from
		 * FIRST_CALL_TRANSACTION. Changing them breaks callers built against this numbering.
		 */
		private static final int TRANSACTION_sync = (IBinder.FIRST_CALL_TRANSACTION);
		private static final int TRANSACTION_execute = (IBinder.FIRST_CALL_TRANSACTION + 1);
		private static final int TRANSACTION_notifyAction = (IBinder.FIRST_CALL_TRANSACTION + 2);

		public Stub() {
			// attachInterface lets queryLocalInterface(DESCRIPTOR) return this object within the
			// same process.
			this.attachInterface(this, DESCRIPTOR);
		}
	}
}
