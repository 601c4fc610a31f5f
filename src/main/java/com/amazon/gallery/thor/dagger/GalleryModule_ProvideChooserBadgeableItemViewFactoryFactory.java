/*
 * Builds a ViewFactory<MediaItem> through GalleryModule.provideChooserBadgeableItemViewFactory. It
 * uses a MediaItemCoverViewFactory, a MediaItemBadgeChecker, a CreateAlbumTimelineContextBar and a
 * TimelineSelectionState<MediaItem>. The constructor records the module and the four providers
 * without resolving them. get() forwards to provideInstance, which reads each provider once and
 * passes the results to the proxy. The proxy calls the module and throws if it returns null. Since
 * nothing is cached, every get() yields whatever the module returns for that round of lookups.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.gallery.widget.MediaItemCoverViewFactory;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.kindle.widget.badgechecker.MediaItemBadgeChecker;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionState;
import com.amazon.gallery.thor.app.ui.cab.CreateAlbumTimelineContextBar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleryModule_ProvideChooserBadgeableItemViewFactoryFactory implements Factory<ViewFactory<MediaItem>> {
  public final GalleryModule module;

  /**
   * This provider is read first when get() resolves dependencies.
   */
  public final Provider<MediaItemCoverViewFactory> coverViewFactoryProvider;

  public final Provider<MediaItemBadgeChecker> mediaItemBadgeCheckerProvider;

  /**
   * Typed to CreateAlbumTimelineContextBar, so only a binding of that exact type satisfies it.
   */
  public final Provider<CreateAlbumTimelineContextBar> contextBarProvider;

  /**
   * A selection state rather than a tracker. It is resolved last on each get().
   */
  public final Provider<TimelineSelectionState<MediaItem>> selectionStateProvider;

  public GalleryModule_ProvideChooserBadgeableItemViewFactoryFactory(GalleryModule module,
      Provider<MediaItemCoverViewFactory> coverViewFactoryProvider,
      Provider<MediaItemBadgeChecker> mediaItemBadgeCheckerProvider,
      Provider<CreateAlbumTimelineContextBar> contextBarProvider,
      Provider<TimelineSelectionState<MediaItem>> selectionStateProvider) {
    this.module = module;
    this.coverViewFactoryProvider = coverViewFactoryProvider;
    this.mediaItemBadgeCheckerProvider = mediaItemBadgeCheckerProvider;
    this.contextBarProvider = contextBarProvider;
    this.selectionStateProvider = selectionStateProvider;
  }

  @Override
  public ViewFactory<MediaItem> get() {
    return provideInstance(module, coverViewFactoryProvider, mediaItemBadgeCheckerProvider, contextBarProvider, selectionStateProvider);
  }

  public static ViewFactory<MediaItem> provideInstance(GalleryModule module,
      Provider<MediaItemCoverViewFactory> coverViewFactoryProvider,
      Provider<MediaItemBadgeChecker> mediaItemBadgeCheckerProvider,
      Provider<CreateAlbumTimelineContextBar> contextBarProvider,
      Provider<TimelineSelectionState<MediaItem>> selectionStateProvider) {
    // Four lookups run in parameter order. An exception in one leaves the later providers unread
    // and the module uncalled.
    return proxyProvideChooserBadgeableItemViewFactory(module, coverViewFactoryProvider.get(), mediaItemBadgeCheckerProvider.get(), contextBarProvider.get(), selectionStateProvider.get());
  }

  public static GalleryModule_ProvideChooserBadgeableItemViewFactoryFactory create(GalleryModule module,
      Provider<MediaItemCoverViewFactory> coverViewFactoryProvider,
      Provider<MediaItemBadgeChecker> mediaItemBadgeCheckerProvider,
      Provider<CreateAlbumTimelineContextBar> contextBarProvider,
      Provider<TimelineSelectionState<MediaItem>> selectionStateProvider) {
    // Static form of the constructor, with the same argument order and no added state.
    return new GalleryModule_ProvideChooserBadgeableItemViewFactoryFactory(module, coverViewFactoryProvider, mediaItemBadgeCheckerProvider, contextBarProvider, selectionStateProvider);
  }

  public static ViewFactory<MediaItem> proxyProvideChooserBadgeableItemViewFactory(GalleryModule instance,
      MediaItemCoverViewFactory coverViewFactory, MediaItemBadgeChecker mediaItemBadgeChecker,
      CreateAlbumTimelineContextBar contextBar,
      TimelineSelectionState<MediaItem> selectionState) {
    // A null factory from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideChooserBadgeableItemViewFactory(coverViewFactory, mediaItemBadgeChecker, contextBar, selectionState), "Cannot return null from a non-@Nullable @Provides method");
  }
}
