/*
 * Configures the shared gallery-photos screen for family-vault content. It sets the title, the
 * FAMILY content type, the view context and the layout. It also declares a PREDETERMINED
 * screensaver collection with a fixed id.
 */
package com.amazon.bueller.photos.activity;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.kindle.screensaver.ScreensaverCollectionType;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;
import com.amazon.gallery.framework.ui.base.view.ViewContext;

public class FamilyVaultActivity extends BaseGalleryPhotosActivity {

    @Override
    public CharSequence getTopNavBarTitle() {
        return getString(R.string.adrive_gallery_family_vault_title);
    }

    @Override
    public MediaItemGalleryPresenter.ContentType getContentType() {
        return MediaItemGalleryPresenter.ContentType.FAMILY;
    }

    @Override
    public ViewContext getViewContext() {
        return ViewContext.FAMILY_VAULT;
    }

    @Override
    public ScreensaverCollectionType getScreensaverCollectionType() {
        return ScreensaverCollectionType.PREDETERMINED;
    }

    @Override
    public int getActivityLayoutResId() {
        return R.layout.activity_family_vault;
    }

    @Override
    public String getScreensaverCollectionId() {
        // This is a constant id, which matches the PREDETERMINED type above. Group screens instead
        // use the group's own id.
        return "FAMILYPHOTOS";
    }
}
