/*
 * Dagger Factory that creates GalleryContentPresenter from four providers, resolving each provider
 * on every get() call and passing the values to the constructor.
 */
package com.amazon.gallery.framework.ui.base.presenter;

import android.content.Context;

import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.nytimes.android.external.store3.base.impl.Store;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GalleryContentPresenter_Factory implements Factory<GalleryContentPresenter> {
    /**
     * Providers stay unresolved until get(), so every call builds a new presenter.
     */
    private final Provider<Context> contextProvider;
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<FamilyMembersCache> familyMembersCacheProvider;
    private final Provider<Store<SearchKeyResponse, StoreSearchKey>> searchDataStoreProvider;

    public GalleryContentPresenter_Factory(Provider<Context> contextProvider2, Provider<DataManager> dataManagerProvider2,
            Provider<Store<SearchKeyResponse, StoreSearchKey>> searchDataStoreProvider2,
            Provider<FamilyMembersCache> familyMembersCacheProvider2) {
        this.contextProvider = contextProvider2;
        this.dataManagerProvider = dataManagerProvider2;
        this.searchDataStoreProvider = searchDataStoreProvider2;
        this.familyMembersCacheProvider = familyMembersCacheProvider2;
    }

    /**
     * Delegates to the static provideInstance, so the same construction path can be used without a
     * factory instance.
     */
    public GalleryContentPresenter get() {
        return provideInstance(this.contextProvider, this.dataManagerProvider, this.searchDataStoreProvider, this.familyMembersCacheProvider);
    }

    /**
     * Unlike FilteredGalleryContentPresenter_Factory, no member injection follows construction;
     * the instance is returned as built.
     */
    public static GalleryContentPresenter provideInstance(Provider<Context> contextProvider2, Provider<DataManager> dataManagerProvider2,
            Provider<Store<SearchKeyResponse, StoreSearchKey>> searchDataStoreProvider2, Provider<FamilyMembersCache> familyMembersCacheProvider2) {
        GalleryContentPresenter instance = newGalleryContentPresenter(contextProvider2.get(), dataManagerProvider2.get(), searchDataStoreProvider2.get(),
                familyMembersCacheProvider2.get());
        return instance;
    }

    /**
     * Takes values that are already resolved rather than providers and calls the constructor
     * directly.
     */
    public static GalleryContentPresenter newGalleryContentPresenter(Context context, DataManager dataManager,
                                                                     Store<SearchKeyResponse, StoreSearchKey> searchDataStore, FamilyMembersCache familyMembersCache) {
        return new GalleryContentPresenter(context, dataManager, searchDataStore, familyMembersCache);
    }
}
