/*
 * Defines a Binder IPC contract with one call, getDeviceType, which returns a string from the
 * service side. Stub is the service-side base class: a subclass supplies getDeviceType, and
 * onTransact unpacks incoming calls and routes them to it. Proxy packs a caller's request into a
 * Parcel and sends it across the binder. Both sides must agree on DESCRIPTOR and the transaction
 * code, and Proxy reads the reply in the same order onTransact writes it.
 */
package com.amazon.dcp.tph;

public interface ITPHClientService extends android.os.IInterface
{
	/** Local-side IPC implementation stub class. */
	public static abstract class Stub extends android.os.Binder implements com.amazon.dcp.tph.ITPHClientService
	{
		private static final java.lang.String DESCRIPTOR = "com.amazon.dcp.tph.ITPHClientService";

		/** Construct the stub and attach it to the interface. */
		public Stub()
		{
			// Registering the descriptor lets queryLocalInterface in asInterface find this object
			// when the caller and the service share a process.
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Cast an IBinder object into an ITPHClientService interface,
		 * generating a proxy if needed.
		 */
		public static com.amazon.dcp.tph.ITPHClientService asInterface(android.os.IBinder obj)
		{
			if ((obj == null))
			{
				return null;
			}
			// A local match is returned directly, with no parceling; otherwise the binder is
			// remote and gets wrapped in a Proxy.
			android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof com.amazon.dcp.tph.ITPHClientService)))
			{
				return ((com.amazon.dcp.tph.ITPHClientService) iin);
			}
			return new com.amazon.dcp.tph.ITPHClientService.Stub.Proxy(obj);
		}

		@Override public android.os.IBinder asBinder()
		{
			return this;
		}

		@Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
		{
			switch (code)
			{
			case INTERFACE_TRANSACTION:
			{
				reply.writeString(DESCRIPTOR);
				return true;
			}
			case TRANSACTION_getDeviceType:
			{
				// Rejects any parcel whose interface token, written by the Proxy, does not match
				// DESCRIPTOR.
				data.enforceInterface(DESCRIPTOR);
				java.lang.String _result = this.getDeviceType();
				reply.writeNoException();
				reply.writeString(_result);
				return true;
			}
			}
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements com.amazon.dcp.tph.ITPHClientService
		{
			private android.os.IBinder mRemote;

			Proxy(android.os.IBinder remote)
			{
				mRemote = remote;
			}

			@Override public android.os.IBinder asBinder()
			{
				return mRemote;
			}

			public java.lang.String getInterfaceDescriptor()
			{
				return DESCRIPTOR;
			}

			@Override public java.lang.String getDeviceType() throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				java.lang.String _result;
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_getDeviceType, _data, _reply, 0);
					// readException rethrows any exception the service reported; only after that
					// is the string result read.
					_reply.readException();
					_result = _reply.readString();
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
		}

		static final int TRANSACTION_getDeviceType = (android.os.IBinder.FIRST_CALL_TRANSACTION);
	}

	public java.lang.String getDeviceType() throws android.os.RemoteException;
}
