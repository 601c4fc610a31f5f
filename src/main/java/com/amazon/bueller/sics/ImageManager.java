/*
 * Wraps a SICS image cache so callers can work with URLs and observers instead of raw cache calls.
 * getImageId turns a URL into a cached file identifier, and loadImage, releaseImage and the pin
 * methods turn requests into SICS transactions that set a numeric priority and a target image
 * state. Until onSicsReady arrives, requests wait in a pending map, and resource images wait for
 * ResourceImageLoader before they reach SICS. SICS callbacks are passed on to the weakly held
 * ImageManagerObserver instances bound to each identifier. Foreground images sit in a 99-entry LRU
 * whose evictions release them, pinned images are exempt, and failed loads are retried after a
 * one-second delay.
 */
package com.amazon.bueller.sics;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.util.LruCache;

import com.amazon.bueller.launcher.util.ImageURLHelper;
import com.amazon.bueller.launcher.util.ResourceImageLoader;
import com.amazon.bueller.launcher.util.ResourceImageLoader.State;
import com.amazon.bueller.launcher.util.ServiceRequestPriority;
import com.amazon.sics.FileIdentifiers;
import com.amazon.sics.IFileIdentifier;
import com.amazon.sics.ISicsCache;
import com.amazon.sics.ISicsConfig;
import com.amazon.sics.ISicsImage;
import com.amazon.sics.ISicsObserver;
import com.amazon.sics.SicsCaches;
import com.amazon.sics.SicsConfigs;
import com.amazon.sics.SicsError;
import com.amazon.sics.SicsException;
import com.amazon.sics.SicsImageState;
import com.amazon.sics.SicsLogLevel;
import com.amazon.sics.SicsMode;
import com.amazon.sics.SicsOperationProgress;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.net.URLCodec;

public class ImageManager implements ISicsObserver {
    private static final String TAG = ImageManager.class.getSimpleName();
    /**
     * Age in milliseconds after which the ImageDataTable sweep ends a download timing that never
     * completed: the download event is fired and the start time is cleared.
     */
    private static final int DOWNLOAD_METRIC_CUTOFF_MS = (int) TimeUnit.SECONDS.toMillis(30);

    /**
     * Chooses how getImageId rewrites a network URL: FOR_CAROUSEL inserts dimensions,
     * FOR_BACKGROUND inserts a fixed processing instruction, and NONE keeps it unchanged. It is
     * also part of the identifier cache key, so one URL with two values gets two identifiers and
     * two download files.
     */
    public enum UrlParams {
        NONE, FOR_CAROUSEL, FOR_BACKGROUND
    };

    /**
     * Optional listener for subscribing to image 'events'.
     */
    public interface ImageDownloadListener {
    }

    /**
     * A deferred request, kept either in mPendingRequests until SICS is ready or in
     * mPendingResourceImages until a resource image loads. A later request for the same key
     * overwrites these fields in place, so only the last state and priority are replayed.
     */
    private static final class ImageLoadParams {
        public SicsImageState desiredState;
        public ServiceRequestPriority priority;

        ImageLoadParams(SicsImageState state, ServiceRequestPriority priority) {
            this.desiredState = state;
            this.priority = priority;
        }
    }

    private static final class ImageData {
        /**
         * Shared by every instance and never reset, so imageId values run 0, 1, 2 and so on, in
         * construction order.
         */
        private static int sNumImageData;

        public Set<ImageManagerObserver> observers;
        public long downloadStartTime;
        public final int imageId;

        public ImageData() {
            // Backed by a WeakHashMap, so an observer that nothing else references drops out
            // without unbindImage. Callers iterate over a copy because an observer may bind or
            // unbind during a callback.
            observers = Collections.newSetFromMap(
                    new WeakHashMap<ImageManagerObserver, Boolean>());
            // -1 means no download is being timed. loadImage sets a millisecond timestamp when a
            // HIGH download starts, and fireOnImageDownloaded puts -1 back.
            downloadStartTime = -1;

            imageId = sNumImageData++;
        }
    }

    /**
     * Stored as the SICS image's user object, so retry and transactImageFromRequest can re-issue
     * the same priority and state. Each setImageRequest creates a new instance, which resets
     * mRetryCount to 0.
     */
    private final class ImageRequest {
        final long mPriority;
        final SicsImageState mState;
        int mRetryCount = 0;

        public ImageRequest(long priority, SicsImageState desiredState) {
            mPriority = priority;
            mState = desiredState;
        }
    }

    /**
     * A small cache to hold on to file identifiers for URLs.
     */
    private final class ImageIdCache {
        /**
         * Mutable so that getImageId can reuse one scratch key for lookups without allocating.
         * Keys stored in the cache are fresh instances because the scratch key changes on the next
         * lookup.
         */
        private final class Key {
            public String url;
            public UrlParams urlParams;

            public Key() {
            }

            public Key(String url, UrlParams urlParams) {
                set(url, urlParams);
            }

            public final void set(String url, UrlParams urlParams) {
                this.url = url;
                this.urlParams = urlParams;
            }

