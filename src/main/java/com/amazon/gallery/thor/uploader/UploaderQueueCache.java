/*
 * Null-checks seven dependencies at construction and retains none of them, so the object carries
 * no cache data. They include a job executor and a String-keyed map of UploadRequest.State.
 */
package com.amazon.gallery.thor.uploader;

import android.os.Handler;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.mixtape.upload.UploadRequest;

import java.util.Map;
import java.util.concurrent.ExecutorService;

public class UploaderQueueCache {

    /**
     * The map is only tested for null, so an empty map passes, and its contents are neither read
     * nor copied.
     */
    public UploaderQueueCache(final Logger logger, final UploaderDataHelper uploaderDataHelper,
                              final GlobalBusHelper globalBusHelper, final Handler mainThreadHandler,
                              final ExecutorService jobExecutor,
                              final Map<String, UploadRequest.State> currentUploadQueueFileState,
                              final ComponentProfiler profiler) {
        if (logger == null) {
            throw new IllegalArgumentException("logger is null");
        }

        if (uploaderDataHelper == null) {
            throw new IllegalArgumentException("uploaderDataHelper is null");
        }

        if (globalBusHelper == null) {
            throw new IllegalArgumentException("globalBusHelper is null");
        }

        if (mainThreadHandler == null) {
            throw new IllegalArgumentException("mainThreadHandler is null");
        }

        // Checks run in parameter order, so with several null arguments the exception names the
        // earliest one.
        if (jobExecutor == null) {
            throw new IllegalArgumentException("jobExecutor is null");
        }

        if (currentUploadQueueFileState == null) {
            throw new IllegalArgumentException("currentUploadQueueFileState is null");
        }

        if (profiler == null) {
            throw new IllegalArgumentException("profiler is null");
        }
    }

}
