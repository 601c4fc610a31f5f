/*
 * Measures frame rate in segments and reports it as a counter whose event name encodes the current
 * UI states. Callers set or clear states through async methods that all run on the computation
 * thread; each change closes the running segment with a report, updates currentStates and starts a
 * new calculator and 30-second repeating timer. Upload-status bus events drive the UPLOADING state
 * automatically. Reports are skipped when fps is not positive, when the segment is under 200 ms
 * old, or when a mandatory state such as SCREEN_NAME is missing.
 */
package com.amazon.gallery.framework.ui.fps;

import com.amazon.boombox.util.FpsCalculator;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.async.AsyncUtils;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.framework.network.uploadservice.FinalUploadStatus;
import com.amazon.gallery.framework.network.uploadservice.IntermediateUploadStatus;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.TimeUnit;

public class FpsMetrics {
    public static final String TAG = FpsMetrics.class.getSimpleName();
    private static final int REPORTING_INTERVAL_SECONDS = 30;
    private static final int MIN_TRACKING_PERIOD_TO_REPORT_MS = 200;

    // mandatory states are required to report fps event,
    // otherwise reporting will be skipped until all mandatory states are present
    public enum AffectingStateType {
        SCREEN_NAME(true,true),
        UPLOADING(false,false);

        /**
         * When true the stored string value goes into the event name; when false only the enum
         * name is appended.
         */
        public boolean hasValue;
        public boolean isMandatory;

        AffectingStateType(boolean hasValue, boolean isMandatory) {
            this.hasValue = hasValue;
            this.isMandatory = isMandatory;
        }
    }

    public enum MetricsEvent {
        FPS
    }

    public ComponentProfiler componentProfiler;
    /**
     * Keyed by state type; a valueless type such as UPLOADING is stored with an empty string
     * value.
     */
    public ConcurrentMap<AffectingStateType, String> currentStates;
    public FpsCalculator fpsCalculator;
    public Disposable timerDisposable;
    public long startedTrackingTimeMs;
    public final boolean shouldDoPeriodicReporting;
    public PausableDisposableObserver<IntermediateUploadStatus> intermediateUploadStatusObserver;
    public PausableDisposableObserver<FinalUploadStatus> finalUploadStatusObserver;

    public FpsMetrics(Profiler profiler, GlobalBusHelper globalBusHelper) {
        componentProfiler = new ComponentProfiler(profiler, FpsMetrics.class);
        currentStates = new ConcurrentHashMap<>();
        shouldDoPeriodicReporting = true;
        // Subscriptions live until destroyAsync disposes them; an upload in progress adds
        // UPLOADING and the final status removes it.
        intermediateUploadStatusObserver = GlobalBusHelper.getInstance().subscribe(IntermediateUploadStatus.class, this::onIntermediateUploadStatusEvent);
        finalUploadStatusObserver = GlobalBusHelper.getInstance().subscribe(FinalUploadStatus.class, this::onFinalUploadStatusEvent);
    }

    /**
     * Async call to set new state and start tracking fps (if it's not already started) and periodic reporting.
     * No-op if the same state is being set again.
     * Warning: this will stop current reporting, report it, and start a new one.
     */
    public void setNewStateAndStartReportingAsync(AffectingStateType stateType, String stateValue) {
        AsyncUtils.runOnComputationThread(() -> {
            // With no calculator running, even an unchanged state restarts tracking; otherwise the
            // current segment is reported under the old states before the new value is stored.
            if (fpsCalculator == null || hasStateChanged(stateType, stateValue)) {
                stopTrackingAndReportBlocking();
                currentStates.put(stateType, stateValue);
                startTrackingAndPeriodicallyReporting();
            }
        });
    }

    /**
     * Async option to stop current tracking and report FPS metric event
     */
    public void stopTrackingAndReportAsync() {
        AsyncUtils.runOnComputationThread(this::stopTrackingAndReportBlocking);
    }

    /**
     * Async call for disposing all the resources.
     */
    public void destroyAsync() {
        // Timer and calculator are torn down on the computation thread without a final report,
        // while the bus observers are disposed right away on the calling thread.
        AsyncUtils.runOnComputationThread(() -> {
            disposeTimer();
            stopCalculator();
        });

        if (intermediateUploadStatusObserver != null) {
            intermediateUploadStatusObserver.dispose();
        }

        if (finalUploadStatusObserver != null) {
            finalUploadStatusObserver.dispose();
        }
    }

    public void onIntermediateUploadStatusEvent(IntermediateUploadStatus intermediateStatus) {
        setNewStateAndStartReportingAsync(AffectingStateType.UPLOADING);
    }

    public void onFinalUploadStatusEvent(FinalUploadStatus finalStatus) {
        clearStateAndReportAsync(AffectingStateType.UPLOADING);
    }

    /**
     * Overridable hook for supplying the calculator; the argument is its sampling window in
     * milliseconds.
     */
    public FpsCalculator getNewFpsCalculator(long fpsSamplingWindowIntervalMs) {
        return new FpsCalculator(fpsSamplingWindowIntervalMs);
    }

