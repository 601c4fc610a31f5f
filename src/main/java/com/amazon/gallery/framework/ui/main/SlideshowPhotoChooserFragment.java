/*
 * A chooser for slideshow content. newInstance stores only the library type and turns local
 * content off directly on the new instance, and the content view comes lazily from the injected
 * provider. Each resume loads content without videos and with a null last option, then starts the
 * context bar's action mode if an updater exists.
 */
package com.amazon.gallery.framework.ui.main;

import android.os.Bundle;

import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;
import com.amazon.gallery.framework.ui.base.view.SlideshowContentView;
import com.amazon.gallery.thor.app.activity.ContextBarUpdater;
import com.amazon.gallery.thor.dagger.GalleryComponent;

import dagger.Lazy;

public class SlideshowPhotoChooserFragment extends BasePhotoFragment {
    public Lazy<SlideshowContentView> contentView;

    public static SlideshowPhotoChooserFragment newInstance(MediaItemGalleryPresenter.ContentType library) {
        SlideshowPhotoChooserFragment fragment = new SlideshowPhotoChooserFragment();
        Bundle args = new Bundle();
        args.putSerializable("arg_library_type", library);
        fragment.setArguments(args);
        // Set on the field rather than in the arguments, so the bundle carries only the library
        // type.
        fragment.includeLocalContent = false;
        return fragment;
    }

    @Override
    public void injectThis(GalleryComponent component) {
        component.inject(this);
    }

    @Override
    public SlideshowContentView getContentView() {
        return contentView.get();
    }

    @Override
    public void onResume() {
        super.onResume();
        galleryContentView.loadContent(type, includeLocalContent, shouldPreloadContent, false, null);
        ContextBarUpdater contextBarUpdater = getContextBarUpdater();
        if(contextBarUpdater != null) {
            contextBarUpdater.startActionMode();
        }
    }
}
