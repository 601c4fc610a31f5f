/*
 * Extends DCMProfiler so that each counter, timer and event reaches the DCM pipeline and the
 * customer metrics profiler, and aggregated batches also reach the LoggingProfiler log. It also
 * runs the photo app session. startSessionPhoto starts a timer under the APP_LAUNCHED component
 * and opens a customer session, and endSessionPhoto stops both and reports the launch source.
 * pauseSession and resumeSession use isToResumeSession to reopen a session with the same launch
 * source. setCustomerMetricsProfiler must be called before any tracking, recording or session
 * method, since they all dereference that field.
 */
package com.amazon.bueller.photos.metrics;

import android.content.Context;

import com.amazon.gallery.foundation.metrics.AggregatedCounter;
import com.amazon.gallery.foundation.metrics.AggregatedTimer;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.CompositeTimer;
import com.amazon.gallery.foundation.metrics.ProfilerTimer;
import com.amazon.gallery.foundation.metrics.Timer;
import com.amazon.gallery.foundation.metrics.customer.CustomerMetricEvent;
import com.amazon.gallery.foundation.metrics.customer.CustomerMetricsProfiler;
import com.amazon.gallery.foundation.metrics.dcm.DCMProfiler;
import com.amazon.gallery.foundation.utils.log.GLogger;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class ElizaProfiler extends DCMProfiler {
    private static final String TAG = ElizaProfiler.class.getName();
    private CustomerMetricsProfiler customerMetricsProfiler;
    private final LoggingProfiler loggingProfiler;
    private final ComponentProfiler sessionProfiler;
    private Timer sessionTimer;
    private boolean isInSession = false;
    private boolean isToResumeSession = false;
    private AppLaunchedFrom currentAppLaunchedFrom;

    /**
     * Maps each launch source to the MetricEvent handed to the session timer; for example, CMS
     * times under AppLaunchedFromCms.
     */
    public enum AppLaunchedFrom {
        APP(MetricEvent.AppLaunchedFromNav),
        CMS(MetricEvent.AppLaunchedFromCms);

        private final MetricEvent metricEvent;

        AppLaunchedFrom(MetricEvent metricEvent) {
            this.metricEvent = metricEvent;
        }

        public final MetricEvent getMetricEvent() {
            return metricEvent;
        }

    }

    public enum MetricEvent {
        AppLaunchedFromNav,
        AppLaunchedFromCms
    }

    public ElizaProfiler(Context context, LoggingProfiler profiler) {
        super(context);
        this.loggingProfiler = profiler;
        sessionProfiler = new ComponentProfiler(this, CustomerMetricEvent.APP_LAUNCHED.getEventName());
    }

    /**
     * The inner ProfilerTimer is built with this profiler, and the CompositeTimer wraps it.
     */
    public final Timer newTimer(String component, String event) {
        return new CompositeTimer(new ProfilerTimer(this, component, event));
    }

    /**
     * Sends one batch of aggregates to three sinks: the base DCM record, the customer profiler
     * (counters only) and the log.
     */
    protected final void record(Collection<AggregatedCounter> aggregatedCounters, Collection<AggregatedTimer> aggregatedTimers) {
        super.record(aggregatedCounters, aggregatedTimers);
        customerMetricsProfiler.record(aggregatedCounters);
        loggingProfiler.record(aggregatedCounters, aggregatedTimers);
    }

    public final void trackTimer(String component, String event, long time) {
        super.trackTimer(component, event, time);
        this.customerMetricsProfiler.trackEvent(component, event, time);
    }

    /**
     * Records the plain event through the two-argument trackEvent, then passes the extras only to
     * the customer profiler.
     */
    public final void trackEvent(String component, String event, Map<String, String> extras) {
        trackEvent(component, event);
        customerMetricsProfiler.trackEvent(component, event, extras);
    }

    /**
     * Goes through this class's three-argument trackTimer, so the DCM base gets the timer and the
     * customer profiler gets it as an event. The customer profiler then also receives the same
     * timing with extras.
     */
    public final void trackTimer(String component, String event, long time, Map<String, String> extras) {
        trackTimer(component, event, time);
        customerMetricsProfiler.trackTimer(component, event, time, extras);
    }

    /**
     * Does nothing; the base session end runs only from endSessionPhoto and endScreensaverSession.
     */
    public final void endSession() {
    }

    public final void startSessionPhoto(AppLaunchedFrom cmsLaunched) {
        // A repeated start is ignored, so the first launch source and timer stay in effect.
        if (isInSession) {
            GLogger.i(TAG, "Start session called when already in session");
            return;
        }
        currentAppLaunchedFrom = cmsLaunched;
        // The timer's event comes from the launch source, and currentAppLaunchedFrom is kept for
        // the end-of-session tag and for resumeSession.
        sessionTimer = sessionProfiler.newTimer(cmsLaunched.getMetricEvent());
        sessionTimer.start();

        customerMetricsProfiler.startSession();

        isInSession = true;
        // A fresh start clears any pending resume.
        isToResumeSession = false;
        GLogger.i(TAG, "Start session metric logged");
    }

    public final void endSessionPhoto() {
        if (!isInSession) {
            GLogger.i(TAG, "End session called when not in session");
            return;
        }
        // Flags are cleared before stopping; pauseSession relies on this method resetting
        // isToResumeSession and sets it back to true afterwards.
        isInSession = false;
        isToResumeSession = false;
        sessionTimer.stop();

        //At the end of every session, report where the app was launched from
        Map<String, String> extras = null;
        // extras stays null when no launch source is known; for example, a CMS launch sends
        // {tag=CMS}.
        if (currentAppLaunchedFrom != null) {
            extras = new HashMap<>();
            extras.put("tag", currentAppLaunchedFrom.name());
        }
        customerMetricsProfiler.endSession(extras);

        // The base DCM session ends only after the customer session has been closed.
        super.endSession();
        GLogger.i(TAG, "End session metric logged");
    }

    // Starts the session in the customer metrics profiler
    public final void startScreensaverSession() {
        // Unlike startSessionPhoto, this touches neither the session timer nor isInSession, so a
        // later startSessionPhoto is not blocked by it.
        customerMetricsProfiler.startSession();
    }

    /**
     * Ends the session and records the metrics of the screensaver session.
     */
    public final void endScreensaverSession() {
        // The customer session is closed first, then the base DCM session; isInSession is not
        // touched.
        customerMetricsProfiler.endSession(null);
        super.endSession();
    }

    /**
     * Ends the current session and marks it to be resumed.
     */
    public final void pauseSession() {
        if (!isInSession) {
            GLogger.i(TAG, "Pause session called when not in session");
            return;
        }
        endSessionPhoto();
        // Must come after endSessionPhoto, which resets this flag to false.
        isToResumeSession = true;
    }

    /**
     * Restarts a session that was paused with {@link #pauseSession()}.
     */
    public final void resumeSession() {
        // Only a pause sets this flag, so a resume without a pause, or after a plain end, does
        // nothing; a resume reuses the stored launch source.
        if (isToResumeSession) {
            startSessionPhoto(currentAppLaunchedFrom);
        }
    }

    public final void setCustomerMetricsProfiler(CustomerMetricsProfiler customerMetricsProfiler) {
        this.customerMetricsProfiler = customerMetricsProfiler;
    }
}
