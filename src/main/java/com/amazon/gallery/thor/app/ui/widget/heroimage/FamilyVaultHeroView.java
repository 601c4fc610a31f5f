/*
 * Hero view whose loadContent asks the gallery presenter for hero images of the FAMILY content
 * type; the constructor takes only a GalleryHeroViewPresenter, so the cast in loadContent holds.
 */
package com.amazon.gallery.thor.app.ui.widget.heroimage;

import com.amazon.gallery.framework.ui.base.presenter.GalleryHeroViewPresenter;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;

public class FamilyVaultHeroView extends DashboardRowHeroView {

    public FamilyVaultHeroView(GalleryHeroViewPresenter presenter) {
        super(presenter);
    }

    @Override
    public void loadContent() {
        ((GalleryHeroViewPresenter)presenter).loadGalleryHeroImages(MediaItemGalleryPresenter.ContentType.FAMILY);
    }
}
