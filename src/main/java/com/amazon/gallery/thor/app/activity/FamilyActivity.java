/*
 * Hosts the family photos screen: a fragment made by FamilyFragmentFactory, a facet panel that
 * filters and sorts that content, a context bar for multi-select actions, and a bus subscription
 * that opens a photo chooser. The facet view holds the current filter and sort, and
 * getContentFilter and getContentSortType read them from it for navigation intents and any caller
 * of the provider interface. Facet edits reach the fragment's own listener through
 * SelectedFacetsRouter, and load results come back through onFilteredContentChange to update the
 * facets. Facet state and the selection are kept across recreation in a
 * FamilyActivityRetainedState and put back in setupFacets and onRestoreInstanceState.
 */
package com.amazon.gallery.thor.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.foundation.utils.messaging.SelectPhotosToFamilyVaultEvent;
import com.amazon.gallery.foundation.utils.messaging.ViewContextEvent;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.kindle.activity.GalleryRetainedState;
import com.amazon.gallery.framework.kindle.cds.SyncHandler;
import com.amazon.gallery.framework.kindle.provider.search.GallerySearchCategory;
import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.amazon.gallery.framework.kindle.provider.search.SearchMetrics;
import com.amazon.gallery.framework.kindle.provider.search.SearchProviderContract;
import com.amazon.gallery.framework.kindle.util.IntentUtil;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureState;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;
import com.amazon.gallery.framework.ui.base.view.AllFacetsView;
import com.amazon.gallery.framework.ui.base.view.FilteredContentView;
import com.amazon.gallery.framework.ui.base.view.GalleryContentView;
import com.amazon.gallery.framework.ui.base.view.SearchFacetsSelectionListener;
import com.amazon.gallery.framework.ui.base.view.SearchFacetsView;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.framework.ui.main.FamilyFragment;
import com.amazon.gallery.framework.ui.main.PhotosFragment;
import com.amazon.gallery.framework.ui.main.factory.FamilyFragmentFactory;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionData;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.ui.cab.GalleryContextBar;
import com.amazon.gallery.thor.cds.CDSSyncHandler;
import com.amazon.gallery.thor.cds.DefaultColdBootUIHandler;
import com.amazon.gallery.thor.dagger.GalleryComponent;
import com.amazon.gallery.thor.metrics.ShareMetricsHelper;
import com.amazon.gallery.thor.util.NonParcelableState;

import javax.inject.Inject;

import lombok.Data;

public class FamilyActivity extends GalleryFragmentHolderActivity implements FilteredContentView.FilteredContentConfigurationProvider, PhotosFragment.OnFilterMenuClickedListener, GalleryContentView.OnFilteredContentChangeListener, ContextBarUpdater {
    /**
     * The single content type this screen reports; navigation intents carry it when no facet
     * filter is active.
     */
    public static final MediaItemGalleryPresenter.ContentType CONTENT_TYPE = MediaItemGalleryPresenter.ContentType.FAMILY;
    @Inject public AllFacetsView familyFacetsView;
    @Inject public SearchMetrics searchMetrics;
    @Inject public TimelineSelectionTracker<MediaItem> mediaItemSelectionTracker;
    @Inject public GalleryContextBar mediaContextBar;
    @Inject public ShareMetricsHelper shareMetricsHelper;
    @Inject public GlobalBusHelper globalBusHelper;
    /**
     * Created in onCreate, resumed and paused alongside the activity, and disposed in onDestroy.
     * The current field value is handed back to newIfDisposed together with a subscribe lambda, so
     * whether a new subscription is made is left to that helper.
     */
    public PausableDisposableObserver<SelectPhotosToFamilyVaultEvent> selectPhotosToFamilyVaultObserver;

    @Data
    public static class FamilyActivityRetainedState extends GalleryRetainedState {
        public final SearchFacetsView.SearchFacetsViewRetainedState currentFamilyFacetViewState;
        public final TimelineSelectionData<MediaItem> selectedItems;
    }

