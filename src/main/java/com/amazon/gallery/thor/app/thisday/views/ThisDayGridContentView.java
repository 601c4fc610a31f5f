/*
 * Shows This Day media in a year-grouped grid driven by a view model. setupViewModel observes the
 * view model's LiveData to switch among grid, empty, error and network-error views and to scroll
 * to requested years. attach subscribes to selection and action events on the global bus, looks up
 * the status views in the parent layout, and adds two scroll listeners. One listener requests more
 * collections near the end of the list; the other reports the top visible year unless a
 * programmatic scroll is running. Successful deletions are forwarded to React Native as an event
 * listing the deleted node ids.
 */
package com.amazon.gallery.thor.app.thisday.views;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.framework.model.TimelineEntry;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.adapter.ThisDayMediaItemAdapter;
import com.amazon.gallery.framework.ui.base.presenter.GalleryContentPresenter;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;
import com.amazon.gallery.framework.ui.base.view.BaseGalleryContentView;
import com.amazon.gallery.framework.ui.error.ThisDayContentErrorView;
import com.amazon.gallery.framework.ui.selection.SelectionChangedEvent;
import com.amazon.gallery.thor.app.thisday.viewmodel.ThisDayGridContentViewModelInterface;
import com.amazon.reactnative.ReactInitializer;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;
import com.google.android.material.appbar.AppBarLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.inject.Inject;

public class ThisDayGridContentView extends BaseGalleryContentView {

    /**
     * Smooth scroller used by onScrollToYear: speed comes from the display metrics, and duration
     * is capped so long jumps stay short.
     */
    public static class SmoothScroller extends LinearSmoothScroller {
        /**
         * Computed once from the construction context's display metrics, then reused for every
         * scroll.
         */
        public final float MILLISECONDS_PER_PX;

        public SmoothScroller(Context context) {
            super(context);
            MILLISECONDS_PER_PX = calculateSpeedPerPixel(context.getResources().getDisplayMetrics());
        }

        @Override
        // #calculateTimeForScrolling:
        // Calculates the time for deceleration so that it's more proportional for the distance.
        // The maximum is 200 milliseconds to keep it quick.
        public int calculateTimeForScrolling(int dx) {
            // Example: if MILLISECONDS_PER_PX were 0.1, dx 800 gives ceil(80) = 80 ms. dx 5000
            // gives 500, which is clamped to 200 ms. abs makes upward scrolls time the same as
            // downward ones.
            return Math.min((int)Math.ceil(Math.abs(dx) * MILLISECONDS_PER_PX), 200);
        }

        @Override
        public int getVerticalSnapPreference() {
            // Aligns the target item's top with the list's top, so a year header lands at the top
            // edge rather than just inside the bottom.
            return LinearSmoothScroller.SNAP_TO_START;
        }
    }

    /**
     * showCurrentView makes exactly one of these visible and hides the others.
     */
    public enum StatusView {
        GRID, ERROR, NETWORK_ERROR, EMPTY
    }
    public AppBarLayout appBar;
    /**
     * Set true by onScrollToYear and cleared once the list goes idle. While true, scroll callbacks
     * don't report years, so the year chosen by the scrubber isn't replaced by years passed
     * mid-animation.
     */
    public Boolean programmaticallyScrolling = false;
    public ThisDayGridContentViewModelInterface viewModel;

    public View emptyView;
    public View noNetworkView;
    public ThisDayContentErrorView errorView;
    public TextView emptyViewTitle;


    public PausableDisposableObserver<SelectionChangedEvent> selectionChangedEventObserver;
    public PausableDisposableObserver<ActionStatusEvent> actionStatusEventObserver;
    public final ReactInitializer reactInitializer;
    public final SmoothScroller smoothScroller;

    @Inject
    public ThisDayGridContentView(Context context, GalleryContentPresenter presenter, ThisDayMediaItemAdapter adapter, ThisDayContentErrorView errorView, ReactInitializer reactInitializer) {
        super(context, presenter, adapter);
        this.errorView = errorView;
        this.reactInitializer = reactInitializer;
        this.smoothScroller = new SmoothScroller(context);
    }

