package com.amazon.gallery.thor.app.groups.list.alexa;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;

import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.thor.app.groups.list.GroupsView;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.google.common.base.Preconditions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * View (and controller) for the group share section of the groups index page.
 */
public class AlexaShareListView implements GroupsView.RefreshObserver {

    public static final String TAG = AlexaShareListView.class.getName();

    public final AlexaShareListViewModel viewModel;
    public final AlexaSharePagedAdapter alexaShareAdapter;

    public Disposable disposable;
    public boolean isAttached;

    public View rootView;
    public AlexaShareLoadObserver loadObserver;

    public AlexaShareListView(AlexaShareListViewModel viewModel, AlexaSharePagedAdapter alexaShareAdapter){
        this.viewModel = viewModel;
        this.alexaShareAdapter = alexaShareAdapter;
    }

    /**
     * Attach the view to its' data sources
     */
    public void init() {
        // Events are observed on the main thread because setAlexaData touches views and the
        // adapter. An error is treated as empty data, so the section hides; the subscription then
        // ends and later loads are not received until init is called again.
        disposable = viewModel.getGroupsObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setAlexaData, throwable -> {
                    setAlexaData(null);
                    Log.e(TAG, "Error getting Alexa groups", throwable);
                });
    }

    /**
     * Null or an empty list hides the section and reports empty to the observer. Before attach,
     * rootView and loadObserver are null, so only the adapter receives the data.
     */
    public final void setAlexaData(PagedList<GalleryGroup> data) {
        alexaShareAdapter.submitList(data);

        // Show/hide this section's root container if we have data
        final boolean shouldHide = data == null || data.isEmpty();
        if(rootView != null) {
            rootView.setVisibility(shouldHide ? View.GONE : View.VISIBLE);
        }
        if(loadObserver != null) {
            loadObserver.onAlexaShareDataLoaded(shouldHide);
        }
    }

    /**
     * Attach this view to its xml, binding and setting up the ui components.
     * Expected to be called before {@link AlexaShareListView#loadContent}.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void attach(final View parentXmlView, AlexaShareLoadObserver loadObserver) {
        // Repeated attach calls are ignored until detach resets the flag.
        if(isAttached) {
            return;
        }

        rootView = parentXmlView.findViewById(R.id.alexa_share_section_root);
        this.loadObserver = loadObserver;

        final RecyclerView alexaShareRecyclerView = parentXmlView.findViewById(R.id.alexa_share_recycler_view);
        // The layout must contain the recycler view; a missing id fails here instead of on first
        // use.
        Preconditions.checkNotNull(alexaShareRecyclerView);
        alexaShareRecyclerView.setLayoutManager(new LinearLayoutManager(parentXmlView.getContext(), RecyclerView.HORIZONTAL, false));
        alexaShareRecyclerView.setAdapter(alexaShareAdapter);

        // We may already be registered to receive the data, but our adapter gets the data outside our
        // initial lifecycle so we need to show the root of this view depending on if we have data.
        final boolean shouldHideEmptyContent = alexaShareAdapter.getItemCount() == 0;
        rootView.setVisibility(shouldHideEmptyContent ? View.GONE : View.VISIBLE);
        loadObserver.onAlexaShareDataLoaded(shouldHideEmptyContent);

        // Touches on the section root are forwarded to the list so the whole section scrolls.
        rootView.setOnTouchListener((v, event) -> alexaShareRecyclerView.onTouchEvent(event));

        isAttached = true;
    }

    /**
     * Load the content data for this view.
     * Expected to be called after {@link AlexaShareListView#attach}
     */
    public void loadContent() {
        // Triggers a fresh data source; results arrive through the subscription made in init, so
        // init must run first for them to be shown.
        viewModel.loadContent();
    }

    /**
     * Used in context (to use this view) as a {@link GroupsView.RefreshObserver}
     */
    @Override
    public void onRefresh() {
        loadContent();
    }

    /**
     * Clean up the views state and ensure the data and this view are detached from one another.
     *
     * Expected to be called when the parent view is going away.
     */
    public void detach() {
        // Only an attached view is torn down; calling detach twice does nothing.
        if(!isAttached) {
            return;
        }

        // Check before clearing
        if(disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }

        // Destroy the current data
        alexaShareAdapter.submitList(null);

        isAttached = false;
    }
}
