/*
 * Static helpers that each copy one dependency straight into the matching public field of a
 * SearchActivity instance, with no checks and no return value. Each method writes exactly one
 * field and reads nothing, so they can be called in any order, and calling one again overwrites
 * the earlier value. These helpers only assign fields, so anything in SearchActivity that reads
 * these fields works only after the matching helper has run.
 */
package com.amazon.gallery.thor.app.activity;

import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.kindle.provider.search.SearchMetrics;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.base.view.PagedSearchSuggestionsView;
import com.amazon.gallery.framework.ui.base.view.SearchFacetsView;
import com.amazon.gallery.framework.ui.base.view.SearchResultsView;
import com.amazon.gallery.framework.ui.selection.SelectionTracker;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.ui.cab.MediaItemContextBar;
import com.amazon.gallery.thor.metrics.ShareMetricsHelper;

public final class SearchActivity_MembersInjector {
  public static void injectContextBar(SearchActivity instance, MediaItemContextBar contextBar) {
    instance.contextBar = contextBar;
  }

  /**
   * The plain results view and the family results view share the type SearchResultsView, so only
   * the method name keeps them apart. Passing the family view here would wire it into the plain
   * field.
   */
  public static void injectSearchResultsView(SearchActivity instance,
      SearchResultsView searchResultsView) {
    instance.searchResultsView = searchResultsView;
  }

  public static void injectFamilySearchResultsView(SearchActivity instance,
      SearchResultsView familySearchResultsView) {
    instance.familySearchResultsView = familySearchResultsView;
  }

  public static void injectPagedSearchSuggestionsView(SearchActivity instance,
      PagedSearchSuggestionsView pagedSearchSuggestionsView) {
    instance.pagedSearchSuggestionsView = pagedSearchSuggestionsView;
  }

  /**
   * The plain and family facet views share the type SearchFacetsView, as the two results views
   * above do, so calling the wrong method of this pair swaps them.
   */
  public static void injectSearchFacetsView(SearchActivity instance,
      SearchFacetsView searchFacetsView) {
    instance.searchFacetsView = searchFacetsView;
  }

  public static void injectFamilySearchFacetsView(SearchActivity instance,
      SearchFacetsView familySearchFacetsView) {
    instance.familySearchFacetsView = familySearchFacetsView;
  }

  public static void injectSearchMetrics(SearchActivity instance, SearchMetrics searchMetrics) {
    instance.searchMetrics = searchMetrics;
  }

  /**
   * The tracker's element type is fixed to MediaItem, so the activity's selection holds media
   * items only.
   */
  public static void injectSelectionTracker(SearchActivity instance,
      SelectionTracker<MediaItem> selectionTracker) {
    instance.selectionTracker = selectionTracker;
  }

  public static void injectFamilyMembersCache(SearchActivity instance,
      FamilyMembersCache familyMembersCache) {
    instance.familyMembersCache = familyMembersCache;
  }

  public static void injectAccountStateManager(SearchActivity instance,
      AccountStateManager accountStateManager) {
    instance.accountStateManager = accountStateManager;
  }

  public static void injectShareMetricsHelper(SearchActivity instance,
      ShareMetricsHelper shareMetricsHelper) {
    instance.shareMetricsHelper = shareMetricsHelper;
  }

  public static void injectGlobalBusHelper(SearchActivity instance, GlobalBusHelper globalBusHelper) {
    instance.globalBusHelper = globalBusHelper;
  }
}
