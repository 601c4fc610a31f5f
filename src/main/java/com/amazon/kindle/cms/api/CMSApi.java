package com.amazon.kindle.cms.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.IBinder;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Singleton class.  Gateway to the CMS API.  Holds the callbacks registered for each source and opens
 * the sync database in the background.
 */
public final class CMSApi {

	public static CMSApi instance(final Context context) {
		if (CMSApi.s_instance == null) {
			synchronized (CMSApi.class) {
				if (CMSApi.s_instance == null) {
					CMSApi.s_instance = new CMSApi(context);
				}
			}
		}

		return CMSApi.s_instance;
	}

	/**
	 * Told of the outcome of {@link #connect}: the server once connected, or why it is not.
	 */
	public interface ConnectionCallback {
		public void onConnect(CMSServer server);

		public void onConnectException(Throwable exception) throws RuntimeException;

		public void onDisconnect();
	}

	/**
	 * Makes the callback the handler of the verbs the service sends for the source; a later
	 * registration for the same source replaces it.
	 */
	public final void registerCallback(final Uri sourceUri, final Callback callback) {
		synchronized (this.m_callbackMap) {
			this.m_callbackMap.put(sourceUri.toString(), callback);
		}
	}

	/**
	 * Binds to the CMS service; the callback is told once the connection is made or lost.
	 *
	 * @throws CommunicationException when the device has no CMS service to bind to
	 */
	public final void connect(final ConnectionCallback callback) throws CommunicationException {
		final Intent intent = new Intent(CMSApi.CMS_SERVICE_ACTION);
		if (this.m_context.getPackageManager().resolveService(intent, 0) == null) {
			throw new CommunicationException("no CMS service on this device");
		}
		final CMSServiceConnection connection = new CMSServiceConnection() {
			@Override
			public final void onServiceConnected(final ComponentName name, final IBinder service) {
				// the service's call interface (CMSServiceCalls) has no proxy in this client, so
				// there is no server to hand over.
				CMSApi.this.m_context.unbindService(this);
				callback.onConnectException(new CommunicationException("unsupported CMS service " + name));
			}

			@Override
			public final void onServiceDisconnected(final ComponentName name) {
				callback.onDisconnect();
			}
		};
		final boolean bound;
		try {
			bound = this.m_context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
		}
		catch (final SecurityException e) {
			throw new CommunicationException("not allowed to bind the CMS service", e);
		}
		if (!bound) {
			throw new CommunicationException("unable to bind the CMS service");
		}
	}

	final Callback getCallback(final String source) {
		synchronized (this.m_callbackMap) {
			return this.m_callbackMap.get(source);
		}
	}

	final List<String> getAllSources() {
		synchronized (this.m_callbackMap) {
			return new ArrayList<String>(this.m_callbackMap.keySet());
		}
	}

	private CMSApi(final Context context) {
		this.m_context = context.getApplicationContext();
		this.m_asyncExecutor =
				new ThreadPoolExecutor(0, 3, 5, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(5),
						new ThreadFactory() {
							@Override
							public final Thread newThread(final Runnable target) {
								return new Thread(target, CMSApi.ASYNC_WORKER_THREAD_NAME);
							}
						});
		this.m_handler = new Handler(Looper.getMainLooper());
		this.m_callbackMap = new HashMap<String, Callback>();
		this.m_sourceSyncMap = new HashMap<String, SyncState>();

		this.m_dbHelper = new DBOpenHelper(this.m_context);
		this.m_futureDb = this.m_asyncExecutor.submit(new Callable<SQLiteDatabase>() {
			@Override
			public final SQLiteDatabase call() throws Exception {
				return CMSApi.this.m_dbHelper.getWritableDatabase();
			}
		});
	}

	private static final String CMS_SERVICE_ACTION = "com.amazon.kindle.cms.ipc.CMSServiceCalls";
	private static final String ASYNC_WORKER_THREAD_NAME = "CMS API async worker thread";
	private static volatile CMSApi s_instance = null;

	private final Context m_context;
	private final ExecutorService m_asyncExecutor;
	private final Handler m_handler;
	private final Map<String, Callback> m_callbackMap;
	private final Map<String, SyncState> m_sourceSyncMap;
	private DBOpenHelper m_dbHelper;
	private Future<SQLiteDatabase> m_futureDb;

	interface CMSServiceConnection extends ServiceConnection {
	}

	public static final Date NEVER_ACCESSED = new Date(0);
}
