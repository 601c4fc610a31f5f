/*
 * Gallery content view for videos: its three child-view hooks are left empty, and video load
 * requests go straight to the presenter.
 */
package com.amazon.gallery.framework.ui.base.view;

import android.content.Context;

import com.amazon.gallery.framework.ui.adapter.DividerMediaItemAdapter;
import com.amazon.gallery.framework.ui.base.presenter.GalleryContentPresenter;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;

public class VideoContentView extends BaseGalleryContentView {

    public VideoContentView(Context context, GalleryContentPresenter presenter, DividerMediaItemAdapter adapter) {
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

    /**
     * Forwards all three arguments unchanged, so whether data is reloaded or treated as a sync is
     * decided by the presenter.
     */
    public void loadVideoContent(MediaItemGalleryPresenter.ContentType contentType, boolean shouldReloadData, boolean isSyncOperation) {
        presenter.loadVideoContent(contentType, shouldReloadData, isSyncOperation);
    }
}
