/*
 * A picker content view that hands loading, empty and skip UI to a SyncAwareLoadingView. attach()
 * looks up the layout's loading and empty widgets and gives them to the loading view, together
 * with callbacks for the empty state, for refresh and for cancel. Each load lifecycle event is
 * then forwarded to both the loading view and the base class.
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

import javax.inject.Inject;

public class PickerContentView extends BaseGalleryContentView {

    /**
     * Read only inside attach, where it is handed to the loading view, so it must be set before
     * attach to take effect.
     */
    public View.OnClickListener onCancelClickListener;

    public void setOnCancelClickListener(View.OnClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }

    /**
     * May be null; the refresh callback checks it each time it fires, so it can be set before or
     * after attach.
     */
    public RefreshListener refreshListener;

    public SyncAwareLoadingView syncAwareLoadingView;

    @Inject
    public PickerContentView(Context context,
                                 GalleryContentPresenter presenter,
                                 DividerMediaItemAdapter adapter,
                                 SyncAwareLoadingView syncAwareLoadingView) {
        super(context, presenter, adapter);
        this.syncAwareLoadingView = syncAwareLoadingView;
    }

    @Override
    public void loadChildViews(MediaItemGalleryPresenter.ContentType contentType) {

    }

    @Override
    public void initChildViews() {
        //  Intentionally blank
    }

    @Override
    public  void destroyChildViews() {
        // Intentionally blank
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void attach(final ViewGroup galleryContainerGroup, OnViewChangeListener onViewChangeListener) {
        super.attach(galleryContainerGroup, onViewChangeListener);

        // Declared final so the anonymous listener below can capture it; the loading view toggles
        // it between VISIBLE and GONE.
        final View emptyView = galleryContainerGroup.findViewById(R.id.empty_state_message);

        syncAwareLoadingView.attach(context, getRecyclerView(),
                galleryContainerGroup.findViewById(R.id.loading_progress_bar),
                galleryContainerGroup.findViewById(R.id.loading_container),
                (TextView) galleryContainerGroup.findViewById(R.id.loading_message),
                galleryContainerGroup.findViewById(R.id.skip_button),
                new SyncAwareLoadingView.EmptyViewListener() {
                    @Override
                    public void show() {
                        emptyView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void hide() {
                        emptyView.setVisibility(View.GONE);
                    }
                },
                () -> {
                    // The field is read when the callback runs, not when attach runs, so a later
                    // setRefreshListener is still honoured; with null, nothing happens.
                    if (refreshListener != null) {
                        refreshListener.refreshContent();
                    }
                },
                onCancelClickListener);
    }

    @Override
    public void onLoadStarted() {
        // Base handling runs first and the loading view is told second, while the data, error and
        // empty handlers below notify the loading view first.
        super.onLoadStarted();
        syncAwareLoadingView.onLoadStarted();
    }

    @Override
    public void onDataLoaded(final MediaGalleryData data) {
        syncAwareLoadingView.onDataLoaded();
        super.onDataLoaded(data);
    }

    @Override
    public void onLoadError(Throwable e) {
        syncAwareLoadingView.onLoadError();
        super.onLoadError(e);
    }

    @Override
    public void onDataEmpty(final MediaGalleryData data) {
        syncAwareLoadingView.onDataEmpty();
        super.onDataEmpty(data);
    }

    /**
     * Callback for the loading view's refresh action, invoked through the lambda built in attach.
     */
    public interface RefreshListener {
        void refreshContent();
    }
}
