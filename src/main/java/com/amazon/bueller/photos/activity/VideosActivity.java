/*
 * Gallery screen for the user's own videos, built on the base photos activity by overriding its
 * hooks. It reports the YOURS content type and the video view context, loads through the
 * presenter's video-specific call, tags each item's payload as video, and returns null for both
 * the screensaver collection id and type.
 */
package com.amazon.bueller.photos.activity;

import android.os.Bundle;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.kindle.screensaver.ScreensaverCollectionType;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;
import com.amazon.gallery.framework.ui.base.view.ViewContext;

public class VideosActivity extends BaseGalleryPhotosActivity {
    @Override
    public MediaItemGalleryPresenter.ContentType getContentType() {
        return MediaItemGalleryPresenter.ContentType.YOURS;
    }

    @Override
    public ViewContext getViewContext() {
        return ViewContext.YOUR_VIDEO;
    }

    @Override
    public CharSequence getTopNavBarTitle() {
        return getResources().getString(R.string.adrive_gallery_videos_title);
    }

    @Override
    public void loadContent() {
        // Uses loadVideoContent instead of a generic load, with both flags false.
        presenter.loadVideoContent(getContentType(), false, false);
    }

    @Override
    public Bundle getContentPayload(int position) {
        Bundle contentPayload = super.getContentPayload(position);
        // Adds the media type on top of whatever the base payload holds for the item at position.
        contentPayload.putString("mediaType", MediaType.VIDEO.toString());
        return contentPayload;
    }

    @Override
    public int getActivityLayoutResId() {
        return R.layout.activity_base_photos;
    }

    @Override
    public String getScreensaverCollectionId() {
        return null;
    }

    @Override
    public ScreensaverCollectionType getScreensaverCollectionType() {
        return null;
    }
}
