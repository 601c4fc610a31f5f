/*
 * Validates the thirteen dependencies an upload progress publisher is given and keeps none of
 * them. A built instance has no state and does nothing beyond having passed the checks. Each
 * argument is tested in declaration order, and the first null one stops construction with an
 * IllegalArgumentException whose message identifies it. UploaderStatusTracker takes an instance as
 * its delegate publisher, so every dependency here must exist before that tracker can be built.
 */
package com.amazon.gallery.thor.uploader;

import android.content.Context;
import android.os.Handler;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.network.uploadservice.GalleryFileUploadProgressStatus;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadMetricsTracker;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.AddToAlbumForUploadHelper;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.AddToGroupsForUploadsHelper;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;

public class UploaderProgressPublisher {

    /**
     * An UploaderDataHelper and an UploaderServiceBinder are required, so both must be constructed
     * first. Here they are only checked for null.
     */
    public UploaderProgressPublisher(final Context context, final MediaItemDao mediaItemDao,
                                     final GalleryUploadMetricsTracker uploadMetricsTracker,
                                     final AddToGroupsForUploadsHelper addToGroupsForUploadsHelper,
                                     final AddToAlbumForUploadHelper addToAlbumForUploadHelper,
                                     final CloudDriveServiceClientManager cdsClientManager, final Logger logger,
                                     final UploaderDataHelper uploaderDataHelper, final GlobalBusHelper globalBusHelper,
                                     final Handler mainThreadHandler, final ComponentProfiler profiler,
                                     final GalleryFileUploadProgressStatus galleryFileUploadProgressStatus,
                                     final UploaderServiceBinder galleryFileUploaderServiceBinder) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }

        if (mediaItemDao == null) {
            throw new IllegalArgumentException("mediaItemDao is null");
        }

        if (uploadMetricsTracker == null) {
            // This message says metricsTracker rather than the parameter name
            // uploadMetricsTracker, so searches of logged errors should use that text.
            throw new IllegalArgumentException("metricsTracker is null");
        }

        if (addToGroupsForUploadsHelper == null) {
            throw new IllegalArgumentException("addToGroupsForUploadsHelper is null");
        }

        if (addToAlbumForUploadHelper == null) {
            throw new IllegalArgumentException("addToAlbumForUploadHelper is null");
        }

        if (cdsClientManager == null) {
            throw new IllegalArgumentException("cdsClientManager is null");
        }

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

        if (profiler == null) {
            throw new IllegalArgumentException("profiler is null");
        }

        if (galleryFileUploadProgressStatus == null) {
            throw new IllegalArgumentException("galleryFileUploadProgressStatus is null");
        }

        if (galleryFileUploaderServiceBinder == null) {
            // The message uses uploaderServiceBinder, not the parameter name
            // galleryFileUploaderServiceBinder.
            throw new IllegalArgumentException("uploaderServiceBinder is null");
        }
    }

}
