/*
 * Periodic background job that pages through the service's list of nodes needing re-update and
 * saves each page into the local re-update table. fetchReUpdateNode emits one response per page.
 * onStartJob maps each response to a DAO save and records the page's next token in
 * ReUpdateStartupManager, so a later run resumes from there. When all pages are saved, the job
 * marks fetching done, finishes and schedules the upload job. injectThis must run before
 * onStartJob, since it creates the profiler used there.
 */
package com.amazon.gallery.framework.network.reupdate;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.content.ComponentName;
import android.content.Context;

import com.amazon.clouddrive.extended.model.GetReUpdateNodesRequest;
import com.amazon.clouddrive.extended.model.GetReUpdateNodesResponse;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.dao.ChangeList;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.reupdate.upload.ReUpdateNodeUploadService;
import com.amazon.gallery.thor.app.jobs.PhotosJobService;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.amazon.gallery.thor.dagger.AppComponent;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * The Job that fetches nodes needing re-update and stores them in the re-update table on device.
 */
public class ReUpdateNodeFetcherJobService extends PhotosJobService {

    public static final String TAG = ReUpdateNodeFetcherJobService.class.getSimpleName();

    /**
     * The job repeats once per day while it stays scheduled.
     */
    public static final long SCHEDULER_INTERVAL = TimeUnit.DAYS.toMillis(1);

    /**
     * Identifies this job to the platform scheduler through both getJobId and createJobInfo.
     */
    private static final int JOB_ID = 51212;

    @Inject
    public ReUpdateDao reUpdateDao;

    @Inject
    public ReUpdateStartupManager reUpdateStartupManager;

    @Inject
    public AuthenticationManager authenticationManager;

    @Inject
    public CloudDriveServiceClientManager clientManager;

    @Inject
    public Profiler profiler;

    /**
     * Created in injectThis from the injected profiler.
     */
    public ComponentProfiler componentProfiler;
    /**
     * Holds the running fetch so that a new start or a stop can cancel it.
     */
    public Disposable reUpdateNodeFetcherDisposable;

    public enum Metrics {
        NodeCountReceivedFromService,
        NoNodeReceivedFromService,
        RetrievalFailure,
        RetrievalResumed,
        RetrievalStarted,
        RetrievalSuccess,
        ReUpdateNodeFetcherJobFailedToFinish
    }

    @Override
    public void injectThis(AppComponent applicationComponent) {
        applicationComponent.inject(this);
        this.componentProfiler = new ComponentProfiler(profiler, ReUpdateNodeFetcherJobService.class);
    }

    @Override
    public boolean shouldBeScheduled() {
        // Scheduling follows the startup manager's fetching flag.
        return reUpdateStartupManager.isReUpdateFetchingEnabled();
    }

    @Override
    public int getJobId() {
        return JOB_ID;
    }

    @Override
    public JobInfo createJobInfo(Context context) {
        // Any network connection is enough to run the job.
        final JobInfo.Builder builder = new JobInfo.Builder(JOB_ID,
                new ComponentName(context, ReUpdateNodeFetcherJobService.class))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        builder.setPeriodic(SCHEDULER_INTERVAL);
        return builder.build();
    }

    /**
     * Returns true to tell the platform the work continues on an io thread; the job ends later
     * through photosJobFinished in the error or completion callback.
     */
    @Override
    public boolean onStartJob(final JobParameters params) {
        componentProfiler.trackEvent(Metrics.RetrievalStarted);

        // Cancels any fetch still running from an earlier start, so only the newest fetch keeps
        // paging.
        dispose();

        this.reUpdateNodeFetcherDisposable = fetchReUpdateNode()
                .map(response -> {
                    componentProfiler.trackEvent(Metrics.RetrievalSuccess);
                    // The retry-count reset flag comes from the startup manager and is applied to
                    // every node that already has a row.
                    ChangeList<GalleryReUpdateNode> changeList = reUpdateDao.saveReUpdateNodesToDb(response, reUpdateStartupManager.shouldResetRetryCount());
                    // Saved after the page is written, so a restart resumes at the first page not
                    // yet stored.
                    reUpdateStartupManager.setPageFetched(response.getNextToken());
                    return changeList;
                })
                .subscribeOn(Schedulers.io())
                .subscribe(
                        changeList -> {
                            // no-op onNext
                        },
                        e -> {
                            GLogger.ex(TAG, "Error occurred while fetching node", e);
                            photosJobFinished(params, true, Metrics.ReUpdateNodeFetcherJobFailedToFinish);
                        },
                        () -> {
                            // Reached only after every page was fetched and saved without error.
                            reUpdateStartupManager.setFetchingDone();

                            // Finish the job
                            photosJobFinished(params, true, Metrics.ReUpdateNodeFetcherJobFailedToFinish);

                            // Schedule the re-update upload job
                            scheduledJobsManager.get().scheduleJobService(getApplicationContext(), new ReUpdateNodeUploadService());
                        });

        return true;
    }

    @Override
    public boolean onStopJob(final JobParameters params) {
        // Returning true when a fetch was still running asks the platform to reschedule the job;
        // disposing also stops the paging loop, which checks isDisposed between pages.
        if (reUpdateNodeFetcherDisposable != null && !reUpdateNodeFetcherDisposable.isDisposed()) {
            reUpdateNodeFetcherDisposable.dispose();

            // Reschedule the job
            return true;
        }

        // Nothing is running, so the job is not rescheduled.
        return false;
    }

    public final void dispose() {
        if (reUpdateNodeFetcherDisposable != null && !reUpdateNodeFetcherDisposable.isDisposed()) {
            reUpdateNodeFetcherDisposable.dispose();
        }
    }

    public final Observable<GetReUpdateNodesResponse> fetchReUpdateNode() {
        return Observable.create(emitter -> {
            // A non-null stored token means an earlier run stopped partway, so fetching resumes
            // from that page rather than from the start.
            final String startToken = reUpdateStartupManager.getNextToken();

            if (startToken != null) {
                componentProfiler.trackEvent(Metrics.RetrievalResumed);
            }

            final GetReUpdateNodesRequest request = new GetReUpdateNodesRequest();
            request.setStartToken(startToken);
            // Asks for up to 200 nodes per page.
            request.setLimit(200);

            try {
                GetReUpdateNodesResponse response = clientManager.getBackgroundCdsClient().getReUpdateNodes(request);
                long counter = 0;
                counter += response.getCount();
                emitter.onNext(response);

                // Pages until the service returns no next token or the subscription is disposed;
                // for example, pages of 200, 200 and 50 nodes leave counter at 450, and the third
                // page ends the loop.
                while (response.getNextToken() != null && !emitter.isDisposed()) {
                    request.setStartToken(response.getNextToken());

                    response = clientManager.getBackgroundCdsClient().getReUpdateNodes(request);
                    counter += response.getCount();
                    emitter.onNext(response);
                }

                componentProfiler.trackCounter(Metrics.NodeCountReceivedFromService.name(), counter);
                if (counter == 0) {
                    componentProfiler.trackEvent(Metrics.NoNodeReceivedFromService);
                }

                emitter.onComplete();
            } catch (Exception e) {
                componentProfiler.trackEvent(Metrics.RetrievalFailure);
                GLogger.ex(TAG, "Error calling getReUpdateNode", e);
                // onError is skipped once disposed, so a cancelled job does not report the error.
                if (!emitter.isDisposed()) {
                    emitter.onError(e);
                }
            }
        });
    }
}
