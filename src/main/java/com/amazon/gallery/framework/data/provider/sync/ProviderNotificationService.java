package com.amazon.gallery.framework.data.provider.sync;

import android.app.Service;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Messenger;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.tag.TagDao;

/**
 * Bound service that exposes a Messenger, so clients can send register and unregister messages. A
 * SyncMessageHandler processes those messages on a dedicated background thread. Subclasses supply
 * the tag and media item DAOs, which are requested in onCreate. Destroying the service releases
 * every DAO observer and stops that thread.
 */
public abstract class ProviderNotificationService extends Service {
	private static final String TAG = ProviderNotificationService.class.getName();
	private SyncMessageHandler mSyncMessageHandler;
	private Messenger mMessenger;

	protected abstract TagDao injectTagDao();

	protected abstract MediaItemDao injectMediaItemDao();

	@Override
	public void onCreate() {
		super.onCreate();

		final TagDao tagDao = injectTagDao();
		final MediaItemDao mediaItemDao = injectMediaItemDao();

		final HandlerThread handlerThread = new HandlerThread("ProviderNotificationThread");
		// The thread must be started before getLooper, which waits until the thread's looper
		// exists.
		handlerThread.start();
		final Looper looper = handlerThread.getLooper();

		mSyncMessageHandler = new SyncMessageHandler(looper, tagDao, mediaItemDao);
		mMessenger = new Messenger(mSyncMessageHandler);
	}

	@Override
	public int onStartCommand(final Intent intent, final int flags, final int startId) {
		super.onStartCommand(intent, flags, startId);
		// START_NOT_STICKY: if the process is killed, the system does not recreate the service
		// unless it is explicitly started again.
		return Service.START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mSyncMessageHandler.destroy();
	}

	@Override
	public IBinder onBind(final Intent intent) {
		return mMessenger.getBinder();
	}
}
