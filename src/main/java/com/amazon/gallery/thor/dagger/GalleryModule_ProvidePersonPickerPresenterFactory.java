/*
 * Creates a PersonPickerPresenter from five sources: aggregation and hero-image metadata store
 * providers, a Store keyed by StoreSearchKey that yields SearchKeyResponse values, an
 * AuthenticationManager and an ImageRecFeaturesManager. Unlike most factories here, get() resolves
 * the providers itself and calls the proxy directly, with no provideInstance or create() step. The
 * constructor is therefore this class's only way to create an instance. The proxy passes
 * everything to GalleryModule.providePersonPickerPresenter and throws NullPointerException if it
 * returns null.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.framework.cache.AggregationMetadataStoreProvider;
import com.amazon.gallery.framework.cache.HeroImageMetadataStoreProvider;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.ui.base.presenter.PersonPickerPresenter;
import com.amazon.gallery.thor.app.authentication.imagerec.ImageRecFeaturesManager;
import com.nytimes.android.external.store3.base.impl.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleryModule_ProvidePersonPickerPresenterFactory implements Factory<PersonPickerPresenter> {
  public final GalleryModule module;

  public final Provider<AggregationMetadataStoreProvider> aggregationStoreProvider;

  public final Provider<HeroImageMetadataStoreProvider> heroImageStoreProvider;

  /**
   * Supplies the search-key Store. Dagger matches bindings on the full generic type, so both type
   * arguments must match exactly.
   */
  public final Provider<Store<SearchKeyResponse, StoreSearchKey>> searchKeyStoreProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public final Provider<ImageRecFeaturesManager> imageRecFeaturesManagerProvider;

  public GalleryModule_ProvidePersonPickerPresenterFactory(GalleryModule module,
      Provider<AggregationMetadataStoreProvider> aggregationStoreProvider,
      Provider<HeroImageMetadataStoreProvider> heroImageStoreProvider,
      Provider<Store<SearchKeyResponse, StoreSearchKey>> searchKeyStoreProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<ImageRecFeaturesManager> imageRecFeaturesManagerProvider) {
    this.module = module;
    this.aggregationStoreProvider = aggregationStoreProvider;
    this.heroImageStoreProvider = heroImageStoreProvider;
    this.searchKeyStoreProvider = searchKeyStoreProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.imageRecFeaturesManagerProvider = imageRecFeaturesManagerProvider;
  }

  @Override
  public PersonPickerPresenter get() {
    // Providers are resolved left to right in field order, aggregation store first and feature
    // manager last. An exception from one means the rest are never asked.
    return proxyProvidePersonPickerPresenter(module, aggregationStoreProvider.get(), heroImageStoreProvider.get(), searchKeyStoreProvider.get(), authenticationManagerProvider.get(), imageRecFeaturesManagerProvider.get());
  }

  /**
   * Forwards its five arguments unchanged; only the module's return value is null-checked.
   */
  public static PersonPickerPresenter proxyProvidePersonPickerPresenter(GalleryModule instance,
      AggregationMetadataStoreProvider aggregationStore, HeroImageMetadataStoreProvider heroImageStore,
      Store<SearchKeyResponse, StoreSearchKey> searchKeyStore, AuthenticationManager authenticationManager,
      ImageRecFeaturesManager imageRecFeaturesManager) {
    return Preconditions.checkNotNull(instance.providePersonPickerPresenter(aggregationStore, heroImageStore, searchKeyStore, authenticationManager, imageRecFeaturesManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
