/*
 * Records four This Day collage events through a ComponentProfiler that wraps the given Profiler
 * and is tagged with this class. Each event carries an extra built by
 * MetricsHelper.createMetricsExtra from the event's enum name, an optional value and the page name
 * that getPageName supplies. The multi-year, empty-grid and grid-loaded events are posted to the
 * main looper of the stored context, so they are recorded later on the main thread whatever thread
 * calls them. The year selection is recorded at once on the calling thread.
 */
package com.amazon.gallery.thor.app.thisday.metrics;

import android.content.Context;
import android.os.Handler;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.thor.metrics.MetricsHelper;

/**
 * In charge of metrics for the ThisDayCollage feature.
 */
public class ThisDayCollageMetricsHelper extends MetricsHelper {
    public final Context appContext;
    public ComponentProfiler profiler;

    public ThisDayCollageMetricsHelper(final Context context, final Profiler profiler) {
        // The caller's Profiler is wrapped rather than stored, so every event here is attributed
        // to ThisDayCollageMetricsHelper.
        this.profiler = new ComponentProfiler(profiler, ThisDayCollageMetricsHelper.class);
        this.appContext = context;
    }

    public void trackMultiYearThisDay() {
        // A new Handler is built on each call; only the main looper matters, so the event runs
        // after whatever the main thread is already doing.
        new Handler(appContext.getMainLooper()).post(() -> {
            profiler.trackEvent(MetricsEvent.MultiYearThisDay,
                    MetricsHelper.createMetricsExtra(MetricsEvent.MultiYearThisDay.name(), null, getPageName())
            );
        });
    }

    /**
     * The selected year becomes the extra's value as a decimal string, so 2015 is sent as "2015";
     * no thread hop happens here.
     */
    public void trackYearSelected(int yearSelected) {
        profiler.trackEvent(MetricsEvent.YearSelected,
                MetricsHelper.createMetricsExtra(MetricsEvent.YearSelected.name(), String.valueOf(yearSelected), getPageName())
        );
    }

    public void trackThisDayEmptyGridError() {
        new Handler(appContext.getMainLooper()).post(() -> {
            // An empty grid goes through trackFatalEvent, unlike the other three events, which use
            // trackEvent.
            profiler.trackFatalEvent(MetricsEvent.ThisDayGridEmpty,
                    MetricsHelper.createMetricsExtra(MetricsEvent.ThisDayGridEmpty.name(), null, getPageName())
            );
        });
    }

    public void trackThisDayGridLoaded() {
        new Handler(appContext.getMainLooper()).post(() -> {
            profiler.trackEvent(MetricsEvent.ThisDayGridLoaded,
                    MetricsHelper.createMetricsExtra(MetricsEvent.ThisDayGridLoaded.name(), null, getPageName())
            );
        });
    }

    /**
     * Each constant is passed as the event and its name() is also the event name inside the extra,
     * so renaming a constant changes the recorded name.
     */
    public enum MetricsEvent {
        MultiYearThisDay, YearSelected, ThisDayGridEmpty, ThisDayGridLoaded
    }

}