            @Override
            public final int hashCode() {
                final int prime = 31;
                int result = 1;
                result = prime * result + ((url == null) ? 0 : url.hashCode());
                // urlParams has no null check, so a null value throws NullPointerException here.
                // Callers must pass one of the enum constants.
                result = prime * result + urlParams.hashCode();
                return result;
            }

            @Override
            public final boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }

                if (obj == null || getClass() != obj.getClass()) {
                    return false;
                }
                final Key other = (Key) obj;
                if (url == null) {
                    if (other.url != null) {
                        return false;
                    }
                } else if (!url.equals(other.url)) {
                    return false;
                }
                // Enum constants are compared by identity.
                if (urlParams != other.urlParams) {
                    return false;
                }
                return true;
            }
        }

        /**
         * Scratch key, valid only between set and the get call in getImageId. It must never be
         * stored in mCache.
         */
        final Key mTmpKey = new Key();
        /**
         * Holds up to 100 entries, because LruCache counts each entry as size 1 by default. Losing
         * an entry only means the identifier is rebuilt on the next lookup.
         */
        final LruCache<Key, IFileIdentifier> mCache = new LruCache<Key, IFileIdentifier>(100);

        public ImageIdCache() {
        }
    }

    /**
     * Deque of pinned identifiers: push adds at the head, so the newest pin is first and the
     * oldest is at the tail. The initial capacity matches the six-pin limit in pinImage.
     */
    private final class PinnedImageList {
        final ArrayDeque<PinnedData> mPinnedData;
        /**
         * Probe for ArrayDeque.remove(Object), which matches with equals. Because PinnedData
         * equality looks only at id, the probe finds the stored entry whatever its refCount.
         */
        final PinnedData mTmpPinnedData;

        private PinnedImageList() {
            mPinnedData = new ArrayDeque<PinnedData>(6);
            mTmpPinnedData = new PinnedData();
        }

        private final class PinnedData {
            public IFileIdentifier id;
            public int refCount;

            public PinnedData() {
            }

            public PinnedData(IFileIdentifier id) {
                this.id = id;
            }

            /**
             * Equality uses the identifier only, and refCount is ignored, which lets the scratch
             * probe match stored entries.
             */
            @Override
            public final boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o == null) {
                    return false;
                }
                if (getClass() != o.getClass()) {
                    return false;
                }
                PinnedData other = (PinnedData) o;
                if (id == null) {
                    if (other.id != null) {
                        return false;
                    }
                } else if (!id.equals(other.id)) {
                    return false;
                }
                return true;
            }
        }

        /**
         * Linear scan over at most six entries. Stored ids are never null because pinImage returns
         * early on null.
         */
        final PinnedData find(IFileIdentifier id) {
            for (final PinnedData data : mPinnedData) {
                if (data.id.equals(id)) {
                    return data;
                }
            }
            return null;
        }

        public final boolean isPinned(IFileIdentifier id) {
            return find(id) != null;
        }
    }

    /**
     * Maps identifiers to ImageData and sweeps stale entries every 25th write, so the map does not
     * grow without bound.
     */
    private final class ImageDataTable {
        private final Map<IFileIdentifier, ImageData> mMap = new HashMap<IFileIdentifier, ImageData>();
        private int mWriteCount;

        private ImageDataTable() {
        }

        public final ImageData get(IFileIdentifier id) {
            return mMap.get(id);
        }

        public final void put(IFileIdentifier id, ImageData data) {
            // Puts 1 to 24 only insert. The 25th resets the counter to 0 and walks every entry
            // before inserting.
            if (++mWriteCount == 25) {
                mWriteCount = 0;
                Iterator<Map.Entry<IFileIdentifier, ImageData>> iter =
                        mMap.entrySet().iterator();
                // Milliseconds taken from the monotonic nanoTime clock, the same unit and clock
                // loadImage uses for downloadStartTime.
                long currTime = System.nanoTime() / 1000000L;
                while (iter.hasNext()) {
                    Map.Entry<IFileIdentifier, ImageData> entry = iter.next();
                    IFileIdentifier entryId = entry.getKey();
                    ImageData entryData = entry.getValue();

                    // Example: a start time of 1 000 ms and a current time of 32 000 ms give 31
                    // 000 > 30 000, so the event fires and the start time becomes -1. That lets
                    // the entry be removed in the same pass if it has no observers.
                    boolean passedCutoffTime =
                            entryData.downloadStartTime >= 0
                                    && currTime - entryData.downloadStartTime > DOWNLOAD_METRIC_CUTOFF_MS;
                    if (passedCutoffTime) {
                        fireOnImageDownloaded(entryId);
                    }

                    // An entry goes only when no observer remains, whether unbound or
                    // garbage-collected, and no download is being timed. Removing through the
                    // iterator avoids ConcurrentModificationException.
                    if (entryData.observers.isEmpty() && entryData.downloadStartTime < 0) {
                        iter.remove();
                    }
                }
            }

            // Inserted after the sweep, so a new entry is never examined by the sweep of its own
            // write.
            mMap.put(id, data);
        }
    }

    /**
     * Tracks foreground images that were requested as Available. Adding a hundredth entry evicts
     * the least recently used one, which entryRemoved then releases.
     */
    private final class LoadedImageLruCache extends LruCache<IFileIdentifier, Boolean> {
        public LoadedImageLruCache() {
            super(99);
        }

        @Override
        protected final void entryRemoved(
                boolean evicted,
                IFileIdentifier key,
                Boolean oldValue,
                Boolean newValue) {
            // newValue is null on eviction or remove, and non-null when put replaces an existing
            // key, so a plain promotion does not release the image. Pinned images stay loaded even
            // when they leave this cache.
            if (newValue == null && !mPinnedImages.isPinned(key)) {
                releaseImage(key);
            }
        }

        /**
         * put returns the previous value, so true means the image was already tracked and has only
         * moved to the front. false means this call inserted it, and the caller must still issue
         * the request. The insert may evict the oldest entry and release it.
         */
        public final boolean promoteImageToFront(IFileIdentifier id) {
            return put(id, Boolean.TRUE) != null;
        }
    }

    private final Context mContext;

    /**
     * Interval in milliseconds to re-log SICS cache info.
     * Set to 0 to disable logging to android logs.
     */
    private final long mSicsCacheLogInterval;

    /**
     * Initial delay in milliseconds for SICS cache cleanup.
     */
    private final long mSicsCacheCleanupDelay;

    /**
     * Stays null if createCache throws.
     */
    private ISicsCache mSicsCache;
    /**
     * Counter that only grows: each HIGH request takes the next value, so a newer HIGH request
     * always gets a larger number than an older one.
     */
    private final AtomicLong mCurrentPriority;

    // //////////////////////////////////////////////////////////////////////////

    private final ResourceImageLoader mResourceImageLoader;
    /**
     * Replays a deferred resource-image request once ResourceImageLoader reports that the file has
     * loaded.
     */
    private final ResourceImageLoader.Callback mResourceImageCallback;

    private final PinnedImageList mPinnedImages = new PinnedImageList();
    private final LoadedImageLruCache mLruCache;
    /**
     * Requests made before onSicsReady, keyed by identifier so the last one wins. onSicsReady
     * replays and clears them, and releaseImage drops an entry.
     */
    private final Map<IFileIdentifier, ImageLoadParams> mPendingRequests =
            new HashMap<IFileIdentifier, ImageLoadParams>();
    /**
     * Requests waiting for a resource image to load, keyed by filename. Only the first request for
     * a filename starts the load, and the callback or releaseImage removes the entry.
     */
    private final Map<String, ImageLoadParams> mPendingResourceImages =
            new HashMap<String, ImageLoadParams>();
    /**
     * Created with no argument, so it posts to the Looper of the thread that constructed this
     * object, and that thread must have a Looper.
     */
    private final Handler mHandler = new Handler();
    /**
     * A set, so an image that reports several errors before the retry pass runs is retried only
     * once in that pass.
     */
    private final Set<ISicsImage> mImagesToRetry = new HashSet<ISicsImage>();
    /**
     * Keeps at most one retry pass posted at a time.
     */
    private boolean mRetryScheduled = false;
    private final Runnable mRetryRunnable = new Runnable() {
        public final void run() {
            // Cleared before the loop, so an error reported after this point posts a new pass
            // instead of being lost.
            mRetryScheduled = false;
            for (final Iterator<ISicsImage> iter = mImagesToRetry.iterator(); iter.hasNext();) {
                final ISicsImage image = iter.next();
                // retry returns false when the image has no stored request or has used its five
                // retries. Observers get a final error, and the image leaves the LRU, which
                // through entryRemoved releases it unless it is pinned.
                if (!retry(image)) {
                    ImageData data = mImageData.get(image.getFileIdentifier());
                    if (data != null && !data.observers.isEmpty()) {
                        for (final ImageManagerObserver observer : new ArrayList<ImageManagerObserver>(
                                data.observers)) {
                            observer.onSicsError(image);
                        }
                    }

                    // TODO destroy the actual SicsImage too
                    mLruCache.remove(image.getFileIdentifier());
                }
                // Each image leaves the set whether or not its retry was issued. A retried image
                // that fails again is added back by onSicsError.
                iter.remove();
            }
        }
    };

    /**
     * URL-encodes download URLs into single file names without path separators, and decodes them
     * back in getUrlFromFile.
     */
    private final URLCodec mCodec = new URLCodec();
    private final ImageIdCache mImageIdCache;

    private final ImageDataTable mImageData = new ImageDataTable();

    // //////////////////////////////////////////////////////////////////////////

    private ImageManagerBackgroundTasks mBackgroundTasks;
    /**
     * Set only by onSicsReady. Until then getSicsImage returns null, loads are queued, and the
     * transaction wrappers do nothing.
     */
    private boolean mSicsReady = false;

    private ImageDownloadListener mImageDownloadListener;

    // //////////////////////////////////////////////////////////////////////////

    private static ImageManager sGlobalImageManager;

    /**
     * Process-wide holder. getInstance returns null until this has been called.
     */
    public static void setInstance(ImageManager imageManager) {
        sGlobalImageManager = imageManager;
    }

    public static ImageManager getInstance() {
        return sGlobalImageManager;
    }

    // //////////////////////////////////////////////////////////////////////////

    /**
     * @param context
     * @param downloadCacheDir
     */
    public ImageManager(Context context, File downloadCacheDir, final String appName) {
        // Default log interval is 10 minutes and default cleanup delay is 1 hour, both in
        // milliseconds and both positive, so onSicsReady schedules both background tasks.
        this(
                context,
                downloadCacheDir,
                appName,
                10 * 60 * 1000L /* mSicsCacheLogInterval - 10 minutes */,
                60 * 60 * 1000L /* mSicsCacheCleanupDelay - 1 hour */);
    }

    // //////////////////////////////////////////////////////////////////////////

    /**
     * @param context
     * @param downloadCacheDir
     * @param sicsCacheLogInterval
     *            Interval in milliseconds to re-log SICS cache info. Set to 0 to disable logging to
     *            android logs.
     * @param sicsCacheCleanupDelay
     *            Initial delay in milliseconds for SICS cache cleanup. Set to 0 to disable cleanup.
     */
    private ImageManager(
            Context context,
            File downloadCacheDir,
            final String appName,
            long sicsCacheLogInterval,
            long sicsCacheCleanupDelay) {

        mContext = context;

        mSicsCacheLogInterval = sicsCacheLogInterval;
        mSicsCacheCleanupDelay = sicsCacheCleanupDelay;

        mCurrentPriority = new AtomicLong(0);

        mLruCache = new LoadedImageLruCache();

        // Two of the builder's size arguments depend on whether SICS detects DirectTexture mode.
        final boolean directTexture = SicsMode.autoDetect(context) == SicsMode.DirectTexture;
        final SicsConfigs.Builder builder = new SicsConfigs.Builder(
                context,
                appName,
                1000,
                105,
                directTexture ? 4096 : 750,
                directTexture ? 4096 : 480);
        builder.setDlCacheDir(downloadCacheDir);
        builder.setLogLevel(SicsLogLevel.Error);
        final ISicsConfig sicsConfig = builder.build();

        // Runs before any getImageId call, because getImageId uses ImageURLHelper to rewrite
        // network URLs.
        ImageURLHelper.initialize();

        try {
            mSicsCache = SicsCaches.createCache(sicsConfig);
        } catch (SicsException e) {
            Log.e(TAG, "Error creating SICS image cache.", e);
        }

        // Registered before the cache is ready, so onSicsReady, onSicsImageChanged and onSicsError
        // are delivered to this object from the start.
        mSicsCache.registerObserver(this);

        mImageIdCache = new ImageIdCache();

        mResourceImageLoader = ResourceImageLoader.getInstance(context);
        mResourceImageCallback = new ResourceImageLoader.Callback() {
            /**
             * {@inheritDoc}
             */
            @Override
            public final void onResourceImageLoaded(String filename) {
                // No entry means releaseImage cancelled the request while the file was loading, so
                // nothing is replayed. The replay passes trackForegroundImage false, so the image
                // is not added to the LRU.
                final ImageLoadParams params = mPendingResourceImages.get(filename);
                if (params != null) {
                    loadImage(
                            getImageId(filename),
                            params.desiredState,
                            params.priority,
                            false);
                    mPendingResourceImages.remove(filename);
                }
            }
        };
    }

    // //////////////////////////////////////////////////////////////////////////

    /**
     * Re-issue the request stored on the specified image, up to five times.
     *
     * @param sicsImage image whose request should be retried
     * @return true if the request was issued again
     */
    public final boolean retry(ISicsImage sicsImage) {
        // The user object is set only by setImageRequest, so null means this manager never issued
        // a request for the image.
        ImageRequest imageRequest = (ImageRequest) sicsImage.getUserObject();
        if (imageRequest == null) {
            Log.w(TAG, "Could not retry SICS image load, internal problem encountered.");
            return false;
        }

        // The count rises before the check: calls 1 to 5 re-issue the request, and the sixth
        // returns false.
        imageRequest.mRetryCount++;
        if (imageRequest.mRetryCount <= 5) {
            Log.w(TAG, "Retrying SICS load, retry number " + imageRequest.mRetryCount);
            // Re-issues the stored priority and state in a new transaction, which also notifies
            // observers as a first request would.
            transactImageFromRequest(sicsImage, "ImageManager.retry");
            return true;
        }

        Log.e(TAG, "Failed to load image, max retries reached.");
        return false;
    }

    public final ISicsCache getSicsCache() {
        return mSicsCache;
    }

    /**
     * @return the cache directory
     */
    public final String getCacheDir() {
        return mSicsCache.getConfig().getDlCacheDir().getPath();
    }

    /**
     * Get the underlying SICS core object for the specified ID. This will return NULL if sics is
     * not ready yet.
     *
     * @param id of image
     * @return ISicsImage referenced by the imageId
     */
    public final ISicsImage getSicsImage(IFileIdentifier id) {
        // Returns null for a null id, before onSicsReady, or when SICS throws.
        if (id != null && mSicsReady) {
            try {
                return mSicsCache.get(id);
            } catch (SicsException e) {
                Log.w(TAG, "Sics exception in ImageManager.getSicsImage", e);
            }
        }

        return null;
    }

    /**
     * Get the full path to the specified download location.
     *
     * @param downloadUrl
     * @return The full path
     */
    private String getDownloadPath(String downloadUrl) {
        try {
            String cacheDir = getCacheDir();
            String fileName = mCodec.encode(downloadUrl, "UTF-8");
            StringBuilder sb =
                    new StringBuilder(cacheDir.length() + File.separator.length()
                            + fileName.length());
            sb.append(cacheDir);
            sb.append(File.separator);
            sb.append(fileName);
            return sb.toString();
        } catch (UnsupportedEncodingException e) {
        }
        return null;
    }

    /**
     * Create a file identifier (using the default URL parameters).
     *
     * @param downloadUrl the URL
     * @return An identifier suitable for file loading and downloading
     */
    public final IFileIdentifier getImageId(final String downloadUrl) {
        return getImageId(downloadUrl, UrlParams.FOR_CAROUSEL);
    }

    /**
     * Create a file identifier.
     *
     * @param downloadUrl
     * @param params
     * @return An identifier suitable for file loading and downloading
     */
    public final IFileIdentifier getImageId(
            final String downloadUrl,
            final UrlParams params) {
        // Null or empty URLs give null, which loadImage, releaseImage, pinImage and unPinImage
        // treat as a no-op.
        if (downloadUrl == null || downloadUrl.isEmpty()) {
            return null;
        }

        IFileIdentifier fileId;

        // Looks up with the scratch key, so a cache hit allocates nothing.
        mImageIdCache.mTmpKey.set(downloadUrl, params);
        fileId = mImageIdCache.mCache.get(mImageIdCache.mTmpKey);

        if (fileId == null) {
            // Resource images get an identifier built from the name and 0, with no download path.
            if (mResourceImageLoader.isResourceImage(downloadUrl)) {
                fileId = FileIdentifiers.valueOf(downloadUrl, 0);
            } else if (downloadUrl.startsWith("/")) {
                fileId = FileIdentifiers.valueOf(downloadUrl);
                if (fileId == null) {
                    fileId = FileIdentifiers.valueOf(downloadUrl, 0);
                }
            } else {
                // Network URLs are rewritten first, and the download path is derived from the
                // rewritten URL, so each UrlParams value has its own cached file.
                String urlToUse;
                if (params == UrlParams.FOR_CAROUSEL) {
                    urlToUse = ImageURLHelper.insertDimensions(downloadUrl);
                } else if (params == UrlParams.FOR_BACKGROUND) {
                    urlToUse = ImageURLHelper.insertProcessingInstruction(downloadUrl,
                            "UX1600_UY1100_CR0,0,1600,900_SR960,540_");
                } else {
                    urlToUse = downloadUrl;
                }

                final String dlPath = getDownloadPath(urlToUse);
                fileId =
                        FileIdentifiers.valueOf(urlToUse, dlPath, 0);
            }

            // Stored under a fresh Key because the scratch key is overwritten on the next call.
            mImageIdCache.mCache.put(mImageIdCache.new Key(downloadUrl, params), fileId);
        }

        return fileId;
    }

    public final String getUrlFromFile(File file) {
        try {
            String cacheDir = getCacheDir();
            String path = file.getAbsolutePath();
            int startIdx = path.indexOf(cacheDir);
            int s =
                    startIdx + cacheDir.length() + 1;
            String decodedUrl =
                    mCodec.decode(path.substring(s), "UTF-8");

            return decodedUrl;
        } catch (UnsupportedEncodingException e) {
        } catch (DecoderException e) {
        }

        return null;
    }

    /**
     * Pass through to SICS start transaction.
     */
    public final void startTransaction(String id) {
        // Does nothing before onSicsReady, and SICS exceptions are only logged.
        if (mSicsReady) {
            try {
                mSicsCache.startTransaction(id);
            } catch (SicsException e) {
                Log.w(TAG, "Sics exception in ImageManager.startTransaction", e);
            }
        }
    }

    /**
     * Pass through to SICS commit transaction.
     */
    public final void commitTransaction() {
        if (mSicsReady) {
            try {
                mSicsCache.commitTransaction();
            } catch (SicsException e) {
                Log.w(TAG, "Sics exception in ImageManager.commitTransaction", e);
            }
        }
    }

    /**
     * Bind the specified observer to receive callbacks regarding updates about the specified file
     * id.
     *
     * @param id of image to bind to
     * @param obs ImageManagerObserver of observer to bind
     */
    public final void bindImage(IFileIdentifier id, ImageManagerObserver obs) {
        // Creates the ImageData lazily. This put counts toward the table's 25-write sweep.
        ImageData data = mImageData.get(id);
        if (data == null) {
            data = new ImageData();
            mImageData.put(id, data);
        }
        data.observers.add(obs);
    }

    /**
     * Stop the specified observer from receiving callbacks about the specified file id.
     *
     * @param id of image to unbind from
     * @param obs ImageManagerObserver to unbind
     */
    public final void unbindImage(IFileIdentifier id, ImageManagerObserver obs) {
        // The entry stays in the table, and a later sweep removes it once it has no observers and
        // no timed download.
        ImageData data = mImageData.get(id);
        if (data != null) {
            data.observers.remove(obs);
        }
    }

    private void refreshImageDisplay(IFileIdentifier id) {
        ImageData data = mImageData.get(id);

        // TODO make sure that we're not setting any state on a cleared model.
        if (data != null) {
            // Iterates over a copy so that observers may unbind during the callback.
            for (ImageManagerObserver observer : new ArrayList<ImageManagerObserver>(
                    data.observers)) {
                observer.refreshImageDisplay();
            }
        }
    }

    /**
     * Load image to available state. If we don't get an image identifier then we simply won't
     * perform an update on the specified observer. Notification will occur via
     * ImageManagerObserver.refreshImageDisplay()
     *
     * @param id
     *            for image to load to available state
     */
    public final void loadImage(IFileIdentifier id) {
        // Public path: Available state, HIGH priority, and tracking in the foreground LRU.
        loadImage(id, SicsImageState.Available, ServiceRequestPriority.HIGH, true);
    }

    private void loadImage(
            IFileIdentifier id,
            SicsImageState desiredState,
            ServiceRequestPriority priority,
            boolean trackForegroundImage) {
        if (id == null) {
            return;
        }

        // An Available request for an image already in the LRU only refreshes observers, with no
        // new SICS transaction. On the first request the put inserts the id and returns false, so
        // the request goes on below.
        if (trackForegroundImage
                && desiredState == SicsImageState.Available
                && mLruCache.promoteImageToFront(id)) {
            refreshImageDisplay(id);
        } else if (!mSicsReady) {
            ImageLoadParams params = mPendingRequests.get(id);
            if (params == null) {
                mPendingRequests.put(id, new ImageLoadParams(desiredState, priority));
            } else {
                params.desiredState = desiredState;
                params.priority = priority;
            }
        } else {
            ISicsImage sicsImage = getSicsImage(id);
            String filename = id.getFilename();

            // UNREGISTERED (not a resource image) or READY go straight to SICS. REGISTERED defers
            // until the loader finishes. Any other state does nothing here.
            State resourceState = mResourceImageLoader.getImageState(filename);
            if (resourceState == State.UNREGISTERED
                    || resourceState == State.READY) {
                ImageData data = mImageData.get(id);
                final boolean observed = data != null;

                SicsImageState currentState =
                        sicsImage.getImageState(SicsOperationProgress.Current);
                // Timing starts only for a HIGH request for a non-local image that is NotLoaded
                // and wanted as Downloaded or Available. It also needs either no ImageData yet, or
                // one that is not already timing.
                if (currentState == SicsImageState.NotLoaded &&
                        (desiredState == SicsImageState.Downloaded
                        || desiredState == SicsImageState.Available)
                        && !filename.startsWith("/")
                        && priority == ServiceRequestPriority.HIGH
                        && (!observed || data.downloadStartTime < 0)) {
                    data = mImageData.get(id);
                    if (data == null) {
                        data = new ImageData();
                        mImageData.put(id, data);
                    }
                    data.downloadStartTime = System.nanoTime() / 1000000L;
                }

                // HIGH advances the current priority and uses it, and MEDIUM uses one below it. Any
                // other priority stays at 0.
                long diPriority = 0;
                // Example: with the counter at 8, HIGH takes 9; a MEDIUM request that follows gets
                // 8, and LOW gets 0.
                switch (priority) {
                    case HIGH:
                        diPriority = mCurrentPriority.incrementAndGet();
                        break;
                    case MEDIUM:
                        diPriority = mCurrentPriority.get() - 1;
                        break;
                }
                // Replaces any earlier request on the image, which resets its retry count.
                setImageRequest(sicsImage, desiredState, diPriority);
                transactImageFromRequest(sicsImage, "ImageManager.requestImage");
            } else if (resourceState == State.REGISTERED) {
                ImageLoadParams params = mPendingResourceImages.get(filename);
                if (params == null) {
                    mPendingResourceImages.put(
                            filename,
                            new ImageLoadParams(desiredState, priority));
                    // The loader is asked only for the first request per filename; later requests
                    // update the stored parameters.
                    mResourceImageLoader.load(filename, mResourceImageCallback);
                } else {
                    params.desiredState = desiredState;
                    params.priority = priority;
                }
            }
        }
    }

    private void setImageRequest(
            ISicsImage sicsImage,
            SicsImageState desiredState,
            long diPriority) {
        // The new ImageRequest becomes the state that retry and transactImageFromRequest read
        // back.
        sicsImage.setUserObject(new ImageRequest(diPriority, desiredState));
    }

    /**
     * Sets priority and state inside one named SICS transaction, then notifies observers.
     * Available refreshes their display, Downloaded or NotLoaded tells them the image was evicted,
     * and any other state notifies no one.
     */
    private void transactImageFromRequest(ISicsImage sicsImage, String transactionName) {
        try {
            mSicsCache.startTransaction(transactionName);
            IFileIdentifier fileId = sicsImage.getFileIdentifier();
            ImageRequest imageRequest = (ImageRequest) sicsImage.getUserObject();
            sicsImage.requestPriority(imageRequest.mPriority);
            sicsImage.requestImageState(imageRequest.mState);
            mSicsCache.commitTransaction();

            switch (imageRequest.mState) {
                case Available:
                    refreshImageDisplay(fileId);
                    break;
                case Downloaded:
                case NotLoaded:
                    final ImageData data = mImageData.get(fileId);
                    sicsImage = getSicsImage(fileId);
                    if (data != null && !data.observers.isEmpty()) {
                        for (final ImageManagerObserver observer : new ArrayList<ImageManagerObserver>(
                                data.observers)) {
                            observer.onImageEvicted();
                        }
                    }
                    break;
            }
        } catch (SicsException e) {
            Log.w(TAG, "Sics exception in transactImageFromRequest", e);
            // The transaction opened above is committed through the ready-checked wrapper, which
            // logs rather than throws if that also fails.
            commitTransaction();
        }
    }

    /**
     * Cause the specified id to be released from memory according to the specified rules. If there
     * is a subsequent call for this id then we will need to reload the image contents.
     *
     * @param id of image to release from memory
     */
    public final void releaseImage(IFileIdentifier id) {
        // Pinned images are never released here; unPinImage must drop the last pin first.
        if (id == null || mPinnedImages.isPinned(id)) {
            return;
        }

        if (!mSicsReady) {
            // Not ready yet, so cancelling the queued request is all that is needed.
            mPendingRequests.remove(id);
        } else {
            ISicsImage sicsImage = getSicsImage(id);
            String filename =
                    sicsImage.getFileIdentifier().getFilename();
            // A resource load still pending is cancelled by dropping its parameters, so the loader
            // callback finds nothing to replay.
            if (mPendingResourceImages.containsKey(filename)) {
                mPendingResourceImages.remove(filename);
            } else {
                // Demotes the image to Downloaded at priority 0, and observers receive
                // onImageEvicted through transactImageFromRequest.
                setImageRequest(sicsImage, SicsImageState.Downloaded, 0);
                transactImageFromRequest(sicsImage, "ImageManager.releaseImage");
            }
        }
    }

    /**
     * Callback invoked when a sics error occurs when processing the specified sics image.
     *
     * @param sicsImage
     *            for which error occurs
     * @param sicsError
     *            indicating type of error being reported
     */
    public void onSicsError(ISicsImage sicsImage, SicsError sicsError) {
        // Observers hear of the error at once, and the retry happens later in mRetryRunnable.
        Log.w(TAG, "onSicsError called: " + sicsError.getDescription());
        ImageData data = mImageData.get(sicsImage.getFileIdentifier());
        if (data != null && !data.observers.isEmpty()) {
            for (final ImageManagerObserver observer : new ArrayList<ImageManagerObserver>(
                    data.observers)) {
                observer.onSicsError(sicsImage);
            }
        }

        mImagesToRetry.add(sicsImage);

        if (!mRetryScheduled) {
            mRetryScheduled = true;
            // Errors arriving within the next second share one pass, because the flag blocks
            // further posts until the runnable clears it.
            mHandler.postDelayed(mRetryRunnable, 1000);
        }
    }

    /**
     * @see com.amazon.sics.ISicsObserver#onSicsImageChanged(com.amazon.sics.ISicsImage)
     * @param sicsImage
     *            for which the state has changed.
     */
    @Override
    public void onSicsImageChanged(ISicsImage sicsImage) {
        final SicsImageState imageState =
                sicsImage.getImageState(SicsOperationProgress.Current);

        // Every bound observer gets the change, whatever the new state is.
        final ImageData data = mImageData.get(sicsImage.getFileIdentifier());
        if (data != null && !data.observers.isEmpty()) {
            for (final ImageManagerObserver observer : new ArrayList<ImageManagerObserver>(
                    data.observers)) {
                observer.onSicsImageChanged(sicsImage);
            }
        }

        // Reaching Available or Downloaded ends the timing that loadImage started for a HIGH
        // download.
        if ((imageState == SicsImageState.Available
                || imageState == SicsImageState.Downloaded)
                && data != null
                && data.downloadStartTime >= 0) {
            final long currTime = System.nanoTime();
            final long dlStartTime = data.downloadStartTime;
            final long downloadTimeNs = (currTime - dlStartTime);

            fireOnImageDownloaded(sicsImage.getFileIdentifier());
        }
    }

    /**
     * @see com.amazon.sics.ISicsObserver#onSicsReady()
     */
    @Override
    public void onSicsReady() {
        // Set before the replay below, so each replayed loadImage goes to SICS instead of being
        // queued again into the map being iterated.
        mSicsReady = true;

        final ISicsConfig config = mSicsCache.getConfig();
        mBackgroundTasks =
                new ImageManagerBackgroundTasks(mContext, this, config.getName());

        // Both tasks are optional: a value of 0 or less skips scheduling.
        if (mSicsCacheLogInterval > 0) {
            mBackgroundTasks.scheduleRecurringLoggingTask(mSicsCacheLogInterval);
        }

        if (mSicsCacheCleanupDelay > 0) {
            int desiredSize = config.getDlCacheSize();
            mBackgroundTasks.scheduleCacheCleanupTask(mSicsCacheCleanupDelay, desiredSize);
        }

        // Replayed with trackForegroundImage false, so these images do not enter the LRU. The map
        // is cleared only after the loop.
        for (Map.Entry<IFileIdentifier, ImageLoadParams> mapEntry : mPendingRequests.entrySet()) {
            loadImage(
                    mapEntry.getKey(),
                    mapEntry.getValue().desiredState,
                    mapEntry.getValue().priority,
                    false);
        }
        mPendingRequests.clear();
    }

    /**
     * Ensure that the specified image doesn't get deallocated until the call unPinImage is
     * called. Note that only six images may be pinned at a time; the oldest pins beyond that
     * are handed back to the LRU cache.
     *
     * @param id of image to pin
     */
    public final void pinImage(IFileIdentifier id) {
        if (id == null) {
            return;
        }

        // A non-null result means the image is already pinned, and only its count and position
        // change.
        PinnedImageList.PinnedData pinnedData = mPinnedImages.find(id);

        // Already in the list? Change place in the pinned data de que so the
        // current image will not be the first to get deallocated.
        if (pinnedData != null) {
            // Removes the existing entry through the id-only probe, so it can be pushed back at
            // the head.
            mPinnedImages.mTmpPinnedData.id = id;
            mPinnedImages.mPinnedData.remove(mPinnedImages.mTmpPinnedData);
        }

        if (pinnedData == null) {
            // Keeps at most six pins: with six present the tail is dropped, leaving five, and the
            // push below makes six again. A dropped image is loaded through the public loadImage,
            // which puts it in the LRU so it can be released normally later.
            while (mPinnedImages.mPinnedData.size() > 5) {
                IFileIdentifier firstId = mPinnedImages.mPinnedData.peekLast().id;
                mPinnedImages.mTmpPinnedData.id = firstId;
                if (mPinnedImages.mPinnedData.remove(mPinnedImages.mTmpPinnedData)) {
                    Log.e(TAG, "Pinned image was not properly freed.");
                    loadImage(firstId);
                }
            }
            pinnedData = mPinnedImages.new PinnedData(id);
            // A new pin starts at count 1 and is loaded without LRU tracking, so LRU eviction
            // never releases it while it is pinned.
            pinnedData.refCount = 1;
            loadImage(id, SicsImageState.Available, ServiceRequestPriority.HIGH, false);
        } else {
            ++pinnedData.refCount;
        }
        // New and re-pinned entries both go to the head, so the tail is always the oldest pin.
        mPinnedImages.mPinnedData.push(pinnedData);
    }

    /**
     * Release one pin on an image; when the last pin is released the image is removed from the
     * pinned data list and handed back to the LRU cache.
     *
     * @param id of image to unpin
     */
    public final void unPinImage(IFileIdentifier id) {
        if (id == null) {
            return;
        }

        // Unpinning an image that is not pinned is logged and otherwise ignored.
        PinnedImageList.PinnedData pinnedData = mPinnedImages.find(id);
        if (pinnedData == null) {
            Log.i(TAG, "Attempted to unpin non-pinned image.");
        } else {
            --pinnedData.refCount;
            // When the last pin goes, the entry leaves the deque and the public loadImage hands
            // the image to the LRU, which takes over releasing it.
            if (pinnedData.refCount == 0) {
                mPinnedImages.mTmpPinnedData.id = id;
                mPinnedImages.mPinnedData.remove(mPinnedImages.mTmpPinnedData);
                loadImage(id);
            }
        }
    }

    /**
     * Clearing the start time ends the timing and lets the table sweep remove the entry once no
     * observers remain.
     */
    private void fireOnImageDownloaded(IFileIdentifier fileId) {
        ImageData data = mImageData.get(fileId);
        if (data != null) {
            data.downloadStartTime = -1;
        }

        if (mImageDownloadListener != null) {
            final ImageDownloadListener listener = mImageDownloadListener;
        }
    }

}
