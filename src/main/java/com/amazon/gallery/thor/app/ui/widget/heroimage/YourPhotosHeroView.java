/*
 * Hero view used for the YourPhotos row. loadContent asks its gallery presenter for gallery hero
 * images of the YOURS content type, so it needs a GalleryHeroViewPresenter.
 */
package com.amazon.gallery.thor.app.ui.widget.heroimage;

import com.amazon.gallery.framework.ui.base.presenter.GalleryHeroViewPresenter;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;

public class YourPhotosHeroView extends DashboardRowHeroView {

    public YourPhotosHeroView(GalleryHeroViewPresenter presenter) {
        super(presenter);
    }

    @Override
    public void loadContent() {
        ((GalleryHeroViewPresenter) presenter).loadGalleryHeroImages(MediaItemGalleryPresenter.ContentType.YOURS);
    }
}
