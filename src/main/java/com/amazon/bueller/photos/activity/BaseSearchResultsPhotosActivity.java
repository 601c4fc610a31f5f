/*
 * Base for photo search-result screens: it builds one search configuration in onCreate and then
 * loads the first result page for that configuration with the current sort type. Subclasses do the
 * actual page load and supply the view type and grid view. loadContent reads a missing sort type
 * off the main thread and then loads on the UI thread. reloadContent reloads with a new sort and
 * passes that sort to the sort helper. A change tracker calls loadContent again when search
 * results change, and item selection, slideshow and content payloads all pass the same
 * configuration, search context, view type and sort onward.
 */
package com.amazon.bueller.photos.activity;

import android.os.AsyncTask;
import android.os.Bundle;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.SearchResultChangedTracker;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.gallery.utils.MediaSortHelper;
import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.amazon.gallery.framework.kindle.provider.search.SearchProviderContract;
import com.amazon.gallery.framework.kindle.util.FTVIntentUtil;
import com.amazon.gallery.framework.slideshow.TvSlideshowActionHelper;
import com.amazon.gallery.framework.ui.view.AbstractGridContentView;
import com.amazon.gallery.framework.ui.view.AbstractTvBaseView;
import com.amazon.gallery.framework.ui.view.event.MediaItemSelectedEvent;
import com.amazon.gallery.framework.ui.view.event.SlideshowSelectedEvent;

public abstract class BaseSearchResultsPhotosActivity<T> extends BasePhotosActivity<T> {

    /**
     * Calls loadContent when search content changes; it is created in onCreate and released in
     * onDestroy.
     */
    public SearchResultChangedTracker searchResultChangedTracker;

    /**
     * Built once by the subclass in onCreate; loadResultsForBaseSearchConfiguration throws while
     * it is null.
     */
    public SearchConfiguration baseSearchConfiguration;
    public String defaultTitle;

    public MediaSortHelper sortHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // These fields are set before super.onCreate so they already exist if any code run by the
        // superclass's onCreate loads content.
        baseSearchConfiguration = constructBaseSearchConfiguration();
        defaultTitle = getIntent().getStringExtra("default_title");

        sortHelper = new MediaSortHelper(this);
        searchResultChangedTracker = new SearchResultChangedTracker(
                new SearchResultChangedTracker.ContentChangedListener() {
                    @Override
                    public void onContentChanged() {
                        loadContent();
                    }
                });

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        searchResultChangedTracker.destroy();
    }

    /**
     * Searches ALL when the customer is in a family, otherwise only CUSTOMER.
     */
    public SearchContext getSearchContext() {
        return (familyMembersCache.isCustomerInFamily() ? SearchContext.ALL : SearchContext.CUSTOMER);
    }

    @Override
    public void loadContent() {
        // A cached sort type loads at once; null means it has not been read yet.
        MediaItemSortType sortType = getSortType();
        if (sortType != null) {
            loadResultsForBaseSearchConfiguration(sortType);
        } else {
            // The sort type is read off the main thread, then results are loaded on it
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    // loadSortType sets currentSortType, so getSortType on the UI thread then
                    // returns the value just read.
                    loadSortType();

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadResultsForBaseSearchConfiguration(getSortType());
                        }
                    });
                }
            });
        }
    }

    /**
     * Reads the sort type stored under the id "all" into the inherited currentSortType;
     * loadContent calls it on a background thread.
     */
    public final void loadSortType() {
        currentSortType = (MediaItemSortType) sortHelper.getSortTypeForId("all");
    }

    /**
     * Fails with IllegalStateException instead of loading when no configuration was built.
     */
    public final void loadResultsForBaseSearchConfiguration(MediaItemSortType sortType) {
        if (baseSearchConfiguration != null) {
            loadFirstSearchResultPage(baseSearchConfiguration, sortType);
        } else {
            throw new IllegalStateException("Base Search Configuration is null.");
        }
    }

    @Override
    public void reloadContent(MediaItemSortType sortType) {
        // Results load with the new sort first, and then the sort helper is told of it.
        loadResultsForBaseSearchConfiguration(sortType);
        sortHelper.onSearchSortTypeChanged(sortType);
    }

    /**
     * Called from onCreate before super.onCreate, so an implementation cannot rely on state that
     * the superclass's onCreate sets up.
     */
    public abstract SearchConfiguration constructBaseSearchConfiguration();

    /**
     * Receives the configuration and sort type on every load and reload.
     */
    public abstract void loadFirstSearchResultPage(SearchConfiguration baseSearchConfiguration,
                                                   MediaItemSortType sortType);

    public abstract SearchProviderContract.SearchViewType getViewType();

    public abstract AbstractGridContentView getContentView();

    @Override
    public void changeFocusInGrid(int lastFocusedPosition) {
        // Does nothing while the grid view does not exist yet.
        if (getContentView() != null) {
            getContentView().focusOnPosition(lastFocusedPosition);
        }
    }

    @Override
    public void handleMediaItemSelectedEvent(MediaItemSelectedEvent selectedEvent) {
        // Opens the single-item view at the selected position with the same configuration,
        // context, view type and sort, so that it works on the same result set.
        startActivityForResult(
                FTVIntentUtil.getSearchResultsSingleViewActivityIntent(
                        selectedEvent.getItemPosition(),
                        baseSearchConfiguration,
                        getSearchContext(),
                        getViewType(),
                        getSortType(),
                        getViewContext()),
                8113);
    }

    public MediaItemSortType getSortType() {
        return currentSortType;
    }


    @Override
    public int getActivityLayoutResId() {
        return R.layout.activity_search_results_photos;
    }

    @Override
    public void setDefaultFocusedPosition(int position) {
        if (getContentView() != null){
            getContentView().setDefaultFocusPosition(position);
        }
    }

    @Override
    public AbstractTvBaseView<T> createTimelineHeaderView() {
        // Search results have no timeline header.
        return null;
    }

    @Override
    public Bundle getContentPayload(int itemPosition) {
        // Adds the search inputs to the base payload under "filter", "searchContext",
        // "searchViewType" and "sort".
        Bundle bundle = super.getContentPayload(itemPosition);
        bundle.putParcelable("filter", baseSearchConfiguration);
        bundle.putSerializable("searchContext", getSearchContext());
        bundle.putSerializable("searchViewType", getViewType());
        bundle.putSerializable("sort", getSortType());
        return bundle;
    }

    @Override
    public void handleSlideshowTriggeredEvent(SlideshowSelectedEvent slideshowSelectedEvent) {
        Bundle bundle = getContentPayload(slideshowSelectedEvent.getItemPosition());
        // Overwrites the view type set by getContentPayload, so the slideshow is marked
        // SLIDESHOW_RESULTS_VIEW.
        bundle.putSerializable("searchViewType", SearchProviderContract.SearchViewType.SLIDESHOW_RESULTS_VIEW);
        TvSlideshowActionHelper.startSlideshow(actionFactory, bundle);
    }
}
