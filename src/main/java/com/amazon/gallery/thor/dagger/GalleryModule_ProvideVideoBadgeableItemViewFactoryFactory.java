/*
 * Builds the ViewFactory<MediaItem> for videos from a cover view factory, a badge checker, a
 * MediaItemTimelineContextBar and a selection state. get() resolves all four providers directly,
 * with no provideInstance step. It passes them to the static proxy method, which calls
 * GalleryModule.provideVideoBadgeableItemViewFactory and fails on null. The shape matches the
 * upload photos variant except for the type of the context bar.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.gallery.widget.MediaItemCoverViewFactory;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.kindle.widget.badgechecker.MediaItemBadgeChecker;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionState;
import com.amazon.gallery.thor.app.ui.cab.MediaItemTimelineContextBar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleryModule_ProvideVideoBadgeableItemViewFactoryFactory implements Factory<ViewFactory<MediaItem>> {
  public final GalleryModule module;

  public final Provider<MediaItemCoverViewFactory> coverViewFactoryProvider;

  public final Provider<MediaItemBadgeChecker> badgeCheckerProvider;

  /**
   * Typed as MediaItemTimelineContextBar, which is what the video context bar binding in this
   * package supplies, rather than the upload photos context bar.
   */
  public final Provider<MediaItemTimelineContextBar> contextBarProvider;

  public final Provider<TimelineSelectionState<MediaItem>> selectionStateProvider;

  public GalleryModule_ProvideVideoBadgeableItemViewFactoryFactory(GalleryModule module,
      Provider<MediaItemCoverViewFactory> coverViewFactoryProvider,
      Provider<MediaItemBadgeChecker> badgeCheckerProvider,
      Provider<MediaItemTimelineContextBar> contextBarProvider,
      Provider<TimelineSelectionState<MediaItem>> selectionStateProvider) {
    this.module = module;
    this.coverViewFactoryProvider = coverViewFactoryProvider;
    this.badgeCheckerProvider = badgeCheckerProvider;
    this.contextBarProvider = contextBarProvider;
    this.selectionStateProvider = selectionStateProvider;
  }

  @Override
  public ViewFactory<MediaItem> get() {
    // The four providers are resolved left to right in parameter order. Every get() repeats this,
    // so any reuse depends on the bindings behind them.
    return proxyProvideVideoBadgeableItemViewFactory(module, coverViewFactoryProvider.get(), badgeCheckerProvider.get(), contextBarProvider.get(), selectionStateProvider.get());
  }

  public static ViewFactory<MediaItem> proxyProvideVideoBadgeableItemViewFactory(GalleryModule instance,
      MediaItemCoverViewFactory coverViewFactory, MediaItemBadgeChecker badgeChecker,
      MediaItemTimelineContextBar contextBar, TimelineSelectionState<MediaItem> selectionState) {
    // A null from the module method triggers a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideVideoBadgeableItemViewFactory(coverViewFactory, badgeChecker, contextBar, selectionState), "Cannot return null from a non-@Nullable @Provides method");
  }
}
