package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.gallery.widget.MediaItemCoverViewFactory;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.kindle.widget.badgechecker.MediaItemBadgeChecker;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.selection.SelectionTracker;
import com.amazon.gallery.thor.app.ui.cab.MediaItemContextBar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Holds only the static proxy, so callers supply every argument already resolved.
 */
public final class GalleryModule_ProvideSearchItemViewFactoryFactory implements Factory<ViewFactory<MediaItem>> {
  public static ViewFactory<MediaItem> proxyProvideSearchItemViewFactory(GalleryModule instance,
      final MediaItemCoverViewFactory mediaItemCoverViewFactory,
      final MediaItemBadgeChecker mediaItemBadgeChecker,
      final MediaItemContextBar mediaItemContextBar,
      final SelectionTracker<MediaItem> selectionTracker) {
    // A null view factory from the module throws NullPointerException rather than being returned
    // to the caller.
    return Preconditions.checkNotNull(instance.provideSearchItemViewFactory(mediaItemCoverViewFactory, mediaItemBadgeChecker, mediaItemContextBar, selectionTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
