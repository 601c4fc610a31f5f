/*
 * Base for search screens built around a SearchableContent passed in the intent, which supplies
 * the title and, through the subclass, the search configuration. Results come from a
 * SearchResultsViewModel held in the activity's ViewModel store and are shown by a paged grid
 * view. Each load builds a StoreSearchKey from the configuration, search context, sort and offset
 * and hands it to the view model. The content must be read before super.onCreate, because the
 * parent's onCreate builds the configuration from it. createContentView must run before
 * attachContent and detachContent.
 */
package com.amazon.bueller.photos.activity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.model.SearchableContent;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.ui.base.presenter.SearchResultsViewModel;
import com.amazon.gallery.framework.ui.view.AbstractTvBaseView;
import com.amazon.gallery.framework.ui.view.CompositeView;
import com.amazon.gallery.framework.ui.view.GridPagedListContentView;
import com.amazon.gallery.thor.dagger.TvActivityComponent;

public abstract class BaseSearchableContentPhotosActivity<T extends SearchableContent>
        extends BaseSearchResultsPhotosActivity {

    public static final String TAG = BaseSearchableContentPhotosActivity.class.getSimpleName();

    /**
     * Read from the "searchable_content" extra; onCreate throws if it is missing, so it is
     * non-null afterwards.
     */
    public T searchableContent;
    public SearchResultsViewModel searchResultsViewModel;
    public GridPagedListContentView pagedListContentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate, because the parent's onCreate calls
        // constructBaseSearchConfiguration, which reads this field.
        searchableContent = getIntent().getParcelableExtra("searchable_content");
        if (searchableContent == null) {
            throw new IllegalStateException("Activity started without providing SearchableContent");
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public void injectThis(TvActivityComponent appComponent) {
        // The fixed key "SearchResults" makes ViewModelProviders return the same view model for
        // this activity across configuration changes; the component then injects its dependencies.
        searchResultsViewModel = ViewModelProviders.of(this).get(
                "SearchResults",
                SearchResultsViewModel.class
        );

        appComponent.inject(searchResultsViewModel);
    }

    @Override
    public AbstractTvBaseView createContentView() {
        // The grid gets the view model set in injectThis and this activity as its listener.
        pagedListContentView = new GridPagedListContentView(this, searchResultsViewModel, this);
        return pagedListContentView;
    }

    @Override
    public GridPagedListContentView getContentView() {
        return pagedListContentView;
    }

    @Override
    public void attachContent(CompositeView compositeView) {
        // Logs an error instead of throwing when called before createContentView.
        if (pagedListContentView == null) {
            GLogger.e(TAG, "Must call createContentView before attachContent!");
        } else {
            pagedListContentView.attachCompositeView(compositeView);
        }
    }

    @Override
    public void detachContent(CompositeView compositeView) {
        if (pagedListContentView == null) {
            GLogger.e(TAG, "PagedListContentView should not be null when calling detachContent");
        } else {
            pagedListContentView.detachCompositeView();
        }
    }

    @Override
    public void loadFirstSearchResultPage(SearchConfiguration configuration, MediaItemSortType sortType) {
        // The first page starts at offset 0 and does not clear existing results.
        int searchResultsOffset = 0;
        boolean isClearedSearchResults = false;
        // Passes the inherited field, not the parameter; when the parent calls this method, both
        // hold the same configuration.
        loadSearchResults(baseSearchConfiguration, sortType, searchResultsOffset, isClearedSearchResults);
    }

    /**
     * The offset selects where the page starts; when clearing is requested, it happens before the
     * new key reaches the view model.
     */
    public final void loadSearchResults(SearchConfiguration baseSearchConfiguration,
                                        MediaItemSortType sortType,
                                        int searchResultsOffset,
                                        boolean isClearedSearchResults) {
        StoreSearchKey.StoreSearchKeyBuilder storeSearchKeyBuilder = StoreSearchKey.builder();
        storeSearchKeyBuilder.configuration(baseSearchConfiguration);
        storeSearchKeyBuilder.context(getSearchContext());
        storeSearchKeyBuilder.sortType(sortType);
        storeSearchKeyBuilder.offset(searchResultsOffset);

        if (isClearedSearchResults) {
            searchResultsViewModel.clearSearchResults();
        }

        searchResultsViewModel.update(storeSearchKeyBuilder.build());
    }

    @Override
    public CharSequence getTopNavBarTitle() {
        return getName(searchableContent);
    }

    @Override
    public SearchConfiguration constructBaseSearchConfiguration() {
        // Delegates to the typed overload with the content read in onCreate.
        return constructBaseSearchConfiguration(searchableContent);
    }

    public abstract SearchConfiguration constructBaseSearchConfiguration(T model);

    public abstract CharSequence getName(T model);

}
