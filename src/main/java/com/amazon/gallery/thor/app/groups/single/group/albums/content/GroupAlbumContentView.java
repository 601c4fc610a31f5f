/*
 * Shows a group album's media as a paged list with an album header, switching between the list, an
 * empty-state header and an error view as the presenter reports loading, data, empty or failure.
 * init must run after construction and before any load, because it binds the error view and
 * spinner and subscribes to bus events. loadContent then records the tag and asks the presenter
 * for the first page. The adapter calls back when scrolling reaches either end, which requests the
 * previous or next page, and successful album edits seen on the bus schedule a reload.
 */
package com.amazon.gallery.thor.app.groups.single.group.albums.content;

import android.content.Context;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.framework.data.model.MediaGalleryData;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.ui.adapter.HeaderMediaItemAdapter;
import com.amazon.gallery.framework.ui.adapter.PagedAdapterDelegate;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;
import com.amazon.gallery.framework.ui.base.view.AlbumHeaderContentView;
import com.amazon.gallery.framework.ui.base.view.BaseGalleryContentView;
import com.amazon.gallery.framework.ui.base.view.SearchResultsView;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.groups.empty.GroupContentErrorView;
import com.amazon.gallery.thor.app.groups.search.GroupGalleryContentPresenter;
import com.amazon.gallery.thor.app.groups.single.group.GroupPagedHeaderMediaItemAdapter;
import com.amazon.gallery.thor.app.groups.single.group.GroupTimelineSelectionTracker;

/**
 * Extension for {@link BaseGalleryContentView} that contains views.
 * Shows error state for failed loading.
 */
