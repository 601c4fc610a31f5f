package com.amazon.gallery.framework.data.dao.mediaitem;

/**
 * The media item DAO could not read or write the database.
 */
public class MediaItemDaoException extends Exception {

    public MediaItemDaoException(Throwable cause) {
        super(cause);
    }
}
