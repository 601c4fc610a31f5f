/*
 * Sets up the shared tag-browsing screen for folder tags. It passes TagType.FOLDER to the base
 * class and supplies the folders title and view context. It also supplies an options menu keyed
 * "folders".
 */
package com.amazon.bueller.photos.activity;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.model.tags.TagType;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.framework.ui.view.AttachableView;
import com.amazon.gallery.framework.ui.view.TagOptionsMenuView;

public class FoldersActivity extends BaseTagActivity {

    public FoldersActivity() {
        super(TagType.FOLDER);
    }

    @Override
    public CharSequence getTopNavBarTitle() {
        return getString(R.string.adrive_gallery_folders_nav_title);
    }

    @Override
    public ViewContext getViewContext() {
        return ViewContext.FOLDERS;
    }

    @Override
    public AttachableView createOptionsMenuView() {
        return new TagOptionsMenuView(this, "folders");
    }

}
