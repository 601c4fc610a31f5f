/*
 * Search screen that ties a search view, a paged suggestion list, two results views (customer and
 * family) and two facet views in the right drawer to one shared search, baseSearchConfiguration.
 * Picking a suggestion replaces that configuration; startNewSearch loads it into the customer
 * results and, for family members, into the family results; showTab then chooses which container
 * is visible and which facet view is attached. Load results and errors come back through the
 * listener callbacks and go to the facet view of the same SearchContext. Across recreation, the
 * configuration, tab and results state go into the saved Bundle, while facet state and selected
 * items go into a retained non-parcelable object.
 */
package com.amazon.gallery.thor.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.foundation.utils.messaging.ViewContextEvent;
import com.amazon.gallery.framework.gallery.actions.SelectionAction;
import com.amazon.gallery.framework.kindle.activity.GalleryRetainedState;
import com.amazon.gallery.framework.kindle.cds.SyncHandler;
import com.amazon.gallery.framework.kindle.provider.search.GallerySearchCategory;
import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.amazon.gallery.framework.kindle.provider.search.SearchMetrics;
import com.amazon.gallery.framework.kindle.provider.search.SearchProviderContract;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.base.presenter.SearchResultsViewModel;
import com.amazon.gallery.framework.ui.base.view.PagedSearchSuggestionsView;
import com.amazon.gallery.framework.ui.base.view.SearchFacetsView;
import com.amazon.gallery.framework.ui.base.view.SearchResultsView;
import com.amazon.gallery.framework.ui.base.view.SearchSuggestionsView;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.framework.ui.selection.SelectionTracker;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.ui.cab.BaseContextBar;
import com.amazon.gallery.thor.app.ui.cab.MediaItemContextBar;
import com.amazon.gallery.thor.dagger.GalleryComponent;
import com.amazon.gallery.thor.metrics.ShareMetricsHelper;
import com.amazon.gallery.thor.util.NonParcelableState;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * The search screen: the customer types or picks a suggestion, and the results of that search
 * show in the customer's own library and, for a family member, in the family's, each with its
 * facets in the right drawer. Subclasses open with a search already set (a face, a place, a given
 * configuration) and build their views in prepareMvpViews.
 */
