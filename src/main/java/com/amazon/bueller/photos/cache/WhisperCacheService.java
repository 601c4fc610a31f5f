/*
 * Configures a WhisperCache for the photos app. It injects its dependencies, hands them to the
 * base class, and supplies fixed item limits plus the collection of media items the base cache
 * works over.
 */
package com.amazon.bueller.photos.cache;

import com.amazon.bueller.photos.data.FilterManager;
import com.amazon.bueller.photos.data.SortOrderManager;
import com.amazon.bueller.photos.metadata.ContentCursorFactory;
import com.amazon.bueller.photos.metadata.container.CursorBasedMediaItemCollection;
import com.amazon.diskcache.DiskStore;
import com.amazon.gallery.framework.kindle.amazon.KindleFrameworkDependencyInjector;
import com.amazon.gallery.framework.kindle.auth.AmazonAccountAccessor;
import com.amazon.gallery.framework.model.media.MediaItemCollection;
import com.amazon.gallery.framework.network.NetworkExecutor;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.disk.NetworkStore;
import com.amazon.gallery.framework.network.download.GalleryDownloadManager;
import com.amazon.gallery.framework.network.watchdog.WhisperCache;

import javax.inject.Inject;

public class WhisperCacheService extends WhisperCache {
    public static final String TAG = WhisperCache.class.getName();

    @Inject
    ContentCursorFactory contentCursorFactory;

    @Inject
    DiskStore diskStore;

    @Inject
    NetworkStore networkStore;

    @Inject
    GalleryDownloadManager galleryDownloadManager;

    @Inject
    NetworkConnectivity networkConnectivity;

    @Inject
    AmazonAccountAccessor accountAccessor;

    /**
     * Field initializers run after super(512) returns and before the constructor body, so this is
     * set before init is called.
     */
    NetworkExecutor networkExecutor = NetworkExecutor.getInstance();

    public WhisperCacheService() {
        super(512);
        // Injection must happen before init, because the @Inject fields stay null until
        // then and would be passed on as null.
        KindleFrameworkDependencyInjector.inject(this);
        init(networkExecutor, networkConnectivity, diskStore, networkStore, accountAccessor, galleryDownloadManager);
    }

    /**
     * Fixed counts returned to the base cache: 40 immediate thumbnails, 2000 thumbnails and 200
     * full-size items.
     */
    @Override
    protected final int getImmediateThumbnailLimit() {
        return 40;
    }

    @Override
    protected final int getThumbnailLimit() {
        return 2000;
    }

    @Override
    protected final int getFullSizeLimit() {
        return 200;
    }

    @Override
    protected final MediaItemCollection getAllItems() {
        // Items come from a cursor over all media, sorted newest-taken first with no filter, so
        // the cache sees the whole library in date order.
        return new CursorBasedMediaItemCollection(contentCursorFactory.buildCursorForAllMediaItems(SortOrderManager.MediaSortOrder.DATE_TAKEN_DESC.getSortOrder(), FilterManager.FilterOptions.NO_FILTER));
    }

}
