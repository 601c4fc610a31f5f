package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.gallery.widget.MediaItemCoverViewFactory;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.kindle.widget.badgechecker.MediaItemBadgeChecker;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionState;
import com.amazon.gallery.thor.albums.AddToAlbumTimelineContextBar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Holds only the static proxy for the add-to-album badge view factory. The four inputs must
 * already be resolved by the caller.
 */
public final class GalleryModule_ProvideAddToAlbumChooserBadgeableItemViewFactoryFactory implements Factory<ViewFactory<MediaItem>> {
    public static ViewFactory<MediaItem> proxyProvideAddToAlbumChooserBadgeableItemViewFactory(GalleryModule instance, MediaItemCoverViewFactory mediaItemCoverViewFactory, MediaItemBadgeChecker mediaItemBadgeChecker, AddToAlbumTimelineContextBar addToAlbumTimelineContextBar, TimelineSelectionState<MediaItem> timelineSelectionState) {
        ViewFactory<MediaItem> viewFactory = instance.provideAddToAlbumChooserBadgeableItemViewFactory(mediaItemCoverViewFactory, mediaItemBadgeChecker, addToAlbumTimelineContextBar, timelineSelectionState);
        // The module must never return null. A null fails here with a NullPointerException instead
        // of being injected.
        return Preconditions.checkNotNull(viewFactory, "Cannot return null from a non-@Nullable @Provides method");
    }
}
