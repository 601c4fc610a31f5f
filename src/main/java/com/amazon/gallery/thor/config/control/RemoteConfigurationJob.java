/*
 * Runs as an Android job that fetches one remote configuration, chosen by the job id, and passes
 * the result to that id's processor from RemoteConfigurationManager. createJobInfo builds the
 * schedule from RemoteConfigurationPrefs: periodic at the stored fetch interval, or one delayed
 * run when periodic fetching is disabled. onStartJob subscribes to the manager's observable on the
 * injected io scheduler and keeps the subscription, which onStopJob and completeJob dispose. After
 * each received configuration the processor decides whether the job stays scheduled or is
 * cancelled.
 */
package com.amazon.gallery.thor.config.control;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.content.ComponentName;
import android.content.Context;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.thor.app.jobs.PhotosJobService;
import com.amazon.gallery.thor.config.model.RemoteConfiguration;
import com.amazon.gallery.thor.dagger.AppComponent;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import javax.inject.Inject;

/**
 * JobInfo and JobParameters belong to the JobScheduler API added in API level 21.
 */
@TargetApi(21)
public class RemoteConfigurationJob extends PhotosJobService {

    public static final String TAG = RemoteConfigurationJob.class.getName();

    /**
     * Fields are public so RemoteConfigurationJob_MembersInjector can assign them directly; they
     * stay unset until injectThis runs.
     */
    @Inject
    public Scheduler ioScheduler;
    @Inject
    public RemoteConfigurationManager remoteConfigurationManager;
    @Inject
    public RemoteConfigurationPrefs remotePrefs;

    /**
     * Completed is reported when the job ends itself through completeJob, Stopped when the system
     * stops it through onStopJob.
     */
    public enum Metrics {
        RemoteConfigurationJobCompleted,
        RemoteConfigurationJobStopped;
    }

    /**
     * Assigned in onStartJob; it is still null if the system stops the job before it started,
     * which onStopJob checks.
     */
    public Disposable remoteConfigDisposable;

    /**
     * Selects the processor and the prefs entries; with the no-argument constructor it stays 0
     * until onStartJob copies it from JobParameters.
     */
    public int jobId;

    public RemoteConfigurationJob() {
    }

    /**
     * Used by RemoteConfigurationManager.scheduleJob so the id and schedule are known before the
     * job runs.
     */
    public RemoteConfigurationJob(int jobId) {
        this.jobId = jobId;
    }

    @Override
    public void injectThis(AppComponent component) {
        component.inject(this);
    }

    @Override
    public boolean shouldBeScheduled() {
        // An unknown id resolves to NO_OP_PROCESSOR in the manager, so that processor decides.
        return this.remoteConfigurationManager.getRemoteConfigurationProcessor(jobId).shouldScheduleJob();
    }

    @Override
    public JobInfo createJobInfo(Context context) {
        // The system later starts this class for the job and passes getJobId() back through
        // JobParameters.
        JobInfo.Builder jobInfoBuilder = new JobInfo.Builder(getJobId(), new ComponentName(context, RemoteConfigurationJob.class));
        jobInfoBuilder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);

        // Periodic runs use the stored per-job interval; otherwise a single run waits at least the
        // default repeat time.
        if (!remotePrefs.isPeriodicFetchingDisabled(jobId)) {
            jobInfoBuilder.setPeriodic(remotePrefs.getConfigurationFetchTime(jobId));
        } else {
            jobInfoBuilder.setMinimumLatency(RemoteConfigurationPrefs.DEFAULT_SCHEDULED_REPEAT_TIME);
        }

        return jobInfoBuilder.build();
    }

    @Override
    public int getJobId() {
        return jobId;
    }

    @Override
    public boolean onStartJob(final JobParameters jobParameters) {
        GLogger.i(TAG, "Started fetching remote configuration.");
        // Needed because an instance started by the system has no id from its constructor.
        jobId = jobParameters.getJobId();

        // Retrieve the latest remote configuration and decide if the job should be rescheduled.
        Observable<RemoteConfiguration> remoteConfigurationObservable = this.remoteConfigurationManager.
                getRemoteConfigurationObservable(jobId).
                subscribeOn(ioScheduler);

        // No observeOn is applied, so these callbacks run on the io scheduler thread.
        DisposableObserver remoteConfiguration = new DisposableObserver<RemoteConfiguration>() {
            @Override
            public void onComplete() {
                // An empty configuration string produces only this callback, with no onNext before
                // it.
                RemoteConfigurationJob.this.remoteConfigurationManager.
                        getRemoteConfigurationProcessor(jobId).
                        onRetrieveCompleted();
            }

            @Override
            public void onError(Throwable e) {
                GLogger.ex(TAG, "Encountered error when getting remote configuration", e);
                RemoteConfigurationJob.this.remoteConfigurationManager.
                        getRemoteConfigurationProcessor(jobId).
                        onRetrieveError(e, false);

                // An error cancels the job, so it does not run again until something schedules it
                // anew.
                completeJob(jobParameters, true);
            }

            @Override
            public void onNext(RemoteConfiguration remoteConfiguration) {
                GLogger.i(TAG, "Received remote configuration");
                RemoteConfigurationJob.this.remoteConfigurationManager.
                        getRemoteConfigurationProcessor(jobId).
                        onRetrieveNext(remoteConfiguration, false);

                // True keeps the job for its next run; false disposes the fetch and cancels the
                // job.
                if (RemoteConfigurationJob.this.remoteConfigurationManager.
                        getRemoteConfigurationProcessor(jobId).shouldRescheduleJob(remoteConfiguration)) {
                    completeJob(jobParameters, false);
                } else {
                    GLogger.i(TAG, "All features are enabled, cancelling job.");
                    completeJob(jobParameters, true);
                }
            }
        };

        // The fetch is asynchronous on the io scheduler; returning true tells the system that work
        // continues after this method returns.
        // Kept so that onStopJob can dispose the fetch, which cancels the tagged HTTP request.
        remoteConfigDisposable = remoteConfiguration;
        remoteConfigurationObservable.subscribeWith(remoteConfiguration);

        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        GLogger.i(TAG, "onStopJob invoked with parameters: " + params);

        // The stop can come before onStartJob assigned the subscription; returning true asks the
        // system to reschedule.
        if (remoteConfigDisposable == null) {
            return true;
        }

        // A subscription already disposed by completeJob has finished, so no Stopped metric is
        // sent.
        if (!remoteConfigDisposable.isDisposed()) {
            remoteConfigDisposable.dispose();
            photosJobFinished(params, true, Metrics.RemoteConfigurationJobStopped);
        }

        return true;
    }

    /**
     * With cancelJob true the fetch is disposed and the job removed from the scheduler before
     * reporting; both paths report finished with the second flag false.
     */
    public final void completeJob(JobParameters params, boolean cancelJob) {
        if (cancelJob) {
            remoteConfigDisposable.dispose();
            scheduledJobsManager.get().cancelJob(this);
        }

        photosJobFinished(params, false, Metrics.RemoteConfigurationJobCompleted);
    }
}
