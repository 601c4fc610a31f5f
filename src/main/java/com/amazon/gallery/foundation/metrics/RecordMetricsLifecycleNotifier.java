/*
 * Reacts to app and activity lifecycle callbacks. On the AOSP flavor it records a foreground
 * event, with the network type as an extra, through its own ComponentProfiler. On every activity
 * resume or pause it asks the shared Profiler to flush on a background thread. The flushDisposable
 * field keeps a second flush from starting while one is still in flight. On other flavors both
 * entry points return at once.
 */
package com.amazon.gallery.foundation.metrics;

import android.app.Activity;

import com.amazon.gallery.foundation.utils.apilevel.BuildFlavors;
import com.amazon.gallery.framework.GalleryActivityLifecycleNotifier;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.thor.metrics.MetricsHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Records metrics related to the application lifecycle and flushes the profiler on activity resume and pause.
 */
public class RecordMetricsLifecycleNotifier implements GalleryActivityLifecycleNotifier.Observer {
    public Profiler profiler;
    public NetworkConnectivity networkConnectivity;
    public ComponentProfiler componentProfiler;
    public Disposable flushDisposable;

    public RecordMetricsLifecycleNotifier(final Profiler profiler, NetworkConnectivity networkConnectivity) {
        this.profiler = profiler;
        this.networkConnectivity = networkConnectivity;
        componentProfiler = new ComponentProfiler(profiler, RecordMetricsLifecycleNotifier.class);

    }

    @Override
    public void onApplicationForegrounded(Activity activity) {
        // Other flavors skip the foreground event.
        if (!BuildFlavors.isAosp()) {
            return;
        }
        // The extras are built from the event name, two nulls and the current network type, which
        // is read at the moment of the callback.
        componentProfiler.trackEvent(MetricEvent.AppInForeground, MetricsHelper.createMetricsExtra(
                MetricEvent.AppInForeground.name(), null, null, networkConnectivity.getNetworkType()));
    }

    @Override
    public void onApplicationBackgrounded(Activity activity) {}

    @Override
    public void onActivityResumed(Activity activity) {
        flushMetrics();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        flushMetrics();
    }

    public final void flushMetrics() {
        if (!BuildFlavors.isAosp()) {
            return;
        }
        // Only one flush runs at a time
        if (flushDisposable == null || flushDisposable.isDisposed()) {
            // The flush runs on the io scheduler and the result arrives on the main thread, where
            // the reference is disposed and cleared so a later resume or pause can start another
            // flush. On error the field stays set, but RxJava marks an errored subscriber as
            // disposed, so the check above still allows the next flush.
            flushDisposable = Observable.fromCallable(() -> {
                profiler.flushMetrics();
                return true;
            }).subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .timeInterval()
              .subscribe(t -> {
                  flushDisposable.dispose();
                  flushDisposable = null;
              }, e -> {
                  // Do nothing
              });
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {}


    /**
     * The constant's name() is the event name passed to the profiler and to the metrics extras.
     */
    public enum MetricEvent {
        AppInForeground;
    }
}
