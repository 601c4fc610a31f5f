/*
 * Fragment for picking photos to add to an album, created through newInstance, which puts the
 * content type and a local-content flag into the argument bundle under fixed string keys.
 * injectThis lets the gallery component fill contentView, which getContentView returns. Each
 * resume asks the inherited galleryContentView to load content.
 */
package com.amazon.gallery.framework.ui.main;

import android.os.Bundle;

import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;
import com.amazon.gallery.framework.ui.base.view.PhotoForAlbumChooserView;
import com.amazon.gallery.thor.dagger.GalleryComponent;

/**
 * Fragment for choosing photos to add to an album
 */
public class PhotoChooserForAlbumFragment extends BasePhotoFragment {

    public PhotoForAlbumChooserView contentView;

    /**
     * Factory method to produce new instances of this class.
     *
     * @return New instance of {@code PhotoChooserForAlbumFragment}.
     */
    public static PhotoChooserForAlbumFragment newInstance(MediaItemGalleryPresenter.ContentType contentType,
                                                           boolean includeLocalContent) {
        PhotoChooserForAlbumFragment fragment = new PhotoChooserForAlbumFragment();
        Bundle args = new Bundle();
        // These keys are plain strings, so any code reading them back must use the same spelling.
        args.putSerializable("arg_library_type", contentType);
        args.putBoolean("include_local_content", includeLocalContent);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void injectThis(GalleryComponent galleryComponent) {
        galleryComponent.inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so content is requested again whenever the fragment comes back to
        // the foreground; type, includeLocalContent and shouldPreloadContent are inherited fields.
        galleryContentView.loadContent(type, includeLocalContent, shouldPreloadContent);
    }

    @Override
    public PhotoForAlbumChooserView getContentView() {
        // Null until injectThis has run.
        return contentView;
    }
}
