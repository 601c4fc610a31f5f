/*
 * Runs the cache rebuild of a subclass-supplied disk store on a dedicated background thread, then
 * stops the service. onCreate starts a handler thread and binds a handler to its looper.
 * onStartCommand posts one message carrying the start id, and the rebuildingCache flag lets only
 * the first start command of this instance post work. The handler calls rebuildCache and then
 * stopSelf, and onDestroy quits the looper to end the thread.
 */
package com.amazon.diskcache.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.amazon.diskcache.DiskStore;

public abstract class WhisperRebuildDiskCacheService extends Service {
    private Looper looper;
    private ServiceHandler serviceHandler;
    private boolean rebuildingCache = false;

    /**
     * Retrieves the disk store that needs to be rebuilt.
     */
    protected abstract DiskStore getDiskStore();

    @Override
    public void onCreate() {
        if (!rebuildingCache) {
            // Run on background thread
            HandlerThread thread = new HandlerThread("DiskCacheRebuildCacheThread");
            thread.start();
            looper = thread.getLooper();
            serviceHandler = new ServiceHandler(looper);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        if (!rebuildingCache) {
            rebuildingCache = true;
            Message msg = serviceHandler.obtainMessage();
            // The start id travels with the message.
            msg.arg1 = startId;
            serviceHandler.sendMessage(msg);
        }

        // Not sticky: if the process is killed, the system does not recreate the service without a
        // new start intent.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    @Override
    public void onDestroy() {
        // Quitting the looper lets the background handler thread exit.
        looper.quit();
    }

    private final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message msg) {
            DiskStore diskStore = getDiskStore();
            // A null store skips the rebuild, but the service is still stopped.
            if (diskStore != null) {
                diskStore.rebuildCache();
            }
            // Stops the service after rebuilding the cache
            stopSelf();
        }
    }
}
