/*
 * Runs whenever any network is available, asks the upload manager to refresh its upload service,
 * then keeps the job open for five seconds before reporting it finished. onStartJob first disposes
 * any pending timer from an earlier run, so only one timer reports completion. onStopJob disposes
 * the timer and reports the stop itself.
 */
package com.amazon.gallery.thor.app.jobs;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.utils.apilevel.Api;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadManager;
import com.amazon.gallery.thor.dagger.AppComponent;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

@TargetApi( Build.VERSION_CODES.N)
public class NetworkChangeJobService extends PhotosJobService {
    public static final String TAG = NetworkChangeJobService.class.getSimpleName();
    /**
     * With linear backoff the scheduler waits this 30,000 ms times the failure count, e.g. 90 s
     * before the third retry.
     */
    public static final long BACKOFF_TIME = TimeUnit.SECONDS.toMillis(30);
    public @Inject GalleryUploadManager uploadManager;
    public @Inject Logger logger;
    /**
     * Subscription of the pending five-second timer; it is null before the first run.
     */
    public Disposable networkJobDisposable;

    public enum Metrics {
        NetworkChangeJobFailedToFinish,
        NetworkChangeJobWithErrorFailedToFinish,
        NetworkChangeJobStopped
    }

    @Override
    public void injectThis(AppComponent component) {
        component.inject(this);
    }

    @Override
    public int getJobId() {
        return 3268;
    }

    @Override
    public boolean shouldBeScheduled() {
        return Api.isAtLeastN();
    }

    @Override
    public JobInfo createJobInfo(Context context) {
        return new JobInfo.Builder(
                NetworkChangeJobService.this.getJobId(),
                new ComponentName(context, NetworkChangeJobService.class))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setBackoffCriteria(BACKOFF_TIME, JobInfo.BACKOFF_POLICY_LINEAR)
                .build();
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        logger.i(TAG, "Refreshing uploads. It will NOT affect Upload Manager");
        dispose();
        uploadManager.refreshUploadService(false);
        releaseSystemResourcesWithDelay(params);
        return true;
    }

    public final void releaseSystemResourcesWithDelay(JobParameters params) {
        // interval(5 s).take(1) emits one tick 5 s after subscribing and then completes, so
        // photosJobFinished runs once, on the RxJava computation scheduler; an error reports the
        // separate error metric instead.
        networkJobDisposable = Observable.interval(5, TimeUnit.SECONDS)
                .take(1)
                .subscribe(tick -> photosJobFinished(params, true, Metrics.NetworkChangeJobFailedToFinish),
                        error -> photosJobFinished(params, true, Metrics.NetworkChangeJobWithErrorFailedToFinish));
    }

    public final void dispose() {
        if(networkJobDisposable != null && !networkJobDisposable.isDisposed()) {
            networkJobDisposable.dispose();
        }
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        logger.d(TAG, "NetworkChangeJobService stopped.");
        dispose();
        // Returning true asks the scheduler to reschedule the job under the 30-second linear
        // backoff.
        photosJobFinished(params, true, Metrics.NetworkChangeJobStopped);
        return true;
    }
}
