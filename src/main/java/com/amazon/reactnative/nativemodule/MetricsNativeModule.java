package com.amazon.reactnative.nativemodule;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.network.bff.operations.OnBoardingMetricsHelper;
import com.amazon.gallery.thor.metrics.CrashDetectionManager;
import com.amazon.gallery.thor.metrics.MetricsHelper;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import java.util.Map;

import javax.inject.Inject;

/**
 * Forwards metric events, counts, timers and JavaScript errors from React Native to the profiler
 * and the onboarding metrics helper.
 */
public class MetricsNativeModule extends ReactContextBaseJavaModule {

    /**
     * These are the keys read from the params map in logMetricV2; JavaScript must send exactly
     * these names.
     */
    public static final String PAGE_NAME          = "pageName";
    public static final String EVENT_TAG          = "eventTag";
    public static final String STATUS             = "status";
    public static final String EVENT_COUNT        = "count";
    public static final String DURATION         = "duration";

    @Inject public Profiler profiler;
    @Inject public OnBoardingMetricsHelper onboardingMetricsHelper;

    public MetricsNativeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        PhotosApplication.getAppComponent().inject(this);
    }

    /**
     * Takes its collaborators directly and skips component injection.
     */
    @VisibleForTesting
    public MetricsNativeModule(ReactApplicationContext reactContext,
                               Profiler profiler,
                               OnBoardingMetricsHelper onboardingMetricsHelper) {
        super(reactContext);
        this.profiler = profiler;
        this.onboardingMetricsHelper = onboardingMetricsHelper;
    }

    @NonNull
    @Override
    public String getName() {
        return MetricsNativeModule.class.getSimpleName();
    }

    /**
     * Logs an event to spectator.
     * @param eventType : type of event (Metrics.MetricsEventType)
     * @param pageId : pageID for the event (Metrics.PageType)
     * @param metricsName : name of the event (e.g. pageView)
     * @param eventSource : source of the event (e.g. tap sign in)
     */
    @ReactMethod
    public void log(String eventType, String pageId, String metricsName, String eventSource) {
        profiler.trackEvent(eventType, pageId,
                MetricsHelper.createMetricsExtra(pageId, eventSource, metricsName),
                true);
    }

    /**
     * Logs an event with count to spectator.
     * @param eventType : type of event (Metrics.MetricsEventType)
     * @param pageId : pageID for the event (Metrics.PageType)
     * @param metricsName : name of the event (e.g. pageView)
     * @param eventSource : source of the event (e.g. tap sign in)
     * @param count : number of occurrences of event to record in METRIC operation.
     */
    @ReactMethod
    public void logCount(String eventType, String pageId, String metricsName, String eventSource, int count) {
        profiler.trackEvent(eventType, pageId,
                MetricsHelper.createMetricsExtra(pageId, eventSource, metricsName),
                count);
    }

    /**
     * Logs time for an event to spectator.
     * @param eventType : type of event (Metrics.MetricsEventType)
     * @param pageId : pageID for the event (Metrics.PageType)
     * @param metricsName : name of the event (e.g. pageView)
     * @param eventSource : source of the event (e.g. tap sign in)
     * @param time : time taken for a function to execute in METRIC operation.
     */
    @ReactMethod
    public void logTime(String eventType, String pageId, String metricsName, String eventSource, Double time) {
        // Fractional milliseconds are truncated by longValue, so 12.9 becomes 12. A null time from
        // JavaScript throws a NullPointerException.
        profiler.trackTimer(eventType, pageId, time.longValue(),
                MetricsHelper.createMetricsExtra(pageId, eventSource, metricsName), true);
    }

    /**
     * Logs on boarding experience dismissed (skipped) event.
     * @param source : a page source which on boarding page dismissed
     */
    @ReactMethod
    public void logOnBoardingDismissed(String source, String prevPageSameElement) {
        onboardingMetricsHelper.logOnBoardingDismissedEvent(source, prevPageSameElement);
    }

    /**
     * Logs on boarding experience completed event.
     * @param source : a page source which on boarding page completes
     */
    @ReactMethod
    public void logOnBoardingCompleted(String source, String prevPageSameElement) {
        onboardingMetricsHelper.logOnBoardingCompleted(source, prevPageSameElement);
    }

    /**
     * Logs an event to spectator.
     * @param eventType : type of event (Metrics.MetricsEventType)
     * @param metricsName : name of the event (e.g. pageView)
     * @param eventSource : source of the event (e.g. tap sign in)
     * DEPRECATED: use {@link #logMetricV2} instead
     */
    @Deprecated
    @ReactMethod
    public void logMetric(String eventType, String metricsName, String eventSource) {
        onboardingMetricsHelper.logOnBoardingEvent(eventType, metricsName, eventSource);
    }

    /**
     * Logs an event with count to spectator.
     * @param eventType : type of event (Metrics.MetricsEventType)
     * @param metricsName : name of the event (e.g. pageView)
     * @param eventSource : source of the event (e.g. tap sign in)
     * @param count : number of occurrences of event to record in METRIC operation.
     * DEPRECATED: use {@link #logMetricV2} instead
     */
    @Deprecated
    @ReactMethod
    public void logMetricWithCount(String eventType, String metricsName, String eventSource, int count) {
        onboardingMetricsHelper.logOnBoardingEventWithCount(eventType, metricsName, eventSource, count);
    }

    /**
     * Logs an event to spectator.
     * @param eventType : type of event (Metrics.MetricsEventType)
     * @param metricsName : name of the event (e.g. pageView)
     * @param params : parameters for the event: "pageName", "eventTag", "status", "duration" and "count",
                       all optional. A non-negative duration is logged as a timer, otherwise a non-negative
                       count is logged as an event count.
     */
    @ReactMethod
    public void logMetricV2(String eventType, String metricsName, ReadableMap params) {
        // A missing or null string becomes "", so createMetricsExtra never receives null for these
        // three.
        String pageName = (!params.hasKey(PAGE_NAME) || params.getString(PAGE_NAME) == null) ? "" : params.getString(PAGE_NAME);
        String eventTag = (!params.hasKey(EVENT_TAG) || params.getString(EVENT_TAG) == null) ? "" : params.getString(EVENT_TAG);
        String status = (!params.hasKey(STATUS) || params.getString(STATUS) == null) ? "" : params.getString(STATUS);
        // The -1 sentinel marks an absent value. A duration that is sent as a non-number throws
        // from getDouble.
        double duration = (!params.hasKey(DURATION)) ? -1.0 : params.getDouble(DURATION);
        int count = (!params.hasKey(EVENT_COUNT)) ? -1 : params.getInt(EVENT_COUNT);
        // The argument order differs from the one used by log, logCount and logTime, and the
        // helper receives the arguments in this order.
        Map<String, String> metricsParams = MetricsHelper.createMetricsExtra(metricsName, eventTag, pageName, status);

        // Duration takes priority: when both duration and count are present and non-negative, only
        // the timer is recorded. Passing 0 still counts as present.
        if (duration >= 0) {
            // The cast truncates toward zero, so 5.7 is recorded as 5.
            profiler.trackTimer(eventType, metricsName, (long)duration, metricsParams, true);
        } else if (count >= 0) {
            profiler.trackEvent(eventType, metricsName, metricsParams, count);
        } else {
            // This branch is reached when neither value is present or both are negative, and it
            // records a plain event.
            profiler.trackEvent(eventType, metricsName, metricsParams, true);
        }
    }

    /**
     * Reports a JS error to spectator.
     * @param errorMessage : The error message.
     * @param trace : The error stack trace.
     */
    @ReactMethod
    public void reportError(String errorMessage, String trace) {
        // A new Exception is built here, so its stack is the native one; the JavaScript trace is
        // carried only in the message.
        CrashDetectionManager.uploadCaughtException(new Exception("JSException: " + errorMessage + " \nTrace: " + trace));
    }
}
