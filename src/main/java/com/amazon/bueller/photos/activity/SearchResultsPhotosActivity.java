/*
 * Shows a paged grid of cursor results for a SearchPhotosRequest passed in the launching intent.
 * onCreate reads the request and the search term before the parent's onCreate, so methods such as
 * constructBaseSearchConfiguration, getSearchContext and getSortType can use them. The injected
 * SearchResultsPresenter loads the first page from offset zero. After that it pages backwards or
 * forwards as the grid reports reaching either boundary, reusing the base search configuration,
 * the sort type, the search context and the all-results view type.
 */
package com.amazon.bueller.photos.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.view.KeyEvent;

import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.search.SearchPhotosRequest;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.amazon.gallery.framework.kindle.provider.search.SearchProviderContract;
import com.amazon.gallery.framework.kindle.screensaver.ScreensaverCollectionType;
import com.amazon.gallery.framework.search.TvSearchHelper;
import com.amazon.gallery.framework.ui.adapter.PagedAdapterDelegate;
import com.amazon.gallery.framework.ui.base.presenter.SearchResultsPresenter;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.framework.ui.view.AbstractTvBaseView;
import com.amazon.gallery.framework.ui.view.CompositeView;
import com.amazon.gallery.framework.ui.view.SearchResultsGridPhotoContentView;
import com.amazon.gallery.thor.dagger.TvActivityComponent;

import org.apache.commons.lang3.StringUtils;

public class SearchResultsPhotosActivity extends BaseSearchResultsPhotosActivity<Cursor> implements PagedAdapterDelegate.PageBoundaryReachedListener {

    public SearchPhotosRequest searchPhotosRequest;
    public SearchResultsGridPhotoContentView gridGalleryContentView;

    public String searchTerm;

    public SearchResultsPresenter searchResultsPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the request is present before any method that dereferences
        // it can run. A launch without the extra stops at once with IllegalStateException.
        searchPhotosRequest = getIntent().getParcelableExtra("search_photos_request");
        if (searchPhotosRequest == null) {
            throw new IllegalStateException("Activity started without providing search request object");
        }

        // May be null or empty; getTopNavBarTitle then falls back to the generic results title.
        searchTerm = getIntent().getStringExtra("search_term");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void injectThis(TvActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void changeFocusInGrid(int position) {
        if (gridGalleryContentView != null) {
            gridGalleryContentView.focusOnPosition(position);
        }
    }

    public void removeDuplicateActivityInStack() {
        // do nothing
    }

    @Override
    public AbstractTvBaseView<Cursor> createContentView() {
        // Both arguments are this activity, which also implements PageBoundaryReachedListener for
        // the paging callbacks below.
        gridGalleryContentView = new SearchResultsGridPhotoContentView(this, this);

        return gridGalleryContentView;
    }

    @Override
    public SearchResultsGridPhotoContentView getContentView() {
        return gridGalleryContentView;
    }

    @Override
    public void attachContent(CompositeView<Cursor> view) {
        searchResultsPresenter.attach(view);
    }

    @Override
    public void detachContent(CompositeView<Cursor> view) {
        searchResultsPresenter.detach();
    }

    @Override
    public void loadFirstSearchResultPage(SearchConfiguration searchConfiguration, MediaItemSortType sortType) {
        // The first page starts with loaded and total counts of 0. The trailing false flag is
        // passed only on this first call, while later pages use the shorter overload.
        searchResultsPresenter.loadNextSearchResultPage(searchConfiguration, sortType, getSearchContext(), getViewType(), 0, 0, false);
    }

    @Override
    public void onPageStartReached(int totalItems) {
        // Paging backwards passes only the total item count, whereas forward paging also passes
        // how many items are already loaded.
        searchResultsPresenter.loadPrevSearchResultPage(baseSearchConfiguration,
                getSortType(),
                getSearchContext(),
                getViewType(),
                totalItems);
    }

    @Override
    public void onPageEndReached(int loadedItems, int totalItems) {
        searchResultsPresenter.loadNextSearchResultPage(baseSearchConfiguration,
                getSortType(),
                getSearchContext(),
                getViewType(),
                loadedItems,
                totalItems);
    }

    @Override
    public SearchConfiguration constructBaseSearchConfiguration() {
        // Builds the filter through TvSearchHelper from the request read in onCreate, so it must
        // not be called before that point.
        return TvSearchHelper.getSearchConfiguration(searchPhotosRequest);
    }

    @Override
    public SearchProviderContract.SearchViewType getViewType() {
        return SearchProviderContract.SearchViewType.ALL_RESULTS_VIEW;
    }

    @Override
    public ViewContext getViewContext() {
        return ViewContext.SEARCH;
    }

    @Override
    public CharSequence getTopNavBarTitle() {
        // StringUtils.isEmpty treats null and "" alike. A launch without a search_term extra gets
        // the plain title; a term such as "beach" is formatted into the "results for" string.
        if (StringUtils.isEmpty(searchTerm)) {
            return getString(R.string.adrive_gallery_firetv_search_results);
        } else {
            return getString(R.string.adrive_gallery_firetv_search_results_for, searchTerm);
        }
    }

    @Override
    public SearchContext getSearchContext() {
        return searchPhotosRequest.getSearchContext();
    }

    @Override
    public MediaItemSortType getSortType() {
        final MediaItemSortType sortType = searchPhotosRequest.getSortType();
        // A request that carries no sort type of its own falls back to the activity's
        // currentSortType.
        return sortType == null ? currentSortType : sortType;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only KEYCODE_MENU is consumed; every other key reaches the parent's onKeyUp.
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                // consume the menu key so the activity's menu view is not shown
                return true;
            default: // fall through
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public String getScreensaverCollectionId() {
        // Null here and in getScreensaverCollectionType: search results supply no screensaver
        // collection.
        return null;
    }

    @Override
    public ScreensaverCollectionType getScreensaverCollectionType() {
        return null;
    }
}