public class GroupAlbumContentView
        extends BaseGalleryContentView
        implements PagedAdapterDelegate.PageBoundaryReachedListener {

    /**
     * Restores the scroll position after a previous or next page arrives, using the direction
     * stored in currPageLoadDirection.
     */
    public final SearchResultsView.PagesScrollStateRestorationHelper pagesStateRestorationHelper;
    public final AlbumHeaderContentView albumHeaderContentView;
    public final GroupAlbumEmptyStateView albumEmptyStateView;
    public final GroupContentErrorView errorView;
    /**
     * Bus subscription to action results; created in init and disposed in destroy.
     */
    public PausableDisposableObserver<ActionStatusEvent> actionStatusEventObserver;
    /**
     * Direction of the page request in flight, or null when none is pending. It blocks repeated
     * requests in the same direction and is cleared once a load ends with data, empty or error.
     */
    public SearchResultsView.PageLoadDirection currPageLoadDirection;
    public final GlobalBusHelper globalBusHelper;
    /**
     * Runs the delayed reloads posted by onActionCompleteEvent; destroy clears its pending
     * messages.
     */
    public Handler uiHandler;
    public ProgressBar loadingProgressBar;
    public GroupTimelineSelectionTracker groupSelectionTracker;
    /**
     * Album being shown. loadContent sets it, and page requests and delayed reloads reuse it, so
     * loadContent must run before either.
     */
    public Tag tag;

    public GroupAlbumContentView(
            Context context,
            GroupGalleryContentPresenter presenter,
            GroupPagedHeaderMediaItemAdapter adapter,
            SearchResultsView.PagesScrollStateRestorationHelper pagesStateRestorationHelper,
            AlbumHeaderContentView albumHeaderContentView,
            GroupAlbumEmptyStateView albumEmptyStateView,
            GroupTimelineSelectionTracker groupSelectionTracker,
            GroupContentErrorView errorView,
            GlobalBusHelper globalBusHelper) {
        super(context, presenter, adapter);
        this.pagesStateRestorationHelper = pagesStateRestorationHelper;
        this.albumHeaderContentView = albumHeaderContentView;
        this.albumEmptyStateView = albumEmptyStateView;
        this.groupSelectionTracker = groupSelectionTracker;
        this.errorView = errorView;
        uiHandler = new Handler();
        this.globalBusHelper = globalBusHelper;
        // Registers this view so the adapter reports when scrolling reaches the start or end of
        // the loaded pages.
        adapter.setPageBoundaryReachedListener(this);
    }

    /**
     * Does nothing here; content is requested through loadContent instead.
     */
    @Override
    public void loadChildViews(MediaItemGalleryPresenter.ContentType contentType) {
    }

    public void init(View rootView) {
        errorView.init((ViewGroup) rootView.findViewById(R.id.group_album_error_state));
        loadingProgressBar = rootView.findViewById(R.id.loading_spinner);
        // Subscribes to ActionStatusEvent on the global bus and passes the current observer in,
        // routing each event to onActionCompleteEvent.
        actionStatusEventObserver = PausableDisposableObserver.newIfDisposed(
                actionStatusEventObserver,
                () -> globalBusHelper.subscribe(ActionStatusEvent.class, this::onActionCompleteEvent));
    }

    @Override
    public void destroy() {
        super.destroy();
        // A null token removes every pending callback, so a delayed reload cannot call loadContent
        // on a destroyed view.
        uiHandler.removeCallbacksAndMessages(null);
        actionStatusEventObserver.dispose();
    }

    @Override
    public void initChildViews() {
        albumHeaderContentView.init();
    }

    @Override
    public void destroyChildViews() {
        albumHeaderContentView.destroy();
    }

    /**
     * Stores the tag for later paging and reloads, loads the album header for it and requests the
     * first page from position 0.
     */
    public void loadContent(Tag tag) {
        this.tag = tag;
        albumHeaderContentView.loadGroupContent(tag);
        ((GroupGalleryContentPresenter) presenter).loadTagContentNext(tag, 0, 0, false, true);
    }

    @Override
    public void onLoadStarted() {
        super.onLoadStarted();
        // loadingProgressBar is bound in init, so init must come before the first load.
        loadingProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDataLoaded(MediaGalleryData mediaGalleryData) {
        recyclerView.setVisibility(View.VISIBLE);
        errorView.hide();
        // After the spinner is hidden, the album header is added under key 9 and the empty-state
        // header under Integer.MAX_VALUE is removed; onDataEmpty swaps them the other way.
        loadingProgressBar.setVisibility(View.GONE);

        ((HeaderMediaItemAdapter) adapter).addHeader(albumHeaderContentView, 9);
        ((HeaderMediaItemAdapter) adapter).removeHeader(Integer.MAX_VALUE);

        // Swaps in the new cursor and refreshes every row, because the scroll restorations below
        // need the rows to be present.
        adapter.changeCursor(mediaGalleryData.getCursor());
        adapter.notifyDataSetChanged();

        if (savedLayoutManagerState != null) {
            // Restore the saved scroll state once.
            layoutManager.onRestoreInstanceState(savedLayoutManagerState);
            savedLayoutManagerState = null;
        }

        // Set only when this load came from a page boundary. The helper receives the direction and
        // the new cursor's row count, and the direction is then cleared so the next boundary can
        // request again.
        if (currPageLoadDirection != null) {
            pagesStateRestorationHelper.restoreScrollState(
                    currPageLoadDirection,
                    recyclerView,
                    mediaGalleryData.getCursor().getCount());
            currPageLoadDirection = null;
        }

        notifyViewChange();
    }

    @Override
    public void onLoadError(Throwable throwable) {
        super.onLoadError(throwable);
        recyclerView.setVisibility(View.GONE);
        ((HeaderMediaItemAdapter) adapter).removeHeader(Integer.MAX_VALUE);
        errorView.show();
        loadingProgressBar.setVisibility(View.GONE);
        // Clearing the direction after a failure lets the next boundary callback request a page
        // again.
        currPageLoadDirection = null;
    }

    @Override
    public void onDataEmpty(MediaGalleryData mediaGalleryData) {
        super.onDataEmpty(mediaGalleryData);
        errorView.hide();
        loadingProgressBar.setVisibility(View.GONE);
        // Clears the direction for the same reason as after an error, so paging is not left
        // blocked.
        currPageLoadDirection = null;

        ((HeaderMediaItemAdapter) adapter).removeHeader(9);
        ((HeaderMediaItemAdapter) adapter).addHeader(albumEmptyStateView, Integer.MAX_VALUE);
    }

    @Override
    public TimelineSelectionTracker<MediaItem> getSelectionTracker() {
        return groupSelectionTracker;
    }

    /**
     * Reloads after successful album edits. For example, a successful REMOVE_FROM_ALBUM posts
     * loadContent(tag) 3000 ms later, which re-requests from position 0 with the tag from the last
     * loadContent. Failed events and events without a source are ignored.
     */
    public final void onActionCompleteEvent(ActionStatusEvent event) {
        ActionStatusEvent.ActionSource source = event.actionSource;
        if (source != null && event.success) {
            switch (source) {
                case ADD_TO_ALBUM:
                case REMOVE_FROM_ALBUM:
                case DELETE_MEDIA_ITEM:
                    uiHandler.postDelayed(() -> loadContent(tag), 3000);
                default:
                    // do nothing
            }
        }
    }

    @Override
    public void onPageStartReached(int position) {
        // Skips the request while a previous-page load is pending; the reported position is passed
        // to the presenter as the boundary.
        if (currPageLoadDirection != SearchResultsView.PageLoadDirection.PREV) {
            currPageLoadDirection = SearchResultsView.PageLoadDirection.PREV;
            ((GroupGalleryContentPresenter) presenter).loadTagContentPrevious(tag, position);
        }
    }

    @Override
    public void onPageEndReached(int startPosition, int endPosition) {
        // Applies the same guard for the next page. A pending PREV load does not block this
        // request, and the direction is overwritten with NEXT.
        if (currPageLoadDirection != SearchResultsView.PageLoadDirection.NEXT) {
            currPageLoadDirection = SearchResultsView.PageLoadDirection.NEXT;
            ((GroupGalleryContentPresenter) presenter).loadTagContentNext(
                    tag, startPosition, endPosition, false, false);
        }
    }
}
