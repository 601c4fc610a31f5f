/*
 * Shows device-only content and keeps a SyncAwareLoadingView in step with every load callback.
 * attach gives the loading view the recycler view, the layout's loading widgets, a listener that
 * shows or hides the empty-state message, loadContent as its reload callback and the cancel
 * listener. Load start goes to the base view first. Loaded, empty and error go to the loading view
 * first and then to the base view.
 */
package com.amazon.gallery.framework.ui.base.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.data.model.MediaGalleryData;
import com.amazon.gallery.framework.ui.adapter.DividerMediaItemAdapter;
import com.amazon.gallery.framework.ui.base.presenter.GalleryContentPresenter;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;
import com.amazon.gallery.thor.view.SyncAwareLoadingView;

public class UploadPhotosContentView extends BaseGalleryContentView {
    public SyncAwareLoadingView syncAwareLoadingView;
    public View.OnClickListener onCancelClickListener;

    /**
     * Must be called before attach, because attach passes the field's value at that moment; a
     * listener set afterwards never reaches the loading view.
     */
    public void setOnCancelClickListener(View.OnClickListener listener) {
        this.onCancelClickListener = listener;
    }

    public UploadPhotosContentView(Context context, GalleryContentPresenter presenter, DividerMediaItemAdapter adapter, SyncAwareLoadingView syncAwareLoadingView) {
        super(context, presenter, adapter);
        this.syncAwareLoadingView = syncAwareLoadingView;
    }

    @Override
    public void initChildViews() {
    }

    @Override
    public void loadChildViews(MediaItemGalleryPresenter.ContentType contentType) {
    }

    @Override
    public void destroyChildViews() {
        // Releases the loading view; this class creates no child views of its own, so this is its
        // only teardown step.
        syncAwareLoadingView.cleanup();
    }

    @Override
    public void attach(ViewGroup viewGroup, OnViewChangeListener onViewChangeListener) {
        super.attach(viewGroup, onViewChangeListener);

        // Looked up once and captured by the listener below, which switches it between VISIBLE and
        // GONE when the loading view asks.
        View emptyState = viewGroup.findViewById(R.id.empty_state_message);

        syncAwareLoadingView.attach(
                context,
                getRecyclerView(),
                viewGroup.findViewById(R.id.loading_progress_bar),
                viewGroup.findViewById(R.id.loading_container),
                (TextView) viewGroup.findViewById(R.id.loading_message),
                viewGroup.findViewById(R.id.skip_button),
                new SyncAwareLoadingView.EmptyViewListener() {
                    @Override
                    public void show() {
                        emptyState.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void hide() {
                        emptyState.setVisibility(View.GONE);
                    }
                },
                this::loadContent,
                onCancelClickListener
        );
    }

    public void loadContent() {
        presenter.loadDeviceOnlyContent();
    }

    @Override
    public void onLoadStarted() {
        super.onLoadStarted();
        syncAwareLoadingView.onLoadStarted();
    }

    @Override
    public void onDataLoaded(final MediaGalleryData mediaGalleryData) {
        // The loading view is updated before the base view handles the new data.
        syncAwareLoadingView.onDataLoaded();
        super.onDataLoaded(mediaGalleryData);
    }

    @Override
    public void onDataEmpty(final MediaGalleryData mediaGalleryData) {
        syncAwareLoadingView.onDataEmpty();
        super.onDataEmpty(mediaGalleryData);
    }

    @Override
    public void onLoadError(Throwable exception) {
        syncAwareLoadingView.onLoadError();
        super.onLoadError(exception);
    }
}
