/*
 * Runs as a periodic JobScheduler job that retries uploads of re-update nodes whose status is
 * FAILURE or UNKNOWN. shouldBeScheduled defers to ReUpdateStartupManager, and createJobInfo sets
 * the scheduling constraints. onStartJob streams the nodes on an IO thread: it refreshes each
 * node's file path, wraps the node in an UploadReUpdateNodeTask, filters it through canUpload and
 * uploads the ones that pass in sequence. The Disposable, the stored JobParameters and the
 * isUploadRunning flag are shared by onStartJob, onStopJob and the stream's terminal callbacks,
 * which finish the job and record metrics.
 */
package com.amazon.gallery.framework.network.reupdate.upload;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.preference.PreferenceManager;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.network.autosave.AutoSaveManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.reupdate.GalleryReUpdateNode;
import com.amazon.gallery.framework.network.reupdate.ReUpdateDao;
import com.amazon.gallery.framework.network.reupdate.ReUpdateStartupManager;
import com.amazon.gallery.thor.app.jobs.PhotosJobService;
import com.amazon.gallery.thor.dagger.AppComponent;
import com.amazon.gallery.thor.metrics.CrashDetectionManager;
import com.amazon.mixtape.upload.BatteryPowerChecker;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.lang3.StringUtils;

public class ReUpdateNodeUploadService extends PhotosJobService {

    public static final long UPLOAD_SCHEDULE_INTERVAL = TimeUnit.HOURS.toMillis(1);
    /**
     * This is the linear back-off step: with BACKOFF_POLICY_LINEAR a retry waits this value times
     * the failure count, so 30, then 60, then 90 minutes.
     */
    public static final long INITIAL_BACK_OFF = TimeUnit.MINUTES.toMillis(30);
    private static final int JOB_ID = 31241;

    public ReUpdateDao reUpdateDao;
    public AuthenticationManager authenticationManager;
    public Profiler profiler;
    public ReUpdateStartupManager reUpdateStartupManager;
    public MediaItemDao mediaItemDao;
    public AutoSaveManager autoSaveManager;
    public NetworkConnectivity networkConnectivity;

    public Disposable reUpdateNodeUploadDisposable;
    public JobParameters jobParameters;
    /**
     * PhotosJobService's constructor injects before field initializers run, so profiler is
     * already set when this wrapper is created.
     */
    public final ComponentProfiler componentProfiler = new ComponentProfiler(profiler, "ReUpdateNodeUploadService");
    public final AtomicBoolean isUploadRunning = new AtomicBoolean(false);
    public final SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(
            PhotosApplication.getAppComponent().getAppContext());

    @Override
    public int getJobId() {
        return JOB_ID;
    }

    @Override
    public void injectThis(final AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public boolean shouldBeScheduled() {
        return reUpdateStartupManager.isReUpdateUploadingEnabled();
    }

    @Override
    public JobInfo createJobInfo(final Context context) {
        // The charging requirement is read from preferences when the job is built, so the built
        // JobInfo keeps that value while the per-node check reads it fresh each time.
        final JobInfo.Builder jobInfoBuilder = new JobInfo.Builder(JOB_ID, new ComponentName(context, ReUpdateNodeUploadService.class))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setRequiresCharging(isChargingRequiredForUploads())
                .setBackoffCriteria(INITIAL_BACK_OFF, JobInfo.BACKOFF_POLICY_LINEAR);
        // Battery-not-low exists only from API level 26, so older devices rely on the per-node
        // check in hasSupportedBatteryCondition.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            jobInfoBuilder.setRequiresBatteryNotLow(true);
        }
        jobInfoBuilder.setPeriodic(UPLOAD_SCHEDULE_INTERVAL);
        return jobInfoBuilder.build();
    }

