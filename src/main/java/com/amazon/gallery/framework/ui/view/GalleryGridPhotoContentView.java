/*
 * Photo grid view for gallery data: it reads the cursor from the MediaGalleryData it receives and
 * builds a grid adapter whose item factory wraps a photo view factory with a badge checker. The
 * checker is told to show the in-family badge only when the content type is YOURS. The shorter
 * constructor uses a GridConfig built with 3.
 */
package com.amazon.gallery.framework.ui.view;

import android.content.Context;
import android.database.Cursor;

import com.amazon.gallery.framework.data.model.MediaGalleryData;
import com.amazon.gallery.framework.kindle.widget.BadgeableItemViewFactory;
import com.amazon.gallery.framework.ui.adapter.RecyclerViewDataAdapter;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;
import com.amazon.gallery.thor.dagger.TvAppComponent;

/**
 * PhotoContentView for use within Gallery. In particular, will show an InFamily
 * badge where appropriate.
 */
public class GalleryGridPhotoContentView extends AbstractGridPhotoContentView<MediaGalleryData> {

    public GalleryGridPhotoContentView(Context context, MediaItemGalleryPresenter.ContentType contentType) {
        // Delegates to the full constructor, so both paths share the same setup.
        this(context, contentType, new AbstractGridContentView.GridConfig(3));
    }

    public GalleryGridPhotoContentView(Context context, MediaItemGalleryPresenter.ContentType contentType,
            AbstractGridContentView.GridConfig gridConfig) {
        super(context, gridConfig, contentType);
    }

    @Override
    public void injectThis(TvAppComponent tvAppComponent) {
        // The component is given this concrete type so that its injection method for this class is
        // the one used.
        tvAppComponent.inject(this);
    }

    @Override
    public Cursor getCursor(MediaGalleryData data) {
        return data.getCursor();
    }

    @Override
    public RecyclerViewDataAdapter createGridAdapter(Context context) {
        // Passing this lets the photo view factory and the adapter call back into this view.
        BadgeableItemViewFactory itemViewFactory = new BadgeableItemViewFactory<>(
                context, new PhotoGridViewFactory(context, new PhotoGridCoverViewFactory(), this),
                new PhotoGridBadgeChecker(shouldShowInFamilyBadge()));
        return new AbstractGridPhotoContentView.PhotoGridAdapter(itemViewFactory, this);
    }

    public boolean shouldShowInFamilyBadge() {
        // Other content types build the checker with false, so they get no in-family badge.
        return MediaItemGalleryPresenter.ContentType.YOURS == contentType;
    }
}
