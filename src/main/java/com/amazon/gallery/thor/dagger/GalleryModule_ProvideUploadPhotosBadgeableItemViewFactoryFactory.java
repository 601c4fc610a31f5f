/*
 * Builds the ViewFactory<MediaItem> for upload photos from four dependencies: a cover view
 * factory, a badge checker, an UploadPhotosTimelineContextBar and a selection state. Unlike the
 * sibling factories, it has no provideInstance or create. get() resolves the four providers itself
 * and passes the values to the static proxy method. The proxy calls
 * GalleryModule.provideUploadPhotosBadgeableItemViewFactory and rejects null. No result is cached.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.gallery.widget.MediaItemCoverViewFactory;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.kindle.widget.badgechecker.MediaItemBadgeChecker;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionState;
import com.amazon.gallery.thor.app.ui.cab.UploadPhotosTimelineContextBar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleryModule_ProvideUploadPhotosBadgeableItemViewFactoryFactory implements Factory<ViewFactory<MediaItem>> {
  public final GalleryModule module;

  public final Provider<MediaItemCoverViewFactory> coverViewFactoryProvider;

  public final Provider<MediaItemBadgeChecker> badgeCheckerProvider;

  /**
   * This is typed as UploadPhotosTimelineContextBar, which separates this binding from the video
   * one that takes a MediaItemTimelineContextBar.
   */
  public final Provider<UploadPhotosTimelineContextBar> contextBarProvider;

  public final Provider<TimelineSelectionState<MediaItem>> selectionStateProvider;

  public GalleryModule_ProvideUploadPhotosBadgeableItemViewFactoryFactory(GalleryModule module,
      Provider<MediaItemCoverViewFactory> coverViewFactoryProvider,
      Provider<MediaItemBadgeChecker> badgeCheckerProvider,
      Provider<UploadPhotosTimelineContextBar> contextBarProvider,
      Provider<TimelineSelectionState<MediaItem>> selectionStateProvider) {
    this.module = module;
    this.coverViewFactoryProvider = coverViewFactoryProvider;
    this.badgeCheckerProvider = badgeCheckerProvider;
    this.contextBarProvider = contextBarProvider;
    this.selectionStateProvider = selectionStateProvider;
  }

  @Override
  public ViewFactory<MediaItem> get() {
    // The providers are resolved left to right, in parameter order: cover view factory, badge
    // checker, context bar, then selection state. Each call to get() resolves all four again.
    return proxyProvideUploadPhotosBadgeableItemViewFactory(module, coverViewFactoryProvider.get(), badgeCheckerProvider.get(), contextBarProvider.get(), selectionStateProvider.get());
  }

  public static ViewFactory<MediaItem> proxyProvideUploadPhotosBadgeableItemViewFactory(GalleryModule instance,
      MediaItemCoverViewFactory coverViewFactory, MediaItemBadgeChecker badgeChecker,
      UploadPhotosTimelineContextBar contextBar, TimelineSelectionState<MediaItem> selectionState) {
    // A null from the module method throws a NullPointerException with this message, so callers
    // never receive a null view factory.
    return Preconditions.checkNotNull(instance.provideUploadPhotosBadgeableItemViewFactory(coverViewFactory, badgeChecker, contextBar, selectionState), "Cannot return null from a non-@Nullable @Provides method");
  }
}
