package com.amazon.gallery.thor.app.fragment.personalization;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.Timer;
import com.amazon.gallery.thor.metrics.MetricsHelper;

import javax.inject.Inject;

/**
 * Metrics helper for the Social P13N.
 */
public class SocialDevicePersonalizationMetricsHelper extends DevicePersonalizationMetricsHelper {
    /**
     * Metrics events for the Social P13N.
     */
    public enum MetricsEvent {
        // events for FTUE
        FTUEScreenView,
        /**
         * These constants share names with nothing in the parent enum, but they belong to a
         * different enum type and are passed to the same profiler.
         */
        FTUECTAAffirmative,
        FTUECTANegative,
        FTUESelectDeviceScreenView,
        FTUESkipScreenView,
        DpsFlowStart,

        // events for Daily Memory Navigation
        DailyMemoryNavigation,

        // events for P13N
        AddPhotosToGroupNavigation,
        /**
         * This event and AddPhotosToGroupNavigation are passed as the argument to
         * trackAddPhotosStart.
         */
        AddPhotosToAlbumNavigation,

        // events for API Failures
        FTUEActionFailure,
    }

    /**
     * Each timer holds at most one measurement in progress. Starting a new one replaces the old
     * reference without stopping it.
     */
    public Timer addPhotosTimer;
    public Timer dailyMemoryTimer;

    /**
     * Constructor.
     */
    @Inject
    public SocialDevicePersonalizationMetricsHelper(Profiler profiler) {
        super(profiler);
        // This overwrites the profiler the parent created, so inherited tracking methods also
        // report under this subclass.
        this.profiler = new ComponentProfiler(profiler, SocialDevicePersonalizationMetricsHelper.class);
    }

    /**
     * Tracks when FTUE has been shown to the user.
     * @param deviceName - the name of the device the user is trying to set up.
     */
    public void trackFTUEScreenView(final String deviceName) {
        profiler.trackEvent(MetricsEvent.FTUEScreenView,
                MetricsHelper.createMetricsExtra(MetricsEvent.FTUEScreenView.name(),
                        getEventTagFromDeviceType(deviceName), MetricsHelper.getPageName()));

        // track a per page event if page name is not null
        if (MetricsHelper.getPageName() != null) {
            // A second event name is built as, for example, "FTUEScreenView_Home" for a page named
            // Home. It is skipped when no page is set, to avoid a name like "FTUEScreenView_null".
            profiler.trackEvent(MetricsEvent.FTUEScreenView.name() + '_'
                    + MetricsHelper.getPageName());
        }
    }

    /**
     * Tracks when FTUE CTA got an affirmative response.
     * @param deviceName - the name of the device the user is trying to set up.
     */
    public void trackFTUECTAAffirmative(final String deviceName) {
        profiler.trackEvent(MetricsEvent.FTUECTAAffirmative,
                MetricsHelper.createMetricsExtra(MetricsEvent.FTUECTAAffirmative.name(),
                        getEventTagFromDeviceType(deviceName), MetricsHelper.getPageName()));

        // track a per page event if page name is not null
        if (MetricsHelper.getPageName() != null) {
            profiler.trackEvent(MetricsEvent.FTUECTAAffirmative.name() + '_' + MetricsHelper.getPageName());
        }
    }

    /**
     * Tracks when FTUE CTA got an negative response.
     * @param deviceName - the name of the device the user is trying to set up.
     */
    public void trackFTUECTANegative(final String deviceName) {
        profiler.trackEvent(MetricsEvent.FTUECTANegative,
                MetricsHelper.createMetricsExtra(MetricsEvent.FTUECTANegative.name(),
                        getEventTagFromDeviceType(deviceName), MetricsHelper.getPageName()));

        // track a per page event if page name is not null
        if (MetricsHelper.getPageName() != null) {
            profiler.trackEvent(MetricsEvent.FTUECTANegative.name() + '_' + MetricsHelper.getPageName());
        }
    }

    /**
     * Tracks when the select device screen has been successfully shown.
     *
     * @param activityName The activity that decided to show the select device modal
     */
    public void trackFTUESelectDeviceScreen(String activityName) {
        profiler.trackEvent(MetricsEvent.FTUESelectDeviceScreenView,
                MetricsHelper.createMetricsExtra(MetricsEvent.FTUESelectDeviceScreenView.name(),
                        null, activityName));
    }

    /**
     * Tracks when the skip no device screen has been successfully shown.
     *
     * @param activityName The activity that decided to show the skip device modal
     */
    public void trackFTUESkipScreen(String activityName) {
        profiler.trackEvent(MetricsEvent.FTUESkipScreenView,
                MetricsHelper.createMetricsExtra(MetricsEvent.FTUESkipScreenView.name(),
                        null, activityName));
    }

    /**
     * Tracks each flow start that originates from Dps
     */
    public void trackDpsFlowStart(String deviceName, String activityName) {
        profiler.trackEvent(MetricsEvent.DpsFlowStart,
                MetricsHelper.createMetricsExtra(MetricsEvent.DpsFlowStart.name(),
                        deviceName, activityName));
    }

    /**
     * Starts latency metric for entering Face Picker that may omit Add Family screen.
     */
    public void trackEnableDailyMemory() {
        // Calling this again before the timer is stopped replaces the running timer, which is then
        // never stopped.
        dailyMemoryTimer = profiler.newTimer(MetricsEvent.DailyMemoryNavigation);
        dailyMemoryTimer.start();

        profiler.trackEvent(MetricsEvent.DailyMemoryNavigation,
                MetricsHelper.createMetricsExtra(MetricsEvent.DailyMemoryNavigation.name(), null,
                        MetricsHelper.getPageName()));
    }

    /**
     * Tracks when DailyMemory flow navigated to Face Picker screen
     */
    public void trackNavigateToAddFamilyScreen() {
        // The null check makes a stop with no matching start do nothing, and clearing the field
        // makes a second stop do nothing as well.
        if (dailyMemoryTimer != null) {
            dailyMemoryTimer.stop();
            dailyMemoryTimer = null;
        }
    }

    /**
     * Start the latency metric when navigated from Add Family screen to Add Photos screen of Classic P13N
     */
    public void trackAddPhotosStart(MetricsEvent metricsEvent) {
        // The caller's event names both the timer and the tracked event, so one timer covers
        // either the group or the album flow.
        addPhotosTimer = profiler.newTimer(metricsEvent);
        addPhotosTimer.start();

        profiler.trackEvent(metricsEvent,
                MetricsHelper.createMetricsExtra(metricsEvent.name(), null, MetricsHelper.getPageName()));
    }

    /**
     * Stop the latency metric when navigated from Add Family screen to Add Photos screen of Classic P13N
     */
    public void trackAddPhotosComplete() {
        // This stops the timer at most once per start. A call made with no timer running is
        // ignored.
        if (addPhotosTimer != null) {
            addPhotosTimer.stop();
            addPhotosTimer = null;
        }
    }

    /**
     * Tracks each API failure in FTUE.
     */
    public void trackFTUEActionFailure() {
        // This has no null check on the page name. Without a page set, the event name ends in
        // "_null".
        profiler.trackEvent(MetricsEvent.FTUEActionFailure.name() + '_' + MetricsHelper.getPageName());
    }
}
