package com.amazon.gallery.framework.glide.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.amazon.clouddrive.extended.model.NodeExtended;
import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.gallery.utils.MediaSortHelper;
import com.amazon.gallery.framework.glide.ExtendedRequestListener;
import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.framework.kindle.provider.search.CloudResultsFetcher;
import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.amazon.gallery.framework.kindle.provider.search.model.SearchableContent;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.nytimes.android.external.store3.base.impl.Store;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Listener that can be attached to a request for a {@link SearchableContent}
 * which will prefetch the search metadata.
 *
 */
public class SearchableContentPrefetchListener<T extends SearchableContent> implements ExtendedRequestListener<T, Bitmap> {
    /**
     * Log tag shared by every message this listener writes.
     */
    public static final String TAG = SearchableContentPrefetchListener.class.getSimpleName();

    public final int prefetchPageCount;
    public final int prefetchThumbnailCount;
    public final Store<SearchKeyResponse, StoreSearchKey> searchStore;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ImageLoader<MediaItem> thumbnailImageLoader;
    public final MediaSortHelper sortHelper;
    public final FamilyMembersCache familyMembersCache;
    public final Function<T, SearchConfiguration> configurationTransform;

    /**
     * Resolved lazily by getSortType and then reused, so later sort changes in the helper are not
     * picked up by this instance.
     */
    public MediaItemSortType currentSortType;

    /**
     * Configures this listener to prefetch some pages of search metadata.
     *
     * @param context the application context
     * @param configurationTransform a transform to go from the content to the {@link SearchConfiguration}
     * @param searchStore the search store to use
     * @param familyMembersCache the family members cache to determine the search context
     * @param prefetchPageCount the number of pages to prefetch. Nothing is prefetched if it is less than 1
     */
    public SearchableContentPrefetchListener(final Context context,
                                             final Function<T, SearchConfiguration> configurationTransform,
                                             final Store<SearchKeyResponse, StoreSearchKey> searchStore,
                                             final FamilyMembersCache familyMembersCache,
                                             final int prefetchPageCount) {
        // No thumbnail loader and a thumbnail count of 0, so only metadata pages are prefetched.
        this(context, configurationTransform, searchStore, familyMembersCache, null, prefetchPageCount, 0);
    }

    /**
     * Configures this listener to prefetch some pages of search metadata and thumbnails.
     *
     * @param context the application context
     * @param configurationTransform a transform to go from the content to the {@link SearchConfiguration}
     * @param searchStore the search store to use
     * @param familyMembersCache the family members cache to determine the search context
     * @param thumbnailImageLoaderProvider the image loader that should be used to cache thumbnails.
     *                                     can be {@code null} if thumbnails are not wanted
     * @param prefetchPageCount the number of pages to prefetch
     * @param prefetchThumbnailCount the number of thumbnails to prefetch
     */
    public SearchableContentPrefetchListener(final Context context,
                                             final Function<T, SearchConfiguration> configurationTransform,
                                             final Store<SearchKeyResponse, StoreSearchKey> searchStore,
                                             final FamilyMembersCache familyMembersCache,
                                             final ImageLoader<MediaItem> thumbnailImageLoaderProvider,
                                             final int prefetchPageCount, final int prefetchThumbnailCount) {
        this.configurationTransform = configurationTransform;
        this.sortHelper = new MediaSortHelper(context);
        this.searchStore = searchStore;
        this.familyMembersCache = familyMembersCache;
        this.prefetchPageCount = prefetchPageCount;
        this.prefetchThumbnailCount = prefetchThumbnailCount;
        this.thumbnailImageLoader = thumbnailImageLoaderProvider;

        // Checked after the fields are assigned; a positive thumbnail count with no loader would
        // otherwise fail later with a null loader on the main thread.
        if (prefetchThumbnailCount > 0 && thumbnailImageLoaderProvider == null) {
            throw new IllegalArgumentException("Cannot prefetch thumbnails without providing an ImageLoader.");
        }
    }

    @Override
    public void onLoadStarted(final T returnValue) {}

    @Override
    public boolean onLoadFailed(final GlideException exception, final Object model, final Target<Bitmap> target, final boolean isFirstResource) {
        // Returning false lets Glide carry on with its normal failure handling; this listener only
        // acts on success.
        return false;
    }

