/*
 * Both entry points pass one gate, canUpload. executeMediaItems filters the given items on the
 * caller's thread and passes the device-only ones to enqueue. executeTags asks the DAO for each
 * tag's unuploaded items on an io thread and hands the whole list to the upload manager. In both
 * paths the upload manager runs on Schedulers.io() and the outcome is only logged, so callers get
 * no result or error back. The helper keeps no state beyond the references passed to its
 * constructor.
 */
package com.amazon.gallery.framework.gallery.actions;

import androidx.appcompat.app.AppCompatActivity;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaItemUtil;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadManager;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.amazon.gallery.thor.upsell.UpgradeTypeProvider;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

/**
 * Queues the customer's own uploads: the device-only items of a selection, or of the chosen
 * albums and folders, go to the manual upload queues. Nothing is uploaded in the demo or without a
 * signed-in account.
 */
public class ManualUploadHelper {
    public static final String TAG = ManualUploadHelper.class.getName();

    public final AppCompatActivity activity;
    public final NetworkConnectivity networkConnectivity;
    public final PhotosDemoManager photosDemoManager;
    public final MediaItemDao mediaItemDao;
    public final AuthenticationManager authenticationManager;
    public final Profiler profiler;
    public final GalleryUploadManager galleryUploadManager;
    public final CloudDriveServiceClientManager cloudDriveServiceClientManager;
    public final UpgradeTypeProvider upgradeTypeProvider;

    public ManualUploadHelper(final AppCompatActivity activity, final NetworkConnectivity networkConnectivity,
                              final PhotosDemoManager photosDemoManager, final MediaItemDao mediaItemDao,
                              final AuthenticationManager authenticationManager, final Profiler profiler,
                              final GalleryUploadManager galleryUploadManager,
                              final CloudDriveServiceClientManager cloudDriveServiceClientManager,
                              final UpgradeTypeProvider upgradeTypeProvider) {
        this.activity = activity;
        this.networkConnectivity = networkConnectivity;
        this.photosDemoManager = photosDemoManager;
        this.mediaItemDao = mediaItemDao;
        this.authenticationManager = authenticationManager;
        this.profiler = profiler;
        this.galleryUploadManager = galleryUploadManager;
        this.cloudDriveServiceClientManager = cloudDriveServiceClientManager;
        this.upgradeTypeProvider = upgradeTypeProvider;
    }

    /**
     * Not silent, so the offline prompt may appear, and in that case nothing is queued.
     */
    public void executeMediaItems(final List<MediaItem> mediaItems) {
        executeMediaItems(mediaItems, false);
    }

    /**
     * @param silent true when the upload is part of another flow (adding to an album or a group)
     *               that has already dealt with connectivity, so no offline prompt is shown
     */
    public void executeMediaItems(final List<MediaItem> mediaItems, final boolean silent) {
        // Returns before any filtering, so a blocked upload does no work on the list.
        if (!canUpload(silent)) {
            return;
        }
        final List<MediaItem> toUpload = new ArrayList<>();
        for (final MediaItem mediaItem : mediaItems) {
            // Items that are already in the cloud are left out. For example, three items with one
            // already uploaded queue two; if none qualify, enqueue gets an empty list and returns
            // at once.
            if (MediaItemUtil.isDeviceOnlyMediaItem(mediaItem)) {
                toUpload.add(mediaItem);
            }
        }
        enqueue(toUpload);
    }

    /**
     * Uploads the items of the tags that are not in the cloud yet.
     */
    public void executeTags(final List<Tag> tags) {
        // Always non-silent, so tag uploads can show the offline prompt.
        if (!canUpload(false)) {
            return;
        }
        // Copies the list, so later changes by the caller do not reach the background pass.
        final List<Tag> selected = new ArrayList<>(tags);
        Completable.fromAction(() -> {
            final List<MediaItem> toUpload = new ArrayList<>();
            for (final Tag tag : selected) {
                // DAO lookups run inside the Completable, so they happen on the io thread, not the
                // caller's.
                for (final MediaItem mediaItem : mediaItemDao.getUnuploadedItemsByTag(tag)) {
                    toUpload.add(mediaItem);
                }
            }
            // There is no empty check here as there is in enqueue; the list reaches the manager
            // whatever its size.
            galleryUploadManager.uploadMediaItems(toUpload);
        }).subscribeOn(Schedulers.io())
                .subscribe(() -> GLogger.i(TAG, "Queued the uploads of %d tags", selected.size()),
                        e -> GLogger.ex(TAG, "Unable to queue uploads", e));
    }

    public boolean canUpload(final boolean silent) {
        // Demo mode or the lack of an active account blocks the upload outright, and no prompt is
        // shown.
        if (photosDemoManager.isInDemoMode() || !authenticationManager.hasActiveAccount()) {
            return false;
        }
        // The || short-circuits, so when silent is true promptIfOffline is never called. When
        // silent is false, a true result from promptIfOffline blocks the upload. For example:
        // signed in, not in the demo, not silent, and promptIfOffline returns true gives false.
        return silent || !networkConnectivity.promptIfOffline(activity);
    }

    public void enqueue(final List<MediaItem> mediaItems) {
        // Skips the background hop when there is nothing to queue.
        if (mediaItems.isEmpty()) {
            return;
        }
        // Queuing happens on an io thread after this method has returned. A failure is only logged
        // and never reaches the caller.
        Completable.fromAction(() -> galleryUploadManager.uploadMediaItems(mediaItems))
                .subscribeOn(Schedulers.io())
                .subscribe(() -> GLogger.i(TAG, "Queued %d uploads", mediaItems.size()),
                        e -> GLogger.ex(TAG, "Unable to queue uploads", e));
    }
}
