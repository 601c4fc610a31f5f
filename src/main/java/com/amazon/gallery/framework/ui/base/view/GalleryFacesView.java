/*
 * Lists the user's face clusters and keeps a shared face cache in step with each load. The
 * constructor subscribes to three global bus events delivered on the main thread, and destroy
 * disposes all three. Results of face-changing actions clear the list and schedule a reload, item
 * changes redraw the list, and contextual bar visibility changes redraw it on a later main-loop
 * pass. The latest saved-state bundle is kept so that a successful action can clear saved data
 * from it.
 */
package com.amazon.gallery.framework.ui.base.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.foundation.utils.messaging.CabVisibilityNotification;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.ItemChangeEvent;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryFace;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadManager;
import com.amazon.gallery.framework.ui.adapter.GalleryFaceAdapter;
import com.amazon.gallery.framework.ui.base.presenter.SearchableContentCollectionPresenter;
import com.amazon.gallery.framework.ui.empty.FacesEmptyView;
import com.amazon.gallery.framework.ui.empty.SearchableContentEmptyViewState;
import com.amazon.gallery.framework.ui.empty.SearchableContentEmptyViewImpl;
import com.amazon.gallery.framework.ui.selection.SelectionTracker;
import com.amazon.gallery.framework.ui.utils.GalleryFacesCache;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.ui.cab.GalleryFaceContextBar;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class GalleryFacesView extends SearchableContentCollectionView<GalleryFace> {
    /**
     * Main-thread handler used to defer the redraw after a contextual bar visibility change.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final PausableDisposableObserver<ActionStatusEvent> actionStatusEventObserver;
    public final PausableDisposableObserver<ItemChangeEvent> itemChangeEventObserver;
    public final PausableDisposableObserver<CabVisibilityNotification> cabVisibilityObserver;
    public final GalleryFacesCache galleryFacesCache;
    /**
     * Null until saveInstanceState runs; after that it holds the last bundle handed to it.
     */
    public Bundle savedInstanceState;

    public GalleryFacesView(NetworkConnectivity networkConnectivity,
                            SearchableContentCollectionPresenter<GalleryFace> presenter,
                            GalleryFaceAdapter adapter,
                            GalleryFaceContextBar contextBar,
                            GalleryFacesCache galleryFacesCache,
                            AccountStateManager accountStateManager,
                            GalleryActivity galleryActivity,
                            GalleryUploadManager galleryUploadManager,
                            SelectionTracker<GalleryFace> selectionTracker,
                            GlobalBusHelper globalBusHelper) {
        super(presenter, adapter, contextBar, networkConnectivity, accountStateManager, galleryActivity, galleryUploadManager, selectionTracker);
        this.galleryFacesCache = galleryFacesCache;
        // Subscriptions start as soon as the view is constructed, so events can arrive before any
        // data has loaded; destroy disposes them.
        actionStatusEventObserver = globalBusHelper.subscribe(ActionStatusEvent.class, this::onActionCompleteEvent, AndroidSchedulers.mainThread());
        itemChangeEventObserver = globalBusHelper.subscribe(ItemChangeEvent.class, this::onItemChangeEvent, AndroidSchedulers.mainThread());
        cabVisibilityObserver = globalBusHelper.subscribe(CabVisibilityNotification.class, this::onCabVisibilityEvent, AndroidSchedulers.mainThread());
    }

    @Override
    public void destroy() {
        super.destroy();
        actionStatusEventObserver.dispose();
        itemChangeEventObserver.dispose();
        cabVisibilityObserver.dispose();
    }

    @Override
    public void onDataLoaded(List<GalleryFace> data) {
        super.onDataLoaded(data);
        // The cache is cleared before it is refilled, so faces absent from the new load do not
        // linger from the previous one.
        clearGalleryFacesCache();
        galleryFacesCache.putAllFaces(data);
    }

    public final void onItemChangeEvent(ItemChangeEvent itemChangeEvent) {
        adapter.notifyDataSetChanged();
    }

    public final void onCabVisibilityEvent(CabVisibilityNotification cabVisibilityNotification) {
        // Posting runs the redraw on a later pass of the main loop instead of inside the event
        // callback.
        handler.post(() -> adapter.notifyDataSetChanged());
    }

    @Override
    public void saveInstanceState(@NonNull Bundle outState) {
        super.saveInstanceState(outState);
        // Keeps a reference to the bundle so that onActionCompleteEvent can later clear saved data
        // from it.
        savedInstanceState = outState;
    }

    public void onActionCompleteEvent(ActionStatusEvent statusEvent) {
        ActionStatusEvent.ActionSource source = statusEvent.actionSource;
        // Only these six face and media actions affect the face list; events from any other source
        // are ignored.
        if (source == ActionStatusEvent.ActionSource.MERGE_FACES ||
                source == ActionStatusEvent.ActionSource.RENAME_FACE ||
                source == ActionStatusEvent.ActionSource.DELETE_MEDIA_ITEM ||
                source == ActionStatusEvent.ActionSource.REMOVE_FACE ||
                source == ActionStatusEvent.ActionSource.MOVE_FACE ||
                source == ActionStatusEvent.ActionSource.CREATE_PERSON) {
            if (statusEvent.success) {
                // On success the current list is dropped and a reload is scheduled 3000 ms later.
                // The saved state is also cleared, so a later restore does not bring back data
                // from before the action.
                adapter.setData(null);
                reloadContentWithDelay(3000L, false);
                clearSavedDataState(savedInstanceState);
            } else {
                // A failed action leaves the data unchanged, so the existing items are just
                // redrawn.
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public SearchableContentEmptyViewImpl getEmptyViewFromRoot(ViewGroup viewRoot) {
        return new FacesEmptyView(viewRoot.getContext(), this, uploadManager);
    }

    @Override
    public void onActionClicked(SearchableContentEmptyViewState action) {
        switch (action) {
            // Taps on the CLUSTERING empty state are swallowed here; every other state goes to the
            // base handler.
            case CLUSTERING:
                /* Suppress CLUSTERING */
                break;
            default:
                super.onActionClicked(action);
        }
    }

    /**
     * Clears the cached faces so that freshly loaded faces replace the old ones.
     */
    public void clearGalleryFacesCache(){
        galleryFacesCache.clear();
    }

}