    /**
     * The scroll listeners from attach call viewModel without a null check, so this must run
     * before the grid can be scrolled. The observers are tied to viewLifecycleOwner and stop with
     * it.
     */
    public void setupViewModel(ThisDayGridContentViewModelInterface viewModelInterface, LifecycleOwner viewLifecycleOwner) {
        this.viewModel = viewModelInterface;

        this.viewModel.getMediaGalleryData().observe(viewLifecycleOwner, mediaGalleryData -> {
            if (mediaGalleryData != null){
                onDataLoaded(mediaGalleryData);
            } else{
                // Reached only when the value is null, so onDataEmpty always receives null here.
                onDataEmpty(mediaGalleryData);
            }
        });

        this.viewModel.getIsEmpty().observe(viewLifecycleOwner, isEmpty -> {
            if (isEmpty) {
                onDataEmpty(null);
                showCurrentView(StatusView.EMPTY);
            } else {
                showCurrentView(StatusView.GRID);
            }
        });

        this.viewModel.getSelectedDate().observe(viewLifecycleOwner, selectedDate -> {
            // emptyViewTitle is found in attach; a date emitted before then is skipped until the
            // next emission.
            if (emptyViewTitle == null) {
                return;
            }
            emptyViewTitle.setText(context.getResources().getString(R.string.adrive_gallery_this_day_empty_state_title, getFormattedDate(selectedDate)));
        });

        this.viewModel.getIsError().observe(viewLifecycleOwner, isError -> {
            // Only a true flag changes the view; false leaves whatever view is currently shown.
            if (isError) {
                showCurrentView(StatusView.ERROR);
            }
        });

        this.viewModel.getIsNetworkError().observe(viewLifecycleOwner, isNetworkError -> {
            // Same rule as the general error flag: a false value doesn't restore the grid.
            if (isNetworkError) {
                showCurrentView(StatusView.NETWORK_ERROR);
            }
        });

        this.viewModel.getScrollToYear().observe(viewLifecycleOwner, yearToScrollTo -> {
            // Delegates to onScrollToYear, which also marks the scroll as programmatic.
            onScrollToYear(yearToScrollTo);
        });
    }

    @Override
    public void initChildViews() {
        // no-op
    }

    @Override
    public void loadChildViews(MediaItemGalleryPresenter.ContentType contentType) {
        // no-op
    }

    @Override
    public void destroyChildViews() {
        // no-op
    }

    @Override
    public void attach(ViewGroup parent, OnViewChangeListener onViewChangeListener) {
        super.attach(parent, onViewChangeListener);

        // Both bus subscriptions are disposed in detach; the supplier lambdas provide the
        // subscription to use when this runs again.
        this.selectionChangedEventObserver = PausableDisposableObserver.newIfDisposed(this.selectionChangedEventObserver,
                () -> this.globalBusHelper.subscribe(SelectionChangedEvent.class, event -> onSelectionChangedEvent(event)));
        this.actionStatusEventObserver = PausableDisposableObserver.newIfDisposed(this.actionStatusEventObserver,
                () -> this.globalBusHelper.subscribe(ActionStatusEvent.class, event -> onActionCompleteEvent(event)));

        // showCurrentView dereferences these views, so status changes must not reach it before
        // attach has run.
        this.appBar = (AppBarLayout) parent.findViewById(R.id.appbar);
        this.emptyView = parent.findViewById(R.id.this_day_collage_empty_state);
        this.noNetworkView = parent.findViewById(R.id.this_day_collage_no_network_state);
        this.errorView.init(parent.findViewById(R.id.content_error_state));
        this.emptyViewTitle = (TextView) parent.findViewById(R.id.this_day_collage_empty_state_title);
        // The load-more listener comes first, but the two are independent: one triggers paging,
        // the other reports the visible year.
        this.recyclerView.addOnScrollListener(createLoadMoreScrollListener());
        this.recyclerView.addOnScrollListener(createCurrentlyVisibleYearUpdaterScrollListener());
    }

    @Override
    public void detach() {
        // Null checks cover detach being called without a prior attach.
        if (this.selectionChangedEventObserver != null) {
            this.selectionChangedEventObserver.dispose();
        }
        if (this.actionStatusEventObserver != null) {
            this.actionStatusEventObserver.dispose();
        }

        super.detach();
    }

    /**
     * Updates the position of the recycler view scroll
     *
     * @param scrollPosition - new scroll position
     */
    public void setScrollPosition(int scrollPosition) {
        this.recyclerView.scrollToPosition(scrollPosition);
    }

