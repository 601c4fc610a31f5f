/*
 * Holds a SparseArray from job id to processor that starts empty. Subclasses fill it in their
 * constructors, and the getter returns that same live instance, not a copy.
 */
package com.amazon.gallery.thor.config.control;

import android.util.SparseArray;

public class NoOpRemoteConfigurationProcessorProvider {
    public final SparseArray<RemoteConfigurationProcessor> jobIdsToProcessors;

    public NoOpRemoteConfigurationProcessorProvider() {
        jobIdsToProcessors = new SparseArray<>();
    }

    /**
     * Callers get the live map, so any changes they make are seen by this provider.
     */
    public SparseArray<RemoteConfigurationProcessor> getRemoteConfigurationProcessors() {
        return jobIdsToProcessors;
    }
}
