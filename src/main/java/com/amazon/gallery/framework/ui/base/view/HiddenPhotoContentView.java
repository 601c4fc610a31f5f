/*
 * Displays the user's hidden photos, switching between a loading spinner, the photo list and an
 * empty-state panel as loading progresses. attach must run before loading starts, because it finds
 * the spinner, creates the main-thread handler and binds the empty view that the load callbacks
 * use. The child-view hooks do nothing.
 */
package com.amazon.gallery.framework.ui.base.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.data.model.MediaGalleryData;
import com.amazon.gallery.framework.ui.adapter.DividerMediaItemAdapter;
import com.amazon.gallery.framework.ui.base.presenter.GalleryContentPresenter;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;
import com.amazon.gallery.framework.ui.empty.ContentEmptyView;

/**
 * Content view for hidden photos.
 */
public class HiddenPhotoContentView extends BaseGalleryContentView {


    public final ContentEmptyView emptyView;
    public ProgressBar loadingProgressBar;
    /**
     * Created in attach and null before that.
     */
    public Handler loadingHandler;

    public HiddenPhotoContentView(Context context, GalleryContentPresenter presenter, DividerMediaItemAdapter adapter, ContentEmptyView emptyView) {
        super(context, presenter, adapter);
        this.emptyView = emptyView;
    }

    @Override
    public void initChildViews() {
    }

    @Override
    public void attach(ViewGroup root, OnViewChangeListener onViewChangeListener) {
        super.attach(root, onViewChangeListener);
        loadingProgressBar = root.findViewById(R.id.loading_spinner);
        loadingHandler = new Handler(Looper.getMainLooper());
        emptyView.init(root.findViewById(R.id.empty_tag_content_root));
    }

    public void loadContent() {
        // Starts the hidden-photos load; the results come back through onLoadStarted, onDataLoaded
        // or onDataEmpty.
        presenter.loadHiddenPhotosContent();
    }

    @Override
    public void loadChildViews(MediaItemGalleryPresenter.ContentType contentType) {
    }

    @Override
    public void destroyChildViews() {
    }

    @Override
    public void onLoadStarted() {
        super.onLoadStarted();
        // Spinner visibility is changed through a main-looper post, so the change runs on the main
        // thread whichever thread makes the callback.
        loadingHandler.post(() -> loadingProgressBar.setVisibility(View.VISIBLE));
    }

    @Override
    public void onDataLoaded(MediaGalleryData data) {
        loadingHandler.post(() -> loadingProgressBar.setVisibility(View.GONE));
        // The list and the empty panel are shown one at a time: data shows the list and hides the
        // panel, and onDataEmpty does the reverse.
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.hide();
        super.onDataLoaded(data);
    }

    @Override
    public void onDataEmpty(MediaGalleryData data) {
        loadingHandler.post(() -> loadingProgressBar.setVisibility(View.GONE));
        recyclerView.setVisibility(View.GONE);
        emptyView.show();
        super.onDataEmpty(data);
    }
}
