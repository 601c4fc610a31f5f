package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.controller.ViewController;
import com.amazon.gallery.framework.ui.selection.SelectionTracker;
import com.amazon.gallery.thor.app.ui.cab.MediaItemContextBar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Only the static proxy exists, so the context bar, tracker and profiler come from the caller.
 */
public final class GalleryModule_ProvideSearchViewControllerFactory implements Factory<ViewController<MediaItem>> {
  public static ViewController<MediaItem> proxyProvideSearchViewController(GalleryModule instance,
      final MediaItemContextBar mediaItemContextBar,
      final SelectionTracker<MediaItem> selectionTracker, final Profiler profiler) {
    // Rejects a null controller with NullPointerException so that no non-nullable binding ever
    // holds null.
    return Preconditions.checkNotNull(instance.provideSearchViewController(mediaItemContextBar, selectionTracker, profiler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