    @Override
    public boolean onStartJob(final JobParameters jobParameters) {
        this.jobParameters = jobParameters;
        // Disposing any stream left from an earlier run before subscribing keeps at most one
        // upload stream alive per service instance.
        dispose();
        isUploadRunning.set(true);
        reUpdateNodeUploadDisposable =
                reUpdateDao.getReUpdateNodesByStatus(GalleryReUpdateNode.Status.FAILURE, GalleryReUpdateNode.Status.UNKNOWN)
                        .map(node -> {
                            // The file path is refreshed before canUpload reads it, because a node
                            // with an empty path is skipped.
                            reUpdateDao.updateFilePath(node);
                            return new UploadReUpdateNodeTask(node, null, reUpdateDao, profiler);
                        })
                        .filter(task -> canUpload(task))
                        .map(task -> {
                            // startUpload runs inside the map on the IO thread, so nodes upload
                            // one at a time and the next node is not mapped until this call
                            // returns.
                            task.startUpload();
                            return task;
                        })
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                                task -> {},
                                error -> {
                                    // An error anywhere in the stream ends it. The job is reported
                                    // finished with the error metric, the running flag is cleared
                                    // so onStopJob reports nothing pending, and the remaining node
                                    // count and the exception are recorded.
                                    photosJobFinished(
                                            jobParameters,
                                            true,
                                            MetricEvent.ReUpdateNodeUploadJobWithErrorFailedToFinish);
                                    isUploadRunning.set(false);
                                    componentProfiler.trackEvent(MetricEvent.UploadError);
                                    componentProfiler.trackCounter("RemainingNodes", reUpdateDao.getRemainingNodes());
                                    CrashDetectionManager.uploadCaughtException(error);
                                },
                                () -> {
                                    // Reached after every node has been filtered or uploaded; it
                                    // finishes the job with the parameters stored on the instance
                                    // and records completion and the remaining node count.
                                    photosJobFinished(
                                            this.jobParameters,
                                            true,
                                            MetricEvent.ReUpdateNodeUploadJobFailedToFinish);
                                    isUploadRunning.set(false);
                                    componentProfiler.trackEvent(MetricEvent.UploadComplete);
                                    componentProfiler.trackCounter("RemainingNodes", reUpdateDao.getRemainingNodes());
                                }
                        );
        // Returning true tells the JobScheduler the work is pending while the stream keeps
        // running in the background.
        return true;
    }

    @Override
    public boolean onStopJob(final JobParameters params) {
        // getAndSet reads and clears the flag in one step. The method returns true, which asks
        // JobScheduler to reschedule, only when the stream had not yet reached its completion or
        // error callback.
        final boolean wasRunning = isUploadRunning.getAndSet(false);
        dispose();
        return wasRunning;
    }

    /**
     * Checks run cheapest first: an empty file path or a retry count of 10 or more rejects the
     * node before any database lookup, so a count of 9 goes on to the lookup while 10 is skipped.
     * A node with no matching media item is also skipped, and only then are battery and connection
     * checked.
     */
    public final boolean canUpload(final UploadReUpdateNodeTask reUpdateNodeUploadTask) {
        if (StringUtils.isEmpty(reUpdateNodeUploadTask.getReUpdateNode().getFilePath())) {
            return false;
        }
        // Cancel upload once the retry count reaches the threshold
        if (reUpdateNodeUploadTask.getReUpdateNode().getRetryCount() >= 10) {
            return false;
        }
        final MediaItem newMediaItem = mediaItemDao.getItemByNodeId(reUpdateNodeUploadTask.getReUpdateNode().getId());
        if (newMediaItem == null) {
            return false;
        }
        return hasSupportedBatteryCondition() &&
                hasSupportedConnection(newMediaItem);
    }

    /**
     * Any battery blocker rejects the upload. When the charging-only setting is on, a not-charging
     * blocker also rejects it; when the setting is off, that blocker is ignored.
     */
    public final boolean hasSupportedBatteryCondition() {
        if (BatteryPowerChecker.getBatteryBlocker() != null) {
            return false;
        }
        return !isChargingRequiredForUploads() || BatteryPowerChecker.getNotChargingBlocker() == null;
    }

    public final boolean hasSupportedConnection(final MediaItem mediaItem) {
        final NetworkConnectivity.ConnectionStatus status = networkConnectivity.getConnectionStatus();
        if (NetworkConnectivity.ConnectionStatus.NONE == status) {
            return false;
        }
        // On a WAN connection only photos upload, and only when auto-save over WAN is enabled, so
        // a video on WAN is rejected. Any status other than NONE or WAN accepts every type.
        if (NetworkConnectivity.ConnectionStatus.WAN == status) {
            return mediaItem.getType() == MediaType.PHOTO
                    && autoSaveManager.isAutoSaveWANEnabled();
        }
        return true;
    }

    public final boolean isChargingRequiredForUploads() {
        return defaultPreferences.getBoolean("auto_upload_only_when_charging_key", false);
    }

    /**
     * Does nothing when no stream exists or it is already disposed, so onStartJob and onStopJob
     * can both call it without checks.
     */
    public final void dispose() {
        if (reUpdateNodeUploadDisposable != null && !reUpdateNodeUploadDisposable.isDisposed()) {
            reUpdateNodeUploadDisposable.dispose();
        }
    }

    public enum MetricEvent {
        UploadComplete,
        UploadError,
        ReUpdateNodeUploadJobFailedToFinish,
        ReUpdateNodeUploadJobWithErrorFailedToFinish
    }
}
