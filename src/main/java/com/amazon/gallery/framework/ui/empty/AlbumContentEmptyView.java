/*
 * Fills the shared empty-state layout for an album with no items: a title, detail text and a
 * button that starts adding photos.
 */
package com.amazon.gallery.framework.ui.empty;

import android.view.ViewGroup;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.thor.app.activity.AlbumViewActivity;
import com.amazon.gallery.thor.app.activity.GalleryActivity;

public class AlbumContentEmptyView extends ContentEmptyView {
    public AlbumContentEmptyView(GalleryActivity activity) {
        super(activity);
    }

    @Override
    public void init(ViewGroup root) {
        super.init(root);
        setTitle(R.string.adrive_gallery_album_content_empty_title);
        setDetail(R.string.adrive_gallery_album_content_empty_detail);
        // The click casts the stored activity, so this view must be created with an
        // AlbumViewActivity.
        setActionButton(R.string.adrive_gallery_album_add_to_album,
                () -> ((AlbumViewActivity) context).launchAddPhoto());
    }
}
