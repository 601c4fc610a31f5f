/*
 * Implements every processor callback as a no-op. Both scheduling checks return false, so this
 * processor never asks for a job, and all retrieval callbacks ignore their arguments.
 */
package com.amazon.gallery.thor.config.control;

import com.amazon.gallery.thor.config.model.RemoteConfiguration;

public class NoOpRemoteConfigurationProcessor implements RemoteConfigurationProcessor {
    @Override
    public boolean shouldScheduleJob() {
        // With false here, this processor never makes a composite's OR result true.
        return false;
    }

    @Override
    public boolean shouldRescheduleJob(RemoteConfiguration config) {
        return false;
    }

    @Override
    public void onRetrieveCompleted() {
        // Intentionally empty
    }

    @Override
    public void onRetrieveNext(RemoteConfiguration config, boolean firstJobFinished) {
        // Intentionally empty
    }

    @Override
    public void onRetrieveError(Throwable exception, boolean firstJobFinished) {
        // Intentionally empty
    }

    @Override
    public void onRetrieveEmpty(boolean processorIsEmpty) {
        // Intentionally empty
    }

    @Override
    public String getRemoteConfigFileName() {
        return "";
    }
}
