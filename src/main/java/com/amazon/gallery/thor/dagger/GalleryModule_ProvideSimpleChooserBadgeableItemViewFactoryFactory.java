/*
 * Supplies the simple chooser's badge-aware ViewFactory<MediaItem>. It resolves a cover view
 * factory, a badge checker, a SimpleChooserTimelineContextBar and a TimelineSelectionState, then
 * passes them to GalleryModule.provideSimpleChooserBadgeableItemViewFactory. get() delegates to
 * the static provideInstance, which resolves the four providers in parameter order and calls the
 * static proxy; the proxy invokes the module and rejects null. Unlike the search item view
 * factory, this one takes a selection state rather than a selection tracker, and the chooser
 * context bar type rather than MediaItemContextBar.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.gallery.widget.MediaItemCoverViewFactory;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.kindle.widget.badgechecker.MediaItemBadgeChecker;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionState;
import com.amazon.gallery.thor.app.ui.cab.SimpleChooserTimelineContextBar;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Stores only providers; nothing built by get() is kept.
 */
public final class GalleryModule_ProvideSimpleChooserBadgeableItemViewFactoryFactory implements Factory<ViewFactory<MediaItem>> {
  public final GalleryModule module;

  public final Provider<MediaItemCoverViewFactory> mediaItemCoverViewFactoryProvider;

  public final Provider<MediaItemBadgeChecker> mediaItemBadgeCheckerProvider;

  /**
   * Resolved on every get(). If the chooser adapter factory receives a provider that creates a new
   * bar per call, the view factory and the adapter will hold different bars.
   */
  public final Provider<SimpleChooserTimelineContextBar> contextBarProvider;

  public final Provider<TimelineSelectionState<MediaItem>> timelineSelectionStateProvider;

  public GalleryModule_ProvideSimpleChooserBadgeableItemViewFactoryFactory(GalleryModule module, Provider<MediaItemCoverViewFactory> mediaItemCoverViewFactoryProvider, Provider<MediaItemBadgeChecker> mediaItemBadgeCheckerProvider, Provider<SimpleChooserTimelineContextBar> contextBarProvider, Provider<TimelineSelectionState<MediaItem>> timelineSelectionStateProvider) {
    this.module = module;
    this.mediaItemCoverViewFactoryProvider = mediaItemCoverViewFactoryProvider;
    this.mediaItemBadgeCheckerProvider = mediaItemBadgeCheckerProvider;
    this.contextBarProvider = contextBarProvider;
    this.timelineSelectionStateProvider = timelineSelectionStateProvider;
  }

  @Override
  public ViewFactory<MediaItem> get() {
    return provideInstance(module, mediaItemCoverViewFactoryProvider, mediaItemBadgeCheckerProvider, contextBarProvider, timelineSelectionStateProvider);
  }

  public static ViewFactory<MediaItem> provideInstance(GalleryModule module, Provider<MediaItemCoverViewFactory> mediaItemCoverViewFactoryProvider, Provider<MediaItemBadgeChecker> mediaItemBadgeCheckerProvider, Provider<SimpleChooserTimelineContextBar> contextBarProvider, Provider<TimelineSelectionState<MediaItem>> timelineSelectionStateProvider) {
    // A throw from any provider leaves the later ones unresolved and the module uncalled.
    return proxyProvideSimpleChooserBadgeableItemViewFactory(module, mediaItemCoverViewFactoryProvider.get(), mediaItemBadgeCheckerProvider.get(), contextBarProvider.get(), timelineSelectionStateProvider.get());
  }

  public static GalleryModule_ProvideSimpleChooserBadgeableItemViewFactoryFactory create(GalleryModule module, Provider<MediaItemCoverViewFactory> mediaItemCoverViewFactoryProvider, Provider<MediaItemBadgeChecker> mediaItemBadgeCheckerProvider, Provider<SimpleChooserTimelineContextBar> contextBarProvider, Provider<TimelineSelectionState<MediaItem>> timelineSelectionStateProvider) {
    return new GalleryModule_ProvideSimpleChooserBadgeableItemViewFactoryFactory(module, mediaItemCoverViewFactoryProvider, mediaItemBadgeCheckerProvider, contextBarProvider, timelineSelectionStateProvider);
  }


  /**
   * Entry point for callers that already hold the four values; applies the same null check as
   * get().
   */
  public static ViewFactory<MediaItem> proxyProvideSimpleChooserBadgeableItemViewFactory(
      GalleryModule instance, final MediaItemCoverViewFactory mediaItemCoverViewFactory,
      final MediaItemBadgeChecker mediaItemBadgeChecker,
      final SimpleChooserTimelineContextBar contextBar,
      final TimelineSelectionState<MediaItem> timelineSelectionState) {
    // A null from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSimpleChooserBadgeableItemViewFactory(mediaItemCoverViewFactory, mediaItemBadgeChecker, contextBar, timelineSelectionState), "Cannot return null from a non-@Nullable @Provides method");
  }
}
