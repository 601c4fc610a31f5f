/*
 * Gallery screen for the user's own photos, supplying the base photos activity with its title, the
 * YOURS content type, its own layout and view context, and a fixed screensaver collection id
 * paired with the predetermined collection type.
 */
package com.amazon.bueller.photos.activity;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.kindle.screensaver.ScreensaverCollectionType;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;
import com.amazon.gallery.framework.ui.base.view.ViewContext;

public class YourPhotosActivity extends BaseGalleryPhotosActivity {
    @Override
    public CharSequence getTopNavBarTitle() {
        return getString(R.string.adrive_gallery_your_photos);
    }

    @Override
    public MediaItemGalleryPresenter.ContentType getContentType() {
        return MediaItemGalleryPresenter.ContentType.YOURS;
    }

    @Override
    public ViewContext getViewContext() {
        return ViewContext.YOUR_PHOTOS;
    }

    @Override
    public ScreensaverCollectionType getScreensaverCollectionType() {
        return ScreensaverCollectionType.PREDETERMINED;
    }

    @Override
    public int getActivityLayoutResId() {
        return R.layout.activity_your_photos;
    }

    @Override
    public String getScreensaverCollectionId() {
        // Fixed id used together with the PREDETERMINED type returned above.
        return "500MOSTRECENT";
    }
}
