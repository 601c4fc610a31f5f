/*
 * A year-only timeline header for the this-day media view. Its years come from setTimeline, and
 * onDataLoaded does nothing with loaded data. Focusing a media item highlights that item's year.
 * Clicking a year reads a timestamp for it from the app's private shared preferences and sends a
 * ThisDayContentLoadStartedEvent to the event listener. The adapter is always a
 * ThisDayTimelineAdapter, which the casts in setTimeline rely on.
 */
package com.amazon.bueller.photos.timeline;

import android.content.Context;
import android.content.SharedPreferences;

import com.amazon.gallery.framework.data.dao.ThisDayDBInfoProvider;
import com.amazon.gallery.framework.data.model.MediaGalleryData;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.view.ThisDayTimelineEventListener;
import com.amazon.gallery.framework.ui.view.event.MediaItemFocusedEvent;
import com.amazon.gallery.framework.ui.view.event.ThisDayContentLoadStartedEvent;
import com.amazon.gallery.framework.ui.view.event.ViewEventListener;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class ThisDayMediaTimelineHeaderView extends MediaTimelineHeaderView implements ThisDayTimelineEventListener {

    public final Context context;

    public ThisDayMediaTimelineHeaderView(Context context) {
        this.context = context;
    }

    @Override
    public GenericTimelineAdapter<MediaItem> createAdapter() {
        return new ThisDayTimelineAdapter<>(this);
    }

    @Override
    public void onDataLoaded(MediaGalleryData data) {
        // NOP.
    }

    public void highlightYear(MediaItem item) {
        if (item == null) {
            // Keep the current highlight when there is no focused item.
            return;
        }

        // With the "yyyy" pattern, getYearAndMonth returns only the item's year digits, which
        // parse to the int compared against each row's year.
        final SimpleDateFormat formatter = new SimpleDateFormat("yyyy", Locale.getDefault());
        int year = Integer.parseInt(getYearAndMonth(item, formatter));

        final TimelineAdapter timelineAdapter = (TimelineAdapter) adapter;
        timelineAdapter.updateHighlightedYear(year);
        // Every row is redrawn, because any row may gain or lose the highlight.
        adapter.notifyDataSetChanged();
    }

    public void setTimeline(List<TimelineYear> timelineYears, int year) {
        ((ThisDayTimelineAdapter) adapter).setTimeline(timelineYears);
        // A year of 0 or less keeps the previously highlighted year, but the new list is still
        // shown.
        if (year > 0) {
            ((ThisDayTimelineAdapter) adapter).updateHighlightedYear(year);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMediaItemFocused(MediaItemFocusedEvent event) {
        highlightYear(event.getMediaItem());
    }

    @Override
    public void onThisDayYearClicked(int year) {
        navigationMetricsHelper.onTimelineClicked(AbstractTimelineHeaderView.TimelineCategory.sortByDate.name());
        final SharedPreferences sharedPrefs = context.getSharedPreferences(
                "galleryKindleSharedPrefs", Context.MODE_PRIVATE);
        // The timestamp for the clicked year is derived from the stored preferences, and it is
        // what the content load is started with.
        int timestampToUse = ThisDayDBInfoProvider.getTimestampToUse(year, sharedPrefs);

        final ViewEventListener eventListener = getEventListener();
        if (eventListener != null) {
            eventListener.onViewEvent(new ThisDayContentLoadStartedEvent(timestampToUse));
        }
    }

    @Override
    public void onThisDayYearFocused(int year) {
        // Focusing a year only records a metric; unlike a click, it starts no load.
        navigationMetricsHelper.onTimelineFocused(AbstractTimelineHeaderView.TimelineCategory.sortByDate.name());
    }
}
