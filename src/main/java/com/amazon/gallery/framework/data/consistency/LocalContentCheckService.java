/*
 * A JobIntentService whose work handler starts two RxJava jobs on the IO scheduler. The first job
 * compares the gallery database with the media store, runs a full reconcile when they differ and
 * records check metrics. The second job records local and backup count metrics. Each job's
 * Disposable is kept in a static field, so a request that arrives while the same job is still live
 * is skipped, and on success or error the field is disposed and cleared. onCreate injects
 * uploadCustomerMetrics before any work is handled, and mediaStoreSyncProvider is fetched lazily.
 * The nested IntentProvider builds the broadcast PendingIntent that the alarm scheduler registers.
 */
package com.amazon.gallery.framework.data.consistency;

import android.Manifest;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.MediaStoreSyncProvider;
import com.amazon.gallery.framework.gallery.messaging.IntentWithComponent;
import com.amazon.gallery.framework.gallery.messaging.StartJobIntentServiceReceiver;
import com.amazon.gallery.framework.gallery.metrics.counters.UploadCustomerMetrics;
import com.amazon.gallery.framework.gallery.metrics.counters.UploadCustomerMetricsStatus;
import com.amazon.gallery.thor.app.ContentObserverTrigger;
import com.amazon.gallery.thor.app.LocalContentCheckMediaStoreChangeListener;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LocalContentCheckService extends JobIntentService {
    public static final String TAG = LocalContentCheckService.class.getName();
    /**
     * String.hashCode is specified by the language, so this id is the same on every run.
     * IntentProvider passes this same id when building the start intent.
     */
    public static final int JOB_ID = TAG.hashCode();

    /**
     * These fields are static so they outlive a single service instance; a non-null, undisposed
     * value means that job is still running.
     */
    public static Disposable localContentConsistencyCheckDisposable;
    public static Disposable localContentStatisticsDisposable;

    public final Logger logger = PhotosApplication.getAppComponent().getLogger();
    public final ContentResolver resolver = PhotosApplication.getAppComponent().getAppContext().getContentResolver();
    /**
     * This main-looper handler is handed to the media store change listener created in each check.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ComponentProfiler profiler = new ComponentProfiler(PhotosApplication.getAppComponent().getProfiler(), TAG);
    public MediaStoreSyncProvider mediaStoreSyncProvider;
    @Inject
    public UploadCustomerMetrics uploadCustomerMetrics;

    @Override
    public void onCreate() {
        super.onCreate();
        // The injection must happen here, before onHandleWork. Otherwise uploadCustomerMetrics is
        // null in the statistics task, and that failure would reach only the Rx error handler.
        PhotosApplication.getAppComponent().inject(this);
    }


    @Override
    public void onHandleWork(@NonNull final Intent intent) {
        try {
            // The provider is fetched on first use and then kept for later work on the same
            // instance.
            if (mediaStoreSyncProvider == null) {
                mediaStoreSyncProvider = PhotosApplication.getAppComponent().getMediaStoreSyncProvider();
            }

            // Both calls return right after subscribing, and the tasks run on IO threads. This try
            // therefore catches only setup failures, while task failures go to the subscribers'
            // error consumers.
            doLocalContentConsistencyCheck();
            doLocalContentStatistics();
        } catch (Exception e) {
            logger.e(TAG, "Exception thrown when cleaning up", e);
        }

        // This is reached once both jobs have been started, not after they finish.
        stopSelf();
    }

    /**
     * Creates an Observable using fromCallable to run the doAsyncLocalContentConsistencyCheckTask. This
     * Observable runs on the IO Thread. After the observable is complete, call disposeLocalContentConsistencyCheck()
     */
    public final void doLocalContentConsistencyCheck() {
        // A new run starts only when no job is held or the held one is already disposed.
        if (localContentConsistencyCheckDisposable == null || localContentConsistencyCheckDisposable.isDisposed()) {
            // fromCallable must emit a non-null value, so the lambda returns true as a placeholder
            // result.
            localContentConsistencyCheckDisposable = Observable.fromCallable(() -> {
                doAsyncLocalContentConsistencyCheckTask();
                return true;
            })
                .subscribeOn(Schedulers.io())
                .subscribe(b -> {
                    logger.i(TAG, "Successfully published local content consistency metrics");
                    // Clearing the field after success or failure lets the next onHandleWork start
                    // a fresh check.
                    disposeLocalContentConsistencyCheck();

                }, e -> {
                    logger.e(TAG, "Failed to publish local content consistency metrics", e);
                    disposeLocalContentConsistencyCheck();
                });
        }
    }

    /**
     * @throws InterruptedException
     *         if the thread was interrupted waiting for the current sync to finish.
     */
    public final void doAsyncLocalContentConsistencyCheckTask() throws InterruptedException {
        logger.d(TAG, "CheckLocalContentTask running");
        profiler.trackEvent(MetricsEvent.LccTaskStart);

        ContentObserverTrigger trigger = new LocalContentCheckMediaStoreChangeListener(resolver, handler);
        final Context context = PhotosApplication.getAppComponent().getAppContext();
        // Without this permission, the media store is not queried and only the bail event is
        // tracked.
        if (context.checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // The callback records the check metrics using the trigger. It runs synchronously when
            // the database is consistent; otherwise it is handed to the asynchronous reconcile.
            Runnable callback = () -> mediaStoreSyncProvider.recordLocalContentCheckMetrics(trigger);
            // Monitoring starts before the consistency test so that media store changes during the
            // check reach the trigger.
            trigger.startMonitor();

            if (mediaStoreSyncProvider.isDbInconsistentWithMediaStore()) {
                logger.i(TAG, "CheckLocalContentTask Gallery DB is inconsistent with Media Store. "
                    + "Invoke a FullReconcile.");

                mediaStoreSyncProvider.syncMediaStoreAsync(MediaStoreSyncProvider.ReconcileMode.FullReconcile, callback);

            } else {
                callback.run();
            }

            trigger.stopMonitor();
        } else {
            logger.d(TAG, "Skipping CheckLocalContentTask since the READ_EXTERNAL_STORAGE permission hasn't " +
                "been granted.");
            profiler.trackEvent(MetricsEvent.LccBailNoPermission);
        }
    }

    public final void disposeLocalContentConsistencyCheck() {
        // This guard makes repeated calls no-ops; nulling the field afterwards lets the guard in
        // the starter method allow a new run.
        if (localContentConsistencyCheckDisposable != null && !localContentConsistencyCheckDisposable.isDisposed()) {
            localContentConsistencyCheckDisposable.dispose();
            localContentConsistencyCheckDisposable = null;
        }
    }

    /**
     * Creates an Observable using fromCallable to run the doAsyncLocalContentStatisticsTask. This Observable
     * runs on the IO Thread. After the observable is complete, call disposeLocalContentStatistics()
     */
    public final void doLocalContentStatistics() {
        if (localContentStatisticsDisposable == null || localContentStatisticsDisposable.isDisposed()) {
            localContentStatisticsDisposable = Observable.fromCallable(() -> {
                        doAsyncLocalContentStatisticsTask();
                        return true;
                    })
                    .subscribeOn(Schedulers.io())
                    .subscribe(b -> {
                        logger.i(TAG, "Successfully published local content statistics metrics");
                        disposeLocalContentStatistics();

                    }, e -> {
                        logger.e(TAG, "Failed to publish local content statistics metrics", e);
                        disposeLocalContentStatistics();
                    });
        }
    }

    public final void doAsyncLocalContentStatisticsTask() {
        logger.d(TAG, "LocalContentStatisticsTask running");
        // The BACKGROUND status is passed in because this runs from the scheduled service rather
        // than from the UI.
        uploadCustomerMetrics.recordLocalAndBackupCountMetrics(UploadCustomerMetricsStatus.BACKGROUND);
    }

    public final void disposeLocalContentStatistics() {
        if (localContentStatisticsDisposable != null && !localContentStatisticsDisposable.isDisposed()) {
            localContentStatisticsDisposable.dispose();
            localContentStatisticsDisposable = null;
        }
    }

    /**
     * Wraps StartJobIntentServiceReceiver.IntentProvider used in the AlarmManager
     */
    public static class IntentProvider {
        /**
         * This is the provider that builds the intent used to start this service's job from a
         * broadcast.
         */
        public StartJobIntentServiceReceiver.IntentProvider startJobIntentServiceIntentProvider;

        public IntentProvider(final StartJobIntentServiceReceiver.IntentProvider startJobIntentServiceIntentProvider) {
            this.startJobIntentServiceIntentProvider = startJobIntentServiceIntentProvider;
        }

        public PendingIntent getPendingIntent(final IntentWithComponent intentWithComponent,
                                              final Context context,
                                              final int flags) {
            // Request code 0 plus the intent identify the PendingIntent. The scheduler's
            // FLAG_NO_CREATE probe with the same inputs finds an existing one or gets null, and
            // FLAG_UPDATE_CURRENT creates it or updates its extras.
            return PendingIntent.getBroadcast(
                    context,
                    0,
                    startJobIntentServiceIntentProvider.getIntent(context, intentWithComponent, JOB_ID),
                    flags);
        }
    }

    /**
     * These are the event names passed to the profiler when a task starts or when it bails for
     * lack of permission.
     */
    public enum MetricsEvent {
        LccTaskStart,
        LccBailNoPermission
    }
}
