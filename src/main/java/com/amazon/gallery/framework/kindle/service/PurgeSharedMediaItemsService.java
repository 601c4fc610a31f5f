/*
 * Runs a background poller that walks the purger's directory and deletes files older than the
 * purger's age threshold. The poll thread is built along with the service, with a six-hour period;
 * onStartCommand starts it, or signals it if it is already alive, and onDestroy interrupts it.
 * Each pass does nothing while initialized is false, and it reads the purger field once so the
 * whole pass uses one instance.
 */
package com.amazon.gallery.framework.kindle.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;

import com.amazon.gallery.framework.network.http.PollThread;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class PurgeSharedMediaItemsService extends Service {
    private static final String TAG = PurgeSharedMediaItemsService.class.getName();
    private static final TimeUnit POLL_INTERVAL_UNIT = TimeUnit.HOURS;
    private static final long POLL_PERIOD_HOURS = 6L;

    private Purger purger;
    private boolean initialized = false;

    private PollThread pollThread = new PollThread("WhisperCache.PollThread",
            new Runnable() {
                @Override
                public final void run() {
                    if (initialized) {
                        Purger currentPurger = purger;
                        // accept is called only for its side effect of deleting a stale file, and
                        // its boolean result is ignored; the null check below covers listFiles
                        // failing on a missing or unreadable directory.
                        Purger.OlderThan48FileFilter filter = currentPurger.new OlderThan48FileFilter();
                        long startMillis = SystemClock.uptimeMillis();
                        File[] files = currentPurger.directory.listFiles();
                        if (files != null) {
                            for (File file : files) {
                                filter.accept(file);
                                // Throttle deletions while still within the first 20 ms of the pass
                                long remainingMillis = 20L - (SystemClock.uptimeMillis() - startMillis);
                                if (remainingMillis > 0L) {
                                    SystemClock.sleep(remainingMillis);
                                }
                            }
                        }
                    }
                }
            }, POLL_PERIOD_HOURS, POLL_INTERVAL_UNIT, PollThread.PollType.BACKGROUND);


    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        Log.v(TAG, "PurgeSharedMediaItemsService#onStartCommand(Intent, int, int) invoked");
        super.onStartCommand(intent, flags, startId);
        if (!pollThread.isAlive()) {
            Log.i(TAG, "Starting PollThred");
            pollThread.start();
        } else {
            Log.i(TAG, "PollThred already running. Signalling.");
            pollThread.signal();
        }
        // START_NOT_STICKY lets the system leave the service stopped after killing it, until a new
        // start command arrives.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        pollThread.interrupt();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
