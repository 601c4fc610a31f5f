/*
 * Supplies a ViewFactory of GalleryLocation from a search key Store, a FamilyMembersCache, a
 * GalleryLocationCoverViewFactory and a SimpleSizeLookUp. get delegates to provideInstance, which
 * resolves each provider and calls proxyProvideGalleryLocationViewFactory, where
 * GalleryModule.provideGalleryLocationViewFactory builds the result and a null return is rejected.
 * The ViewFactory type it yields is the one the location adapter factory reads from its first
 * provider.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.framework.gallery.widget.GalleryLocationCoverViewFactory;
import com.amazon.gallery.framework.gallery.widget.SimpleSizeLookUp;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryLocation;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.nytimes.android.external.store3.base.impl.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleryModule_ProvideGalleryLocationViewFactoryFactory implements Factory<ViewFactory<GalleryLocation>> {
    public final GalleryModule module;
    public final Provider<Store<SearchKeyResponse,StoreSearchKey>> searchStoreProvider;
    public final Provider<FamilyMembersCache> familyMembersCacheProvider;
    public final Provider<GalleryLocationCoverViewFactory> coverViewFactoryProvider;
    public final Provider<SimpleSizeLookUp> sizeLookUpProvider;

    /**
     * Only stores the module and the four providers; no dependency is created until get is called.
     */
    public GalleryModule_ProvideGalleryLocationViewFactoryFactory(GalleryModule module,
            Provider<Store<SearchKeyResponse,StoreSearchKey>> searchStoreProvider,
            Provider<FamilyMembersCache> familyMembersCacheProvider,
            Provider<GalleryLocationCoverViewFactory> coverViewFactoryProvider,
            Provider<SimpleSizeLookUp> sizeLookUpProvider) {
        this.module = module;
        this.searchStoreProvider = searchStoreProvider;
        this.familyMembersCacheProvider = familyMembersCacheProvider;
        this.coverViewFactoryProvider = coverViewFactoryProvider;
        this.sizeLookUpProvider = sizeLookUpProvider;
    }

    @Override
    public ViewFactory<GalleryLocation> get() {
        return provideInstance(module, searchStoreProvider, familyMembersCacheProvider,
                coverViewFactoryProvider, sizeLookUpProvider);
    }

    public static ViewFactory<GalleryLocation> provideInstance(GalleryModule module,
            Provider<Store<SearchKeyResponse,StoreSearchKey>> searchStoreProvider,
            Provider<FamilyMembersCache> familyMembersCacheProvider,
            Provider<GalleryLocationCoverViewFactory> coverViewFactoryProvider,
            Provider<SimpleSizeLookUp> sizeLookUpProvider) {
        // The providers are read once each, left to right: the search store, the family cache, the
        // cover view factory, then the size lookup. A throw from any of them leaves the later
        // providers unread and the module uncalled.
        return proxyProvideGalleryLocationViewFactory(module, searchStoreProvider.get(),
                familyMembersCacheProvider.get(), coverViewFactoryProvider.get(),
                sizeLookUpProvider.get());
    }

    public static GalleryModule_ProvideGalleryLocationViewFactoryFactory create(GalleryModule module,
            Provider<Store<SearchKeyResponse,StoreSearchKey>> searchStoreProvider,
            Provider<FamilyMembersCache> familyMembersCacheProvider,
            Provider<GalleryLocationCoverViewFactory> coverViewFactoryProvider,
            Provider<SimpleSizeLookUp> sizeLookUpProvider) {
        return new GalleryModule_ProvideGalleryLocationViewFactoryFactory(module,
                searchStoreProvider, familyMembersCacheProvider, coverViewFactoryProvider, sizeLookUpProvider);
    }

    /**
     * A static entry point that takes resolved objects, so the module method can be invoked with
     * the same null rule and without building this factory.
     */
    public static ViewFactory<GalleryLocation> proxyProvideGalleryLocationViewFactory(
            GalleryModule instance, Store<SearchKeyResponse,StoreSearchKey> searchStore,
            FamilyMembersCache familyMembersCache,
            GalleryLocationCoverViewFactory locationCoverViewFactory, SimpleSizeLookUp sizeLookUp) {
        // If the module returns null, checkNotNull throws a NullPointerException with this
        // message, so callers never receive a null view factory.
        return Preconditions.checkNotNull(
                instance.provideGalleryLocationViewFactory(searchStore, familyMembersCache, locationCoverViewFactory, sizeLookUp), "Cannot return null from a non-@Nullable @Provides method");
    }
}
