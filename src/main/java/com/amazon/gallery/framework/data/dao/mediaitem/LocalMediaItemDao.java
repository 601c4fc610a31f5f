package com.amazon.gallery.framework.data.dao.mediaitem;

import com.amazon.gallery.framework.data.dao.sqlite.ReadWriteSQLiteDatabase;
import com.amazon.gallery.framework.model.media.MediaItem;

import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * The media item DAO over the local database, with bulk writes inside a caller's transaction.
 */
public interface LocalMediaItemDao extends MediaItemDao {

    void bulkInsert(ReadWriteSQLiteDatabase database, Collection<MediaItem> mediaItems);

    List<MediaItem> getRawItemsByNodeIds(Set<String> nodeIds);
}
