/*
 * Keeps at most LIMIT images holding a slot in SICS, and queues further requests in FIFO order.
 * request takes a slot only when the transaction commits. onSicsImageChanged reads the previous
 * and current state of each image to tell load from unload. A slot is freed on an
 * Available-to-Downloaded unload, and on an unload or error that comes before Available; the freed
 * slot goes to the oldest queued request. Each image carries its SicsImageCallback as its SICS
 * user object, and the observer callbacks read it back through callback().
 */
package com.amazon.gallery.framework.gallery.widget.sics;

import com.amazon.gallery.foundation.utils.TimeTracker;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.sics.IFileIdentifier;
import com.amazon.sics.ISicsCache;
import com.amazon.sics.ISicsImage;
import com.amazon.sics.ISicsObserver;
import com.amazon.sics.SicsError;
import com.amazon.sics.SicsIllegalStateException;
import com.amazon.sics.SicsImageState;
import com.amazon.sics.SicsOperationProgress;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

/**
 * Requests images from SICS, limiting the number of concurrent loads and queueing the rest.
 */
public class SicsImageLoader implements ISicsObserver {
    public static final String TAG = SicsImageLoader.class.getName();

    private final ISicsCache sicsCache;

    /**
     * Number of slots held, from a committed load until the unload or the error that frees it.
     */
    private int count = 0;
    private final int LIMIT;
    private final LinkedList<LoadRequest> queue = new LinkedList<LoadRequest>();
    /**
     * Identifiers whose load is committed but not yet Available; used so errors, and unloads
     * before Available, decrement count only once.
     */
    private final Set<IFileIdentifier> loading;

    /**
     * Used only in log messages.
     */
    private int loggerRequestCounter = 0;
    private int loggerRequestPerformed = 0;

    public SicsImageLoader(ISicsCache sicsCache) {
        this.sicsCache = sicsCache;
        LIMIT = 40;
        loading = new HashSet<IFileIdentifier>(LIMIT);
    }

    public final void request(IFileIdentifier fi, SicsImageCallback callback) {
        TimeTracker.log("Sics.requestImage");

        // count covers loaded images too, not just in-flight ones; it drops only on unload or error
        // while loading.
        if (count < LIMIT) {
            // requestLoad returns the commit result. On false, or on an exception, no slot is
            // taken and the request is not queued; an exception is reported through onImageError.
            boolean imageLoad = requestLoad(fi, callback);
            if (imageLoad) {
                count++;
                GLogger.vx(TAG, "request() Loading %s, count is now %s", count, fi);
                loading.add(fi);
            }
        } else {
            // Queued requests are started only when a slot is freed, in the order they arrived.
            queue.add(new LoadRequest(fi, callback));
        }
    }

    private boolean requestLoad(final IFileIdentifier fi, final SicsImageCallback callback) {
        GLogger.vx(TAG, "requestLoad() Priority %s on %s", ++loggerRequestCounter, fi);
        boolean requestComplete = false;
        try {
            ISicsImage sicsImage = sicsCache.get(fi);
            // The observer and the callback are attached before the transaction, so notifications
            // from it can reach the callback.
            sicsImage.registerObserver(SicsImageLoader.this);
            sicsImage.setUserObject(callback);
            sicsCache.startTransaction();
            sicsImage.requestImageState(SicsImageState.Available);
            requestComplete = sicsCache.commitTransaction();
        } catch (Exception e) {
            callback.onImageError("Request to load image " + fi.getFilename() + " failed", e);
        }
        return requestComplete;
    }

    public final void requestUnload(IFileIdentifier fi, final SicsImageCallback callback) {
        GLogger.vx(TAG, "requestUnload() Priority %s on %s", --loggerRequestCounter, fi);

        // A queued request is only dropped; SICS was never asked for it.
        boolean wasOnQueue = removeFromQueue(fi);
        if (wasOnQueue) {
            // The queued request never took a slot, so count stays as it is.
            GLogger.vx(TAG, "requestUnload() Removing request from queue, count: %s, removing from queue: %s", count, fi);
        } else {
            try {
                // When the cache is not ready, the unload is skipped without any error.
                if (sicsCache.isReady()) {
                    ISicsImage sicsImage = sicsCache.get(fi);
                    // Replaces the stored callback, so the unload notifications go to this one.
                    sicsImage.setUserObject(callback);
                    sicsCache.startTransaction();
                    sicsImage.requestImageState(SicsImageState.NotLoaded);
                    sicsCache.commitTransaction();
                }
            } catch (Exception e) {
                callback.onImageError("Request to unload image " + fi.getFilename() + " failed", e);
            }
        }
    }