public class SearchActivity extends GalleryActivity implements SearchResultsView.SearchResultsLoadListener,
        SearchFacetsView.FacetsLoadStatusListener, BaseContextBar.SelectionActionInvocationListener,
        SearchSuggestionsView.SuggestionSelectionListener, ContextBarUpdater {

    /**
     * Bundle keys shared by saveState, restoreState and prepareMvpViews; restoreResults also
     * copies the configuration under KEY_BASE_SEARCH_CONFIG into each results view's own bundle.
     */
    public static final String KEY_BASE_SEARCH_CONFIG = "base_search_config";
    public static final String KEY_YOURS_RESULTS_STATE = "yours_results_state";
    public static final String KEY_FAMILY_RESULTS_STATE = "family_results_state";
    public static final String KEY_SELECTED_TAB = "selected_tab";

    /**
     * These collaborators are never assigned in this class, yet onCreate uses contextBar and
     * globalBusHelper and calls prepareMvpViews straight away, so all of them must be set before
     * onCreate runs.
     */
    public MediaItemContextBar contextBar;
    public SearchResultsView searchResultsView;
    public SearchResultsView familySearchResultsView;
    public PagedSearchSuggestionsView pagedSearchSuggestionsView;
    public SearchFacetsView searchFacetsView;
    public SearchFacetsView familySearchFacetsView;
    public SearchMetrics searchMetrics;
    public SelectionTracker<MediaItem> selectionTracker;
    public FamilyMembersCache familyMembersCache;
    public AccountStateManager accountStateManager;
    public ShareMetricsHelper shareMetricsHelper;
    public GlobalBusHelper globalBusHelper;

    /**
     * Two instances of the same view-model class, told apart by the keys used in onCreate.
     */
    public SearchResultsViewModel searchResultsViewModel;
    public SearchResultsViewModel familySearchResultsViewModel;
    /**
     * Null until a suggestion is picked or a saved search is restored; while it is null,
     * startNewSearch does nothing and restoreState does not call showTab.
     */
    public SearchConfiguration baseSearchConfiguration;
    public ViewGroup searchContentContainer;
    public DrawerLayout rightDrawerLayout;
    public SearchView searchView;
    public MenuItem filterMenuItem;
    /**
     * Starts as YOURS; prepareMvpViews replaces it with the saved tab only for a customer who is
     * in a family.
     */
    public GalleryTab selectedTab = GalleryTab.YOURS;
    /**
     * Set to true once results have loaded or been restored; saveState writes the two results
     * states only when it is true.
     */
    public boolean contentDisplayed;
    /**
     * Created in onCreate, resumed and paused with the activity, and disposed in onDestroy.
     */
    public PausableDisposableObserver<ActionStatusEvent> actionStatusEventObserver;

    /**
     * Opens the search screen, growing it out of the search bar that was tapped.
     */
    public static void start(Activity activity, View searchBar) {
        final Intent intent = new Intent(activity, SearchActivity.class);
        // The scale-up starts at offset (0, 0) with the bar's width and height, so the new screen
        // grows out of the bar's own bounds.
        final ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(searchBar, 0, 0,
                searchBar.getWidth(), searchBar.getHeight());
        activity.startActivity(intent, options.toBundle());
    }

    @Override
    public void injectThis(GalleryComponent component) {
        component.inject(this);
    }

    /**
     * The view model of one results view, kept by key across recreation and injected once made.
     */
    public final SearchResultsViewModel getSearchResultsViewModel(String key) {
        // Because the provider is keyed, each key yields its own instance that survives
        // recreation; inject runs on every call, including when an existing instance is returned.
        final SearchResultsViewModel viewModel = ViewModelProviders.of(this).get(key, SearchResultsViewModel.class);
        getGalleryComponent().inject(viewModel);
        return viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public boolean hasTabLayout() {
        return false;
    }

    @Override
    public SyncHandler createSyncHandler() {
        // The search screen has no sync handler.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchContentContainer = findViewById(R.id.search_content_container);
        rightDrawerLayout = findViewById(R.id.right_drawer_layout);
        // Different keys keep the customer and family results in separate view models.
        searchResultsViewModel = getSearchResultsViewModel("SearchResults");
        familySearchResultsViewModel = getSearchResultsViewModel("FamilySearchResults");
        // Lets onSelectionActionInvoked add the search extras to every action started from the
        // context bar.
        contextBar.setSelectionActionInvocationListener(this);
        // Routes each ActionStatusEvent on the global bus to handleActionCompleteEvent.
        actionStatusEventObserver = PausableDisposableObserver.newIfDisposed(actionStatusEventObserver,
                () -> globalBusHelper.subscribe(ActionStatusEvent.class, this::handleActionCompleteEvent));
        // The views must be set up before restoreState, which restores results into them and may
        // call showTab; prepareMvpViews reads the saved tab by itself.
        prepareMvpViews(savedInstanceState);
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        contextBar.onResume();
        // The observer is paused in onPause and resumed here, so it handles events only while the
        // screen is in the foreground.
        actionStatusEventObserver.resume();
        // The view context is published again on every resume, not just once.
        globalBusHelper.publish(new ViewContextEvent(getViewContext()));
    }

    @Override
    public void onPause() {
        actionStatusEventObserver.pause();
        contextBar.onPause();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The search state is written into outState before the superclass saves its own state.
        saveState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // The event subscription is disposed of before the views are destroyed, so no action event
        // reaches a destroyed context bar.
        actionStatusEventObserver.dispose();
        destroyMvpViews();
        super.onDestroy();
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets up the search view with its suggestions, the results and facets of both libraries, and
     * the tabs that switch between them.
     */
    public void prepareMvpViews(Bundle savedInstanceState) {
        searchView = findViewById(R.id.search_view);
        // destroyMvpViews checks the same condition, so an override must return the same value for
        // the whole life of the activity, or the suggestions view is set up without being
        // destroyed, or destroyed without being set up.
        if (shouldDisplayRecentSearches()) {
            pagedSearchSuggestionsView.setup((RecyclerView) findViewById(R.id.search_suggestions), searchView, this);
            pagedSearchSuggestionsView.loadPagedSuggestions();
        }

        // Each results view is paired with its own container, its SearchContext and the facet view
        // that shows its filters.
        searchResultsView.setup(searchResultsViewModel, this, SearchContext.CUSTOMER, getViewType(), searchView,
                (FrameLayout) findViewById(R.id.search_results_container), this, searchFacetsView);
        familySearchResultsView.setup(familySearchResultsViewModel, this, SearchContext.FAMILY, getViewType(), searchView,
                (FrameLayout) findViewById(R.id.family_search_results_container), this, familySearchFacetsView);
        searchFacetsView.setup(SearchContext.CUSTOMER, getViewType(), rightDrawerLayout,
                (ViewGroup) rightDrawerLayout.findViewById(R.id.search_facets), searchResultsView, this);
        familySearchFacetsView.setup(SearchContext.FAMILY, getViewType(), rightDrawerLayout,
                (ViewGroup) rightDrawerLayout.findViewById(R.id.family_search_facets), familySearchResultsView, this);

        final TabLayout tabLayout = findViewById(R.id.tabs);
        // Tabs appear only for a customer in a family; for anyone else the tab row is hidden and
        // only the customer's results exist.
        if (familyMembersCache.isCustomerInFamily()) {
            // The tab is restored here, before the tabs are built, so that the saved tab is the
            // one added as selected.
            if (savedInstanceState != null && savedInstanceState.getSerializable(KEY_SELECTED_TAB) != null) {
                selectedTab = (GalleryTab) savedInstanceState.getSerializable(KEY_SELECTED_TAB);
            }
            for (GalleryTab tab : GalleryTab.values()) {
                // Only the tab whose position matches selectedTab is added as selected.
                tabLayout.addTab(tabLayout.newTab().setText(tab.titleRes), tab.position == selectedTab.position);
            }
            // Registered after the tabs are added, so the initial selection does not call showTab;
            // a later tap only swaps visibility and facets, without reloading.
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    showTab(GalleryTab.fromPosition(tab.getPosition()));
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        } else {
            tabLayout.setVisibility(View.GONE);
        }
    }

    public void destroyMvpViews() {
        // Mirrors the check in prepareMvpViews.
        if (shouldDisplayRecentSearches()) {
            pagedSearchSuggestionsView.destroy();
        }
        searchResultsView.destroy();
        familySearchResultsView.destroy();
        searchFacetsView.destroy();
        familySearchFacetsView.destroy();
    }

    public void saveState(Bundle savedState) {
        // A null configuration is stored as null and read back as null.
        savedState.putParcelable(KEY_BASE_SEARCH_CONFIG, baseSearchConfiguration);
        savedState.putSerializable(KEY_SELECTED_TAB, selectedTab);
        // The facets' source state is saved every time, even when no results were shown.
        searchFacetsView.saveSourceFacetsState(savedState);
        // Without shown content the results keys are left out, so restoreState reads null bundles
        // and restoreResults skips them.
        if (contentDisplayed) {
            savedState.putParcelable(KEY_YOURS_RESULTS_STATE, searchResultsView.onSaveParcelableState());
            savedState.putParcelable(KEY_FAMILY_RESULTS_STATE, familySearchResultsView.onSaveParcelableState());
        }
    }

    public void restoreState(Bundle savedState) {
        // Read first, because restoreResults copies this configuration into each results bundle.
        baseSearchConfiguration = savedState.getParcelable(KEY_BASE_SEARCH_CONFIG);
        final GalleryTab savedTab = (GalleryTab) savedState.getSerializable(KEY_SELECTED_TAB);
        restoreResults(searchResultsView, savedState.getBundle(KEY_YOURS_RESULTS_STATE));
        restoreResults(familySearchResultsView, savedState.getBundle(KEY_FAMILY_RESULTS_STATE));

        // The instanceof check also covers the case where no retained state is present (null).
        final NonParcelableState savedNonParcelableState = getSavedNonParcelableState();
        if (savedNonParcelableState instanceof SearchActivityRetainedState) {
            final SearchActivityRetainedState retainedState = (SearchActivityRetainedState) savedNonParcelableState;
            searchFacetsView.onRestoreNonParcelableState(retainedState.getCurrentFacetViewState());
            final List<MediaItem> selectables = retainedState.getSelectables();
            // A null or empty selection leaves the tracker untouched.
            if (selectables != null && !selectables.isEmpty()) {
                selectionTracker.setSelectedItems(selectables);
            }
        }
        // Runs after the selected items are put back into selectionTracker.
        contextBar.restoreState();
        searchFacetsView.restoreSourceFacetsState(savedState);
        // Both values are needed: without a search there is nothing to show, so the visibility
        // from prepareMvpViews stays as it is.
        if (savedTab != null && baseSearchConfiguration != null) {
            showTab(savedTab);
        }
    }

    public final void restoreResults(SearchResultsView resultsView, Bundle resultsState) {
        if (resultsState != null) {
            // Modifies the given bundle so that the results view restores against the same search
            // the activity holds.
            resultsState.putParcelable(KEY_BASE_SEARCH_CONFIG, baseSearchConfiguration);
            resultsView.onRestoreParcelableState(resultsState);
            // Restored results count as shown, so the next saveState writes them again.
            contentDisplayed = true;
        }
    }

    @Override
    public NonParcelableState createNonParcelableState() {
        // Holds exactly what restoreState reads back through getSavedNonParcelableState: the facet
        // view's state and the current selection.
        final SearchActivityRetainedState retainedState = new SearchActivityRetainedState();
        retainedState.setCurrentFacetViewState(searchFacetsView.onSaveNonParcelableState());
        retainedState.setSelectables(selectionTracker.getSelectedItems());
        return retainedState;
    }

    /**
     * Searches for the base configuration in the library of the given tab.
     */
    public void startNewSearch(GalleryTab tab) {
        // Returns without tracking metrics when no search has been chosen yet.
        if (baseSearchConfiguration == null) {
            return;
        }
        searchMetrics.track(SearchMetrics.MetricsEvent.SearchStart);
        // The suggestion list is hidden for good once a search runs; nothing in this class shows
        // it again.
        findViewById(R.id.search_suggestions).setVisibility(View.GONE);
        searchResultsView.attach();
        searchResultsView.loadResultsForSearchConfiguration(baseSearchConfiguration);
        // Customer results always load; family results load only for a customer in a family.
        if (familyMembersCache.isCustomerInFamily()) {
            familySearchResultsView.attach();
            familySearchResultsView.loadResultsForSearchConfiguration(baseSearchConfiguration);
        }
        showTab(tab);
    }

    /**
     * Shows the results and facets of the tab's library and hides the other's.
     */
    public final void showTab(GalleryTab tab) {
        // Set first, so that saveState and onSelectionActionInvoked see the tab that is now shown.
        selectedTab = tab;
        final boolean family = tab == GalleryTab.FAMILY;
        findViewById(R.id.search_results_container).setVisibility(family ? View.GONE : View.VISIBLE);
        findViewById(R.id.family_search_results_container).setVisibility(family ? View.VISIBLE : View.GONE);
        // Exactly one facet view is attached at a time, and the other is detached before it.
        if (family) {
            searchFacetsView.detach();
            familySearchFacetsView.attach();
        } else {
            familySearchFacetsView.detach();
            searchFacetsView.attach();
        }
    }

    /**
     * A picked suggestion becomes the search: the metadata id of the suggestion when it has one,
     * else its keyword, in the suggestion's category.
     */
    @Override
    public void onSuggestionSelected(GallerySearchCategory category, String keyword, String metadataId) {
        // A fresh, empty configuration replaces any earlier search. For example, category C with
        // keyword "beach" and metadataId null searches C for "beach", while the same suggestion
        // with metadataId "m1" searches C for "m1".
        final SearchConfiguration searchConfiguration = new SearchConfiguration.Builder().build();
        searchConfiguration.addValuesForCategory(category, metadataId != null ? metadataId : keyword);
        baseSearchConfiguration = searchConfiguration;
        // Focus is dropped from the search field before the results load.
        searchView.clearFocus();
        // Passing selectedTab keeps the user on the tab they were viewing.
        startNewSearch(selectedTab);
    }

    @Override
    public void onResultsLoaded(SearchConfiguration searchConfig, SearchContext searchContext, long count) {
        contentDisplayed = true;
        // FAMILY goes to the family facets; any other context goes to the customer facets.
        final SearchFacetsView facetsView = searchContext == SearchContext.FAMILY ? familySearchFacetsView : searchFacetsView;
        // The facet view gets the unfiltered base search, while searchConfig is the search that
        // produced these results.
        facetsView.setBaseSearchConfiguration(baseSearchConfiguration);
        facetsView.onResultsLoaded(searchConfig, count);
        // filterMenuItem is never assigned in this class; while it is null, the tint update here
        // and the visibility update in onFacetsLoaded are skipped.
        if (filterMenuItem != null) {
            // The tint follows searchResultsView's active filters, whichever context has just
            // loaded.
            setMenuItemTint(this, filterMenuItem, searchResultsView.hasActiveFilters());
        }
    }

    @Override
    public void onLoadError(SearchContext searchContext, Throwable throwable) {
        final SearchFacetsView facetsView = searchContext == SearchContext.FAMILY ? familySearchFacetsView : searchFacetsView;
        facetsView.onLoadError(throwable);
    }

    @Override
    public void onFacetsLoaded() {
        if (filterMenuItem != null) {
            // Shown as soon as any facets load; this class never hides it again.
            filterMenuItem.setVisible(true);
        }
    }

    @Override
    public void onSelectionActionInvoked(SelectionAction selectionAction, Bundle data) {
        // The action's data gets the view type and the SearchContext of the tab currently shown.
        SearchProviderContract.addSelectionActionExtras(data, getViewType(),
                selectedTab == GalleryTab.FAMILY ? SearchContext.FAMILY : SearchContext.CUSTOMER);
    }

    /**
     * A completed action on the selected results ends the selection.
     */
    public void handleActionCompleteEvent(ActionStatusEvent actionCompleteEvent) {
        // A failed action, or an action finishing while the context bar is inactive, keeps the
        // current selection.
        if (actionCompleteEvent.success && contextBar.isContextBarActive()) {
            selectionTracker.clearSelection();
            contextBar.hide();
        }
    }

    @Override
    public void startActionMode() {
        contextBar.show();
    }

    public boolean shouldDisplayRecentSearches() {
        // Subclasses may return false to skip the suggestion list; see the note in
        // prepareMvpViews.
        return true;
    }

    /**
     * Whether the screen animates in and out of the view it was opened from.
     */
    public boolean supportsAnimations() {
        return true;
    }

    public ViewContext getViewContext() {
        return ViewContext.SEARCH;
    }

    public SearchProviderContract.SearchViewType getViewType() {
        // The default view type; overriding it changes the type given to all four views and to
        // selection actions.
        return SearchProviderContract.SearchViewType.ALL_RESULTS_VIEW;
    }

    @Override
    public String getAccessibilityDescription() {
        // No accessibility description is given for this screen.
        return null;
    }

    /**
     * What the search screen keeps across recreation: the facets' state and the selected items.
     */
    public static class SearchActivityRetainedState extends GalleryRetainedState {
        /**
         * Filled in createNonParcelableState and read in restoreState; either value may be null.
         */
        public SearchFacetsView.SearchFacetsViewRetainedState currentFacetViewState;
        public List<MediaItem> selectables;

        public SearchFacetsView.SearchFacetsViewRetainedState getCurrentFacetViewState() {
            return currentFacetViewState;
        }

        public void setCurrentFacetViewState(SearchFacetsView.SearchFacetsViewRetainedState currentFacetViewState) {
            this.currentFacetViewState = currentFacetViewState;
        }

        public List<MediaItem> getSelectables() {
            return selectables;
        }

        public void setSelectables(List<MediaItem> selectables) {
            this.selectables = selectables;
        }
    }
}
