/*
 * Listens to upload request state changes and turns each callback, except progress, into one
 * profiler event. Every event carries the same four attributes: where the file lies, judged by
 * path prefix; the request's category; the current network type; and whether auto-save is on.
 * Nothing is kept between callbacks, so each event depends only on the request and the state at
 * that moment.
 */
package com.amazon.gallery.framework.network.uploadservice;

import com.amazon.clouddrive.extended.model.NodeExtended;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.network.autosave.AutoSaveManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.thor.camera.SystemPathProvider;
import com.amazon.gallery.thor.removablestorage.RemovableStorageManager;
import com.amazon.gallery.thor.uploader.UploadManagerProvider;
import com.amazon.mixtape.upload.OnUploadRequestStateChangeListener;
import com.amazon.mixtape.upload.UploadErrorCode;
import com.amazon.mixtape.upload.UploadRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Records how the uploads go: each queued, completed, blocked, retried and sidelined upload, with
 * where its file lies (camera folder, removable storage, elsewhere), the network type, and
 * whether auto-save is on.
 */
public class GalleryUploadMetricsTracker implements OnUploadRequestStateChangeListener {

    /**
     * One constant for each tracked callback; progress updates have none.
     */
    public enum MetricsEvent {
        UploadQueued,
        UploadCompleted,
        UploadBlocked,
        UploadAttemptFailed,
        UploadSidelined
    }

    private final MediaItemDao mediaItemDao;
    private final ComponentProfiler componentProfiler;
    private final NetworkConnectivity networkConnectivity;
    private final AutoSaveManager autoSaveManager;
    private final RemovableStorageManager removableStorageManager;
    private final SystemPathProvider systemPathProvider;
    private final Provider<UploadManagerProvider> uploadManagerProvider;

    public GalleryUploadMetricsTracker(MediaItemDao mediaItemDao, Profiler profiler,
                                       NetworkConnectivity networkConnectivity, AutoSaveManager autoSaveManager,
                                       RemovableStorageManager removableStorageManager,
                                       SystemPathProvider systemPathProvider,
                                       Provider<UploadManagerProvider> uploadManagerProvider) {
        this.mediaItemDao = mediaItemDao;
        this.componentProfiler = new ComponentProfiler(profiler, GalleryUploadMetricsTracker.class);
        this.networkConnectivity = networkConnectivity;
        this.autoSaveManager = autoSaveManager;
        this.removableStorageManager = removableStorageManager;
        this.systemPathProvider = systemPathProvider;
        this.uploadManagerProvider = uploadManagerProvider;
    }

    /**
     * Classifies by string prefix. The camera directory is checked before the removable camera
     * base directory, so a path under both counts as Camera. A request with no file URI, or a URI
     * with no path, is Unknown. A null directory from the path provider skips that check. With a
     * camera directory "/sdcard/DCIM/Camera", the path "/sdcard/DCIM/Camera/a.jpg" gives Camera.
     */
    private String sourceOf(UploadRequest request) {
        final String path = request.getFileUri() != null ? request.getFileUri().getPath() : null;
        if (path == null) {
            return "Unknown";
        }
        final String cameraDir = systemPathProvider.getCameraDirPath();
        if (cameraDir != null && path.startsWith(cameraDir)) {
            return "Camera";
        }
        final String removableDir = systemPathProvider.getRemovableCameraBaseDirPath();
        if (removableDir != null && path.startsWith(removableDir)) {
            return "RemovableStorage";
        }
        return "Other";
    }

    /**
     * Builds a new map for each event. Category and network type pass through String.valueOf, so a
     * null becomes the text "null" instead of throwing. Network type and auto-save are read when
     * the callback arrives, not when the request was queued.
     */
    private void track(MetricsEvent event, UploadRequest request) {
        final Map<String, String> extra = new HashMap<>();
        extra.put("source", sourceOf(request));
        extra.put("category", String.valueOf(request.getCategory()));
        extra.put("networkType", String.valueOf(networkConnectivity.getNetworkType()));
        extra.put("autoSave", String.valueOf(autoSaveManager.isAutoSaveEnabled()));
        componentProfiler.trackEvent(event, extra);
    }

    @Override
    public void onQueued(UploadRequest request) {
        track(MetricsEvent.UploadQueued, request);
    }

    @Override
    public void onUploadProgressUpdate(UploadRequest request, long soFar, long total) {
        // Progress is not a metric.
    }

    @Override
    public void onUploadCompleted(UploadRequest request, NodeExtended node) {
        track(MetricsEvent.UploadCompleted, request);
    }

    @Override
    public void onUploadBlocked(UploadRequest request, Set<String> blockers) {
        // Only the fact that the request was blocked is recorded, not the blocker names.
        track(MetricsEvent.UploadBlocked, request);
    }

    @Override
    public void onUnsuccessfulAttempt(UploadRequest request, Exception ex) {
        // The exception is dropped; only the event and the common attributes are sent.
        track(MetricsEvent.UploadAttemptFailed, request);
    }

    @Override
    public void onUploadSidelined(UploadRequest request, UploadErrorCode errorCode, Exception ex) {
        // The error code and exception are not recorded, only the sidelining itself.
        track(MetricsEvent.UploadSidelined, request);
    }
}
