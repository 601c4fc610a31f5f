/*
 * Displays the media of one album in a grid. The grid carries a header row with the date span and
 * photo count, or an empty-state row when the album has no items. loadContent records the tag,
 * works out whether the album is dynamic, and asks both the header view and the presenter to load.
 * Presenter callbacks toggle a spinner on the main thread and swap adapter headers, keyed 9 for
 * the album header and Integer.MAX_VALUE for the empty state. For dynamic albums, scrolling asks a
 * helper to load more, and a toggle event from the bus reloads the content. init(View) must run
 * before any load callback, since those callbacks post to the handler it creates.
 */
package com.amazon.gallery.framework.ui.base.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.foundation.utils.messaging.ToggleContentObserverEvent;
import com.amazon.gallery.framework.data.model.MediaGalleryData;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.ui.adapter.HeaderMediaItemAdapter;
import com.amazon.gallery.framework.ui.base.presenter.GalleryContentPresenter;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;
import com.amazon.gallery.thor.albums.AlbumsHelper;
import com.amazon.gallery.thor.albums.DynamicAlbumContentUpdateHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class AlbumContentView extends BaseGalleryContentView {
    public Handler loadingHandler;
    public ProgressBar loadingProgressBar;
    public AlbumHeaderContentView albumHeaderContentView;
    public AlbumEmptyStateView albumEmptyStateView;
    public Tag tag;
    public boolean isDynamicAlbum;
    /**
     * Created with the view; it receives every scroll callback together with the current dynamic
     * flag and tag.
     */
    public DynamicAlbumContentUpdateHelper dynamicAlbumContentUpdateHelper = new DynamicAlbumContentUpdateHelper();
    public PausableDisposableObserver<ToggleContentObserverEvent> toggleContentObserver;

    public AlbumContentView(
            Context context,
            GalleryContentPresenter presenter,
            HeaderMediaItemAdapter adapter,
            AlbumHeaderContentView albumHeaderContentView,
            AlbumEmptyStateView albumEmptyStateView) {
        super(context, presenter, adapter);
        this.albumHeaderContentView = albumHeaderContentView;
        this.albumEmptyStateView = albumEmptyStateView;
    }

    public void init(View view) {
        loadingProgressBar = view.findViewById(R.id.loading_spinner);
        // Bound to the main looper, so visibility changes posted from load callbacks run on the UI
        // thread whichever thread the presenter calls from.
        loadingHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void initChildViews() {
        albumHeaderContentView.init();
    }

    @Override
    public void destroyChildViews() {
        albumHeaderContentView.destroy();
    }

    @Override
    public void loadChildViews(MediaItemGalleryPresenter.ContentType contentType) {
    }

    @Override
    public void setupRecyclerView(ViewGroup viewGroup) {
        super.setupRecyclerView(viewGroup);
        // The cast assumes the base setup installed a GridLayoutManager; it is captured once and
        // reused by the listener.
        final GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Runs on every scroll with the current fields; before loadContent, tag is null
                // and isDynamicAlbum is false.
                dynamicAlbumContentUpdateHelper.loadMoreItems(isDynamicAlbum, layoutManager, tag);
            }
        });
    }

    public void loadContent(Tag tag) {
        this.tag = tag;
        // Computed before the presenter call because loadAlbumContent takes the flag, and the
        // scroll and toggle handlers read it later.
        isDynamicAlbum = AlbumsHelper.isDynamicAlbum(this.context, tag);
        albumHeaderContentView.loadContent(tag);
        this.presenter.loadAlbumContent(tag, isDynamicAlbum);
    }

    @Override
    public void attach(ViewGroup viewGroup, OnViewChangeListener listener) {
        super.attach(viewGroup, listener);
        // Events are delivered on the main thread; detach disposes this subscription.
        toggleContentObserver = PausableDisposableObserver.newIfDisposed(toggleContentObserver,
                () -> globalBusHelper.subscribe(ToggleContentObserverEvent.class, this::onToggleContentObserverEvent,
                        AndroidSchedulers.mainThread()));
    }

    @Override
    public void detach() {
        super.detach();
        // The null check covers a detach that runs before attach has created the observer.
        if (toggleContentObserver != null) {
            toggleContentObserver.dispose();
        }
    }

    @Override
    public void onLoadStarted() {
        super.onLoadStarted();
        loadingHandler.post(() -> this.loadingProgressBar.setVisibility(View.VISIBLE));
    }

    @Override
    public void onDataLoaded(MediaGalleryData data) {
        // After hiding the spinner, the album header at key 9 is added and the empty-state row at
        // MAX_VALUE is removed, so an earlier empty result does not linger above the loaded items.
        loadingHandler.post(() -> this.loadingProgressBar.setVisibility(View.GONE));

        ((HeaderMediaItemAdapter) adapter).addHeader(albumHeaderContentView, 9);

        ((HeaderMediaItemAdapter) adapter).removeHeader(Integer.MAX_VALUE);

        // The cursor is swapped and a full refresh is signalled, since the whole item set may have
        // changed.
        adapter.changeCursor(data.getCursor());
        adapter.notifyDataSetChanged();

        // Saved scroll state is restored only once the data is in place, then cleared so later
        // loads do not jump back to it.
        if (savedLayoutManagerState != null) {
            layoutManager.onRestoreInstanceState(savedLayoutManagerState);
            savedLayoutManagerState = null;
        }

        notifyViewChange();
    }

    @Override
    public void onDataEmpty(MediaGalleryData data) {
        // Mirrors onDataLoaded: the spinner is hidden, the base handles the empty data, the album
        // header is dropped and the empty-state row is added.
        loadingHandler.post(() -> this.loadingProgressBar.setVisibility(View.GONE));

        super.onDataEmpty(data);
        ((HeaderMediaItemAdapter) adapter).removeHeader(9);

        ((HeaderMediaItemAdapter) adapter).addHeader(albumEmptyStateView, Integer.MAX_VALUE);
    }

    public final void onToggleContentObserverEvent(ToggleContentObserverEvent event) {
        // Non-dynamic albums ignore the event; only dynamic ones reload through the presenter.
        if (isDynamicAlbum) {
            presenter.reloadDynamicAlbumContent(tag);
        }
    }
}
