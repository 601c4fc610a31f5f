/*
 * Builds a VideoFragment whose arguments carry the content type chosen when the factory was made.
 * Unlike the photos and family factories, it sets no include_local_content flag.
 */
package com.amazon.gallery.framework.ui.main.factory;

import android.os.Bundle;

import com.amazon.gallery.foundation.utils.di.Factory;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;
import com.amazon.gallery.framework.ui.main.VideoFragment;

public class VideoFragmentFactory implements Factory<VideoFragment> {
    /**
     * Fixed for the life of the factory, so every fragment it creates gets the same library type.
     */
    public final MediaItemGalleryPresenter.ContentType contentType;

    public VideoFragmentFactory(MediaItemGalleryPresenter.ContentType contentType) {
        this.contentType = contentType;
    }

    @Override
    public VideoFragment newInstance() {
        final Bundle argument = new Bundle();
        argument.putSerializable("arg_library_type", contentType);
        final VideoFragment videoFragment = new VideoFragment();
        videoFragment.setArguments(argument);
        return videoFragment;
    }
}
