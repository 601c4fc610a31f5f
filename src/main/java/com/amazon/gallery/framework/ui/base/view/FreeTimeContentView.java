/*
 * Shows a gallery limited to the YOURS content type, with a spinner while it loads. attach must
 * run before any load callback, because it creates the handler and finds the progress bar that
 * those callbacks use. Spinner visibility changes are posted to the main looper, while the
 * recycler view is shown or hidden directly inside each callback.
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

public class FreeTimeContentView extends BaseGalleryContentView {
    /**
     * Bound to the main looper and created in attach; null before that.
     */
    public Handler loadingHandler;
    public ProgressBar loadingProgressBar;

    public FreeTimeContentView(Context context, GalleryContentPresenter presenter, DividerMediaItemAdapter adapter) {
        super(context, presenter, adapter);
    }

    @Override
    public void attach(ViewGroup parent, OnViewChangeListener onViewChangeListener) {
        super.attach(parent, onViewChangeListener);
        // Looks the spinner up in the parent passed to attach, not in this view's own layout.
        loadingProgressBar = (ProgressBar) parent.findViewById(R.id.loading_spinner);
        loadingHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * This view has no child views, so the load, init and destroy hooks do nothing.
     */
    @Override
    public void loadChildViews(MediaItemGalleryPresenter.ContentType contentType) {

    }

    @Override
    public void initChildViews() {

    }

    @Override
    public void destroyChildViews() {

    }

    public void loadContent() {
        // Always requests the YOURS content type, with the same two flag values on every call.
        presenter.loadContent(MediaItemGalleryPresenter.ContentType.YOURS, true, false);
    }

    @Override
    public void onLoadStarted() {
        super.onLoadStarted();
        // The base handling runs first. The spinner is then shown from a posted task that executes
        // on the main thread.
        loadingHandler.post(() -> loadingProgressBar.setVisibility(View.VISIBLE));
    }

    @Override
    public void onDataLoaded(MediaGalleryData mediaGalleryData) {
        // The recycler view is made visible before the base class processes the data.
        loadingHandler.post(() -> loadingProgressBar.setVisibility(View.GONE));
        recyclerView.setVisibility(View.VISIBLE);
        super.onDataLoaded(mediaGalleryData);
    }

    @Override
    public void onDataEmpty(MediaGalleryData mediaGalleryData) {
        loadingHandler.post(() -> loadingProgressBar.setVisibility(View.GONE));
        // On an empty result both the recycler view and the spinner are hidden.
        recyclerView.setVisibility(View.GONE);
        super.onDataEmpty(mediaGalleryData);
    }
}
