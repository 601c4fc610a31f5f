/*
 * Album list shown when choosing albums for a group. It handles bus events itself instead of
 * deferring them, and reports that its adapter item IDs are not stable.
 */
package com.amazon.gallery.thor.app.groups.choose;

import com.amazon.gallery.foundation.utils.messaging.CabVisibilityNotification;
import com.amazon.gallery.foundation.utils.messaging.ItemChangeEvent;
import com.amazon.gallery.framework.ui.adapter.DividerTagAdapter;
import com.amazon.gallery.framework.ui.base.presenter.TagPresenter;
import com.amazon.gallery.framework.ui.base.view.AlbumsTagView;
import com.amazon.gallery.framework.ui.empty.ContentEmptyView;
import com.amazon.gallery.thor.app.activity.GalleryActivity;

/**
 * Albums view used when choosing albums for a group; it consumes item change
 * and CAB visibility events directly.
 */
public class AlbumChooserForGroupView extends AlbumsTagView {
    /**
     * Passes all collaborators unchanged to AlbumsTagView.
     */
    public AlbumChooserForGroupView(GalleryActivity activity, TagPresenter tagPresenter,
                                    DividerTagAdapter adapter, ContentEmptyView emptyView) {
        super(activity, tagPresenter, adapter, emptyView);
    }

    @Override
    public void onItemChangeEvent(ItemChangeEvent itemChangeEvent) {
        // Each item change event is consumed immediately.
        consumeItemChangeEvent(itemChangeEvent);
    }

    @Override
    public void onCabVisibilityEvent(CabVisibilityNotification notification) {
        // The notification's contents are not read; every visibility event triggers the same
        // consume call.
        consumeCabVisibilityNotification();
    }

    @Override
    public boolean hasStableIds() {
        // Always returns false, whatever the content.
        return false;
    }
}
