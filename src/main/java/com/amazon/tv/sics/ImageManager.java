/*
 * Loads, caches and releases images through an ISicsCache, turning URLs or paths into
 * IFileIdentifier ids and tracking which ImageManagerObserver clients are bound to each id.
 * Callers get an id from getImageId, bind observers with bindImage and request levels with
 * loadImage; requests made before onSicsReady are queued in mPendingRequests and replayed once the
 * cache reports ready. Available images pass through a 99-entry LRU whose removals downgrade them
 * to Downloaded unless pinned, and a short pin queue keeps images out of that release. SICS
 * callbacks fan out to bound observers, failed images are retried in one-second batches up to five
 * times, and high priority remote downloads are timed until they arrive or pass thirty seconds.
 */
package com.amazon.tv.sics;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.util.Log;
import android.util.LruCache;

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
import com.amazon.sics.SicsNotReadyException;
import com.amazon.sics.SicsOperationProgress;
import com.amazon.tv.LauncherLibrarySettings;
import com.amazon.tv.util.ImageURLHelper;
import com.amazon.tv.util.ResourceImageLoader;
import com.amazon.tv.util.ServiceRequestPriority;
import com.amazon.tv.util.Utils;

import java.io.File;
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

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

public class ImageManager implements ISicsObserver {
    private static final String TAG = ImageManager.class.getSimpleName();
    /**
     * Download metrics older than this many milliseconds are ended by the periodic sweep in
     * ImageDataTable.put instead of waiting for the image to arrive.
     */
    private static final int DOWNLOAD_METRIC_CUTOFF_MS = (int) TimeUnit.SECONDS.toMillis(30);
    /**
     * Processing instruction inserted into banner URLs by getImageId, built once from the fixed
     * 1930 by 200 dimensions.
     */
    private static final String BANNER_PROCESSING_INSTRUCTION = ImageURLHelper
            .getDimensionInstruction(1930, 200, false);

    /**
     * Process-wide instance set by setInstance and returned by getInstance; it stays null until
     * setInstance is called.
     */
    private static ImageManager sGlobalImageManager = null;

    private final Context mContext;

    public interface ImageDownloadListener {

    }

    private ImageDownloadListener mImageDownloadListener;

    /**
     * Convenience class for holding keyed variables of data used for an image.
     */
    private static final class ImageData {
        /**
         * Counter to generate unique ids.
         */
        private static int sNumImageData = 0;

        /**
         * Backed by a WeakHashMap, so an observer that is no longer strongly referenced drops out
         * of the set even without an unbindImage call.
         */
        public Set<ImageManagerObserver> observers;
        /**
         * Milliseconds from System.nanoTime when a high priority download began, or -1 when no
         * metric is running; -1 is also one condition for the sweep to drop the entry.
         */
        public long downloadStartTime;
        /**
         * Taken from the static counter, so each ImageData built gets the next number starting at
         * 0.
         */
        public final int imageId;

        public ImageData() {
            observers = Collections.newSetFromMap(new WeakHashMap<ImageManagerObserver, Boolean>());
            downloadStartTime = -1;
            imageId = sNumImageData++;
        }
    }

    /**
     * Map of image data that occasionally cleans up entries that are no longer needed.
     */
    private final class ImageDataTable {
        /**
         * The whole map is swept only on every 25th put, so entries with no observers linger until
         * that write.
         */
        private static final int CLEANUP_RATE = 25;

        private int mWriteCount;
        private final Map<IFileIdentifier, ImageData> mMap;

        private ImageDataTable() {
            mMap = new HashMap<IFileIdentifier, ImageData>();
        }

        public final ImageData get(IFileIdentifier id) {
            final ImageData data = mMap.get(id);
            return data;
        }

        public final void put(IFileIdentifier id, ImageData data) {
            // Example: after 24 puts the counter is 24; the 25th raises it to 25, resets it to 0
            // and runs the sweep, then the new entry is stored as usual.
            if (++mWriteCount == CLEANUP_RATE) {
                mWriteCount = 0;
                // Same millisecond clock as downloadStartTime, so the difference below is elapsed
                // milliseconds.
                final long now = System.nanoTime() / 1000000;
                for (final Iterator<Map.Entry<IFileIdentifier, ImageData>> i = mMap.entrySet().iterator(); i
                        .hasNext();) {
                    final Map.Entry<IFileIdentifier, ImageData> entry = i.next();
                    final IFileIdentifier key = entry.getKey();
                    final ImageData cleanData = entry.getValue();

                    // Clean up metrics
                    final boolean metricExpired = cleanData.downloadStartTime >= 0
                            && now - cleanData.downloadStartTime > DOWNLOAD_METRIC_CUTOFF_MS;
                    // Ending the metric first resets downloadStartTime to -1, which lets the check
                    // below remove the entry in the same pass when it has no observers left.
                    if (metricExpired) {
                        fireOnImageDownloaded(key);
                    }

                    // Entries that have no metrics or observers to deal with can be removed.
                    if (cleanData.observers.isEmpty() && cleanData.downloadStartTime < 0) {
                        // Removal goes through the iterator; removing from mMap directly here
                        // would break the ongoing iteration.
                        i.remove();
                    }
                }
            }

            // Stored after the sweep, so the entry is never removed by the sweep its own put
            // triggered.
            mMap.put(id, data);
        }
    }

