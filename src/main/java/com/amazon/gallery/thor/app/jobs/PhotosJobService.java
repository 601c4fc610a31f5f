/*
 * Base class for the app's JobScheduler services. Its constructor has each subclass inject its own
 * dependencies through injectThis. Subclasses supply the scheduling decision, the JobInfo and the
 * job id that ScheduledJobsManager uses.
 */
package com.amazon.gallery.thor.app.jobs;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.os.Build;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.thor.dagger.AppComponent;

import javax.inject.Inject;

import dagger.Lazy;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
@SuppressLint("SpecifyJobSchedulerIdRange")
public abstract class PhotosJobService extends JobService {

    @Inject
    public Lazy<ScheduledJobsManager> scheduledJobsManager;

    @Inject
    public Profiler profiler;

    public abstract boolean shouldBeScheduled();

    public abstract JobInfo createJobInfo(Context context);

    public abstract int getJobId();

    public abstract void injectThis(AppComponent appComponent);

    public ComponentProfiler componentProfiler;

    /**
     * injectThis runs before subclass field initializers and constructor bodies, so a subclass can
     * use only what injection sets there.
     */
    public PhotosJobService() {
        injectThis(PhotosApplication.getAppComponent());
        this.componentProfiler = new ComponentProfiler(this.profiler, PhotosJobService.class);
    }

    /**
     * Goes through ScheduledJobsManager with reschedule on, which replaces any pending job with
     * this id; Lazy defers creating the manager until first use.
     */
    public void rescheduleThisJob() {
        scheduledJobsManager.get().scheduleJobService(getApplicationContext(), this);
    }

    public void photosJobFinished(JobParameters params, boolean needsReschedule, Enum jobFailureMetricEvent) {
        try {
            super.jobFinished(params, needsReschedule);
        } catch (NullPointerException e) {
            // jobFinished may throw an NPE; record it as a job failure instead of crashing
            componentProfiler.trackEvent(jobFailureMetricEvent);
        }
    }
}
