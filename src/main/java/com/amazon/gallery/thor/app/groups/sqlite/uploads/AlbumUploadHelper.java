package com.amazon.gallery.thor.app.groups.sqlite.uploads;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.actions.ManualUploadHelper;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.google.common.collect.ImmutableSet;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.collections4.CollectionUtils;

/**
 * Helper class implementing functionality to upload to album from camera roll cards
 * and also from disk based manual card.
 *
 */
public class AlbumUploadHelper {
    public ManualUploadHelper uploadHelper;
    public MediaItemDao mediaItemDao;
    public AlbumUploadsDestinationUtil uploadsDestinationUtil;
    public SyncManager syncManager;

    @Inject
    public AlbumUploadHelper(final ManualUploadHelper uploadHelper,
                             final MediaItemDao mediaItemDao,
                             final AlbumUploadsDestinationUtil uploadsDestinationUtil,
                             final SyncManager syncManager) {
        this.uploadHelper = uploadHelper;
        this.mediaItemDao = mediaItemDao;
        this.uploadsDestinationUtil = uploadsDestinationUtil;
        this.syncManager = syncManager;
    }

    /**
     * Method to check if we can add local files to album
     *
     * @return true if we are allowed to add to album
     */
    public boolean isUploadToAlbumEnabled() {
        // Adding to an album is only offered once sync reports ready-completed.
        return syncManager.isReadyCompleted();
    }

    /**
     * Add a list of local file to album
     *
     * @param localFilePaths The localpath of the file
     * @param albumNodeId The album id of the file
     */
    public void addLocalPathsToAlbum(List<String> localFilePaths, String albumNodeId) {
        // A null or empty list returns before any lookup, so no destination row is written.
        if (CollectionUtils.isEmpty(localFilePaths)) {
            return;
        }
        // Paths with no matching media item drop out here, yet all given paths still get a
        // destination row below.
        final List<MediaItem> mediaItems = mediaItemDao.getRawItemsByLocalPaths(ImmutableSet.copyOf(localFilePaths));
        // The upload is queued before the album destination is recorded.
        uploadHelper.executeMediaItems(mediaItems, true);
        // Every path is bound to the single album id.
        uploadsDestinationUtil.insertUploadsDestination(Collections.singletonList(albumNodeId), localFilePaths);
    }
}
