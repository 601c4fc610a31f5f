package com.amazon.gallery.framework.data.dao.sqlite.mediaitem;

import com.amazon.gallery.framework.data.model.VideoBeanImpl;

/**
 * A video read from or written to the media_item table.
 */
public class VideoSqliteImpl extends VideoBeanImpl {
}
