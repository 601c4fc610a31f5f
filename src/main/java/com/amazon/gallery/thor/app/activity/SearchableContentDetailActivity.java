/*
 * Base screen for showing search results limited to one piece of searchable content, such as a
 * single item a subclass describes, with a facet drawer beside the results. onCreate takes the
 * content from saved state or the launch intent, lets the subclass build the base search
 * configuration from it, and loads results into searchResultsView. The results and facets views
 * are set up together in prepareMvpViews, and each is handed to the other there. Saved state is
 * split: parcelable pieces go into the Bundle in saveState, and the facet view state and current
 * selection go into a retained object from createNonParcelableState. restoreState reads both back.
 */
package com.amazon.gallery.thor.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.gallery.actions.DeleteMediaAction;
import com.amazon.gallery.framework.gallery.actions.SelectionAction;
import com.amazon.gallery.framework.gallery.actions.family.FamilyAddAction;
import com.amazon.gallery.framework.gallery.actions.family.FamilyRemoveAction;
import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.amazon.gallery.framework.kindle.provider.search.SearchProviderContract;
import com.amazon.gallery.framework.kindle.provider.search.model.SearchableContent;
import com.amazon.gallery.framework.kindle.util.IntentUtil;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.thor.dagger.GalleryComponent;
import com.amazon.gallery.thor.util.NonParcelableState;

import java.util.List;

public abstract class SearchableContentDetailActivity<T extends SearchableContent> extends SearchActivity {
    public T searchableContent;
    public SearchContext searchContext;

    @Override
    public int getLayoutId() {
        return R.layout.activity_searchable_content_detail;
    }

    /**
     * Subclasses supply the content-specific parts through the four abstract hooks at the end of
     * the class. This method decides which content and which base configuration the results view
     * loads.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps content already set, for example by restoreState reading the saved "content"
        // entry. Only when it is still null is the "content" extra of the launch intent used.
        if (searchableContent == null) {
            searchableContent = getIntent().getParcelableExtra("content");
        }
        initViewsWithSearchableContent(searchableContent);
        // A base configuration is built from the content only on a fresh start. After recreation,
        // baseSearchConfiguration holds whatever restoreState read under KEY_BASE_SEARCH_CONFIG.
        if (savedInstanceState == null)  {
            baseSearchConfiguration = constructBaseSearchConfiguration(searchableContent);
        }
        // A subclass may return null from constructBaseSearchConfiguration, and then nothing is
        // loaded here.
        if (baseSearchConfiguration != null) {
            searchResultsView.loadResultsForSearchConfiguration(baseSearchConfiguration);
        }
    }

    @Override
    public void onStop() {
        // Asks the results view to refresh its UI before the activity stops.
        searchResultsView.forceUIRefresh();
        super.onStop();
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        getSupportActionBar().setTitle("");
    }

    @Override
    public boolean supportsAnimations() {
        return false;
    }

    /**
     * Adds the current search configuration, context, view type and the facet view's sort type as
     * extras to the outgoing intent. The next screen then sees the same filtered content.
     */
    @Override
    public void onNavigateWithIntent(Intent intent) {
        IntentUtil.addFilteredContentIntentExtras(intent,
                searchResultsView.getCurrentSearchConfiguration(), searchContext, getViewType(),
                searchFacetsView.getCurrentSortType());
    }

    /**
     * On a fresh start the context comes from the subclass. On recreation it comes from the
     * "context" entry written by saveState, which holds the results view's current context rather
     * than the subclass's default.
     */
    @Override
    public void prepareMvpViews(Bundle savedInstanceState) {
        FrameLayout measuredOnCardContainer = (FrameLayout) searchContentContainer
                .findViewById(R.id.search_results_container);

        if (savedInstanceState == null) {
            searchContext = getSearchContext();
        } else {
            searchContext = (SearchContext) savedInstanceState
                    .getSerializable("context");
        }

        // The facets view is passed into the results view here, and the results view is then
        // passed into the facets view below. Both must be set up before either is used.
        searchResultsView.setup(searchResultsViewModel, this, searchContext, getViewType(), null,
                measuredOnCardContainer, this, searchFacetsView);
        searchResultsView.attach();

        searchFacetsView.setup(searchContext, getViewType(), rightDrawerLayout,
                (ViewGroup)rightDrawerLayout.findViewById(R.id.search_facets), searchResultsView, this);
        searchFacetsView.attach();
    }

    @Override
    public void destroyMvpViews() {
        searchResultsView.destroy();
        searchFacetsView.destroy();
    }

    /**
     * Every key written here is read back in restoreState, except "context", which prepareMvpViews
     * reads. The results view's own state is nested as a separate Bundle under
     * KEY_YOURS_RESULTS_STATE.
     */
    @Override
    public void saveState(Bundle savedState) {
        savedState.putParcelable(KEY_BASE_SEARCH_CONFIG, baseSearchConfiguration);
        savedState.putSerializable("context", searchResultsView.getCurrentSearchContext());
        savedState.putParcelable("content", searchableContent);
        searchFacetsView.saveSourceFacetsState(savedState);
        savedState.putParcelable(KEY_YOURS_RESULTS_STATE, searchResultsView.onSaveParcelableState());
    }

