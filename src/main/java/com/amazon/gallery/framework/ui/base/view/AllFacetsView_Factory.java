/*
 * A Dagger Factory that builds AllFacetsView from five providers, one per constructor argument.
 * get resolves every provider on each call and hands the results to newAllFacetsView, which calls
 * the constructor directly. The field-injected networkConnectivity is not set on this path, so it
 * stays null until separately injected.
 */
package com.amazon.gallery.framework.ui.base.view;

import com.amazon.gallery.framework.ui.base.presenter.FilteredContentFacetsPresenter;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemSortTypePresenter;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.framework.ui.utils.SearchFacetsThumbnailLoadHelper;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AllFacetsView_Factory implements Factory<AllFacetsView> {
    @Override
    public AllFacetsView get() {
        // Each call asks every provider for a value. Whether collaborators are shared between
        // views therefore depends on how each provider is scoped, and repeated get calls yield
        // distinct AllFacetsView instances.
        return newAllFacetsView(searchFacetsPresenterProvider.get(), searchFacetsThumbnailLoadHelperProvider.get(), familyMembersCacheProvider.get(), sortTypePresenterProvider.get(), userStateManagerProvider.get());
      }

  private final Provider<FilteredContentFacetsPresenter> searchFacetsPresenterProvider;

  private final Provider<SearchFacetsThumbnailLoadHelper> searchFacetsThumbnailLoadHelperProvider;

  private final Provider<FamilyMembersCache> familyMembersCacheProvider;

  private final Provider<MediaItemSortTypePresenter> sortTypePresenterProvider;

  private final Provider<AccountStateManager> userStateManagerProvider;

  /**
   * The providers are only stored here, and nothing is resolved until get runs.
   */
  public AllFacetsView_Factory(Provider<FilteredContentFacetsPresenter> searchFacetsPresenterProvider, Provider<SearchFacetsThumbnailLoadHelper> searchFacetsThumbnailLoadHelperProvider, Provider<FamilyMembersCache> familyMembersCacheProvider, Provider<MediaItemSortTypePresenter> sortTypePresenterProvider, Provider<AccountStateManager> userStateManagerProvider) {
      this.searchFacetsPresenterProvider = searchFacetsPresenterProvider;
      this.searchFacetsThumbnailLoadHelperProvider = searchFacetsThumbnailLoadHelperProvider;
      this.familyMembersCacheProvider = familyMembersCacheProvider;
      this.sortTypePresenterProvider = sortTypePresenterProvider;
      this.userStateManagerProvider = userStateManagerProvider;
    }

  /**
   * A static path for callers that already hold all five dependencies and need no providers. It
   * performs no field injection, so networkConnectivity must be set afterwards before
   * toggleFacetsLayout is used.
   */
  public static AllFacetsView newAllFacetsView(FilteredContentFacetsPresenter searchFacetsPresenter, SearchFacetsThumbnailLoadHelper searchFacetsThumbnailLoadHelper, FamilyMembersCache familyMembersCache, MediaItemSortTypePresenter sortTypePresenter, AccountStateManager userStateManager) {
    return new AllFacetsView(searchFacetsPresenter, searchFacetsThumbnailLoadHelper, familyMembersCache, sortTypePresenter, userStateManager);
  }
}
