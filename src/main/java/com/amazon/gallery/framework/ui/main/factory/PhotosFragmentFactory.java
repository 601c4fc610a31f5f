/*
 * Builds a PhotosFragment whose arguments set the library type to the YOURS content type and ask
 * for local content to be included. The keys are plain strings, so the fragment has to read them
 * with exactly the same spelling.
 */
package com.amazon.gallery.framework.ui.main.factory;

import android.os.Bundle;

import com.amazon.gallery.foundation.utils.di.Factory;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;
import com.amazon.gallery.framework.ui.main.PhotosFragment;

public class PhotosFragmentFactory implements Factory<PhotosFragment> {
    @Override
    public PhotosFragment newInstance() {
        final Bundle argument = new Bundle();
        argument.putSerializable("arg_library_type", MediaItemGalleryPresenter.ContentType.YOURS);
        argument.putBoolean("include_local_content", true);
        final PhotosFragment photosFragment = new PhotosFragment();
        photosFragment.setArguments(argument);
        return photosFragment;
    }
}
