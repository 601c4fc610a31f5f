/*
 * Supplies the ViewFactory<MediaItem> that GalleryModule.provideFreeTimeBadgeableItemViewFactory
 * builds from a cover view factory, a badge checker, a FreeTimeContextBar and a selection state.
 * get() passes the stored module and providers to provideInstance, which resolves them and calls
 * the static proxy. The proxy invokes the module and rejects null. Each get() repeats the whole
 * chain without caching.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.gallery.widget.MediaItemCoverViewFactory;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.kindle.widget.badgechecker.MediaItemBadgeChecker;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionState;
import com.amazon.gallery.thor.app.ui.cab.FreeTimeContextBar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleryModule_ProvideFreeTimeBadgeableItemViewFactoryFactory
    implements Factory<ViewFactory<MediaItem>> {
  /**
   * Module whose provideFreeTimeBadgeableItemViewFactory is invoked on every get().
   */
  public final GalleryModule module;

  public final Provider<MediaItemCoverViewFactory> coverViewFactoryProvider;

  public final Provider<MediaItemBadgeChecker> mediaItemBadgeCheckerProvider;

  /**
   * The context bar here is a FreeTimeContextBar, and unlike the family variant no
   * FamilyMembersCache is passed to the module.
   */
  public final Provider<FreeTimeContextBar> contextBarProvider;

  public final Provider<TimelineSelectionState<MediaItem>> selectionStateProvider;

  public GalleryModule_ProvideFreeTimeBadgeableItemViewFactoryFactory(final GalleryModule module,
      final Provider<MediaItemCoverViewFactory> coverViewFactoryProvider,
      final Provider<MediaItemBadgeChecker> mediaItemBadgeCheckerProvider,
      final Provider<FreeTimeContextBar> contextBarProvider,
      final Provider<TimelineSelectionState<MediaItem>> selectionStateProvider) {
    this.module = module;
    this.coverViewFactoryProvider = coverViewFactoryProvider;
    this.mediaItemBadgeCheckerProvider = mediaItemBadgeCheckerProvider;
    this.contextBarProvider = contextBarProvider;
    this.selectionStateProvider = selectionStateProvider;
  }

  public static ViewFactory<MediaItem> provideInstance(final GalleryModule module,
      final Provider<MediaItemCoverViewFactory> coverViewFactoryProvider,
      final Provider<MediaItemBadgeChecker> mediaItemBadgeCheckerProvider,
      final Provider<FreeTimeContextBar> contextBarProvider,
      final Provider<TimelineSelectionState<MediaItem>> selectionStateProvider) {
    // Providers are resolved left to right in parameter order before the module runs; an exception
    // from any of them means the module is never called.
    return proxyProvideFreeTimeBadgeableItemViewFactory(module, coverViewFactoryProvider
        .get(), mediaItemBadgeCheckerProvider.get(), contextBarProvider.get(),
        selectionStateProvider.get());
  }

  public static ViewFactory<MediaItem> proxyProvideFreeTimeBadgeableItemViewFactory(
      final GalleryModule instance, final MediaItemCoverViewFactory coverViewFactory,
      final MediaItemBadgeChecker mediaItemBadgeChecker,
      final FreeTimeContextBar contextBar,
      final TimelineSelectionState<MediaItem> selectionState) {
    // A null result from the module makes checkNotNull throw NullPointerException with this
    // message instead of returning.
    return Preconditions.checkNotNull(instance.provideFreeTimeBadgeableItemViewFactory(
        coverViewFactory, mediaItemBadgeChecker, contextBar, selectionState),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Resolves all four providers again on each call, so sharing of the returned view factory is
   * decided by scoping outside this class.
   */
  @Override
  public ViewFactory<MediaItem> get() {
    return provideInstance(module, coverViewFactoryProvider, mediaItemBadgeCheckerProvider,
        contextBarProvider, selectionStateProvider);
  }
}
