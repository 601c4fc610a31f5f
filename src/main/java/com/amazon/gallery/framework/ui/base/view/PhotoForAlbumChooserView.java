/*
 * A gallery content view built from a context, a content presenter and a divider media item
 * adapter. All three child-view hooks are empty, so setup, loading and teardown depend entirely on
 * BaseGalleryContentView.
 */
package com.amazon.gallery.framework.ui.base.view;

import android.content.Context;

import com.amazon.gallery.framework.ui.adapter.DividerMediaItemAdapter;
import com.amazon.gallery.framework.ui.base.presenter.GalleryContentPresenter;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;

import javax.inject.Inject;

public class PhotoForAlbumChooserView extends BaseGalleryContentView {

    @Inject
    public PhotoForAlbumChooserView(Context context, GalleryContentPresenter presenter,
            DividerMediaItemAdapter adapter) {
        super(context, presenter, adapter);
    }

    @Override
    public void initChildViews() {

    }

    @Override
    public void loadChildViews(MediaItemGalleryPresenter.ContentType contentType) {

    }

    @Override
    public void destroyChildViews() {

    }

}
