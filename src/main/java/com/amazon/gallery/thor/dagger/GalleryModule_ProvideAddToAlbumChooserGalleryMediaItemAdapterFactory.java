package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.actions.share.ShareActionHelper;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.adapter.DividerMediaItemAdapter;
import com.amazon.gallery.framework.ui.controller.TimelineViewController;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.albums.AddToAlbumTimelineContextBar;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Holds only the static proxy that builds the add-to-album media item adapter. The caller resolves
 * all seven dependencies and passes them in the module method's parameter order.
 */
public final class GalleryModule_ProvideAddToAlbumChooserGalleryMediaItemAdapterFactory implements Factory<DividerMediaItemAdapter> {
    public static DividerMediaItemAdapter proxyProvideAddToAlbumChooserGalleryMediaItemAdapter(GalleryModule instance, ViewFactory<MediaItem> viewFactory, MediaItemDao mediaItemDao, TimelineViewController<MediaItem> timelineViewController, AddToAlbumTimelineContextBar addToAlbumTimelineContextBar, AccountStateManager accountStateManager, TimelineSelectionTracker<MediaItem> selectionTracker, ShareActionHelper shareActionHelper) {
        DividerMediaItemAdapter dividerMediaItemAdapter = instance.provideAddToAlbumChooserGalleryMediaItemAdapter(viewFactory, mediaItemDao, timelineViewController, addToAlbumTimelineContextBar, accountStateManager, selectionTracker, shareActionHelper);
        // A null adapter from the module fails here with a NullPointerException, so injected
        // classes never receive null.
        return Preconditions.checkNotNull(dividerMediaItemAdapter, "Cannot return null from a non-@Nullable @Provides method");
    }
}
