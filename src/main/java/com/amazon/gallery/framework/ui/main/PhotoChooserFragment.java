/*
 * A chooser screen built on BasePhotoFragment. newInstance packs the library type and the
 * local-content flag into the arguments, and the injected factory supplies the chooser content
 * view. Each resume loads the gallery content view with those settings, then starts the context
 * bar's action mode when an updater is available.
 */
package com.amazon.gallery.framework.ui.main;

import android.os.Bundle;

import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;
import com.amazon.gallery.framework.ui.base.view.ChooserContentView;
import com.amazon.gallery.framework.ui.base.view.ChooserContentViewFactory;
import com.amazon.gallery.thor.app.activity.ContextBarUpdater;
import com.amazon.gallery.thor.dagger.GalleryComponent;

public class PhotoChooserFragment extends BasePhotoFragment {
    /**
     * PhotoChooserFragment_MembersInjector assigns this field; it stays null until then, so
     * getContentView throws a NullPointerException if it is called earlier.
     */
    public ChooserContentViewFactory contentFactory;

    public static PhotoChooserFragment newInstance(MediaItemGalleryPresenter.ContentType library, boolean includeLocalContent) {
        PhotoChooserFragment fragment = new PhotoChooserFragment();
        Bundle args = new Bundle();
        args.putSerializable("arg_library_type", library);
        args.putBoolean("include_local_content", includeLocalContent);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void injectThis(GalleryComponent component) {
        component.inject(this);
    }

    @Override
    public ChooserContentView getContentView() {
        return contentFactory.getChooserContentView();
    }

    @Override
    public void onResume() {
        super.onResume();
        galleryContentView.loadContent(type, includeLocalContent, shouldPreloadContent);
        ContextBarUpdater contextBarUpdater = getContextBarUpdater();
        // The updater may be absent, and in that case content still loads but no action mode is
        // started.
        if (contextBarUpdater != null) {
            contextBarUpdater.startActionMode();
        }
    }
}
