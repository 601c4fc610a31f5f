/*
 * Connects a paged local-contacts list to its view model and the shared selection tracker. attach
 * binds the adapter and divider to the RecyclerView, stores the views, and subscribes to header
 * visibility, selection changes and loading state, returning a disposable the caller owns. load
 * may run only after attach and subscribes to the contacts results. All view updates are delivered
 * on the injected UI scheduler. While loading, the spinner shows and the list and the adapter's
 * rows are disabled; a finished load re-enables them.
 */
package com.amazon.gallery.thor.app.groups.invite;

import android.database.MatrixCursor;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.thor.app.groups.model.LoadingState;
import com.google.common.base.Preconditions;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Set;

public class InviteLocalContactsView {
    public static final String TAG = InviteLocalContactsView.class.getName();

    public final PagedLocalContactsAdapter adapter;
    public final InviteLocalContactsViewModel viewModel;
    public final Scheduler uiScheduler;
    public final ContactListDividerItemDecoration recyclerViewDecoration;
    public final InviteContactsSelectionTracker selectionTracker;

    /**
     * A second attach is rejected, which keeps the adapter and decoration from being added twice;
     * load requires it to be true.
     */
    public boolean isAttached = false;

    public RecyclerView listView;
    public ViewGroup localContactActionView;
    public ContentLoadingProgressBar loadingSpinner;

    public InviteLocalContactsView(PagedLocalContactsAdapter adapter,
                            InviteLocalContactsViewModel viewModel,
                            Scheduler uiScheduler,
                            ContactListDividerItemDecoration recyclerViewDecoration,
                            InviteContactsSelectionTracker selectionTracker) {
        this.adapter = adapter;
        this.viewModel = viewModel;
        this.uiScheduler = uiScheduler;
        this.recyclerViewDecoration = recyclerViewDecoration;
        this.selectionTracker = selectionTracker;
    }

    /**
     * The access-information view is only toggled by the header-visibility stream and is not kept
     * as a field.
     */
    public Disposable attach(RecyclerView listView,
                      ViewGroup localContactActionView,
                      View localContactginAccessInformationView,
                      ContentLoadingProgressBar loadingSpinner) {
        Preconditions.checkState(!isAttached, "Already attached");

        listView.setAdapter(adapter);
        listView.addItemDecoration(recyclerViewDecoration);

        isAttached = true;

        this.listView = listView;
        this.localContactActionView = localContactActionView;
        this.loadingSpinner = loadingSpinner;

        CompositeDisposable disposables = new CompositeDisposable();

        disposables.add(viewModel.isHeaderVisible()
                .observeOn(uiScheduler)
                .subscribe(visible ->
                        localContactginAccessInformationView.setVisibility(visible ? View.VISIBLE : View.GONE)));


        disposables.add(selectionTracker.getSelectedContacts()
                .observeOn(uiScheduler)
                .subscribe(selectedItem -> adapter.notifyItemRangeChanged(0, adapter.getItemCount(), true)));

        disposables.add(viewModel.getIoState()
                .map(state -> state instanceof LoadingState.Loading)
                .observeOn(uiScheduler)
                .subscribe(isLoading -> {
                    if (isLoading) {
                        this.loadingSpinner.show();
                    } else {
                        this.loadingSpinner.hide();
                    }
                    // disable touch event from InviteLocalContactsView when data is loading.
                    listView.setEnabled(!isLoading);
                    // disable the adapter's views when data is loading.
                    adapter.setViewEnabled(!isLoading);
                }));
        return disposables;
    }

    /**
     * Each result replaces the adapter's cursor; the caller owns and disposes the returned
     * subscription.
     */
    public Disposable load() {
        Preconditions.checkState(isAttached, "Not attached");

        return viewModel.getContacts()
                .observeOn(uiScheduler)
                .subscribe(result -> {
                    if (result.getError() != null) {
                        GLogger.ex(TAG, "Error getting local contacts", result.getError());
                        // On error, show an empty list and the contact action view.
                        adapter.changeCursor(new MatrixCursor(LocalContactsProvider.PROJECTION, 0));
                        adapter.notifyDataSetChanged();
                        localContactActionView.setVisibility(View.VISIBLE);
                    } else {
                        adapter.changeCursor(result.getResponse());
                        adapter.notifyDataSetChanged();
                        localContactActionView.setVisibility(View.GONE);
                    }
                    // Re-enabled here as well as by the loading-state stream, so the list is
                    // usable after any result, including an error.
                    loadingSpinner.hide();
                    listView.setEnabled(true);
                    adapter.setViewEnabled(true);
                });
    }

    public void onContactPermissionChanged() {
        viewModel.onContactPermissionChanged();
    }

    @Deprecated
    public Set<GalleryContact> getSelectedContacts() {
        return viewModel.getSelectedContacts();
    }

    public void onBottomReached() {
        adapter.onEndReached();
    }
}
