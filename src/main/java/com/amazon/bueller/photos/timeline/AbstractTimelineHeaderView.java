/*
 * Drives a horizontal, focusable year and month timeline strip beside a media grid for D-pad
 * navigation. attach builds the RecyclerView with its focus and layout listeners, and detach
 * removes them, so the two must be called in pairs. Focus and highlight events from the adapter
 * come back through the TimelineEventListener methods. These record the last expanded year,
 * focused year and focused month in TimelineManagement and scroll that year to the left edge.
 * setCurrentFocus later uses those positions to put focus back on the right child, while grid
 * focus arrives through highlightYearAndMonth.
 */
package com.amazon.bueller.photos.timeline;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.model.GalleryData;
import com.amazon.gallery.framework.ui.view.AbstractTvBaseView;
import com.amazon.gallery.framework.ui.view.TimelineEventListener;
import com.amazon.gallery.framework.ui.view.event.TimelineItemClickedEvent;
import com.amazon.gallery.framework.ui.view.event.TimelineItemFocusedEvent;
import com.amazon.gallery.framework.ui.view.event.ViewEventListener;
import com.amazon.gallery.thor.metrics.NavigationMetricsHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class AbstractTimelineHeaderView<D, T extends GalleryData<D>> extends AbstractTvBaseView<T> implements TimelineEventListener {
    public enum TimelineCategory {
        sortByName,
        sortByDate
    }

    public RecyclerView recyclerView;
    public GenericTimelineAdapter<D> adapter;
    public TimelineManagement timelineManagement;
    public boolean isTimelineFocused;
    public boolean isPreviousFocusInGrid;
    public ViewTreeObserver.OnGlobalFocusChangeListener globalFocusChangeListener;
    private View.OnLayoutChangeListener layoutChangeListener;
    public NavigationMetricsHelper navigationMetricsHelper;

    public AbstractTimelineHeaderView() {
        // createAdapter runs inside this constructor, before any subclass field initializers, so
        // overrides must not rely on subclass state.
        adapter = createAdapter();
        timelineManagement = new TimelineManagement();
        navigationMetricsHelper = PhotosApplication.getAppComponent().getNavigationMetricsHelper();
    }

    public abstract GenericTimelineAdapter<D> createAdapter();

    public final void setupRecyclerView(View rootView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(rootView.getContext(), LinearLayoutManager.HORIZONTAL, false);

        recyclerView = rootView.findViewById(R.id.timeline_header_recycler_view);
        // With no item animator, the notifyItemChanged and notifyDataSetChanged calls below rebind
        // items without animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // When the RecyclerView itself takes focus, it passes focus on to the remembered year or
        // month child and marks that focus is no longer in the grid.
        recyclerView.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                isPreviousFocusInGrid = false;
                setCurrentFocus();
            }
        });
        // Tracks whether focus is on the timeline: set when focus lands on it, cleared only when
        // focus leaves it, and untouched by moves between other views.
        globalFocusChangeListener = (oldFocus, newFocus) -> {
            if (isFocusedViewOnTimeline(newFocus)) {
                isTimelineFocused = true;
            } else if (isFocusedViewOnTimeline(oldFocus)) {
                isTimelineFocused = false;
            }
        };
        recyclerView.getViewTreeObserver().addOnGlobalFocusChangeListener(globalFocusChangeListener);
        // A relayout such as a rebind can remove the focused child; this puts focus back when the
        // timeline had focus but no longer holds it.
        layoutChangeListener = (view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if(isTimelineFocused && !view.hasFocus()) {
                // Set focus in case the timeline has lost it.
                setCurrentFocus();
            }
        };
        recyclerView.addOnLayoutChangeListener(layoutChangeListener);
    }

    /**
     * Checks the view and up to three of its ancestors, four checks for i = 0..3. A view three
     * levels below the RecyclerView matches at i = 3, while one four levels below returns false.
     */
    public final boolean isFocusedViewOnTimeline(View focusedView) {
        /* Go up the hierarchy no more than 3 times to see if the recycler view is our parent. */
        for (int i = 0; i <= 3; i++) {
            if (focusedView == null) {
                return false;
            } else if (focusedView == recyclerView) {
                return true;
            } else if (focusedView.getParent() instanceof View) {
                focusedView = (View) focusedView.getParent();
            } else {
                // A parent that is not a View ends the walk.
                break;
            }
        }
        return false;
    }

    @CallSuper
    @Override
    public void attach(View contentView) {
        // New listeners are created on every attach, which is why detach must remove them.
        setupRecyclerView(contentView);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @CallSuper
    @Override
    public void detach() {
        // Removes the listeners added in setupRecyclerView. Without this, each attach/detach cycle
        // would leave stale listeners on the tree observer and the recycler view.
        recyclerView.getViewTreeObserver().removeOnGlobalFocusChangeListener(globalFocusChangeListener);
        recyclerView.removeOnLayoutChangeListener(layoutChangeListener);
        recyclerView.setVisibility(View.GONE);
    }

    @CallSuper
    @Override
    public void onDataLoaded(T data) {
        super.onDataLoaded(data);
        // Loaded data makes the timeline reachable with the D-pad again, then the adapter's items
        // are rebuilt and fully rebound.
        recyclerView.setFocusable(true);
        adapter.updateTimeline(data);
        adapter.notifyDataSetChanged();
    }

    @CallSuper
    @Override
    public void onDataEmpty(T data) {
        super.onDataEmpty(data);
        // An empty timeline is made unfocusable, so D-pad navigation cannot land on it.
        recyclerView.setFocusable(false);
    }

    @CallSuper
    @Override
    public void onLoadError(Throwable error) {
        super.onLoadError(error);
        recyclerView.setFocusable(false);
    }

    @Override
    public void requestFocus() {
        setCurrentFocus();
    }

    public void setCurrentFocus() {
        // A remembered year position of -1 means there is nothing to restore.
        if (!timelineManagement.hasValidLastFocusedYearView()) {
            return;
        }

        // findViewByPosition returns null for a position that is not laid out. Child 0 of a year
        // group gets focus when no month is chosen, and child 1 is the group holding the month
        // views.
        ViewGroup expandedView = (ViewGroup) recyclerView.getLayoutManager().findViewByPosition(timelineManagement.lastFocusedYearPos);
        if (expandedView == null || expandedView.getChildAt(0) == null) {
            timelineManagement.lastFocusedMonthPos = -1;
            // Falls back to the nearest laid-out year before it; for example, lastFocusedYearPos 5
            // tries 4, 3 and so on down to 0. The month is cleared because it belonged to the
            // missing group.
            expandedView = findNextFocusedViewGroup(timelineManagement.lastFocusedYearPos - 1);
            if (expandedView == null) {
                return;
            }
        }

        // A month gets focus only if its remembered index still exists in child 1; otherwise child
        // 0 gets it.
        if (timelineManagement.hasValidLastFocusedMonthView() && ((ViewGroup)expandedView.getChildAt(1)).getChildAt(timelineManagement.lastFocusedMonthPos) != null) {
            ((ViewGroup)expandedView.getChildAt(1)).getChildAt(timelineManagement.lastFocusedMonthPos).requestFocus();
        } else {
            expandedView.getChildAt(0).requestFocus();
        }
    }

    /**
     * Walks down from position to 0 and returns the first laid-out group, or null if none is laid
     * out.
     */
    public ViewGroup findNextFocusedViewGroup(int position) {
        while (position > -1) {
            ViewGroup expandedGroup = (ViewGroup) recyclerView.getLayoutManager().findViewByPosition(position);
            if (expandedGroup != null) {
                return expandedGroup;
            }

            position--;
        }
        return null;
    }

    @Override
    public boolean hasFocus() {
        // True when the RecyclerView or any of its descendants holds focus.
        return recyclerView.hasFocus();
    }

    @Override
    public void onTimelineItemClicked() {
        ViewEventListener listener = getEventListener();
        if (listener != null) {
            listener.onViewEvent(new TimelineItemClickedEvent());
        }
    }

    @Override
    public void onTimelineItemFocused(TimelineEvent event) {
        // Logs a timeline focus under the date category for every event, whichever subclass
        // handles it.
        navigationMetricsHelper.onTimelineFocused(TimelineCategory.sortByDate.name());
        ViewEventListener listener = getEventListener();
        switch (event.getName()) {
            case YEAR_FOCUSED:
             /* expand year item */
                YearFocusedEvent yearFocusedEvent = (YearFocusedEvent) event;
                // Tells the listener the grid position tied to this year.
                onTimelineYearItemFocused(yearFocusedEvent.getYear(), yearFocusedEvent.getPosInHeaderView());
                if (listener != null) {
                    listener.onViewEvent(new TimelineItemFocusedEvent(yearFocusedEvent.getPosInGridView()));
                }
                break;
            case MONTH_FOCUSED:
                /* highlight a month in the expanded view */
                MonthFocusedEvent monthFocusedEvent = (MonthFocusedEvent) event;
                if (listener != null) {
                    listener.onViewEvent(new TimelineItemFocusedEvent(monthFocusedEvent.getPosInGridView()));
                }

                timelineManagement.lastFocusedMonthPos = monthFocusedEvent.getPosInExpandedView();
                ((TimelineAdapter)adapter).updateHighlightedMonth(monthFocusedEvent.getMonth());
                break;
        }
    }

    @Override
    public void onHighlightedYearItemChanged(int posInHeaderView) {
        // Records the year as both expanded and focused and leaves the month as it was.
        timelineManagement.lastExpandedPos = posInHeaderView;
        timelineManagement.lastFocusedYearPos = posInHeaderView;
        scrollTimelinePositionToLeft(posInHeaderView);
    }

    @Override
    public void onHighlightedMonthItemChanged(int posInHeaderView, int monthPosInExpandedYear) {
        timelineManagement.lastExpandedPos = posInHeaderView;
        timelineManagement.lastFocusedYearPos = posInHeaderView;
        timelineManagement.lastFocusedMonthPos = monthPosInExpandedYear;
        scrollTimelinePositionToLeft(posInHeaderView);
    }

    public abstract String getYearAndMonth(D item, DateFormat yyyyMM);

    public void highlightYearAndMonth(D item) {
        if (item == null) {
            return;
        }

        String dateStr = getYearAndMonth(item, new SimpleDateFormat("yyyyMM", Locale.getDefault()));
        int year = Integer.parseInt(dateStr.substring(0, 4));
        // dateStr has the form yyyyMM: the first four digits are the year and the rest the month
        // minus one, so a month part of 03 gives 2, a zero-based month.
        int month = Integer.parseInt(dateStr.substring(4)) - 1;

        /*
            We may need to update highlighted Year/Month on the timeline. Notify dataset change if an update occurs so the
            timeline view will update its appearance.
         */
        if (!isPreviousFocusInGrid || ((TimelineAdapter)adapter).shouldUpdateHighlightedYearAndMonth(year, month)) {
            ((TimelineAdapter)adapter).updateHighlightedYear(year);
            ((TimelineAdapter)adapter).updateHighlightedMonth(month);
            adapter.notifyDataSetChanged();
            // From now on, grid focus changes update only when needed.
            isPreviousFocusInGrid = true;
        }
    }

    public final void onTimelineYearItemFocused(int year, int posInHeaderView) {
        ((TimelineAdapter)adapter).updateHighlightedYear(year);
        ((TimelineAdapter)adapter).updateHighlightedMonth(-1);

        // The previously expanded year is rebound before its position is overwritten below, so it
        // is redrawn too.
        if (timelineManagement.hasValidLastExpandedYear()) {
            adapter.notifyItemChanged(timelineManagement.lastExpandedPos);
        }

        timelineManagement.lastExpandedPos = posInHeaderView;
        timelineManagement.lastFocusedYearPos = posInHeaderView;
        timelineManagement.lastFocusedMonthPos = -1;
        // Rebinds the newly focused year.
        adapter.notifyItemChanged(posInHeaderView);
        scrollTimelinePositionToLeft(posInHeaderView);
    }

    /**
     * Offset 0 puts the item at the start edge of the horizontal list.
     */
    public void scrollTimelinePositionToLeft(int position) {
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
    }

    public void resetFocusPosition() {
        // A year position of 0 rather than -1 keeps setCurrentFocus aimed at the first year; month
        // and expansion are cleared.
        timelineManagement.lastFocusedYearPos = 0;
        timelineManagement.lastFocusedMonthPos = -1;
        timelineManagement.lastExpandedPos = -1;
    }

    /**
     * Focus memory for the timeline; -1 in any field means no position, which the three checks
     * below test.
     */
    public static class TimelineManagement {
        public int lastExpandedPos = -1;   /* the last expanded view group position in header view */
        public int lastFocusedYearPos = -1; /* the last focused view group position in header view */
        public int lastFocusedMonthPos = -1;   /* the last focused view position in expanded view */

        /**
         * Private, but the enclosing class can still construct it.
         */
        private TimelineManagement() {
        }

        public final boolean hasValidLastExpandedYear() {
            return lastExpandedPos != -1;
        }

        public final boolean hasValidLastFocusedYearView() {
            return lastFocusedYearPos != -1;
        }

        public final boolean hasValidLastFocusedMonthView() {
            return lastFocusedMonthPos != -1;
        }
    }
}
