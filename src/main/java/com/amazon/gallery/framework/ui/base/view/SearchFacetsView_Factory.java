/*
 * A Dagger Factory for SearchFacetsView. It holds providers for the presenter, thumbnail load
 * helper, family members cache and account state manager, and on each get() it takes one value
 * from each provider and builds the view through newSearchFacetsView. Only these four dependencies
 * go through the constructor; the metrics and connectivity fields are filled later by
 * SearchFacetsView_MembersInjector.
 */
package com.amazon.gallery.framework.ui.base.view;

import com.amazon.gallery.framework.ui.base.presenter.SearchFacetsPresenter;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.framework.ui.utils.SearchFacetsThumbnailLoadHelper;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SearchFacetsView_Factory implements Factory<SearchFacetsView> {
  private final Provider<SearchFacetsPresenter> searchFacetsPresenterProvider;
  private final Provider<SearchFacetsThumbnailLoadHelper> searchFacetsThumbnailLoadHelperProvider;
  private final Provider<FamilyMembersCache> familyMembersCacheProvider;
  private final Provider<AccountStateManager> accountStateManagerProvider;

  public SearchFacetsView_Factory(Provider<SearchFacetsPresenter> searchFacetsPresenterProvider, Provider<SearchFacetsThumbnailLoadHelper> searchFacetsThumbnailLoadHelperProvider, Provider<FamilyMembersCache> familyMembersCacheProvider, Provider<AccountStateManager> accountStateManagerProvider) {
    this.searchFacetsPresenterProvider = searchFacetsPresenterProvider;
    this.searchFacetsThumbnailLoadHelperProvider = searchFacetsThumbnailLoadHelperProvider;
    this.familyMembersCacheProvider = familyMembersCacheProvider;
    this.accountStateManagerProvider = accountStateManagerProvider;
  }

  @Override
  public SearchFacetsView get() {
    // The providers are read in the same order as the constructor's parameters; a new view is
    // returned on every call.
    return newSearchFacetsView(searchFacetsPresenterProvider.get(), searchFacetsThumbnailLoadHelperProvider.get(), familyMembersCacheProvider.get(), accountStateManagerProvider.get());
  }

  public static SearchFacetsView_Factory create(Provider<SearchFacetsPresenter> searchFacetsPresenterProvider, Provider<SearchFacetsThumbnailLoadHelper> searchFacetsThumbnailLoadHelperProvider, Provider<FamilyMembersCache> familyMembersCacheProvider, Provider<AccountStateManager> accountStateManagerProvider) {
    return new SearchFacetsView_Factory(searchFacetsPresenterProvider, searchFacetsThumbnailLoadHelperProvider, familyMembersCacheProvider, accountStateManagerProvider);
  }

  public static SearchFacetsView newSearchFacetsView(
      SearchFacetsPresenter searchFacetsPresenter,
      SearchFacetsThumbnailLoadHelper searchFacetsThumbnailLoadHelper,
      FamilyMembersCache familyMembersCache,
      AccountStateManager accountStateManager) {
    // A view built here has not yet received searchMetrics, networkConnectivity or sortMetrics
    // until the members injector runs on it.
    return new SearchFacetsView(
        searchFacetsPresenter,
        searchFacetsThumbnailLoadHelper,
        familyMembersCache,
        accountStateManager);
  }
}
