/*
 * Queues loader init requests in order and hands them to a LoaderRequestRunner started at
 * construction. A map keyed by id lets a pending request be cancelled before it runs.
 */
package com.amazon.bueller.photos.activity;

import android.app.LoaderManager;
import android.os.Bundle;
import android.util.SparseArray;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Allows throttled loader request initialization.
 */
public class ThrottledLoaderManager {

    private static final String TAG = ThrottledLoaderManager.class.getName();
    private Queue<LoaderRequestRunner.LoaderRequest> queue = new ConcurrentLinkedQueue<LoaderRequestRunner.LoaderRequest>();
    private LoaderRequestRunner loaderRequestRunner;
    /**
     * Maps a loader id to its pending request. A repeated id replaces the map entry, while both
     * requests stay in the queue.
     */
    private SparseArray<LoaderRequestRunner.LoaderRequest> requests = new SparseArray<LoaderRequestRunner.LoaderRequest>();

    public ThrottledLoaderManager(LoaderManager loaderManager) {
        loaderRequestRunner = new LoaderRequestRunner(this, loaderManager);
        loaderRequestRunner.start();
    }

    public final void scheduleInitLoader(int id, Bundle bundle, LoaderManager.LoaderCallbacks callback) {
        LoaderRequestRunner.LoaderRequest request = new LoaderRequestRunner.LoaderRequest(id, bundle, callback);
        queue.add(request);
        requests.put(id, request);
        // Wakes the runner only after the request is present in both the queue and the map.
        loaderRequestRunner.onRequestsQueued();
    }

    public final void unscheduleLoader(int id) {
        LoaderRequestRunner.LoaderRequest request = requests.get(id);
        if (request != null) {
            queue.remove(request);
            requests.remove(id);
        }
    }

    public final boolean hasRequest() {
        return queue.peek() != null;
    }

    /**
     * Takes the head in FIFO order and drops its id from the map when the id still maps to that
     * request; returns null when the queue is empty.
     */
    public final LoaderRequestRunner.LoaderRequest popRequest() {
        LoaderRequestRunner.LoaderRequest request = queue.poll();
        if (request != null && requests.get(request.id) == request) {
            requests.remove(request.id);
        }
        return request;
    }

}
