/*
 * Holds one MediaItemDao and builds a new MediaItemIdErrorHandler for each object ID, so callers
 * can get a handler without passing the DAO in themselves.
 */
package com.amazon.gallery.framework.network.exceptions;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.model.ObjectID;

public final class MediaItemIdErrorHandlerFactory {

    private MediaItemDao mediaItemDao;

    public MediaItemIdErrorHandlerFactory(MediaItemDao mediaItemDao) {
        this.mediaItemDao = mediaItemDao;
    }

    public final MediaItemIdErrorHandler getMediaItemIdErrorHandler(ObjectID objectId) {
        return new MediaItemIdErrorHandler(mediaItemDao, objectId);
    }
}
