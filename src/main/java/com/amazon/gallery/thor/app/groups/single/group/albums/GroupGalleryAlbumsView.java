/*
 * Shows a group's albums as a paged list with a sort header, an empty state, an error state and a
 * loading spinner, and delegates every load to GroupTagPresenter scoped to the group id. Scrolling
 * to either end of the list asks the presenter for the previous or next page.
 * currPageLoadDirection records the pending direction so that repeated boundary callbacks do not
 * request the same page twice, and every load outcome clears it. init must run before destroy,
 * because init creates the global-bus observers that destroy disposes.
 */
package com.amazon.gallery.thor.app.groups.single.group.albums;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.messaging.AlbumRenamedEvent;
import com.amazon.gallery.foundation.utils.messaging.CabVisibilityNotification;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.ItemChangeEvent;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.framework.data.dao.SortType;
import com.amazon.gallery.framework.data.dao.TagSortType;
import com.amazon.gallery.framework.data.model.TagGalleryData;
import com.amazon.gallery.framework.gallery.utils.CollectionSortHelper;
import com.amazon.gallery.framework.ui.adapter.PagedAdapterDelegate;
import com.amazon.gallery.framework.ui.base.view.SearchResultsView;
import com.amazon.gallery.framework.ui.base.view.TagView;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.groups.empty.GroupAlbumsEmptyView;
import com.amazon.gallery.thor.app.groups.empty.GroupContentErrorView;
import com.amazon.gallery.thor.app.groups.messaging.GroupAlbumsLoadedEvent;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.single.group.GroupAlbumsSortHeaderView;
import com.amazon.gallery.thor.app.groups.single.group.GroupSortHeaderView;

public class GroupGalleryAlbumsView extends TagView implements PagedAdapterDelegate.PageBoundaryReachedListener, GroupSortHeaderView.SortTypeSelectedListener {
    public final GalleryGroup group;
    /**
     * Direction of the boundary load in flight. Null means no boundary load is pending, and
     * onLoadStarted also reads null as an initial load.
     */
    public SearchResultsView.PageLoadDirection currPageLoadDirection;
    public final SearchResultsView.PagesScrollStateRestorationHelper pagesStateRestorationHelper;
    public GroupAlbumsEmptyView emptyView;
    public GroupContentErrorView errorView;
    public PausableDisposableObserver<AlbumRenamedEvent> albumRenamedEventObserver;
    public PausableDisposableObserver<ItemChangeEvent> itemChangeEventObserver;
    public PausableDisposableObserver<CabVisibilityNotification> cabVisibilityObserver;
    public View loadingSpinner;
    public final GroupAlbumsSortHeaderView groupSortHeaderView;

    public GroupGalleryAlbumsView(Context context, GalleryActivity activity, GroupTagPresenter presenter, PagedHeaderDividerTagAdapter adapter, GalleryGroup group, SearchResultsView.PagesScrollStateRestorationHelper pagesScrollStateRestorationHelper, GroupAlbumsEmptyView groupAlbumsEmptyView, GroupContentErrorView groupContentErrorView, CollectionSortHelper sortHelper, Profiler profiler) {
        super(context, presenter, adapter);
        this.group = group;
        this.pagesStateRestorationHelper = pagesScrollStateRestorationHelper;
        this.emptyView = groupAlbumsEmptyView;
        this.errorView = groupContentErrorView;
        // Registers for page-boundary callbacks before any data arrives.
        adapter.setPageBoundaryReachedListener(this);
        // This view is passed as the header's listener, so sort choices come back through
        // onSortTypeSelected.
        groupSortHeaderView = new GroupAlbumsSortHeaderView(activity, sortHelper, this, profiler);
    }

    public void init(ViewGroup rootView) {
        super.init(rootView);
        // The empty and error states each live in their own container under the same root passed
        // to init.
        emptyView.init((ViewGroup) rootView.findViewById(R.id.group_album_empty_state));
        errorView.init((ViewGroup) rootView.findViewById(R.id.group_album_error_state));
        groupSortHeaderView.attach();
        loadingSpinner = rootView.findViewById(R.id.loading_spinner);
        // Each observer field is passed to newIfDisposed together with a supplier that subscribes
        // on the global bus, and the result replaces the field. Rename events reload all albums,
        // item-change events go to the base class handling, and context-bar visibility events
        // update the sort header.
        albumRenamedEventObserver = PausableDisposableObserver.newIfDisposed(albumRenamedEventObserver, () -> GlobalBusHelper.getInstance().subscribe(AlbumRenamedEvent.class, this::onTitleChangeEvent));
        itemChangeEventObserver = PausableDisposableObserver.newIfDisposed(itemChangeEventObserver, () -> GlobalBusHelper.getInstance().subscribe(ItemChangeEvent.class, this::onItemChangeEvent));
        cabVisibilityObserver = PausableDisposableObserver.newIfDisposed(cabVisibilityObserver, () -> GlobalBusHelper.getInstance().subscribe(CabVisibilityNotification.class, this::onCabVisiblityEvent));
    }

    public void destroy() {
        super.destroy();
        emptyView.destroy();
        errorView.destroy();
        groupSortHeaderView.detach();
        albumRenamedEventObserver.dispose();
        itemChangeEventObserver.dispose();
        cabVisibilityObserver.dispose();
    }

