/*
 * Removes the requests from all upload queues whose file can no longer be found on the device.
 * cleanUploads() first checks the weblab treatment and returns 0 unless it is "T1". It then scans
 * every queued request, collects those with no path or a path that does not exist, and removes
 * them in a single call. A metric and a log line are written only when something was removed. The
 * return value is the number removed.
 */
package com.amazon.gallery.framework.network.uploadservice;

import android.content.Context;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.utils.file.FileUtils;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.thor.deduplication.DigestTypeResolver;
import com.amazon.gallery.thor.deduplication.VisualDigestWeblabHelper;
import com.amazon.gallery.thor.uploader.UploadManagerProvider;
import com.amazon.gallery.weblab.GetWeblabAndRecordTriggerProvider;
import com.amazon.mixtape.upload.UploadRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

/**
 * Drops the queued uploads whose file is gone from the device, where the uploads-cleaner weblab
 * says so ("T1").
 */
public class UploadsCleaner {
    private static final String TAG = UploadsCleaner.class.getSimpleName();
    /**
     * This is the only treatment value that enables cleaning; any other value leaves the queues
     * unchanged.
     */
    private static final String TREATMENT_ON = "T1";

    public enum MetricsEvent {
        UploadsOfMissingFilesRemoved
    }

    private final ComponentProfiler componentProfiler;
    private final Provider<UploadManagerProvider> uploadManagerProvider;
    private final Logger logger;
    private final GetWeblabAndRecordTriggerProvider uploadCleanerWeblab;
    private final MediaItemDao mediaItemDao;
    private final FileUtils fileUtils;
    private final DigestTypeResolver digestTypeResolver;
    private final AuthenticationManager authenticationManager;
    private final Context context;
    private final Provider<GalleryUploadManager> galleryUploadManagerProvider;
    private final VisualDigestWeblabHelper visualDigestWeblabHelper;

    public UploadsCleaner(ComponentProfiler componentProfiler, Provider<UploadManagerProvider> uploadManagerProvider,
                          Logger logger, GetWeblabAndRecordTriggerProvider uploadCleanerWeblab,
                          MediaItemDao mediaItemDao, FileUtils fileUtils, DigestTypeResolver digestTypeResolver,
                          AuthenticationManager authenticationManager, Context context,
                          Provider<GalleryUploadManager> galleryUploadManagerProvider,
                          VisualDigestWeblabHelper visualDigestWeblabHelper) {
        this.componentProfiler = componentProfiler;
        this.uploadManagerProvider = uploadManagerProvider;
        this.logger = logger;
        this.uploadCleanerWeblab = uploadCleanerWeblab;
        this.mediaItemDao = mediaItemDao;
        this.fileUtils = fileUtils;
        this.digestTypeResolver = digestTypeResolver;
        this.authenticationManager = authenticationManager;
        this.context = context;
        this.galleryUploadManagerProvider = galleryUploadManagerProvider;
        this.visualDigestWeblabHelper = visualDigestWeblabHelper;
    }

    /**
     * @return how many queued uploads were dropped
     */
    public int cleanUploads() {
        // The constant is the receiver of equals, so a null treatment simply compares false and
        // the method returns 0.
        if (!TREATMENT_ON.equals(uploadCleanerWeblab.getSynchronousWeblabTreatment())) {
            return 0;
        }
        // All queues are read through the gallery upload manager; the other injected collaborators
        // are not used in this method.
        final GalleryUploadManager uploadManager = galleryUploadManagerProvider.get();
        final List<UploadRequest> missing = new ArrayList<>();
        // Misses are gathered during the loop and removed only after it ends, so the queue being
        // read is not changed during the iteration.
        for (UploadRequest request : uploadManager.getQueuedRequests(QueueType.getAllQueues())) {
            // getFileUri() is called twice; a request with no URI, or with a URI whose path is
            // null, is treated as missing.
            final String path = request.getFileUri() != null ? request.getFileUri().getPath() : null;
            // The check runs File.exists() on the calling thread for each request, so the cost
            // grows with the queue length.
            if (path == null || !new File(path).exists()) {
                missing.add(request);
            }
        }
        // When nothing is missing, removeRequests is not called and no metric or log is written.
        if (!missing.isEmpty()) {
            uploadManager.removeRequests(missing);
            componentProfiler.trackEvent(MetricsEvent.UploadsOfMissingFilesRemoved, null, missing.size());
            logger.i(TAG, "Removed uploads of missing files: " + missing.size());
        }
        // For example, if 3 of 10 queued requests point to deleted files, those 3 are removed and
        // the method returns 3; it returns 0 when the treatment is off.
        return missing.size();
    }
}
