/*
 * Resolves a lightweight location, which carries a location id, into a full GalleryLocation
 * through the injected provider, then hands the load to a GalleryLocationDataFetcher for that
 * location at the same size. The delegate is kept in a field so cleanup can pass through to it.
 */
package com.amazon.gallery.framework.glide;

import com.amazon.clouddrive.exceptions.CloudDriveException;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.cache.DataRefreshType;
import com.amazon.gallery.framework.kindle.provider.search.SearchableContentCollectionProvider;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryLocation;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryLocationLight;
import com.amazon.gallery.framework.network.exceptions.TerminalException;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class GalleryLocationLightDataFetcher extends BaseDataFetcher<GalleryLocationLight> {

    /**
     * Stays null until a lookup returns exactly one location; each successful load replaces it
     * with a new delegate.
     */
    public GalleryLocationDataFetcher delegateLocationFetcher;

    @Inject public SearchableContentCollectionProvider<GalleryLocation> locationsProvider;

    public GalleryLocationLightDataFetcher(GalleryLocationLight model, int width, int height) {
        super(model, width, height);
        PhotosApplication.getAppComponent().inject(this);
    }

    @Override
    public void cleanup() {
        // The null check covers a cleanup that runs before any load, or after a lookup that found
        // no single match.
        if (delegateLocationFetcher != null) {
            delegateLocationFetcher.cleanup();
        }
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    @Override
    public InputStream loadInternal(Priority priority) throws CloudDriveException, IOException, TerminalException, InterruptedException, DataFetcherClientException {
        // blockingLast blocks the calling thread until the provider's stream completes and uses
        // its last emitted list; a stream that completes empty makes it throw instead.
        List<GalleryLocation> galleryLocations = locationsProvider.getItemsForIds(
                Collections.singletonList(item.getLocationId()),
                DataRefreshType.UPDATE_CACHED_DATA).blockingLast();

        // Zero matches, several matches or a null list all fall through to a null result.
        if(galleryLocations != null && galleryLocations.size() == 1) {
            delegateLocationFetcher = new GalleryLocationDataFetcher(galleryLocations.get(0), width, height);
            // The delegate loads with the same priority, width and height as this fetcher.
            return delegateLocationFetcher.loadDataSync(priority);
        }
        return null;
    }

    @Override
    public String getFetcher() {
        return GalleryLocationLightDataFetcher.class.getSimpleName();
    }
}
