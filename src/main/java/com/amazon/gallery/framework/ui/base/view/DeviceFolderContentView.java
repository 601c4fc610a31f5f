/*
 * Media grid for a single device folder that adds a loading spinner to BaseGalleryContentView.
 * attach finds the spinner, creates a main-looper Handler and subscribes to
 * ToggleContentObserverEvent on the main thread. loadContent stores the tag and asks the presenter
 * for that album's content. Each presenter callback toggles the spinner through the Handler, and
 * an enabled toggle event reloads the stored tag.
 */
package com.amazon.gallery.framework.ui.base.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.foundation.utils.messaging.ToggleContentObserverEvent;
import com.amazon.gallery.framework.data.model.MediaGalleryData;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.ui.adapter.DividerMediaItemAdapter;
import com.amazon.gallery.framework.ui.base.presenter.GalleryContentPresenter;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class DeviceFolderContentView extends BaseGalleryContentView {

    public Tag tag;
    public ProgressBar loadingProgressBar;
    public Handler loadingHandler;
    public PausableDisposableObserver<ToggleContentObserverEvent> toggleContentObserver;

    public DeviceFolderContentView(Context context,
                                   GalleryContentPresenter presenter,
                                   DividerMediaItemAdapter adapter) {

        super(context, presenter, adapter);
    }

    /**
     * This must run before any load callback, because setViewLoading posts to loadingHandler,
     * which is created only here.
     */
    @Override
    public void attach(ViewGroup root,
                       OnViewChangeListener listener) {

        super.attach(root, listener);
        loadingProgressBar = root.findViewById(R.id.loading_spinner);
        loadingHandler = new Handler(Looper.getMainLooper());

        toggleContentObserver = PausableDisposableObserver.newIfDisposed(toggleContentObserver, () ->
                globalBusHelper.subscribe(ToggleContentObserverEvent.class,
                        this::onToggleContentObserverEvent,
                        AndroidSchedulers.mainThread()));
    }

    @Override
    public void detach() {
        super.detach();
        if (toggleContentObserver != null) {
            toggleContentObserver.dispose();
        }
    }

    /**
     * The adapter's selection sort order is updated before the load is requested. The tag is kept
     * so toggle events can reload it.
     */
    public void loadContent(Tag tag) {
        this.tag = tag;
        adapter.updateSelectionSortOrder(tag);
        presenter.loadAlbumContent(tag, false);
    }

    /**
     * The spinner is shown after the parent has handled the start, while the finishing callbacks
     * below hide it before they delegate.
     */
    @Override
    public void onLoadStarted() {
        super.onLoadStarted();
        setViewLoading(true);
    }

    @Override
    public void onDataLoaded(MediaGalleryData data) {
        setViewLoading(false);
        super.onDataLoaded(data);
    }

    @Override
    public void onDataEmpty(MediaGalleryData data) {
        setViewLoading(false);
        super.onDataEmpty(data);
    }

    @Override
    public void onLoadError(Throwable e) {
        setViewLoading(false);
        super.onLoadError(e);
    }

    /**
     * The visibility change is posted, so it runs on the main thread even when a callback arrives
     * on another thread, and it takes effect only when the main queue reaches it.
     */
    public final void setViewLoading(boolean isLoading) {
        loadingHandler.post(() -> {
            if (isLoading) {
                loadingProgressBar.setVisibility(View.VISIBLE);
            } else {
                loadingProgressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Disabled events are ignored. An enabled event reloads the last tag, which is null if
     * loadContent has never run.
     */
    public final void onToggleContentObserverEvent(ToggleContentObserverEvent event) {
        if (event.isEnabled()) {
            loadContent(tag);
        }
    }

    @Override
    public void initChildViews() {
    }

    @Override
    public void destroyChildViews() {
    }

    @Override
    public void loadChildViews(MediaItemGalleryPresenter.ContentType type) {
    }

}
