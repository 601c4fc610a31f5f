/*
 * Slideshow content view that takes BaseGalleryContentView's constructor wiring unchanged and
 * turns every child-view hook into a no-op, so initializing, destroying or loading child views has
 * no effect here.
 */
package com.amazon.gallery.framework.ui.base.view;

import android.content.Context;

import com.amazon.gallery.framework.ui.adapter.DividerMediaItemAdapter;
import com.amazon.gallery.framework.ui.base.presenter.GalleryContentPresenter;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;

/**
 * Slideshow gallery content view
 */
public class SlideshowContentView extends BaseGalleryContentView {

    public SlideshowContentView(Context context, GalleryContentPresenter presenter, DividerMediaItemAdapter adapter) {
        super(context, presenter, adapter);
    }

    @Override
    public void initChildViews() {
        // NO-OP
    }

    @Override
    public void destroyChildViews() {
        // NO-OP
    }

    @Override
    public void loadChildViews(MediaItemGalleryPresenter.ContentType contentType) {
        // NO-OP
    }
}