    @Override
    public boolean onResourceReady(final Bitmap resource, final Object model, final Target<Bitmap> target,
                                   final DataSource dataSource, final boolean isFirstResource) {
        // if we are supposed to prefetch, the number of pages is definitely greater than 0
        if (prefetchPageCount < 1) {
            // A page count below 1 disables prefetching entirely, including thumbnails, since
            // thumbnails come from the first page.
            return false;
        }

        // The transform and the store calls run off the caller's thread so the image callback
        // returns at once.
        AsyncTask.execute(() -> {
            final SearchConfiguration configuration;
            try {
                // The unchecked cast relies on the listener only being attached to requests whose
                // model is a T.
                configuration = configurationTransform.apply((T) model);
            } catch (Exception e) {
                GLogger.e(TAG, "Exception while generating the SearchConfiguration.", e);
                // A failed transform drops the whole prefetch for this model; nothing is retried.
                return;
            }

            // The first page always starts at offset 0; later pages are derived from this key by
            // changing only the offset.
            StoreSearchKey key = StoreSearchKey.builder().configuration(configuration).context(getSearchContext())
                    .sortType(getSortType()).offset(0).build();
            prefetchMetadata(key);
        });

        return false;
    }

    public final void prefetchMetadata(final StoreSearchKey key) {
        searchStore.get(key)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(processResponse(key));
    }

    public final SingleObserver<SearchKeyResponse> processResponse(final StoreSearchKey key) {
        return new SingleObserver<SearchKeyResponse>() {
            @Override
            public void onSubscribe(final Disposable d) {}

            @Override
            public void onSuccess(final SearchKeyResponse searchKeyResponse) {
                // Thumbnails are taken only from the first page's results, never from the
                // additional pages.
                final boolean shouldPreFetchThumbnails = prefetchThumbnailCount > 0;
                if (shouldPreFetchThumbnails) {
                    preFetchThumbnails(searchKeyResponse);
                }

                // One page was already fetched, so more are requested only when the page count is
                // at least 2.
                final boolean shouldPrefetchAdditionalMetadata = prefetchPageCount > 1;
                if (shouldPrefetchAdditionalMetadata) {
                    preFetchAdditionalMetadata(key, searchKeyResponse);
                }
            }

            @Override
            public void onError(final Throwable t) {
                // Errors end the prefetch; neither thumbnails nor further pages are requested.
                GLogger.e(TAG, "Failed to prefetch the first page of metadata.", t);
            }
        };
    }

    public final void preFetchThumbnails(final SearchKeyResponse searchKeyResponse) {
        final List<NodeExtended> nodes = searchKeyResponse.getData();
        // An empty or null result leaves nothing to preload.
        if (nodes == null || nodes.size() <= 0) {
            return;
        }

        final List<NodeExtended> requestedThumbnails;
        // For example 50 nodes with a thumbnail count of 10 keeps the first 10.
        final boolean shouldTrimRequest = nodes.size() > prefetchThumbnailCount;
        if (shouldTrimRequest) {
            // Limit the thumbnail prefetching to the configured thumbnail count.
            requestedThumbnails = nodes.subList(0, prefetchThumbnailCount);
        } else {
            requestedThumbnails = nodes;
        }

        final List<MediaItem> mediaItems = CloudResultsFetcher.convertMixtapeNodesToMediaItemList(
                requestedThumbnails, familyMembersCache, getSortType(), null);
        for (int i = 0; i < mediaItems.size(); i++) {
            // we need to call the Glide API on the mainHandler to be safe.
            final MediaItem item = mediaItems.get(i);
            // Copied into a final local so each posted task keeps its own index.
            final int position = i;
            mainHandler.post(() -> thumbnailImageLoader.preloadImage(item, null, position));
        }
    }

    public final void preFetchAdditionalMetadata(final StoreSearchKey key, final SearchKeyResponse searchKeyResponse) {
        // Pages hold 50 items. With a page count of 3 the target is 150, so offsets 50 and 100 are
        // fetched, stopping early once the offset reaches the server's total count.
        final int targetSize = 50 * prefetchPageCount;
        final int expectedAssetCount = (int) searchKeyResponse.getCount();
        for (int offset = 50; offset < targetSize && offset < expectedAssetCount; offset += 50) {
            final StoreSearchKey newKey = key.toBuilder().offset(offset).build();
            // Each page is fetched synchronously on this background thread, one after another, so
            // pages load in order and only to fill the store.
            try {
                searchStore.get(newKey).blockingGet();
            } catch (RuntimeException e) {
                GLogger.e(TAG, "Failed to prefetch additional metadata.", e);
                return;
            }
        }
    }

    public final SearchContext getSearchContext() {
        // Family members search across everyone's content; others search only their own.
        return familyMembersCache.isCustomerInFamily() ? SearchContext.ALL : SearchContext.CUSTOMER;
    }

    public final MediaItemSortType getSortType() {
        if (currentSortType == null) {
            // Uses the sort type stored under the "all" id.
            currentSortType = (MediaItemSortType) sortHelper.getSortTypeForId("all");
        }

        return currentSortType;
    }
}
