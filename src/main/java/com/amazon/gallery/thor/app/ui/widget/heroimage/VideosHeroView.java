/*
 * Hero view used for the Videos row, which the factory always builds with YOURS. loadContent
 * passes the stored content type and two false flags to loadVideoHeroImages on the gallery
 * presenter.
 */
package com.amazon.gallery.thor.app.ui.widget.heroimage;

import com.amazon.gallery.framework.ui.base.presenter.GalleryHeroViewPresenter;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;

public class VideosHeroView extends DashboardRowHeroView {

    public MediaItemGalleryPresenter.ContentType contentType;

    public VideosHeroView(MediaItemGalleryPresenter.ContentType contentType, GalleryHeroViewPresenter presenter) {
        super(presenter);
        this.contentType = contentType;
    }

    @Override
    public void loadContent() {
        ((GalleryHeroViewPresenter) presenter).loadVideoHeroImages(contentType, false, false);
    }
}
