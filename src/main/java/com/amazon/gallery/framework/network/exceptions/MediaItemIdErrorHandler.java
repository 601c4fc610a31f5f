package com.amazon.gallery.framework.network.exceptions;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.media.MediaItem;

import java.util.Collections;

/**
 * Handles the service's answer that a media item id is not (any longer) valid: the item's cloud
 * fields are dropped from the database, so it is no longer shown as a cloud item.
 */
public class MediaItemIdErrorHandler {

    private static final String TAG = MediaItemIdErrorHandler.class.getName();

    private final MediaItemDao mediaItemDao;
    private final ObjectID objectId;

    public MediaItemIdErrorHandler(MediaItemDao mediaItemDao, ObjectID objectId) {
        this.mediaItemDao = mediaItemDao;
        this.objectId = objectId;
    }

    public void handleMediaItemIdError() {
        MediaItem mediaItem = mediaItemDao.getItemById(objectId);
        if (mediaItem == null) {
            return;
        }
        GLogger.w(TAG, "Media item %s is no longer in the cloud", objectId);
        mediaItemDao.deleteCloudFields(Collections.singletonList(mediaItem), true);
    }
}