    /**
     * Simple helper class for tracking load requests that are waiting on SICS initialization.
     */
    private static final class ImageLoadParams {
        /**
         * Overwritten in place when the same id or filename is requested again, so only the latest
         * level and priority are replayed.
         */
        public SicsImageState desiredState;
        public ServiceRequestPriority priority;

        ImageLoadParams(SicsImageState desiredState, ServiceRequestPriority priority) {
            this.desiredState = desiredState;
            this.priority = priority;
        }
    }

    /**
     * This is a map of pending requests waiting on the SICS cache to be initialized through
     * {@link #onSicsReady()}.
     */
    private final Map<IFileIdentifier, ImageLoadParams> mPendingRequests;

    /**
     * Currently loaded images. The boolean value is a dummy, we only care about the keys order for
     * LRU cache purposes.
     */
    private final LoadedImageLruCache mLruCache;

    /**
     * Holds ids that reached loadImage at Available with promotion on; LruCache counts each entry
     * as size 1 by default, so 99 is a number of images.
     */
    private final class LoadedImageLruCache extends LruCache<IFileIdentifier, Boolean> {
        public LoadedImageLruCache() {
            super(99);
        }

        @Override
        protected final void entryRemoved(boolean evicted, IFileIdentifier key, Boolean oldValue,
                Boolean newValue) {
            // newValue is null for evictions and remove calls but not when put replaces an entry,
            // so a promotion never releases the image; pinned ids are left loaded even when they
            // leave the LRU.
            if (newValue == null && !mPinnedImages.isPinned(key)) {
                releaseImage(key);
            }
        }

        /**
         * Inserts or re-inserts the id as most recently used and returns true only if it was
         * already present; on a first call the id is added and false sends loadImage on to request
         * the load.
         */
        public final boolean promoteImageToFront(IFileIdentifier id) {
            // Bogus put value marks it as the more recently used item.
            return put(id, true) != null;
        }
    }

    /**
     * Maps an id's download filename back to the id while it is requested at Downloaded or
     * Available; entries go when SICS reports the image fully unloaded or retries give up.
     */
    private final Map<String, IFileIdentifier> mPathToIdMap;
    private final ImageDataTable mImageData;
    /**
     * pinImage lets the queue hold one more than this before trimming the oldest pins.
     */
    private final int MAX_PINS = 5;

    private ISicsCache mSicsCache;
    /**
     * Base priority for HIGH loads; MEDIUM loads use one less and other priorities use 0.
     */
    private final AtomicLong mCurrentPriority;

    /**
     * Guards every call into mSicsCache that needs a ready cache; until onSicsReady sets it, loads
     * are queued and transactions are skipped.
     */
    private boolean mSicsReady = false;

    /**
     * Selects the URL rewriting getImageId applies to remote URLs; it is part of the id cache key,
     * so the same URL with different params is cached separately.
     */
    public static enum UrlParams {
        NONE,
        FOR_CAROUSEL,
        FOR_BACKGROUND,
        FOR_BANNER
    }

    /**
     * Private cache that generates image ids based on a passed in URL string.
     */
    private final class ImageIdCache {
        /**
         * Lookup key of URL plus params; equals and hashCode both use the two fields, and a null
         * url is allowed.
         */
        private final class Key {
            public String url;
            public UrlParams urlParams;

            public Key() {}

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
                result = prime * result + urlParams.hashCode();
                return result;
            }

            @Override
            public final boolean equals(Object obj) {
                boolean equal = false;
                if (obj == this) {
                    equal = true;
                } else if (obj != null && getClass() == obj.getClass()) {
                    Key other = (Key) obj;
                    equal = (url == null ? other.url == null : url.equals(other.url))
                            && urlParams == other.urlParams;
                }
                return equal;
            }
        }

        /**
         * Reused for lookups so a cache hit allocates nothing; it must never be stored in mCache,
         * since the next set call would change a stored key.
         */
        private final Key mTmpKey;
        private final LruCache<Key, IFileIdentifier> mCache;

