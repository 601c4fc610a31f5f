/*
 * Shows one group's media as a paged, sortable, filterable list. When scrolling reaches either end
 * of the adapter's loaded range, the view asks the presenter for the previous or next page.
 * currPageLoadDirection blocks a repeat request in the same direction until a load result clears
 * it. Facet callbacks edit the shared SearchConfiguration and reload. Sort changes arrive from the
 * header view, from the stored sort preference (read on an IO thread), or from the facet listener.
 * The presenter's load callbacks switch among the list, the empty view, the error view and the
 * spinner, add or remove the sort header, and report counts to the global bus and to an optional
 * filtered-content listener.
 */
package com.amazon.gallery.thor.app.groups.single.group;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.CabVisibilityNotification;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.data.dao.SortType;
import com.amazon.gallery.framework.data.model.MediaGalleryData;
import com.amazon.gallery.framework.kindle.provider.search.GallerySearchCategory;
import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.adapter.PagedAdapterDelegate;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;
import com.amazon.gallery.framework.ui.base.view.BaseGalleryContentView;
import com.amazon.gallery.framework.ui.base.view.GalleryContentView;
import com.amazon.gallery.framework.ui.base.view.SearchFacetsSelectionListener;
import com.amazon.gallery.framework.ui.base.view.SearchResultsView;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.groups.empty.GroupContentErrorView;
import com.amazon.gallery.thor.app.groups.empty.GroupPhotosEmptyView;
import com.amazon.gallery.thor.app.groups.messaging.GroupMediaLoadedEvent;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.app.groups.search.GroupGalleryContentPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Serves as the adapter's page-boundary listener, the facet listener and the sort header's
 * listener, so all three input sources end in the same presenter calls.
 */
public class GroupGalleryPhotosView extends BaseGalleryContentView implements PagedAdapterDelegate.PageBoundaryReachedListener, SearchFacetsSelectionListener, GroupSortHeaderView.SortTypeSelectedListener {

    public final SearchResultsView.PagesScrollStateRestorationHelper pagesStateRestorationHelper;
    /**
     * Stays null until a facet or sort selection calls initConfigurationIfNecessary.
     * onAllFacetsRemoved replaces it with a new empty configuration rather than clearing it. Null
     * and empty are treated alike when deciding whether to publish item counts.
     */
    public SearchConfiguration currentSearchConfiguration;
    public final GroupTimelineSelectionTracker groupSelectionTracker;
    /**
     * Non-null only while a page load started by a boundary callback is pending; each load
     * callback resets it. Null marks a full load, which decides whether to show the spinner,
     * restore scroll position and report that the group was viewed.
     */
    public SearchResultsView.PageLoadDirection currPageLoadDirection;
    public final GalleryGroup group;
    public final GroupContentErrorView errorView;
    public final GroupsDAO groupsDAO;
    /**
     * Created in the constructor rather than injected. It receives this view as its second
     * argument.
     */
    public final GroupPhotosSortHeaderView groupSortHeaderView;
    public final GroupPhotosEmptyView emptyView;
    public final GroupMediaSortHelper sortHelper;
    /**
     * Optional. Both notify helpers do nothing while it is null.
     */
    public GalleryContentView.OnFilteredContentChangeListener filteredContentChangeListener;
    /**
     * Assigned in attach. The load callbacks dereference it, so they must not run before attach.
     */
    public View loadingSpinner;
    /**
     * Holds the single pending sort-type read. Each new read disposes the previous one so that at
     * most one is live, and detach disposes it as well.
     */
    public Disposable sortTypeDisposable;
    public static final String TAG = GroupGalleryPhotosView.class.getName();