    /**
     * Asks for the first page with both positions at 0 and true as the last flag, unlike boundary
     * loads. currPageLoadDirection stays null, so the spinner can show while the adapter is empty.
     */
    public void loadContent() {
        ((GroupTagPresenter) this.presenter).loadNextSearchResultPage(null, 0, 0, this.group.getGroupId(), true);
    }

    /**
     * The header's displayed sort is updated before the presenter reloads from the first page, so
     * the header already matches when results arrive.
     */
    public void updateSortType(TagSortType tagSortType) {
        groupSortHeaderView.updateSortType(tagSortType);
        ((GroupTagPresenter) this.presenter).updateSortTypeAndLoadFirstPage(tagSortType, this.group.getGroupId());
    }

    public boolean hasStableIds() {
        return false;
    }

    public void onPageStartReached(int position) {
        // Skips the request while a previous-page load is pending. For example, several callbacks
        // near the top trigger only one loadPrevSearchResultPage until a result, error or empty
        // outcome resets the direction.
        if (this.currPageLoadDirection != SearchResultsView.PageLoadDirection.PREV) {
            this.currPageLoadDirection = SearchResultsView.PageLoadDirection.PREV;
            ((GroupTagPresenter) this.presenter).loadPrevSearchResultPage(null, position, this.group.getGroupId(), false);
        }
    }

    public void onPageEndReached(int firstVisiblePosition, int lastVisiblePosition) {
        // Same guard for the next page, passing both visible positions to the presenter.
        if (this.currPageLoadDirection != SearchResultsView.PageLoadDirection.NEXT) {
            this.currPageLoadDirection = SearchResultsView.PageLoadDirection.NEXT;
            ((GroupTagPresenter) this.presenter).loadNextSearchResultPage(null, firstVisiblePosition, lastVisiblePosition, this.group.getGroupId(), false);
        }
    }

    public void onLoadStarted() {
        // Show spinner only for first API call.
        super.onLoadStarted();
        // A boundary load sets the direction before it starts. The spinner therefore shows only
        // for a load with no pending direction while the adapter is still empty.
        if (currPageLoadDirection == null && !adapter.hasData()) {
            loadingSpinner.setVisibility(View.VISIBLE);
        }
    }

    public void onDataLoaded(TagGalleryData result) {
        super.onDataLoaded(result);
        // Publishes the adapter's total count rather than the size of the page just loaded, so
        // listeners always see the whole number.
        notifyNumOfItemsLoaded(((PagedHeaderDividerTagAdapter) this.adapter).getTotalCount());
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.hide();
        errorView.hide();
        loadingSpinner.setVisibility(View.GONE);
        ((PagedHeaderDividerTagAdapter) this.adapter).addHeader(groupSortHeaderView, 10);
        if (this.currPageLoadDirection != null) {
            // After a boundary load, scroll state is restored from the direction and the row count
            // of the page just loaded. The direction is then cleared so the next boundary can
            // fire.
            pagesStateRestorationHelper.restoreScrollState(this.currPageLoadDirection, recyclerView, result.getCursor().getCount());
            this.currPageLoadDirection = null;
        }
    }

    public void onLoadError(Throwable error) {
        super.onLoadError(error);
        recyclerView.setVisibility(View.GONE);
        emptyView.hide();
        errorView.show();
        loadingSpinner.setVisibility(View.GONE);
        ((PagedHeaderDividerTagAdapter) this.adapter).removeHeader(10);
        // Clearing the direction lets a later scroll to the boundary try the load again.
        this.currPageLoadDirection = null;
    }

    public void onDataEmpty(TagGalleryData result) {
        super.onDataEmpty(result);
        // Publishes 0 so that listeners of GroupAlbumsLoadedEvent also see the empty outcome.
        notifyNumOfItemsLoaded(0);
        this.currPageLoadDirection = null;
        emptyView.show();
        errorView.hide();
        loadingSpinner.setVisibility(View.GONE);
        ((PagedHeaderDividerTagAdapter) this.adapter).removeHeader(10);
    }

    public final void notifyNumOfItemsLoaded(int numItems) {
        GlobalBusHelper.getInstance().publish(new GroupAlbumsLoadedEvent(numItems));
    }

    public final void onItemChangeEvent(ItemChangeEvent event) {
        consumeItemChangeEvent(event);
    }

    public final void onTitleChangeEvent(AlbumRenamedEvent event) {
        // The event is not inspected; any rename reloads the list from its first page.
        loadContent();
    }

    public final void onCabVisiblityEvent(CabVisibilityNotification notification) {
        // Copies the context bar's visibility into the sort header, then lets the base class
        // consume the notification.
        toggleSelectionModeForSortHeader(notification.isShow());
        consumeCabVisibilityNotification();
    }

    public void toggleSelectionModeForSortHeader(boolean show) {
        groupSortHeaderView.toggleSelectionMode(show);
    }

    public void onSortTypeSelected(SortType sortType) {
        // The cast assumes the header offers only TagSortType values; any other SortType throws
        // ClassCastException.
        updateSortType((TagSortType) sortType);
    }
}
