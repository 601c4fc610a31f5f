/*
 * Builds a TimelineSelectionState<MediaItem> from a TimelineSelectionTracker<MediaItem>, which is
 * the type GalleryModule_ProvideMediaItemTimelineSelectionTrackerFactory returns. get() fetches
 * the tracker from its provider and passes it to
 * GalleryModule.provideMediaItemTimelineSelectionState, then checks that the result is not null.
 * The factory stores only the module and the provider, so every get() asks both again.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionState;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleryModule_ProvideMediaItemTimelineSelectionStateFactory implements Factory<TimelineSelectionState<MediaItem>> {
  public final GalleryModule module;

  /**
   * The tracker is resolved lazily: it is requested only inside provideInstance, not when the
   * factory is built.
   */
  public final Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider;

  public GalleryModule_ProvideMediaItemTimelineSelectionStateFactory(GalleryModule module,
      Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider) {
    this.module = module;
    this.selectionTrackerProvider = selectionTrackerProvider;
  }

  @Override
  public TimelineSelectionState<MediaItem> get() {
    return provideInstance(module, selectionTrackerProvider);
  }

  public static TimelineSelectionState<MediaItem> provideInstance(GalleryModule module,
      Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider) {
    return proxyProvideMediaItemTimelineSelectionState(module, selectionTrackerProvider.get());
  }

  public static GalleryModule_ProvideMediaItemTimelineSelectionStateFactory create(GalleryModule module,
      Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider) {
    return new GalleryModule_ProvideMediaItemTimelineSelectionStateFactory(module, selectionTrackerProvider);
  }

  public static TimelineSelectionState<MediaItem> proxyProvideMediaItemTimelineSelectionState(
      GalleryModule instance, TimelineSelectionTracker<MediaItem> selectionTracker) {
    // A null from the module method becomes a NullPointerException with this message instead of
    // reaching the caller.
    return Preconditions.checkNotNull(instance.provideMediaItemTimelineSelectionState(selectionTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
