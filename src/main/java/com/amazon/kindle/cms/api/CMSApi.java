package com.amazon.kindle.cms.api;

import android.content.Context;
import android.content.ServiceConnection;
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