    public FamilyActivity() {
        super(new FamilyFragmentFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupFacets looks up R.id.search_facets and uses the injected familyFacetsView, so it
        // must run only after both exist.
        setupFacets();
        selectPhotosToFamilyVaultObserver = PausableDisposableObserver.newIfDisposed(selectPhotosToFamilyVaultObserver,
                () -> globalBusHelper.subscribe(SelectPhotosToFamilyVaultEvent.class, this::onSelectPhotosToFamilyVaultEvent));
    }

    protected FamilyFragment getFamilyFragment() {
        // The cast relies on the factory passed in the constructor producing a FamilyFragment; any
        // other fragment type would throw ClassCastException here.
        return (FamilyFragment) super.getFragment();
    }

    @Override
    public void injectThis(GalleryComponent galleryComponent) {
        galleryComponent.inject(this);
    }

    @Override
    public void onNavigateWithIntent(Intent intent) {
        super.onNavigateWithIntent(intent);
        // With a tag facet selected the intent gets filtered-view extras carrying the FAMILY
        // search context and the current sort; with no facets it gets only contentType set to
        // FAMILY.
        SearchConfiguration searchFilter = getContentFilter(CONTENT_TYPE);
        if (!searchFilter.isEmpty()) {
            IntentUtil.addFilteredContentIntentExtras(intent, searchFilter, SearchContext.FAMILY, SearchProviderContract.SearchViewType.FILTERED_VIEW, getContentSortType(CONTENT_TYPE));
        } else {
            intent.putExtra("contentType", CONTENT_TYPE);
        }
    }

    @Override
    public String getAccessibilityDescription() {
        return getString(R.string.adrive_gallery_family_photos);
    }

    @Override
    public SyncHandler createSyncHandler() {
        // Without cloud sync there is no handler at all. The cold-boot UI handler is attached
        // afterwards because its constructor needs the finished sync handler.
        if (!featureChecker.hasCloudSync()) {
            return null;
        }
        SyncHandler syncHandler = new CDSSyncHandler(this, syncManager, authenticationManager, PhotosApplication.getAppComponent().getCdsManager(), photosDemoManager);
        syncHandler.setColdBootUIHandler(new DefaultColdBootUIHandler(this, syncHandler));
        return syncHandler;
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.adrive_gallery_family_photos);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public NonParcelableState createNonParcelableState() {
        // Captures facet view state and the result of copy() on the selection data, so recreation
        // can rebuild both the filter and the multi-select.
        return new FamilyActivityRetainedState(familyFacetsView.onSaveNonParcelableState(),
                                               mediaItemSelectionTracker.getTimelineSelectionData().copy());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume order is context bar, bus observer, view-context broadcast, share tracking, then
        // facet attach; onPause undoes these in reverse before calling super.
        mediaContextBar.onResume();
        selectPhotosToFamilyVaultObserver.resume();
        GlobalBusHelper.getInstance().publish(new ViewContextEvent(ViewContext.FAMILY_VAULT));
        // share_count falls back to 0 when the launching intent does not carry it.
        shareMetricsHelper.trackActivitySharedTo(getIntent().getIntExtra("share_count", 0));
        getIntent().removeExtra("share_count");
        familyFacetsView.attach();
    }

    @Override
    public void onPause() {
        familyFacetsView.detach();
        selectPhotosToFamilyVaultObserver.pause();
        mediaContextBar.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        familyFacetsView.destroy();
        // Disposing here ends the bus subscription for this instance; a recreated activity
        // subscribes afresh in its own onCreate.
        selectPhotosToFamilyVaultObserver.dispose();
        super.onDestroy();
    }

    private void onSelectPhotosToFamilyVaultEvent(SelectPhotosToFamilyVaultEvent selectPhotosToFamilyVaultEvent) {
        // The event's contents are not read: any SelectPhotosToFamilyVaultEvent opens the chooser
        // under request code 699, and its result is forwarded to the fragments in
        // onActivityResult.
        Intent intent = SimpleChooserActivity.getSimpleChooserIntent(this, false, false);
        startActivityForResult(intent, 699);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The search button belongs to the activity layout, so its listener is bound each time the
        // menu is built. When promptIfOffline returns true, search is not started and no
        // SearchStart metric is recorded.
        findViewById(R.id.search_ingress_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!networkConnectivity.promptIfOffline(FamilyActivity.this)) {
                    searchMetrics.track(SearchMetrics.MetricsEvent.SearchStart);
                    SearchActivity.start(FamilyActivity.this, v);
                }
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar up arrow acts exactly like the back button.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // The saved object may be null when nothing was retained; when present it is cast on the
        // assumption that createNonParcelableState produced it.
        NonParcelableState savedState = getSavedNonParcelableState();
        if (savedState != null) {
            restoreSelectionState((FamilyActivityRetainedState) savedState);
        }
    }

    private void restoreSelectionState(FamilyActivityRetainedState state) {
        // A null selection or an empty selection map leaves the tracker untouched and the context
        // bar hidden.
        if (state.getSelectedItems() == null || state.getSelectedItems().selectionMap.isEmpty()) {
            return ;
        }

        // Restore the selection state
        mediaItemSelectionTracker.setTimelineSelectionState(state.getSelectedItems());

        // Reactivate the context bar for the restored selection.
        mediaContextBar.restoreState();
    }

    @Override
    public SearchConfiguration getContentFilter(MediaItemGalleryPresenter.ContentType contentType) {
        // The contentType argument is ignored; every caller gets the facet view's current
        // configuration, and the sort method below does the same.
        return familyFacetsView.getCurrentSearchConfiguration();
    }

    @Override
    public MediaItemSortType getContentSortType(MediaItemGalleryPresenter.ContentType contentType) {
        return familyFacetsView.getCurrentSortType();
    }

    @Override
    public void startActionMode() {
        mediaContextBar.show();
    }

    @Override
    public void onFilterMenuClicked(MediaItemGalleryPresenter.ContentType contentType) {
        familyFacetsView.toggleFacetsLayout();
    }

    @Override
    public void onFilteredContentChange(SearchConfiguration searchFilter, SearchContext searchContext, int itemCount) {
        // attach is repeated before delivering results so the facet view can take them even if
        // this callback fires outside the onResume/onPause window.
        familyFacetsView.attach();
        familyFacetsView.onResultsLoaded(searchFilter, itemCount);
    }

    @Override
    public void onFilteredContentLoadError(SearchContext searchContext, Throwable ex) {
        familyFacetsView.attach();
        familyFacetsView.onLoadError(ex);
    }

    private void setupFacets() {
        ViewGroup facetsRootView = (ViewGroup) findViewById(R.id.search_facets);
        // The router sends facet selection events on to the fragment, so the facet view never
        // calls the fragment directly.
        familyFacetsView.setup(SearchContext.FAMILY, SearchProviderContract.SearchViewType.FILTERED_VIEW, null, facetsRootView, new SelectedFacetsRouter(), null);
        FamilyActivityRetainedState savedState = (FamilyActivityRetainedState) getSavedNonParcelableState();
        if (savedState != null) {
            // Saved facet state is applied before reloadFacets, so the reload starts from the
            // restored selection rather than an empty one.
            familyFacetsView.onRestoreNonParcelableState(savedState.getCurrentFamilyFacetViewState());
        }
        reloadFacets();
    }

    private void reloadFacets() {
        familyFacetsView.attach();
        // Without BASIC_SEARCH enabled the facet view is still attached, but its facets are never
        // reloaded.
        if (!accountManager.isFeatureInGivenState(AccountFeatures.BASIC_SEARCH,
                                                  AccountFeatureState.ENABLED)) {
            return;
        }
        familyFacetsView.reloadFacets();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Pass off the result to the child fragments so they can handle the results of the
        // activities they started.
        super.onActivityResult(requestCode, resultCode, data);
        // Child fragments get every result first, including the chooser's 699 result started by
        // the activity itself; null entries in the fragment list are skipped.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
        // Results for request code 5678 also go to the share metrics helper once the fragments
        // have seen them.
        if (requestCode == 5678) {
            shareMetricsHelper.setTagName(data);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_family;
    }

    @Override
    public boolean hasTabLayout() {
        return false;
    }

    /**
     * Every callback fetches the fragment's listener again and drops the event silently when there
     * is none.
     */
    private class SelectedFacetsRouter implements SearchFacetsSelectionListener {

        @Override
        public void onFacetAdded(GallerySearchCategory category, String value) {
            SearchFacetsSelectionListener selectionListener = getDelegateSelectionListener();
            if (selectionListener != null) {
                selectionListener.onFacetAdded(category, value);
            }
        }

        @Override
        public void onFacetRemoved(GallerySearchCategory category, String value) {
            SearchFacetsSelectionListener selectionListener = getDelegateSelectionListener();
            if (selectionListener != null) {
                // If removing this facet leaves the filter empty, the fragment gets
                // onAllFacetsRemoved(false) instead, marked as not a user action. For example,
                // with one tag selected, removing it empties the configuration and triggers the
                // clear-all path.
                if (isFilterEmptyForFocusedLibrary()) {
                    selectionListener.onAllFacetsRemoved(false);
                } else {
                    selectionListener.onFacetRemoved(category, value);
                }
            }
        }

        @Override
        public void onDateFacetSet(GallerySearchCategory category, String value) {
            SearchFacetsSelectionListener selectionListener = getDelegateSelectionListener();
            if (selectionListener != null) {
                selectionListener.onDateFacetSet(category, value);
            }
        }

        @Override
        public void onSortFacetChanged(MediaItemSortType sortType) {
            SearchFacetsSelectionListener selectionListener = getDelegateSelectionListener();
            if (selectionListener != null) {
                selectionListener.onSortFacetChanged(sortType);
            }
        }

        @Override
        public void onCategoryFacetsRemoved(GallerySearchCategory category) {
            SearchFacetsSelectionListener selectionListener = getDelegateSelectionListener();
            if (selectionListener != null) {
                // Same rule as onFacetRemoved: clearing the last category with values turns into a
                // clear-all that is not marked as a user action.
                if (isFilterEmptyForFocusedLibrary()) {
                    selectionListener.onAllFacetsRemoved(false);
                } else {
                    selectionListener.onCategoryFacetsRemoved(category);
                }
            }
        }

        @Override
        public void onAllFacetsRemoved(boolean isUserAction) {
            SearchFacetsSelectionListener selectionListener = getDelegateSelectionListener();
            if (selectionListener != null) {
                selectionListener.onAllFacetsRemoved(isUserAction);
            }
        }

        @Override
        public void onRetryFacetsLoad() {
            SearchFacetsSelectionListener selectionListener = getDelegateSelectionListener();
            if (selectionListener != null) {
                selectionListener.onRetryFacetsLoad();
            }
        }

        private SearchFacetsSelectionListener getDelegateSelectionListener() {
            // Resolved on each call so events follow whichever fragment getFragment currently
            // returns.
            return getFamilyFragment().getFacetsSelectionListener();
        }

        private boolean isFilterEmptyForFocusedLibrary() {
            return getContentFilter(MediaItemGalleryPresenter.ContentType.FAMILY).isEmpty();
        }
    }
}
