/*
 * Dagger Factory that builds FilteredGalleryContentPresenter from five providers. get() forwards
 * the stored providers to provideInstance. provideInstance resolves the four constructor
 * providers, constructs the presenter, and then injects the RemovableStorageManager through
 * MediaItemGalleryPresenter_MembersInjector before returning it. create is the static entry point
 * that wraps the providers in a new factory.
 */
package com.amazon.gallery.framework.ui.base.presenter;

import android.content.Context;

import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.thor.removablestorage.RemovableStorageManager;
import com.nytimes.android.external.store3.base.impl.Store;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilteredGalleryContentPresenter_Factory implements Factory<FilteredGalleryContentPresenter> {
    /**
     * The providers themselves are stored, not their values, so every get() asks each provider
     * again and constructs a new presenter.
     */
    public final Provider<Context> contextProvider;
    public final Provider<DataManager> dataManagerProvider;
    public final Provider<FamilyMembersCache> familyMembersCacheProvider;
    public final Provider<RemovableStorageManager> removableStorageManagerProvider;
    public final Provider<Store<SearchKeyResponse, StoreSearchKey>> searchDataStoreProvider;

    /**
     * Parameter order (context, data manager, search store, family cache, storage manager) matches
     * create and provideInstance; the order of the field declarations does not matter.
     */
    public FilteredGalleryContentPresenter_Factory(Provider<Context> contextProvider2, Provider<DataManager> dataManagerProvider2,
            Provider<Store<SearchKeyResponse, StoreSearchKey>> searchDataStoreProvider2,
            Provider<FamilyMembersCache> familyMembersCacheProvider2,
            Provider<RemovableStorageManager> removableStorageManagerProvider2) {
        this.contextProvider = contextProvider2;
        this.dataManagerProvider = dataManagerProvider2;
        this.searchDataStoreProvider = searchDataStoreProvider2;
        this.familyMembersCacheProvider = familyMembersCacheProvider2;
        this.removableStorageManagerProvider = removableStorageManagerProvider2;
    }

    @Override
    public FilteredGalleryContentPresenter get() {
        return provideInstance(this.contextProvider, this.dataManagerProvider, this.searchDataStoreProvider, this.familyMembersCacheProvider, this.removableStorageManagerProvider);
    }

    public static FilteredGalleryContentPresenter provideInstance(Provider<Context> contextProvider2, Provider<DataManager> dataManagerProvider2,
            Provider<Store<SearchKeyResponse, StoreSearchKey>> searchDataStoreProvider2,
            Provider<FamilyMembersCache> familyMembersCacheProvider2,
            Provider<RemovableStorageManager> removableStorageManagerProvider2) {
        FilteredGalleryContentPresenter instance = new FilteredGalleryContentPresenter(contextProvider2.get(), dataManagerProvider2.get(),
                searchDataStoreProvider2.get(), familyMembersCacheProvider2.get());
        // The storage manager is set only after the constructor returns, so it is not yet
        // available while the superclass constructors run.
        MediaItemGalleryPresenter_MembersInjector.injectRemovableStorageManager(instance, removableStorageManagerProvider2.get());
        return instance;
    }

    /**
     * Only stores the providers; nothing is resolved until get() is called.
     */
    public static FilteredGalleryContentPresenter_Factory create(Provider<Context> contextProvider2, Provider<DataManager> dataManagerProvider2,
            Provider<Store<SearchKeyResponse, StoreSearchKey>> searchDataStoreProvider2,
            Provider<FamilyMembersCache> familyMembersCacheProvider2,
            Provider<RemovableStorageManager> removableStorageManagerProvider2) {
        return new FilteredGalleryContentPresenter_Factory(contextProvider2, dataManagerProvider2, searchDataStoreProvider2,
                familyMembersCacheProvider2, removableStorageManagerProvider2);
    }
}
