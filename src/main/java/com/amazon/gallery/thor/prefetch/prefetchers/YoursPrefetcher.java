/*
 * Preloads thumbnails for the YOURS surface, but only while no activity is active. The thumbnail
 * count comes from remote configuration and is read once in the constructor. A value of zero or
 * less turns fetch into a no-op. Otherwise fetch queries the deduped media URI with a matching
 * limit and filters on yours=1. On the main thread it preloads up to that many thumbnails, then
 * tracks Success, or Error plus the exception's class name.
 */
package com.amazon.gallery.thor.prefetch.prefetchers;

import android.content.Context;
import android.database.Cursor;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.SQLiteDaoUtil;
import com.amazon.gallery.framework.gallery.utils.MediaSortHelper;
import com.amazon.gallery.framework.glide.ThumbnailImageLoader;
import com.amazon.gallery.framework.kindle.provider.GalleryInternalContentProvider;
import com.amazon.gallery.framework.kindle.provider.MediaContentConfiguration;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.thor.config.control.RemoteConfigurationPrefs;
import com.amazon.gallery.thor.prefetch.Prefetcher;
import com.amazon.reactnative.utils.ActiveActivityTracker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Performs prefetch of thumbnails for the YOURS surface.
 */
public class YoursPrefetcher implements Prefetcher {
    public final static String TAG = YoursPrefetcher.class.getSimpleName();

    public final MediaSortHelper sortHelper;
    public final DataManager dataManager;
    public final MediaItemDao mediaItemDao;
    public final ComponentProfiler profiler;
    public final ThumbnailImageLoader thumbnailImageLoader;
    /**
     * Fixed at construction; later remote configuration changes take effect only in a new
     * instance. It serves as both the query limit and the loop bound.
     */
    public final int maxThumbsPrefetch;
    public final ActiveActivityTracker activeActivityTracker;

    public YoursPrefetcher(Context context, DataManager dataManager, MediaItemDao mediaItemDao, Profiler profilerParent,
                           RemoteConfigurationPrefs remoteConfigPrefs, ActiveActivityTracker activeActivityTracker) {
        this.sortHelper = new MediaSortHelper(context);
        this.dataManager = dataManager;
        this.mediaItemDao = mediaItemDao;
        this.profiler = new ComponentProfiler(profilerParent, TAG);
        this.thumbnailImageLoader = new ThumbnailImageLoader();
        this.maxThumbsPrefetch = remoteConfigPrefs.getMediaNumberForYoursPrefetch();
        this.activeActivityTracker = activeActivityTracker;
    }

    @Override
    public void fetch() {
        // Zero or negative skips everything, including any profiler event.
        if (maxThumbsPrefetch > 0) {
            // If app is active, we do not want to prefetch.
            if (isInForeground()) {
                return;
            }

            // The Disposable is not held, so each call that passes both checks starts its own
            // query.
            dataManager.getMediaGalleryData(getConfiguration())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (!data.isEmpty()) {
                        Cursor cursor = data.getCursor();
                        // Both bounds apply: with maxThumbsPrefetch 20 and 12 rows, 12 thumbnails
                        // are preloaded with indices 0 to 11. The limit is checked first, so the
                        // cursor is not advanced an extra time.
                        for (int i = 0; i < maxThumbsPrefetch && cursor.moveToNext(); i++) {
                            MediaItem item = SQLiteDaoUtil.itemFromCursor(cursor, mediaItemDao);
                            thumbnailImageLoader.preloadImage(item, null, i);
                        }
                    }
                    // Tracked even when data was empty and nothing was preloaded.
                    profiler.trackEvent("Success");
                }, e -> {
                    GLogger.wx(TAG, "Failed to prefetch YOURS content.", e);
                    profiler.trackEvent("Error");
                    profiler.trackEvent("ErrorCause_" + e.getClass().getSimpleName());
                });
        }

    }

    /**
     * Foreground means the tracker currently reports a non-null active activity.
     */
    public final boolean isInForeground() {
        return activeActivityTracker.getActiveActivity() != null;
    }

    /**
     * Rebuilt on every call. With maxThumbsPrefetch 20, the URI becomes CONTENT_URI with a
     * "dedupe" path segment and "limit=20", so the provider is asked for no more rows than the
     * loop will read.
     */
    public final MediaContentConfiguration getConfiguration() {
        return new MediaContentConfiguration.Builder()
            .withUri(GalleryInternalContentProvider.MediaItem.CONTENT_URI
                    .buildUpon()
                    .appendPath("dedupe")
                    .appendQueryParameter("limit", String.valueOf(maxThumbsPrefetch))
                    .build())
            .withSortType(sortHelper.getSortTypeForId("all"))
            .appendWhere("yours", 1)
            .build();
    }
}
