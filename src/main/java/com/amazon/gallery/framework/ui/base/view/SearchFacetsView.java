/*
 * Runs the search-filter drawer. It locates one option container per search category and builds
 * checkable or radio option views from the facet aggregations the presenter delivers. Per-category
 * selections, expansion flags and the last shown aggregations live in an EnumMap of
 * FacetContainerViewState, and that map is read again on every redraw. Option, clear, resize and
 * sort clicks go through the nested listener classes to an interceptor made in setup, which
 * updates the map, shows the loading overlay and forwards to the caller's listener; the presenter
 * answers through onDataLoaded, onDataEmpty or onLoadError. setup must run before attach, because
 * attach wires buttons found in setup and reads the state map. Months nest inside years: each year
 * radio button is followed by a RadioGroup whose view id is the year number, and month options are
 * added to that group.
 */
package com.amazon.gallery.framework.ui.base.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.extended.model.SearchAggregation;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.SortMetrics;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilyMember;
import com.amazon.gallery.framework.kindle.provider.search.GallerySearchCategory;
import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.amazon.gallery.framework.kindle.provider.search.SearchMetrics;
import com.amazon.gallery.framework.kindle.provider.search.SearchProviderContract;
import com.amazon.gallery.framework.kindle.provider.search.model.SearchFacetAggregation;
import com.amazon.gallery.framework.kindle.provider.search.query.SearchQueryUtils;
import com.amazon.gallery.framework.kindle.util.CdsSearchApiUtils;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureState;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.base.presenter.SearchFacetsPresenter;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.framework.ui.utils.SearchFacetsThumbnailLoadHelper;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * This is a view class for search facets. It mainly receives input from UI and sends network and update request
 * to the presenter.
 */
