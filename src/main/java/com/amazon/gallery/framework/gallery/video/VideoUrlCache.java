/*
 * Keeps a time-limited cache of per-video resolution URLs and fills it by prefetching ids one at a
 * time from the server. prefetchUrls queues ids that are neither cached nor already queued, and
 * starts a request chain only when the queue was empty. Each response or failure removes the head
 * of the queue, stores any result under that id, and calls sendNextUrlFetch for the next id, so at
 * most one request is in flight. The cache map doubles as the lock guarding both the map and the
 * queue. getCached and updateUrlLifetimes drop entries older than 24 hours.
 */
package com.amazon.gallery.framework.gallery.video;

import android.content.Context;
import android.os.SystemClock;
import android.util.DisplayMetrics;

import com.amazon.gallery.foundation.gfx.ScaleMode;
import com.amazon.gallery.foundation.image.Dimension;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.gallery.video.resolution.VideoResolutions;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.media.VideoCutInfo;
import com.amazon.gallery.framework.network.NetworkExecutor;
import com.amazon.gallery.framework.network.exceptions.InvalidParameterException;
import com.amazon.gallery.framework.network.exceptions.TerminalException;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.http.senna.operations.GetVideoURLsOperation;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Queue;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public abstract class VideoUrlCache {

    private static final String TAG = VideoUrlCache.class.getName();

    // cached video resolutions by video id, along with the time they were retrieved
    private Map<ObjectID, CachedUrl> cachedUrlMap;

    // prefetches pending request
    private LinkedHashSet<ObjectID> pendingFetches;

    private final RestClient restClient;

    protected DisplayMetrics displayMetrics;

    @Inject
    public VideoUrlCache(Context context, RestClient restClient) {
        pendingFetches = new LinkedHashSet<ObjectID>();
        // Every read and write of this map and of pendingFetches is done while synchronized on
        // this map, so it must never be replaced after construction.
        cachedUrlMap = new HashMap<ObjectID, CachedUrl>(30);
        this.displayMetrics = context.getResources().getDisplayMetrics();
        this.restClient = restClient;
    }

    public VideoResolutions getCached(ObjectID id) {
        synchronized (cachedUrlMap) {
            CachedUrl cachedUrl = cachedUrlMap.get(id);
            VideoResolutions videoResolutions;
            if (cachedUrl == null) {
                GLogger.i(TAG, "no cached url for video");
                videoResolutions = null;
            } else if (SystemClock.elapsedRealtime() - cachedUrl.retrievalTimeMs < 86400000L) {
                // cached urls stay valid for 24 hours
                GLogger.i(TAG, "hit cached url for video");
                videoResolutions = cachedUrl.videoResolutions;
            } else {
                GLogger.i(TAG, "found stale cached url for video, removing");
                cachedUrlMap.remove(id);
                videoResolutions = null;
            }
            return videoResolutions;
        }
    }

    public void prefetchUrls(LinkedHashSet<ObjectID> paths) {
        if (!paths.isEmpty()) {
            synchronized (cachedUrlMap) {
                // A non-empty queue means a fetch chain is already running and will reach newly
                // added ids on its own. Starting a second chain here would put two requests in
                // flight and break the rule that a callback's id is the queue head.
                boolean alreadyHasSendingTasks = !pendingFetches.isEmpty();
                for (ObjectID path : paths) {
                    if (!cachedUrlMap.containsKey(path) && !pendingFetches.contains(path)) {
                        pendingFetches.add(path);
                    }
                }
                // Example: the queue is empty and paths is {A, B} with A cached. Only B is queued,
                // the queue was empty, so the chain starts with B.
                if (alreadyHasSendingTasks || pendingFetches.isEmpty()) {
                    return;
                }
            }
            sendNextUrlFetch();
        }
    }

    /**
     * Shared by every request. It assumes the completed request is for the head of pendingFetches,
     * which holds because sendNextUrlFetch always sends the head and sends the next one only from
     * these callbacks.
     */
    NetworkExecutor.ResultHandler<Queue<VideoCutInfo>> resultHandler = new NetworkExecutor.ResultHandler<Queue<VideoCutInfo>>() {
        @Override
        public void onSuccess(Queue<VideoCutInfo> response) {
            // An empty result is handled like a failure: the id is dequeued without caching
            // anything, so a later prefetchUrls call can queue it again.
            if (response.isEmpty()) {
                synchronized (cachedUrlMap) {
                    // pop off consumed request
                    Iterator<ObjectID> pathIt = pendingFetches.iterator();
                    if (pathIt.hasNext()) {
                        pathIt.next();
                        GLogger.i(TAG, "prefetch url error for video");
                        pathIt.remove();
                    }
                }
                sendNextUrlFetch();
            } else {
                VideoResolutions videoResolutions = new VideoResolutions(response);

                // The timestamp is taken when the response arrives, not when the request was sent,
                // so the 24-hour lifetime counts from receipt.
                CachedUrl cachedUrl = new CachedUrl(videoResolutions, SystemClock.elapsedRealtime());

                synchronized (cachedUrlMap) {
                    // pop off consumed request
                    Iterator<ObjectID> pathIt = pendingFetches.iterator();
                    if (pathIt.hasNext()) {
                        ObjectID path = pathIt.next();
                        GLogger.i(TAG, "prefetch url success for video");

                        // cache the fetched resolutions
                        cachedUrlMap.put(path, cachedUrl);

                        pathIt.remove();
                    }
                }
                sendNextUrlFetch();
            }
        }

        @Override
        public void onFailure(TerminalException exception) {
            synchronized (cachedUrlMap) {
                // pop off consumed request
                Iterator<ObjectID> pathIt = pendingFetches.iterator();
                if (pathIt.hasNext()) {
                    pathIt.next();
                    GLogger.i(TAG, "prefetch url error for video");
                    pathIt.remove();
                }
            }
            sendNextUrlFetch();
        }
    };

    /**
     * Sends the first entry in the pendingFetches LinkedHashSet. After server returns, either succeeds
     * or fails, it will call this function again.
     */
    // TODO: We might want to cap number of retries if fail
    private void sendNextUrlFetch() {
        // Java monitors are reentrant, so the inner synchronized block and the recursive call on
        // the same map do not deadlock.
        synchronized (cachedUrlMap) {
            Iterator<ObjectID> pathIt = pendingFetches.iterator();
            if (pathIt.hasNext()) {
                ObjectID path = pathIt.next();

                try {
                    Dimension requestDimension = getRequestDimension();

                    GetVideoURLsOperation getVideoURLsOperation = restClient.getVideoURLsOperation(path, requestDimension.getWidth(), requestDimension.getHeight(), ScaleMode.SCALE_TO_FIT);
                    NetworkExecutor.getInstance().executeBackground(getVideoURLsOperation, resultHandler);
                } catch (InvalidParameterException e) {
                    GLogger.ex(TAG, "Can't get video URL", e);
                    synchronized (cachedUrlMap) {
                        if (!pendingFetches.isEmpty()) {
                          // The failed id is dropped so that one bad id does not stall the chain.
                          // The recursion then tries the next queued id, and it stops once the
                          // queue is empty.
                          pendingFetches.remove(path);
                        }
                    }
                    sendNextUrlFetch();
                }
            }
        }
    }

    public void updateUrlLifetimes() {
        synchronized (cachedUrlMap) {
            if (!cachedUrlMap.isEmpty()) {
                for (Iterator<Map.Entry<ObjectID, CachedUrl>> it = cachedUrlMap.entrySet().iterator(); it.hasNext();) {
                    Map.Entry<ObjectID, CachedUrl> e = it.next();
                    // Uses the same 24-hour rule as getCached but sweeps every entry. The
                    // iterator's remove avoids a ConcurrentModificationException during the loop.
                    if (SystemClock.elapsedRealtime() - e.getValue().retrievalTimeMs >= 86400000L) {
                        GLogger.i(TAG, "Removing stale cached url");
                        it.remove();
                    }
                }
            }
        }
    }

    /**
     * Supplies the width and height sent with each URL request, which is made with SCALE_TO_FIT.
     * It is called under the cache lock, once per request.
     */
    protected abstract Dimension getRequestDimension();

    public void clear() {
        synchronized (cachedUrlMap) {
            // Only cached entries are cleared. Queued ids stay, and any running fetch chain keeps
            // adding results afterwards.
            cachedUrlMap.clear();
        }
    }

    private final class CachedUrl {

        public final VideoResolutions videoResolutions;

        /**
         * Holds an elapsedRealtime value, which keeps counting through deep sleep, so the lifetime
         * checks measure real time since retrieval.
         */
        public final long retrievalTimeMs;

        public CachedUrl(VideoResolutions videoResolutions, long retrievalTimeMs) {
            this.videoResolutions = videoResolutions;
            this.retrievalTimeMs = retrievalTimeMs;
        }
    }

}
