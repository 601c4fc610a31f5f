package com.amazon.gallery.framework.ui.base.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.LifecycleOwner;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.foundation.utils.messaging.CabVisibilityNotification;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.ItemChangeEvent;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.foundation.utils.messaging.RefreshFilteredContent;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.kindle.provider.search.GallerySearchCategory;
import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.amazon.gallery.framework.kindle.provider.search.SearchProviderContract;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.kindle.recyclerview.ConfigurableGridLayoutManager;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.adapter.PagedAdapterDelegate;
import com.amazon.gallery.framework.ui.adapter.PagedGalleryMediaItemAdapter;
import com.amazon.gallery.framework.ui.base.presenter.SearchResultsViewModel;
import com.amazon.gallery.thor.app.activity.SearchActivity;

import java.util.Set;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * View class that handles display of search results in a grid view.
 *
 * <p>Internally, the view uses a view model instance to load/retrieve search results to
 * display. To load search results, call {@link #loadResultsForSearchConfiguration(SearchConfiguration)}.
 *
 * <p>The view class also supports state restoration through parcelable-callbacks of an activity.
 * Clients can use {@link #onSaveParcelableState()} to dehydrate the UI state to Bundles or
 * {@link #onRestoreParcelableState(Bundle)} to restore the UI state from the Bundle.</p>
 */
public class SearchResultsView implements PagedAdapterDelegate.PageBoundaryReachedListener, SearchFacetsSelectionListener {
    public static final String TAG = SearchResultsView.class.getName();

    private static final String KEY_CURRENT_SEARCH_CONFIG = "currentConfig";
    private static final String KEY_RESULTS_LOADED = "loaded";
    private static final String KEY_LAYOUT_MANAGER_STATE = "layoutState";

    public final PagedGalleryMediaItemAdapter mediaItemAdapter;
    public PagesScrollStateRestorationHelper pagesStateRestorationHelper;
    public final GlobalBusHelper globalBusHelper;
    public final Handler mainHandler;

    // parent container for this view
    public FrameLayout searchResultsParentView;

    // recycler view for images/videos
    public RecyclerView searchResultsContainer;

    // grid layout manager instance
    public GridLayoutManager searchResultsLayoutManager;

    // view for displaying zero/no results found
    public TextView noResultsTextView;

    // view for showing progress loader
    public ProgressBar loadingProgressBar;

    // base search configuration without user applied custom filters
    public SearchConfiguration baseSearchConfiguration;

    // search configuration with custom facets applied by user
    public SearchConfiguration currentSearchConfiguration;

    // search context for which this view is performing search
    public SearchContext searchContext;

    // type of this view
    public SearchProviderContract.SearchViewType searchViewType;

    // direction in which page load is currently in progress
    public PageLoadDirection currPageLoadDirection;

    // parcelable layout-manager state to be restored
    public Parcelable restoredLayoutManagerState;

    // flag for whether a results load is still pending
    public boolean isResultsLoadPending;

    // flag for whether the view has been attached to a target layout
    public boolean isAttached;

    // network connectivity instance for determining error conditions
    public NetworkConnectivity networkConnectivity;


    // provider for the current sort type
    public SortTypeProvider sortTypeProvider;

    // view model instance for this view
    public SearchResultsViewModel viewModel;

    // search view whose focus is cleared on load events
    public SearchView searchView;

    // listener for search results load events
    public SearchResultsLoadListener resultsLoadListener;

    // pause-able observers for tracking global bus events
    public PausableDisposableObserver<ActionStatusEvent> actionStatusEventObserver;
    public PausableDisposableObserver<ItemChangeEvent> itemChangeEventObserver;
    public PausableDisposableObserver<RefreshFilteredContent> refreshFilteredContentObserver;
    public PausableDisposableObserver<CabVisibilityNotification> cabVisibilityObserver;

    /**
     * Set by attach(), forceUIRefresh() and refresh events, and consumed by the next paged list
     * submission only.
     */
    public boolean forceUIRefresh;

    /**
     * Creates the view.
     *
     * @param mediaItemAdapter media item adapter reference.
     * @param globalBusHelper  global-bus helper instance.
     */
    public SearchResultsView(PagedGalleryMediaItemAdapter mediaItemAdapter,
                                    GlobalBusHelper globalBusHelper) {
        this.mediaItemAdapter = mediaItemAdapter;
        this.pagesStateRestorationHelper = new PagesScrollStateRestorationHelper();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.globalBusHelper = globalBusHelper;
    }

    public void setup(SearchResultsViewModel viewModel, LifecycleOwner lifecycleOwner, SearchContext searchContext,
                      SearchProviderContract.SearchViewType searchViewType, SearchView searchView, FrameLayout searchResultsParentView,
                      SearchResultsLoadListener resultsLoadListener, SortTypeProvider sortTypeProvider) {

        this.viewModel = viewModel;

        // setup viewModel observers.
        viewModel.getPagedSearchResults().observe(lifecycleOwner, pagedList -> {
            // user data list submission.
            mediaItemAdapter.submitList(pagedList, forceUIRefresh);
            // Reset right after the submission so that only one list is forced through. Later
            // lists go through the normal diffing path.
            forceUIRefresh = false;
        });

        viewModel.getViewState().observe(lifecycleOwner, viewState -> {
            if (viewState != null) {
                switch (viewState) {
                    case FULL_LOADING:
                        onLoadStarted();
                        break;
                    case LOADED:
                        // LOADED carries no data, so the results are read from the live data's
                        // current value at that moment.
                        onDataLoaded(viewModel.getPagedSearchResults().getValue());
                        break;
                    case EMPTY:
                        onDataEmpty();
                        break;
                    case ERROR:
                        // The ERROR state carries no cause. The state name is wrapped so that
                        // onLoadError still gets a Throwable to log and pass to the listener.
                        onLoadError(new Throwable(viewState.name()));
                        break;
                }
            }
        });

        this.searchView = searchView;
        this.searchResultsParentView = searchResultsParentView;

        this.loadingProgressBar = searchResultsParentView.findViewById(R.id.loading_spinner);
        this.noResultsTextView = searchResultsParentView.findViewById(R.id.no_results_text);

        this.searchViewType = searchViewType;
        this.searchContext = searchContext;
        this.resultsLoadListener = resultsLoadListener;
        this.sortTypeProvider = sortTypeProvider;
    }

    /**
     * Attaches the results recycler view to the parent view passed to {@link #setup}.
     * <p>Note that it is an error to call this method before calling
     * {@link #setup} method first.
     */

    public void attach() {
        // Set even when already attached, so a repeated attach() still forces the next submitted
        // list through.
        forceUIRefresh = true;
        if (isAttached) {
            return;
        }

        // create the results recycler view
        this.searchResultsContainer = new RecyclerView(searchResultsParentView.getContext());
        searchResultsContainer.setId(R.id.recycler_view);
        searchResultsContainer.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        searchResultsContainer.setClipToPadding(false);
        searchResultsContainer.setVerticalScrollBarEnabled(true);
        searchResultsContainer.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_INSET);
        // Kept hidden until onDataLoaded makes it visible. This way a spinner or message is never
        // drawn over a stale grid.
        searchResultsContainer.setVisibility(View.GONE);
        // disable item animations
        searchResultsContainer.setItemAnimator(null);
        searchResultsParentView.addView(searchResultsContainer);

        // add item decoration provided by the adapter
        searchResultsContainer.addItemDecoration(mediaItemAdapter.newItemDecoration());



        Context context = searchResultsParentView.getContext();

        ConfigurableGridLayoutManager.Builder builder = new ConfigurableGridLayoutManager.Builder();
        builder.setContext(context);
        // The span count is the screen width in pixels. Span sizes from the adapter are therefore
        // widths in pixels, e.g. 1080 spans on a 1080 px wide screen.
        builder.setSpanCount(context.getResources().getDisplayMetrics().widthPixels);
        builder.setSpanSizeCallback(this.mediaItemAdapter);
        // use the recycler view height as the extra layout space
        builder.setExtraSpaceLookup((layoutManager, state) -> searchResultsContainer.getHeight());
        this.searchResultsLayoutManager = builder.build();

        // set adapter and callbacks
        searchResultsContainer.setLayoutManager(searchResultsLayoutManager);
        // The boundary listener is registered before the adapter is set, so the first bind can
        // already report page boundaries.
        mediaItemAdapter.setPageBoundaryReachedListener(this);
        searchResultsContainer.setAdapter(mediaItemAdapter);

        // set global bus observers
        this.actionStatusEventObserver = PausableDisposableObserver.newIfDisposed(
                this.actionStatusEventObserver,
                () -> this.globalBusHelper.subscribe(ActionStatusEvent.class, this::onActionStatusEvent, AndroidSchedulers.mainThread()));
        // Item change events have no scheduler given here, which is why notifyDataSetChanged
        // checks the calling thread.
        this.itemChangeEventObserver = PausableDisposableObserver.newIfDisposed(
                this.itemChangeEventObserver,
                () -> this.globalBusHelper.subscribe(ItemChangeEvent.class, this::onItemChangeEvent));
        this.refreshFilteredContentObserver = PausableDisposableObserver.newIfDisposed(
                this.refreshFilteredContentObserver,
                () -> this.globalBusHelper.subscribe(RefreshFilteredContent.class, this::onRefreshFilteredContent));
        this.cabVisibilityObserver = PausableDisposableObserver.newIfDisposed(
                this.cabVisibilityObserver,
                () -> this.globalBusHelper.subscribe(CabVisibilityNotification.class, this::onCabVisibilityEvent));

        this.actionStatusEventObserver.resume();
        this.itemChangeEventObserver.resume();
        this.refreshFilteredContentObserver.resume();
        this.cabVisibilityObserver.resume();
        isAttached = true;
    }

    /**
     * Detaches the view elements from parent and pauses any observers.
     * <p>Note that it is an error to call this method before calling
     * {@link #setup} method.
     */

    public void detach() {
        if (!isAttached) {
            return;
        }
        // detach() only pauses the observers so they can be resumed. destroy() is what disposes
        // them.
        this.actionStatusEventObserver.pause();
        this.itemChangeEventObserver.pause();
        this.refreshFilteredContentObserver.pause();
        this.cabVisibilityObserver.pause();
        if (searchResultsContainer != null) {
            searchResultsParentView.removeView(searchResultsContainer);
            searchResultsContainer = null;
        }
        isAttached = false;
    }

    /**
     * Disposes the view class and any internally cached objects.
     *
     * <p>Note that it is an error to call this method before calling
     * {@link #setup} method.
     */
    public void destroy() {
        // Detaches first so the container is removed. Each observer is then null-checked because
        // it only exists if attach() ran at least once.
        detach();
        if (this.actionStatusEventObserver != null) {
            this.actionStatusEventObserver.dispose();
        }
        if (this.itemChangeEventObserver != null) {
            this.itemChangeEventObserver.dispose();
        }
        if (this.refreshFilteredContentObserver != null) {
            this.refreshFilteredContentObserver.dispose();
        }
        if (this.cabVisibilityObserver != null) {
            this.cabVisibilityObserver.dispose();
        }
        this.baseSearchConfiguration = null;
        this.currentSearchConfiguration = null;
    }



    /**
     * Saves the view class state as a Bundle object so that it can be retrieved later on calling
     * {@link #onRestoreParcelableState(Bundle)}.
     *
     * @return the Bundle object with saved state.
     */
    public Bundle onSaveParcelableState() {
        Bundle bundle = new Bundle();
        // The scroll state is saved only while the results grid is showing. A spinner or error
        // screen has no meaningful position to restore.
        if (this.searchResultsLayoutManager != null
                && searchResultsContainer != null
                && searchResultsContainer.getVisibility() == View.VISIBLE) {
            bundle.putParcelable(KEY_LAYOUT_MANAGER_STATE,
                    this.searchResultsLayoutManager.onSaveInstanceState());
        }

        if (currentSearchConfiguration != null) {
            bundle.putParcelable(KEY_CURRENT_SEARCH_CONFIG, currentSearchConfiguration);
            // The loaded flag is written only together with a configuration, and the restore side
            // reads it only in that case. It is stored inverted: true means no load was pending.
            bundle.putBoolean(KEY_RESULTS_LOADED, !isResultsLoadPending);
        }

        return bundle;
    }

    /**
     * Restores the state of the view from the provided Bundle object.
     *
     * @param savedState the Bundle object with saved state to be restored.
     */
    public void onRestoreParcelableState(Bundle savedState) {
        Parcelable layoutManagerState = savedState.getParcelable(KEY_LAYOUT_MANAGER_STATE);
        if (layoutManagerState != null) {
            this.restoredLayoutManagerState = layoutManagerState;
        }

        // This key is not written by onSaveParcelableState. The base configuration is only
        // restored if the caller put it into the bundle under SearchActivity's key.
        SearchConfiguration defaultConfig = savedState.getParcelable(SearchActivity.KEY_BASE_SEARCH_CONFIG);
        if (defaultConfig != null) {
            this.baseSearchConfiguration = defaultConfig;
        }

        SearchConfiguration currentConfig = savedState.getParcelable(KEY_CURRENT_SEARCH_CONFIG);
        if (currentConfig != null) {
            this.currentSearchConfiguration = currentConfig;
            // A missing flag reads as false, which restores as a pending load.
            this.isResultsLoadPending = !savedState.getBoolean(KEY_RESULTS_LOADED);
        }
    }

    /**
     * Returns the current search configuration, which may differ from the base search configuration
     * if the user applied filters.
     *
     * @return the current search configuration.
     */
    public SearchConfiguration getCurrentSearchConfiguration() {
        return currentSearchConfiguration;
    }

    /**
     * Returns the current search context.
     *
     * @return the current search context.
     */
    public SearchContext getCurrentSearchContext() {
        return searchContext;
    }

    /**
     * Returns the current sort type from the sort type provider.
     *
     * @return the current search sort type.
     */
    public MediaItemSortType getCurrentSortType() {
        return sortTypeProvider.getCurrentSortType();
    }

    /**
     * Returns the type of view handled by this view instance.
     *
     * @return type of view.
     */
    public SearchProviderContract.SearchViewType getCurrentViewType() {
        return searchViewType;
    }

    /**
     * Returns whether there are any facet filters applied to the current search configuration.
     *
     * @return true if there are any filters applied, false otherwise.
     */
    public boolean hasActiveFilters() {
        // Requires a current configuration, set by loadResultsForSearchConfiguration or by
        // restoring state. Any facet change makes it unequal to the base configuration.
        return !this.currentSearchConfiguration.equals(this.baseSearchConfiguration);
    }

    /**
     * Loads search results in the view based on the given search configuration.
     *
     * @param defconfig the base search configuration instance to be loaded.
     */
    public void loadResultsForSearchConfiguration(SearchConfiguration defconfig) {
        // Results need a container to show in, so attach() must have run first.
        if (searchResultsContainer == null) {
            throw new IllegalStateException(
                    "No container to display results in. Did you forget to call attach() first?");
        }
        baseSearchConfiguration = defconfig;
        // The working configuration is a copy, so facet edits never alter the base.
        // hasActiveFilters and onAllFacetsRemoved rely on the base staying untouched.
        currentSearchConfiguration = SearchConfiguration.copyOf(defconfig);
        loadSearchResults();
    }

    /**
     * View state callbacks
     */

    public void onLoadStarted() {
        if (searchView != null) {
            searchView.clearFocus();
        }

        // if items are already shown and a page load is in progress, exit
        if (mediaItemAdapter.getItemCount() != 0 && currPageLoadDirection != null) {
            return;
        }

        // Drops the previous results before a new full load starts.
        viewModel.clearSearchResults();

        isResultsLoadPending = true;

        // first hide the other ui elements
        if (searchResultsContainer != null) {
            searchResultsContainer.setVisibility(View.GONE);
        }
        noResultsTextView.setVisibility(View.GONE);

        // display progress bar
        loadingProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the loaded results and restores the scroll state.
     *
     * @param pagedList the loaded results.
     */


    public void onDataLoaded(PagedList<MediaItem> pagedList) {
        // clear the focus on the search view
        if (searchView != null) {
            searchView.clearFocus();
        }

        if (resultsLoadListener != null) {
            // The count is the size of the paged list as delivered, not a server-side total.
            resultsLoadListener.onResultsLoaded(currentSearchConfiguration, searchContext, pagedList.size());
        }

        // hide loading view
        isResultsLoadPending = false;
        loadingProgressBar.setVisibility(View.GONE);

        // show search result layout
        if (searchResultsContainer != null) {
            searchResultsContainer.setVisibility(View.VISIBLE);
        }

        // Restored scroll state wins over the paging adjustment and is applied only once.
        // Otherwise the page direction is used and then cleared, which re-arms onPageStartReached
        // and onPageEndReached.
        if (restoredLayoutManagerState != null) {
            searchResultsLayoutManager.onRestoreInstanceState(restoredLayoutManagerState);
            restoredLayoutManagerState = null;
        } else if (currPageLoadDirection != null) {
            // restore scroll state based on page load direction
            pagesStateRestorationHelper.restoreScrollState(
                    currPageLoadDirection, searchResultsContainer, pagedList.size());
            currPageLoadDirection = null;
        }

    }

    /**
     * Shows an error message for a failed load.
     *
     * @param throwable the load error.
     */
    public void onLoadError(Throwable throwable) {
        GLogger.ex(TAG, "Error loading results : ", throwable);
        if (searchView != null) {
            searchView.clearFocus();
        }

        // hide the loading screen first
        isResultsLoadPending = false;

        loadingProgressBar.setVisibility(View.GONE);

        // also reset page load direction
        currPageLoadDirection = null;

        // notify listener of the error
        if (resultsLoadListener != null) {
            resultsLoadListener.onLoadError(searchContext, throwable);
        }
        // networkConnectivity is field-injected after construction and must be set before any load
        // error is reported.
        noResultsTextView.setText(networkConnectivity.promptIfOffline(noResultsTextView.getContext())
                ? R.string.adrive_gallery_common_search_no_network_error
                : R.string.adrive_gallery_common_search_generic_error);
        // hide search result layout
        if (searchResultsContainer != null) {
            searchResultsContainer.setVisibility(View.GONE);
        }
        // show error message
        noResultsTextView.setVisibility(View.VISIBLE);
    }

    public void onDataEmpty() {
        // clear the focus on the search view
        if (searchView != null) {
            searchView.clearFocus();
        }
        // hide loading view
        isResultsLoadPending = false;
        this.loadingProgressBar.setVisibility(View.GONE);

        // also reset page load direction
        currPageLoadDirection = null;

        if (resultsLoadListener != null) {
            resultsLoadListener.onResultsLoaded(currentSearchConfiguration, searchContext, 0);
        }

        // update no results view.
        noResultsTextView.setText(R.string.adrive_gallery_common_search_no_results);

        if (searchResultsContainer != null) {
            searchResultsContainer.setVisibility(View.GONE);
        }

        // show no results view
        this.noResultsTextView.setVisibility(View.VISIBLE);
    }



    /**
     * PageBoundaryReachedListener callbacks
     */

    @Override
    public void onPageStartReached(int offset) {
        // Repeated start-of-page callbacks are ignored until the load in progress clears the
        // direction in onDataLoaded, onDataEmpty or onLoadError.
        if (this.currPageLoadDirection == PageLoadDirection.PREV) {
            // page load already triggered.
            return;
        }
        // The direction is stored before loading, so onDataLoaded knows which way to adjust the
        // scroll.
        this.currPageLoadDirection = PageLoadDirection.PREV;
        loadSearchResults(offset);
   }

    @Override
    public void onPageEndReached(int offset, int pageSize) {
        // Same guard as onPageStartReached, but for forward paging.
        if (this.currPageLoadDirection == PageLoadDirection.NEXT) {
            // page load already triggered.
            return;
        }
        this.currPageLoadDirection = PageLoadDirection.NEXT;
        loadSearchResults(offset);
    }

    /**
     * SearchFacetsSelectionListener callbacks
     */

    @Override
    public void onFacetAdded(GallerySearchCategory category, String facetValue) {
        currentSearchConfiguration.addValuesForCategory(category, facetValue);
        loadSearchResults();
    }

    @Override
    public void onFacetRemoved(GallerySearchCategory category, String facetValue) {
        // The value is removed from the set returned for the category, and the configuration is
        // then checked for emptiness.
        Set<String> facetValues = currentSearchConfiguration.getValuesForCategory(category);
        facetValues.remove(facetValue);

        // if the removal results in a search configuration for which there is no search criteria
        // applied, simply reset entirely
        if (currentSearchConfiguration.isEmpty()) {
            // With no criteria left, the view falls back to a fresh copy of the base configuration
            // instead of running an empty search.
            onAllFacetsRemoved(false);
            return;
        }
        loadSearchResults();
    }

    @Override
    public void onCategoryFacetsRemoved(GallerySearchCategory category) {
        // A month has no meaning without its year, so clearing the year clears the month values as
        // well.
        if (category == GallerySearchCategory.DATE_YEAR) {
            // clearing the year also clears the month
            Set<String> facetValues = currentSearchConfiguration.getValuesForCategory(
                    GallerySearchCategory.DATE_MONTH);
            facetValues.clear();
        }

        Set<String> values = currentSearchConfiguration.getValuesForCategory(category);
        values.clear();

        // if the removal results in a search configuration for which there is no search criteria
        // applied, simply reset entirely
        if (currentSearchConfiguration.isEmpty()) {
            onAllFacetsRemoved(false);
            return;
        }
        loadSearchResults();
    }

    @Override
    public void onAllFacetsRemoved(boolean rebuildContext) {
        // Only a rebuild widens the search context to ALL. Otherwise the current context is kept.
        if (rebuildContext) {
            searchContext = SearchContext.ALL;
        }
        // Copied again so that later facet edits cannot reach the base configuration.
        currentSearchConfiguration = SearchConfiguration.copyOf(baseSearchConfiguration);
        loadSearchResults();
    }

    @Override
    public void onRetryFacetsLoad() {
        loadSearchResults();
    }


    @Override
    public void onDateFacetSet(GallerySearchCategory category, String facetValue) {
        // clear existing values for the category
        Set<String> existingFacetValues = currentSearchConfiguration.getValuesForCategory(category);
        // A date facet holds a single value, so existing values are cleared before the new one is
        // added.
        existingFacetValues.clear();

        // add new value
        currentSearchConfiguration.addValuesForCategory(category, facetValue);

        // clear any selected months if the year was set
        if (category == GallerySearchCategory.DATE_YEAR) {
            Set<String> monthFacetValues = currentSearchConfiguration.getValuesForCategory(
                    GallerySearchCategory.DATE_MONTH);
            monthFacetValues.clear();
        }
        loadSearchResults();
    }

    @Override
    public void onSortFacetChanged(MediaItemSortType newSortType) {
        // The new sort type is not used directly. loadSearchResults reads it from
        // sortTypeProvider, which must already return the new value.
        loadSearchResults();
    }


    /**
     * Listener for global bus item events.
     *
     * @param event the item change event.
     */
    public final void onItemChangeEvent(ItemChangeEvent event) {
        this.notifyDataSetChanged();
    }

    /**
     * Listener for global CAB visibility events.
     *
     * @param event the CAB visibility event.
     */
    public final void onCabVisibilityEvent(CabVisibilityNotification event) {
        this.notifyDataSetChanged();
    }

    /**
     * Listener for global bus action status events.
     *
     * @param actionEvent the action status event object.
     */
    public void onActionStatusEvent(ActionStatusEvent actionEvent) {
        ActionStatusEvent.ActionSource source = actionEvent.actionSource;
        if (source == null) {
            return;
        }
        // Only these actions change which items match a search, so only they trigger a full
        // reload. All other sources are ignored.
        switch (source) {
            case DELETE_MEDIA_ITEM:
            case REMOVE_FACE:
            case MOVE_FACE:
            case CREATE_PERSON:
            case HIDE_MEDIA_ITEM:
            case UN_HIDE_MEDIA_ITEM:
                onRefreshFilteredContent(new RefreshFilteredContent());
                break;
            default:
                return;
        }
    }

    /**
     * Updates the recycler view with latest data in the media item adapter.
     */
    public final void notifyDataSetChanged() {
        // the adapter is notified on the main thread
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.mediaItemAdapter.notifyDataSetChanged();
        } else {
            this.mainHandler.post(() -> this.mediaItemAdapter.notifyDataSetChanged());
        }
    }

    /**
     * Listener for a {@link RefreshFilteredContent} event on the global bus.
     *
     * @param event the event that triggered the listener.
     */
    public final void onRefreshFilteredContent(RefreshFilteredContent event) {
        // Posted to the main thread because item and refresh events are subscribed without a
        // main-thread scheduler. The flag is set inside the post, right before the reload it
        // applies to.
        new Handler(Looper.getMainLooper()).post(
                () -> {
                    forceUIRefresh = true;
                    loadSearchResults();
                });
    }

    /**
     * Loads search results for the current search configuration from the start.
     */
    public final void loadSearchResults() {

        // Offset 0 restarts from the first result.
        loadSearchResults(0);
    }

    /**
     * Loads search results starting at the specified offset provided.
     *
     * @param offset where to start loading results in the search result set.
     */
    public final void loadSearchResults(int offset) {

        // Every load sends the full key: current configuration, context, the provider's sort type
        // right now, and the offset.
        StoreSearchKey.StoreSearchKeyBuilder builder = StoreSearchKey.builder();
        builder.configuration(currentSearchConfiguration);
        builder.context(searchContext);
        builder.sortType(sortTypeProvider.getCurrentSortType());
        builder.offset(offset);

        viewModel.update(builder.build());
    }

    public void forceUIRefresh() {
        forceUIRefresh = true;
    }

    /**
     * Direction of the page load in progress.
     */
    public enum PageLoadDirection {
        NEXT,
        PREV
    }

    /**
     * Interface class for getting notifications on state of results loaded for a given search
     * configuration in the view.
     *
     */
    public interface SearchResultsLoadListener {

        /**
         * The given search configuration has finished loading in the view.
         *
         * @param searchConfiguration instance of the loaded search config.
         * @param searchContext       the search context with which the configuration was loaded.
         * @param resultCount         the results count of this search configuration.
         */
        void onResultsLoaded(SearchConfiguration searchConfiguration,
                             SearchContext searchContext,
                             long resultCount);

        /**
         * An error occurred while loading the given search configuration.
         *
         * @param searchContext the current search context.
         * @param throwable     the exception object for the error.
         */
        void onLoadError(SearchContext searchContext, Throwable throwable);
    }

    /**
     * Interface class for getting current sort type in the view.
     *
     */
    public interface SortTypeProvider {
        MediaItemSortType getCurrentSortType();
    }

    /**
     * Restores the scroll position after a page of results was loaded in either direction, shifting
     * it by one page of 50 items.
     */
    public static class PagesScrollStateRestorationHelper {

        public void restoreScrollState(final PageLoadDirection direction,
                                       final RecyclerView recyclerView,
                                       final int dataListSize) {
            if (recyclerView == null){
                return;
            }
            GridLayoutManager layoutManager =
                    (GridLayoutManager)recyclerView.getLayoutManager();
            if (direction == PageLoadDirection.PREV) {
                // One page of 50 items was added above, so the view moves 50 positions forward to
                // keep the same items on screen, e.g. a first visible position of 3 becomes 53.
                int position = layoutManager.findFirstVisibleItemPosition() + 50;
                layoutManager.scrollToPositionWithOffset(position, /* offset */ 0);
            } else if (direction == PageLoadDirection.NEXT) {
                // Two entries of the list are left out of the count. For example, a size of 502
                // gives 500 items, ceil(500 / 50) = 10 pages, so the adjustment runs. A size of
                // 450 gives ceil(448 / 50) = 9 pages and no adjustment.
                int totalOfflineMediaItemSize = dataListSize - 2;
                int totalPage = (int) Math.ceil(totalOfflineMediaItemSize * 1.0f / 50);
                if (totalPage >= 10) {
                    // Goes back 50 positions from the last visible item and keeps that view's top
                    // offset. If the view is not laid out, the offset is 0.
                    int position = layoutManager.findLastVisibleItemPosition();
                    View lastView = layoutManager.findViewByPosition(position);
                    int offset = (lastView == null) ? 0 : lastView.getTop();
                    position -= 50;
                    layoutManager.scrollToPositionWithOffset(position, offset);
                }
            }
        }


    }

}