        public ImageIdCache() {
            mTmpKey = new Key();
            // Holds up to 100 URL-to-id mappings; an evicted mapping is rebuilt by the next
            // getImageId call for that URL.
            mCache = new LruCache<Key, IFileIdentifier>(100);
        }
    }

    private final ImageIdCache mImageIdCache;

    private ImageManagerBackgroundTasks mBackgroundTasks;
    private final long mSicsCacheLogInterval;
    private final long mSicsCacheCleanupDelay;

    /**
     * Builds the cache configuration and registers this object as its observer; loads made before
     * the cache calls onSicsReady are queued rather than sent.
     */
    public ImageManager(Context appContext, File downloadCacheDir, String appId) {
        mPendingRequests = new HashMap<IFileIdentifier, ImageManager.ImageLoadParams>();
        mPinnedImages = new PinnedImageList();
        mImageIdCache = new ImageIdCache();

        mPathToIdMap = new HashMap<String, IFileIdentifier>();
        mImageData = new ImageDataTable();
        mContext = appContext;

        mSicsCacheLogInterval = 10 * 60 * 1000; // 10 minutes
        mSicsCacheCleanupDelay = 60 * 60 * 1000; // 1 hour

        mCurrentPriority = new AtomicLong(0);
        mLruCache = new LoadedImageLruCache();

        // Direct texture mode uses the square maximum size from resources; otherwise images are
        // sized to the fixed 750 by 480.
        final boolean directTexture = SicsMode.autoDetect(mContext) == SicsMode.DirectTexture;

        final Resources resources = mContext.getResources();
        LauncherLibrarySettings.getInstance();
        final int maxDirectTextureSize = resources.getDimensionPixelSize(
                LauncherLibrarySettings.getMaxDirectTextureSizeResourceId());

        final int imageWidth = directTexture ? maxDirectTextureSize : 750;
        final int imageHeight = directTexture ? maxDirectTextureSize : 480;

        final SicsConfigs.Builder configBuilder = new SicsConfigs.Builder(mContext, appId, 1000,
                105, imageWidth, imageHeight);

        configBuilder.setDlCacheDir(downloadCacheDir);
        configBuilder.setLogLevel(SicsLogLevel.Error);

        final ISicsConfig config = configBuilder.build();

        // Initialized here, before any instance method can call getImageId and rewrite a URL.
        ImageURLHelper.initialize();

        try {
            mSicsCache = SicsCaches.createCache(config);
        } catch (SicsException e) {
            Log.e(TAG, "Error creating SICS image cache.", e);
        }

        // Registering here makes onSicsReady, onSicsImageChanged and onSicsError arrive on this
        // instance.
        mSicsCache.registerObserver(this);

        mResourceImageLoader = ResourceImageLoader.getInstance(appContext);
        // Runs when a resource image queued by loadImage finishes; it replays the stored request
        // with LRU promotion off, then drops the pending entry, so a second completion for the
        // same file does nothing.
        mResourceImageCallback = new ResourceImageLoader.Callback() {
            @Override
            public void onResourceImageLoaded(String filename) {
                ImageLoadParams paramsObj = mPendingResourceImages.get(filename);
                if (paramsObj != null) {
                    final IFileIdentifier id = getImageId(filename);
                    loadImage(id, paramsObj.desiredState, paramsObj.priority, false);
                    mPendingResourceImages.remove(filename);
                }
            }
        };
    }

    public final ISicsCache getSicsCache() {
        return mSicsCache;
    }

    /**
     * Path of the download cache directory; getImageId builds every remote image's download path
     * under it.
     */
    public final String getCacheDir() {
        return mSicsCache.getConfig().getDlCacheDir().getPath();
    }

    /**
     * Returns null for a null id, before onSicsReady, or when the cache throws; the exception is
     * only logged.
     */
    public final ISicsImage getSicsImage(IFileIdentifier id) {
        ISicsImage image = null;
        if (id != null && mSicsReady) {
            try {
                image = mSicsCache.get(id);
            } catch (SicsException e) {
                Log.w(TAG, "Sics exception in ImageManager.getSicsImage", e);
            }
        }

        return image;
    }

    final IFileIdentifier getImageIdFromDownloadPath(String downloadPath) {
        return mPathToIdMap.get(downloadPath);
    }

    /**
     * Returns the image id for a URL or file path, creating and caching it if needed.
     *
     * @param url The image URL or local path.
     * @param urlParams The processing to apply to a remote URL.
     * @return The image id, or null for a null or empty URL.
     */
    public final IFileIdentifier getImageId(String url, UrlParams urlParams) {
        // Null and empty URLs are never cached.
        if (url == null || url.isEmpty()) {
            return null;
        }

        final ImageIdCache idCache = mImageIdCache;
        idCache.mTmpKey.set(url, urlParams);
        IFileIdentifier id = idCache.mCache.get(idCache.mTmpKey);
        if (id == null) {
            // Resource images and local paths keep their string unchanged, so urlParams only
            // alters remote URLs.
            if (mResourceImageLoader.isResourceImage(url)) {
                id = FileIdentifiers.valueOf(url, 0L);
            } else if (url.startsWith("/")) {
                // Local file path.
                id = FileIdentifiers.valueOf(url);
                // When the single-argument form yields no id, the path is tried again with the 0L
                // form used for resource images.
                if (id == null) {
                    id = FileIdentifiers.valueOf(url, 0L);
                }
            } else {
                // FOR_CAROUSEL goes through insertDimensions, FOR_BACKGROUND and FOR_BANNER insert
                // fixed instructions, and NONE keeps the URL as given.
                final String processedUrl;
                switch (urlParams) {
                    case FOR_CAROUSEL:
                        processedUrl = ImageURLHelper.insertDimensions(url);
                        break;
                    case FOR_BACKGROUND:
                        processedUrl = ImageURLHelper.insertProcessingInstruction(url,
                                "UX1600_UY1100_CR0,0,1600,900_SR960,540_");
                        break;
                    case FOR_BANNER:
                        processedUrl = ImageURLHelper.insertProcessingInstruction(url,
                                BANNER_PROCESSING_INSTRUCTION);
                        break;
                    default:
                        processedUrl = url;
                        break;
                }

                // The download path is the MD5 hex of the URL plus its suffix, inside the cache dir.
                final String cacheDir = getCacheDir();
                // MD5 gives 16 bytes, which encodeHex turns into the 32 characters reserved in the
                // capacity below.
                final char[] hash = Hex.encodeHex(DigestUtils.md5(processedUrl));
                final String suffix = Utils.getSuffix(processedUrl);
                // Example: a cache dir of /cache, 32 hex characters and a suffix of .jpg give the
                // 43 character path /cache/<hash>.jpg, which this capacity fits exactly.
                final StringBuilder path = new StringBuilder(cacheDir.length()
                        + File.separator.length() + 32 + suffix.length());
                path.append(cacheDir).append(File.separator).append(hash).append(suffix);
                id = FileIdentifiers.valueOf(processedUrl, path.toString(), 0L);
            }
            // A fresh Key is stored because mTmpKey is reused; it holds the unprocessed URL, so
            // later lookups match what callers pass in.
            idCache.mCache.put(idCache.new Key(url, urlParams), id);
        }

        return id;
    }

    /**
     * Uses FOR_CAROUSEL, so remote URLs get their dimensions inserted.
     */
    public final IFileIdentifier getImageId(String url) {
        return getImageId(url, UrlParams.FOR_CAROUSEL);
    }

    /**
     * Convenience class that holds state for an image load request.
     */
    private final class ImageRequest {
        /**
         * Priority and state are fixed per request; each loadImage or releaseImage attaches a new
         * object, which also resets mRetryCount to 0.
         */
        final long mPriority;
        final SicsImageState mState;
        /**
         * Raised by retry; a value above 5 stops further retries.
         */
        int mRetryCount;

        public ImageRequest(long priority, SicsImageState state) {
            mRetryCount = 0;

            mPriority = priority;
            mState = state;
        }
    }

    /**
     * Resource images waiting on mResourceImageLoader, keyed by filename; filled by loadImage for
     * REGISTERED images and emptied by the callback or releaseImage.
     */
    private final Map<String, ImageLoadParams> mPendingResourceImages = new HashMap<String, ImageLoadParams>();

    private final ResourceImageLoader mResourceImageLoader;
    private final ResourceImageLoader.Callback mResourceImageCallback;

    /**
     * Created without a Looper argument, so retries run on the looper of the thread that
     * constructs this manager.
     */
    private final Handler mHandler = new Handler();
    /**
     * Images that reported errors since the last retry pass; a set, so several errors for one
     * image cause one retry.
     */
    private final Set<ISicsImage> mImagesToRetry = new HashSet<ISicsImage>();
    /**
     * True while a retry pass is posted, so a burst of errors within the one-second delay shares a
     * single pass.
     */
    private boolean mRetryScheduled = false;
    private final static int RETRY_SCHEDULE_DELAY = 1000 /* milliseconds */;
    private final Runnable mRetryRunnable = new Runnable() {
        @Override
        public final void run() {
            // Cleared first so an error reported after this point posts a new pass.
            mRetryScheduled = false;
            for (final Iterator<ISicsImage> i = mImagesToRetry.iterator(); i.hasNext();) {
                final ISicsImage image = i.next();
                // retry re-sends the stored request, or returns false once the count passes 5 or
                // when no request object is attached.
                final boolean retry = retry(image);

                // If we couldn't retry, fire onSicsError notifications.
                if (!retry) {
                    final ImageData data = mImageData.get(image.getFileIdentifier());
                    if (data != null) {
                        if (!data.observers.isEmpty()) {
                            // Copy them first in case more get added while iterating.
                            for (final Iterator<ImageManagerObserver> j = new ArrayList<ImageManagerObserver>(
                                    data.observers).iterator(); j.hasNext();) {
                                j.next().onSicsError(image);
                            }
                        }
                    }
                    final IFileIdentifier id = image.getFileIdentifier();
                    // Removing from the LRU releases the image through entryRemoved unless it is
                    // pinned; dropping the path mapping as well means a later loadImage starts
                    // over.
                    mLruCache.remove(id);
                    mPathToIdMap.remove(id.getDlFilename());
                }

                // Every image leaves the set, whether it was retried or given up.
                i.remove();
            }
        }
    };

    /**
     * Example: the first failure makes the count 1 and re-requests; after five re-requests the
     * sixth call raises it to 6 and returns false.
     */
    public final boolean retry(ISicsImage image) {
        boolean valueReturned;
        // The user object is the ImageRequest attached by setImageRequest; an image never
        // requested through loadImage or releaseImage has none.
        final ImageRequest requestData = (ImageRequest) image.getUserObject();
        if (requestData == null) {
            Log.w(TAG, "Could not retry SICS image load, internal problem encountered.");
            valueReturned = false;
        } else {
            requestData.mRetryCount++;
            final IFileIdentifier id = image.getFileIdentifier();
            final int retryCount = requestData.mRetryCount;
            valueReturned = true;
            if (retryCount > 5) {
                Log.e(TAG, "Failed to load image, max retries reached.");
                valueReturned = false;
            } else {
                Log.w(TAG, "Retrying SICS load, retry number " + retryCount);
                transactImageFromRequest(image, "ImageManager.retry");
            }
        }

        return valueReturned;
    }

    public static void setInstance(ImageManager imageManager) {
        sGlobalImageManager = imageManager;
    }

    public static ImageManager getInstance() {
        return sGlobalImageManager;
    }

    /**
     * Before onSicsReady both transaction calls do nothing, so a start and commit pair only takes
     * effect when both happen after ready.
     */
    public final void startTransaction(String name) {
        if (mSicsReady) {
            try {
                mSicsCache.startTransaction(name);
            } catch (SicsException e) {
                Log.w(TAG, "Sics exception in ImageManager.startTransaction", e);
            }
        }
    }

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
     * Binds a client to a given image. Must be paired with a call to unbindImage.
     *
     * @param image image ID to bind client to
     * @param callback callback to use for this client
     */
    public final void bindImage(IFileIdentifier image, ImageManagerObserver callback) {
        // Creating the entry here lets callbacks reach the observer even before any load; the put
        // may also trigger the table's periodic sweep.
        ImageData data = mImageData.get(image);
        if (data == null) {
            data = new ImageData();
            mImageData.put(image, data);
        }

        // Adding the same observer twice keeps one entry, so a single unbindImage removes it.
        data.observers.add(callback);
    }

    /**
     * Unbinds a client from an image. This is required to be paired with a call to bindImage.
     *
     * @param image image ID to unbind client from
     * @param callback callback for client to remove
     */
    public final void unbindImage(IFileIdentifier image, ImageManagerObserver callback) {
        // Remove the SICS observer for this image.
        final ImageData data = mImageData.get(image);
        if (data != null) {
            // The ImageData entry stays; the periodic sweep removes it once it has no observers
            // and no running metric.
            data.observers.remove(callback);
        }
    }

    /**
     * Calls refreshImageDisplay on each observer bound to the id; an id that was never bound has
     * no entry and notifies nobody.
     */
    private void refreshImageDisplay(IFileIdentifier image) {
        final ImageData data = mImageData.get(image);
        if (data != null) {
            for (final ImageManagerObserver imageManagerCallback : new ArrayList<ImageManagerObserver>(
                    data.observers)) {
                imageManagerCallback.refreshImageDisplay();
            }
        }
    }

    /**
     * Requests a load of the image described by 'id' for the highest supported level and highest
     * priority.
     * This call will try and pull the image from the cache if it exists.
     *
     * @param id The image id to load.
     */
    public final void loadImage(IFileIdentifier id) {
        // Same as Available at HIGH with LRU promotion, so a repeated call for an image already in
        // the LRU only refreshes its observers.
        loadImage(id, SicsImageState.Available, ServiceRequestPriority.HIGH);
    }

    /**
     * Requests a load of the image described by 'id' for 'level' supported level and 'priority'.
     *
     * @param id The image id to load.
     * @param level The max level the image should be loaded to.
     * @param priority The priority of this load request versus other pending image loads.
     */
    public final void loadImage(IFileIdentifier id, SicsImageState level,
            ServiceRequestPriority priority) {
        loadImage(id, level, priority, true);
    }

    /**
     * promoteImageInLru is false for internal replays and pins, which keeps those loads from
     * inserting into or reordering the LRU.
     */
    private void loadImage(IFileIdentifier id, SicsImageState level,
            ServiceRequestPriority priority, boolean promoteImageInLru) {
        if (id == null) {
            return;
        }

        // Only Available requests go through the LRU; promoteImageToFront both inserts and reports
        // whether the id was already there, so the first call for an id falls through to load it.
        if (promoteImageInLru && level == SicsImageState.Available
                && mLruCache.promoteImageToFront(id)) {
            // Image was already Available in the LRU, so promote it and send out
            // refresh callbacks.
            refreshImageDisplay(id);
        } else {
            if (level == SicsImageState.Available || level == SicsImageState.Downloaded) {
                // Recorded before the ready check, so even a queued request can be looked up by
                // its download filename.
                mPathToIdMap.put(id.getDlFilename(), id);
            }

            if (!mSicsReady) {
                // If we're not ready yet, register as a pending transaction.
                final ImageLoadParams paramObj = mPendingRequests.get(id);
                // A repeated request before ready updates the queued entry instead of adding one;
                // the last level and priority win.
                if (paramObj == null) {
                    mPendingRequests.put(id, new ImageLoadParams(level, priority));
                } else {
                    paramObj.desiredState = level;
                    paramObj.priority = priority;
                }
            } else {
                // Loading image from SICS.

                final ISicsImage image = getSicsImage(id);
                final String imageFilename = id.getFilename();
                final ResourceImageLoader.State imageLoaderState = mResourceImageLoader
                        .getImageState(imageFilename);

                // UNREGISTERED means the file is not a resource image and READY means its resource
                // has loaded, so both go straight to SICS; any other state requests nothing here.
                if (imageLoaderState == ResourceImageLoader.State.UNREGISTERED
                        || imageLoaderState == ResourceImageLoader.State.READY) {
                    ImageData data = mImageData.get(id);

                    // Timing starts only for a remote, non slash-prefixed image that is not loaded
                    // yet, requested at Downloaded or Available with HIGH priority and with no
                    // timing already running.
                    if (image.getImageState(SicsOperationProgress.Current) == SicsImageState.NotLoaded
                            && (level == SicsImageState.Downloaded
                            || level == SicsImageState.Available) &&
                            !imageFilename.startsWith("/") &&
                            priority == ServiceRequestPriority.HIGH &&
                            (data == null || data.downloadStartTime < 0)) {
                        // Start download metric.
                        data = mImageData.get(id);
                        if (data == null) {
                            data = new ImageData();
                            mImageData.put(id, data);
                        }

                        // Milliseconds from the monotonic nanoTime clock, matching the arithmetic
                        // in onSicsImageChanged and the cleanup sweep.
                        data.downloadStartTime = System.nanoTime() / 1000000;
                    }

                    // Example: with mCurrentPriority at 10, HIGH advances it to 11 and uses 11,
                    // MEDIUM then uses 10 and any other priority 0.
                    long newPriority = 0;
                    switch (priority) {
                        case HIGH:
                            newPriority = mCurrentPriority.incrementAndGet();
                            break;
                        case MEDIUM:
                            newPriority = mCurrentPriority.get() - 1;
                            break;
                        default:
                            newPriority = 0;
                            break;
                    }

                    // The request is attached to the image first because transactImageFromRequest
                    // and retry both read it back from the user object.
                    setImageRequest(image, level, newPriority);
                    transactImageFromRequest(image, "ImageManager.requestImage");
                } else if (imageLoaderState == ResourceImageLoader.State.REGISTERED) {
                    final ImageLoadParams paramObj = mPendingResourceImages.get(imageFilename);
                    if (paramObj == null) {
                        mPendingResourceImages.put(imageFilename,
                                new ImageLoadParams(level, priority));
                        // Only the first request for a filename starts the resource load; later
                        // ones just update the stored parameters.
                        mResourceImageLoader.load(imageFilename, mResourceImageCallback);
                    } else {
                        paramObj.desiredState = level;
                        paramObj.priority = priority;
                    }
                }
            }
        }
    }

    private void setImageRequest(ISicsImage image, SicsImageState state, long priority) {
        image.setUserObject(new ImageRequest(priority, state));
    }

    /**
     * Sends the stored priority and state in one transaction, then notifies observers: a refresh
     * for Available, onImageEvicted for Downloaded and NotLoaded. A SicsException is logged and
     * skips the notifications.
     */
    private void transactImageFromRequest(ISicsImage image, String transactionName) {
        try {
            mSicsCache.startTransaction(transactionName);

            IFileIdentifier id = image.getFileIdentifier();
            final ImageRequest requestData = (ImageRequest) image.getUserObject();
            image.requestPriority(requestData.mPriority);
            image.requestImageState(requestData.mState);

            mSicsCache.commitTransaction();

            // Runs after the commit, so observers are told only once the new state has been
            // requested.
            switch (requestData.mState) {
                case Available:
                    refreshImageDisplay(id);
                    break;
                case Downloaded:
                case NotLoaded:
                    final ImageData data = mImageData.get(id);
                    getSicsImage(id);
                    if (data != null) {
                        if (!data.observers.isEmpty()) {
                            // Copy the set first in case more get added while iterating.
                            for (final Iterator<ImageManagerObserver> i = new ArrayList<ImageManagerObserver>(
                                    data.observers).iterator(); i.hasNext();) {
                                i.next().onImageEvicted();
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        } catch (SicsException e) {
            Log.w(TAG, "Sics exception in transactImageFromRequest", e);
            commitTransaction();
        }
    }

    /**
     * Releases all resources held for a given image. Does not stop any active or pending requests
     * for the image.
     *
     * @param image image ID to release
     */
    public final void releaseImage(IFileIdentifier image) {
        // Pinned images are never released here, which is also what keeps LRU removals from
        // releasing them.
        if (image == null || mPinnedImages.isPinned(image)) {
            return;
        }

        // Before ready nothing has been sent to SICS, so dropping the queued request is enough.
        if (!mSicsReady) {
            mPendingRequests.remove(image);
        } else {
            ISicsImage sicsImage = getSicsImage(image);
            final String imageFilename = sicsImage.getFileIdentifier().getFilename();
            // A resource image still waiting on its resource is just forgotten; its callback then
            // finds no entry and loads nothing.
            if (mPendingResourceImages.containsKey(imageFilename)) {
                mPendingResourceImages.remove(imageFilename);
            } else {
                // Downgrades to Downloaded at priority 0 rather than NotLoaded, so observers get
                // onImageEvicted while the image stays requested at Downloaded.
                setImageRequest(sicsImage, SicsImageState.Downloaded, 0);
                transactImageFromRequest(sicsImage, "ImageManager.releaseImage");
            }
        }
    }

    /**
     * amount is the fraction of the LRU capacity to free; example: 0.5 gives maxToKeep (int)(99 *
     * 0.5) = 49, so with 80 images loaded up to 31 unobserved ones are removed.
     */
    public final void trimMemory(float amount) {
        if (mSicsReady) {
            final int maxToKeep = (int) (mLruCache.maxSize() * (1.0f - amount));
            int currLruCacheSize = mLruCache.size();
            final int numToEvict = currLruCacheSize - maxToKeep;
            if (numToEvict > 0) {
                // Clear items from LRU cache.
                if (currLruCacheSize > maxToKeep) {
                    // snapshot copies entries from least to most recently used, so the oldest
                    // unobserved images go first and removing from the cache inside the loop is
                    // allowed.
                    for (final IFileIdentifier id : mLruCache.snapshot().keySet()) {
                        final ImageData data = mImageData.get(id);
                        // Images with a bound observer are skipped, so fewer than numToEvict may
                        // be removed when most are in use.
                        boolean inUse = data != null ? !data.observers.isEmpty() : false;
                        if (!inUse) {
                            // Each removal goes through entryRemoved, which releases the image
                            // unless it is pinned.
                            mLruCache.remove(id);
                            currLruCacheSize -= 1;
                            if (currLruCacheSize <= maxToKeep) {
                                break;
                            }
                        }
                    }
                }
                try {
                    // The cache's own trim runs only when the LRU was over the target size.
                    mSicsCache.trimMemory();
                } catch (SicsNotReadyException e) {
                    Log.e(TAG, "Error, calling trim on SICS image cache before it's ready.", e);
                }
            }

        }
    }

    @Override
    public void onSicsError(ISicsImage image, SicsError error) {
        Log.w(TAG, "onSicsError called: " + error.getDescription());
        ImageData data = mImageData.get(image.getFileIdentifier());
        if (data != null) {
            if (!data.observers.isEmpty()) {
                // Copy the set first in case more get added while iterating.
                for (final Iterator<ImageManagerObserver> i = new ArrayList<ImageManagerObserver>(
                        data.observers).iterator(); i.hasNext();) {
                    i.next().onSicsError(image);
                }
            }
        }

        mImagesToRetry.add(image);
        if (!mRetryScheduled) {
            mRetryScheduled = true;
            // Posting once under the flag avoids queuing several runnables for errors that arrive
            // together.
            mHandler.postDelayed(mRetryRunnable, RETRY_SCHEDULE_DELAY);
        }
    }

    @Override
    public void onSicsImageChanged(ISicsImage image) {
        // Forwards every change to bound observers, then updates the download metric and the path
        // map from the new state.
        final ImageData data = mImageData.get(image.getFileIdentifier());
        if (data != null) {
            if (!data.observers.isEmpty()) {
                // Copy the set first in case more get added while iterating.
                for (final Iterator<ImageManagerObserver> i = new ArrayList<ImageManagerObserver>(
                        data.observers).iterator(); i.hasNext();) {
                    i.next().onSicsImageChanged(image);
                }
            }
        }

        final SicsImageState currentLevel = image.getImageState(SicsOperationProgress.Current);
        final SicsImageState requestedLevel = image.getImageState(SicsOperationProgress.Request);

        // The metric ends when the image reaches Downloaded or Available while a timing runs;
        // fireOnImageDownloaded resets downloadStartTime to -1, so each timing ends once.
        if ((currentLevel == SicsImageState.Available || currentLevel == SicsImageState.Downloaded)
                && data != null && data.downloadStartTime >= 0) {
            final long now = System.nanoTime();
            final long duration = (now / 1000000) - data.downloadStartTime;

            fireOnImageDownloaded(image.getFileIdentifier());
        }

        // Once the image is fully unloaded and not requested, drop its download path mapping.
        if (currentLevel == SicsImageState.NotLoaded && requestedLevel == SicsImageState.NotLoaded) {
            mPathToIdMap.remove(image.getFileIdentifier().getDlFilename());
        }
    }

    @Override
    public void onSicsReady() {
        // Set before replaying, so the replayed loadImage calls go to SICS instead of being queued
        // again into the map being iterated.
        mSicsReady = true;

        final ISicsConfig config = mSicsCache.getConfig();

        // Built only here, with the name from the ready cache's configuration.
        mBackgroundTasks = new ImageManagerBackgroundTasks(mContext, this, config.getName());

        if (mSicsCacheLogInterval > 0) {
            mBackgroundTasks.scheduleRecurringLoggingTask(mSicsCacheLogInterval);
        }

        if (mSicsCacheCleanupDelay > 0) {

            // The cleanup task gets the configured download cache size as its entry limit.
            final int maxCacheEntries = config.getDlCacheSize();
            mBackgroundTasks.scheduleCacheCleanupTask(mSicsCacheCleanupDelay, maxCacheEntries);
        }

        // Replay the requests that were queued before SICS was ready.
        for (final Map.Entry<IFileIdentifier, ImageLoadParams> pendingRequest : mPendingRequests
                .entrySet()) {
            // Replays pass promoteImageInLru false, so queued Available loads go straight to SICS
            // without entering the LRU.
            loadImage(pendingRequest.getKey(), pendingRequest.getValue().desiredState,
                    pendingRequest.getValue().priority, false);
        }
        // Cleared after the loop, since every entry has been replayed.
        mPendingRequests.clear();
    }

    /**
     * Pins are kept most recent first in a deque and found by a linear scan, which stays short at
     * MAX_PINS + 1 entries.
     */
    private final class PinnedImageList {
        final class PinnedData {
            public IFileIdentifier id;
            public int refCount;

            public PinnedData() {
            }

            public PinnedData(IFileIdentifier id) {
                this.id = id;
            }

            /**
             * Only id is compared, so mTmpPinnedData with its id set serves as a probe for
             * ArrayDeque.remove, which matches by equals.
             */
            @Override
            public final boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                } else if (obj == null) {
                    return false;
                } else if (getClass() != obj.getClass()) {
                    return false;
                } else {
                    final PinnedData other = (PinnedData) obj;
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

            @Override
            public final String toString() {
                return refCount + " references to " + id;
            }
        }

        /**
         * Sized for MAX_PINS + 1 because pinImage trims only while the size exceeds MAX_PINS and
         * then pushes one more.
         */
        final ArrayDeque<PinnedData> mPinnedData = new ArrayDeque<PinnedData>(MAX_PINS + 1); // extra
                                                                                             // buffer
                                                                                             // room
                                                                                             // needed

        final PinnedData mTmpPinnedData = new PinnedData();

        /**
         * Returns the first entry with an equal id, or null; each id is stored once, with repeated
         * pins counted in refCount.
         */
        final PinnedData find(IFileIdentifier id) {
            PinnedData pinnedResult = null;
            for (final PinnedData pinned : mPinnedData) {
                if (pinned.id.equals(id)) {
                    pinnedResult = pinned;
                    break;
                }
            }

            return pinnedResult;
        }

        /**
         * Checked by releaseImage and entryRemoved to keep pinned images loaded.
         */
        public final boolean isPinned(IFileIdentifier id) {
            return find(id) != null;
        }
    }

    private final PinnedImageList mPinnedImages;

    /**
     * Pin the image for a long term hold.
     * Images that aren't pinned will be released if the LRU cache is full.
     *
     * @param id
     *            Image id to pin for long term hold.
     */
    public final void pinImage(IFileIdentifier id) {
        if (id == null) {
            return;
        }

        PinnedImageList pinned = mPinnedImages;
        // An existing pin is taken out here and pushed back below, which moves it to the front
        // with its count raised.
        PinnedImageList.PinnedData pinnedData = pinned.find(id);
        if (pinnedData != null) {
            // Take the id out so it can be pushed back at the front of the pinned queue.
            pinned.mTmpPinnedData.id = id;
            pinned.mPinnedData.remove(pinned.mTmpPinnedData);
        }

        if (pinnedData == null) {
            // Only a new pin trims the queue: tail entries are dropped and reloaded through
            // loadImage so they rejoin the LRU. Example: with six pins, a seventh drops the tail,
            // leaving five, then pushes to six.
            while (pinned.mPinnedData.size() > MAX_PINS) {
                IFileIdentifier oldPin = pinned.mPinnedData.peekLast().id;
                pinned.mTmpPinnedData.id = oldPin;
                // remove matches by id, so it takes out the tail entry just peeked.
                if (pinned.mPinnedData.remove(pinned.mTmpPinnedData)) {
                    Log.e(TAG, "Pinned image was not properly freed.");
                    loadImage(oldPin);
                }
            }

            // A new pin starts at count 1 and is loaded at Available with promotion off, so it is
            // not placed in the LRU.
            pinnedData = pinned.new PinnedData(id);
            pinnedData.refCount = 1;

            // Make sure the image is loaded for posterity.
            loadImage(id, SicsImageState.Available, ServiceRequestPriority.HIGH, false);
        } else {
            // Each extra pinImage needs a matching unPinImage before the pin is dropped.
            pinnedData.refCount++;
        }

        // Throw the id at the front so it doesn't get removed from the queue.
        pinned.mPinnedData.push(pinnedData);
    }

    /**
     * No longer needing to pin the image for a long term hold.
     *
     * @param id
     *            Image id to unpin
     */
    public final void unPinImage(IFileIdentifier id) {
        if (id == null) {
            return;
        }

        PinnedImageList pinned = mPinnedImages;
        PinnedImageList.PinnedData pinnedData = pinned.find(id);
        if (pinnedData == null) {
            Log.i(TAG, "Attempted to unpin non-pinned image.");
            return;
        }

        // Only the last unpin removes the entry; loadImage then runs with promotion on and puts
        // the image into the LRU, where it can be evicted like any other.
        if (--pinnedData.refCount == 0) {
            // Remove the id from the queue and send it back through the
            // loadImage function to enforce
            // lru cache rules.
            pinned.mTmpPinnedData.id = id;
            pinned.mPinnedData.remove(pinned.mTmpPinnedData);

            // Send through loadImage so it can run lru rules.
            loadImage(id);
        }
    }

    /**
     * Ends a download metric by resetting downloadStartTime to -1; called when the image arrives,
     * or from the sweep once thirty seconds have passed.
     */
    private void fireOnImageDownloaded(IFileIdentifier id) {
        final ImageData data = mImageData.get(id);

        if (data != null) {
            data.downloadStartTime = -1;
        }

        if (mImageDownloadListener != null) {
        }
    }
}