    /**
     * The null check can only come after super(...), because Java requires the super call first.
     * Every presenter request uses the group id. The adapter registration below casts the base
     * adapter field, so the adapter passed to super must really be a
     * GroupPagedHeaderMediaItemAdapter.
     */
    public GroupGalleryPhotosView(
            Context context,
            GalleryActivity activity,
            GroupGalleryContentPresenter presenter,
            GroupPagedHeaderMediaItemAdapter groupMediaAdapter,
            SearchConfiguration configuration,
            SearchResultsView.PagesScrollStateRestorationHelper restorationHelper,
            GroupTimelineSelectionTracker groupTimelineSelectionTracker,
            GalleryGroup group,
            GroupPhotosEmptyView groupPhotosEmptyView,
            GroupsDAO groupsDAO,
            GroupContentErrorView groupContentErrorView,
            GroupMediaSortHelper sortHelper,
            Profiler profiler) {
        super(context, presenter, groupMediaAdapter);
        if (group == null) {
            throw new IllegalArgumentException("Group cannot be null");
        }
        this.currentSearchConfiguration = configuration;
        this.pagesStateRestorationHelper = restorationHelper;
        this.group = group;
        this.groupSelectionTracker = groupTimelineSelectionTracker;
        this.emptyView = groupPhotosEmptyView;
        this.groupsDAO = groupsDAO;
        this.errorView = groupContentErrorView;
        this.sortHelper = sortHelper;
        ((GroupPagedHeaderMediaItemAdapter) this.adapter).setPageBoundaryReachedListener(this);
        groupSortHeaderView = new GroupPhotosSortHeaderView(activity, this, profiler);
    }

    @Override
    public void initChildViews() {

    }

    @Override
    public void loadChildViews(MediaItemGalleryPresenter.ContentType contentType) {

    }

    /**
     * Calls super first, then initialises the empty view against the root and the error view
     * against its container found by id. The spinner reference is captured last, and every load
     * callback depends on it.
     */
    @Override
    public void attach(ViewGroup root, BaseGalleryContentView.OnViewChangeListener listener) {
        super.attach(root, listener);
        emptyView.init(root);
        ViewGroup errorContainer = root.findViewById(R.id.group_photo_error_state);
        errorView.init(errorContainer);
        groupSortHeaderView.attach();
        loadingSpinner = root.findViewById(R.id.loading_spinner);
    }

    @Override
    public void detach() {
        // Disposes the pending sort read before the base detach. Otherwise a late result could
        // update the header or start a load on a detached view.
        disposeSortType();
        super.detach();
    }

    @Override
    public TimelineSelectionTracker<MediaItem> getSelectionTracker() {
        return groupSelectionTracker;
    }

    /**
     * Ignores repeated start-boundary events while a previous-page load is pending. A pending
     * next-page load does not block this one; the direction is simply overwritten to PREV.
     */
    @Override
    public void onPageStartReached(int currStartIndex) {
        if (currPageLoadDirection == SearchResultsView.PageLoadDirection.PREV) {
            // Already paging
            return;
        }
        // Set before the request, so a second start-boundary event during this load returns early.
        currPageLoadDirection = SearchResultsView.PageLoadDirection.PREV;
        ((GroupGalleryContentPresenter) presenter).loadPrevSearchResultPage(currentSearchConfiguration, null, currStartIndex, group.getGroupId(), false);
    }

    @Override
    public void onPageEndReached(int currEndIndex, int pageSize) {
        // Mirrors the start-boundary guard: only a pending NEXT load blocks this call, and a
        // pending PREV load is overwritten.
        if (currPageLoadDirection == SearchResultsView.PageLoadDirection.NEXT) {
            // Already paging
            return;
        }
        currPageLoadDirection = SearchResultsView.PageLoadDirection.NEXT;
        ((GroupGalleryContentPresenter) presenter).loadNextSearchResultPage(
                currentSearchConfiguration,
                null,
                currEndIndex,
                pageSize, group.getGroupId(), false, false, false);
    }

    public SearchConfiguration getCurrentSearchConfiguration() {
        return currentSearchConfiguration;
    }

