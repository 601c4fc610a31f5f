package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.actions.share.ShareActionHelper;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.adapter.DividerMediaItemAdapter;
import com.amazon.gallery.framework.ui.controller.TimelineViewController;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Only the static proxy is present here, so this class is never instantiated and its factory
 * contract comes from Dagger's Factory interface alone.
 */
public final class GalleryModule_ProvidePickerGalleryMediaItemAdapterFactory implements Factory<DividerMediaItemAdapter> {
  public static DividerMediaItemAdapter proxyProvidePickerGalleryMediaItemAdapter(
      GalleryModule instance, final ViewFactory<MediaItem> viewFactory,
      final MediaItemDao mediaItemDao,
      final TimelineViewController<MediaItem> viewController,
      final AccountStateManager accountStateManager,
      final TimelineSelectionTracker<MediaItem> selectionTracker,
      final ShareActionHelper shareActionHelper) {
    // A null from the module method throws NullPointerException with this message instead of
    // handing a null adapter to the graph.
    return Preconditions.checkNotNull(instance.providePickerGalleryMediaItemAdapter(viewFactory, mediaItemDao, viewController, accountStateManager, selectionTracker, shareActionHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
