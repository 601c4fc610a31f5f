/*
 * Builds the ThisDayServerSideBannerPhotoAdapter from a view factory of GalleryCollectionItem and
 * a view controller for banner items. get() goes through provideInstance, which resolves both
 * providers. It then calls the static proxy, which invokes
 * GalleryModule.provideThisDayServerSideBannerPhotoAdapter and refuses a null result. Nothing is
 * cached here, so each get() resolves both dependencies and reaches the module method again.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.model.GalleryCollectionItem;
import com.amazon.gallery.framework.model.ThisDayServerSideBannerItem;
import com.amazon.gallery.framework.ui.adapter.ThisDayServerSideBannerPhotoAdapter;
import com.amazon.gallery.framework.ui.controller.ViewController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleryModule_ProvideThisDayServerSideBannerPhotoAdapterFactory implements Factory<ThisDayServerSideBannerPhotoAdapter> {
  public final GalleryModule module;

  /**
   * Has the same ViewFactory<GalleryCollectionItem> type that the photo view factory binding in
   * this package supplies. Which binding actually fills this field is decided by the component
   * that calls create or the constructor.
   */
  public final Provider<ViewFactory<GalleryCollectionItem>> viewFactoryProvider;

  /**
   * Has the same type that the banner item view controller factory produces. If that binding is
   * wired in, resolving this provider also resolves a Profiler and a GalleryContextBar.
   */
  public final Provider<ViewController<ThisDayServerSideBannerItem>> viewControllerProvider;

  public GalleryModule_ProvideThisDayServerSideBannerPhotoAdapterFactory(GalleryModule module,
      Provider<ViewFactory<GalleryCollectionItem>> viewFactoryProvider,
      Provider<ViewController<ThisDayServerSideBannerItem>> viewControllerProvider) {
    this.module = module;
    this.viewFactoryProvider = viewFactoryProvider;
    this.viewControllerProvider = viewControllerProvider;
  }

  @Override
  public ThisDayServerSideBannerPhotoAdapter get() {
    return provideInstance(module, viewFactoryProvider, viewControllerProvider);
  }

  public static ThisDayServerSideBannerPhotoAdapter provideInstance(GalleryModule module,
      Provider<ViewFactory<GalleryCollectionItem>> viewFactoryProvider,
      Provider<ViewController<ThisDayServerSideBannerItem>> viewControllerProvider) {
    // The view factory is resolved before the view controller because of left-to-right argument
    // evaluation. The order matters only if one provider's side effects affect the other.
    return proxyProvideThisDayServerSideBannerPhotoAdapter(module, viewFactoryProvider.get(), viewControllerProvider.get());
  }

  public static GalleryModule_ProvideThisDayServerSideBannerPhotoAdapterFactory create(
      GalleryModule module, Provider<ViewFactory<GalleryCollectionItem>> viewFactoryProvider,
      Provider<ViewController<ThisDayServerSideBannerItem>> viewControllerProvider) {
    return new GalleryModule_ProvideThisDayServerSideBannerPhotoAdapterFactory(module, viewFactoryProvider, viewControllerProvider);
  }

  public static ThisDayServerSideBannerPhotoAdapter proxyProvideThisDayServerSideBannerPhotoAdapter(
      GalleryModule instance, ViewFactory<GalleryCollectionItem> viewFactory,
      ViewController<ThisDayServerSideBannerItem> viewController) {
    // A null adapter from the module becomes a NullPointerException carrying this message rather
    // than an injected null.
    return Preconditions.checkNotNull(instance.provideThisDayServerSideBannerPhotoAdapter(viewFactory, viewController), "Cannot return null from a non-@Nullable @Provides method");
  }
}
