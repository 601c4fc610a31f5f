/*
 * Feeds a one-dimensional carousel with one TimelineItemView per TimelineYear in the list it
 * holds. Whenever the list is set, its last year is written into the shared TimelineStateHolder.
 * Carousel selection stores the selected position, which getView reads, and then posts focus,
 * expand or select work on the item view through the handler. updateData swaps the list at once
 * but posts notifyDataSetChanged, so the carousel refreshes on a later handler turn.
 */
package com.amazon.bueller.photos.timeline.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.fragment.CarouselType;
import com.amazon.bueller.photos.timeline.model.TimelineYear;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.tv.carousel.CarouselView;
import com.amazon.tv.carousel.adapter.CarouselAdapter1D;

import java.util.List;

public class TimelineAdapter extends CarouselAdapter1D {

    private static final String TAG = TimelineAdapter.class.getName();
    private final Context context;
    private List<TimelineYear> timelineYears;
    private final Handler handler;
    private final TimelineStateHolder timelineStateHolder;
    private final ComponentProfiler timlineProfiler;
    /**
     * Last position reported by onCarouselItemSelected, starting at 0; getView uses it to decide
     * whether a newly built view takes year focus.
     */
    private int selectedPosition;
    private final CarouselType carouselType;

    public TimelineAdapter(Context context, List<TimelineYear> timelineYears, Handler handler,
                           TimelineStateHolder timelineStateHolder, Profiler profiler, CarouselType carouselType) {
        this.context = context;
        this.timelineYears = timelineYears;
        this.handler = handler;
        this.timelineStateHolder = timelineStateHolder;
        // Called before the profiler is built and needs a non-null timelineStateHolder, which is
        // already assigned on the line above.
        updateLastTimelineYear(timelineYears);
        this.timlineProfiler = new ComponentProfiler(profiler, "TimelineNamelineProfiler");
        this.carouselType = carouselType;
    }

    /**
     * An empty list leaves lastYear at whatever it held before rather than clearing it.
     */
    private void updateLastTimelineYear(List<TimelineYear> timelineYears) {
        if (!timelineYears.isEmpty()) {
            this.timelineStateHolder.lastYear = timelineYears.get(timelineYears.size() - 1);
        }
    }

    @Override
    public int getCount() {
        return this.timelineYears.size();
    }

    @Override
    public Object getItem(final int position) {
        return getTimelineYear(position);
    }

    /**
     * Returns null instead of throwing for positions outside the list, so stale positions from the
     * carousel are tolerated.
     */
    private TimelineYear getTimelineYear(int position) {
        if (position >= 0 && position < this.timelineYears.size()) {
            return this.timelineYears.get(position);
        }

        return null;
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    /**
     * Works only because TimelineYear equality compares the year alone, so the -1 index of the
     * probe is ignored; returns -1 when the year is absent.
     */
    public final int indexOfYear(int year) {
        return this.timelineYears.indexOf(new TimelineYear(year, -1));
    }

    @Override
    public View getView(int position, final View convertView, final ViewGroup container) {
        // Out of range positions fall back to the first year
        if (position >= this.timelineYears.size()) {
            // The list must be non-empty here, since position 0 is then read directly.
            position = 0;
        }

        TimelineYear timelineYear = this.timelineYears.get(position);

        // The context must be an Activity for its layout inflater; convertView is never reused, so
        // each call inflates a new view.
        Activity activity = (Activity)this.context;

        TimelineItemView timelineView = (TimelineItemView)activity.getLayoutInflater().inflate(
            R.layout.timeline_item, container, false);

        timelineView.setTimelineYear(timelineYear);
        timelineView.setTimelineProfiler(this.timlineProfiler);
        timelineView.setTimelineStateHolder(timelineStateHolder);
        timelineView.setCarouselType(carouselType);
        // Runs after the setters so the view is built with its year, profiler, state holder and
        // carousel type already in place.
        timelineView.addYearView();

        // Restores year focus on a rebuilt view only when the carousel holds focus and this is the
        // selected position.
        if (container != null && container.isFocused() && position == this.selectedPosition) {
            timelineView.focusYear(timelineYear.year);
        }

        return timelineView;
    }

    @Override
    public final void onCarouselItemSelected(CarouselView<?> carouselView, View selectedView, int selectedPositionIn) {
        // Stored before anything else so a getView triggered during selection already sees the new
        // position.
        this.selectedPosition = selectedPositionIn;
        super.onCarouselItemSelected(carouselView, selectedView, selectedPositionIn);
        final TimelineYear timelineYear = getTimelineYear(selectedPositionIn);
        if (selectedView != null && timelineYear != null) {
            final TimelineItemView timelineItemView = (TimelineItemView) selectedView;

            // A focused carousel collapses any expanded months at once and focuses the year later;
            // an unfocused one later expands months when autoExpand is set, then marks the view
            // and its year selected.
            if (carouselView.isFocused()) {
                timelineItemView.collapseExpandedView();
                this.handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        timelineItemView.focusYear(timelineYear.year);
                    }
                });
            } else {
                this.handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        if (timelineStateHolder.autoExpand) {
                            timelineItemView.expandMonths();
                        }
                        timelineItemView.setSelected(true);
                        timelineItemView.selectYear(timelineYear.year);
                    }
                });
            }
        }
    }

    /**
     * The new list is kept by reference, and getCount reflects it immediately even though the
     * carousel is only notified once the posted runnable runs.
     */
    public final void updateData(List<TimelineYear> newTimelineYears) {
        GLogger.i(TAG, "updating timeline data with %s", newTimelineYears);
        this.timelineYears = newTimelineYears;
        this.updateLastTimelineYear(this.timelineYears);

        this.handler.post(new Runnable() {
            @Override
            public final void run() {
                TimelineAdapter.this.notifyDataSetChanged();
            }
        });

    }

}
