package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.actions.share.ShareActionHelper;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.adapter.DividerMediaItemAdapter;
import com.amazon.gallery.framework.ui.controller.TimelineViewController;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.ui.cab.SimpleChooserTimelineContextBar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Takes seven already-resolved arguments; the module method's parameter order must stay in step
 * with this proxy.
 */
public final class GalleryModule_ProvideSimpleChooserGalleryMediaItemAdapterFactory implements Factory<DividerMediaItemAdapter> {
  public static DividerMediaItemAdapter proxyProvideSimpleChooserGalleryMediaItemAdapter(
      GalleryModule instance, final ViewFactory<MediaItem> viewFactory,
      final MediaItemDao mediaItemDao,
      final TimelineViewController<MediaItem> timelineViewController,
      final SimpleChooserTimelineContextBar timelineContextBar,
      final AccountStateManager accountStateManager,
      final TimelineSelectionTracker<MediaItem> timelineSelectionTracker,
      final ShareActionHelper shareActionHelper) {
    // A null adapter from the module throws NullPointerException rather than reaching the
    // injection site.
    return Preconditions.checkNotNull(instance.provideSimpleChooserGalleryMediaItemAdapter(viewFactory, mediaItemDao, timelineViewController, timelineContextBar, accountStateManager, timelineSelectionTracker, shareActionHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
