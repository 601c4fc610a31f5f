package com.amazon.gallery.framework.ui.base.view;

import android.content.Context;

import com.amazon.gallery.framework.ui.adapter.DividerMediaItemAdapter;
import com.amazon.gallery.framework.ui.base.presenter.GalleryContentPresenter;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;

/**
 * Gallery content view of the photo choosers (create album, add to album); it shows the library
 * grid alone, with no banners or child views.
 */
public class ChooserContentView extends BaseGalleryContentView {

    public ChooserContentView(Context context, GalleryContentPresenter presenter, DividerMediaItemAdapter adapter) {
        super(context, presenter, adapter);
    }

    /**
     * A chooser has no child views to set up, tear down or load.
     */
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
