/*
 * Albums list screen: the constructor passes TagType.ALBUM to BaseTagActivity, and the overrides
 * supply the title string, the ALBUMS view context and an options menu built with the string
 * "albums".
 */
package com.amazon.bueller.photos.activity;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.model.tags.TagType;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.framework.ui.view.AttachableView;
import com.amazon.gallery.framework.ui.view.TagOptionsMenuView;

/**
 * Tag list screen for albums. The tag type is fixed in the constructor.
 */
public class AlbumsActivity extends BaseTagActivity {

    public AlbumsActivity() {
        // The tag type reaches the superclass at construction, before any lifecycle callback runs.
        super(TagType.ALBUM);
    }

    @Override
    public CharSequence getTopNavBarTitle() {
        return getString(R.string.adrive_gallery_albums_nav_item_text);
    }

    @Override
    public ViewContext getViewContext() {
        return ViewContext.ALBUMS;
    }

    @Override
    public AttachableView createOptionsMenuView() {
        return new TagOptionsMenuView(this, "albums");
    }

}
