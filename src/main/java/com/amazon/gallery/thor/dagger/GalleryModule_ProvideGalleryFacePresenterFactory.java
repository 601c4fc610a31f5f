/*
 * Supplies a SearchableContentCollectionPresenter of GalleryFace from two metadata store
 * providers, a search key Store, an AuthenticationManager and an ImageRecFeaturesManager, all
 * passed to GalleryModule.provideGalleryFacePresenter. Unlike the other factories here, it has no
 * static create or provideInstance, so instances come only from the public constructor. Its get
 * resolves the providers itself before calling the static proxyProvideGalleryFacePresenter, which
 * makes the module call and performs the null check.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.framework.cache.AggregationMetadataStoreProvider;
import com.amazon.gallery.framework.cache.HeroImageMetadataStoreProvider;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryFace;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.ui.base.presenter.SearchableContentCollectionPresenter;
import com.amazon.gallery.thor.app.authentication.imagerec.ImageRecFeaturesManager;
import com.nytimes.android.external.store3.base.impl.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleryModule_ProvideGalleryFacePresenterFactory implements Factory<SearchableContentCollectionPresenter<GalleryFace>> {
    /**
     * These fields are private, so the module and providers can be read only inside this class,
     * unlike the public fields of the other factories in this package.
     */
    private final GalleryModule module;
    private final Provider<AggregationMetadataStoreProvider> aggregationMetadataStoreProvider;
    private final Provider<HeroImageMetadataStoreProvider> heroImageMetadataStoreProvider;
    /**
     * A Store keyed by StoreSearchKey that yields SearchKeyResponse values; the face and location
     * view factories inject the same Store type.
     */
    private final Provider<Store<SearchKeyResponse,StoreSearchKey>> searchKeyResponseStoreSearchKeyProvider;
    private final Provider<AuthenticationManager> authenticationManagerProvider;
    private final Provider<ImageRecFeaturesManager> imageRecFeaturesManagerProvider;

    public GalleryModule_ProvideGalleryFacePresenterFactory(
            GalleryModule module,
            Provider<AggregationMetadataStoreProvider> aggregationMetadataStoreProvider,
            Provider<HeroImageMetadataStoreProvider> heroImageMetadataStoreProvider,
            Provider<Store<SearchKeyResponse,StoreSearchKey>> searchKeyResponseStoreSearchKeyProvider,
            Provider<AuthenticationManager> authenticationManagerProvider,
            Provider<ImageRecFeaturesManager> imageRecFeaturesManagerProvider) {
        this.module = module;
        this.aggregationMetadataStoreProvider = aggregationMetadataStoreProvider;
        this.heroImageMetadataStoreProvider = heroImageMetadataStoreProvider;
        this.searchKeyResponseStoreSearchKeyProvider = searchKeyResponseStoreSearchKeyProvider;
        this.authenticationManagerProvider = authenticationManagerProvider;
        this.imageRecFeaturesManagerProvider = imageRecFeaturesManagerProvider;
    }

    @Override
    public SearchableContentCollectionPresenter<GalleryFace> get() {
        // The providers are read left to right, from the aggregation store provider to the image
        // recognition manager. An exception from any of them stops the chain before the module is
        // called, and every get call reads them all again.
        return proxyProvideGalleryFacePresenter(module, aggregationMetadataStoreProvider.get(),
                heroImageMetadataStoreProvider.get(),
                searchKeyResponseStoreSearchKeyProvider.get(),
                authenticationManagerProvider.get(),
                imageRecFeaturesManagerProvider.get());
    }

    /**
     * A static entry point that takes resolved values, so the module method can be invoked without
     * building this factory.
     */
    public static SearchableContentCollectionPresenter<GalleryFace> proxyProvideGalleryFacePresenter(
            GalleryModule module,
            AggregationMetadataStoreProvider aggregationMetadataStoreProvider,
            HeroImageMetadataStoreProvider heroImageMetadataStoreProvider,
            Store<SearchKeyResponse,StoreSearchKey> searchKeyResponseStoreSearchKey,
            AuthenticationManager authenticationManager,
            ImageRecFeaturesManager imageRecFeaturesManager) {
        // If provideGalleryFacePresenter returns null, checkNotNull throws a NullPointerException
        // with this message, so no caller ever receives a null presenter.
        return Preconditions.checkNotNull(module.provideGalleryFacePresenter(
                aggregationMetadataStoreProvider,
                heroImageMetadataStoreProvider,
                searchKeyResponseStoreSearchKey,
                authenticationManager,
                imageRecFeaturesManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
