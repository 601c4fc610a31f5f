/*
 * Adds an empty-state view to the picker's content view: attach binds it to the layout, each load
 * result hides or shows it, and destroyChildViews releases it along with the inherited sync-aware
 * loading view. An empty result shows the empty state only when no sync is pending, so during a
 * sync the loading view stays in charge of the screen.
 */
package com.amazon.gallery.thor.app.groups.choose;

import android.content.Context;
import android.view.ViewGroup;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.data.model.MediaGalleryData;
import com.amazon.gallery.framework.ui.adapter.DividerMediaItemAdapter;
import com.amazon.gallery.framework.ui.base.presenter.GalleryContentPresenter;
import com.amazon.gallery.framework.ui.base.view.PickerContentView;
import com.amazon.gallery.thor.app.groups.empty.GalleryPhotosPickerEmptyView;
import com.amazon.gallery.thor.view.SyncAwareLoadingView;

/**
 * The user's photos to choose from for a group. While the library syncs the loading view waits;
 * when nothing is there to choose, the picker's empty state offers the way back home.
 */
public class PhotoForGroupChooserView extends PickerContentView {

    public final GalleryPhotosPickerEmptyView emptyView;

    public PhotoForGroupChooserView(Context context,
                                    GalleryContentPresenter presenter,
                                    DividerMediaItemAdapter adapter,
                                    GalleryPhotosPickerEmptyView emptyView,
                                    SyncAwareLoadingView syncAwareLoadingView) {
        super(context, presenter, adapter, syncAwareLoadingView);
        this.emptyView = emptyView;
    }

    @Override
    public void attach(ViewGroup root, OnViewChangeListener onViewChangeListener) {
        super.attach(root, onViewChangeListener);
        // The empty view is bound to the empty_tag_content_root child of root, which the data
        // callbacks below then hide and show.
        emptyView.init(root.findViewById(R.id.empty_tag_content_root));
    }

    @Override
    public void onDataLoaded(MediaGalleryData data) {
        // Hidden before the superclass handles the data, so a list that was empty drops its empty
        // state as soon as items arrive.
        emptyView.hide();
        super.onDataLoaded(data);
    }

    @Override
    public void onDataEmpty(MediaGalleryData data) {
        super.onDataEmpty(data);
        // The loading view decides: while it reports waiting for a sync, an empty result leaves
        // the empty state hidden.
        if (!syncAwareLoadingView.isWaitingForSync()) {
            emptyView.show();
        }
    }

    @Override
    public void destroyChildViews() {
        syncAwareLoadingView.cleanup();
        emptyView.destroy();
    }
}
