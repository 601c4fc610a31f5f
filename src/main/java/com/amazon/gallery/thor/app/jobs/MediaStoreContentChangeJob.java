/*
 * Runs when images, videos or the media root change, and on each run syncs the media store on a
 * background AsyncTask. onStartJob checks for an active account, then starts a SyncMediaStoreTask
 * unless one is already held in the static syncMediaStoreTask field, which all instances share.
 * The task's onPostExecute clears that field, calls rescheduleThisJob and reports completion
 * through photosJobFinished. onStopJob instead cancels the task and clears the field.
 */
package com.amazon.gallery.thor.app.jobs;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.utils.apilevel.Api;
import com.amazon.gallery.foundation.utils.apilevel.BuildFlavors;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.MediaStoreSyncProvider;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.thor.dagger.AppComponent;

import javax.inject.Inject;

/**
 * Triggers on media store content changes, like when a new photo is taken with the camera.
 */
@TargetApi(Build.VERSION_CODES.N)
public class MediaStoreContentChangeJob extends PhotosJobService {
    public @Inject Logger logger;
    public @Inject AuthenticationManager authenticationManager;
    public @Inject MediaStoreSyncProvider mediaStoreSyncProvider;
    /**
     * Non-null from onStartJob until onPostExecute or onStopJob clears it; while it is set,
     * further onStartJob calls start no new sync.
     */
    public static SyncMediaStoreTask syncMediaStoreTask;
    private static final int JOB_ID = 2911;
    public static final String TAG = MediaStoreContentChangeJob.class.getName();
    public static final Uri MEDIA_URI = Uri.parse("content://media/");
    public static enum Metrics {
        MediaStoreContentChangeJobFailedToFinish
    }

    @Override
    public void injectThis(AppComponent component) {
        component.inject(this);
    }

    @Override
    public int getJobId() {
        return JOB_ID;
    }

    @Override
    public boolean shouldBeScheduled() {
        return Api.isAtLeastN();
    }

    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public JobInfo createJobInfo(Context context) {
        JobInfo.Builder builder = new JobInfo.Builder(getJobId(),
                new ComponentName(context, MediaStoreContentChangeJob.class));
        // FLAG_NOTIFY_FOR_DESCENDANTS makes a change to any item under the image or video
        // collection fire the job, not only changes reported on the collection URI itself.
        builder.addTriggerContentUri(new JobInfo.TriggerContentUri(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                JobInfo.TriggerContentUri.FLAG_NOTIFY_FOR_DESCENDANTS));
        builder.addTriggerContentUri(new JobInfo.TriggerContentUri(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                JobInfo.TriggerContentUri.FLAG_NOTIFY_FOR_DESCENDANTS));
        builder.addTriggerContentUri(new JobInfo.TriggerContentUri(MEDIA_URI,
                0));
        // On other builds no minimum latency is set.
        if (BuildFlavors.isFOS()) {
            builder.setMinimumLatency(1000); // Delay for how long changes occurred before syncMediaStore(). 1000 is 1 second
        }
        return builder.build();
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        logger.d(TAG, "MediaStoreContentChangeJob starting");

        // With no account, the job is only rescheduled; returning false ends this run at once.
        if (!authenticationManager.hasActiveAccount()) {
            logger.d(TAG, "Aborting job due to no active account");
            rescheduleThisJob();
            return false;
        } else {
            // If a sync is already running, this run returns false without starting another,
            // so it ends at once.
            if (syncMediaStoreTask == null) {
                // The task keeps params so it can report completion for this exact run; returning
                // true tells the scheduler that work goes on after onStartJob returns.
                syncMediaStoreTask = new SyncMediaStoreTask(params);
                syncMediaStoreTask.execute();
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        logger.d(TAG, "MediaStoreContentChangeJob forcefully stopped");
        if (syncMediaStoreTask != null) {
            // cancel(true) may interrupt the running sync, and a cancelled AsyncTask never runs
            // onPostExecute, so the field must be cleared here; returning true asks the scheduler
            // to reschedule.
            syncMediaStoreTask.cancel(true);
            syncMediaStoreTask = null;
        }
        return true;
    }

    public class SyncMediaStoreTask extends AsyncTask<Void, Void,Void> {

        public JobParameters jobParameters;

        public SyncMediaStoreTask(JobParameters jobParameters) {
            this.jobParameters = jobParameters;
        }

        @Override
        public Void doInBackground(Void... voids) {
            logger.d(TAG, "SyncMediaStoreTask running");
            // Runs on the AsyncTask worker thread, keeping syncMediaStore off the main thread.
            mediaStoreSyncProvider.syncMediaStore();
            return null;
        }

        @Override
        public void onPostExecute(Void param) {
            logger.d(TAG, "SyncMediaStoreTask finished");
            // Runs on the main thread, as onStartJob does, so clearing the shared field here
            // cannot race the null check there.
            syncMediaStoreTask = null;
            rescheduleThisJob();
            photosJobFinished(jobParameters, true, Metrics.MediaStoreContentChangeJobFailedToFinish);
        }
    }
}
