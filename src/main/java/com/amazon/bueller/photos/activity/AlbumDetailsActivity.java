package com.amazon.bueller.photos.activity;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagType;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.thor.albums.AlbumsHelper;

/**
 * The photos of one album or folder, opened from the album and folder lists, the home rows and
 * voice.
 */
public class AlbumDetailsActivity extends BaseTagDetailsActivity {

    @Override
    public ViewContext getViewContext() {
        final Tag tag = getTag();
        return tag != null && TagType.FOLDER.equals(tag.getType()) ? ViewContext.FOLDERS_VIEW : ViewContext.ALBUMS_VIEW;
    }

    @Override
    public int getActivityLayoutResId() {
        return R.layout.activity_base_photos;
    }

    @Override
    public void loadContent(final Tag tag) {
        presenter.loadAlbumContent(tag, AlbumsHelper.isDynamicAlbum(this, tag));
    }
}
