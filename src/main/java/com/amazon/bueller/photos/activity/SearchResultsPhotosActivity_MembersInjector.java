/*
 * One static setter that stores the SearchResultsPresenter, which attachContent, detachContent and
 * the paging callbacks dereference.
 */
package com.amazon.bueller.photos.activity;

import com.amazon.gallery.framework.ui.base.presenter.SearchResultsPresenter;

public final class SearchResultsPhotosActivity_MembersInjector {
    public static void injectSearchResultsPresenter(SearchResultsPhotosActivity searchResultsPhotosActivity, SearchResultsPresenter searchResultsPresenter) {
        searchResultsPhotosActivity.searchResultsPresenter = searchResultsPresenter;
    }
}