    /**
     * Releases the empty and error views and detaches the header that attach attached.
     */
    @Override
    public void destroyChildViews() {
        emptyView.destroy();
        errorView.destroy();
        groupSortHeaderView.detach();
    }

    /**
     * Full reload. Reads the stored sort type off the main thread, updates the header on the main
     * thread, then asks the presenter for a page that starts at the last 50-item page already
     * loaded, passing 0 as page size. Any earlier pending read is disposed first, so only the
     * latest read triggers a load.
     */
    public void loadContent() {
        disposeSortType();
        sortTypeDisposable = GroupGalleryContentPresenter.createSortTypeReadObservable(sortHelper)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((sortType) -> {
                    groupSortHeaderView.updateSortType(sortType);
                    // Worked values: 120 items gives ceil(2.4) = 3 and (3 - 1) * 50 = 100. Exactly
                    // 100 items gives ceil(2.0) = 2, so 50. An empty adapter gives 0.
                    int adapterSize = adapter.getMediaItemCount();
                    // Start from the beginning of the last loaded page of 50 items
                    int startIndex = adapterSize > 0 ? ((int)Math.ceil(((double)adapterSize)/50) - 1) * 50 : 0;

                    ((GroupGalleryContentPresenter) presenter).loadNextSearchResultPage(
                            currentSearchConfiguration,
                            sortType,
                            startIndex,
                            0,
                            group.getGroupId(),
                            true,
                            false,
                            false
                    );
                });
    }

    /**
     * Forces a descending direction on the stored sort. Either timestamp order becomes
     * TIME_STAMP_DESC, and every other type becomes DATE_ADDED_TO_COLLECTION_DESC. The result goes
     * through onSortTypeSelected, which creates a configuration if none exists. The mapping runs
     * on the main thread because it follows observeOn.
     */
    public void loadContentWithDefaultSortDirection() {
        disposeSortType();
        sortTypeDisposable = GroupGalleryContentPresenter.createSortTypeReadObservable(sortHelper)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(selection -> {
                    switch (selection) {
                        case TIME_STAMP_ASC:
                        case TIME_STAMP_DESC:
                            return MediaItemSortType.TIME_STAMP_DESC;
                        default:
                            return MediaItemSortType.DATE_ADDED_TO_COLLECTION_DESC;
                    }
                }
        ).subscribe(this::onSortTypeSelected);

    }

    /**
     * Does nothing if no read has started or the read has already finished. The field is not
     * cleared, so later calls only check isDisposed again.
     */
    public final void disposeSortType() {
        if (sortTypeDisposable != null && !sortTypeDisposable.isDisposed()) {
            sortTypeDisposable.dispose();
        }
    }

