/*
 * Times how long an app launch takes, from the first start of the timer until the first scene
 * finishes loading, and labels it as a warm, cool or cold start. Lifecycle hooks (trackOnCreate,
 * trackOnResume) pick the launch type and start the timer, onSceneLoaded records the elapsed time
 * once, and trackOnPause clears the state for the next launch. The start time is static, so all
 * instances share one session clock. Once a time is recorded, later hooks do nothing until reset()
 * clears the recorded flag.
 */
package com.amazon.gallery.framework.gallery.metrics;

import android.os.SystemClock;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.interfaces.Metrics;
import com.amazon.gallery.foundation.metrics.MinervaComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.gallery.app.gfx.SceneLoadListener;
import com.amazon.gallery.framework.gallery.widget.GridStatus;
import com.amazon.gallery.framework.gallery.widget.holder.ItemViewHolder;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Records timings for application launches.
 */
public class LaunchTimeMetrics extends MinervaComponentProfiler implements SceneLoadListener {
    private static final String TAG = LaunchTimeMetrics.class.getName();

    public enum MetricsEvent {
        CoolStart, WarmStart, ColdStart
    }

    public enum LaunchType {
        WARM(MetricsEvent.WarmStart),
        COOL(MetricsEvent.CoolStart),
        COLD(MetricsEvent.ColdStart);

        private LaunchType(MetricsEvent event) {
            this.event = event;
        }

        private final MetricsEvent event;
    }

    /**
     * Zero means no session timer is running; startTimerIfNotStarted sets it and trackOnPause
     * clears it.
     */
    private static long sessionStartTime;

    private LaunchType launchType;

    private boolean launchCompleted = false;
    private boolean firstStart = true;
    /**
     * Set once a launch time is reported; it stays true across pauses, so trackOnCreate and
     * trackOnResume return early until reset() is called.
     */
    private AtomicBoolean recorded;
    private boolean tracking = false;
    /*
     * Used on the first start to tell a cool start from a cold start.
     */
    private SyncManager syncManager;
    /**
     * The grid whose first screen ends the launch, once all its visible images have loaded.
     */
    private GridStatus<?> gridStatus;

    public LaunchTimeMetrics(Profiler profiler) {
        this(null, profiler, null, null);
    }

    /**
     * Launch times also go to Minerva when both minervaMetrics and logger are given.
     */
    public LaunchTimeMetrics(SyncManager syncManager, Profiler profiler, Metrics minervaMetrics, Logger logger) {
        super(profiler, LaunchTimeMetrics.class.getSimpleName(), minervaMetrics, logger);
        this.syncManager = syncManager;
        recorded = new AtomicBoolean(false);
        startTimerIfNotStarted();
    }

    @Override
    public final void onSceneLoaded() {
        // Reports at most once per launch: the timer must be running and nothing may have been
        // recorded yet.
        if (!launchCompleted && tracking && !recorded.get()) {
            recorded.set(true);
            launchCompleted = true;
            firstStart = false;
            final long elapsedTime = SystemClock.uptimeMillis() - sessionStartTime;
            // With no launch type set, e.g. when only the constructor started the timer, the
            // launch is marked recorded but no time is sent.
            if(launchType != null) {
                GLogger.d(TAG, "Finished tracking %s time, elapsed : %d", launchType.event, elapsedTime);
                trackTimer(launchType.event, elapsedTime);
            }
        }
    }

    private void startTimerIfNotStarted() {
        if(sessionStartTime == 0) {
            sessionStartTime = SystemClock.uptimeMillis();
            tracking = true;
        }
    }

    public final void trackOnCreate() {
        if(recorded.get()) {
            return;
        }
        setLaunchTypeIfNotSet();
        startTimerIfNotStarted();
    }

    private void setLaunchTypeIfNotSet() {
        if(launchType == null) {
            // Only the first launch can be cool or cold; it is cool when a sync manager is set and
            // reports cold boot completed, cold otherwise, and every later launch is warm.
            launchType = firstStart ? (syncManager != null && syncManager.isColdBootCompleted() ? LaunchType.COOL : LaunchType.COLD) : LaunchType.WARM;
        }
    }

    public final void trackOnResume() {
        if(recorded.get()) {
            return;
        }
        setLaunchTypeIfNotSet();
        startTimerIfNotStarted();
    }

    /**
     * An unfinished launch keeps its start time and type through a pause, so the time measured
     * includes the time spent paused.
     */
    public final void trackOnPause() {
        if (launchCompleted) {
            launchType = null;
            sessionStartTime = 0;
            launchCompleted = false;
            tracking = false;
        }
    }

    public final void reset() {
        recorded.set(false);
    }

    public final void setSyncManager(SyncManager syncManager) {
        this.syncManager = syncManager;
    }

    public final void setGridStatus(GridStatus<?> gridStatus) {
        this.gridStatus = gridStatus;
        if (gridStatus != null) {
            gridStatus.setSceneLoadListener(this);
        }
    }

    public final GridStatus<?> getGridStatus() {
        return gridStatus;
    }

    /**
     * The first screen was left before it finished loading, so this launch is not measured.
     */
    public final void invalidateSceneLoading() {
        if (gridStatus != null) {
            gridStatus.invalidate();
        }
    }

    public final void updateViewHolderVisibility(ItemViewHolder<?> holder, boolean visible) {
        if (gridStatus != null) {
            gridStatus.updateVisibility(holder, visible);
        }
    }

    public final void onViewHolderLoaded(ItemViewHolder<?> holder) {
        if (gridStatus != null) {
            gridStatus.onItemLoaded(holder);
        }
    }
}