    @Override
    public void onSicsImageChanged(ISicsImage sicsImage) {
        SicsImageState stateCurrent = sicsImage.getImageState(SicsOperationProgress.Current);
        SicsImageState statePrev = sicsImage.getImageState(SicsOperationProgress.Previous);

        // Load runs NotLoaded to Downloaded to Available, and unload runs Available to Downloaded
        // to NotLoaded.
        if (statePrev == SicsImageState.NotLoaded && stateCurrent == SicsImageState.Downloaded) {
            //Intermediate step while loading, nothing to do.
            return;
        } else if ((statePrev == SicsImageState.Downloaded || statePrev == SicsImageState.NotLoaded) && stateCurrent == SicsImageState.Available) {
            GLogger.vx(TAG, "onSicsImageChanged(). Image ready, priority %s on %s", ++loggerRequestPerformed, sicsImage.getFileIdentifier());
            // Once Available, the image keeps its slot but leaves loading, so a later error or
            // pre-Available unload path cannot decrement count again.
            loading.remove(sicsImage.getFileIdentifier());
            callback(sicsImage).onImageLoaded(sicsImage.getDrawable());
        } else if (statePrev == SicsImageState.Available && stateCurrent == SicsImageState.Downloaded) {
            GLogger.vx(TAG, "onSicsImageChanged(). Image unloaded, priority %s on %s", --loggerRequestPerformed, sicsImage.getFileIdentifier());
            count--;
            GLogger.vx(TAG, "onSicsImageChanged() Load request count decremented to %s, unloaded image: %s", count, sicsImage.getFileIdentifier());

            if (!queue.isEmpty()) {
                LoadRequest next = queue.removeFirst();
                // Example: count is 40 with A queued; the unload drops count to 39, and request(A)
                // can raise it back to 40.
                request(next.fileIdentifier, next.callback);
            }

            callback(sicsImage).onImageUnloaded();
            // Cleared only after onImageUnloaded has run with this callback.
            sicsImage.setUserObject(null);
        } else if (statePrev == SicsImageState.Downloaded && stateCurrent == SicsImageState.NotLoaded) {
            // Final step of an unload: stop observing and release the image.
            sicsImage.deregisterObserver(this);
            try {
                sicsImage.release();
            } catch (SicsIllegalStateException e) {
                GLogger.wx(TAG, "Attempt to release acting image", e);
            } catch (IllegalStateException e) {
                GLogger.wx(TAG, "Update your build version", e);
            }
            // An image unloaded before it became Available still held its slot; the slot is freed
            // here and goes to the oldest queued request.
            if (loading.remove(sicsImage.getFileIdentifier())) {
                count--;
                if (!queue.isEmpty()) {
                    LoadRequest next = queue.removeFirst();
                    request(next.fileIdentifier, next.callback);
                }
            }
        } else {
            // Other transitions are only logged, along with the pending and requested states.
            GLogger.w(
                    TAG,
                    "Not processed SicsImage status changed prev=%s, cur=%s, pending=%s, request=%s",
                    statePrev,
                    stateCurrent,
                    sicsImage.getImageState(SicsOperationProgress.Pending),
                    sicsImage.getImageState(SicsOperationProgress.Request));
        }
    }

    /**
     * Returns the callback stored as the user object by requestLoad or requestUnload.
     */
    private static SicsImageCallback callback(ISicsImage sicsImage) {
        return (SicsImageCallback) sicsImage.getUserObject();
    }

    @Override
    public void onSicsError(ISicsImage sicsImage, SicsError error) {
        //The load counter is decremented only for images that are still tracked as loading.
        if (loading.remove(sicsImage.getFileIdentifier())) {
            count--;
            GLogger.vx(TAG, "onSicsError() load request count decremented to %s, errored on load image: %s", count, sicsImage.getFileIdentifier());
        }
        // The callback gets the error text and a new Exception that has no cause.
        callback(sicsImage).onImageError(error.toString(), new Exception());
    }

    @Override
    public void onSicsReady() {
        GLogger.vx(TAG, "onSicsReady()");
    }

    /**
     * Removes the queued request for the given identifier.
     *
     * @param sicsImage the identifier to look for
     * @return true if a queued request was found and removed
     */
    public final boolean removeFromQueue(IFileIdentifier sicsImage) {
        // Identifiers are compared by reference, and only the first match is removed.
        Iterator<LoadRequest> i = queue.iterator();
        while (i.hasNext()) {
            IFileIdentifier item = i.next().fileIdentifier;
            if (sicsImage == item) {
                i.remove();
                return true;
            }
        }
        return false;
    }

    /**
     * A deferred request, kept until a slot is free.
     */
    private final class LoadRequest {
        final IFileIdentifier fileIdentifier;
        final SicsImageCallback callback;

        public LoadRequest(IFileIdentifier fileIdentifier, SicsImageCallback callback) {
            this.fileIdentifier = fileIdentifier;
            this.callback = callback;
        }
    }
}
