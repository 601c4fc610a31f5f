/*
 * Configures the shared gallery-photos screen to list the user's favorite items from their own
 * (YOURS) content. On creation it records a metric for the screen that opened it. It loads
 * favorites in place of the default content. It reports no screensaver collection, because both
 * the id and the type are null.
 */
package com.amazon.bueller.photos.activity;

import android.os.Bundle;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.kindle.screensaver.ScreensaverCollectionType;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;
import com.amazon.gallery.framework.ui.base.view.ViewContext;

public class FavoritesActivity extends BaseGalleryPhotosActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The opening screen may pass its ViewContext; if the extra is absent this is null, and
        // null is what the metric receives.
        ViewContext initiatingViewContext = (ViewContext) getIntent().getSerializableExtra("view_context");
        viewMetricsHelper.trackViewFavorites(initiatingViewContext);
    }

    @Override
    public MediaItemGalleryPresenter.ContentType getContentType() {
        return MediaItemGalleryPresenter.ContentType.YOURS;
    }

    @Override
    public ViewContext getViewContext() {
        return ViewContext.YOUR_FAVORITES;
    }

    @Override
    public CharSequence getTopNavBarTitle() {
        return getResources().getString(R.string.adrive_gallery_favorites_title);
    }

    @Override
    public void loadContent() {
        // Replaces the base loading path, so the presenter queries only favorites within the YOURS
        // content type.
        presenter.loadFavoriteContent(getContentType());
    }

    @Override
    public int getActivityLayoutResId() {
        return R.layout.activity_base_photos;
    }

    @Override
    public String getScreensaverCollectionId() {
        // Favorites have no screensaver collection
        return null;
    }

    @Override
    public ScreensaverCollectionType getScreensaverCollectionType() {
        // Favorites have no screensaver collection
        return null;
    }
}
