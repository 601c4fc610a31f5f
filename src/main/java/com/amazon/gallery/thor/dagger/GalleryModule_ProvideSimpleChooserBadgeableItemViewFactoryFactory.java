package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.gallery.widget.MediaItemCoverViewFactory;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.kindle.widget.badgechecker.MediaItemBadgeChecker;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionState;
import com.amazon.gallery.thor.app.ui.cab.SimpleChooserTimelineContextBar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The selection argument is a TimelineSelectionState, not a tracker, unlike the picker and search
 * variants.
 */
public final class GalleryModule_ProvideSimpleChooserBadgeableItemViewFactoryFactory implements Factory<ViewFactory<MediaItem>> {
  public static ViewFactory<MediaItem> proxyProvideSimpleChooserBadgeableItemViewFactory(
      GalleryModule instance, final MediaItemCoverViewFactory mediaItemCoverViewFactory,
      final MediaItemBadgeChecker mediaItemBadgeChecker,
      final SimpleChooserTimelineContextBar contextBar,
      final TimelineSelectionState<MediaItem> timelineSelectionState) {
    // The module must return a non-null view factory, otherwise NullPointerException is thrown
    // with the fixed message.
    return Preconditions.checkNotNull(instance.provideSimpleChooserBadgeableItemViewFactory(mediaItemCoverViewFactory, mediaItemBadgeChecker, contextBar, timelineSelectionState), "Cannot return null from a non-@Nullable @Provides method");
  }
}