    public final void startTrackingAndPeriodicallyReporting() {
        // Idempotent: a second call while tracking keeps the existing calculator and timer.
        if (fpsCalculator != null) {
            return;
        }

        // Sampling window equals the reporting interval, 30 s becomes 30000 ms, so each periodic
        // report covers about one interval.
        fpsCalculator = getNewFpsCalculator((TimeUnit.SECONDS.toMillis(REPORTING_INTERVAL_SECONDS)));
        fpsCalculator.start();

        startedTrackingTimeMs = System.currentTimeMillis();
        if (shouldDoPeriodicReporting) {
            // The timer fires once after 30 s, reportEvent runs on the computation scheduler, and
            // repeat resubscribes, giving a report roughly every 30 s until the disposable is
            // cleared.
            timerDisposable = Flowable.timer(REPORTING_INTERVAL_SECONDS, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.computation())
                    .flatMapCompletable(n -> {
                        reportEvent();
                        return Completable.complete();
                    })
                    .repeat()
                    .subscribe();
        }
        GLogger.i(TAG, "Started tracking and reporting FPS metric with " + REPORTING_INTERVAL_SECONDS + " sec intervals");
    }

    public final void stopTrackingAndReportBlocking() {
        if (fpsCalculator == null) {
            return;
        }
        // Timer goes first so no periodic report can run at the same moment; the report must come
        // before stopCalculator, which nulls fpsCalculator and would turn reportEvent into a
        // no-op.
        disposeTimer();
        reportEvent();
        stopCalculator();
        GLogger.i(TAG, "Stopped tracking and reporting FPS metric");
    }

    public final void setNewStateAndStartReportingAsync(AffectingStateType stateType) {
        setNewStateAndStartReportingAsync(stateType, "");
    }

    public final void clearStateAndReportAsync(AffectingStateType stateType) {
        AsyncUtils.runOnComputationThread(() -> {
            // Captured before stopping, because stopTrackingAndReportBlocking nulls the calculator
            // and would hide whether tracking was active.
            boolean wasTracking = fpsCalculator != null;

            if (currentStates.containsKey(stateType)) {
                stopTrackingAndReportBlocking();
                currentStates.remove(stateType);
                if (wasTracking) {// resume tracking and reporting only if it was running
                    startTrackingAndPeriodicallyReporting();
                }
            }
        });
    }

    public final void reportEvent() {
        if (fpsCalculator == null) {
            return;
        }

        // The fps value is truncated to an int, so anything below 1.0 becomes 0 and is not
        // reported.
        int fps = (int) fpsCalculator.getFps();
        if (fps <= 0) {
            return;
        }

        // startedTrackingTimeMs is set only when a segment starts, so this guard affects just the
        // first 200 ms after a start or state change, not later periodic reports.
        if (System.currentTimeMillis() - startedTrackingTimeMs < getMinTrackingPeriodToReportMs()) {
            GLogger.i(TAG, "Not reporting FPS because just started tracking");
            return;
        }

        String statesString = getStatesStringAndCheckMandatory();

        if (statesString == null) {
            GLogger.i(TAG, "Not reporting FPS because not all mandatory states are present");
            return;
        }

        // Example: SCREEN_NAME "Home" with UPLOADING present yields "FPS:Home:UPLOADING"; with
        // only SCREEN_NAME it is "FPS:Home".
        String fpsEventName = MetricsEvent.FPS.toString() + statesString;

        componentProfiler.trackCounter(fpsEventName, fps);
        GLogger.i(TAG, "Reported FPS metric: " + fps + " fps, full event name: " + fpsEventName);
    }

    /**
     * Overridable hook for the minimum segment age in milliseconds before a report is allowed.
     */
    public int getMinTrackingPeriodToReportMs() {
        return MIN_TRACKING_PERIOD_TO_REPORT_MS;
    }

    public final String getStatesStringAndCheckMandatory() {
        StringBuilder statesString = new StringBuilder();
        // Walks types in enum declaration order, so the name segments always appear in the same
        // order regardless of insertion order into the map.
        for (AffectingStateType stateType : AffectingStateType.values()) {
            if (currentStates.containsKey(stateType)) {
                statesString.append(":");
                if (stateType.hasValue) {
                    statesString.append(currentStates.get(stateType));
                } else {
                    statesString.append(stateType.toString());
                }
            } else if (stateType.isMandatory) {
                return null; // a mandatory state is missing
            }
        }
        return statesString.toString();
    }

    public final void disposeTimer() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

    public final void stopCalculator() {
        if (fpsCalculator != null) {
            fpsCalculator.stop();
            fpsCalculator = null;
        }
    }

    public final boolean hasStateChanged(AffectingStateType stateType, String stateValue) {
        // A type not yet present counts as a change; a valueless type such as UPLOADING never
        // changes once present, so repeated intermediate upload events cause no restart.
        if (!currentStates.containsKey(stateType)) {
            return true;
        }
        return stateType.hasValue && !Objects.equals(stateValue, currentStates.get(stateType));
    }
}
