/*
 * Drives a filtered, sorted media list through a presenter and forwards each result to a
 * GalleryContentView. Facet callbacks edit currentSearchConfiguration in place and then reload
 * from the first page. Page-boundary callbacks from the paged adapter load the previous or next
 * page; currPageLoadDirection blocks repeated requests and tells onDataLoaded how to restore the
 * scroll position. isResultsLoadPending follows the loading spinner and is kept across instance
 * state. setup must run before any load callback arrives, because the loading helpers and the
 * error toast use recyclerView and loadingSpinner.
 */
package com.amazon.gallery.framework.ui.base.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.data.dao.SortType;
import com.amazon.gallery.framework.data.model.MediaGalleryData;
import com.amazon.gallery.framework.kindle.provider.search.GallerySearchCategory;
import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.adapter.PagedAdapterDelegate;
import com.amazon.gallery.framework.ui.adapter.PagedHeaderMediaItemAdapter;
import com.amazon.gallery.framework.ui.base.presenter.FilteredGalleryContentPresenter;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemSortTypePresenter;

/**
 * Designed to represent a {@link android.view.View} for displaying user selected sorted and filtered
 * media content based on selected {@link GallerySearchCategory}'s and {@link MediaItemSortType}'s.
 */
public class FilteredContentView implements BaseView<MediaGalleryData>, SearchFacetsSelectionListener,
        PagedAdapterDelegate.PageBoundaryReachedListener {
    public static final String TAG = FilteredContentView.class.getName();
    public final FilteredGalleryContentPresenter presenter;
    // Key for saving the pending load state
    private static final String SS_LOADED = "loaded";
    public final PagedHeaderMediaItemAdapter adapter;
    public final GalleryContentView galleryView;
    public boolean isResultsLoadPending; // True while search results are loading.
    public ProgressBar loadingSpinner;
    public RecyclerView recyclerView;

    /**
     * Non-null only while a previous or next page request is outstanding; cleared on a load, an
     * empty result or an error.
     */
    public SearchResultsView.PageLoadDirection currPageLoadDirection;
    /**
     * Null until a load or facet sets it; the facet-removal and sort callbacks throw while it is
     * still null.
     */
    public SearchConfiguration currentSearchConfiguration;
    /**
     * May be null. It is filled asynchronously by sortTypeView in the customer context, or set by
     * load calls.
     */
    public MediaItemSortType currentSortType;
    public final SearchContext searchContext;
    public SearchResultsView.PagesScrollStateRestorationHelper pagesStateRestorationHelper;
    public SortTypeView<MediaItem> sortTypeView;

    // Supplies the filter and sort type to use for a content type
    public interface FilteredContentConfigurationProvider {
        SearchConfiguration getContentFilter(final MediaItemGalleryPresenter.ContentType contentType);
        MediaItemSortType getContentSortType(final MediaItemGalleryPresenter.ContentType contentType);
    }

    public FilteredContentView(final SearchContext searchContext,
                               final FilteredGalleryContentPresenter presenter,
                               final MediaItemSortTypePresenter sortTypePresenter,
                               final PagedHeaderMediaItemAdapter adapter,
                               final GalleryContentView contentView) {
        this.presenter = presenter;
        this.searchContext = searchContext;
        this.galleryView = contentView;
        this.adapter = adapter;
        this.pagesStateRestorationHelper = new SearchResultsView.PagesScrollStateRestorationHelper();
        // Anonymous sort-type view whose only job is to copy the loaded sort type into
        // currentSortType.
        this.sortTypeView = new SortTypeView<MediaItem>(sortTypePresenter) {
            @Override
            public void onSortTypeLoaded(SortType<MediaItem> sortType) {
                currentSortType = (MediaItemSortType)sortType;
            }

            @Override
            public void onSortTypeLoadError(Throwable t) {
                GLogger.e(TAG, "Failed to load media item sort type", t);
            }
        };
    }

    /**
     * Sets up the view to be used in a search screen, initializes necessary views and registers input
     * listeners.
     *
     * @param recyclerView  The RecyclerView in which the search results (filtered content of images and
     *                      videos, metadata according to users preferences of sort type) will be displayed.
     * @param loadingSpinner The loading view that will be notified on the loading states of the
     *                       display of filtered content.
     */
    public void setup(RecyclerView recyclerView, ProgressBar loadingSpinner) {
        final SearchContext sc = searchContext;
        // The stored sort type is fetched only once, only in the CUSTOMER context, and only when
        // no sort type has been set yet, using the "all" key.
        if (currentSortType == null && sc == SearchContext.CUSTOMER) {
            sortTypeView.setup();
            sortTypeView.reloadSortType("all");
        }

        this.recyclerView = recyclerView;
        this.loadingSpinner = loadingSpinner;

        // Registers this view so that the adapter's page-start and page-end callbacks reach it.
        adapter.setPageBoundaryReachedListener(this);

        presenter.attach(this);
    }

    /**
     * After we're done using the view, this should be called to perform any necessary clean up.
     */
    public void destroy() {
        sortTypeView.destroy();
        presenter.detach();
    }

    public void loadFilteredContent(final SearchConfiguration filters, final MediaItemSortType sortType) {
        // No need to proceed with query if sort type and filters haven't changed
        final boolean isCanceled = filters.equals(currentSearchConfiguration) && sortType == currentSortType;
        if (isCanceled) {
            // No query is made here; the gallery view is re-notified with Integer.MAX_VALUE as the
            // count, just as onAllFacetsRemoved does.
            galleryView.notifyFilteredContentChange(currentSearchConfiguration,
                    searchContext, Integer.MAX_VALUE);
        } else if (isResultsLoadPending) {
            // Currently waiting for search results to load, so update the current
            // configuration/sort type and load the first page again
            currentSearchConfiguration = filters;
            currentSortType = sortType;
            loadFirstSearchResultPage(filters);
        } else {
            // When nothing is pending, the presenter reloads the result pages currently loaded
            // rather than only the first page.
            reloadFilteredContent(filters, sortType);
        }
    }

    /**
     * Unlike loadFilteredContent, this skips the unchanged check and the pending check, and always
     * reloads from the first page.
     */
    public void forceRefresh(final SearchConfiguration filters, final MediaItemSortType sortType) {
        this.currentSearchConfiguration = filters;
        this.currentSortType = sortType;
        loadFirstSearchResultPage(filters);
    }

    public void reloadFilteredContent(final SearchConfiguration filters, final MediaItemSortType sortType) {
        this.currentSearchConfiguration = filters;
        this.currentSortType = sortType;
        presenter.loadCurrentSearchResultPages(currentSearchConfiguration, currentSortType, searchContext);
    }

    public boolean hasData() {
        // Also guards against a null adapter, even though the constructor always stores the one it
        // is given.
        return adapter != null && adapter.getMediaItemCount() > 0;
    }

    public void saveInstanceState(final Bundle outState) {
        // Only the pending flag is saved; the filters, sort type and page direction are not.
        outState.putBoolean(SS_LOADED, isResultsLoadPending);
    }

    public void restoreInstanceState(final Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            this.isResultsLoadPending = savedInstanceState.getBoolean(SS_LOADED);
        }
    }

    @Override
    public void onLoadStarted() {
        // The spinner is shown only for a fresh load. Example: while scrolling past 100 loaded
        // items with direction NEXT, no spinner appears and the list stays visible.
        final boolean pagePresent = adapter.getItemCount() != 0 && currPageLoadDirection != null;
        if (!pagePresent) {
            this.showLoading();
            galleryView.onLoadStarted();
        }
    }

    @Override
    public void onDataLoaded(final MediaGalleryData data) {
        this.hideLoading();
        galleryView.onDataLoaded(data);
        // The cursor count is passed on so the gallery view gets the total number of filtered
        // items.
        galleryView.notifyFilteredContentChange(currentSearchConfiguration, searchContext,
                data.getCursor().getCount());

        // After a paged load, the scroll position is restored against the new cursor count.
        // Clearing the direction afterwards lets the next boundary trigger another load.
        if (currPageLoadDirection != null) {
            pagesStateRestorationHelper.restoreScrollState(
                    currPageLoadDirection, recyclerView, data.getCursor().getCount());
            currPageLoadDirection = null;
        }
    }

    @Override
    public void onDataEmpty(MediaGalleryData data) {
        // Clearing the direction lets later page-boundary callbacks issue requests again.
        this.currPageLoadDirection = null;
        this.hideLoading();

        galleryView.onDataEmpty(data);
        galleryView.notifyFilteredContentChange(currentSearchConfiguration, searchContext, 0);
    }

    @Override
    public void onLoadError(Throwable t) {
        this.currPageLoadDirection = null;
        this.hideLoading();
        GLogger.ex(TAG, "Error loading filtered content : ", t);
        // Uses the spinner's context, so this fails if setup has not run.
        Toast.makeText(loadingSpinner.getContext(),
                "Error loading search results",
                Toast.LENGTH_LONG).show();
        galleryView.onLoadError(t);
        galleryView.notifyFilteredContentLoadError(searchContext, t);
    }

    @Override
    public void onFacetAdded(GallerySearchCategory category, String value) {
        // Adding a facet creates an empty configuration first if none exists.
        initConfigurationIfNecessary();
        currentSearchConfiguration.addValuesForCategory(category, value);

        loadFirstSearchResultPage(currentSearchConfiguration);
    }

    @Override
    public void onFacetRemoved(GallerySearchCategory category, String value) {
        assertConfigurationPresent();

        // Edits the category's value collection in place. If this empties the whole configuration,
        // it is handled as a full reset and no query is sent.
        currentSearchConfiguration.getValuesForCategory(category).remove(value);
        if (currentSearchConfiguration.isEmpty()) {
            onAllFacetsRemoved(false);
        } else {
            loadFirstSearchResultPage(currentSearchConfiguration);
        }
    }

    @Override
    public void onDateFacetSet(GallerySearchCategory searchCategory, String date) {
        initConfigurationIfNecessary(); // Just to be safe, initialize config
        // A category holds a single date value, so existing values are cleared before the new one
        // is added. Setting a year also clears any month.
        currentSearchConfiguration.getValuesForCategory(searchCategory).clear();
        currentSearchConfiguration.addValuesForCategory(searchCategory, date);
        if (searchCategory == GallerySearchCategory.DATE_YEAR) {
            currentSearchConfiguration.getValuesForCategory(GallerySearchCategory.DATE_MONTH).clear();
        }
        loadFirstSearchResultPage(currentSearchConfiguration);
    }

    @Override
    public void onSortFacetChanged(MediaItemSortType sortType) {
        assertConfigurationPresent();
        // The sort type is stored first, then the presenter's sort-update load is used instead of
        // loadFirstSearchResultPage.
        this.currentSortType = sortType;
        updateSortTypeAndLoadFirstPage(currentSearchConfiguration, sortType);
    }

    @Override
    public void onCategoryFacetsRemoved(GallerySearchCategory category) {
        assertConfigurationPresent();
        // Removing the year also clears the month, matching onDateFacetSet.
        if (category == GallerySearchCategory.DATE_YEAR) {
            currentSearchConfiguration.getValuesForCategory(GallerySearchCategory.DATE_MONTH).clear();
        }
        currentSearchConfiguration.getValuesForCategory(category).clear();
        if (currentSearchConfiguration.isEmpty()) {
            onAllFacetsRemoved(false);
        } else {
            loadFirstSearchResultPage(currentSearchConfiguration);
        }
    }

    @Override
    public void onAllFacetsRemoved(boolean hasSourceFacetsAttached) {
        // Throws whenever the caller reports attached source facets.
        if (hasSourceFacetsAttached) {
            throw new IllegalStateException("No source facets should be present");
        }
        // Resets to an empty configuration and a null sort type without sending a query. The
        // gallery view receives a separate new empty configuration and Integer.MAX_VALUE as the
        // count.
        currentSearchConfiguration = new SearchConfiguration.Builder().build();
        currentSortType = null;
        galleryView.notifyFilteredContentChange(new SearchConfiguration.Builder().build(),
                searchContext, Integer.MAX_VALUE);
    }

    @Override
    public void onRetryFacetsLoad() {
        // Retries with the configuration as it stands now, from the first page.
        loadFirstSearchResultPage(currentSearchConfiguration);
    }


    @Override
    public void onPageStartReached(int startPosition) {
        // Ignores repeated start-of-page hits while a previous-page request is outstanding. A NEXT
        // request in progress is overwritten by this one.
        if (currPageLoadDirection == SearchResultsView.PageLoadDirection.PREV) return;

        this.currPageLoadDirection = SearchResultsView.PageLoadDirection.PREV;
        presenter.loadPrevSearchResultPage(
                currentSearchConfiguration, currentSortType, searchContext, startPosition);
    }

    @Override
    public void onPageEndReached(int cursorOffset, int startPosition) {
        // Same guard for the end of the list; the cursor offset and start position are passed
        // through to the presenter unchanged.
        if (currPageLoadDirection == SearchResultsView.PageLoadDirection.NEXT) return;

        this.currPageLoadDirection = SearchResultsView.PageLoadDirection.NEXT;
        presenter.loadNextSearchResultPage(
                currentSearchConfiguration, currentSortType, searchContext, cursorOffset,
                startPosition, false);
    }

    /**
     * Loads the first search results page with the given parameters.
     *
     * @param searchConfiguration Filters used for the search results query
     */
    public final void loadFirstSearchResultPage(final SearchConfiguration searchConfiguration) {
        // Offset 0 and start position 0 with the trailing flag true request the first page using
        // the current sort type.
        presenter.loadNextSearchResultPage(searchConfiguration, currentSortType,
                searchContext, 0, 0, true);
    }

    /**
     * Fires a search results load for the first page with the given sort type.
     *
     * @param searchConfiguration Filters to be used for search results query
     * @param newSortType The sort type that will be used for the query
     */
    public final void updateSortTypeAndLoadFirstPage(final SearchConfiguration searchConfiguration,
                                                final MediaItemSortType newSortType) {
        presenter.updateSortTypeAndLoadFirstPage(searchConfiguration, newSortType, searchContext);
    }

    /**
     * Guard for the callbacks that need an existing configuration to edit or remove from.
     */
    public final void assertConfigurationPresent() {
        if (currentSearchConfiguration == null) {
            throw new IllegalStateException(
                    "Can't load filtered content until a filter has been set");
        }
    }

    /**
     * Lazily creates an empty configuration so that add and set callbacks can work before any
     * filter has been loaded.
     */
    public final void initConfigurationIfNecessary() {
        if (currentSearchConfiguration != null) {
            return;
        }
        currentSearchConfiguration = new SearchConfiguration.Builder().build();
    }

    /**
     * hideLoading and showLoading swap the spinner and list visibility and keep
     * isResultsLoadPending in step with the spinner.
     */
    public final void hideLoading() {
        this.isResultsLoadPending = false;
        loadingSpinner.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    public final void showLoading() {
        recyclerView.setVisibility(View.GONE);
        loadingSpinner.setVisibility(View.VISIBLE);
        this.isResultsLoadPending = true;
    }
}
