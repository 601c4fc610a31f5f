/*
 * Glide helpers. The three safeClear overloads cancel a target's request and only log when Glide
 * refuses because the host is already destroyed. cleanupGlideCacheAndPerformAction clears Glide's
 * disk cache once, guarded by a flag in the account preferences. It does the clearing on an io
 * thread with RxJava and then always runs the caller's action on the main thread.
 */
package com.amazon.gallery.framework.glide;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.thor.metrics.MetricsHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class GlideUtils {


    /**
     * Log tag shared by all helpers in this class.
     */
    public static final String TAG = "GlideUtils";

    /**
     * Metric event name reported when the one-time cache cleanup actually runs.
     */
    public enum MetricsEvent {
        GlideCacheCleanup
    }

    /**
     * Glide.with throws IllegalArgumentException for a destroyed activity, so the clear is skipped
     * and only an info line is logged.
     */
    public static void safeClear(Context context, Target target) {
        try {
            Glide.with(context).clear(target);
        } catch (IllegalArgumentException e) {
            GLogger.i(TAG, "Trying to clear target for a destroyed object");
        }
    }

    public static void safeClear(View view, Target target) {
        try {
            Glide.with(view).clear(target);
        } catch (IllegalArgumentException e) {
            GLogger.i(TAG, "Trying to clear target for a destroyed object");
        }
    }

    /**
     * Clears whatever request is currently attached to the view itself.
     */
    public static void safeClear(View view) {
        try {
            Glide.with(view).clear(view);
        } catch (IllegalArgumentException e) {
            GLogger.i(TAG, "Trying to clear target for a destroyed object");
        }
    }

    /**
     * Clears Glide's disk cache once per account on an io thread, then runs the given action on the
     * main thread, whether or not the cleanup succeeded.
     */
    public static void cleanupGlideCacheAndPerformAction(Context context, ComponentProfiler profiler, String source,
                                                          Runnable runnable) {
        // Holds the one subscription so that either callback can dispose of it when done.
        CompositeDisposable disposable = new CompositeDisposable();
        disposable.add(Completable.fromAction(() -> {
            final SharedPreferences accountSharedPrefs =
                    PhotosApplication.getAppComponent().getAccountPreferences();
            // When the flag is already true, later calls skip clearing but still run the action.
            if (!accountSharedPrefs.getBoolean("ONE_TIME_CACHE_CLEANUP_COMPLETE", false)) {
                // Glide requires clearDiskCache off the main thread, which the io scheduler below
                // provides.
                Glide.get(context).clearDiskCache();
                // The flag is written only after the clear returns; if the clear throws, the flag
                // stays false and the next call tries again.
                accountSharedPrefs.edit().putBoolean("ONE_TIME_CACHE_CLEANUP_COMPLETE", true).apply();
                // The metric records the caller-supplied source, so each cleanup can be traced to
                // where it was triggered.
                profiler.trackEvent(MetricsEvent.GlideCacheCleanup, MetricsHelper.createMetricsExtra
                        (MetricsEvent.GlideCacheCleanup.name(), null,  source));
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    // Runs on the main thread after success; a null runnable is skipped.
                    disposable.dispose();
                    if (runnable != null) {
                        runnable.run();
                    }
                },
                        e -> {
                            // The error path disposes and runs the action in the same way, so a
                            // failed cleanup never blocks the caller's action.
                            disposable.dispose();
                            if (runnable != null) {
                                runnable.run();
                            }
                        }));
    }
}
