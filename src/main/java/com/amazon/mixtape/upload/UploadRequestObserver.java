package com.amazon.mixtape.upload;

import android.os.Handler;

import com.amazon.clouddrive.extended.model.NodeExtended;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Forwards the various upload service callbacks to the registered UI listeners through the main thread handler and
 * to the background listener on the calling thread. It also throttles progress updates sent to the UI listeners.
 */
public final class UploadRequestObserver implements OnUploadRequestStateChangeListener {

    public final Handler mMainHandler;

    /**
     * Time after which progress for a single request is forwarded to the UI listeners regardless of the global
     * throttle.
     */
    public final long mPerRequestNotificationInterval;

    // Listeners notified on the main thread.
    public final Set<OnUploadRequestStateChangeListener> mUIListeners =
            new CopyOnWriteArraySet<OnUploadRequestStateChangeListener>();

    /**
     * Progress of the requests that have reported progress, keyed by request id.
     */
    public final Map<Integer, UploadProgress> mProgresses = new ConcurrentHashMap<Integer, UploadProgress>();

    /**
     * Simple throttle for upload status notification.  This is used to send status updates to listeners at a rate of
     * approximately 60/sec.
     */
    public final AtomicLong mLastNotification = new AtomicLong();

    /**
     * Time of the last UI progress notification for each request.
     */
    public final ConcurrentHashMap<UploadRequest, Long> mNotificationTimeMap =
            new ConcurrentHashMap<UploadRequest, Long>();

    /**
     * Optional listener that is notified of every update as it happens, on the calling thread.
     */
    public final AtomicReference<OnUploadRequestStateChangeListener> mBackgroundListener =
            new AtomicReference<OnUploadRequestStateChangeListener>();

    /**
     * Creates a new observer which will send upload request state callbacks to registered
     * {@link OnUploadRequestStateChangeListener} instances.
     * @param mainHandler The handler on which callbacks should be given.
     */
    public UploadRequestObserver(final Handler mainHandler, final int frameRate) {
        this.mMainHandler = mainHandler;
        // The per-request interval is frameRate frames of 16 ms each; for example a frameRate of
        // 30 gives 480 ms between forced updates for one request.
        mPerRequestNotificationInterval = frameRate * 16L;
    }

    @Override
    public void onQueued(final UploadRequest request) {
        // Send this notification to UIs to update their request list.
        mNotificationTimeMap.remove(request);

        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Cleared on the handler thread so it is ordered after any progress runnables
                // already posted for this request.
                mProgresses.remove(request.getId());

                for (OnUploadRequestStateChangeListener listener : mUIListeners) {
                    listener.onQueued(request);
                }
            }
        });

        final OnUploadRequestStateChangeListener bcListener = mBackgroundListener.get();
        if (bcListener != null) {
            bcListener.onQueued(request);
        }
    }

    @Override
    public void onUploadProgressUpdate(final UploadRequest mediaFile, final long soFar, final long total) {
        final long now = System.currentTimeMillis();
        final long lastUpdate = mLastNotification.get();
        final Long perFileLastUpdate = mNotificationTimeMap.get(mediaFile);

        // An update passes if it is the first for this request, the final one, the request has
        // gone quiet for the per-request interval, or at least 16 ms passed globally and this
        // thread wins the compare-and-set; the compare-and-set keeps two threads from both passing
        // the global check with the same last value.
        if (perFileLastUpdate == null
                || soFar == total
                || now - perFileLastUpdate >= mPerRequestNotificationInterval
                || ((now - lastUpdate >= 16) && (mLastNotification.compareAndSet(lastUpdate, now)))) {
            // Set unconditionally so updates that passed through the other conditions also restart
            // the global 16 ms window.
            mLastNotification.set(now);
            mNotificationTimeMap.put(mediaFile, now);
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The progress map is only read and written inside posted runnables, so the
                    // get-then-put here runs on the handler's thread only, without racing other
                    // posts.
                    UploadProgress progressModel = mProgresses.get(mediaFile.getId());

                    if (progressModel == null) {
                        progressModel = new UploadProgress(soFar, total);
                        mProgresses.put(mediaFile.getId(), progressModel);
                    } else {
                        progressModel.setProgress(soFar);
                    }
                    for (OnUploadRequestStateChangeListener listener : mUIListeners) {
                        listener.onUploadProgressUpdate(mediaFile, soFar, total);
                    }
                }
            });
        }

        // Dropping the entry after the final byte makes the next update for this request count as
        // a first update and pass the throttle.
        if (soFar == total) {
            mNotificationTimeMap.remove(mediaFile);
        }

        // The background listener gets every update unthrottled, on the calling thread, before or
        // while the UI post is still pending.
        final OnUploadRequestStateChangeListener bcListener = mBackgroundListener.get();
        if (bcListener != null) {
            bcListener.onUploadProgressUpdate(mediaFile, soFar, total);
        }
    }

    @Override
    public void onUploadCompleted(final UploadRequest request, final NodeExtended node) {
        // Clearing the timestamp here and the progress in the runnable frees per-request state
        // once the request is done.
        mNotificationTimeMap.remove(request);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mProgresses.remove(request.getId());
                for (OnUploadRequestStateChangeListener listener : mUIListeners) {
                    listener.onUploadCompleted(request, node);
                }
            }
        });

        final OnUploadRequestStateChangeListener bcListener = mBackgroundListener.get();
        if (bcListener != null) {
            bcListener.onUploadCompleted(request, node);
        }
    }

    @Override
    public void onUploadBlocked(final UploadRequest request, final Set<String> blocker) {
        // Received an upload request which is blocked.
        mNotificationTimeMap.remove(request);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (OnUploadRequestStateChangeListener listener : mUIListeners) {
                    listener.onUploadBlocked(request, blocker);
                }
            }
        });
        final OnUploadRequestStateChangeListener bcListener = mBackgroundListener.get();
        if (bcListener != null) {
            bcListener.onUploadBlocked(request, blocker);
        }
    }

    /**
     * No throttle or progress state is touched here, since a failed attempt may be retried and
     * keep its progress.
     */
    @Override
    public void onUnsuccessfulAttempt(final UploadRequest request, final Exception ex) {
        // Encountered an error during an upload attempt.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (OnUploadRequestStateChangeListener listener : mUIListeners) {
                    listener.onUnsuccessfulAttempt(request, ex);
                }
            }
        });

        final OnUploadRequestStateChangeListener bcListener = mBackgroundListener.get();
        if (bcListener != null) {
            bcListener.onUnsuccessfulAttempt(request, ex);
        }
    }

    @Override
    public void onUploadSidelined(final UploadRequest request, final UploadErrorCode errorCode, final Exception ex) {
        // Sidelined requests are treated like finished ones: their throttle entry and UI progress
        // are both dropped.
        mNotificationTimeMap.remove(request);

        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mProgresses.remove(request.getId());
                for (OnUploadRequestStateChangeListener listener : mUIListeners) {
                    listener.onUploadSidelined(request, errorCode, ex);
                }

            }
        });

        final OnUploadRequestStateChangeListener listener = mBackgroundListener.get();
        if (listener != null) {
            listener.onUploadSidelined(request, errorCode, ex);
        }
    }
}
