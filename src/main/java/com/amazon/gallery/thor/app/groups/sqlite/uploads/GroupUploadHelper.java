/*
 * Routes local files into group uploads and retries them, running lookups as jobs on a private
 * single-thread executor, one at a time in the order they were submitted.
 * uploadLocalFilePathsToGroup may store a caption, then loads the media items for the paths and
 * passes them to uploadToGroup, which starts the uploads, records their destinations and publishes
 * a progress event. retryUploadByFilePaths uploads device-only items again and adds cloud items to
 * their group again. Destination ids join a file path and a group id with ';', and the static
 * helpers split them apart.
 */
package com.amazon.gallery.thor.app.groups.sqlite.uploads;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.actions.ManualUploadHelper;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaItemUtil;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.thor.uploadbanner.events.GroupUploadProgressChangeEvent;
import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

/**
 * A helper class implementing functionality to add to groups from other pieces of the app.
 *
 */
public class GroupUploadHelper {
    public static final String TAG = GroupUploadHelper.class.getName();

    /**
     * Every async job from this helper runs on this one thread, so a slow lookup delays the jobs
     * after it.
     */
    public ExecutorService jobExecutor;
    public MediaItemDao mediaItemDao;
    public AddToGroupsForUploadsHelper addToGroupsForUploadsHelper;
    public ManualUploadHelper uploadHelper;
    public GroupUploadsDestinationUtil uploadsDestinationUtil;
    public GroupLocalCaptionUtil captionUtil;
    public SyncManager syncManager;

    @Inject
    public GroupUploadHelper(final ManualUploadHelper uploadHelper,
            final MediaItemDao mediaItemDao,
            final GroupUploadsDestinationUtil uploadsDestinationUtil,
            final GroupLocalCaptionUtil captionUtil,
            final AddToGroupsForUploadsHelper addToGroupsForUploadsHelper,
            final SyncManager syncManager) {
        this.uploadHelper = uploadHelper;
        this.mediaItemDao = mediaItemDao;
        this.addToGroupsForUploadsHelper = addToGroupsForUploadsHelper;
        this.jobExecutor = Executors.newSingleThreadExecutor();
        this.uploadsDestinationUtil = uploadsDestinationUtil;
        this.captionUtil = captionUtil;
        this.syncManager = syncManager;
    }

    public void retryUploadByFilePaths(final List<String> filePaths) {
        // Found paths are removed from this copy; the paths left at the end had no media item and
        // are logged.
        final List<String> remainingLocalPaths = new ArrayList<>(filePaths);
        final ImmutableSet<String> localPaths = ImmutableSet.copyOf(filePaths);
        jobExecutor.execute(() -> {
            List<MediaItem> rawMediaItems = mediaItemDao.getRawItemsByLocalPaths(localPaths);
            final List<MediaItem> itemsToUpload = new ArrayList<>();
            for (final MediaItem mediaItem : rawMediaItems) {
                remainingLocalPaths.remove(mediaItem.getLocalPath());
                // Items that are neither device-only nor cloud are skipped without being logged,
                // because their path was already removed.
                if (MediaItemUtil.isDeviceOnlyMediaItem(mediaItem)) {
                    itemsToUpload.add(mediaItem);
                } else if (MediaItemUtil.isCloudMediaItem(mediaItem)) {
                    // Items that are already uploaded only need the group add repeated with their
                    // node id, not a new upload.
                    retryBatchAddNode(mediaItem.getLocalPath(), mediaItem.getNodeId());
                }
            }

            if (!itemsToUpload.isEmpty()) {
                retryUploadByMediaItems(itemsToUpload);
            }

            if (!remainingLocalPaths.isEmpty()) {
                GLogger.e(TAG, "Can't find media item for: " + remainingLocalPaths.toString());
            }
        });
    }

    public final void retryUploadByMediaItems(final List<MediaItem> mediaItems) {
        uploadHelper.executeMediaItems(mediaItems);
    }

    // Retries adding an already uploaded item to its group
    public final void retryBatchAddNode(final String localFilePath, final String nodeId) {
        addToGroupsForUploadsHelper.addCompletedUploadToGroup(localFilePath, nodeId);
    }

