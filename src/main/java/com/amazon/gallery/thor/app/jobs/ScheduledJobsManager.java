package com.amazon.gallery.thor.app.jobs;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.utils.apilevel.Api;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.network.reupdate.ReUpdateNodeFetcherJobService;
import com.amazon.gallery.framework.network.reupdate.upload.ReUpdateNodeUploadService;
import com.amazon.gallery.framework.network.uploadservice.PeriodicalUploadServiceRefreshJobService;
import com.amazon.gallery.framework.network.uploadservice.UploadsHealthReporterService;
import com.amazon.gallery.notification.ReportNotificationEnabledStateJobService;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ScheduledJobsManager {
    public static final String TAG = ScheduledJobsManager.class.getName();
    public final JobScheduler jobScheduler;

    /**
     * Construction schedules every job straight away, so creating this object has scheduling side
     * effects.
     */
    public ScheduledJobsManager(Context context) {
        jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        scheduleInitialJobServices(context);
    }

    /**
     * Schedules the application's job services. Jobs that are already pending are left as they are.
     *
     * @param context The current Application context.
     */
    public final void scheduleInitialJobServices(Context context) {
        GLogger.i(TAG, "Registering initial job services");
        scheduleJobService(context, new MediaStoreContentChangeJob(), false);
        scheduleJobService(context, new NetworkChangeJobService(), false);
        scheduleJobService(context, new ReUpdateNodeFetcherJobService(), false);
        scheduleJobService(context, new ReUpdateNodeUploadService(), false);
        scheduleJobService(context, new PeriodicalUploadServiceRefreshJobService(), false);
        scheduleJobService(context, new ReportNotificationEnabledStateJobService(), false);
        scheduleJobService(context, new UploadsHealthReporterService(), false);
        scheduleJobService(context, new PermissionAutoResetCheckJob(), false);
    }

    /**
     * Schedules a job service, replacing a pending job with the same job id.
     *
     * @param context The context
     * @param service The job service that needs to be scheduled
     */
    public Disposable scheduleJobService(Context context, PhotosJobService service) {
        return scheduleJobService(context, service, true);
    }

    /**
     * Schedules a job service if it should be scheduled.
     *
     * @param context The context
     * @param service The job service that needs to be scheduled
     * @param reschedule Whether to schedule the job even when a job with the same id is already pending
     */
    public Disposable scheduleJobService(Context context, PhotosJobService service, boolean reschedule) {
        // shouldBeScheduled, the pending check and the scheduling all run on the io scheduler, not
        // on the caller's thread. Errors from any of them are logged and not rethrown.
        return Observable.fromCallable(service::shouldBeScheduled)
                .subscribeOn(Schedulers.io())
                .subscribe(shouldSchedule -> {
                    if(shouldSchedule) {
                            // A pending job is kept unless reschedule is true. If it is true,
                            // scheduling with the same id replaces the pending job.
                            if (jobIsPending(service) && !reschedule) {
                                String message = "Not rescheduling job " + service.getJobId() + ", already scheduled";
                            } else {
                                // Metrics are recorded before schedule is called, so the stored
                                // time updates even if scheduling then throws.
                                recordJobSchedulingMetrics(service, context);
                                jobScheduler.schedule(service.createJobInfo(context));
                            }
                    }
                }, throwable -> {
                    GLogger.ex(TAG, "Error occurred while evaluating job.", throwable);
                });
    }

    public void cancelJob(PhotosJobService service) {
        JobInfo jobInfo = getPendingJob(service);
        if(jobInfo != null){
            jobScheduler.cancel(jobInfo.getId());
        }
    }

    /**
     * Determines if a job is already scheduled (pending), with the same job id.
     * @return true if the job is pending, false otherwise
     */
    public final boolean jobIsPending(PhotosJobService service) {
        return getPendingJob(service) != null;
    }

    public final JobInfo getPendingJob(PhotosJobService service){
        // getPendingJob(int) only exists from API N. Earlier versions scan the whole pending list
        // instead.
        if (Api.isAtLeastN()) {
            return getExistingJobById_N(service.getJobId());
        } else {
            return getExistingJobById_PreN(service.getJobId());
        }
    }

    /**
     * Returns a job with the same job id, using {@link JobScheduler#getAllPendingJobs()}
     *
     * @param jobId The job id of target job
     * @return A reference to the pending job if one exists, otherwise null
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final JobInfo getExistingJobById_PreN(int jobId) {
        List<JobInfo> allPendingJobs = this.jobScheduler.getAllPendingJobs();
        for(JobInfo info : allPendingJobs) {
            if(info.getId() == jobId) {
                return info;
            }
        }
        return null;
    }

    /**
     * Returns a job with the same job id, using {@link JobScheduler#getPendingJob(int)}
     *
     * @param jobId The job id of target job
     * @return A reference to the pending job if one exists, otherwise null
     */
    @TargetApi(Build.VERSION_CODES.N)
    public final JobInfo getExistingJobById_N(int jobId) {
        return this.jobScheduler.getPendingJob(jobId);
    }

    public final void recordJobSchedulingMetrics(JobService jobService, Context context) {
        if(jobService instanceof MediaStoreContentChangeJob) {
            ComponentProfiler profiler = new ComponentProfiler(PhotosApplication.getAppComponent().getProfiler(), ScheduledJobsManager.class);
            // The value -1 marks that nothing was stored yet, and the first schedule only stores
            // the time. For example, schedules 5,000 ms apart record an elapsed time of 5000.
            SharedPreferences sharedPreferences = context.getSharedPreferences("galleryKindleSharedPrefs", Context.MODE_PRIVATE);
            long currentTimeInMillis = System.currentTimeMillis();
            long lastScheduledTimeInMillis = sharedPreferences.getLong("MediaStoreContentChangeJobScheduledTime", -1);
            if(lastScheduledTimeInMillis != -1) {
                long elapsedTime = currentTimeInMillis - lastScheduledTimeInMillis;
                profiler.trackTimer(Metrics.MediaStoreContentChangeJobScheduledTimeElapsed, elapsedTime);
            }
            sharedPreferences.edit().putLong("MediaStoreContentChangeJobScheduledTime", currentTimeInMillis).apply();
        }
    }

    public enum Metrics {
        MediaStoreContentChangeJobScheduledTimeElapsed
    }
}
