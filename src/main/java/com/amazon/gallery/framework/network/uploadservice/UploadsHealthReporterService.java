/*
 * A periodic JobScheduler job that counts items in the PENDING and SYNCING sync states and records
 * each count as a metric. injectThis supplies the profiler and the media item DAO. onStartJob runs
 * both count queries on the io scheduler and returns true, so the job stays open until
 * photosJobFinished is called from the completion or error callback. onStopJob disposes the
 * pending work when the system stops the job early.
 */
package com.amazon.gallery.framework.network.uploadservice;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.model.media.SyncState;
import com.amazon.gallery.thor.app.jobs.PhotosJobService;
import com.amazon.gallery.thor.dagger.AppComponent;

import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Once a day, reports how many of the device's items wait to be uploaded and how many are being
 * uploaded, so stuck uploads show in the metrics.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class UploadsHealthReporterService extends PhotosJobService {
    public static final String TAG = UploadsHealthReporterService.class.getSimpleName();
    /**
     * One day in milliseconds, 86,400,000, is used as the periodic interval.
     */
    public static final long REPORT_INTERVAL = TimeUnit.DAYS.toMillis(1);

    public enum Metrics {
        ItemsPendingUpload,
        ItemsUploading,
        UploadsHealthReportFailed
    }

    /**
     * This is null until injectThis runs; onStartJob reads it on an io thread.
     */
    public MediaItemDao mediaItemDao;
    /**
     * This holds the running report so onStopJob can cancel it; it stays null before the first
     * start.
     */
    public Disposable reportDisposable;

    @Override
    public void injectThis(AppComponent appComponent) {
        profiler = appComponent.getProfiler();
        mediaItemDao = appComponent.getMediaItemDao();
    }

    @Override
    public int getJobId() {
        // JobScheduler identifies scheduled jobs by this fixed id, so it must not collide with any
        // other job id in the app.
        return 3271;
    }

    @Override
    public boolean shouldBeScheduled() {
        return true;
    }

    @Override
    public JobInfo createJobInfo(Context context) {
        // The job has no other constraints, so only the one-day period governs when it runs.
        return new JobInfo.Builder(getJobId(), new ComponentName(context, UploadsHealthReporterService.class))
                .setPeriodic(REPORT_INTERVAL)
                .build();
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        reportDisposable = Completable.fromAction(() -> {
            // The DAO count is narrowed to int to serve as the metric value; the pending count is
            // recorded before the syncing count.
            componentProfiler.trackEvent(Metrics.ItemsPendingUpload, null,
                    (int) mediaItemDao.getItemsCountBySyncState(SyncState.PENDING));
            componentProfiler.trackEvent(Metrics.ItemsUploading, null,
                    (int) mediaItemDao.getItemsCountBySyncState(SyncState.SYNCING));
        }).subscribeOn(Schedulers.io())
                .subscribe(() -> photosJobFinished(params, false, Metrics.UploadsHealthReportFailed),
                        e -> photosJobFinished(params, false, Metrics.UploadsHealthReportFailed));
        // Returning true tells JobScheduler that the work continues on another thread and that the
        // job ends when it is reported finished.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // The null check covers a stop that arrives before onStartJob has assigned the disposable.
        if (reportDisposable != null) {
            reportDisposable.dispose();
        }
        // Returning false asks JobScheduler not to retry this stopped run; the periodic schedule
        // stays in place.
        return false;
    }
}
