/*
 * Exposes an AppCallback binder that the CMS service binds to, and routes its sync, execute and
 * notifyAction calls to the Callback registered in CMSApi for the given source. Execute,
 * notifyAction and each per-source sync look up the callback by the source string and answer a
 * missing one with RemoteException. The client-side work runs with the calling identity cleared,
 * and the identity is restored in a finally block. A null source in sync first sends all source
 * IDs known to CMSApi, under this package name, and then syncs each one.
 */
package com.amazon.kindle.cms.api;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.os.RemoteException;

import com.amazon.kindle.cms.ipc.AppCallback;
import com.amazon.kindle.cms.ipc.CMSServiceCalls;

/**
 * Service to which the CMS service connects to notify the client application, for syncing sources and
 * running CMS actions; sources are told apart by the URI passed in.
 */
public class CallbackService extends Service {

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public int onStartCommand(final Intent intent, final int flags, final int startId) {
		// START_NOT_STICKY tells the system not to recreate the service to redeliver a start after
		// the process is killed; the service is reached through binding instead.
		return Service.START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(final Intent intent) {
		// Every bind returns this same stub instance, so all connections share it.
		return this.m_binder;
	}

	private final AppCallback.Stub m_binder =
			new AppCallback.Stub() {
				@Override
				public final void sync(final CMSServiceCalls remote, final String sourceId) throws RemoteException {
					// run with this process's identity rather than the caller's.
					final long callerToken = this.clearCallingIdentity();

					try {
						new CMSServerImpl(CallbackService.this, remote);
						if (sourceId != null) {
							this.syncOne(sourceId);
						}
						else {
							// send all source IDs over at the start.
							remote.registerSources(
									CMSApi.instance(CallbackService.this).getAllSources(),
									CallbackService.this.getPackageName());

							// sync everyone.
							for (final String singleSourceId : CMSApi.instance(CallbackService.this).getAllSources()) {
								// getAllSources returns a new list copied under the map's lock, so
								// this loop walks a snapshot that later registrations do not
								// change.
								this.syncOne(singleSourceId);
							}
						}
					}
					finally {
						// Restored in finally so that a RemoteException from registerSources or
						// syncOne does not leave this thread running with the cleared identity.
						this.restoreCallingIdentity(callerToken);
					}
				}

				@Override
				public final int execute(
						final CMSServiceCalls remote,
						final String sourceUri,
						final String actionInstanceUri)
						throws RemoteException {
					// The lookup uses the source string exactly as sent, because CMSApi keys
					// callbacks by Uri.toString(). An unregistered source is reported to the
					// caller as RemoteException.
					final Callback handler = CMSApi.instance(CallbackService.this).getCallback(sourceUri);
					if (handler == null) {
						throw new RemoteException();
					}

					new CMSServerImpl(CallbackService.this, remote);
					Uri.parse(sourceUri);  // discarded for now.
					Uri.parse(actionInstanceUri);
					// Unlike sync, the identity is cleared only after the lookup and parsing, so
					// those steps run under the caller's identity.
					final long callerToken = this.clearCallingIdentity();

					try {
						return handler.execute().getCode();
					}
					finally {
						this.restoreCallingIdentity(callerToken);
					}
				}

				@Override
				public final void notifyAction(
						final CMSServiceCalls remote,
						final String sourceUri,
						final String actionInstanceUri)
						throws RemoteException {
					final Callback handler = CMSApi.instance(CallbackService.this).getCallback(sourceUri);
					if (handler == null) {
						throw new RemoteException();
					}

					new CMSServerImpl(CallbackService.this, remote);
					Uri.parse(sourceUri);  // discarded for now.
					Uri.parse(actionInstanceUri);
					final long callerToken = this.clearCallingIdentity();

					try {
					}
					finally {
						this.restoreCallingIdentity(callerToken);
					}
				}

				private void syncOne(final String sourceId) throws RemoteException {
					// Throws RemoteException when the source has no callback; inside sync's loop
					// this stops the remaining sources from being visited.
					final Callback handler = CMSApi.instance(CallbackService.this).getCallback(sourceId);
					if (handler == null) {
						throw new RemoteException();
					}

					Uri.parse(sourceId); // discarded for now.
				}
			};
}