    /**
     * Holds state that is not written to the Bundle: the facet view's non-parcelable state and the
     * currently selected media items.
     */
    @Override
    public NonParcelableState createNonParcelableState() {
        SearchActivityRetainedState searchActivityRetainedState = new SearchActivityRetainedState();
        searchActivityRetainedState.setCurrentFacetViewState(searchFacetsView.onSaveNonParcelableState());
        searchActivityRetainedState.setSelectables(selectionTracker.getSelectedItems());
        return searchActivityRetainedState;
    }

    @Override
    public void restoreState(Bundle savedState) {
        this.baseSearchConfiguration = savedState.getParcelable(KEY_BASE_SEARCH_CONFIG);
        this.searchableContent = savedState.getParcelable("content");

        // prepare yours state and restore
        Bundle searchState = savedState.getBundle(KEY_YOURS_RESULTS_STATE);
        if (searchState != null) {
            searchState.putParcelable(KEY_BASE_SEARCH_CONFIG, this.baseSearchConfiguration);
            searchResultsView.onRestoreParcelableState(searchState);
        }

        // The retained object may be absent, for example when nothing was kept. In that case the
        // facet view state and selection are left as they are.
        SearchActivityRetainedState searchActivityRetainedState = (SearchActivityRetainedState) getSavedNonParcelableState();
        if (searchActivityRetainedState != null) {
            searchFacetsView.onRestoreNonParcelableState(searchActivityRetainedState.getCurrentFacetViewState());
            List<MediaItem> selectables = searchActivityRetainedState.getSelectables();

            // The selection is reapplied only when there is at least one item, so an empty list
            // leaves the tracker untouched.
            if (selectables != null && !selectables.isEmpty()) {
                selectionTracker.setSelectedItems(selectables);
            }
        }
        // The context bar is restored after the selection is set, so it can reflect the restored
        // items.
        contextBar.restoreState();
        searchFacetsView.restoreSourceFacetsState(savedState);
    }

    @Override
    public boolean hasTabLayout() {
        return false;
    }

    /**
     * A count of 0 closes the screen right away, before any view is updated. For any other count
     * the content is told the count and redrawn. For example, count 12 calls setCount(12) and
     * redraws the views. The cast to int cuts off counts above Integer.MAX_VALUE.
     */
    @Override
    public void onResultsLoaded(SearchConfiguration searchConfig, SearchContext searchContext,
                                   long count) {
        if (count == 0) {
            finish();
            return;
        }
        int mappedCount = (int) count;
        searchableContent.setCount(mappedCount);
        initViewsWithSearchableContent(searchableContent);
        contentDisplayed = true;
        searchFacetsView.attach();
        searchFacetsView.setBaseSearchConfiguration(baseSearchConfiguration);
        searchFacetsView.onResultsLoaded(searchConfig, count);
        // The filter menu item may not exist yet. When it does, it is tinted according to whether
        // the results view has active filters.
        if (filterMenuItem != null) {
            GalleryActivity.setMenuItemTint(this, filterMenuItem, searchResultsView.hasActiveFilters());
        }
    }

    /**
     * On a failed load the content shows a count of 0, but unlike an empty result the screen stays
     * open, and the facet view gets the error.
     */
    @Override
    public void onLoadError(SearchContext searchContext, Throwable throwable) {
        searchableContent.setCount(0);
        initViewsWithSearchableContent(searchableContent);
        searchFacetsView.onLoadError(throwable);
    }

    @Override
    public void injectThis(GalleryComponent component) {
        component.inject(this);
    }

    /**
     * Only the exact classes DeleteMediaAction, FamilyAddAction and FamilyRemoveAction get the
     * extras, because getClass() is compared with ==. A subclass of any of them would not match.
     * The search context comes from getSearchContext(), not from the searchContext field.
     */
    @Override
    public void onSelectionActionInvoked(SelectionAction selectionAction, Bundle data) {
        Class<?> actionClass = selectionAction.getClass();
        if (actionClass == DeleteMediaAction.class || actionClass == FamilyAddAction.class || actionClass == FamilyRemoveAction.class) {
            SearchProviderContract.addSelectionActionExtras(data, getViewType(), getSearchContext());
        }
    }

    /**
     * Called on create, after each result load and after a load error, so it must cope with
     * changing counts, including 0.
     */
    public abstract void initViewsWithSearchableContent(T searchableContent);

    public abstract SearchConfiguration constructBaseSearchConfiguration(
            T searchableContent);

    public abstract SearchContext getSearchContext();

    public abstract SearchProviderContract.SearchViewType getViewType();
}