    /**
     * Upload a list of local file paths to a group
     */
    public void uploadLocalFilePathsToGroup(final List<String> localFilePaths, final List<String> captionFilePaths, final String groupId, final String caption) {
        final ImmutableSet<String> localPaths = ImmutableSet.copyOf(localFilePaths);
        jobExecutor.execute(() -> {
            if (caption != null) {
                // Stored before the media lookup within the same job, so the caption rows exist
                // before the uploads start.
                storeCaptionForLocalFile(caption, captionFilePaths, groupId);
            }
            final List<MediaItem> mediaItems = mediaItemDao.getRawItemsByLocalPaths(localPaths);
            // localFilePaths is passed on unchanged, so paths with no media item still get
            // destination rows and still appear in the event.
            uploadToGroup(mediaItems, localFilePaths, captionFilePaths, groupId);
        });
    }

    /**
     * Upload a list of media items to group
     */
    public void uploadToGroup(final List<MediaItem> mediaItems, final List<String> localFilePaths, final List<String> captionFilePaths, final String groupId) {
        // Called directly, this method runs on the caller's thread, not on the executor.
        uploadHelper.executeMediaItems(mediaItems, true);
        // With a null groupId, the raw caption paths become the destination ids.
        uploadsDestinationUtil.insertUploadsDestination(createDestinationIds(captionFilePaths, groupId), localFilePaths);
        // Built from captionFilePaths, so duplicate paths collapse into one entry.
        final HashSet<String> groupIdSet = new HashSet<>(captionFilePaths);
        // Every path starts as not added, with the added and failed lists empty, so
        // isAllFilesAdded is false for this event.
        GlobalBusHelper.getInstance().publish(
                new GroupUploadProgressChangeEvent(
                        groupIdSet,
                        false,
                        new GroupUploadStatusTracker(localFilePaths, Collections.emptyList(), Collections.emptyList()),
                        null));
    }

    public final void storeCaptionForLocalFile(final String caption, final List<String> filePaths, final String groupId) {
        // Every file in the batch gets the same caption value.
        captionUtil.insertPropertyToDestination(caption, createDestinationIds(filePaths, groupId));
    }

    /**
     * Method to check if we can add local files to group
     *
     * @return true if we are allowed to add to group
     */
    public boolean shouldAllowAddFromCameraRoll() {
        return syncManager.isReadyCompleted();
    }

    public final List<String> createDestinationIds(final List<String> filePaths, final String groupId) {
        // When there is no group, the input list itself is returned, not a copy.
        if (groupId == null) {
            return filePaths;
        }

        List<String> destinationIds = new ArrayList<>();
        for (String filePath : filePaths) {
            // Null paths are dropped: ["/a.jpg", null] with group "g1" gives ["/a.jpg;g1"].
            if (createDestinationId(filePath, groupId) != null) {
                destinationIds.add(createDestinationId(filePath, groupId));
            }
        }
        return destinationIds;
    }

    /**
     * Create destinationId by joining the two parts with ';'
     */
    public static String createDestinationId(final String localFilePath, final String groupId) {
        if (localFilePath == null) {
            return null;
        }
        // groupId must be non-null here, since Guava's Joiner rejects null parts.
        return Joiner.on(";").join(localFilePath, groupId);
    }

    /**
     * Retrieve the groupId (first part) from the destinationId
     */
    public static String getGroupIdFromDestinationId(final String destinationId) {
        if (destinationId == null) {
            return null;
        }
        // Returns the text before the first ';'; a string made only of ';' splits into no parts
        // and gives null.
        final String[] destinationIdArray = destinationId.split(";");
        return destinationIdArray.length > 0 ? destinationIdArray[0] : null;
    }

    /**
     * Retrieve the eventKey/clientId (second part) from the destinationId
     */
    public static String getEventKeyFromDestinationId(final String destinationId) {
        if (destinationId == null) {
            return null;
        }
        final String[] destinationIdArr = destinationId.split(";");
        // Needs a non-empty second part: "x;" splits into ["x"] and gives null.
        return destinationIdArr.length > 1 ? destinationIdArr[1] : null;
    }
}
