/*
 * Loads search suggestions as cursors, either from the data manager for a typed prefix or in pages
 * from the suggestions cache. It also records suggestions the user chose in that cache and
 * persists the cache when the view detaches.
 */
package com.amazon.gallery.framework.ui.base.presenter;

import android.net.Uri;

import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.kindle.provider.search.SearchProviderContract;
import com.amazon.gallery.framework.kindle.provider.search.SearchSuggestionsCache;

public class SearchSuggestionsPresenter extends RxCursorPresenter {

    public final DataManager dataManager;
    public final SearchSuggestionsCache searchSuggestionsCache;

    public SearchSuggestionsPresenter(DataManager dataManager, SearchSuggestionsCache searchSuggestionsCache) {
        this.dataManager = dataManager;
        this.searchSuggestionsCache = searchSuggestionsCache;
    }

    /**
     * Each prefix load unsubscribes from the previous request first, so an earlier prefix's
     * suggestions can no longer replace the current ones.
     */
    public void loadSuggestionsForPrefix(String prefix) {
        unsubscribe();
        Uri suggestionUri = SearchProviderContract.SearchSuggestions.buildUri(prefix);
        loadData(dataManager.getData(suggestionUri, null, null, null, null));
    }

    public void loadPagedSuggestions() {
        // Disposes any prefix load first, so its cursor cannot replace the cached page.
        unsubscribe();
        loadData(searchSuggestionsCache.getPagedSuggestions());
    }

    public void addRecentSuggestion(String query, String displayName, String categoryName) {
        // Only updates the cache in memory; it is written out on detach.
        searchSuggestionsCache.addSuggestion(query, displayName, categoryName);
    }

    @Override
    public void detach() {
        // The inherited detach disposes the running load first; the cache is then persisted,
        // including suggestions added since attach.
        super.detach();
        searchSuggestionsCache.persistSuggestions();
    }
}
