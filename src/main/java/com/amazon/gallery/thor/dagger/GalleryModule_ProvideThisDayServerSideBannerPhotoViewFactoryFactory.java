/*
 * Exposes a ThisDayServerSideBannerCoverViewFactory to the graph as a
 * ViewFactory<GalleryCollectionItem>. The module method takes the concrete cover view factory and
 * returns the interface type. get() calls provideInstance, which resolves the single provider and
 * passes the result to the static proxy method. The proxy calls GalleryModule and fails on null.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.gallery.widget.ThisDayServerSideBannerCoverViewFactory;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.model.GalleryCollectionItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleryModule_ProvideThisDayServerSideBannerPhotoViewFactoryFactory implements Factory<ViewFactory<GalleryCollectionItem>> {
  public final GalleryModule module;

  /**
   * The only dependency. Each call to get() resolves it once and passes it straight to the module.
   */
  public final Provider<ThisDayServerSideBannerCoverViewFactory> thisDayServerSideBannerCoverViewFactoryProvider;

  public GalleryModule_ProvideThisDayServerSideBannerPhotoViewFactoryFactory(GalleryModule module, Provider<ThisDayServerSideBannerCoverViewFactory> thisDayServerSideBannerCoverViewFactoryProvider) {
    this.module = module;
    this.thisDayServerSideBannerCoverViewFactoryProvider = thisDayServerSideBannerCoverViewFactoryProvider;
  }

  @Override
  public ViewFactory<GalleryCollectionItem> get() {
    return provideInstance(module, thisDayServerSideBannerCoverViewFactoryProvider);
  }

  public static ViewFactory<GalleryCollectionItem> provideInstance(GalleryModule module, Provider<ThisDayServerSideBannerCoverViewFactory> thisDayServerSideBannerCoverViewFactoryProvider) {
    // This factory keeps no reference to the returned view factory. Any reuse of one instance
    // across callers must come from the module method or a scope around this factory.
    return proxyProvideThisDayServerSideBannerPhotoViewFactory(module, thisDayServerSideBannerCoverViewFactoryProvider.get());
  }

  public static GalleryModule_ProvideThisDayServerSideBannerPhotoViewFactoryFactory create(GalleryModule module, Provider<ThisDayServerSideBannerCoverViewFactory> thisDayServerSideBannerCoverViewFactoryProvider) {
    return new GalleryModule_ProvideThisDayServerSideBannerPhotoViewFactoryFactory(module, thisDayServerSideBannerCoverViewFactoryProvider);
  }

  public static ViewFactory<GalleryCollectionItem> proxyProvideThisDayServerSideBannerPhotoViewFactory(GalleryModule instance, ThisDayServerSideBannerCoverViewFactory coverViewFactory) {
    // Preconditions.checkNotNull turns a null return from the module into a NullPointerException
    // with this message.
    return Preconditions.checkNotNull(instance.provideThisDayServerSideBannerPhotoViewFactory(coverViewFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
