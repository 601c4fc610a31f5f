/*
 * Specializes the searchable-content hero view for people. The constructor builds a
 * FacesRepository from the given metadata stores, search-key store and authentication manager,
 * adds the image-recognition features manager from the application component, and hands that
 * repository to the superclass with the remaining dependencies. The presenter reports the
 * face-results view type, and it turns a selected item into a search that filters on that item's
 * face cluster id.
 */
package com.amazon.gallery.framework.ui.base.presenter;

import android.content.Context;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.framework.cache.AggregationMetadataStoreProvider;
import com.amazon.gallery.framework.cache.HeroImageMetadataStoreProvider;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.provider.search.FacesRepository;
import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.SearchProviderContract;
import com.amazon.gallery.framework.kindle.provider.search.model.ClusterBasedSearchableContent;
import com.amazon.gallery.framework.kindle.provider.search.model.SearchableContent;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.nytimes.android.external.store3.base.impl.Store;

public class PeopleHeroViewPresenter extends SearchableContentHeroViewPresenter {


    /**
     * The features manager is read from GalleryApplication's app component when the presenter is
     * constructed, so that component must already exist; a new FacesRepository is created for each
     * presenter.
     */
    public PeopleHeroViewPresenter(Context applicationContext,
                                   DataManager dataManager,
                                   MediaItemDao mediaItemDao,
                                   FamilyMembersCache familyMembersCache,
                                   AggregationMetadataStoreProvider aggregationMetadataStoreProvider,
                                   HeroImageMetadataStoreProvider heroImageMetadataStoreProvider,
                                   Store<SearchKeyResponse, StoreSearchKey> searchKeyStore,
                                   AuthenticationManager authenticationManager) {
        super(applicationContext,
                new FacesRepository(aggregationMetadataStoreProvider,
                        heroImageMetadataStoreProvider,
                        searchKeyStore,
                        authenticationManager,
                        GalleryApplication.getTvAppComponent().getImageRecFeaturesManager()),
                dataManager,
                mediaItemDao,
                familyMembersCache);
    }

    @Override
    public SearchProviderContract.SearchViewType getViewType() {
        return SearchProviderContract.SearchViewType.FACE_RESULTS_VIEW;
    }

    @Override
    public SearchConfiguration getSearchConfig(SearchableContent contentItem) {
        SearchConfiguration.Builder searchConfigurationBuilder = new SearchConfiguration.Builder();

        // The cast requires every item passed in to be a ClusterBasedSearchableContent; any other
        // SearchableContent throws ClassCastException.
        final ClusterBasedSearchableContent clusterBasedSearchableContent = (ClusterBasedSearchableContent) contentItem;
        searchConfigurationBuilder.withFaceClusterIds(clusterBasedSearchableContent.getClusterId());

        return searchConfigurationBuilder.build();
    }
}
