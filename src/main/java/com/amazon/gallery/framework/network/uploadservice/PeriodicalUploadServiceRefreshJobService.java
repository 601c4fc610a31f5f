/*
 * Scheduled job that, every six hours, rewrites the signed-in account's upload queues without
 * forcing a subscription reread. The work runs on the io scheduler, and either callback reports
 * the job finished, passing whether it failed along with the failure metric. Stopping the job
 * disposes the pending work.
 */
package com.amazon.gallery.framework.network.uploadservice;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import com.amazon.gallery.thor.app.jobs.PhotosJobService;
import com.amazon.gallery.thor.dagger.AppComponent;

import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Refreshes the upload queues now and then, so uploads that wait on a blocker that went away
 * without notice go on.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class PeriodicalUploadServiceRefreshJobService extends PhotosJobService {
    public static final String TAG = PeriodicalUploadServiceRefreshJobService.class.getSimpleName();
    /**
     * Six hours, which is 21,600,000 ms.
     */
    public static final long REFRESH_INTERVAL = TimeUnit.HOURS.toMillis(6);

    public enum Metrics {
        PeriodicalUploadRefreshFailed
    }

    public GalleryUploadManager uploadManager;
    public Disposable refreshDisposable;

    @Override
    public void injectThis(AppComponent appComponent) {
        // onStartJob reads the manager set here.
        profiler = appComponent.getProfiler();
        uploadManager = appComponent.getUploadManager();
    }

    @Override
    public int getJobId() {
        // Fixed id through which the job scheduler knows this job; it must differ from the ids of
        // other jobs.
        return 3270;
    }

    @Override
    public boolean shouldBeScheduled() {
        return true;
    }

    @Override
    public JobInfo createJobInfo(Context context) {
        // Periodic at REFRESH_INTERVAL and not persisted across reboots.
        return new JobInfo.Builder(getJobId(), new ComponentName(context, PeriodicalUploadServiceRefreshJobService.class))
                .setPeriodic(REFRESH_INTERVAL)
                .setPersisted(false)
                .build();
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        refreshDisposable = Completable.fromAction(() -> uploadManager.refreshUploadService(false))
                .subscribeOn(Schedulers.io())
                .subscribe(() -> photosJobFinished(params, false, Metrics.PeriodicalUploadRefreshFailed),
                        e -> photosJobFinished(params, true, Metrics.PeriodicalUploadRefreshFailed));
        // True tells the system the work goes on after returning; photosJobFinished ends it.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        if (refreshDisposable != null) {
            // Null when the job stops before onStartJob has run.
            refreshDisposable.dispose();
        }
        // Returning true asks the system to reschedule the stopped job.
        return true;
    }
}
