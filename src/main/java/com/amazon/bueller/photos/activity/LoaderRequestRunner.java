/*
 * Runs a dedicated thread that takes queued loader requests from a ThrottledLoaderManager and
 * starts them on the real LoaderManager, gated by a semaphore so at most two loaders are in flight
 * at once. Each pass takes a permit, sleeps on waitObject while the queue is empty until
 * onRequestsQueued wakes it, pops a request and posts its initLoader call to a separate
 * HandlerThread. The callbacks of each started loader are wrapped so its permit is returned the
 * first time the loader finishes or resets. run never returns; callers start the thread and call
 * onRequestsQueued after adding requests.
 */
package com.amazon.bueller.photos.activity;

import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import com.amazon.gallery.foundation.utils.log.GLogger;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Throttles loader requests, running at most a fixed number of loaders at a time.
 */
public class LoaderRequestRunner extends Thread {

    private static final String TAG = LoaderRequestRunner.class.getName();
    private final Handler handler;
    private int maxThreads = 2;
    /**
     * Starts with maxThreads permits, 2; each running loader holds one until its wrapped callbacks
     * release it.
     */
    private final Semaphore runLock = new Semaphore(maxThreads);
    LoaderManager loaderManager;
    /**
     * Monitor used only to park the run loop while no requests are queued.
     */
    private final Object waitObject = new Object();
    private ThrottledLoaderManager throttledLoaderManager;

    public LoaderRequestRunner(ThrottledLoaderManager loaderManager, LoaderManager realLoaderManager) {
        super(TAG);
        this.throttledLoaderManager = loaderManager;
        this.loaderManager = realLoaderManager;
        // initLoader calls are posted to this handler's own looper thread, so the run loop can go
        // straight back to waiting for the next permit.
        HandlerThread handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    /**
     * Wakes the run loop if it is parked in waitObject.wait(); a single notify is enough because
     * only run waits on this private object.
     */
    public final void onRequestsQueued() {
        synchronized (waitObject) {
            waitObject.notify();
        }
    }

    @Override
    public void run() {
        while (true) {
            try {
                // Waits up to 10 seconds for a permit; with both permits held by running loaders
                // this times out and acquired is false.
                boolean acquired = runLock.tryAcquire(10000, TimeUnit.MILLISECONDS);
                // With an empty queue and a permit held, the loop sleeps until notified; with no
                // permit it simply retries the acquire.
                if (!throttledLoaderManager.hasRequest()) {
                    if (acquired) {
                        synchronized (waitObject) {
                            if (!throttledLoaderManager.hasRequest()) {
                                waitObject.wait();
                            }
                        }
                    } else {
                        // Timed out.
                        continue;
                    }
                }
                if (!acquired) {
                    // Lock was acquired due to timeout, loader manager probably ran off with it.
                    GLogger.w(TAG, "Lock acquired via timeout, loadermanager possibly ran off with lock.");
                    runLock.release();
                }
                // If popRequest yields null, the permit taken for it is handed back below so it is
                // not lost.
                final LoaderRequest tempRequest = throttledLoaderManager.popRequest();
                if (tempRequest != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Wrapping the callbacks ties the permit to this loader's completion
                            // rather than to the initLoader call.
                            loaderManager
                                    .initLoader(tempRequest.id, tempRequest.bundle, new ReleasingLoaderCallbacks(
                                            tempRequest.loaderCallbacks));
                        }
                    });
                    GLogger.v(TAG, "Initializing loader with id %d", tempRequest.id);
                } else {
                    runLock.release();
                }
            } catch (InterruptedException e) {
                GLogger.ex(TAG, "Semaphore interrupted", e);
            }
        }
    }

    /**
     * Wraps a request's callbacks so one permit comes back when the loader first finishes or
     * resets; every call is then forwarded unchanged.
     */
    final class ReleasingLoaderCallbacks<D> implements LoaderManager.LoaderCallbacks<D> {

        /**
         * Guards against a second release, since a loader can report onLoadFinished more than once
         * and later onLoaderReset.
         */
        private boolean lockReleased = false;
        private LoaderManager.LoaderCallbacks<D> loaderCallbacks;

        public ReleasingLoaderCallbacks(LoaderManager.LoaderCallbacks requestCallback) {
            this.loaderCallbacks = requestCallback;
        }

        @Override
        public final Loader<D> onCreateLoader(int id, Bundle args) {
            return loaderCallbacks.onCreateLoader(id, args);
        }

        @Override
        public final void onLoadFinished(Loader<D> loader, D data) {
            // The permit is released before forwarding, so the run loop may start the next loader
            // while the wrapped callback is still working.
            release(loader.getId());
            loaderCallbacks.onLoadFinished(loader, data);
        }

        @Override
        public final void onLoaderReset(Loader<D> loader) {
            release(loader.getId());
            loaderCallbacks.onLoaderReset(loader);
        }

        private void release(int id) {
            if (!lockReleased) {
                GLogger.v(TAG, "Finished loader with id %d", id);
                // Releasing only below maxThreads keeps the permit count from rising above its
                // starting value of 2.
                if (runLock.availablePermits() < maxThreads) {
                    runLock.release();
                }
                lockReleased = true;
            }
        }
    }

    /**
     * Plain holder for the arguments of one deferred initLoader call.
     */
    public static final class LoaderRequest {

        LoaderManager.LoaderCallbacks loaderCallbacks;
        Bundle bundle;
        int id;

        public LoaderRequest(int id, Bundle bundle, LoaderManager.LoaderCallbacks callbacks) {
            this.id = id;
            this.bundle = bundle;
            this.loaderCallbacks = callbacks;
        }
    }
}
