/*
 * Wraps a binder as an SSODataMigrator. If the conversion throws, FakeSSODataMigrator is used
 * instead: its store getters return null and its confirmation does nothing. Callers therefore get
 * null descriptors rather than an exception.
 */
package com.amazon.identity.platform.migrator;

import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import com.amazon.dcp.framework.SSODataMigrator;

public final class PlatformSSODataMigrator {

	public final SSODataMigrator mDataMigrator;

	private PlatformSSODataMigrator(final SSODataMigrator dataMigrator) {
		mDataMigrator = dataMigrator;
	}

	public static PlatformSSODataMigrator getInstance(final IBinder migrator) {
		try {
			// Any exception thrown here, not only RemoteException, selects the fallback below.
			return new PlatformSSODataMigrator(SSODataMigrator.Stub.asInterface(migrator));
		} catch (Exception e) {
			return new PlatformSSODataMigrator(new FakeSSODataMigrator());
		}
	}

	public final static class FakeSSODataMigrator implements SSODataMigrator {

		@Override
		public IBinder asBinder() {
			return null;
		}

		@Override
		public ParcelFileDescriptor getDcpProtectionStore() throws RemoteException {
			return null;
		}

		@Override
		public ParcelFileDescriptor getAnonymousCredentialsStore() throws RemoteException {
			return null;
		}

		@Override
		public void confirmDataMigrated() throws RemoteException {
		}
	}

}