    @Override
    public void onLoadStarted() {
        super.onLoadStarted();
        // Shows the spinner only for a full load into an empty adapter. Page loads and reloads
        // over existing data keep the list visible instead.
        if (currPageLoadDirection == null && !adapter.hasData()) {
            loadingSpinner.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDataLoaded(MediaGalleryData data) {
        super.onDataLoaded(data);
        // Publishes the adapter's total count only when no filter is active, so a filtered result
        // never sets the bus count.
        if (currentSearchConfiguration == null || currentSearchConfiguration.isEmpty()) {
            notifyNumOfItemsLoaded(((GroupPagedHeaderMediaItemAdapter) adapter).getTotalCount());
        }
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.hide();
        errorView.hide();
        loadingSpinner.setVisibility(View.GONE);

        ((GroupPagedHeaderMediaItemAdapter) adapter).addHeader(groupSortHeaderView, 10);
        // A page load restores scroll position using the new cursor's count, then clears the
        // direction so the next boundary event can page again. A full load reports the group as
        // viewed instead.
        if (currPageLoadDirection != null) {
            pagesStateRestorationHelper.restoreScrollState(currPageLoadDirection, recyclerView, data.getCursor().getCount());
            currPageLoadDirection = null;
        } else {
            notifyViewedGroup();
        }
        // Reports the cursor's count for page loads and full loads alike.
        notifyFilteredContentChange(currentSearchConfiguration, SearchContext.GROUPS, data.getCursor().getCount());
    }

    /**
     * Hides the list and shows the error view. Clearing the direction lets the failed page be
     * requested again at the next boundary event.
     */
    @Override
    public void onLoadError(Throwable t) {
        super.onLoadError(t);
        recyclerView.setVisibility(View.GONE);
        emptyView.hide();
        errorView.show();
        loadingSpinner.setVisibility(View.GONE);
        ((GroupPagedHeaderMediaItemAdapter) adapter).removeHeader(10);
        currPageLoadDirection = null;
        notifyFilteredContentLoadError(SearchContext.GROUPS, t);
    }

    @Override
    public void onDataEmpty(MediaGalleryData data) {
        super.onDataEmpty(data);
        // Same count rule as onDataLoaded, with 0 published.
        if (currentSearchConfiguration == null || currentSearchConfiguration.isEmpty()) {
            notifyNumOfItemsLoaded(0);
        }
        // Checked before the reset below. In the opposite order, every empty page load would be
        // reported as a group view.
        if (currPageLoadDirection == null) {
            notifyViewedGroup();
        }
        currPageLoadDirection = null;
        emptyView.show();
        errorView.hide();
        loadingSpinner.setVisibility(View.GONE);
        ((GroupPagedHeaderMediaItemAdapter) adapter).removeHeader(10);
        notifyFilteredContentChange(currentSearchConfiguration, SearchContext.GROUPS, 0);
    }

    /**
     * Fire-and-forget. The response is ignored, errors are only logged, and the Disposable is
     * discarded (hence the suppressed CheckResult lint), so detach cannot cancel it. The request
     * is sent only when the current view context is a group view.
     */
    @SuppressLint("CheckResult")
    public final void notifyViewedGroup() {
        if (ViewContext.get().isGroupViewContext()) {
            groupsDAO.viewGroup(group.getGroupId()).subscribeOn(Schedulers.io())
                    .subscribe(viewGroupResponse -> {

                    }, throwable -> {
                        GLogger.ex(TAG, "Error notifying service that group is viewed", throwable);
                    });
        }
    }

    /**
     * Publishes through GlobalBusHelper.getInstance().
     */
    public final void notifyNumOfItemsLoaded(int numOfItemsLoaded) {
        GroupMediaLoadedEvent groupsMediaLoadedEvent = new GroupMediaLoadedEvent(numOfItemsLoaded);
        GlobalBusHelper.getInstance().publish(groupsMediaLoadedEvent);
    }

    public void setFilteredContentChangeListener(GalleryContentView.OnFilteredContentChangeListener filteredContentChangeListener) {
        this.filteredContentChangeListener = filteredContentChangeListener;
    }

    public final void notifyFilteredContentChange(SearchConfiguration searchConfig, SearchContext context, int filteredItemCount) {
        if (filteredContentChangeListener != null) {
            filteredContentChangeListener.onFilteredContentChange(searchConfig, context, filteredItemCount);
        }
    }

    public final void notifyFilteredContentLoadError(SearchContext context, Throwable t) {
        if (filteredContentChangeListener != null) {
            filteredContentChangeListener.onFilteredContentLoadError(context, t);
        }
    }

    @Override
    public void consumeCabVisibilityNotification(CabVisibilityNotification notification) {
        toggleSelectionModeForSortHeader(notification.isShow());
        super.consumeCabVisibilityNotification(notification);
    }

    public void toggleSelectionModeForSortHeader(boolean show) {
        groupSortHeaderView.toggleSelectionMode(show);
    }

    /**
     * Creates an empty configuration only when none exists. An existing configuration is kept even
     * when it is empty.
     */
    public final void initConfigurationIfNecessary() {

        if (currentSearchConfiguration != null) {
            return;
        }

        currentSearchConfiguration = new SearchConfiguration.Builder().build();
    }

    /**
     * Used by the removal callbacks and by the sort-facet callback. It throws rather than creating
     * a configuration.
     */
    public final void assertConfigurationPresent() {
        if (currentSearchConfiguration == null) {
            throw new IllegalStateException("Can't load filtered content until a filter has been set");
        }
    }

    @Override
    public void onFacetAdded(GallerySearchCategory category, String facetValue) {
        initConfigurationIfNecessary();
        currentSearchConfiguration.addValuesForCategory(category, facetValue);
        loadContent();
    }

    /**
     * Removes the value from the collection returned for the category. If no values remain
     * anywhere, it resets to a new empty configuration through onAllFacetsRemoved; otherwise it
     * reloads.
     */
    @Override
    public void onFacetRemoved(GallerySearchCategory category, String facetValue) {
        assertConfigurationPresent();
        currentSearchConfiguration.getValuesForCategory(category).remove(facetValue);
        if (currentSearchConfiguration.isEmpty()) {
            onAllFacetsRemoved(false);
        } else {
            loadContent();
        }
    }

    /**
     * Replaces rather than adds: afterwards the category holds only the new date value. Setting a
     * year also clears the month, so picking a new year drops a month chosen earlier.
     */
    @Override
    public void onDateFacetSet(GallerySearchCategory category, String dateValue) {
        initConfigurationIfNecessary();

        currentSearchConfiguration.getValuesForCategory(category).clear();
        currentSearchConfiguration.addValuesForCategory(category, dateValue);
        if (category == GallerySearchCategory.DATE_YEAR) {
            currentSearchConfiguration.getValuesForCategory(GallerySearchCategory.DATE_MONTH).clear();
        }
        loadContent();
    }

    /**
     * Requests from index 0 with the new sort, whereas loadContent restarts at the last loaded
     * page. The header is updated first so that it matches the request.
     */
    @Override
    public void onSortFacetChanged(MediaItemSortType sortType) {
        assertConfigurationPresent();
        groupSortHeaderView.updateSortType(sortType);
        ((GroupGalleryContentPresenter) presenter).loadNextSearchResultPage(
                currentSearchConfiguration,
                sortType,
                0,
                0,
                group.getGroupId(),
                true, false, true
        );
    }

    @Override
    public void onCategoryFacetsRemoved(GallerySearchCategory category) {
        assertConfigurationPresent();

        // Clearing the year also clears the month, the same rule onDateFacetSet follows.
        if (category == GallerySearchCategory.DATE_YEAR) {
            currentSearchConfiguration.getValuesForCategory(GallerySearchCategory.DATE_MONTH).clear();
        }

        currentSearchConfiguration.getValuesForCategory(category).clear();
        if (currentSearchConfiguration.isEmpty()) {
            onAllFacetsRemoved(false);
        } else {
            loadContent();
        }
    }

    /**
     * Only false is accepted; true throws. It builds a new configuration instead of clearing the
     * old one, so an object returned earlier by getCurrentSearchConfiguration keeps its old
     * values.
     */
    @Override
    public void onAllFacetsRemoved(boolean includeSourceFacets) {
        if (includeSourceFacets) {
            throw new IllegalStateException("No source facets should be present");
        }

        currentSearchConfiguration = new SearchConfiguration.Builder().build();
        loadContent();
    }

    @Override
    public void onRetryFacetsLoad() {
        loadContent();
    }

    /**
     * The cast throws ClassCastException for any SortType that is not a MediaItemSortType.
     * Creating the configuration first lets the assertion in onSortFacetChanged pass.
     */
    @Override
    public void onSortTypeSelected(SortType type) {
        initConfigurationIfNecessary();
        onSortFacetChanged((MediaItemSortType) type);
    }
}