public class SearchFacetsView implements BaseView<Map<GallerySearchCategory, List<SearchFacetAggregation>>>,
                                          SearchResultsView.SortTypeProvider,
                                          SearchFacetsThumbnailLoadHelper.MetadataLoadFailureCallback {
    /**
     * Log tag; onLoadError passes it to GLogger.
     */
    public static final String TAG = SearchFacetsView.class.getName();
    /**
     * Counts the entries of the month-of-year map once, at class load. addFacetOptionsToContainer
     * uses it as both the collapsed and the maximum number of month options.
     */
    public static final int NUM_MONTHS_IN_A_YEAR = SearchQueryUtils.MONTH_OF_YEAR_MAP.values().size();

    /**
     * The presenter that serves facet load requests. attach and detach bind and release it
     * together with this view.
     */
    public final SearchFacetsPresenter searchFacetsPresenter;
    /**
     * Loads thumbnails into face and family-member option views and reports metadata failures back
     * through onMetadataLoadFailure.
     */
    public final SearchFacetsThumbnailLoadHelper facetsThumbnailLoadHelper;

    /**
     * The Done button closes this drawer from the END edge.
     */
    public DrawerLayout rightDrawerLayout;
    /**
     * Parent of every category card. It is shown while loading and on data, and hidden when the
     * error or empty text replaces it.
     */
    public LinearLayout searchFacetsContainer;
    /**
     * Source options are saved, restored, cleared and counted as selected only while this
     * container is VISIBLE.
     */
    public LinearLayout sourceFacetsContainer;
    /**
     * Shows the generic-error, no-network or no-facets message in place of the facet cards.
     */
    public TextView noFacetsView;
    /**
     * Shown while a load is in flight. setup makes it consume every touch, so options under it
     * cannot be clicked until a result arrives.
     */
    public FrameLayout loadingOverlay;
    /**
     * Passed to the presenter on every load and to the sort listeners. The interceptor resets it
     * to SearchContext.ALL when a clear-all actually changed the source options.
     */
    public SearchContext searchContext;
    /**
     * Told onFacetsLoaded on data, on empty and on error alike, so the caller learns that the load
     * has ended whatever the outcome.
     */
    public FacetsLoadStatusListener facetsLoadStatusListener;
    /**
     * Sort labels filled in setupFacetsSortButtons and chosen by updateCurrentSortTypeDisplay.
     */
    public String dateTakenSortString;
    public String dateAddedSortString;
    public String dateUploadedSortString;

    // Child containers
    public LinearLayout faceFacetsContainer;
    public LinearLayout locationFacetsContainer;
    public LinearLayout familyMemberFacetsContainer;
    public LinearLayout dateFacetsContainer;
    public LinearLayout typeFacetsContainer;
    public LinearLayout thingFacetsContainer;
    /**
     * The years RadioGroup. It holds year radio buttons and per-year month RadioGroups in
     * alternating order, which removeFacetOptionsFromContainer relies on when trimming years.
     */
    public RadioGroup yearsFacetsContainer;

    /**
     * Sort choice buttons. attachSortButtonActions hides them, and clicks on currentSortTypeButton
     * toggle them.
     */
    public LinearLayout sortOptionButtonsContainer;

    public CheckedTextView sourceYoursView;
    public CheckedTextView sourceFamilyView;

    /**
     * Shows the label of the active sort. Clicking it opens or closes the sort options list.
     */
    public Button currentSortTypeButton;
    /**
     * The four sort option buttons. Three carry their MediaItemSortType as a view tag, which
     * SortOptionsClickListener reads when one is clicked; the date-family button is given no tag
     * here.
     */
    public Set<Button> sortOptionButtons;

    /**
     * Its enabled state is decided once, in attachGlobalActions, from the selections that exist at
     * attach time.
     */
    public Button clearAllButton;
    /**
     * Per-category clear buttons. DATE_YEAR's button stands for the whole date card and DATE_MONTH
     * has none; clearing years also clears months through the interceptor.
     */
    public Map<GallerySearchCategory, Button> facetsClearButtons;
    /**
     * Show more/less buttons. TYPE and DATE_MONTH have no entry, so those categories never show a
     * resizer, and get returns null for them.
     */
    public Map<GallerySearchCategory, Button> facetsResizingButtons;

    // Facets interactions listeners
    public SearchFacetsSelectionListener facetSelectionInterceptor;
    /**
     * Sends resize clicks to showMoreFacets or showLessFacets. It is created in setup, so
     * attachResizingButtonActions must come after setup.
     */
    public OptionsResizeClickListener.OptionsResizeListener optionsResizeListener;

    /**
     * Null means no explicit choice. getCurrentSortType and attachSortButtonActions then fall back
     * to TIME_STAMP_DESC.
     */
    public MediaItemSortType currentSortType;

    /**
     * Created in setup from the container's context. It inflates every option view added later.
     */
    public FacetCardOptionViewBuilder optionViewBuilder;
    /**
     * Created in setupFacetsResizingButtons. They serve both the category resizers and the arrow
     * on the sort button.
     */
    public Drawable showMoreDrawable;
    public Drawable showLessDrawable;
    public String showMoreText;
    public String showLessText;

    /**
     * The single value the search started from, set once by setBaseSearchConfiguration. It is
     * removed from its non-date category's options, or turned into a synthetic year option when
     * the category is DATE_YEAR.
     */
    public String baseSearchQuery = null;
    public GallerySearchCategory baseSearchQueryCategory = null;
    /**
     * Category of the latest add or date set. getAggregationsToDisplayForCategory merges cached
     * and fresh options only for this category.
     */
    public GallerySearchCategory lastCheckedFacetCategory = null;

    /**
     * Holds one state per category, filled in setup. onRestoreNonParcelableState replaces it
     * wholesale with a retained copy.
     */
    public Map<GallerySearchCategory, FacetContainerViewState> currentFacetContainerStates;

    /**
     * Resolves family member ids to display names in getAggregationDisplayString.
     */
    public final FamilyMembersCache familyMembersCache;

    /**
     * Set by onRestoreNonParcelableState and consumed by the next onResultsLoaded, which then
     * redraws from the retained state instead of asking the presenter.
     */
    public boolean shouldLoadFromRestoredState;
    /**
     * Not assigned in this class. onLoadError dereferences it, so the owner has to set it before
     * any load can fail.
     */
    public NetworkConnectivity networkConnectivity;
    public SearchProviderContract.SearchViewType searchViewType;

    /**
     * Handed to every option listener, which calls track when an option is applied.
     */
    public SearchMetrics searchMetrics;
    public final AccountStateManager accountStateManager;
    /**
     * Handed to each SortOptionsClickListener, which logs every sort choice that carries a sort
     * type.
     */
    public SortMetrics sortMetrics;

    /**
     * Only stores the collaborators. Views, listeners and the state map come from setup, so every
     * other method needs setup to have run first.
     */
    public SearchFacetsView(@NonNull final SearchFacetsPresenter searchFacetsPresenter,
                            @NonNull final SearchFacetsThumbnailLoadHelper facetsThumbnailLoadHelper,
                            @NonNull final FamilyMembersCache familyMembersCache,
                            @NonNull final AccountStateManager accountStateManager) {
        this.searchFacetsPresenter = searchFacetsPresenter;
        this.facetsThumbnailLoadHelper = facetsThumbnailLoadHelper;
        this.familyMembersCache = familyMembersCache;
        this.accountStateManager = accountStateManager;
    }

    /**
     * Sets up search facets view.
     * @param facetSelectionListener listener for facet events.
     */
    public void setup(@NonNull final SearchContext searchContext,
                      final SearchProviderContract.SearchViewType searchViewType,
                      @NonNull final DrawerLayout rightDrawerLayout,
                      @NonNull final ViewGroup searchFacetsContainerParent,
                      final SearchFacetsSelectionListener facetSelectionListener,
                      final FacetsLoadStatusListener facetsLoadStatusListener) {
        // searchFacetsContainer must be found before initFacetsContainers, which looks up every
        // category card inside it.
        this.searchFacetsContainer = searchFacetsContainerParent.findViewById(R.id.search_facets_container);
        this.noFacetsView = searchFacetsContainerParent.findViewById(R.id.no_facets_text);
        this.loadingOverlay = searchFacetsContainerParent.findViewById(R.id.loading_overlay);
        this.rightDrawerLayout = rightDrawerLayout;
        this.searchContext = searchContext;
        this.searchViewType = searchViewType;

        // The containers must exist before the clear and resize buttons are looked up inside them
        // in the calls below.
        initFacetsContainers();

        final Context context = searchFacetsContainerParent.getContext();
        final String UnknownFaceLabelText = context.getString(R.string.adrive_gallery_faces_unknown_face);

        final LinearLayout globalFacetsActionsContainer =
                searchFacetsContainerParent.findViewById(R.id.facet_actions_container);
        // Only finds the buttons and styles clear-all. The click handlers are attached later, in
        // attach.
        setupGlobalActions(globalFacetsActionsContainer);
        setupFacetsClearButtons();
        // Also creates the show more/less drawables that attachSortButtonActions puts on the sort
        // button, so this call must precede attach.
        setupFacetsResizingButtons(searchFacetsContainer);
        setupFacetsSortButtons(searchFacetsContainer);

        this.facetsLoadStatusListener = facetsLoadStatusListener;

        // Every option, clear and sort listener calls this object. Each callback first updates
        // currentFacetContainerStates and then shows the loading overlay. Only after that does it
        // forward to the caller's listener, if one was given. The state must be updated first
        // because the next onDataLoaded filters, merges and checks options against these
        // selections.
        facetSelectionInterceptor = new SearchFacetsSelectionListener() {
            @Override
            public void onFacetAdded(@NonNull final GallerySearchCategory searchCategory, @NonNull final String value) {
                // Marks this category so the next onDataLoaded merges its cached options with the
                // new result. This keeps options visible that the user can still add under OR
                // logic.
                lastCheckedFacetCategory = searchCategory;

                final FacetContainerViewState currentFacetContainerState =
                        currentFacetContainerStates.get(searchCategory);
                // Selections are a Set, so adding a value that is already selected changes
                // nothing.
                currentFacetContainerState.addToSelections(value);

                SearchFacetsView.this.onLoadStarted();

                if (facetSelectionListener != null) {
                    facetSelectionListener.onFacetAdded(searchCategory, value);
                }
            }

            @Override
            public void onFacetRemoved(@NonNull final GallerySearchCategory searchCategory,
                                       @NonNull final String value) {

                final FacetContainerViewState currentFacetContainerState =
                        currentFacetContainerStates.get(searchCategory);
                // Removing a value leaves lastCheckedFacetCategory unchanged, so the next merge
                // still targets the category touched by the last add.
                currentFacetContainerState.removeFromSelections(value);

                SearchFacetsView.this.onLoadStarted();

                if (facetSelectionListener != null) {
                    facetSelectionListener.onFacetRemoved(searchCategory, value);
                }
            }

            @Override
            public void onDateFacetSet(@NonNull final GallerySearchCategory searchCategory,
                                       @NonNull final String value) {
                lastCheckedFacetCategory = searchCategory;

                final Set<String> currentSelection =
                        currentFacetContainerStates.get(searchCategory).getCurrentSelections();

                // A date category holds at most one selection, so the set is emptied before the
                // new value goes in. For example, with year "2019" selected, setting "2020" leaves
                // {"2020"}.
                currentSelection.clear();

                // For year selections, clear all month selections
                if (searchCategory == GallerySearchCategory.DATE_YEAR) {
                    // A selected month belongs to the previous year, so month selections are
                    // dropped whenever a year is set.
                    currentFacetContainerStates.get(GallerySearchCategory.DATE_MONTH).clearAllSelections();
                }

                // Date selections are radio buttons, so no selection will be removed
                currentSelection.add(value);

                SearchFacetsView.this.onLoadStarted();

                if (facetSelectionListener != null) {
                    facetSelectionListener.onDateFacetSet(searchCategory, value);
                }
            }

            @Override
            public void onSortFacetChanged(@NonNull final MediaItemSortType sortType) {
                // Re-choosing the active sort type neither reloads nor forwards.
                if (currentSortType == sortType) {
                    return;
                }

                currentSortType = sortType;
                SearchFacetsView.this.onLoadStarted();

                if (facetSelectionListener != null) {
                    facetSelectionListener.onSortFacetChanged(sortType);
                }
            }

            @Override
            public void onCategoryFacetsRemoved(@NonNull GallerySearchCategory searchCategory) {
                // If clearing all Year filters, also clear the Month filters
                if (searchCategory == GallerySearchCategory.DATE_YEAR) {
                    // Months are cleared before years for two reasons.
                    // getFacetsContainer(DATE_MONTH) finds the month group through the year
                    // selection, and clearing DATE_MONTH also clears the year selection. Clearing
                    // the year first would return early while a month is selected and leave both
                    // selections in place.
                    uncheckFacetOptionsForCategory(GallerySearchCategory.DATE_MONTH);
                }
                uncheckFacetOptionsForCategory(searchCategory);
                SearchFacetsView.this.onLoadStarted();

                if (facetSelectionListener != null) {
                    facetSelectionListener.onCategoryFacetsRemoved(searchCategory);
                }
            }

            @Override
            public void onAllFacetsRemoved(final boolean sourcesChanged) {
                lastCheckedFacetCategory = null;

                // Every category is unchecked, and its selections are dropped according to the
                // date rules in uncheckFacetOptionsForCategory.
                for (final GallerySearchCategory searchCategory : GallerySearchCategory.values()) {
                    uncheckFacetOptionsForCategory(searchCategory);
                }

                if (sourcesChanged) {
                    // sourcesChanged is true only when clearAllSourceFacets found the source
                    // container visible.
                    SearchFacetsView.this.searchContext = SearchContext.ALL;
                }

                SearchFacetsView.this.onLoadStarted();

                if (facetSelectionListener != null) {
                    facetSelectionListener.onAllFacetsRemoved(sourcesChanged);
                }
            }

            @Override
            public void onRetryFacetsLoad() {
                // A retry only shows the overlay again; it leaves selections and the sort type
                // untouched.
                SearchFacetsView.this.onLoadStarted();

                if (facetSelectionListener != null) {
                    facetSelectionListener.onRetryFacetsLoad();
                }
            }

        };

        optionsResizeListener = new OptionsResizeClickListener.OptionsResizeListener() {
            @Override
            public void onShowMore(@NonNull final GallerySearchCategory searchCategory) {
                showMoreFacets(searchCategory);
            }

            @Override
            public void onShowLess(@NonNull final GallerySearchCategory searchCategory) {
                showLessFacets(searchCategory);
            }
        };

        // Each category gets a fresh state, so get(category) returns non-null for every category
        // until a restore swaps in a retained map built from the same keys.
        currentFacetContainerStates = new EnumMap<>(GallerySearchCategory.class);
        for (final GallerySearchCategory searchCategory : GallerySearchCategory.values()) {
            currentFacetContainerStates.put(searchCategory, new FacetContainerViewState());
        }

        optionViewBuilder = new FacetCardOptionViewBuilder(searchFacetsContainerParent.getContext());

        // The overlay swallows every touch while loading. Touches that reach the parent itself are
        // swallowed too, so they do not fall through to the views behind the drawer.
        blockTouchOnView(loadingOverlay);
        blockTouchOnView(searchFacetsContainerParent);
    }

    /**
     * Wires buttons from the current state. Clear-all is enabled and each clear button shown
     * according to the selections, and the sort button shows the current sort. The presenter is
     * attached last, after every button has its listener.
     */
    public void attach() {
        attachGlobalActions();
        attachClearButtonActions();
        attachResizingButtonActions();
        attachSortButtonActions();

        facetsThumbnailLoadHelper.setup();
        searchFacetsPresenter.attach(this);
    }

    /**
     * Releases the presenter before the thumbnail helper, the reverse of attach.
     */
    public void detach() {
        searchFacetsPresenter.detach();
        facetsThumbnailLoadHelper.destroy();
    }

    /**
     * Also clears all saved selections, aggregations and the sort type, so a later attach starts
     * from defaults.
     */
    public void destroy() {
        detach();
        resetSavedState();
    }

    /**
     * Resets the fields rather than replacing the map. FacetContainerViewState.reset clears each
     * cached aggregation collection in place, which also empties the same list wherever else it is
     * held; copies made by saveState are separate lists and stay intact.
     */
    public void resetSavedState() {
        baseSearchQueryCategory = null;
        baseSearchQuery = null;
        lastCheckedFacetCategory = null;

        for (final GallerySearchCategory category : currentFacetContainerStates.keySet()) {
            final FacetContainerViewState containerState = currentFacetContainerStates.get(category);
            containerState.reset();
        }

        currentSortType = null;
    }

    /**
     * Keys are written only while the source container is visible. When they are absent,
     * Bundle.getBoolean in restoreSourceFacetsState yields false.
     */
    public void saveSourceFacetsState(@NonNull final Bundle bundle) {
        if (sourceFacetsContainer.getVisibility() == View.VISIBLE) {
            bundle.putBoolean("source_yours_checked", sourceYoursView.isChecked());
            bundle.putBoolean("source_family_checked", sourceFamilyView.isChecked());
        }
    }

    public void restoreSourceFacetsState(final Bundle bundle) {
        if (sourceFacetsContainer.getVisibility() == View.VISIBLE) {
            sourceYoursView.setChecked(bundle.getBoolean("source_yours_checked"));
            sourceFamilyView.setChecked(bundle.getBoolean("source_family_checked"));
        }
    }

    /**
     * Returns copies of the live state, so selections made after saving do not leak into the
     * retained object.
     */
    public SearchFacetsViewRetainedState onSaveNonParcelableState() {
        SearchFacetsViewRetainedState retainedState = new SearchFacetsViewRetainedState();
        saveState(retainedState);
        return retainedState;
    }

    /**
     * Takes the retained map itself as the live state and defers drawing to the next
     * onResultsLoaded through shouldLoadFromRestoredState.
     */
    public void onRestoreNonParcelableState(SearchFacetsViewRetainedState retainedState) {
        currentSortType = retainedState.getSortType();
        currentFacetContainerStates = retainedState.getFacetContainerStates();
        shouldLoadFromRestoredState = true;
    }

    /**
     * Called by the interceptor before every forwarded change. It hides any error text and shows
     * the overlay over the cards.
     */
    @Override
    public void onLoadStarted() {
        searchFacetsContainer.setVisibility(View.VISIBLE);
        noFacetsView.setVisibility(View.GONE);
        loadingOverlay.setVisibility(View.VISIBLE);
    }

    /**
     * Filters each category's aggregations through getAggregationsToDisplayForCategory and redraws
     * it, for every category. A category with no entry in the map gets null and its card is
     * hidden, except a selected year, which is rebuilt from the cache.
     */
    @Override
    public void onDataLoaded(final Map<GallerySearchCategory, List<SearchFacetAggregation>> aggregationMap) {
        if (facetsLoadStatusListener != null) {
            facetsLoadStatusListener.onFacetsLoaded();
        }

        for (final GallerySearchCategory category : GallerySearchCategory.values()) {
            final Collection<SearchFacetAggregation> aggregationsToDisplay =
                    getAggregationsToDisplayForCategory(category, aggregationMap);

            displayFacetOptionsForCategory(category, aggregationsToDisplay);
        }

        // The overlay is dropped only after every category has been redrawn.
        loadingOverlay.setVisibility(View.GONE);
        noFacetsView.setVisibility(View.GONE);
        searchFacetsContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadError(final Throwable e) {
        GLogger.ex(TAG, "Error loading facets : ", e);

        if (facetsLoadStatusListener != null) {
            facetsLoadStatusListener.onFacetsLoaded();
        }
        loadingOverlay.setVisibility(View.GONE);
        searchFacetsContainer.setVisibility(View.GONE);
        // A connected device gets the generic error text, and an offline one gets the no-network
        // text.
        noFacetsView.setText(networkConnectivity.isNetworkConnected() ?
                R.string.adrive_gallery_common_search_facets_generic_error :
                R.string.adrive_gallery_common_search_facets_no_network_error);
        noFacetsView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDataEmpty(final Map<GallerySearchCategory, List<SearchFacetAggregation>> data) {
        // Handle null data as scan error
        if (data == null) {
            // A null map counts as a failed scan. The SQLException only carries the failure into
            // onLoadError's log line.
            onLoadError(new SQLException());
            return;
        }

        if (facetsLoadStatusListener != null) {
            facetsLoadStatusListener.onFacetsLoaded();
        }
        loadingOverlay.setVisibility(View.GONE);
        searchFacetsContainer.setVisibility(View.GONE);
        noFacetsView.setText(R.string.adrive_gallery_common_search_no_facets);
        noFacetsView.setVisibility(View.VISIBLE);
    }

    /**
     * With restored state pending: a count of 0 goes through onDataEmpty(null), which ends in the
     * error text. A positive count redraws the retained aggregations, or falls back to the
     * presenter when none are cached. The flag is cleared in both cases, so later results always
     * go to the presenter.
     */
    public void onResultsLoaded(final SearchConfiguration searchConfig, final long resultsCount) {
        if (shouldLoadFromRestoredState) {
            if (resultsCount == 0) {
                onDataEmpty(null);
            } else {
                if (!restoreFacetsFromSavedState()) {
                    loadSearchFacets(searchConfig);
                }
            }
            shouldLoadFromRestoredState = false;
        } else {
            loadSearchFacets(searchConfig);
        }
    }

    public void setBaseSearchConfiguration(@NonNull final SearchConfiguration baseSearchConfiguration) {
        // Base search configuration should be assigned only once
        if (baseSearchQueryCategory != null) {
            // The guard tests only the category. If the base configuration has no values in any
            // category, nothing is set and a later call may still assign it.
            return;
        }

        // When several categories hold values, the last one in enum order wins, and its value is
        // the first one the set's iterator yields.
        for (final GallerySearchCategory category : GallerySearchCategory.values()) {
            final Set<String> selectionsForCategory =
                    baseSearchConfiguration.getValuesForCategory(category);
            if (!selectionsForCategory.isEmpty()) {
                baseSearchQueryCategory = category;
                baseSearchQuery = selectionsForCategory.iterator().next();
            }
        }
    }

    /**
     * Supplies the sort type to the results view and to every facet load. Null falls back to
     * TIME_STAMP_DESC.
     */
    @Override
    public MediaItemSortType getCurrentSortType() {
        return (currentSortType == null) ? MediaItemSortType.TIME_STAMP_DESC :
                currentSortType;
    }

    /**
     * DATE_ADDED_DESC shows the "uploaded" label, both collection sorts show the "added" label,
     * and every other type shows "date taken".
     */
    public void updateCurrentSortTypeDisplay(MediaItemSortType sortType) {
        final String sortTypeString;
        switch (sortType) {
            case DATE_ADDED_DESC:
                sortTypeString = dateUploadedSortString;
                break;
            case DATE_ADDED_TO_COLLECTION_DESC:
            case DATE_ADDED_TO_COLLECTION_ASC:
                sortTypeString = dateAddedSortString;
                break;
            case TIME_STAMP_DESC:
            default:
                sortTypeString = dateTakenSortString;
                break;
        }
        currentSortTypeButton.setText(sortTypeString);
    }

    public void onDoneButtonClicked() {
        rightDrawerLayout.closeDrawer(GravityCompat.END);
    }

    public void hideLoadingIndicator() {
        loadingOverlay.setVisibility(View.GONE);
    }

    /**
     * Each state is copied through FacetContainerViewState.copyOf into a new EnumMap. The copies
     * hold new lists but the same aggregation objects, so a later setCount on a cached aggregation
     * is visible in the saved copy too.
     */
    public void saveState(@NonNull SearchFacetsViewRetainedState retainedState) {
        retainedState.setSortType(currentSortType);

        final Map<GallerySearchCategory, FacetContainerViewState> savedFacetContainerStates = new EnumMap<>(GallerySearchCategory.class);
        for (GallerySearchCategory searchCategory : currentFacetContainerStates.keySet()) {
            savedFacetContainerStates.put(searchCategory,
                    FacetContainerViewState.copyOf(currentFacetContainerStates.get(searchCategory)));
        }
        retainedState.setFacetContainerStates(savedFacetContainerStates);
    }

    /**
     * Returns true when any category has a non-null cached collection, even an empty one, since
     * getSavedSearchFacets adds a key for it. Only a state with no cached collections at all falls
     * back to the presenter.
     */
    public boolean restoreFacetsFromSavedState() {
        final Map<GallerySearchCategory, List<SearchFacetAggregation>> restoredAggregations =
                getSavedSearchFacets();
        if (restoredAggregations.size() > 0) {
            onDataLoaded(restoredAggregations);
            return true;
        }
        return false;
    }

    public void loadSearchFacets(@NonNull SearchConfiguration searchConfiguration) {
        // Sends the current selections' configuration with the effective sort type
        // (TIME_STAMP_DESC when none is set), the search context and the view type.
        searchFacetsPresenter.loadSearchFacets(searchConfiguration, getCurrentSortType(), searchContext, searchViewType);
    }


    /**
     * Builds a fresh EnumMap holding a new list per category whose cached aggregations are
     * non-null. Categories never displayed are left out.
     */
    public final Map<GallerySearchCategory, List<SearchFacetAggregation>> getSavedSearchFacets() {
        final Map<GallerySearchCategory, List<SearchFacetAggregation>> restoredAggregations =
                new EnumMap<>(GallerySearchCategory.class);

        for (GallerySearchCategory category : GallerySearchCategory.values()) {
            final Collection<SearchFacetAggregation> categoryAggregations =
                    currentFacetContainerStates.get(category).getCurrentAggregations();

            if (categoryAggregations != null) {
                List<SearchFacetAggregation> aggregationList = new ArrayList<>(categoryAggregations);
                restoredAggregations.put(category, aggregationList);
            }
        }

        return restoredAggregations;
    }

    /**
     * Return only feasible aggregations for search category. Some of the current facet selections
     * might have to be disabled because of heirarchy of facets, but once they are cleared
     * the filter becomes feasible.
     *
     * @param category     search category
     * @param aggregations aggregations for search category
     * @return a list of aggregations that are currently displayed to the user
     */
    public final Collection<SearchFacetAggregation> getAggregationsToDisplayForCategory(
                                            @NonNull final GallerySearchCategory category,
                                            @NonNull final Map<GallerySearchCategory, List<SearchFacetAggregation>> aggregations) {

        // May be null when the result has no entry for this category. Callers treat null as
        // nothing to show.
        List<SearchFacetAggregation> categoryAggregations = aggregations.get(category);

        // Years and months are handled together because the month options live inside the selected
        // year's group and their counts feed each other.
        if (category == GallerySearchCategory.DATE_YEAR || category == GallerySearchCategory.DATE_MONTH) {
            final boolean isYearSelected = !currentFacetContainerStates.get(GallerySearchCategory.DATE_YEAR)
                    .getCurrentSelections().isEmpty();
            final String selectedYear;

            if (isYearSelected) {
                // Date selections hold at most one value because onDateFacetSet empties the set
                // before adding.
                selectedYear = currentFacetContainerStates.get(GallerySearchCategory.DATE_YEAR)
                        .getCurrentSelections().iterator().next();
            } else {
                selectedYear = null;
            }

            final boolean isMonthSelected = !currentFacetContainerStates.get(GallerySearchCategory.DATE_MONTH)
                    .getCurrentSelections().isEmpty();

            switch (category) {
                case DATE_YEAR:
                    if (isYearSelected) {
                        // While a year is selected, the year list comes from the cache, whatever
                        // the new result holds for DATE_YEAR, so the other years stay on screen.
                        // The copy is a new list of the same objects, so setCount below also
                        // changes the cached aggregation.
                        final List<SearchFacetAggregation> cachedYearAggregations =
                                new ArrayList<>(currentFacetContainerStates.get(GallerySearchCategory.DATE_YEAR)
                                        .getCurrentAggregations());

                        // If a year is selected, update its count and return it
                        final List<SearchFacetAggregation> availableMonthAggregations =
                                aggregations.get(GallerySearchCategory.DATE_MONTH);


                        if (availableMonthAggregations != null) {
                            // The selected year's count becomes the sum of the month counts in the
                            // new result. For example, months counted 5 and 7 give the year a
                            // count of 12; selectedYear is non-null here because a year is
                            // selected.
                            int countSum = 0;
                            for (SearchFacetAggregation availableMonthAggregation : availableMonthAggregations) {
                                countSum += availableMonthAggregation.getCount();
                            }

                            for (SearchFacetAggregation yearAggregation : cachedYearAggregations) {
                                if (selectedYear.equals(yearAggregation.getMatch())) {
                                    yearAggregation.setCount(countSum);
                                    break;
                                }
                            }
                        }
                        categoryAggregations = cachedYearAggregations;
                    } else if (categoryAggregations == null || categoryAggregations.isEmpty()) {
                        // No year selected and no years in the result: if the search began from a
                        // year, a synthetic option for that year is added so it can still be
                        // shown.
                        if (baseSearchQueryCategory == GallerySearchCategory.DATE_YEAR) {
                            if (categoryAggregations == null) {
                                categoryAggregations = new ArrayList<>();
                            }

                            // Create a fake year for base search that has the sum of all months in that year
                            final SearchFacetAggregation baseQueryYearAggregation =
                                    new SearchFacetAggregation(GallerySearchCategory.DATE_YEAR);
                            // The synthetic year takes the base query as its match. Its count is
                            // set only if month aggregations exist; otherwise the break below
                            // leaves it at its default.
                            baseQueryYearAggregation.setMatch(baseSearchQuery);

                            categoryAggregations.add(baseQueryYearAggregation);

                            final List<SearchFacetAggregation> availableMonthAggregations =
                                    aggregations.get(GallerySearchCategory.DATE_MONTH);
                            if (availableMonthAggregations == null) {
                                // Leaves the switch early and returns the list with the uncounted
                                // synthetic year.
                                break;
                            }

                            int countSum = 0;
                            for (SearchFacetAggregation availableMonthAggregation : availableMonthAggregations) {
                                countSum += availableMonthAggregation.getCount();
                            }
                            baseQueryYearAggregation.setCount(countSum);
                        }
                    }
                    break;

                case DATE_MONTH:
                    // Month counts are patched only when both a year and a month are selected and
                    // the latest date action was a month.
                    if (isYearSelected && isMonthSelected) {
                        // Update the count of selected month aggregation from the year
                        if (lastCheckedFacetCategory == GallerySearchCategory.DATE_MONTH) {
                            final List<SearchFacetAggregation> cachedMonthAggregations =
                                    new ArrayList<>(currentFacetContainerStates.get(GallerySearchCategory.DATE_MONTH)
                                            .getCurrentAggregations());

                            // Takes the first month entry of the new result and copies its count
                            // onto the cached month with the same match. The cached month list is
                            // then shown, so the year's other months stay selectable.
                            final SearchAggregation yearAggregation = categoryAggregations.get(0);

                            for (SearchFacetAggregation monthAggregation : cachedMonthAggregations) {
                                if (yearAggregation.getMatch().equals(monthAggregation.getMatch())) {
                                    monthAggregation.setCount(yearAggregation.getCount());
                                    break;
                                }
                            }
                            categoryAggregations = cachedMonthAggregations;
                        }
                    }
                    break;
            }
        } else {
            // A potential hole where some current selections are not present in the list of current
            // categoryAggregations, this situation can happen when the last checked category before this
            // run was selected by the user, and it has values that are not part of this query's result.
            if (lastCheckedFacetCategory == category &&
                    CdsSearchApiUtils.getLogicalOperatorToUseForSearchCategory(category) ==
                            CdsSearchApiUtils.SearchFilterLogicalOperator.OR) {
                // Merge for OR categories: when the last added facet belongs to this category, the
                // new result may omit values that are selected or were offered before. Selected,
                // cached and fresh options are therefore combined.
                final Set<String> currentSelections =
                        currentFacetContainerStates.get(lastCheckedFacetCategory).getCurrentSelections();
                // In a TreeSet, an entry that compares equal to one already present is not added.
                // Order of insertion therefore decides which object survives: selected entries
                // from the new result first, then the cached ones, then the remaining new entries.
                final Set<SearchFacetAggregation> aggregationsSet =
                        new TreeSet<>(SearchFacetAggregation.AGGREGATION_KEYWORD_NATURAL_ORDER_COMPARATOR);

                // Add the selected values from the categoryAggregations to the sorted set first
                if (categoryAggregations != null) {
                    for (SearchFacetAggregation aggregation : categoryAggregations) {
                        if (currentSelections.contains(aggregation.getMatch())) {
                            aggregationsSet.add(aggregation);
                        }
                    }
                }

                // Add the cached categoryAggregations after adding selected values to ensure prioritization
                aggregationsSet.addAll(currentFacetContainerStates.get(lastCheckedFacetCategory).getCurrentAggregations());

                // Finally, add all remaining current categoryAggregations
                if (categoryAggregations != null) {
                    aggregationsSet.addAll(categoryAggregations);
                }
                // The merged set is reordered for the category, and the result replaces the list
                // returned to the caller.
                categoryAggregations = SearchFacetAggregation.sortAggregationsForCategory(lastCheckedFacetCategory,
                        aggregationsSet);
            }

            // Finally, if we started with a base search query, we want to make sure to remove it,
            // since we won't be showing it to the user
            if (baseSearchQueryCategory == category) {
                // Only non-date categories drop the base query. For DATE_YEAR the base value
                // instead feeds the synthetic year above.
                removeBaseSearchQueryFromAggregations(categoryAggregations);
            }
        }


        return categoryAggregations;
    }

    /**
     * Removes in place the first entry whose match equals baseSearchQuery ignoring case, for
     * example "Beach" for a base of "beach". Only one entry is removed, and the collection passed
     * in is modified itself.
     */
    public final void removeBaseSearchQueryFromAggregations(Collection<SearchFacetAggregation> aggregations) {
        if (aggregations == null || aggregations.isEmpty()) {
            return;
        }
        for (final Iterator<SearchFacetAggregation> aggregationIterator = aggregations.iterator(); aggregationIterator.hasNext(); ) {
            final SearchFacetAggregation aggregation = aggregationIterator.next();
            if (baseSearchQuery.equalsIgnoreCase(aggregation.getMatch())) {
                aggregationIterator.remove();
                break;
            }
        }
    }

    /**
     * Initialize the containers for different categories of facets.
     */
    public void initFacetsContainers() {
        // Each category card is looked up inside searchFacetsContainer; the years radio group is
        // found inside the date card.
        faceFacetsContainer = searchFacetsContainer.findViewById(R.id.face_facets_container);
        locationFacetsContainer = searchFacetsContainer.findViewById(R.id.location_facets_container);
        typeFacetsContainer = searchFacetsContainer.findViewById(R.id.type_facets_container);
        familyMemberFacetsContainer = searchFacetsContainer.findViewById(R.id.family_members_facets_container);
        thingFacetsContainer = searchFacetsContainer.findViewById(R.id.thing_facets_container);
        sourceFacetsContainer = searchFacetsContainer.findViewById(R.id.source_facets_container);
        dateFacetsContainer = searchFacetsContainer.findViewById(R.id.date_facets_container);
        yearsFacetsContainer = dateFacetsContainer.findViewById(R.id.years_radio_group);
    }

    /**
     * Gets search facets container.
     * @param searchCategory category
     * @return facet container
     */
    public ViewGroup getFacetsContainer(@NonNull final GallerySearchCategory searchCategory) {
        // Maps a category to the view its options go into. Categories without a card, such as
        // those not listed below, get null, and callers then skip drawing.
        final ViewGroup result;
        switch (searchCategory) {
            case FACE:
                result = faceFacetsContainer;
                break;
            case LOCATION:
                result = locationFacetsContainer;
                break;
            case TYPE:
                result = typeFacetsContainer;
                break;
            case FAMILY_MEMBER_ID:
                result = familyMemberFacetsContainer;
                break;
            case THING:
                result = thingFacetsContainer;
                break;
            case DATE_YEAR:
                result = yearsFacetsContainer;
                break;
            // Months have no fixed container. Their group is the RadioGroup created next to the
            // selected year, found by an id equal to the year number; for year "2018" that is view
            // id 2018. With no year selected there is none, and null is returned.
            case DATE_MONTH:
                // Include month facets in year facets container
                final Set<String> currentSelection =
                        currentFacetContainerStates.get(GallerySearchCategory.DATE_YEAR).getCurrentSelections();
                if (currentSelection.isEmpty()) {
                    return null;
                }
                final String selectedYear = currentSelection.iterator().next();
                result = dateFacetsContainer.findViewById(Integer.valueOf(selectedYear));
                break;
            default:
                result = null;
                break;
        }

        return result;
    }

    /**
     * Displays facet options for category.
     *
     * @param searchCategory current search category (e.g. faces, locations)
     * @param aggregations aggregations for the search category
     */
    public void displayFacetOptionsForCategory(@NonNull final GallerySearchCategory searchCategory,
                                               final Collection<SearchFacetAggregation> aggregations) {
        // Null for categories without a resizer. The code below null-checks it before hiding it.
        final Button facetResizingButton = facetsResizingButtons.get(searchCategory);

        boolean isViewHidden = false;

        // Enhanced categories are hidden unless the ENHANCED_SEARCH account feature is ENABLED.
        if (GallerySearchCategory.isEnhancedCategory(searchCategory) &&
                !accountStateManager.isFeatureInGivenState(AccountFeatures.ENHANCED_SEARCH, AccountFeatureState.ENABLED)) {
            isViewHidden = true;
        }

        switch (searchCategory) {
            case DATE_YEAR:
                // The date card is made visible for either date category, before knowing whether
                // any options will be drawn in it.
                dateFacetsContainer.setVisibility(View.VISIBLE);
                break;
            case DATE_MONTH:
                dateFacetsContainer.setVisibility(View.VISIBLE);
                break;
            case FAMILY_MEMBER_ID:
                // Assigned rather than combined, so for FAMILY_MEMBER_ID only whether
                // FAMILY_ARCHIVE is HIDDEN decides.
                isViewHidden = accountStateManager.isFeatureInGivenState(AccountFeatures.FAMILY_ARCHIVE, AccountFeatureState.HIDDEN);
                break;
            default:
                break;
        }

        // Returns without touching cached state when there is nowhere to draw. For months with no
        // selected year, the cached month aggregations are therefore not updated.
        final ViewGroup container = getFacetsContainer(searchCategory);
        if (container == null) {
            return;
        }

        if (aggregations != null && !aggregations.isEmpty() && !isViewHidden) {
            // The collection is cached before drawing, because showMoreFacets,
            // onMetadataLoadFailure and state saving read it back later.
            currentFacetContainerStates.get(searchCategory).setCurrentAggregations(aggregations);

            container.setVisibility(View.VISIBLE);
            // Removes every option (start 0) and redraws all of them from index 0, installing a
            // new resize listener that matches the expansion state.
            removeFacetOptionsFromContainer(container, searchCategory, 0);
            addFacetOptionsToContainer(container, facetResizingButton, searchCategory, aggregations,0,
                    true);
        } else {
            // Null, empty or hidden input hides the card and its resizer but leaves the previously
            // cached aggregations and selections untouched.
            container.setVisibility(View.GONE);

            if (facetResizingButton != null) {
                facetResizingButton.setVisibility(View.GONE);
            }
        }
    }

    public static SpannableString generateFacetOptionText(@NonNull final String title,
                                                          @NonNull final String count,
                                                          @NonNull final Context context) {
        // Joins title and count with three spaces and greys everything from the second space to
        // the end. For "Paris" and "12" the text is "Paris   12"; the separator starts at 5, so
        // the grey span covers indices 6 through 9.
        final String optionText = String.format(Locale.getDefault(), "%s   %s", title, count);
        final SpannableString spannableText = new SpannableString(optionText);
        final int indexOfTab = optionText.indexOf("   ");
        if (indexOfTab >= 0) {
            spannableText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.gray)),
                    indexOfTab + 1,
                    spannableText.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableText;
    }

    /**
     * Installs a touch listener that reports every event as handled, so the view consumes all
     * touches.
     */
    public final void blockTouchOnView(final View view) {
        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(final View v, final MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * Done closes the drawer. Clear-all gets a colour list so it turns grey when disabled; its
     * click handler is set in attachGlobalActions.
     */
    public final void setupGlobalActions(@NonNull final ViewGroup globalFacetActionsContainer) {
        final Button doneButton = globalFacetActionsContainer.findViewById(R.id.done_button);
        doneButton.setOnClickListener(v -> onDoneButtonClicked());

        // Build color state list for clear all button
        final int textEnabledColor = ContextCompat.getColor(globalFacetActionsContainer.getContext(),
                R.color.primary_text_color);
        final int textDisabledColor = ContextCompat.getColor(globalFacetActionsContainer.getContext(),
                R.color.amzn_grey);

        // A ColorStateList picks the first state set that matches: enabled buttons use the primary
        // text colour and disabled ones the grey.
        final ColorStateList clearAllButtonTextColor = new ColorStateList(
                new int[][] { new int[] { android.R.attr.state_enabled }, new int[] { -android.R.attr.state_enabled }},
                new int[] { textEnabledColor, textDisabledColor }
        );

        clearAllButton = globalFacetActionsContainer.findViewById(R.id.clear_all_button);
        clearAllButton.setTextColor(clearAllButtonTextColor);
    }

    /**
     * Attaches action and listeners to the global facets actions.
     */
    public final void attachGlobalActions() {
        // Enable/disable clear button based on current selections
        final boolean hasCurrentSelections;
        // Checked source options alone enable clear-all. Otherwise any category with a non-empty
        // selection set enables it.
        if (areSourceFacetsSelected()) {
            hasCurrentSelections = true;
        } else {
            boolean facetsSelected = false;
            for (final FacetContainerViewState containerState : currentFacetContainerStates.values()) {
                if (!containerState.getCurrentSelections().isEmpty()) {
                    facetsSelected = true;
                    break;
                }
            }
            hasCurrentSelections = facetsSelected;
        }
        clearAllButton.setEnabled(hasCurrentSelections);

        clearAllButton.setOnClickListener(v -> {
            // Source options are cleared first so the interceptor knows whether the search context
            // must return to SearchContext.ALL.
            final boolean sourcesWereCleared = clearAllSourceFacets();
            facetSelectionInterceptor.onAllFacetsRemoved(sourcesWereCleared);
        });
    }

    /**
     * Finds the main sort button and the four option buttons and reads the sort labels. The tags
     * set here are what SortOptionsClickListener casts to MediaItemSortType on click; a button
     * without a tag produces the unsupported toast.
     */
    public final void setupFacetsSortButtons(@NonNull final ViewGroup searchFacetActionsContainer) {
        final Resources res = searchFacetActionsContainer.getContext().getResources();

        currentSortTypeButton = searchFacetActionsContainer.findViewById(R.id.main_sort_button);
        sortOptionButtonsContainer = searchFacetActionsContainer.findViewById(R.id.sort_option_buttons_container);

        sortOptionButtons = new HashSet<>();

        Button sortOptionButton;
        sortOptionButton = sortOptionButtonsContainer.findViewById(R.id.date_taken_sort_button);
        sortOptionButton.setTag(MediaItemSortType.TIME_STAMP_DESC);
        dateTakenSortString = res.getString(R.string.adrive_gallery_common_sort_date_taken);
        sortOptionButtons.add(sortOptionButton);

        sortOptionButton = sortOptionButtonsContainer.findViewById(R.id.date_family_sort_button);
        res.getString(R.string.adrive_gallery_common_sort_date_added_to_family);
        sortOptionButtons.add(sortOptionButton);

        sortOptionButton = sortOptionButtonsContainer.findViewById(R.id.date_added_sort_button);
        dateAddedSortString = res.getString(R.string.adrive_gallery_common_sort_date_added);
        sortOptionButton.setTag(MediaItemSortType.DATE_ADDED_TO_COLLECTION_DESC);
        sortOptionButtons.add(sortOptionButton);

        sortOptionButton = sortOptionButtonsContainer.findViewById(R.id.date_uploaded_sort_button);
        dateUploadedSortString = res.getString(R.string.adrive_gallery_common_sort_date_uploaded);
        sortOptionButton.setTag(MediaItemSortType.DATE_ADDED_DESC);
        sortOptionButtons.add(sortOptionButton);
    }

    /**
     * The main sort button and each option button get their own SortOptionsClickListener. All of
     * them share the same container and main button, so any one can collapse the list. The list
     * starts collapsed with the show-more arrow.
     */
    public final void attachSortButtonActions() {
        final MediaItemSortType currentSortType = (this.currentSortType != null) ?
                this.currentSortType : MediaItemSortType.TIME_STAMP_DESC;
        updateCurrentSortTypeDisplay(currentSortType);

        currentSortTypeButton.setOnClickListener(
                new SortOptionsClickListener(
                        facetSelectionInterceptor,
                        sortOptionButtonsContainer,
                        currentSortTypeButton,
                        searchContext,
                        showMoreDrawable,
                        showLessDrawable,
                        sortMetrics
                ));

        currentSortTypeButton.setCompoundDrawablesWithIntrinsicBounds(null, null, showMoreDrawable, null);

        sortOptionButtonsContainer.setVisibility(View.GONE);

        for (Button button : sortOptionButtons) {
            button.setOnClickListener(
                    new SortOptionsClickListener(
                            facetSelectionInterceptor,
                            sortOptionButtonsContainer,
                            currentSortTypeButton,
                            searchContext,
                            showMoreDrawable,
                            showLessDrawable,
                            sortMetrics
                    ));
        }
    }

    /**
     * Initialize clear buttons for each container.
     */
    public void setupFacetsClearButtons() {
        // Each clear button is found inside its own category card, so initFacetsContainers must
        // already have run.
        facetsClearButtons = new EnumMap<>(GallerySearchCategory.class);
        facetsClearButtons.put(GallerySearchCategory.FACE, faceFacetsContainer.findViewById(R.id.face_clear_button));
        facetsClearButtons.put(GallerySearchCategory.LOCATION, locationFacetsContainer.findViewById(R.id.locations_clear_button));
        facetsClearButtons.put(GallerySearchCategory.TYPE, typeFacetsContainer.findViewById(R.id.type_clear_button));
        facetsClearButtons.put(GallerySearchCategory.THING, thingFacetsContainer.findViewById(R.id.thing_clear_button));
        facetsClearButtons.put(GallerySearchCategory.FAMILY_MEMBER_ID, familyMemberFacetsContainer.findViewById(R.id.family_members_clear_button));
        facetsClearButtons.put(GallerySearchCategory.DATE_YEAR, dateFacetsContainer.findViewById(R.id.date_clear_button));
    }

    public final void attachClearButtonActions() {
        for (final GallerySearchCategory category : facetsClearButtons.keySet()) {
            final Button clearButton = facetsClearButtons.get(category);

            final FacetContainerViewState containerState = currentFacetContainerStates.get(category);

            // Each clear button is visible only if its category had selections at attach time. A
            // click clears the whole category through the interceptor.
            clearButton.setVisibility(containerState.getCurrentSelections().isEmpty() ? View.GONE : View.VISIBLE);
            clearButton.setOnClickListener(
                    new CategoryFacetsRemoveClickListener(category, facetSelectionInterceptor));
        }
    }

    /**
     * Initialize the resizing button for each container.
     * @param facetsContainer main facets container
     */
    public void setupFacetsResizingButtons(@NonNull final ViewGroup facetsContainer) {
        // Resizers are found under the main container rather than inside each card, and the shared
        // drawables and texts are prepared here too.
        facetsResizingButtons = new EnumMap<>(GallerySearchCategory.class);
        facetsResizingButtons.put(GallerySearchCategory.FACE, facetsContainer.findViewById(R.id.face_facets_resizer));
        facetsResizingButtons.put(GallerySearchCategory.LOCATION, facetsContainer.findViewById(R.id.location_facets_resizer));
        facetsResizingButtons.put(GallerySearchCategory.THING, facetsContainer.findViewById(R.id.things_facets_resizer));
        facetsResizingButtons.put(GallerySearchCategory.DATE_YEAR, facetsContainer.findViewById(R.id.date_facets_resizer));
        facetsResizingButtons.put(GallerySearchCategory.FAMILY_MEMBER_ID, facetsContainer.findViewById(R.id.family_members_facets_resizer));

        final Context context = searchFacetsContainer.getContext();
        final int iconColor = ContextCompat.getColor(context, R.color.amzn_grey);

        // DrawableCompat.wrap lets setTint apply to the icons on older platform versions as well.
        showMoreDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(context,
                R.drawable.ic_show_more));
        showLessDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(context,
                R.drawable.ic_show_less));
        DrawableCompat.setTint(showMoreDrawable, iconColor);
        DrawableCompat.setTint(showLessDrawable, iconColor);

        showMoreText = context.getResources().getString(R.string.adrive_gallery_common_search_facets_show_more);
        showLessText = context.getResources().getString(R.string.adrive_gallery_common_search_facets_show_less);
    }

    public final void attachResizingButtonActions() {
        for (final GallerySearchCategory category : facetsResizingButtons.keySet()) {
            final Button button = facetsResizingButtons.get(category);
            // These listeners start collapsed. addFacetOptionsToContainer replaces them with ones
            // whose starting state matches the stored expansion flag.
            button.setOnClickListener(new OptionsResizeClickListener(category, optionsResizeListener));
        }
    }

    // Section start : Data source container

    /**
     * Returns true if any source facets are selected.
     */
    public final boolean areSourceFacetsSelected() {
        // A hidden source container never counts as selected, whatever its views' checked state.
        return sourceFacetsContainer.getVisibility() == View.VISIBLE &&
                (sourceYoursView.isChecked() || sourceFamilyView.isChecked());
    }

    /**
     * Clears all source facets and returns true if changes were made.
     */
    public final boolean clearAllSourceFacets() {
        // Reports a change whenever the container is visible, even if neither option was checked,
        // which makes a clear-all reset the search context.
        if (sourceFacetsContainer.getVisibility() == View.VISIBLE) {
            sourceYoursView.setChecked(false);
            sourceFamilyView.setChecked(false);
            return true;
        }
        return false;
    }

    // Section end : Data source container

    // Section start : load/update facet views

    public final boolean hasThumbnail(final GallerySearchCategory category) {
        // Only these two categories get a placeholder thumbnail and thumbnail loading.
        return category == GallerySearchCategory.FACE || category == GallerySearchCategory.FAMILY_MEMBER_ID;
    }

    /**
     * Builds a thumbnail request for each newly drawn option and pairs each aggregation with its
     * view. Child 0 is not an option, so aggregation i sits at child i + 1. For example, 4
     * children (non-option + 3 options) with 5 aggregations from 0 gives requests for children 1
     * to 3, and then the loop stops at the view limit.
     */
    public final void loadThumbnailsForFacets(@NonNull final GallerySearchCategory category,
                                              @NonNull final Collection<SearchFacetAggregation> aggregations,
                                              @NonNull final ViewGroup container,
                                              final int facetsStartIndex) {
        if (!hasThumbnail(category)) {
            return;
        }

        int currentIndex = 0;
        final int viewIndexLimit = container.getChildCount() - 1;

        final List<SearchFacetsThumbnailLoadHelper.ThumbnailRequest> thumbnailRequests = new ArrayList<>(aggregations.size() - facetsStartIndex);
        for (final SearchFacetAggregation aggregation : aggregations) {
            // Skip over the preceding facets if we're merely extending the view
            if (currentIndex < facetsStartIndex) {
                currentIndex++;
                continue;
            }

            if (currentIndex < viewIndexLimit) { // Option views are offset by one child view
                currentIndex++;
                final SearchFacetsThumbnailLoadHelper.ThumbnailRequest request = SearchFacetsThumbnailLoadHelper
                        .buildRequestForThumbnail((TextView) container.getChildAt(currentIndex), aggregation);
                thumbnailRequests.add(request);
            } else {
                // No more views for facets
                break;
            }
        }

        // This view is passed as the failure callback, so failed ids come back to
        // onMetadataLoadFailure.
        facetsThumbnailLoadHelper.loadThumbnailsIntoTargets(category, thumbnailRequests, this);
    }

    @Override
    public void onMetadataLoadFailure(@NonNull final GallerySearchCategory category,
                                      @NonNull final Collection<SearchFacetsThumbnailLoadHelper.ThumbnailRequest> failedRequests) {
        final Collection<SearchFacetAggregation> currentAggregations =
                currentFacetContainerStates.get(category).getCurrentAggregations();

        Set<String> failedFaceIds;
        {
            failedFaceIds = new HashSet<>(failedRequests.size());
            for (final SearchFacetsThumbnailLoadHelper.ThumbnailRequest request : failedRequests) {
                failedFaceIds.add(request.metadataId);
            }
        }

        if (currentAggregations != null && !currentAggregations.isEmpty()) {
            // Remove aggregations that did not have metadata
            final Iterator<SearchFacetAggregation> aggregationIter = currentAggregations.iterator();
            while (aggregationIter.hasNext()) {
                final SearchFacetAggregation aggregation = aggregationIter.next();
                if (failedFaceIds.contains(aggregation.getMatch())) {
                    aggregationIter.remove();
                }
            }
        }
        displayFacetOptionsForCategory(category, currentAggregations);
    }

    /**
     * Add new facet options to the facet container.
     * @param container parent view
     * @param resizingButton resizing button clicked
     * @param category search category
     * @param aggregations new aggregation list
     * @param startIndex index of the new aggregation list from which to start
     * @param addListener flag to add a click listener
     */
    public final void addFacetOptionsToContainer(@NonNull final ViewGroup container,
                                                 final Button resizingButton,
                                                 @NonNull final GallerySearchCategory category,
                                                 @NonNull final Collection<SearchFacetAggregation> aggregations,
                                                 final int startIndex,
                                                 final boolean addListener) {
        // Draws options from startIndex on. Non-date cards show 3 collapsed and at most 10
        // expanded, years show 3 collapsed and all when expanded, and months always show the whole
        // month count.
        final int aggregationsSize = aggregations.size();
        if (aggregationsSize <= 0) {
            return;
        }

        // Maximum number of aggregations to show when container is not expanded
        int NUM_AGGREGATIONS_DEFAULT = 3;
        int MAX_NUM_AGGREGATIONS = 10;
        final boolean isContainerExpanded = currentFacetContainerStates.get(category).isContainerExpanded();

        // By default, don't show show more/less
        boolean showShowMoreButton = false;
        boolean showShowLessButton = false;

        // Only change how we render categoryAggregations if it is a time-based category
        switch (category) {
            // There is no case for other categories, so they keep the defaults of 3 and 10.
            case DATE_YEAR:
                // Load all years
                MAX_NUM_AGGREGATIONS = Integer.MAX_VALUE;
                break;
            case DATE_MONTH:
                // Show all months of the year
                NUM_AGGREGATIONS_DEFAULT = NUM_MONTHS_IN_A_YEAR;
                MAX_NUM_AGGREGATIONS = NUM_AGGREGATIONS_DEFAULT;
                break;
        }

        // The resizer shows only when there are more options than the collapsed count. For
        // example, 7 locations collapsed show indices 0 to 2 with "show more"; expanded, they show
        // 3 to 6 with "show less"; 15 expanded things stop at index 9.
        if (aggregationsSize > NUM_AGGREGATIONS_DEFAULT) {
            if (!isContainerExpanded) {
                showShowMoreButton = true;
            } else {
                showShowLessButton = true;
            }
        }

        int categoryIndex = 0;
        for (final SearchFacetAggregation aggregation : aggregations) {
            // Skip over the first elements if we're just extending the current list, 0 otherwise
            if (categoryIndex < startIndex) {
                categoryIndex++;
                continue;
            }

            // While collapsed, drawing stops at the default count, and it always stops at the
            // maximum.
            if ((showShowMoreButton && categoryIndex >= NUM_AGGREGATIONS_DEFAULT) || // Limit number of simultaneous elements displayed if collapsed
                categoryIndex >= MAX_NUM_AGGREGATIONS) {         // But also limit max number of elements
                break;
            }
            addSearchFacetOptionView(container, category, aggregation);
            categoryIndex++;
        }

        if (resizingButton != null) {
            final String buttonText;
            final Drawable sideDrawable;
            if (showShowMoreButton) {
                buttonText = showMoreText;
                sideDrawable = showMoreDrawable;
            } else if (showShowLessButton) {
                buttonText = showLessText;
                sideDrawable = showLessDrawable;
            } else {
                // Hide the button if there's only a couple things
                buttonText = null;
                sideDrawable = null;
            }

            // Both are non-null only in the show-more and show-less cases. Otherwise there are too
            // few options and the button is hidden.
            if (buttonText != null && sideDrawable != null) {
                resizingButton.setText(buttonText);
                resizingButton.setCompoundDrawablesWithIntrinsicBounds(null, null, sideDrawable, null);
                resizingButton.setVisibility(View.VISIBLE);

                if (addListener) {
                    // The new listener starts from the stored expansion flag, so its next click
                    // does the opposite of what is shown.
                    resizingButton.setOnClickListener(
                            new OptionsResizeClickListener(category,
                                    optionsResizeListener,
                                    currentFacetContainerStates.get(category).isContainerExpanded()));
                }

            } else {
                resizingButton.setVisibility(View.GONE);
            }
        }

        // Thumbnails are requested only for the options drawn in this call, starting at
        // startIndex.
        loadThumbnailsForFacets(category, aggregations, container, startIndex);
    }

    /**
     * Deletes facet options starting from particular index. Removes all options if startIndex is 0.
     * @param container parent view
     * @param startIndex index from which to start deleting options.
     */
    public final void removeFacetOptionsFromContainer(@NonNull final ViewGroup container,
                                                      final GallerySearchCategory category,
                                                      final int startIndex) {
        // Counts options as children, less one non-option child for non-date cards, and removes
        // the excess from the end. For example, 8 children (non-option + 7 options) trimmed to 3
        // gives 7 - 3 = 4 removals, leaving 4 children.
        int currentIndex = container.getChildCount();
        if (category != GallerySearchCategory.DATE_MONTH && category != GallerySearchCategory.DATE_YEAR) {
            currentIndex--; // Non-date containers hold one child that is not a facet option
        }
        int difference = currentIndex - startIndex;

        // Hack for handling months, since they are inside years as well
        if (category == GallerySearchCategory.DATE_YEAR) {
            // Each year uses two children, its radio button and its month group, so the count to
            // keep is doubled. For example, 5 years (10 children) trimmed to 3 removes 10 - 6 = 4
            // children, the last two years with their groups.
            difference = currentIndex - startIndex * 2;
        }

        // Remove from the last child backwards
        int childIndex = container.getChildCount() - 1;
        // Removes from the end backwards so the indices of the children that remain do not shift.
        while (difference > 0) {
            container.removeViewAt(childIndex);
            childIndex--;
            difference--;
        }
    }

    /**
     * Adds single option (view) to the category container.
     */
    public void addSearchFacetOptionView(@NonNull final ViewGroup containerView,
                                         @NonNull final GallerySearchCategory searchCategory,
                                         @NonNull final SearchFacetAggregation searchFacetAggregation) {
        // Every option shows its display string and count. Year, month and other options differ in
        // view type and listener.
        final SpannableString optionText = generateFacetOptionText(
                getAggregationDisplayString(searchFacetAggregation),
                String.valueOf(searchFacetAggregation.getCount()),
                containerView.getContext());

        if (searchCategory == GallerySearchCategory.DATE_YEAR) {
            // View for item to be clicked and show/hide months
            final RadioButton radioButton = optionViewBuilder.buildYearFacetOptionView(
                    optionText,
                    new DateFacetsRadioButtonListener(
                            containerView,
                            searchCategory,
                            searchFacetAggregation,
                            facetSelectionInterceptor,
                            searchMetrics));

            // Checked state comes from the selection set, so a redraw keeps the user's selection
            // without firing the listener.
            radioButton.setChecked(
                    currentFacetContainerStates.get(searchCategory).isSelected(searchFacetAggregation.getMatch()));

            containerView.addView(radioButton);

            // View for adding months after year is selected
            final RadioGroup radioGroup = new RadioGroup(containerView.getContext());
            // The month group's id is the year parsed as a number, which lets getFacetsContainer
            // and the year listener find this year's months.
            radioGroup.setId(Integer.valueOf(searchFacetAggregation.getMatch()));
            radioGroup.setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT));
            containerView.addView(radioGroup);

        } else if (searchCategory == GallerySearchCategory.DATE_MONTH) {
            final RadioButton radioButton = optionViewBuilder.buildMonthFacetOptionView(
                    optionText,
                    new DateFacetsRadioButtonListener(
                            containerView,
                            searchCategory,
                            searchFacetAggregation,
                            facetSelectionInterceptor,
                            searchMetrics)
            );

            radioButton.setChecked(
                    currentFacetContainerStates.get(searchCategory).isSelected(searchFacetAggregation.getMatch()));
            containerView.addView(radioButton);

        } else {
            // Non-date options are checkable text views whose clicks toggle and report through
            // FacetOptionsClickListener. Face and family options get a placeholder thumbnail.
            final CheckedTextView optionView = optionViewBuilder.buildFacetOptionView(
                    optionText,
                    new FacetOptionsClickListener(facetSelectionInterceptor, searchCategory, searchFacetAggregation,
                            searchMetrics),
                    this.hasThumbnail(searchCategory));
            // Checked state comes from the selection set, so selections survive redraws and
            // restores.
            optionView.setChecked(
                    currentFacetContainerStates.get(searchCategory).isSelected(searchFacetAggregation.getMatch()));
            containerView.addView(optionView);
        }
    }

    public final String getAggregationDisplayString(@NonNull final SearchFacetAggregation searchFacetAggregation) {
        // Family options show the cached member's name, or "--" when the id is not in the cache.
        // Face options turn a null or empty label into "". Every other category shows the
        // aggregation's own display string.
        if (searchFacetAggregation.getSearchCategory() == GallerySearchCategory.FAMILY_MEMBER_ID) {
            final FamilyMember familyMember =
                    familyMembersCache.getFamilyMemberWithId(searchFacetAggregation.getMatch());
            // Handle any family members that may be missing from the cache
            if (familyMember != null) {
                return familyMember.getName();
            } else {
                return "--";
            }
        } else if (searchFacetAggregation.getSearchCategory() == GallerySearchCategory.FACE) {
            String displayString = searchFacetAggregation.getDisplayString();
            if (TextUtils.isEmpty(displayString)) {
                displayString = "";
            }
            return displayString;
        } else {
            return searchFacetAggregation.getDisplayString();
        }
    }

    /**
     * Marks the card expanded, then appends cached options from index 3, the collapsed count used
     * for non-month categories. Because the card is now expanded, the drawing runs up to the
     * category maximum and the button switches to "show less".
     */
    public final void showMoreFacets(@NonNull final GallerySearchCategory searchCategory) {
        final ViewGroup container = getFacetsContainer(searchCategory);
        final Button resizingButton = facetsResizingButtons.get(searchCategory);

        if (container != null && resizingButton != null) {
            currentFacetContainerStates.get(searchCategory).setContainerExpanded(true);
            addFacetOptionsToContainer(container,
                    resizingButton,
                    searchCategory,
                    currentFacetContainerStates.get(searchCategory).getCurrentAggregations(),
                    3,
                    true);
        }
    }

    /**
     * Collapses the card back to 3 options. The button text and icon are reset here because no
     * redraw runs, and the click listener tracks its own expanded flag.
     */
    public final void showLessFacets(@NonNull final GallerySearchCategory searchCategory) {
        final ViewGroup container = getFacetsContainer(searchCategory);
        final Button resizingButton = facetsResizingButtons.get(searchCategory);

        if (container != null && resizingButton != null) {
            currentFacetContainerStates.get(searchCategory).setContainerExpanded(false);
            removeFacetOptionsFromContainer(container, searchCategory, 3);

            resizingButton.setText(showMoreText);
            resizingButton.setCompoundDrawablesWithIntrinsicBounds(null, null, showMoreDrawable, null);
        }
    }

    // Section end : load/update facets

    /**
     * Uncheck all facet options for that particular filter.
     */
    public final void uncheckFacetOptionsForCategory(@NonNull final GallerySearchCategory searchCategory) {

        // For DATE_MONTH this finds the month group of the selected year. With no year selected
        // there is nothing to uncheck and no selection is cleared.
        final ViewGroup container = getFacetsContainer(searchCategory);

        if (container == null) {
            return;
        }

        // Date cards are RadioGroups, so clearing the group's checked button is enough.
        if (searchCategory == GallerySearchCategory.DATE_YEAR || searchCategory == GallerySearchCategory.DATE_MONTH) {
            ((RadioGroup) container).clearCheck();
        } else {
            // Unchecks every Checkable child from the end. The non-option child is skipped by the
            // instanceof test.
            int childCount = container.getChildCount();
            while (childCount > 0) {
                final View optionView = container.getChildAt(childCount - 1);
                if (optionView instanceof Checkable) {
                    ((Checkable)optionView).setChecked(false);
                }
                childCount--;
            }
        }

        // Selection rules: years are cleared only when no month is selected; clearing months also
        // clears the year; other categories clear their own set.
        final FacetContainerViewState facetContainerViewState;

        // Clear the current selections for the category
        if (searchCategory == GallerySearchCategory.DATE_YEAR) {
            // Clear the year selections only if no month is selected
            if (currentFacetContainerStates.get(GallerySearchCategory.DATE_MONTH)
                    .getCurrentSelections().isEmpty()) {
                facetContainerViewState = currentFacetContainerStates.get(GallerySearchCategory.DATE_YEAR);
            } else {
                // Do not clear either
                return;
            }
        } else if (searchCategory == GallerySearchCategory.DATE_MONTH) {
            // Clear both month and year if a month is cleared
            facetContainerViewState = currentFacetContainerStates.get(GallerySearchCategory.DATE_MONTH);
            currentFacetContainerStates.get(GallerySearchCategory.DATE_YEAR).clearAllSelections();
        } else {
            facetContainerViewState = currentFacetContainerStates.get(searchCategory);
        }
        facetContainerViewState.clearAllSelections();
    }

    /**
     * Class used for building facet card option views.
     */
    public static class FacetCardOptionViewBuilder {
        /**
         * Shared resources for every option view, read once from the context: the date indent, the
         * placeholder thumbnail and its padding.
         */
        public final Context context;
        public final int dateFacetsLeftPadding;
        public final Drawable thumbnailDrawable;
        public final int thumbnailPadding;

        public FacetCardOptionViewBuilder(Context context) {
            this.context = context;
            final Resources res = context.getResources();
            dateFacetsLeftPadding = res.getDimensionPixelSize(R.dimen.search_facet_card_padding);
            thumbnailDrawable = ContextCompat.getDrawable(context, R.drawable.search_facet_placeholder_thumbnail);
            thumbnailPadding = res.getDimensionPixelSize(R.dimen.search_facets_thumbnail_padding);
        }

        public CheckedTextView buildFacetOptionView(@NonNull final CharSequence optionText,
                                                           @NonNull final CheckableOptionsClickListener listener,
                                                           final boolean hasPicture) {
            // Inflated with no parent, so layout params from the layout root are not applied and
            // addView supplies default ones. Date options set their params explicitly below.
            final CheckedTextView optionView = (CheckedTextView) LayoutInflater.from(context)
                    .inflate(R.layout.search_facet_checkbox, null);
            optionView.setText(optionText);

            if (hasPicture) {
                optionView.setCompoundDrawablePadding(thumbnailPadding);
                optionView.setCompoundDrawablesWithIntrinsicBounds(thumbnailDrawable, null, null, null);
            }

            optionView.setOnClickListener(listener);
            return optionView;
        }

        public RadioButton buildYearFacetOptionView(@NonNull final CharSequence optionText,
                                                           @NonNull final View.OnClickListener listener) {
            return buildDateFacetOptionView(optionText, listener, dateFacetsLeftPadding);
        }

        public RadioButton buildMonthFacetOptionView(@NonNull final CharSequence optionText,
                                                            @NonNull final View.OnClickListener listener) {
            // Months are indented twice as far as years, so they sit visually under their year.
            return buildDateFacetOptionView(optionText, listener, 2 * dateFacetsLeftPadding);
        }

        /**
         * Builds a full-width radio button with the fixed facet item height and the given left
         * padding. The click goes to the supplied listener rather than to the RadioGroup.
         */
        public final RadioButton buildDateFacetOptionView(@NonNull final CharSequence optionText,
                                                          @NonNull final View.OnClickListener listener,
                                                          final int leftPadding) {

            final RadioButton facetOptionView = (RadioButton) LayoutInflater.from(context)
                    .inflate(R.layout.search_facet_radiobutton, null);
            final RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT,
                    context.getResources().getDimensionPixelSize(R.dimen.search_facet_item_height));

            facetOptionView.setLayoutParams(params);
            facetOptionView.setText(optionText);
            facetOptionView.setPadding(leftPadding, 0, 0, 0);
            facetOptionView.setOnClickListener(listener);
            return facetOptionView;
        }
    }

    /**
     * Base class for click listener of facets card.
     */
    public abstract static class CheckableOptionsClickListener implements View.OnClickListener {
        /**
         * A private constructor means only classes nested in SearchFacetsView can extend this
         * listener.
         */
        private CheckableOptionsClickListener() {
        }

        @Override
        public void onClick(View v) {
            // Option views must implement Checkable; any other view makes the click throw.
            if (!(v instanceof Checkable)) {
                throw new IllegalArgumentException("Options must be Checkable");
            }

            final Checkable checkable = (Checkable) v;

            // The state is toggled before onStateToggled runs, so subclasses see the new checked
            // state.
            if (canToggleState(checkable)) {
                checkable.toggle();
                onStateToggled(checkable);
            } else {
                onStateNotToggled(checkable);
            }
        }

        public abstract boolean canToggleState(final Checkable checkable);

        public abstract void onStateToggled(final Checkable checkable);

        public abstract void onStateNotToggled(final Checkable checkable);
    }

    /**
     * Handles clicks on year and month radio buttons. It reports the chosen date value through
     * onDateFacetSet and records a metric with the option's count.
     */
    public static class DateFacetsRadioButtonListener implements View.OnClickListener {
        public final ViewGroup parentView;
        public final GallerySearchCategory searchCategory;
        public final SearchFacetAggregation dateFacetAggregation;
        public final SearchFacetsSelectionListener facetSelectionListener;
        public final SearchMetrics searchMetrics;

        public DateFacetsRadioButtonListener(@NonNull final ViewGroup parentView,
                                             @NonNull final GallerySearchCategory searchCategory,
                                             @NonNull final SearchFacetAggregation dateFacetAggregation,
                                             @NonNull final SearchFacetsSelectionListener facetSelectionListener,
                                             final SearchMetrics searchMetrics) {
            this.parentView = parentView;
            this.searchCategory = searchCategory;
            this.dateFacetAggregation = dateFacetAggregation;
            this.facetSelectionListener = facetSelectionListener;
            this.searchMetrics = searchMetrics;
        }

        @Override
        public void onClick(View view) {
            // When a year is clicked, the month groups of every other year are cleared and hidden;
            // the clicked year's own group is left as it is.
            if (searchCategory == GallerySearchCategory.DATE_YEAR) {
                final int yearToCheck = Integer.valueOf(dateFacetAggregation.getMatch());
                final int numChildren = parentView.getChildCount();
                for (int i = 0; i < numChildren; i++) {
                    final View childView = parentView.getChildAt(i);
                    if (childView instanceof RadioGroup) {
                        if (childView.getId() != yearToCheck) {
                            ((RadioGroup) childView).clearCheck();
                            childView.setVisibility(View.GONE);
                        }
                    }
                }
            }

            facetSelectionListener.onDateFacetSet(searchCategory, dateFacetAggregation.getMatch());
            searchMetrics.track(
                    SearchMetrics.MetricsEvent.AppliedFacet,
                    searchCategory,
                    dateFacetAggregation.getCount()
            );
        }
    }

    /**
     * Listens to click events on facet option item (views). If clicked, facet selection/de-selection
     * is interpreted.
     */
    public static class FacetOptionsClickListener extends CheckableOptionsClickListener {
        /**
         * Reports a toggle of a non-date option as an add or a removal for its category. It
         * records a metric only for additions.
         */
        public final SearchFacetsSelectionListener facetSelectionListener;
        public final GallerySearchCategory searchCategory;
        public final String match;
        public final int count;
        public final SearchMetrics searchMetrics;

        public FacetOptionsClickListener(@NonNull final SearchFacetsSelectionListener facetSelectionListener,
                                         @NonNull final GallerySearchCategory searchCategory,
                                         @NonNull final SearchFacetAggregation searchFacetAggregation,
                                         final SearchMetrics searchMetrics) {
            this.facetSelectionListener = facetSelectionListener;
            this.searchCategory = searchCategory;
            // Match and count are captured at construction, so later setCount calls on the
            // aggregation do not change what is reported.
            this.match = searchFacetAggregation.getMatch();
            this.count = searchFacetAggregation.getCount();
            this.searchMetrics = searchMetrics;
        }

        @Override
        public boolean canToggleState(final Checkable checkable) {
            // Every click toggles, so onStateNotToggled never runs for this listener.
            return true;
        }

        @Override
        public void onStateToggled(Checkable checkable) {
            // After the toggle, a checked view means the value was added, which is also tracked;
            // an unchecked view means it was removed, with no metric.
            if (checkable.isChecked()) {
                searchMetrics.track(SearchMetrics.MetricsEvent.AppliedFacet, searchCategory, count);
                facetSelectionListener.onFacetAdded(searchCategory, match);
            } else {
                facetSelectionListener.onFacetRemoved(searchCategory, match);
            }
        }

        @Override
        public void onStateNotToggled(Checkable checkable) {
        }
    }

    /**
     * Alternates between show more and show less on each click, keeping its own expanded flag
     * beside the flag held in the card state.
     */
    public static class OptionsResizeClickListener implements View.OnClickListener {
        public final GallerySearchCategory searchCategory;
        public boolean expanded;
        public final OptionsResizeListener optionsResizeListener;

        public OptionsResizeClickListener(@NonNull final GallerySearchCategory searchCategory,
                                          @NonNull final OptionsResizeListener optionsResizeListener) {
            this(searchCategory, optionsResizeListener, false);
        }

        public OptionsResizeClickListener(@NonNull final GallerySearchCategory searchCategory,
                                          @NonNull final OptionsResizeListener optionsResizeListener,
                                          final boolean initialStatus) {
            this.searchCategory = searchCategory;
            this.optionsResizeListener = optionsResizeListener;
            this.expanded = initialStatus;
        }

        @Override
        public void onClick(View v) {
            if (!expanded) {
                showMore();
            } else {
                showLess();
            }
        }

        public final void showMore() {
            optionsResizeListener.onShowMore(searchCategory);
            // The flag flips after the callback, so the next click on this button calls the other
            // method.
            expanded = true;
        }

        public final void showLess() {
            optionsResizeListener.onShowLess(searchCategory);
            expanded = false;
        }

        /**
         * Implemented in setup to route to showMoreFacets and showLessFacets.
         */
        public interface OptionsResizeListener {
            void onShowMore(@NonNull final GallerySearchCategory searchCategory);

            void onShowLess(@NonNull final GallerySearchCategory searchCategory);
        }
    }

    public static class CategoryFacetsRemoveClickListener implements View.OnClickListener {
        public final GallerySearchCategory searchCategory;
        public final SearchFacetsSelectionListener facetsSelectionListener;

        public CategoryFacetsRemoveClickListener(@NonNull final GallerySearchCategory searchCategory,
                                                 @NonNull final SearchFacetsSelectionListener facetsSelectionListener) {
            this.searchCategory = searchCategory;
            this.facetsSelectionListener = facetsSelectionListener;
        }

        @Override
        public void onClick(View v) {
            // Clears the whole category through the interceptor, which for DATE_YEAR also clears
            // months.
            facetsSelectionListener.onCategoryFacetsRemoved(searchCategory);
        }
    }

    /**
     * One class serves both the main sort button, whose click toggles the list, and each option
     * button, whose click applies its tagged sort type.
     */
    public static class SortOptionsClickListener implements View.OnClickListener {
        public final SearchFacetsSelectionListener facetsSelectionListener;
        public final ViewGroup sortOptionsContainer;
        public final Button currentSortOptionButton;
        public final Button familyDateSortButton;
        public final Button groupDateSortButton;
        public final Button dateUploadedSortButton;
        public final Drawable showMoreDrawable;
        public final Drawable showLessDrawable;
        public final SortMetrics sortMetrics;

        public SortOptionsClickListener(@NonNull final SearchFacetsSelectionListener facetsSelectionListener,
                                        @NonNull final ViewGroup sortOptionsContainer,
                                        @NonNull final Button currentSortOptionButton,
                                        @NonNull final SearchContext searchContext,
                                        @NonNull final Drawable showMoreDrawable,
                                        @NonNull final Drawable showLessDrawable,
                                        final SortMetrics sortMetrics) {
            this.facetsSelectionListener = facetsSelectionListener;
            this.sortOptionsContainer = sortOptionsContainer;
            this.currentSortOptionButton = currentSortOptionButton;
            this.showMoreDrawable = showMoreDrawable;
            this.showLessDrawable = showLessDrawable;

            // Buttons are found by id inside the options container, so showSortOptions can pick
            // out the date-family, date-added and date-uploaded buttons.
            familyDateSortButton = sortOptionsContainer.findViewById(R.id.date_family_sort_button);
            groupDateSortButton = sortOptionsContainer.findViewById(R.id.date_added_sort_button);

            dateUploadedSortButton = sortOptionsContainer.findViewById(R.id.date_uploaded_sort_button);

            this.sortMetrics = sortMetrics;
        }

        @Override
        public void onClick(View v) {
            if (v == currentSortOptionButton) {
                toggleSortOptionsContainer();
            } else {
                // The option's sort type travels as its view tag, set in setupFacetsSortButtons.
                final MediaItemSortType sortType = (MediaItemSortType) v.getTag();

                // An option without a tag shows a short toast and collapses the list without
                // changing the sort.
                if (sortType == null) {
                    // Sort options without a sort type are not supported
                    Toast.makeText(v.getContext(), "Unsupported sort option", Toast.LENGTH_SHORT).show();
                    hideSortOptions();
                    return;
                }

                // The main button takes the clicked option's text as its label.
                currentSortOptionButton.setText(((Button) v).getText());
                hideSortOptions();
                // The sort change is always logged to metrics, even when the interceptor ignores
                // it because the type is unchanged.
                facetsSelectionListener.onSortFacetChanged(sortType);
                sortMetrics.logSortChanged(sortType);
            }
        }

        public final void toggleSortOptionsContainer() {
            // Opens or closes the list depending on whether it is currently visible.
            if (sortOptionsContainer.getVisibility() == View.VISIBLE) {
                // Options are visible, let's hide it
                hideSortOptions();
            } else {
                // Options are hidden, let's show them
                showSortOptions();
            }
        }

        public final void showSortOptions() {
            // The value from ViewContext.get() decides whether the group-view options are shown.
            final ViewContext context = ViewContext.get();

            sortOptionsContainer.setVisibility(View.VISIBLE);
            currentSortOptionButton.setCompoundDrawablesWithIntrinsicBounds(null, null, showLessDrawable, null);

            final int numChildren = sortOptionsContainer.getChildCount();
            for (int i = 0; i < numChildren; i++) {
                final View sortOptionButton = sortOptionsContainer.getChildAt(i);

                /*
                The date family option is always hidden. Group views show the date added option,
                all other views show the date uploaded option.
                */
                if (sortOptionButton == familyDateSortButton) {
                    // Group photo and album views show the date-added option; every other view
                    // shows date uploaded. The date-family option is always hidden.
                    sortOptionButton.setVisibility(View.GONE);
                } else if (sortOptionButton == groupDateSortButton) {
                    boolean isGroupView = context == ViewContext.GROUP_VIEW_PHOTOS ||
                            context == ViewContext.GROUP_VIEW_ALBUMS;
                    sortOptionButton.setVisibility(isGroupView ? View.VISIBLE : View.GONE);
                } else if (sortOptionButton == dateUploadedSortButton) {
                    boolean isGroupView = context == ViewContext.GROUP_VIEW_PHOTOS ||
                            context == ViewContext.GROUP_VIEW_ALBUMS;
                    sortOptionButton.setVisibility(isGroupView ? View.GONE : View.VISIBLE);
                } else {
                    sortOptionButton.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Hides each child as well as the container, which is why showSortOptions sets every
         * child's visibility again.
         */
        public final void hideSortOptions() {
            final int numChildren = sortOptionsContainer.getChildCount();
            for (int i = 0; i < numChildren; i++) {
                sortOptionsContainer.getChildAt(i).setVisibility(View.GONE);
            }
            sortOptionsContainer.setVisibility(View.GONE);
            currentSortOptionButton.setCompoundDrawablesWithIntrinsicBounds(null, null, showMoreDrawable, null);
        }
    }

    /**
     * Container class that wraps saved state for current search.
     */
    public static class SearchFacetsViewRetainedState {
        /**
         * Holds the state for a configuration change. saveState fills it with copies, and
         * onRestoreNonParcelableState adopts the map as the live state.
         */
        public Map<GallerySearchCategory, FacetContainerViewState> facetContainerStates;
        public MediaItemSortType sortType;

        public Map<GallerySearchCategory, FacetContainerViewState> getFacetContainerStates() {
            return facetContainerStates;
        }

        public void setFacetContainerStates(@NonNull Map<GallerySearchCategory, FacetContainerViewState> facetContainerStates) {
            this.facetContainerStates = facetContainerStates;
        }

        public MediaItemSortType getSortType() {
            return sortType;
        }

        public void setSortType(MediaItemSortType sortType) {
            this.sortType = sortType;
        }
    }

    /**
     * Container class for all the options within a facet container, as in Search By top level container.
     */
    public static class FacetContainerViewState {
        /**
         * getCurrentSelections returns this set itself, so callers such as onDateFacetSet change
         * it directly.
         */
        public final Set<String> currentSelections = new HashSet<>();
        public boolean isContainerExpanded;
        /**
         * Null until the category is first drawn. After that it refers to the collection last
         * displayed, which may also be the list the presenter supplied.
         */
        public Collection<SearchFacetAggregation> currentAggregations;

        public boolean isSelected(@NonNull final String optionValue) {
            return currentSelections.contains(optionValue);
        }

        public void addToSelections(@NonNull final String optionValue) {
            currentSelections.add(optionValue);
        }

        public void removeFromSelections(@NonNull final String optionValue) {
            currentSelections.remove(optionValue);
        }

        public Set<String> getCurrentSelections() {
            return currentSelections;
        }

        public void clearAllSelections() {
            currentSelections.clear();
        }

        public void setContainerExpanded(boolean isContainerExpanded) {
            this.isContainerExpanded = isContainerExpanded;
        }

        public boolean isContainerExpanded() {
            return isContainerExpanded;
        }

        public Collection<SearchFacetAggregation> getCurrentAggregations() {
            return currentAggregations;
        }

        public void setCurrentAggregations(Collection<SearchFacetAggregation> currentAggregations) {
            this.currentAggregations = currentAggregations;
        }

        /**
         * Clears the aggregation collection in place rather than dropping it, which empties the
         * same list for any other holder.
         */
        public void reset() {
            currentSelections.clear();
            if (currentAggregations != null) {
                currentAggregations.clear();
            }
            isContainerExpanded = false;
        }

        /**
         * The aggregation list is copied but its elements are shared; selections and the expanded
         * flag are copied. A null aggregation list stays null.
         */
        public static FacetContainerViewState copyOf(FacetContainerViewState original) {
            final FacetContainerViewState copyOfState = new FacetContainerViewState();
            if (original.currentAggregations != null) {
                copyOfState.setCurrentAggregations(new ArrayList<>(original.currentAggregations));
            }
            if (!original.currentSelections.isEmpty()) {
                copyOfState.currentSelections.addAll(original.currentSelections);
            }
            copyOfState.setContainerExpanded(original.isContainerExpanded());
            return copyOfState;
        }
    }

    /**
     * Provides callbacks to signal the end of facets loading.
     */
    public interface FacetsLoadStatusListener {
        /**
         * Called once per load, whether it ends with data, with no data or with an error.
         */
        void onFacetsLoaded();
    }
}
