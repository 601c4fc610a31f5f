/*
 * Drives a facet filter panel: it tracks the chosen facets in currentSearchConfig, loads facet
 * aggregations for that configuration with the current sort, and shows a retry button after a
 * failed load. Selections coming from SearchFacetsView pass through AllFacetsSelectionInterceptor,
 * which updates currentSearchConfig before forwarding to the caller's listener. Family-member
 * events from the global bus feed that same interceptor. setup must run before attach, because
 * attach wires the retry button that setup looks up, and saved state carries currentSearchConfig
 * across recreation inside AllFacetsViewRetainedState.
 */
package com.amazon.gallery.framework.ui.base.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.data.dao.SortType;
import com.amazon.gallery.framework.kindle.provider.search.GallerySearchCategory;
import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.amazon.gallery.framework.kindle.provider.search.SearchProviderContract;
import com.amazon.gallery.framework.kindle.provider.search.model.SearchFacetAggregation;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.base.presenter.FilteredContentFacetsPresenter;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemSortTypePresenter;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.framework.ui.utils.SearchFacetsThumbnailLoadHelper;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class AllFacetsView extends SearchFacetsView {

    public static final String TAG = AllFacetsView.class.getName();

    /**
     * This is set in setup, and toggleFacetsLayout shows or hides the whole container.
     */
    public ViewGroup rootView;

    public Button facetRetryButton;

    public final SortTypeView<MediaItem> sortTypeView;
    /**
     * Holds the facets picked so far. The interceptor mutates it in place, while
     * onAllFacetsRemoved and restore replace it wholesale.
     */
    public SearchConfiguration currentSearchConfig;
    public PausableDisposableObserver<FamilySelectionsEvent> familySelectionsEventObserver;
    /**
     * Field-injected, so it is null until injection runs after construction, and
     * toggleFacetsLayout depends on it.
     */
    @Inject public NetworkConnectivity networkConnectivity;

    @Inject
    public AllFacetsView(FilteredContentFacetsPresenter searchFacetsPresenter,
                         SearchFacetsThumbnailLoadHelper searchFacetsThumbnailLoadHelper,
                         FamilyMembersCache familyMembersCache,
                         MediaItemSortTypePresenter sortTypePresenter,
                         @NonNull AccountStateManager userStateManager) {
        super(searchFacetsPresenter, searchFacetsThumbnailLoadHelper, familyMembersCache, userStateManager);
        // The anonymous SortTypeView keeps currentSortType, which loadSearchFacets passes on, in
        // step with the stored sort and refreshes its display. A load failure is only logged and
        // leaves the previous sort in place.
        this.sortTypeView = new SortTypeView<MediaItem>(sortTypePresenter) {
            @Override
            public void onSortTypeLoaded(SortType<MediaItem> sortType) {
                currentSortType = (MediaItemSortType) sortType;
                updateCurrentSortTypeDisplay(currentSortType);
            }

            @Override
            public void onSortTypeLoadError(Throwable throwable) {
                GLogger.e(TAG, "Failed to load media item sort type", throwable);
            }
        };
        // Starts as an empty configuration so the interceptor has an object to mutate before any
        // restore happens.
        currentSearchConfig = new SearchConfiguration.Builder().build();
    }

    @Override
    public void setup(@NonNull final SearchContext searchContext,
                      @NonNull SearchProviderContract.SearchViewType viewType,
                      @NonNull final DrawerLayout drawerLayout,
                      @NonNull final ViewGroup rootView,
                      @NonNull final SearchFacetsSelectionListener selectionListener,
                      @NonNull SearchFacetsView.FacetsLoadStatusListener loadStatusListener) {
        // The caller's listener is wrapped in AllFacetsSelectionInterceptor so facet changes
        // reported by the parent update currentSearchConfig before the caller hears of them.
        super.setup(searchContext, viewType,
                drawerLayout,
                rootView,
                new AllFacetsSelectionInterceptor(selectionListener),
                loadStatusListener);

        this.rootView = rootView;
        this.facetRetryButton = rootView.findViewById(R.id.facets_retry_button);
        sortTypeView.setup();
        // Subscribing here as well as in attach covers the first showing, and detach disposes the
        // observer again.
        initializePausableDisposableObserver();
    }

    public final void attachRetryAction() {
        // The lambda reads facetSelectionInterceptor at click time; if it is null, a click does
        // nothing instead of failing.
        facetRetryButton.setOnClickListener(v -> {
            if (facetSelectionInterceptor != null) {
                facetSelectionInterceptor.onRetryFacetsLoad();
            }
        });
    }

    @Override
    public void attach() {
        attachRetryAction();
        super.attach();
        // The sort is reloaded on every attach, keyed by getSortCollectionId.
        sortTypeView.reloadSortType(getSortCollectionId());
        initializePausableDisposableObserver();
    }

    public final void initializePausableDisposableObserver() {
        // Events are delivered on the Android main thread because the handler reaches the
        // interceptor, which can call hideLoadingIndicator.
        familySelectionsEventObserver = PausableDisposableObserver.newIfDisposed(familySelectionsEventObserver, () ->
                GlobalBusHelper.getInstance().subscribe(FamilySelectionsEvent.class, this::onFilterByFamilyMember,
                        AndroidSchedulers.mainThread()));
    }

    @Override
    public void detach() {
        super.detach();
        // There is no null check here, so detach relies on setup or attach having assigned the
        // observer.
        familySelectionsEventObserver.dispose();
    }

    @Override
    public void destroy() {
        sortTypeView.destroy();
        super.destroy();
    }

    @Override
    public AllFacetsViewRetainedState onSaveNonParcelableState() {
        // Builds the subclass state so that the cast back to AllFacetsViewRetainedState in
        // onRestoreNonParcelableState holds.
        AllFacetsViewRetainedState retainedState = new AllFacetsViewRetainedState();
        saveState(retainedState);
        return retainedState;
    }

    @Override
    public void onRestoreNonParcelableState(SearchFacetsViewRetainedState retainedState) {
        super.onRestoreNonParcelableState(retainedState);
        // Given a plain SearchFacetsViewRetainedState, this cast throws ClassCastException.
        currentSearchConfig = ((AllFacetsViewRetainedState) retainedState).getSearchConfiguration();
    }

    public void reloadFacets(){
        // Restored facets take precedence, and a fresh load happens only when
        // restoreFacetsFromSavedState returns false.
        if (!restoreFacetsFromSavedState()) {
            loadSearchFacets(currentSearchConfig);
        }
    }

    public void toggleFacetsLayout() {
        if (rootView.getVisibility() == View.VISIBLE) {
            rootView.setVisibility(View.GONE);
        } else {
            // Showing the panel is conditional, since a true result from promptIfOffline keeps it
            // hidden. Hiding never checks the network.
            if (!networkConnectivity.promptIfOffline(rootView.getContext())) {
                rootView.setVisibility(View.VISIBLE);
            }
        }
    }

    public SearchConfiguration getCurrentSearchConfiguration() {
        return currentSearchConfig;
    }

    @Override
    public void onDoneButtonClicked() {
        toggleFacetsLayout();
    }

    @Override
    public void saveState( SearchFacetsViewRetainedState retainedState) {
        super.saveState(retainedState);
        // The same cast rule as restore applies, so the state must be an
        // AllFacetsViewRetainedState.
        AllFacetsViewRetainedState allFacetsRetainedState = (AllFacetsViewRetainedState) retainedState;
        allFacetsRetainedState.setSearchConfiguration(currentSearchConfig);
    }

    @Override
    public void loadSearchFacets(SearchConfiguration searchConfiguration) {
        // Passes the given configuration with the current sort, and always uses FILTERED_VIEW
        // whatever view type setup received.
        searchFacetsPresenter.loadSearchFacets(searchConfiguration,
                currentSortType,
                searchContext,
                SearchProviderContract.SearchViewType.FILTERED_VIEW);
    }

    public final void onFilterByFamilyMember(FamilySelectionsEvent familySelectionsEvent) {
        // An event whose getIsSelected is false adds the member id as a FAMILY_MEMBER_ID facet,
        // and one that returns true removes it. Either way the interceptor updates
        // currentSearchConfig before forwarding.
        if (!familySelectionsEvent.getIsSelected()) {
            facetSelectionInterceptor.onFacetAdded(GallerySearchCategory.FAMILY_MEMBER_ID, familySelectionsEvent.getMemberId());
        } else {
            facetSelectionInterceptor.onFacetRemoved(GallerySearchCategory.FAMILY_MEMBER_ID, familySelectionsEvent.getMemberId());
        }
    }

    @Override
    public void onLoadStarted() {
        super.onLoadStarted();
        // The retry button is visible only after onLoadError. A load starting, loaded data and an
        // empty result all hide it.
        facetRetryButton.setVisibility(View.GONE);
    }

    @Override
    public void onDataLoaded(final Map<GallerySearchCategory, List<SearchFacetAggregation>> data) {
        super.onDataLoaded(data);
        facetRetryButton.setVisibility(View.GONE);
    }

    @Override
    public void onLoadError(Throwable throwable) {
        super.onLoadError(throwable);
        facetRetryButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDataEmpty(final Map<GallerySearchCategory, List<SearchFacetAggregation>> data){
        super.onDataEmpty(data);
        facetRetryButton.setVisibility(View.GONE);
    }

    public String getSortCollectionId() {
        // A fixed key that attach uses to reload the sort for this view.
        return "all";
    }

    /**
     * Sits between SearchFacetsView and the caller's listener. Most callbacks first change
     * currentSearchConfig, and hide the loading indicator once it is empty, before forwarding, so
     * the listener runs against the updated configuration. The actualListener null checks guard
     * only the forwarding, and the config changes happen regardless.
     */
    public class AllFacetsSelectionInterceptor implements SearchFacetsSelectionListener {

        public final SearchFacetsSelectionListener actualListener;

        private AllFacetsSelectionInterceptor(@NonNull SearchFacetsSelectionListener listener) {
            this.actualListener = listener;
        }

        @Override
        public void onFacetAdded(final GallerySearchCategory category, final String facetValue) {
            currentSearchConfig.addValuesForCategory(category, facetValue);
            if (actualListener != null) {
                actualListener.onFacetAdded(category, facetValue);
            }
        }

        @Override
        public void onFacetRemoved(final GallerySearchCategory category, final String facetValue) {
            // Removes the value in place from the category's collection. If that leaves the whole
            // configuration empty, the loading indicator is hidden.
            currentSearchConfig.getValuesForCategory(category).remove(facetValue);
            if (currentSearchConfig.isEmpty()) {
                hideLoadingIndicator();
            }
            if (actualListener != null) {
                actualListener.onFacetRemoved(category, facetValue);
            }
        }

        @Override
        public void onDateFacetSet(final GallerySearchCategory category, final String facetValue) {
            // Clearing before adding leaves the category holding only the new value. For example,
            // setting DATE_YEAR replaces the previous year and also clears DATE_MONTH, so a month
            // picked earlier does not carry over.
            currentSearchConfig.getValuesForCategory(category).clear();
            currentSearchConfig.addValuesForCategory(category, facetValue);
            if (category == GallerySearchCategory.DATE_YEAR) {
                currentSearchConfig.getValuesForCategory(GallerySearchCategory.DATE_MONTH).clear();
            }
            if (actualListener != null) {
                actualListener.onDateFacetSet(category, facetValue);
            }
        }

        @Override
        public void onSortFacetChanged(MediaItemSortType sortType) {
            // A sort change leaves currentSearchConfig untouched, and the emptiness check here
            // only hides the loading indicator.
            if (currentSearchConfig.isEmpty()) {
                hideLoadingIndicator();
            }
            if (actualListener != null) {
                actualListener.onSortFacetChanged(sortType);
            }
        }

        @Override
        public void onCategoryFacetsRemoved(final GallerySearchCategory category) {
            // Removing the year also removes any month, which matches onDateFacetSet.
            if (category == GallerySearchCategory.DATE_YEAR) {
                currentSearchConfig.getValuesForCategory(GallerySearchCategory.DATE_MONTH).clear();
            }
            currentSearchConfig.getValuesForCategory(category).clear();
            if (currentSearchConfig.isEmpty()) {
                hideLoadingIndicator();
            }
            if (actualListener != null) {
                actualListener.onCategoryFacetsRemoved(category);
            }
        }

        @Override
        public void onAllFacetsRemoved(boolean hasSourceFacets) {
            // Callers must pass false, because true throws IllegalStateException before any state
            // changes.
            if (hasSourceFacets) {
                throw new IllegalStateException("No Source facets should be present");
            }
            // A new empty configuration replaces the old object, so any holder of the previous one
            // keeps its facets.
            currentSearchConfig = new SearchConfiguration.Builder().build();
            hideLoadingIndicator();
            if (actualListener != null) {
                actualListener.onAllFacetsRemoved(false);
            }
        }

        @Override
        public void onRetryFacetsLoad() {
            if (actualListener != null) {
                // When no facets are selected, a retry is reported as all facets removed instead
                // of as a reload.
                if (currentSearchConfig.isEmpty()) {
                    actualListener.onAllFacetsRemoved(false);
                } else {
                    actualListener.onRetryFacetsLoad();
                }
            }
        }
    }

    /**
     * Carries currentSearchConfig through saveState and onRestoreNonParcelableState alongside the
     * parent's retained state.
     */
    public static class AllFacetsViewRetainedState extends SearchFacetsViewRetainedState {
        public SearchConfiguration searchConfiguration;

        public SearchConfiguration getSearchConfiguration() {
            return searchConfiguration;
        }

        public void setSearchConfiguration(SearchConfiguration searchConfiguration) {
            this.searchConfiguration = searchConfiguration;
        }
    }
}
