/*
 * Per-config-type contract: decides whether the fetch job is scheduled or rescheduled, names the
 * config file, and receives fetch results, errors, empty responses and completion.
 */
package com.amazon.gallery.thor.config.control;

import com.amazon.gallery.thor.config.model.RemoteConfiguration;

public interface RemoteConfigurationProcessor {

    boolean shouldScheduleJob();
    boolean shouldRescheduleJob(RemoteConfiguration remoteConfiguration);
    String getRemoteConfigFileName();

    void onRetrieveCompleted();
    void onRetrieveError(Throwable throwable, boolean willRetry);
    void onRetrieveNext(RemoteConfiguration configuration, boolean complete);
    void onRetrieveEmpty(boolean willRetry);
}
