/*
 * Yields the MediaItem ViewFactory that GalleryModule.providePickerBadgeableItemViewFactory builds
 * from a MediaItemCoverViewFactory and a MediaItemBadgeChecker. get() resolves both providers and
 * calls the proxy directly, without provideInstance or create(), so instances come only from the
 * constructor. A null from the module becomes a NullPointerException.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.gallery.widget.MediaItemCoverViewFactory;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.kindle.widget.badgechecker.MediaItemBadgeChecker;
import com.amazon.gallery.framework.model.media.MediaItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleryModule_ProvidePickerBadgeableItemViewFactoryFactory implements Factory<ViewFactory<MediaItem>> {
  public final GalleryModule module;

  public final Provider<MediaItemCoverViewFactory> coverViewFactoryProvider;

  public final Provider<MediaItemBadgeChecker> badgeCheckerProvider;

  public GalleryModule_ProvidePickerBadgeableItemViewFactoryFactory(GalleryModule module,
      Provider<MediaItemCoverViewFactory> coverViewFactoryProvider,
      Provider<MediaItemBadgeChecker> badgeCheckerProvider) {
    this.module = module;
    this.coverViewFactoryProvider = coverViewFactoryProvider;
    this.badgeCheckerProvider = badgeCheckerProvider;
  }

  @Override
  public ViewFactory<MediaItem> get() {
    // The cover view factory provider is called before the badge checker provider; if it throws,
    // the badge checker is never requested. Each get() resolves both again.
    return proxyProvidePickerBadgeableItemViewFactory(module, coverViewFactoryProvider.get(), badgeCheckerProvider.get());
  }

  public static ViewFactory<MediaItem> proxyProvidePickerBadgeableItemViewFactory(
      GalleryModule instance, MediaItemCoverViewFactory coverViewFactory, MediaItemBadgeChecker badgeChecker) {
    return Preconditions.checkNotNull(instance.providePickerBadgeableItemViewFactory(coverViewFactory, badgeChecker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
