package com.amazon.gallery.framework.kindle.util.deeplink;

import android.os.AsyncTask;

/**
 * Helper class for invoking the sonar reporting task
 */
public final class SonarReporter {
    /**
     * Reports the given sonar url on a background thread.
     */
    public static void reportUrlConsumptionOnBackgroundThread(final String sonarUrl) {
        // The network call runs off the calling thread; the task rejects a null url when it is
        // built.
        executeAsyncTask(new SonarUriConsumedReporterTask(sonarUrl));
    }

    public static void executeAsyncTask(SonarUriConsumedReporterTask task) {
        // The thread pool executor lets reports run at the same time rather than waiting in line
        // behind other async tasks.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

}
