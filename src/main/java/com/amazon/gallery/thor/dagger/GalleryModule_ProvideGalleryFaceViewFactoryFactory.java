/*
 * Supplies a ViewFactory of GalleryFace from a search key Store, a FamilyMembersCache, a
 * GalleryFaceCoverViewFactory and a SimpleSizeLookUp. get delegates to provideInstance, which
 * resolves each provider and calls proxyProvideGalleryFaceViewFactory. That method has
 * GalleryModule.provideGalleryFaceViewFactory build the result and rejects a null return. The
 * ViewFactory type it yields is the one the face adapter factory reads from its first provider.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.framework.gallery.widget.GalleryFaceCoverViewFactory;
import com.amazon.gallery.framework.gallery.widget.SimpleSizeLookUp;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryFace;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.nytimes.android.external.store3.base.impl.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleryModule_ProvideGalleryFaceViewFactoryFactory implements Factory<ViewFactory<GalleryFace>> {
    public final GalleryModule module;
    public final Provider<Store<SearchKeyResponse,StoreSearchKey>> searchStoreProvider;
    public final Provider<FamilyMembersCache> familyMembersCacheProvider;
    public final Provider<GalleryFaceCoverViewFactory> coverViewFactoryProvider;
    public final Provider<SimpleSizeLookUp> sizeLookUpProvider;

    /**
     * Only stores the module and the four providers; none of them is resolved until get runs.
     */
    public GalleryModule_ProvideGalleryFaceViewFactoryFactory(GalleryModule module,
            Provider<Store<SearchKeyResponse,StoreSearchKey>>
                    searchStoreProvider, Provider<FamilyMembersCache> familyMembersCacheProvider,
            Provider<GalleryFaceCoverViewFactory> coverViewFactoryProvider,
            Provider<SimpleSizeLookUp> sizeLookUpProvider) {
        this.module = module;
        this.searchStoreProvider = searchStoreProvider;
        this.familyMembersCacheProvider = familyMembersCacheProvider;
        this.coverViewFactoryProvider = coverViewFactoryProvider;
        this.sizeLookUpProvider = sizeLookUpProvider;
    }

    @Override
    public ViewFactory<GalleryFace> get() {
        return provideInstance(module, searchStoreProvider, familyMembersCacheProvider,
                coverViewFactoryProvider, sizeLookUpProvider);
    }

    public static ViewFactory<GalleryFace> provideInstance(GalleryModule module,
            Provider<Store<SearchKeyResponse,StoreSearchKey>> searchStoreProvider,
            Provider<FamilyMembersCache> familyMembersCacheProvider,
            Provider<GalleryFaceCoverViewFactory> coverViewFactoryProvider,
            Provider<SimpleSizeLookUp> sizeLookUpProvider) {
        // The providers are read once each, left to right: the search store, then the family
        // cache, the cover view factory and the size lookup. If one throws, the later providers
        // are not asked and the module is not called.
        return proxyProvideGalleryFaceViewFactory(module, searchStoreProvider.get(),
                familyMembersCacheProvider.get(), coverViewFactoryProvider.get(),
                sizeLookUpProvider.get());
    }

    public static GalleryModule_ProvideGalleryFaceViewFactoryFactory create(GalleryModule module,
            Provider<Store<SearchKeyResponse,StoreSearchKey>> searchStoreProvider,
            Provider<FamilyMembersCache> familyMembersCacheProvider,
            Provider<GalleryFaceCoverViewFactory> coverViewFactoryProvider,
            Provider<SimpleSizeLookUp> sizeLookUpProvider) {
        return new GalleryModule_ProvideGalleryFaceViewFactoryFactory(module, searchStoreProvider,
                familyMembersCacheProvider, coverViewFactoryProvider, sizeLookUpProvider);
    }

    /**
     * A static entry point that takes resolved objects and applies the same null rule as the get
     * path.
     */
    public static ViewFactory<GalleryFace> proxyProvideGalleryFaceViewFactory(GalleryModule instance,
            Store<SearchKeyResponse,StoreSearchKey> searchStore,
            FamilyMembersCache familyMembersCache, GalleryFaceCoverViewFactory faceCoverViewFactory,
            SimpleSizeLookUp sizeLookUp) {
        // The message is split into two string literals joined with +, which gives the same text
        // the other factories use. A null result throws a NullPointerException carrying it.
        return Preconditions.checkNotNull(instance.provideGalleryFaceViewFactory(searchStore,
                familyMembersCache, faceCoverViewFactory, sizeLookUp), "Cannot return null from a " +
                "non-@Nullable @Provides method");
    }
}