    public final RecyclerView.OnScrollListener createLoadMoreScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Skips while a page is loading or after the last collection, so rapid scroll
                // events don't queue duplicate loads.
                if (viewModel.isLoading() || viewModel.isAllCollectionsLoaded()) return;

                int scrollOffset = recyclerView.computeVerticalScrollOffset();
                int scrollExtent = recyclerView.computeVerticalScrollRange();

                // Loads when at most two viewport heights remain below the visible area. Example:
                // height 800 and range 5000 at offset 2600 give 2600 + 2400 = 5000 >= 5000, which
                // triggers a load with 1600 px (2 × 800) still below.
                if (scrollOffset + recyclerView.getHeight() * 3 >= scrollExtent) {
                    viewModel.loadCollectionContents();
                }
            }
        };
    }

    public final RecyclerView.OnScrollListener createCurrentlyVisibleYearUpdaterScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Suppressed during scrubber-driven scrolls so the scrubber keeps the year it
                // requested.
                if (programmaticallyScrolling) return;
                viewModel.updateCurrentlyVisibleYear(ThisDayGridContentView.this.getCurrentlyVisibleYear());
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Idle marks the end of the smooth scroll, after which user scrolls report years
                // again.
                if (programmaticallyScrolling && newState == RecyclerView.SCROLL_STATE_IDLE){
                    programmaticallyScrolling = false;
                }
            }
        };
    }

    /**
     * Recycler, empty and no-network views toggle by visibility, while the error view uses its own
     * show/hide.
     */
    public final void showCurrentView(StatusView statusView) {
        this.emptyView.setVisibility(statusView == StatusView.EMPTY ? View.VISIBLE : View.GONE);
        this.recyclerView.setVisibility(statusView == StatusView.GRID ? View.VISIBLE : View.GONE);
        this.noNetworkView.setVisibility(statusView == StatusView.NETWORK_ERROR ? View.VISIBLE : View.GONE);
        if (statusView == StatusView.ERROR) {
            this.errorView.show();
        } else {
            this.errorView.hide();
        }

        // On either error state the React root view is hidden too. The null check covers calls
        // made before setupViewModel.
        if (statusView == StatusView.ERROR || statusView == StatusView.NETWORK_ERROR) {
            if (this.viewModel != null){
                this.viewModel.updateThisDayReactRootViewVisibility(false);
            }
        }
    }

    /**
     * Returns the year of the entry at the first visible position, or null when the adapter has no
     * entry there, for example when the list is empty.
     */
    public final Integer getCurrentlyVisibleYear() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) this.recyclerView.getLayoutManager();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        TimelineEntry<MediaItem> timelineEntry = this.adapter.getTimelineEntryForAdapterPosition(firstVisibleItemPosition);
        return timelineEntry != null ? timelineEntry.getYear() : null;
    }

    /**
     * Groups the items by year, takes the newest year, picks its newest item, and scrolls to that
     * node's grid position. An empty list makes firstKey throw NoSuchElementException.
     */
    public void scrollToFirstSelectedItem(List<MediaItem> nodesJson, boolean isExactNodeId) {
        SortedMap<Integer, List<MediaItem>> yearToMediaItems = createYearToMediaItemsMap(nodesJson);
        // The map sorts years descending, so firstKey is the most recent year.
        int latestYear = yearToMediaItems.firstKey();
        List<MediaItem> latestYearMediaItems = yearToMediaItems.get(latestYear);

        // Sorted descending by creation time, so element 0 is the most recent item in that year.
        Collections.sort(latestYearMediaItems, new Comparator<MediaItem>() {
            @Override
            public int compare(MediaItem firstMediaItem, MediaItem secondMediaItem) {
                return Long.compare(secondMediaItem.getDateCreatedMs(), firstMediaItem.getDateCreatedMs());
            }
        });

        MediaItem mostRecentMediaItem = latestYearMediaItems.get(0);
        int scrollPosition = viewModel.getNodeIdPosition(mostRecentMediaItem.getNodeId(), isExactNodeId);

        // Only positive positions scroll; 0 or a negative result from getNodeIdPosition leaves the
        // grid, app bar and reported year unchanged.
        if (scrollPosition > 0) {
            this.recyclerView.scrollToPosition(scrollPosition);
            this.appBar.setExpanded(false, false);
            this.viewModel.updateCurrentlyVisibleYear(getCurrentlyVisibleYear());
        }
    }

    public final void onSelectionChangedEvent(SelectionChangedEvent event) {
        // Posted to mainHandler so the adapter refresh runs on that handler's thread rather than
        // in the bus callback.
        this.mainHandler.post(adapter::notifyDataSetChanged);
    }

    public final void onActionCompleteEvent(ActionStatusEvent event) {
        Bundle extras = event.extras;
        // Ignores failed actions, events without a source, and events with no extras.
        if (event.actionSource == null || !event.success || extras == null) {
            return;
        }

        // Signal the JS side that the actions have succeeded and the nodes selected have been deleted.
        // The deletion publishes the trashed node ids under this key; other actions' extras carry none.
        final List<String> deletedNodeIds = extras.getStringArrayList("successDeleteCloudItems");
        if (deletedNodeIds == null) {
            return;
        }
        // The HashSet drops duplicate ids, and the iteration order sent to JS is not defined.
        Set<String> nodeIds = new HashSet<>(deletedNodeIds);
        WritableMap deletionEventArray = Arguments.createMap();
        WritableArray nodeIdsArr = Arguments.createArray();
        for (String nodeId : nodeIds) {
            nodeIdsArr.pushString(nodeId);
        }
        deletionEventArray.putArray("nodeIds", nodeIdsArr);

        ReactContext rc = reactInitializer.getReactInstanceManager().getCurrentReactContext();
        rc.getJSModule(RCTDeviceEventEmitter.class).emit(NodeDeletedEventForThisDay.NAME, deletionEventArray);
    }


    public final SortedMap<Integer, List<MediaItem>> createYearToMediaItemsMap(List<MediaItem> mediaItems) {
        // The comparator year2 - year1 orders keys descending: items from 2019 and 2021 put 2021
        // first.
        SortedMap<Integer, List<MediaItem>> yearToMediaItems = new TreeMap<>((year1, year2) -> year2 - year1);
        for (MediaItem mediaItem : mediaItems) {
            int year = getYearFromDateCreated(mediaItem.getDateCreatedMs());
            // Reuses the year's list when present and otherwise starts a new one; the put is
            // needed for that new list.
            List<MediaItem> mediaItemsInYear = yearToMediaItems.containsKey(year) ? yearToMediaItems.get(year) : new ArrayList<>();
            mediaItemsInYear.add(mediaItem);
            yearToMediaItems.put(year, mediaItemsInYear);
        }

        return yearToMediaItems;
    }

    /**
     * Finds the first timeline entry for the year and smooth-scrolls to its adapter position. When
     * no entry matches, the target is position 0. The flag is set before scrolling so onScrolled
     * callbacks during the animation are ignored.
     */
    public final void onScrollToYear(Integer year) {
        this.programmaticallyScrolling = true;
        TimelineEntry<MediaItem> yearHeader = null;
        for (TimelineEntry<MediaItem> timelineEntry: this.adapter.getTimeline()) {
            if (timelineEntry.getYear() == year) {
                yearHeader = timelineEntry;
                break;
            }
        }
        int headerPosition = yearHeader != null ? this.adapter.getAdapterPositionOfTimelineEntry(yearHeader) : 0;
        this.smoothScroller.setTargetPosition(headerPosition);

        this.layoutManager.startSmoothScroll(smoothScroller);
        // Reports the target year right away instead of waiting for the scroll to settle.
        viewModel.updateCurrentlyVisibleYear(year);
        // The second argument false collapses the app bar without animation.
        this.appBar.setExpanded(false, false);
    }

    public final int getYearFromDateCreated(long dateCreatedMs) {
        // Uses the default time zone, so an item created near New Year can fall in different years
        // on devices in different zones.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(dateCreatedMs));
        return calendar.get(Calendar.YEAR);
    }

    public final String getFormattedDate(Calendar calendar) {
        // Pattern "MMM d" gives text such as "Mar 5" in the default locale. setCalendar makes the
        // formatter use the given calendar's time zone.
        final SimpleDateFormat sdf = new SimpleDateFormat("MMM d");
        sdf.setCalendar(calendar);
        return sdf.format(calendar.getTime());
    }
}
