/*
 * Fills the shared empty-state layout for when there are no albums, with a title, detail text and
 * a button that starts album creation.
 */
package com.amazon.gallery.framework.ui.empty;

import android.view.ViewGroup;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.thor.albums.CreateAlbumHelper;
import com.amazon.gallery.thor.app.activity.GalleryActivity;

public class AlbumEmptyView extends ContentEmptyView {
    public AlbumEmptyView(GalleryActivity activity) {
        super(activity);
    }

    @Override
    public void init(ViewGroup root) {
        super.init(root);
        setTitle(R.string.adrive_gallery_albums_create_title);
        setDetail(R.string.adrive_gallery_albums_create_detail);
        // Each click builds a new CreateAlbumHelper on the stored activity and runs it.
        setActionButton(R.string.adrive_gallery_albums_create_button,
                () -> new CreateAlbumHelper(context).execute());
    }
}
