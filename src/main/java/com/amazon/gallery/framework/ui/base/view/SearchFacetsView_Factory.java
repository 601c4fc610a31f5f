package com.amazon.gallery.framework.ui.base.view;

import com.amazon.gallery.framework.ui.base.presenter.SearchFacetsPresenter;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.framework.ui.utils.SearchFacetsThumbnailLoadHelper;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;

import dagger.internal.Factory;

/**
 * Builds a SearchFacetsView from its constructor dependencies. Metrics and connectivity are set
 * afterwards by SearchFacetsView_MembersInjector.
 */
public final class SearchFacetsView_Factory implements Factory<SearchFacetsView> {
  public static SearchFacetsView newSearchFacetsView(
      SearchFacetsPresenter searchFacetsPresenter,
      SearchFacetsThumbnailLoadHelper searchFacetsThumbnailLoadHelper,
      FamilyMembersCache familyMembersCache,
      AccountStateManager accountStateManager) {
    return new SearchFacetsView(
        searchFacetsPresenter,
        searchFacetsThumbnailLoadHelper,
        familyMembersCache,
        accountStateManager);
  }
}
