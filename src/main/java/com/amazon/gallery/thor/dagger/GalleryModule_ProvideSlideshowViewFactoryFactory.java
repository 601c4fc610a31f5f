/*
 * Builds a ViewFactory for media items by resolving a MediaItemCoverViewFactory, a
 * MediaItemBadgeChecker, a CreateSlideshowTimelineContextBar and a TimelineSelectionState, and
 * passing them to GalleryModule.provideSlideshowViewFactory. get() forwards its stored fields to
 * provideInstance, which resolves each provider and calls the static proxy; the proxy rejects a
 * null result. Only final references are held, so every get() resolves all four providers and
 * calls the module method once more.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.gallery.widget.MediaItemCoverViewFactory;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.kindle.widget.badgechecker.MediaItemBadgeChecker;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionState;
import com.amazon.gallery.thor.app.ui.cab.CreateSlideshowTimelineContextBar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleryModule_ProvideSlideshowViewFactoryFactory implements Factory<ViewFactory<MediaItem>> {
  public final GalleryModule module;
  
  public final Provider<MediaItemCoverViewFactory> coverViewFactoryProvider;
  
  public final Provider<MediaItemBadgeChecker> mediaItemBadgeCheckerProvider;
  
  public final Provider<CreateSlideshowTimelineContextBar> contextBarProvider;
  
  /**
   * The selection input here is a TimelineSelectionState, whereas the adapter and controller
   * factories in this package take a TimelineSelectionTracker.
   */
  public final Provider<TimelineSelectionState<MediaItem>> selectionStateProvider;
  
  public GalleryModule_ProvideSlideshowViewFactoryFactory(GalleryModule module, Provider<MediaItemCoverViewFactory> coverViewFactoryProvider, Provider<MediaItemBadgeChecker> mediaItemBadgeCheckerProvider, Provider<CreateSlideshowTimelineContextBar> contextBarProvider, Provider<TimelineSelectionState<MediaItem>> selectionStateProvider) {
    this.module = module;
    this.coverViewFactoryProvider = coverViewFactoryProvider;
    this.mediaItemBadgeCheckerProvider = mediaItemBadgeCheckerProvider;
    this.contextBarProvider = contextBarProvider;
    this.selectionStateProvider = selectionStateProvider;
  }
  
  public ViewFactory<MediaItem> get() {
    return provideInstance(this.module, this.coverViewFactoryProvider, this.mediaItemBadgeCheckerProvider, this.contextBarProvider, this.selectionStateProvider);
  }
  
  public static ViewFactory<MediaItem> provideInstance(GalleryModule module, Provider<MediaItemCoverViewFactory> coverViewFactoryProvider, Provider<MediaItemBadgeChecker> mediaItemBadgeCheckerProvider, Provider<CreateSlideshowTimelineContextBar> contextBarProvider, Provider<TimelineSelectionState<MediaItem>> selectionStateProvider) {
    // Arguments are evaluated left to right: cover view factory, badge checker, context bar, then
    // selection state. An exception from any provider skips the rest and the module call.
    return proxyProvideSlideshowViewFactory(module, coverViewFactoryProvider
        .get(), mediaItemBadgeCheckerProvider
        .get(), contextBarProvider
        .get(), selectionStateProvider
        .get());
  }
  
  /**
   * Static wrapper over the constructor; it stores references only and resolves nothing.
   */
  public static GalleryModule_ProvideSlideshowViewFactoryFactory create(GalleryModule module, Provider<MediaItemCoverViewFactory> coverViewFactoryProvider, Provider<MediaItemBadgeChecker> mediaItemBadgeCheckerProvider, Provider<CreateSlideshowTimelineContextBar> contextBarProvider, Provider<TimelineSelectionState<MediaItem>> selectionStateProvider) {
    return new GalleryModule_ProvideSlideshowViewFactoryFactory(module, coverViewFactoryProvider, mediaItemBadgeCheckerProvider, contextBarProvider, selectionStateProvider);
  }
  
  /**
   * Accepts resolved values directly. A null ViewFactory from the module becomes a
   * NullPointerException with the message shown.
   */
  public static ViewFactory<MediaItem> proxyProvideSlideshowViewFactory(GalleryModule instance, MediaItemCoverViewFactory coverViewFactory, MediaItemBadgeChecker mediaItemBadgeChecker, CreateSlideshowTimelineContextBar contextBar, TimelineSelectionState<MediaItem> selectionState) {
    return (ViewFactory<MediaItem>)Preconditions.checkNotNull(instance.provideSlideshowViewFactory(coverViewFactory, mediaItemBadgeChecker, contextBar, selectionState), "Cannot return null from a non-@Nullable @Provides method");
  }
}
