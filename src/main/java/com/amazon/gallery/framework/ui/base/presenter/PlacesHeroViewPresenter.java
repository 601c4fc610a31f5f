/*
 * Supplies hero-view content for places by giving the inherited hero presenter a
 * LocationRepository as its content provider and telling it how to search media for each location.
 * The base class loads a few content items from that repository. For each one it calls
 * getSearchConfig, and it calls getViewType, to build the media-item query, so these two overrides
 * are the only search behaviour this subclass adds.
 */
package com.amazon.gallery.framework.ui.base.presenter;

import android.content.Context;

import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.framework.cache.LocationMetadataStoreProvider;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.provider.search.LocationRepository;
import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.SearchProviderContract;
import com.amazon.gallery.framework.kindle.provider.search.model.LocationBasedSearchableContent;
import com.amazon.gallery.framework.kindle.provider.search.model.SearchableContent;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.nytimes.android.external.store3.base.impl.Store;

public class PlacesHeroViewPresenter extends SearchableContentHeroViewPresenter {

    public PlacesHeroViewPresenter(Context context, DataManager dataManager, MediaItemDao mediaItemDao,
                                   FamilyMembersCache familyMembersCache, AuthenticationManager authenticationManager,
                                   LocationMetadataStoreProvider metadataStoreProvider,
                                   Store<SearchKeyResponse, StoreSearchKey> reverseGeocodeDataStore) {
        // The repository is built here from the metadata store provider, the reverse-geocode store
        // and the authentication manager, so each presenter owns its own repository instead of
        // sharing one.
        super(context,
                new LocationRepository(metadataStoreProvider, reverseGeocodeDataStore, authenticationManager),
                dataManager, mediaItemDao, familyMembersCache);
    }

    @Override
    public SearchConfiguration getSearchConfig(SearchableContent content) {
        // The content must be a LocationBasedSearchableContent, or the cast throws
        // ClassCastException; the query is limited to that single location id.
        return new SearchConfiguration.Builder()
                .withLocationIds(((LocationBasedSearchableContent) content).getLocationId())
                .build();
    }

    @Override
    public SearchProviderContract.SearchViewType getViewType() {
        // Sets the view type used in the search URI for every location query made by the base
        // class.
        return SearchProviderContract.SearchViewType.LOCATION_RESULTS_VIEW;
    }

}
